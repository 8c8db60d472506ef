/*
 * Shows another member's profile, chosen by the "userId" intent extra: a blurred avatar header,
 * counters, a like button and three tabbed fragments. initDatas builds the pager and tab
 * indicator, creates the WeChat API handle, then requests the profile and the "about" data.
 * configViews wires the like toggle, the chat button and the report/block menu. The chat button
 * checks the viewer's own VIP status and either opens a private chat or starts the purchase path:
 * vipPrices shows OpenVipDialog, and getPay creates an order and hands it to Alipay (result back
 * through handler) or to WeChat (result back through onResp).
 */
package com.example.marry.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.awen.image.PhotoUtil;
import com.awen.image.photopick.listener.OnPhotoSaveCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.dialog.OpenVipDialog;
import com.example.marry.dialog.ReportLaHeiDialog;
import com.example.marry.entity.AboutEntity;
import com.example.marry.entity.AlipayBean;
import com.example.marry.entity.AlipayinfoEntity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.entity.UserInfoEntity;
import com.example.marry.entity.VipPricesEntity;
import com.example.marry.fragment.OtherMeetUnexpectedlyFragment;
import com.example.marry.fragment.OtherTrendsFragment;
import com.example.marry.fragment.OtherUserDataMessageFragment;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;
import com.example.marry.views.CrosheTabBarLayout;
import com.google.gson.Gson;
import com.shehuan.niv.NiceImageView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

/**
 * Implements IWXAPIEventHandler so that api.handleIntent in initDatas delivers WeChat requests and
 * responses to onReq and onResp on this activity.
 */
public class PersonDataActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.iv_head)
    NiceImageView ivHead;

    @BindView(R.id.tv_nick_name)
    AppCompatTextView tvNickName;
    @BindView(R.id.tv_id)
    TextView tvUserId;
    @BindView(R.id.tv_xh_num)
    TextView tvXhNum;
    @BindView(R.id.tv_fs_num)
    TextView tvFsNum;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.head_bg)
    ImageView headBg;
    @BindView(R.id.line_xh)
    LinearLayout lineXh;
    @BindView(R.id.line_lt)
    LinearLayout lineLt;
    @BindView(R.id.tv_xh)
    TextView tvXh;
    @BindView(R.id.iv_love)
    ImageView ivXh;
    /**
     * Created in initMagicIndicator once the navigator is attached to magicIndicator. Both tab
     * clicks and page swipes call handlePageSelected on it, and that moves the indicator line.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    private ExamplePagerAdapter mExamplePagerAdapter;
    /**
     * Tab titles, read through mDataList. Their order must match the fragments list built in
     * initDatas: index 0 is OtherMeetUnexpectedlyFragment, 1 is OtherTrendsFragment and 2 is
     * OtherUserDataMessageFragment.
     */
    private final static String[] CHANNELS = new String[]{"邂逅", "动态", "信息"};
    /**
     * Arrays.asList returns a fixed-size list backed by CHANNELS, so calling add or remove on it
     * throws UnsupportedOperationException. getCount reports its size, which is 3.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Filled in initDatas before the adapter is created, because ExamplePagerAdapter receives this
     * list.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled only after the profile request succeeds. Until then it is null: the avatar click does
     * nothing and the chat opens without a title.
     */
    private UserInfoEntity.MemberinfoBean memberinfo;
    /**
     * Created in initDatas. getPay uses it to send the WeChat pay request.
     */
    private IWXAPI api;
    UsePresenter usePresenter;
    /**
     * Set by aboutinit when its request succeeds and passed to OpenVipDialog. It is still null if
     * that request has not returned yet or failed.
     */
    private AboutEntity aboutEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    public void initDatas() {
        usePresenter = new UsePresenter(this);
        fragments.add(new OtherMeetUnexpectedlyFragment());
        fragments.add(new OtherTrendsFragment());
        fragments.add(new OtherUserDataMessageFragment());
        usePresenter = new UsePresenter(this);
        // Registering this activity as the handler means a WeChat result that arrives in the
        // launching intent is passed straight to onResp.
        api = WXAPIFactory.createWXAPI(PersonDataActivity.this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        // The adapter gets the already-filled fragment list, so the three adds above must come
        // first.
        mExamplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), fragments);
        // Builds the tab strip from mDataList and registers the page-change listener on viewPager.
        // The pager adapter is set right after.
        initMagicIndicator();
        viewPager.setAdapter(mExamplePagerAdapter);

        //获取用户信息
        getUserInfo();
        //关于我们
        aboutinit();
    }

    /*
    关于我们
     */
    private void aboutinit() {
        // Requests the "about" data with an empty parameter map. The result is only stored; it is
        // used later when the VIP dialog is built.
        Map<String, String> map = new HashMap<>();
        usePresenter.aboutXsms(map, request -> {
                    // As in every handler in this class, a code of 0 counts as success. Any other
                    // code shows the server's message as a toast.
                    if (request.getCode() == 0) {
                        aboutEntity = request.getData();
                        dismissDialog();
                    } else {
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    }
                }, throwable -> {
                    dismissDialog();
                    // A timeout and an unknown host each get their own toast. Other throwables,
                    // ConnectException included, show no toast. Every throwable is logged.
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }
                    Log.i("TAG", "ssss" + throwable.getMessage());
                }
        );
    }

    private void initMagicIndicator() {
        // Adjust mode spreads the three titles evenly across the available width instead of
        // letting the strip scroll.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list. With the current fixed list this returns 3.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is bold, 16 sp, grey (text_ccc) when unselected and black when
                // selected.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorFlipPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_ccc));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click jumps the pager to its page. For tabs 0 and 1 the indicator
                        // is also told directly. Tab 2 relies on the pager's onPageSelected
                        // callback to move the indicator.
                        viewPager.setCurrentItem(index);
                        if (index == 0) {
                            mFragmentContainerHelper.handlePageSelected(index);
                        } else if (index == 1) {
                            mFragmentContainerHelper.handlePageSelected(index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line a fixed 20 dp wide whatever the title's width. It is
                // 2 dp tall with a 3 dp corner radius and uses the teal_FF2D55 color.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                // The start edge accelerates and the end edge decelerates, so the line stretches
                // and then catches up as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.teal_FF2D55));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper wraps the indicator, so it must be created after setNavigator has attached
        // the navigator.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);

        // Only page selection is forwarded to the helper. Scroll progress and scroll-state changes
        // are not passed on.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mFragmentContainerHelper.handlePageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getUserInfo() {
        // Opens a full-screen viewer for the avatar alone: one URL, at position 0, with saving
        // turned off and an empty save callback.
        ivHead.setOnClickListener(view -> {
            // memberinfo is null until the profile response arrives; until then a tap does nothing.
            if (memberinfo == null) return;
            List<String> imageUrls = new ArrayList<>();
            imageUrls.clear();
            imageUrls.add(memberinfo.getImage());
            PhotoUtil.browser(this)
                    .setBigImageUrls(imageUrls)
                    .setSaveImage(false)
                    .setPosition(0)
                    .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                        @Override
                        public void onSaveImageResult(String localFilePath) {
                        }
                    })
                    .build();

        });
        Map<String, String> map = new HashMap<>();
        // The same "userId" extra also identifies the target for liking, chatting, reporting and
        // blocking elsewhere in this class.
        map.put("id", getIntent().getStringExtra("userId"));
        usePresenter.UserMemberinfo(map, request -> {
                    if (request.getCode() == 0) {
                        // The field is set before any views are filled, so the avatar click
                        // handler and the chat title can use it from this point on.
                        memberinfo = request.getData().getMemberinfo();
                        dismissDialog();
                        // The same avatar URL is loaded twice: blurred with radius 90 into the
                        // header background, and unblurred into ivHead.
                        MultiTransformation multi = new MultiTransformation<>(new BlurTransformation(90));
                        Glide.with(this).load(request.getData().getMemberinfo().getImage()).apply(RequestOptions.bitmapTransform(multi)).into(headBg);
                        Glide.with(this).load(request.getData().getMemberinfo().getImage()).into(ivHead);
                        RequestOptions.circleCropTransform();
                        // Concatenating with an empty string turns each value into display text
                        // whatever its type.
                        tvNickName.setText("" + memberinfo.getNickname());
                        tvAddress.setText("" + memberinfo.getWork_address());
                        tvUserId.setText("Id:" + memberinfo.getId());
                        // Each counter is drawn as two lines, the number above its label. For
                        // example, love_num 12 gives "12\n喜欢".
                        tvXhNum.setText(memberinfo.getLove_num() + "\n喜欢");
                        tvFsNum.setText(memberinfo.getFans_num() + "\n粉丝");
                        tvZanNum.setText(memberinfo.getZan() + "\n收到的赞");
                        // The "liked" and "not liked" styling here must match the two branches in
                        // toggleLike. Both methods draw the same button from server state.
                        if (memberinfo.isIs_guanzhu()) {
                            ivXh.setVisibility(View.GONE);
                            lineXh.setBackgroundResource(R.drawable.line_xh_bg);
                            tvXh.setTextColor(getResources().getColor(R.color.text_ccc));
                            tvXh.setText("已喜欢");
                        } else {
                            ivXh.setVisibility(View.VISIBLE);
                            lineXh.setBackgroundResource(R.drawable.btn_login_bg);
                            tvXh.setTextColor(getResources().getColor(R.color.white));
                            tvXh.setText("喜欢");
                        }
                    } else {
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }

                    Log.i("TAG", "ssss" + throwable.getMessage());
                }
        );
    }

    /**
     * Sends the target id as to_mid and redraws the button from the status in the response rather
     * than flipping it locally. Two quick taps send two requests, and the button ends up showing
     * whatever the last response says.
     */
    private void toggleLike(String userId) {

        Map<String, String> map = new HashMap<>();
        map.put("to_mid", "" + userId);
        usePresenter.memberLoveGuanzhu(map, request -> {
                    if (request.getCode() == 0) {
                        dismissDialog();
                        // A status of true means the member is now liked, and the button gets the
                        // same grey "已喜欢" styling used in getUserInfo.
                        if (request.getData().isStatus()) {
                            ivXh.setVisibility(View.GONE);
                            lineXh.setBackgroundResource(R.drawable.line_xh_bg);
                            tvXh.setTextColor(getResources().getColor(R.color.text_ccc));
                            tvXh.setText("已喜欢");
                        } else {
                            ivXh.setVisibility(View.VISIBLE);
                            lineXh.setBackgroundResource(R.drawable.btn_login_bg);
                            tvXh.setTextColor(getResources().getColor(R.color.white));
                            tvXh.setText("喜欢");

                        }
                    } else {
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }

                    Log.i("TAG", "ssss" + throwable.getMessage());
                }
        );
    }

    @Override
    public void configViews() {
        // The click shows the progress dialog before the request is sent. Every response path in
        // toggleLike dismisses it.
        lineXh.setOnClickListener(view -> {
            showDialog();
            toggleLike(getIntent().getStringExtra("userId"));
        });
        // The chat button asks for the viewer's own member record (empty parameter map) to check
        // VIP status. A VIP goes straight into a private conversation; anyone else is sent into
        // the VIP purchase flow.
        lineLt.setOnClickListener(view -> {
            Map<String, String> map = new HashMap<>();
            usePresenter.memberinfo(map, request -> {
                        if (request.getCode() == 0) {
                            // This local variable shadows the field. Below, this.memberinfo still
                            // refers to the profile being viewed, while memberinfo is the viewer's
                            // own record.
                            MemberInfoEntity .MemberinfoBean memberinfo = request.getData().getMemberinfo();
                            dismissDialog();
                            if(memberinfo.isIs_vip()){
                                String targetId = getIntent().getStringExtra("userId");
                                Bundle bundle = new Bundle();
                                // Without the profile (not loaded or failed) no title is passed,
                                // and the chat screen names the conversation itself.
                                bundle.putString("title", this.memberinfo == null ? null : this.memberinfo.getNickname());
                                bundle.putString("targetId", targetId);
                                // The conversation is keyed by the viewed member's id, turned into
                                // a string.
                                RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, "" + targetId, bundle);
                            }else {
                                vipPrices();
                            }
                        } else {
                            ToastUtils.showShort(request.getMessage());
                            dismissDialog();
                        }
                    }, throwable -> {
                        dismissDialog();
                        if (throwable instanceof SocketTimeoutException) {
                            ToastUtils.showShort("网络请求超时");
                        } else if (throwable instanceof ConnectException) {
                        } else if (throwable instanceof UnknownHostException) {
                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                        }

                        Log.i("TAG", "ssss" + throwable.getMessage());
                    }
            );

        });
        // The menu icon in the title bar opens a dialog sized to the display width.
        barLayout.findViewById(R.id.iv_show).setOnClickListener(view -> {
            ReportLaHeiDialog reportDialog = new ReportLaHeiDialog(this);
            reportDialog.initView(getWindowManager().getDefaultDisplay().getWidth());
            reportDialog.showDialog();
            reportDialog.setOnItemClickListener(new ReportLaHeiDialog.OnClickListener() {
                @Override
                public void onItemClick(int type) {
                    // Type 1 opens ReportActivity with the member's id and type "2". Type 2 blocks
                    // the member. Any other type does nothing.
                    if (type == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", getIntent().getStringExtra("userId"));
                        bundle.putString("type", "2");
                        ActivityUtils.startActivity(bundle, PersonDataActivity.this,
                                ReportActivity.class);
                    } else if (type == 2) {
                        /**
                         * 拉黑
                         */
                        PushBlack();
                    }
                }
            });
        });

    }

    /**
     * Sends the target id as to_mid. Success and failure both just toast the server's message; the
     * activity stays open and no view changes.
     */
    final void PushBlack() {
        Map<String, String> map = new HashMap<>();
        map.put("to_mid", getIntent().getStringExtra("userId"));
        usePresenter.memberBlack(map, request -> {
                    if (request.getCode() == 0) {
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    } else {
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }

                    Log.i("TAG", "ssss" + throwable.getMessage());
                }
        );
    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return null;
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any WeChat pay response closes this activity, whether the payment succeeded, was
        // cancelled or failed; errCode is not checked.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();

        }
    }

    /**
     * 获取开通VIP的内容
     */
    private void vipPrices() {
        // Fetches the VIP plans with an empty parameter map. This is the step before OpenVipDialog
        // and getPay.
        HashMap<String, String> map = new HashMap<>();
        usePresenter.vipCard(map, request -> {
                    if (request.getCode() == 0) {
                        List<VipPricesEntity> data = request.getData();
                        // Marks only the first plan as selected so the dialog opens with a default
                        // choice. With three plans the flags become true, false, false. An empty
                        // list leaves nothing selected.
                        for (int i = 0; i < data.size(); i++) {
                            if (i == 0) {
                                data.get(i).setSlect(true);
                            } else {
                                data.get(i).setSlect(false);
                            }
                        }
                        OpenVipDialog openVipDialog = new OpenVipDialog(this);
                        // The dialog is sized to the display width and given aboutEntity, which
                        // may still be null if aboutinit has not succeeded.
                        openVipDialog.initView(getWindowManager().getDefaultDisplay().getWidth(), data, aboutEntity);
                        openVipDialog.showDialog();
                        openVipDialog.setOnItemClickListener(new OpenVipDialog.OnClickListener() {
                            @Override
                            public void onItemClick(VipPricesEntity t, int type) {
                                // Passes the chosen plan's id and price along with the payment
                                // type; getPay treats type 1 as Alipay and any other value as
                                // WeChat.
                                getPay("" + t.getId(), t.getPrice(),type);
                            }

                        });
                        openVipDialog.setOnOnLookXieYiClickListener(new OpenVipDialog.OnLookXieYiClickListener() {
                            @Override
                            public void onItemClick() {
                                //会员协议
                                Map<String, String> xys = new HashMap<>();
                                // Asks for the membership agreement by a fixed id. On success it
                                // opens BaseWebViewActivity with the returned title and content.
                                xys.put("id", "5");
                                usePresenter.xieyi(xys, request -> {
                                            if (request.getCode() == 0) {
                                                String content = request.getData().getContent();
                                                String title = request.getData().getTitle();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", title);
                                                bundle.putString("content", content);
                                                ActivityUtils.startActivity(bundle, PersonDataActivity.this,
                                                        BaseWebViewActivity.class);
                                                dismissDialog();
                                            } else {
                                                ToastUtils.showShort(request.getMessage());
                                                dismissDialog();
                                            }
                                        }, throwable -> {
                                            dismissDialog();
                                            if (throwable instanceof SocketTimeoutException) {
                                                ToastUtils.showShort("网络请求超时");
                                            } else if (throwable instanceof ConnectException) {
                                            } else if (throwable instanceof UnknownHostException) {
                                                ToastUtils.showShort("当前网络不可用，请稍后再试。");
                                            }

                                            Log.i("TAG", "ssss" + throwable.getMessage());
                                        }
                                );
                            }
                        });

                    } else {
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }

                    Log.i("TAG", "ssss" + throwable.getMessage());
                }
        );
    }

    /**
     * Builds a membership order: type "HY", quantity 1, the card id, the price and pay_type from
     * type. On success it branches on the same type to start the matching payment SDK.
     */
    final void getPay(String memberCardId, String Prices, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "HY");
        params.put("num", "1");
        params.put("id", "" + memberCardId);
        if (type == 1) {
            params.put("pay_type", "alipay");
        } else {
            params.put("pay_type", "wxpay");
        }
        params.put("price", "" + Prices);
        usePresenter.makeOrder(params, request -> {
                    if (request.getCode() == 0) {
                        dismissDialog();
                        if (type == 1) {
                            // The Alipay SDK is only started when some app can open the alipays
                            // scheme. Otherwise a toast asks the user to install Alipay.
                            if (checkAliPayInstalled()) {
                                final Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // PayTask.payV2 blocks until the user finishes paying, so
                                        // it runs on a new thread. The true argument asks the SDK
                                        // to show its loading view. The result map is posted to
                                        // handler so it is handled on the main thread.
                                        PayTask aliPay = new PayTask(PersonDataActivity.this);
                                        Map<String, String> result = aliPay.payV2(request.getData().getAlipayinfo(), true);
                                        Message message = new Message();
                                        message.what = SDK_PAY_FLAG;
                                        message.obj = result;
                                        handler.sendMessage(message);
                                    }
                                };
                                Thread th = new Thread(runnable);
                                th.start();

                            } else {
                                ToastUtils.showShort("请先安装支付宝在执行此操作");
                            }


                        } else {
                            // Copies the server-signed prepay fields into the WeChat request and
                            // converts the timestamp to a string. packageValue is the fixed
                            // "Sign=WXPay" value that WeChat app payment expects. The outcome
                            // arrives later in onResp.
                            AlipayinfoEntity.WxpayinfoBean wxpayinfo = request.getData().getWxpayinfo();
                            PayReq req = new PayReq();
                            req.appId = wxpayinfo.getAppid();
                            req.partnerId = wxpayinfo.getPartnerid();
                            req.prepayId = wxpayinfo.getPrepayid();
                            req.nonceStr = wxpayinfo.getNoncestr();
                            req.timeStamp = "" + wxpayinfo.getTimestamp();
                            req.packageValue = "Sign=WXPay";
                            req.sign = wxpayinfo.getSign();
                            api.sendReq(req);
                        }
                    } else {
                        ToastUtils.showShort(request.getMessage());
                        dismissDialog();
                    }
                }, throwable -> {
                    dismissDialog();
                    if (throwable instanceof SocketTimeoutException) {
                        ToastUtils.showShort("网络请求超时");
                    } else if (throwable instanceof ConnectException) {
                    } else if (throwable instanceof UnknownHostException) {
                        ToastUtils.showShort("当前网络不可用，请稍后再试。");
                    }

                    Log.i("TAG", "ssss" + throwable.getMessage());
                }
        );
    }

    /**
     * Tag that marks Alipay result messages; handleMessage ignores messages with any other what
     * value.
     */
    int SDK_PAY_FLAG = 111;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity
     * and runs handleMessage there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                // The object is the result map from payV2. A non-empty "memo" is shown as a toast.
                // A non-empty "result" is parsed as JSON into AlipayBean, and a msg of "Success"
                // shows "购买成功". Every entry is logged.
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                Set<Map.Entry<String, Object>> entryseSet = map.entrySet();
                for (Map.Entry<String, Object> entry : entryseSet) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if ((key.equals("memo")) && (!TextUtils.isEmpty(value.toString()))) {
                        ToastUtils.showShort("" + value);
                    }
                    if ((key.equals("result")) && (!TextUtils.isEmpty(value.toString()))) {
                        String jsonStr = value.toString();
                        Gson g = new Gson();
                        AlipayBean alipayBean = g.fromJson(jsonStr, AlipayBean.class);
                        if (alipayBean.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                            ToastUtils.showShort("购买成功");
                        }
                    }

                    Log.i("TAG", "key=" + key + " value=" + value);
                }
            }
        }
    };

    public boolean checkAliPayInstalled() {
        // Builds a VIEW intent for the alipays scheme. resolveActivity returns null when no
        // installed app can handle it, which gives false here.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }
}
