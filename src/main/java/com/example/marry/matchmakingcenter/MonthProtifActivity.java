/*
 * Shows an earnings list for one year-month, one page at a time, with the month's total above it.
 * initDatas builds the presenter and the adapter over allData, seeds the month from the current
 * date and requests page 0. initData sends type, page and times to shouyiList. On success it
 * appends the rows to allData and shows the total; on failure it rolls the page back. configViews
 * wires refresh (clear and restart at page 0), load-more (next page) and a year-month picker that
 * also clears and restarts.
 */
package com.example.marry.matchmakingcenter;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.ProtifListAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.ProtifEntity;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthProtifActivity extends BaseActivity {


    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    private UsePresenter usePresenter;
    /**
     * Sent as the "type" request parameter; nothing here ever changes it.
     */
    private String type = "mouth";
    /**
     * Index of the last page requested. Load-more raises it before the request, and a failed
     * request lowers it again.
     */
    private int page = 0;
    /**
     * Year-month string sent as "times". It is kept equal to the text shown in tvTime.
     */
    private String time = "";
    private ProtifListAdapter protifListAdapter;
    private TimePickerView pvTime;
    private TimePickerView build;
    /**
     * Holds the rows of every page loaded so far. It is cleared on refresh and on a new month
     * before page 0 is requested again.
     */
    private List<ProtifEntity.ListBean> allData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_protif;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("本月收益");
        tvTitle.setText("当月收益总额");

        usePresenter = new UsePresenter(this);
        protifListAdapter = new ProtifListAdapter(R.layout.item_profif_view, allData);
        recyclerView.setAdapter(protifListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1. For April, MONTH is 3 and the text ends in
        // "-4", unpadded, while months chosen in the picker go through "yyyy-MM" and end in "-04".
        tvTime.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        // The request value is read back from the label so that the two always agree.
        time = tvTime.getText().toString();
        // The loading dialog is shown first; both the success and the error callbacks dismiss it.
        showDialog();
        initData();

    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page + "");
        map.put("times", "" + time);


        usePresenter.shouyiList(map, request -> {
            if (request.getCode() == 0) {

                // The total comes from the response itself, not from summing the loaded rows.
                tvPrices.setText(request.getData().getCount());

                List<ProtifEntity.ListBean> list = request.getData().getList();
                // Rows are appended, not replaced, so pages pile up; any restart must clear
                // allData first.
                allData.addAll(list);
                protifListAdapter.setNewData(allData);
                protifListAdapter.notifyDataSetChanged();
                // The empty view is set only when nothing has been loaded in total, e.g. page 0
                // returns an empty list.
                if (allData.size() == 0) {
                    protifListAdapter.setEmptyView(Util.getView(this, R.layout.empt_no_data));
                }

                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
                // This undoes the load-more increment. With page 0 the max keeps it at 0, since 0
                // - 1 becomes max(0, -1) = 0.
                page = Math.max(0, page - 1);

            }
        }, throwable -> {

            dismissDialog();
            page = Math.max(0, page - 1);
            // Only timeouts and unknown hosts show a toast; other errors are only logged after the
            // page rollback.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });

    }

    @Override
    public void configViews() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer is finished right away, before the response arrives, so it does not
                // wait for the request.
                refreshlayout.finishLoadMore();
                page = page + 1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
                // Paging resets and the rows are cleared and redrawn before page 0 is requested,
                // so old pages never mix with new ones.
                page = 0;
                allData.clear();
                protifListAdapter.notifyDataSetChanged();
                initData();
            }
        });


        //时间选择器
        tvTime.setOnClickListener(view -> {

            //选中事件回调
            OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Both the label and the request value use the picked date cut to "yyyy-MM".
                    // Paging then restarts from page 0 with an empty list.
                    Log.i("pvTime", "onTimeSelect");
                    tvTime.setText(timeStamp2Date(date.getTime() + ""));
                    time = timeStamp2Date(date.getTime() + "");
                    showDialog();
                    allData.clear();
                    protifListAdapter.notifyDataSetChanged();
                    page = 0;
                    initData();
                }
            };

            //时间选择滑动事件
            OnTimeSelectChangeListener timeSelectChangeListener = new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                    Log.i("pvTime", "onTimeSelectChanged");
                }
            };

            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();
            // Calendar months are 0-based, so the 5 here is the sixth month; this sets the
            // earliest month the picker allows.
            startDate.set(2000, 5, 1);
            Calendar endDate = Calendar.getInstance();
            // The range ends today, so months in the future cannot be picked.
            endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
            //时间选择器
            pvTime = new TimePickerBuilder(this, timeSelectListener).setTimeSelectChangeListener(timeSelectChangeListener).setType(new boolean[]{true, true, false, false, false, false}).setRangDate(startDate, endDate).isDialog(true)
                    .addOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("pvTime", "onCancelClickListener");
                        }
                    }).setItemVisibleCount(5).setLineSpacingMultiplier(2.0f).isAlphaGradient(true).setTitleText("选择日期").build();
            // In dialog mode the picker container is stretched to full width at the bottom. The
            // window slides in from the bottom with a 0.3 dim.
            Dialog mDialog = pvTime.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.3f);
                }
            }
            // A new picker is built and shown on every click of the month label.
            pvTime.show();

        });


    }


    @Override
    public void addDisposable(Disposable disposable) {


    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // Returns this activity itself.
        return this;
    }


    /**
     * Takes epoch milliseconds as a decimal string, not seconds; a non-numeric
     * string throws NumberFormatException.
     */
    public String timeStamp2Date(String millis) {
        // A non-numeric string fails here, before the try block.
        Long timestamp = Long.parseLong(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        try {
            // Formatting, parsing and formatting again yields the same "yyyy-MM" text as one
            // format call, using the default time zone. A parse failure returns null.
            return format.format(
                    format.parse(format.format(timestamp)));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
