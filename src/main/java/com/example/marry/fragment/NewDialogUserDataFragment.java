/*
 * Presents a member's profile in a dialog pinned to the bottom of the screen. At the top is a
 * header with avatar, nickname and a tag line, and below it a two-tab pager with an info page and
 * a trends page. initDatas builds the presenter, the two child fragments and the tab strip, and
 * configViews wires the edit button and the avatar viewer. onStart sizes and places the dialog
 * window, and every onResume fetches member info again through UsePresenter. The fetched bean is
 * kept in memberinfo for the avatar handler, and the tab indexes must line up with the pager
 * pages.
 */
package com.example.marry.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.awen.image.PhotoUtil;
import com.awen.image.photopick.listener.OnPhotoSaveCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.marry.R;
import com.example.marry.activity.EditUserDataActivity;
import com.example.marry.base.BaseFragment;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

//查看详情的弹窗
public class NewDialogUserDataFragment extends BaseFragment {

    /**
     * Cached by onStart from the dialog and used only there.
     */
    private Window window;

    private ExamplePagerAdapter mExamplePagerAdapter;
    /**
     * Order matters here: index 0 must be the info page and index 1 the trends page, matching
     * CHANNELS.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private UserDataMessageFragment userDataMessageFragment;
    /**
     * getUserInfo dereferences this, so initDatas must have run before the first onResume.
     */
    private UsePresenter usePresenter;
    private MemberInfoEntity.MemberinfoBean memberinfo;

    @BindView(R.id.ivHead)
    AppCompatImageView ivHead;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    @BindView(R.id.btn_edit)
    AppCompatButton btnEdit;

    @BindView(R.id.viewPager2)
    ViewPager viewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Built at the end of initMagicIndicator and used by the tab click handlers to move the
     * indicator.
     */
    private FragmentContainerHelper mFragmentContainerHelper;

    /**
     * Tab titles; the position of each one is its index into fragments and viewPager.
     */
    private final static String[] CHANNELS = new String[]{"信息", "动态"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    public NewDialogUserDataFragment() {
        // Required empty public constructor
    }


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_user_data_view;
    }

    @Override
    public void initDatas() {
        usePresenter = new UsePresenter(this);

        fragments.add(new UserDataMessageFragment());
        fragments.add(new UserDataTrendsFragment());
        // Uses the child fragment manager, so the two pages belong to this fragment rather than to
        // the host activity.
        mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), fragments);
        // The indicator is set up before the adapter is attached, and the two are linked only
        // through the tab click handlers.
        initMagicIndicator();
        viewPager.setAdapter(mExamplePagerAdapter);
    }
    private void getUserInfo() {
        // The request carries no parameters.
        Map<String, String> params = new HashMap<>();
        usePresenter.memberinfo(params, response -> {
            // A code of 0 means success. Any other code shows the server message and calls
            // dismissDialog.
            if (response.getCode() == 0) {
                // memberinfo stays null until the first success; until then a tap on the avatar
                // does nothing.
                memberinfo = response.getData().getMemberinfo();
                dismissDialog();
                // circleCropTransform crops the avatar into a circle before Glide puts it into
                // ivHead.
                RequestOptions requestOptions = RequestOptions.circleCropTransform();
                Glide.with(getActivity()).load(memberinfo.getImage()).apply(requestOptions).into(ivHead);
                tvNickName.setText(memberinfo.getNickname() + "");
                List<String> infoarr = memberinfo.getInfoarr();
                // Appends a slash after each entry, then drops the last character. For example,
                // ["28", "170cm"] builds "28/170cm/" and shows "28/170cm". An empty list shows 暂无
                // instead, which also avoids substring(0, -1) on an empty string.
                String s = "";
                for (int i = 0; i < infoarr.size(); i++) {
                    s = s + infoarr.get(i) + "/";
                }
                if (infoarr.size() > 0) {
                    tvTag.setText(s.substring(0, s.length() - 1));
                } else {
                    tvTag.setText("暂无");
                }
            } else {
                ToastUtils.showShort(response.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            // Every failure calls dismissDialog and is logged. Only timeouts and unknown hosts
            // show a toast; a refused connection and any other error show nothing.
            dismissDialog();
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
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so the header reloads each time the user comes back, for
        // example from EditUserDataActivity.
        getUserInfo();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void configViews() {
        btnEdit.setOnClickListener(v -> ActivityUtils.startActivity(getActivity(), EditUserDataActivity.class));
        ivHead.setOnClickListener(v -> {
            // Nothing to show until the member info has come.
            if (memberinfo == null) return;
            // The viewer gets a one-image list, opened at position 0 with saving turned off; the
            // save callback is left empty.
            List<String> images=new ArrayList<>();
            images.clear();
            images.add(memberinfo.getImage());
            PhotoUtil.browser(getActivity())
                    .setBigImageUrls(images)                         //设置浏览图片
                     .setSaveImage(false)                             //不存储图片
                    .setPosition(0)                                  //初始位置
                    .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                        @Override
                        public void onSaveImageResult(String localFilePath) {
                        }
                    })                                          //图片存储后文件地址的回调
                    .build();
        });
    }

    @Override
    public void onStart() {
        // getDialog() must be non-null here, so the fragment has to be shown as a dialog rather
        // than embedded as a plain fragment.
        window = getDialog().getWindow();
        // Transparent window and decor backgrounds let the layout's own shape show instead of the
        // default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager m = getActivity().getWindowManager();
        int width = m.getDefaultDisplay().getWidth();
        // Height is ten elevenths of the display, with the integer division done first. For
        // example, a 2340-pixel display gives 2340 / 11 = 212, times 10 = 2120.
        int height = m.getDefaultDisplay().getHeight() / 11 * 10;
        window.getAttributes().width = width;
        window.getAttributes().height = height;
        window.setWindowAnimations(R.style.AlertDialogStyle);
        // Anchored to the bottom edge, so the uncovered strip of the screen is at the top.
        window.setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(width, height);
        super.onStart();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Without adjust mode the tabs keep their natural widths and can scroll; the pivot of 0.35
        // sets where the selected tab settles horizontally while scrolling.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, though mDataList is already set when the fragment is
                // constructed.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.text_ccc));
                colorTransitionPagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.black));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pager moves first, and then the indicator is told the new index.
                        // Both cases do the same thing; an index outside 0 and 1 would move only
                        // the pager. No page-change listener on viewPager calls
                        // handlePageSelected, so only these taps do.
                        viewPager.setCurrentItem(index);
                        switch (index) {
                            case 0:
                                mFragmentContainerHelper.handlePageSelected(index);
                                break;
                            case 1:
                                mFragmentContainerHelper.handlePageSelected(index);
                                break;
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed-size bar: MODE_EXACTLY uses the given 20 dp width rather than the
                // title's width. It is 5 dp tall with 3 dp rounded corners, easing in at the start
                // and out at the end.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getActivity().getResources().getColor(R.color.teal_200));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Created after setNavigator, and the tab click handlers only run after this method
        // returns, so they find it set.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    @Override
    public void attachView() {

    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }

}
