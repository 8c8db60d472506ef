/*
 * Shows the user's personal-centre screen: a titled bar, a blurred header image and a column of
 * rows that each open another activity. Its view fields are filled by MineFragment_ViewBinding,
 * which must have run before initDatas sets the title and header or configViews attaches the click
 * handlers. The screen fetches no data of its own: lazyLoad, attachView and addDisposable do
 * nothing, and all navigation goes through ActivityUtils with the host activity as the context.
 */
package com.example.marry.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.example.marry.R;
import com.example.marry.activity.EmotionalClassroomActivity;
import com.example.marry.activity.MineGiftActivity;
import com.example.marry.activity.MineSendListActivity;
import com.example.marry.activity.MyActivitiesActivity;
import com.example.marry.activity.MyOrderActivity;
import com.example.marry.activity.MyWalletActivity;
import com.example.marry.activity.OpeningAmarriageReferenceActivity;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.activity.ShareFriendActivity;
import com.example.marry.base.BaseFragment;
import com.example.marry.views.CrosheTabBarLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.disposables.Disposable;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 个人中心页面。
 */
public class MineFragment extends BaseFragment {

    /**
     * Not bound by ButterKnife like the fields below; it is looked up by hand in initDatas.
     */
    private MarqueeView marqueeView;    //跑马灯列表

    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;

    @BindView(R.id.head_bg)
    ImageView ivHeadbg;        //头像背景

    @BindView(R.id.tv_user_data)
    TextView tvUserData;   //查看资料

    @BindView(R.id.line_my_wally)
    LinearLayout lineMyWally;//我的钱包

    @BindView(R.id.line_my_order)
    LinearLayout lineMyOrder;//我的订单

    @BindView(R.id.line_gift)
    LinearLayout lineGift;        //鲜花礼品

    @BindView(R.id.line_send)
    LinearLayout lineSend;        //寄快递


    @BindView(R.id.line_share)
    LinearLayout lineShare;         //分享好友

    @BindView(R.id.line_emotional_classroom)
    LinearLayout lineEmotionalClassroom;   //情感教室

    @BindView(R.id.line_my_activitied)
    LinearLayout lineMyActivities;  //我的活动

    @BindView(R.id.line_hj)
    LinearLayout lineHj;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method for this fragment; the parameters are not used.
     *
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        // Both parameters are ignored, so every instance gets the same empty argument bundle.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("个人中心");

        // The MultiTransformation holds only the blur with radius 90, so the loaded image is
        // blurred and nothing else.
        MultiTransformation multi = new MultiTransformation<>(new BlurTransformation(90));
        // The source is a bundled mipmap drawable, not a user photo, and is loaded through
        // getActivity(). The fragment must therefore be attached when this runs, or the resource
        // lookup fails on null.
        Glide.with(getActivity())
                .load(getActivity().getResources().getDrawable(R.mipmap.icon_test_icon))
                .apply(RequestOptions.bitmapTransform(multi))
                .into(ivHeadbg);
        // Searched in the host activity's view hierarchy rather than in this fragment's own root,
        // so it is found only if that view can be reached from the activity.
        marqueeView = getActivity().findViewById(R.id.marqueeView);
    }

    @Override
    public void configViews() {
        // Each row opens a fixed activity and passes no extras. A tap needs the fragment to still
        // be attached, since getActivity() is the launch context.
        lineMyWally.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), MyWalletActivity.class);
        });
        lineMyOrder.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), MyOrderActivity.class);
        });
        lineGift.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), MineGiftActivity.class);
        });
        lineSend.setOnClickListener(v -> {
            ActivityUtils.startActivity(getActivity(), MineSendListActivity.class);
        });
        lineShare.setOnClickListener(v -> ActivityUtils.startActivity(getActivity(), ShareFriendActivity.class));
        lineEmotionalClassroom.setOnClickListener(v -> ActivityUtils.startActivity(getActivity(), EmotionalClassroomActivity.class));
        lineMyActivities.setOnClickListener(v -> ActivityUtils.startActivity(getActivity(), MyActivitiesActivity.class));
        lineHj.setOnClickListener(v -> ActivityUtils.startActivity(getActivity(), OpeningAmarriageReferenceActivity.class));
        // The profile link is a text view, not one of the rows, but it is wired the same way.
        tvUserData.setOnClickListener(v -> ActivityUtils.startActivity(getActivity(), PersonDataActivity.class));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns null while the fragment is detached, and the cast throws ClassCastException if the
     * host is not an AppCompatActivity.
     */
    @Override
    public AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void attachView() {

    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
