/*
 * Fetches the member's full profile through UsePresenter.memberinfoall and shows it as three
 * wrapping tag lists plus a text field. The success callback clears and refills basicTags,
 * mateTags and hobbyTags and sets tvDb. It then queues delayed messages to the handler, which
 * builds a UserDataTextAdapter over each list and attaches it, with a row-direction
 * FlexboxLayoutManager, to recyclerView, recyclerView2 and recyclerView3. The lists are fields
 * shared by the callback and the handler, so each list shows whatever it holds when its message
 * runs. Failures dismiss the dialog, toast on a timeout or an unknown host, and log the message.
 */
package com.example.marry.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.UserDataTextAdapter;
import com.example.marry.base.BaseFragment;
import com.example.marry.entity.MemberInfoAllEntity;
import com.example.marry.presenter.UsePresenter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class UserDataMessageFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.tv_db)
    TextView tvDb;
    /**
     * Created in initDatas; initData dereferences it, so it must run after that assignment.
     */
    private UsePresenter usePresenter;

    /**
     * Each message fills one list: 100 the member details from basicTags, 200 the partner
     * requirements from mateTags, 300 the hobbies from hobbyTags.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each branch builds a new adapter and layout manager, so a repeated message replaces
            // whatever that RecyclerView showed before.
            if (msg.what == 100) {
                UserDataTextAdapter userDataTextAdapter = new UserDataTextAdapter(R.layout.item_text_view, basicTags);
                //流式布局管理器
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
                //设置主轴排列方式
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                //设置主轴对齐方式
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                recyclerView.setAdapter(userDataTextAdapter);
                recyclerView.setLayoutManager(flexboxLayoutManager);
            } else if (msg.what == 200) {
                UserDataTextAdapter userDataTextAdapter = new UserDataTextAdapter(R.layout.item_text_view, mateTags);
                //流式布局管理器
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
                //设置主轴排列方式
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                //设置主轴对齐方式
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                recyclerView2.setAdapter(userDataTextAdapter);
                recyclerView2.setLayoutManager(flexboxLayoutManager);
            } else if (msg.what == 300) {
                UserDataTextAdapter userDataTextAdapter = new UserDataTextAdapter(R.layout.item_text_view, hobbyTags);
                //流式布局管理器
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
                //设置主轴排列方式
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                //设置主轴对齐方式
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                recyclerView3.setAdapter(userDataTextAdapter);
                recyclerView3.setLayoutManager(flexboxLayoutManager);
            }

        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_data_message;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void attachView() {

    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void addDisposable(Disposable disposable) {

    }

    /**
     * Filled by the response callback and read by the handler. Each is cleared at the start of
     * every successful response, so a second load does not duplicate tags.
     */
    private List<String> basicTags = new ArrayList<>();
    private List<String> mateTags = new ArrayList<>();
    private List<String> hobbyTags = new ArrayList<>();

    @Override
    public void initDatas() {
        usePresenter = new UsePresenter(UserDataMessageFragment.this);
        initData();
    }

    private void initData() {
        // Empty parameter map, so this request carries no fields from here.
        HashMap map = new HashMap();
        usePresenter.memberinfoall(map, request -> {
            if (request.getCode() == 0) {
                MemberInfoAllEntity data = request.getData();
                MemberInfoAllEntity.MemberinfoallBean memberinfoall = data.getMemberinfoall();

                // Concatenating with "" turns any value into text, and a null value would show as
                // "null".
                tvDb.setText(memberinfoall.getDubai() + "");
                basicTags.clear();
                mateTags.clear();
                hobbyTags.clear();

                // Comma-separated hobbies become one tag each: "a,b,c" gives three tags. A value
                // with no comma is added whole, and split drops trailing empty pieces, so "a,b,"
                // gives two tags.
                String aihao = memberinfoall.getAihao();
                if (!TextUtils.isEmpty(aihao)) {
                    if (aihao.contains(",")) {
                        String[] split = aihao.split(",");
                        for (int i = 0; i < split.length; i++) {
                            hobbyTags.add(split[i]);
                        }
                    } else {
                        hobbyTags.add(aihao);
                    }
                }

                // A sex value of 1 gives the male tag; any other value, including 0, gives the
                // female tag.
                if (memberinfoall.getSex() == 1) {
                    basicTags.add("男");
                } else {
                    basicTags.add("女");
                }

                if (!TextUtils.isEmpty(memberinfoall.getBrothday())) {
                    String brothday = memberinfoall.getBrothday();

                    String[] split = brothday.split("-");
                    // Age is the current calendar year minus the text before the first "-", parsed
                    // as an integer; month and day are not used. If that text is not numeric,
                    // Integer.valueOf throws NumberFormatException.
                    int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.valueOf(split[0]);
                    basicTags.add(age + "");
                    basicTags.add("生日：" + brothday);

                }

                // Each optional field adds a labelled tag only when it is non-empty, so the tags
                // follow the order of these checks and missing fields leave no gap.
                if (!TextUtils.isEmpty(memberinfoall.getIncome())) {
                    basicTags.add("收入：" + memberinfoall.getIncome());
                }

                if (!TextUtils.isEmpty(memberinfoall.getWork_address())) {
                    basicTags.add("注册地：" + memberinfoall.getWork_address());
                }

                if (!TextUtils.isEmpty(memberinfoall.getEducation())) {
                    basicTags.add("学历：" + memberinfoall.getEducation());
                }

                if (!TextUtils.isEmpty(memberinfoall.getMarriage_type())) {
                    basicTags.add("婚姻状况：" + memberinfoall.getMarriage_type());
                }


                // Weight is the only field here added without a label; its value gets a "kg"
                // suffix instead.
                if (!TextUtils.isEmpty(memberinfoall.getWeight())) {
                    basicTags.add(memberinfoall.getWeight() + "kg");
                }

                if (!TextUtils.isEmpty(memberinfoall.getShape())) {
                    basicTags.add("体型：" + memberinfoall.getShape());
                }

                if (!TextUtils.isEmpty(memberinfoall.getHas_child())) {
                    basicTags.add("有无孩子：" + memberinfoall.getHas_child());
                }

                if (!TextUtils.isEmpty(memberinfoall.getWant_child())) {
                    basicTags.add("是否想要孩子：" + memberinfoall.getWant_child());
                }

                // The messages run 500, 600 and 700 ms later on this handler's thread. mateTags is
                // filled further down in this same callback, so its items are in place before
                // message 200 runs, as long as the callback runs on that thread.
                handler.sendEmptyMessageDelayed(100, 500);
                handler.sendEmptyMessageDelayed(200, 600);
                handler.sendEmptyMessageDelayed(300, 700);


                // Partner requirements come from a second object in the same response. Each
                // non-empty field becomes a labelled tag in mateTags in the order below, and all
                // of them are added before this callback returns.
                MemberInfoAllEntity.ZeoutiaojianBean zeoutiaojian = request.getData().getZeoutiaojian();

                if (!TextUtils.isEmpty(zeoutiaojian.getYear())) {

                    mateTags.add("年龄：" + zeoutiaojian.getYear());

                }
                if (!TextUtils.isEmpty(zeoutiaojian.getHeight())) {

                    mateTags.add("身高：" + zeoutiaojian.getHeight());

                }
                if (!TextUtils.isEmpty(zeoutiaojian.getWeight())) {

                    mateTags.add("体重：" + zeoutiaojian.getWeight());

                }
                if (!TextUtils.isEmpty(zeoutiaojian.getIncome())) {

                    mateTags.add("收入：" + zeoutiaojian.getIncome());

                }
                if (!TextUtils.isEmpty(zeoutiaojian.getShape())) {

                    mateTags.add("体型：" + zeoutiaojian.getShape());

                }
                if (!TextUtils.isEmpty(zeoutiaojian.getMarriage_type())) {

                    mateTags.add("婚姻状况：" + zeoutiaojian.getMarriage_type());

                }
                if (!TextUtils.isEmpty(zeoutiaojian.getWork_address())) {

                    mateTags.add("工作地：" + zeoutiaojian.getWork_address());

                }
                if (!TextUtils.isEmpty(zeoutiaojian.getHas_child())) {

                    mateTags.add("有无孩子：" + zeoutiaojian.getHas_child());

                }
                if (!TextUtils.isEmpty(zeoutiaojian.getWant_child())) {

                    mateTags.add("是否想要孩子：" + zeoutiaojian.getWant_child());

                }

            } else {
                // A non-zero code toasts the server message and queues no handler messages, so the
                // three lists keep their previous adapters.
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            // Same failure handling as the success path's error branch elsewhere: the dialog is
            // dismissed first, a ConnectException shows no toast, and every failure is logged.
            dismissDialog();
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                //当前网络不可用，请稍后再试
                ToastUtils.showShort("当前网络不可用，请稍后再试。");

            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    /**
     * Hands base-class code the host activity cast to AppCompatActivity; the cast assumes the
     * fragment is attached to one.
     */
    @Override
    public AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity) getActivity();
    }
}
