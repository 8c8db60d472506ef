/*
 * Shows earnings for one chosen date: a total and a paged list, with pull-to-refresh, load-more
 * and a date picker. initData sends the fixed type "day", the current page and the date text, then
 * sets the total and appends the page's rows to allData, the list the adapter shares. Refresh and
 * a new date both reset page to 0 and clear the list before loading. Load-more raises page by one,
 * and a failed request lowers it again, never below 0. The date starts as today built from
 * Calendar and is replaced by the picker's formatted choice.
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

/****
 * 今日收益
 */
public class TodayProtifActivity extends BaseActivity {

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    private UsePresenter usePresenter;
    private ProtifListAdapter protifListAdapter;
    /**
     * Period type sent with every request; nothing in this class changes it.
     */
    private String   type="day";
    /**
     * Zero-based number of the last page requested.
     */
    int page=0;
    //默认今日
    String time="";
    List<ProtifEntity.ListBean> allData=new ArrayList<>();
    @Override
    public void initDatas() {
        barLayout.setTitle("今日收益");
        tvTitle.setText("今日收益总额");
        usePresenter=new UsePresenter(this);

        // The adapter holds allData, so adding to it or clearing it changes the rows shown once
        // the adapter is notified.
        protifListAdapter=new ProtifListAdapter(R.layout.item_profif_view,allData);
        recyclerView.setAdapter(protifListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //默认今天的日期
        Calendar calendar=Calendar.getInstance();
        // Calendar months are zero-based, hence the +1, so index 0 becomes 1.
        tvTime.setText(""+calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+(calendar.get(Calendar.DAY_OF_MONTH)));
        // time is read back from the label, so the first request sends the same text the user
        // sees.
        time=tvTime.getText().toString();
        // Only the first load and a picker choice show the dialog; refresh and load-more rely on
        // the layout's own spinner.
        showDialog();
        initData();
    }

    /**
     * Loads one page for the current type, page and time; on success the total label is
     * overwritten with the reply's count, and the rows are added after those already shown.
     */
    final void initData() {
        Map<String,String> map=new HashMap<>();
        map.put("type",type);
        map.put("page",""+page);
        map.put("times",""+time);
        usePresenter.shouyiList(map,request -> {
            if (request.getCode() == 0) {
                List<ProtifEntity.ListBean> list = request.getData().getList();
                tvPrices.setText(""+request.getData().getCount());
                allData.addAll(list);
                protifListAdapter.setNewData(allData);
                protifListAdapter.notifyDataSetChanged();
                // The empty view is set only when no rows have come back across all pages loaded
                // so far.
                if(allData.size()==0){
                    protifListAdapter.setEmptyView(Util.getView(TodayProtifActivity.this,R.layout.empt_no_data));
                }
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
                // Undoes the load-more step: a failed load of page 3 sets page back to 2, and a
                // failed first page stays at 0.
                page = Math.max(0, page - 1);
            }

        }, throwable -> {
            dismissDialog();
            page = Math.max(0, page - 1);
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more spinner closes at once, before the request returns; a failed
                // request takes page back down.
                refreshLayout.finishLoadMore();
                page=page+1;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes at once; page and list are then reset so the reload starts
                // from the first page.
                refreshLayout.finishRefresh();
                page=0;
                allData.clear();
                protifListAdapter.notifyDataSetChanged();
                initData();
            }
        });
        tvTime.setOnClickListener(v -> {
            Calendar.getInstance().set(2000, 5, 1);
            Calendar today = Calendar.getInstance();
            // Re-setting year, month and date to themselves leaves today as now, time of day
            // included.
            today.set(today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DATE));
            Calendar startDate = Calendar.getInstance();

            Calendar endDate= Calendar.getInstance();
            // The picker range runs from a fixed start day in the code (month index 5 is
            // zero-based) up to today, so future dates can't be picked.
            startDate.set(2000, 5, 1);
            endDate.set(today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DATE));
            // A new picker is built on every tap and stored in pvTime, replacing the previous one.
            pvTime = new TimePickerBuilder(this,new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                    Log.i("pvTime", "onTimeSelect");
                    showDialog();
                    // The chosen date goes through timeStamp2Date and becomes yyyy-MM-dd text,
                    // used for both the label and the request.
                    tvTime.setText(timeStamp2Date(""+date.getTime()));
                    time = timeStamp2Date(""+date.getTime());
                    // A new date starts over from page 0 with an empty list, as refresh does.
                    page=0;
                    allData.clear();
                    protifListAdapter.notifyDataSetChanged();
                    initData();
                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                            Log.i("pvTime", "onTimeSelectChanged");
                        }
                    })

                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(startDate, endDate)
                    .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                    .addOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i("pvTime", "onCancelClickListener");
                        }
                    })
                    .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                    .setLineSpacingMultiplier(2.0f)
                    .isAlphaGradient(true)
                    .setTitleText("选择日期")
                    .build();
            // With isDialog(true) the picker sits in a dialog; its content is stretched to full
            // width at the bottom, and its window slides in from the bottom with a dim of 0.3.
            Dialog mDialog = pvTime.getDialog();
            if (mDialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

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
            pvTime.show();
        });
    }
    /**
     * Takes milliseconds as text, e.g. "0" gives 1970-01-01 in UTC; it throws
     * NumberFormatException on text that is not a number.
     */
    public String timeStamp2Date(String millis) {
        Long longtime = Long.parseLong(millis);
        // The pattern uses the device's default time zone and locale, so the same millis can give
        // a different day in another zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting, parsing that text and formatting again gives the same text as one format
            // call; null is returned only if the parse throws.
            return format.format(format.parse(format.format(longtime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Holds the picker built by the latest tap on the date label.
     */
    private TimePickerView pvTime;
    private TimePickerView build;
    @Override
    public int getLayoutId() {
        return R.layout.activity_today_protif;
    }

    /**
     * Left empty, so disposables passed here are not stored.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
