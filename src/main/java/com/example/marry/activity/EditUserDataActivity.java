/*
 * Creates the two page fragments, the page titles and the hobby grid, then starts two loads that
 * do not depend on each other: one fills the gauge and both avatar images, the other fills the
 * monologue and the hobby list. Every save goes through updateUserInfo, which sends a single name
 * and val pair and, on success, reloads the gauge; a saved hobby string is also copied into aihao
 * and the grid redrawn from it. Failures of any request go to onError, which toasts timeouts and
 * unknown hosts and logs every failure.
 */
package com.example.marry.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.example.marry.R;
import com.example.marry.adapter.LikeAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.dialog.LikeListDialog;
import com.example.marry.entity.LikeTagEntity;
import com.example.marry.entity.MemberInfoAllEntity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.fragment.MateSelectionFragment;
import com.example.marry.fragment.MessageUserFragment;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;
import com.example.marry.views.WrapContentHeightViewPager;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import simple.ppg.com.ppgsemicircle.Views.SemicircleProgressView;

/**
 * 编辑资料, opened from the profile sheet: how complete the profile is (a gauge over the blurred
 * avatar), the avatar, the monologue (saved from the keyboard's done key), the hobby tags (the last
 * cell adds or removes them through LikeListDialog) and two pages, 基本资料 (MessageUserFragment) and
 * 择偶条件 (MateSelectionFragment), each saving its own fields.
 */
public class EditUserDataActivity extends BaseActivity {
    @BindView(R.id.semicircleProgressView)
    SemicircleProgressView semicircleProgressView;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.nice_head)
    AppCompatImageView niceHead;
    @BindView(R.id.ed_sign)
    AppCompatEditText edSign;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;

    /**
     * Page titles matched to the fragments by index: entry 0 goes with the first fragment added in
     * initDatas, entry 1 with the second, so both lists must keep the same order and length.
     */
    private static final String[] CHANNELS = new String[]{"基本资料", "择偶条件"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in initMagicIndicator and told of each page the pager settles on.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    private UsePresenter usePresenter;
    /**
     * The hobby cells: one per hobby, then an empty one, which LikeAdapter shows as the add cell.
     */
    private List<String> tags = new ArrayList<>();
    private LikeAdapter likeAdapter;
    /**
     * The member's hobbies as stored, comma-separated ("旅行,摄影"); the picker preselects them.
     */
    private String aihao;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_data;
    }

    @Override
    public void initDatas() {
        // Added in the same order as CHANNELS, so 基本资料 is page 0 and 择偶条件 page 1.
        fragments.add(new MessageUserFragment());
        fragments.add(new MateSelectionFragment());
        usePresenter = new UsePresenter(this);
        initMagicIndicator();
        viewPager.setAdapter(new ExamplePagerAdapter(getSupportFragmentManager(), fragments));

        likeAdapter = new LikeAdapter(R.layout.item_like_view, tags);
        // Four cells per row: three hobbies plus the add cell fill one row, while four hobbies
        // push the add cell onto a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(likeAdapter);
        // Neither load waits for the other; each callback fills only its own views.
        getUserInfo();
        getMemberInfoAll();
    }

    @Override
    public void configViews() {
        edSign.setOnEditorActionListener((v, actionId, event) -> {
            // Only the done action saves; returning true consumes it, so the default done handling
            // that would close the keyboard is skipped, and any other action returns false and is
            // left to the system.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The whole text is sent on each press, even when unchanged; an empty field sends
                // an empty string.
                updateUserInfo("dubai", edSign.getText().toString());
                return true;
            }
            return false;
        });
        // The position is ignored: any child click the adapter reports opens the same picker.
        likeAdapter.setOnItemChildClickListener((adapter, view, position) -> showLikeDialog());
    }

    /**
     * The gauge (memberinfo's wanshan_bi, a percentage), the avatar and its blurred copy behind.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        usePresenter.memberinfo(map, request -> {
            if (request.getCode() == 0) {
                MemberInfoEntity.MemberinfoBean data = request.getData().getMemberinfo();
                // A value of "75" sets the gauge to 75; an empty value leaves the gauge where it
                // was.
                if (!TextUtils.isEmpty(data.getWanshan_bi())) {
                    semicircleProgressView.setProgress(Integer.parseInt(data.getWanshan_bi()));
                }
                // The same image is loaded twice, blurred for the background and circle-cropped
                // for the avatar in front.
                MultiTransformation transformations = new MultiTransformation(new BlurTransformation(90));
                Glide.with(this).load(data.getImage()).apply(RequestOptions.bitmapTransform(transformations)).into(ivBg);
                Glide.with(this).load(data.getImage()).apply(RequestOptions.circleCropTransform()).into(niceHead);
            } else {
                ToastUtils.showShort(request.getMessage());
            }
        }, this::onError);
    }

    /**
     * The monologue and the hobbies, from the member's full profile.
     */
    private void getMemberInfoAll() {
        Map<String, Object> map = new HashMap<>();
        usePresenter.memberinfoall(map, request -> {
            if (request.getCode() == 0) {
                MemberInfoAllEntity.MemberinfoallBean memberinfoall = request.getData().getMemberinfoall();
                edSign.setText(memberinfoall.getDubai());
                // Stored before showTags, which reads it, and kept for the picker's preselection.
                aihao = memberinfoall.getAihao();
                showTags();
            } else {
                ToastUtils.showShort(request.getMessage());
            }
        }, this::onError);
    }

    private void showTags() {
        // Rebuilt from aihao each time: "旅行,摄影" becomes 旅行, 摄影 and an empty add cell, while an
        // empty or null aihao leaves only the add cell.
        tags.clear();
        if (!TextUtils.isEmpty(aihao)) {
            tags.addAll(Arrays.asList(aihao.split(",")));
        }
        tags.add("");
        likeAdapter.notifyDataSetChanged();
    }

    /**
     * Offers every hobby the server knows (aihao), the member's own preselected; 确定 saves the chosen
     * ones, in the offered order.
     */
    private void showLikeDialog() {
        Map<String, Object> map = new HashMap<>();
        usePresenter.aihao(map, request -> {
            if (request.getCode() == 0) {
                // Each name from the server is wrapped in a new LikeTagEntity; which ones start
                // selected is left to the dialog, which is given aihao.
                List<LikeTagEntity> list = new ArrayList<>();
                for (String name : request.getData()) {
                    LikeTagEntity tag = new LikeTagEntity();
                    tag.setName(name);
                    list.add(tag);
                }
                LikeListDialog likeListDialog = new LikeListDialog(this);
                likeListDialog.initView(getWindowManager().getDefaultDisplay().getWidth(), list, aihao);
                likeListDialog.showDialog();
                likeListDialog.setOnItemClickListener(data -> {
                    // Only tags still selected are kept, in the order the dialog hands them back;
                    // with none selected the join gives an empty string, which clears the hobbies.
                    List<String> chosen = new ArrayList<>();
                    for (LikeTagEntity tag : data) {
                        if (tag.isSelect()) {
                            chosen.add(tag.getName());
                        }
                    }
                    // The dialog closes before the save is sent, whatever its outcome.
                    likeListDialog.dissDialog();
                    updateUserInfo("aihao", TextUtils.join(",", chosen));
                });
            } else {
                ToastUtils.showShort(request.getMessage());
            }
        }, this::onError);
    }

    /**
     * Saves one field of the member's profile (name=key, val=value); the gauge is reloaded, as the
     * field may have made the profile more complete.
     */
    private void updateUserInfo(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("name", key);
        map.put("val", value);
        usePresenter.updateMemberinfo(map, request -> {
            if (request.getCode() == 0) {
                ToastUtils.showShort("更新成功");
                // Only a hobby save updates aihao and redraws the grid; the monologue needs no
                // redraw because its field already shows what was typed.
                if (key.equals("aihao")) {
                    aihao = value;
                    showTags();
                }
                // The gauge is reloaded after every successful save, whichever field it was.
                getUserInfo();
            } else {
                ToastUtils.showShort(request.getMessage());
            }
        }, this::onError);
    }

    private void onError(Throwable throwable) {
        dismissDialog();
        if (throwable instanceof SocketTimeoutException) {
            ToastUtils.showShort("网络请求超时");
        } else if (throwable instanceof ConnectException) {
        } else if (throwable instanceof UnknownHostException) {
            ToastUtils.showShort("当前网络不可用，请稍后再试。");
        }
        Log.i("TAG", "ssss" + throwable.getMessage());
    }

    /**
     * The two page titles over the pager, kept in step with it both ways.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly over the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorFlipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_ccc));
                colorFlipPagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                // Tapping a title turns the pager to that index; the page listener below carries
                // swipes the other way.
                colorFlipPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With MODE_EXACTLY the line is the fixed 20 dp set here, not the width of the
                // title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.teal_FF2D55));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Passing each selected page to the helper moves the highlight when the user
                // swipes.
                mFragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
