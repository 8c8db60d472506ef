/*
 * Runs the profile tab. initDatas binds the title bar, the marquee and the WeChat API, creates a
 * UsePresenter, and loads the marquee lines, the qianxian options and the VIP prices. onResume
 * reloads the member info and the about data every time. The member info fills the avatar, the
 * counts, the nickname, the VIP rows and the avatar review label. Clicks open activities, load an
 * agreement into a web view, or show purchase and matchmaker dialogs; a chosen price goes to
 * getPay, and a successful Alipay or WeChat payment reloads the member info.
 */
package com.example.marry.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.marry.R;
import com.example.marry.activity.AboutUsActivity;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.activity.EmotionalClassroomActivity;
import com.example.marry.activity.MineGiftActivity;
import com.example.marry.activity.MineSendListActivity;
import com.example.marry.activity.MyActivitiesActivity;
import com.example.marry.activity.MyCertificationActivity;
import com.example.marry.activity.MyOrderActivity;
import com.example.marry.activity.MyWalletActivity;
import com.example.marry.activity.SettingActivity;
import com.example.marry.activity.ShareFriendActivity;
import com.example.marry.base.BaseFragment;
import com.example.marry.dialog.ManualStringingDialog;
import com.example.marry.dialog.MatchmakerDialog;
import com.example.marry.dialog.OpenVipDialog;
import com.example.marry.entity.AboutEntity;
import com.example.marry.entity.AlipayBean;
import com.example.marry.entity.AlipayinfoEntity;
import com.example.marry.entity.HongNianEntity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.entity.QianXianEntity;
import com.example.marry.entity.VipPricesEntity;
import com.example.marry.matchmakingcenter.MatchmakingCenterActivity;
import com.example.marry.pageadapter.ExamplePagerAdapter;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.utils.titles.ColorFlipPagerTitleView;
import com.example.marry.views.CrosheTabBarLayout;
import com.google.gson.Gson;
import com.pinnocel.numcollection.utils.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shehuan.niv.NiceImageView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
 * Implementing IWXAPIEventHandler lets api.handleIntent in initDatas pass WeChat responses to
 * onReq and onResp on this fragment.
 */
public class NewMineFragment extends BaseFragment implements IWXAPIEventHandler {
    /**
     * Page list given to ExamplePagerAdapter when the user data dialog binds its view.
     */
    private List<Fragment> fragments = new ArrayList<>();
    UsePresenter usePresenter;
    /**
     * Titles for the indicator tabs. The two entries set getCount and match the two indexes the
     * title click listener handles.
     */
    private static final String[] CHANNELS = new String[]{"信息", "动态"};
    /**
     * Arrays.asList gives a fixed-size view over CHANNELS, so add or remove throws
     * UnsupportedOperationException. Edit CHANNELS to change the tabs.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_head)
    NiceImageView ivHead;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_user_data)
    TextView tvUserData;
    @BindView(R.id.line_my_wally)
    LinearLayout lineMyWally;
    @BindView(R.id.line_my_order)
    LinearLayout lineMyOrder;
    @BindView(R.id.line_gift)
    LinearLayout lineGift;
    @BindView(R.id.line_send)
    LinearLayout lineSend;
    @BindView(R.id.line_share)
    LinearLayout lineShare;
    @BindView(R.id.line_zchj)
    LinearLayout lineZchj;
    @BindView(R.id.line_emotional_classroom)
    LinearLayout lineEmotionalClassroom;
    @BindView(R.id.line_about_us)
    LinearLayout lineAboutUs;
    @BindView(R.id.line_fxts)
    LinearLayout lineFxts;
    @BindView(R.id.line_my_activitied)
    LinearLayout lineMyActivities;
    @BindView(R.id.line_rz)
    LinearLayout lineRz;
    @BindView(R.id.line_hj)
    LinearLayout lineHj;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    /**
     * Shown instead of line2 for VIP members. initUserInfo switches the pair so exactly one of the
     * two is visible after each successful load.
     */
    @BindView(R.id.line2_s)
    RoundLinearLayout line2s;

    private FragmentContainerHelper mFragmentContainerHelper;
    private UserDataMessageFragment userDataMessageFragment;
    private TDialog tDialog;
    private MagicIndicator magicIndicator;
    private ExamplePagerAdapter mExamplePagerAdapter;
    /**
     * Counterpart of line2s, visible only while the member is not a VIP.
     */
    @BindView(R.id.line3)
    RoundLinearLayout line2;
    @BindView(R.id.tv_love_num)
    TextView tvLoveNum;
    private NewDialogUserDataFragment dialogFragment;
    @BindView(R.id.tv_nick_name)
    AppCompatTextView tvNickName;
    @BindView(R.id.tv_love_me_num)
    TextView tvLoveMeNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Looked up in the hosting activity's view tree, not in this fragment's layout, so it is null
     * when the activity has no R.id.marqueeView.
     */
    private MarqueeView marqueeView;
    @BindView(R.id.line_manual_stringing)
    LinearLayout lineManualStringing;
    @BindView(R.id.tv_xf)
    TextView tvXf;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    /**
     * VIP price options from vipCard. Null until the first successful response, and passed as it
     * stands to OpenVipDialog at click time.
     */
    private List<VipPricesEntity> vipdata;

    /**
     * Options from the qianxian request, shown by ManualStringingDialog. Null until the first
     * successful response.
     */
    private List<QianXianEntity> data;
    /**
     * Result of aboutXsms, refreshed on each resume and passed to both purchase dialogs.
     */
    private AboutEntity aboutEntity;
    /**
     * Created in initDatas. getPay sends PayReq through it, and its handleIntent call routes
     * WeChat responses to onResp.
     */
    private IWXAPI api;


    public NewMineFragment() {
        // Required empty public constructor
    }


    /**
     * param1 and param2 are not stored: the fragment gets an empty arguments Bundle, so callers
     * cannot pass data this way.
     */
    public static NewMineFragment newInstance(String param1, String param2) {
        NewMineFragment fragment = new NewMineFragment();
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
    protected void lazyLoad() {

    }

    /**
     * Reloads member info and about data whenever the tab becomes visible again, for example after
     * coming back from a purchase or the settings screen. Both requests go through usePresenter,
     * so initDatas must already have run.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserInfo();
        aboutInit();
    }

    @Override
    public void initDatas() {
        barLayout.setTitle("个人中心");
        marqueeView = getActivity().findViewById(R.id.marqueeView);
        // The API exists before handleIntent runs. If the hosting activity was started with a
        // WeChat response intent, onResp receives it during this call.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.handleIntent(getActivity().getIntent(), this);

        // The presenter must exist before the four requests below and before the two requests in
        // onResume.
        usePresenter = new UsePresenter(this);
        getChildFragmentManager();
        getXiBao();
        qianxian();
        vipPrices();

        // finishRefresh runs before any request returns, so the spinner stops at once. The five
        // requests then update views and fields as each response arrives, in any order.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                initUserInfo();
                getXiBao();
                qianxian();
                vipPrices();
                aboutInit();

            }
        });
    }

    /**
     * Sends an empty parameter map. On code 0 the result goes into aboutEntity for the purchase
     * dialogs; otherwise the server message is shown as a toast.
     */
    private void aboutInit() {
        Map<String, Object> stringIntegerMap = new HashMap<>();
        usePresenter.aboutXsms(stringIntegerMap,request -> {
            if (request.getCode() == 0) {
                aboutEntity = request.getData();
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // Every request in this class maps errors the same way: a timeout or unknown host
            // shows a toast, a ConnectException or any other error shows nothing, and all errors
            // are logged.
            if (throwable instanceof SocketTimeoutException) {
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {

            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());
        });
    }

    /**
     * Marks only the first price as selected so the dialog opens with a default choice. Three
     * prices give true, false, false; an empty list leaves none selected.
     */
    private void vipPrices() {
        Map<String, Object> stringIntegerMap = new HashMap<>();
        usePresenter.vipCard(stringIntegerMap, request -> {
            if (request.getCode() == 0) {
                vipdata = request.getData();
                // Loops over the returned list itself, so the flags live on the objects that
                // OpenVipDialog later receives.
                for (int i = 0; i < vipdata.size(); i++) {
                    if (i == 0) {
                        vipdata.get(i).setSlect(true);
                    } else {
                        vipdata.get(i).setSlect(false);

                    }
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
        });
    }

    /**
     * Same default-selection rule as vipPrices, applied to the qianxian options used by
     * ManualStringingDialog.
     */
    private void qianxian() {
        Map<String, Object> stringIntegerMap = new HashMap<>();
        usePresenter.qianxian(stringIntegerMap, request -> {
            if (request.getCode() == 0) {
                data = request.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == 0) {
                        data.get(i).setSlect(true);
                    } else {
                        data.get(i).setSlect(false);

                    }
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
        });
    }

    /**
     * Copies each returned entry into a new raw list and starts the marquee with it. Entries are
     * passed without conversion, so the server list's element type reaches MarqueeView unchanged.
     */
    private void getXiBao() {
        Map<String, Object> stringIntegerMap = new HashMap<>();
        usePresenter.xibao(stringIntegerMap, request -> {
            if (request.getCode() == 0) {
                List data = request.getData();
                List spStrings = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    spStrings.add((data.get(i)));
                }
                // Called on each success, including pull-to-refresh, so the marquee restarts with
                // the latest list.
                marqueeView.startWithList(spStrings);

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
        });
    }

    /**
     * Fills the header from memberinfo. Glide crops the avatar to a circle, and the love count,
     * fans count and nickname become text by appending "". A nickname of null therefore shows as
     * "null".
     */
    private void initUserInfo() {
        Map<String, Object> stringIntegerMap = new HashMap<>();
        usePresenter.memberinfo(stringIntegerMap, request -> {
            if (request.getCode() == 0) {
                MemberInfoEntity.MemberinfoBean data = request.getData().getMemberinfo();
                dismissDialog();
                RequestOptions requestOptions = RequestOptions.circleCropTransform();
                Glide.with(getActivity()).load(data.getImage()).apply(requestOptions).into(ivHead);
                tvLoveNum.setText(data.getLove_num() + "");
                tvLoveMeNum.setText(data.getFans_num() + "");
                tvNickName.setText(data.getNickname() + "");
                // VIP members see line2s with the expiry text from getOver_time. Everyone else
                // sees line2. A status change between loads switches the rows on the next resume
                // or refresh.
                if (data.isIs_vip()) {
                    line2.setVisibility(View.GONE);
                    line2s.setVisibility(View.VISIBLE);
                    tvVipTime.setText(data.getOver_time());

                } else {
                    line2.setVisibility(View.VISIBLE);
                    line2s.setVisibility(View.GONE);
                }

                // Avatar review status: -1 and 1 hide the label, 0 shows "under review", and 2
                // shows "rejected".
                if (data.getHeadimage_status() == -1 || data.getHeadimage_status()==1) {
                    tvDesc.setVisibility(View.GONE);
                } else if (data.getHeadimage_status() == 0) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText("审核中");
                } else if (data.getHeadimage_status() == 2) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText("已拒绝");
                }
                data.getWanshan_bi();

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
        });
    }

    /**
     * Wires every click target. Several targets send a request first and open their screen only
     * from a code 0 response.
     */
    @Override
    public void configViews() {
        barLayout.findViewById(R.id.iv_setting).setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), SettingActivity.class);
        });

        // tvXf and ivOpen open the same VIP dialog. A chosen price is ordered with type "HY" and
        // the chosen pay way, and the agreement link loads id "5" into BaseWebViewActivity.
        tvXf.setOnClickListener(view -> {
            OpenVipDialog openVipDialog = new OpenVipDialog(getActivity());
            // Dialog width is the default display width in pixels. vipdata and aboutEntity are
            // read at click time, so the dialog shows whatever the last successful requests
            // stored.
            openVipDialog.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(), vipdata,aboutEntity);
            openVipDialog.showDialog();
            openVipDialog.setOnItemClickListener(new OpenVipDialog.OnClickListener() {
                @Override
                public void onItemClick(VipPricesEntity qianXianEntity, int payWay) {
                    // The price is forwarded as the string from the entity; getPay appends "" and
                    // sends it unchanged.
                    getPay(qianXianEntity.getId() + "", qianXianEntity.getPrice(), "HY", payWay);
                }
            });
            openVipDialog.setOnOnLookXieYiClickListener(new OpenVipDialog.OnLookXieYiClickListener() {
                @Override
                public void onItemClick() {
                    Map<String, Object> stringIntegerMap = new HashMap<>();
                    stringIntegerMap.put("id", "5");
                    usePresenter.xieyi(stringIntegerMap, request -> {
                        if (request.getCode() == 0) {
                            String content = request.getData().getContent();
                            String title = request.getData().getTitle();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("content", content);
                            ActivityUtils.startActivity(bundle, getActivity(), BaseWebViewActivity.class);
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
                    });
                }
            });

        });

        ivHead.setOnClickListener(view -> {

            // Skips the click while the previous dialog is visible, so repeated taps on the avatar
            // or tvUserData do not stack dialogs. Both listeners share this field and the "dialog"
            // tag.
            if (dialogFragment != null && dialogFragment.isVisible()) {
                return;
            }
            dialogFragment = new NewDialogUserDataFragment();
            dialogFragment.show(getChildFragmentManager(), "dialog");


        });
        tvUserData.setOnClickListener(view -> {
            if (dialogFragment != null && dialogFragment.isVisible()) {
                return;
            }
            dialogFragment = new NewDialogUserDataFragment();
            dialogFragment.show(getChildFragmentManager(), "dialog");
        });

        lineMyWally.setOnClickListener(view -> {

            ActivityUtils.startActivity(getActivity(), MyWalletActivity.class);
        });
        lineMyOrder.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), MyOrderActivity.class);
        });
        lineGift.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), MineGiftActivity.class);
        });
        lineSend.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), MineSendListActivity.class);
        });
        lineShare.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), ShareFriendActivity.class);
        });
        lineZchj.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), MatchmakingCenterActivity.class);
        });
        lineEmotionalClassroom.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), EmotionalClassroomActivity.class);
        });
        lineAboutUs.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), AboutUsActivity.class);
        });

        // Loads the agreement with id "8" and opens BaseWebViewActivity with its title and content
        // in the extras Bundle.
        lineFxts.setOnClickListener(view -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", "8");
            usePresenter.xieyi(map, request -> {
                if (request.getCode() == 0) {
                    String content = request.getData().getContent();
                    String title = request.getData().getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("content", content);
                    ActivityUtils.startActivity(bundle, getActivity(), BaseWebViewActivity.class);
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
            });
        });
        lineMyActivities.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), MyActivitiesActivity.class);
        });
        lineRz.setOnClickListener(view -> {
            ActivityUtils.startActivity(getActivity(), MyCertificationActivity.class);
        });
        // Requests myredniang first and shows MatchmakerDialog only on code 0. The dialog's button
        // dials the phone number from that same response through Util.callPhone.
        lineHj.setOnClickListener(view -> {
            Map<String, Object> stringIntegerMap = new HashMap<>();
            usePresenter.myredniang(stringIntegerMap, request -> {
                if (request.getCode() == 0) {

                    HongNianEntity data = request.getData();

                    MatchmakerDialog matchmakerDialog = new MatchmakerDialog(getActivity());
                    matchmakerDialog.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(), data);
                    matchmakerDialog.showDialog();
                    dismissDialog();
                    matchmakerDialog.setOnItemClickListener(new MatchmakerDialog.OnClickListener() {
                        @Override
                        public void onItemClick() {
                            Util.callPhone(getActivity(), data.getPhone());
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
            });

        });
        // Same flow as the tvXf listener: order type "HY" and agreement id "5".
        ivOpen.setOnClickListener(view -> {
            OpenVipDialog openVipDialog = new OpenVipDialog(getActivity());
            openVipDialog.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(), vipdata,aboutEntity);
            openVipDialog.showDialog();
            openVipDialog.setOnItemClickListener(new OpenVipDialog.OnClickListener() {
                @Override
                public void onItemClick(VipPricesEntity qianXianEntity, int payWay) {
                    getPay(qianXianEntity.getId() + "", qianXianEntity.getPrice(), "HY", payWay);
                }
            });
            openVipDialog.setOnOnLookXieYiClickListener(new OpenVipDialog.OnLookXieYiClickListener() {
                @Override
                public void onItemClick() {
                    Map<String, Object> stringIntegerMap = new HashMap<>();
                    stringIntegerMap.put("id", "5");
                    usePresenter.xieyi(stringIntegerMap, request -> {
                        if (request.getCode() == 0) {
                            String content = request.getData().getContent();
                            String title = request.getData().getTitle();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("content", content);
                            ActivityUtils.startActivity(bundle, getActivity(), BaseWebViewActivity.class);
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
                    });
                }
            });
        });

        // Opens ManualStringingDialog with the qianxian options and aboutEntity. A choice is
        // ordered with type "QX", and the agreement link uses id "9".
        lineManualStringing.setOnClickListener(view -> {
            ManualStringingDialog manualStringingDialog = new ManualStringingDialog(getActivity());
            manualStringingDialog.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(), data, aboutEntity);
            manualStringingDialog.showDialog();
            manualStringingDialog.setOnItemClickListener(new ManualStringingDialog.OnClickListener() {
                @Override
                public void onItemClick(QianXianEntity qianXianEntity, int payWay) {
                    getPay(qianXianEntity.getId() + "", qianXianEntity.getPrice(), "QX", payWay);
                }
            });
            manualStringingDialog.setOnOnLookXieYiClickListener(new ManualStringingDialog.OnLookXieYiClickListener() {
                @Override
                public void onItemClick() {
                    Map<String, Object> stringIntegerMap = new HashMap<>();
                    stringIntegerMap.put("id", "9");
                    usePresenter.xieyi(stringIntegerMap, request -> {
                        if (request.getCode() == 0) {
                            String content = request.getData().getContent();
                            String title = request.getData().getTitle();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("content", content);
                            ActivityUtils.startActivity(bundle, getActivity(), BaseWebViewActivity.class);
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
                    });
                }
            });
        });
    }

    /**
     * Builds a bottom TDialog at full screen width and 80% of screen height, dimmed by 0.6 and
     * closable by tapping outside. The indicator is set up in bindView because magic_indicator
     * exists only after TDialog inflates its layout.
     */
    private void showUserDataDialog() {
        View inflate = View.inflate(getActivity(), R.layout.dialog_user_data_view, null);
        tDialog = new TDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_user_data_view)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setScreenHeightAspect(getActivity(), 0.8f)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AnimBottom)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        magicIndicator = bindViewHolder.getView(R.id.magic_indicator);
                        mExamplePagerAdapter = new ExamplePagerAdapter(getChildFragmentManager(), fragments);

                        // initMagicIndicator creates mFragmentContainerHelper, so tab title clicks
                        // work only after this runs.
                        initMagicIndicator(magicIndicator);
                    }
                })
                .create()
                .show();
    }

    /**
     * With adjust mode off, titles keep their natural width and the bar scrolls. A pivot of 0.35
     * places the selected title about a third of the way across when scrolling.
     */
    private void initMagicIndicator(MagicIndicator magicIndicator) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                int normalColor = getActivity().getResources().getColor(R.color.text_ccc);
                int selectColor = getActivity().getResources().getColor(R.color.black);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectColor);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Both indexes only forward to handlePageSelected, which moves the
                        // indicator line. No page or fragment is swapped here.
                        if (index == 0) {
                            mFragmentContainerHelper.handlePageSelected(index);
                        } else if (index == 1) {
                            mFragmentContainerHelper.handlePageSelected(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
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

        // Built after setNavigator because the helper drives the navigator already attached to
        // magicIndicator.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    /**
     * Code that tags Alipay result messages posted by getPay's worker thread. handleMessage
     * ignores messages with any other code.
     */
    private int SDK_PAY_FLAG = 111;
    /**
     * Created by the no-argument Handler constructor during fragment construction, so it runs on
     * the looper of the thread that builds the fragment. Alipay results reach the UI from there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> map = (Map<String, String>) msg.obj;

                // Walks every entry of the Alipay result map. A non-empty memo becomes a toast,
                // and a non-empty result is parsed as JSON into AlipayBean.
                Set<Map.Entry<String, String>> entries = map.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                Map.Entry<String, String> next = null;
                while (iterator.hasNext()) {
                    next = iterator.next();
                    Object key = next.getKey();
                    Object value = next.getValue();
                    if (key.equals("memo")) {
                        if (!TextUtils.isEmpty(value.toString())) {
                            ToastUtils.showShort(value + "");

                        }
                    }
                    if (key.equals("result")) {
                        if (!TextUtils.isEmpty(value.toString())) {
                            Gson gson = new Gson();
                            AlipayBean alipayBean = gson.fromJson(value.toString(), AlipayBean.class);
                            // Exact, case-sensitive match: only a response msg of "Success" counts
                            // as a purchase and reloads member info. Any other msg leaves the
                            // header unchanged.
                            if (alipayBean.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                                ToastUtils.showShort("购买成功");
                                initUserInfo();
                            }
                        }
                    }
                    Log.i("TAG", "key=" + key + " value=" + value);
                }

            }
        }
    };

    /**
     * Builds the order map with every value as a string: type, num fixed at "1", id, pay_type and
     * price. payType 1 gives pay_type "alipay"; 0, 2 or any other value gives "wxpay".
     */
    final void getPay(String id, String Prices, String type, int payType) {
        Map<String, Object> stringIntegerMap = new HashMap<>();
        stringIntegerMap.put("type", type);
        stringIntegerMap.put("num", "1");
        stringIntegerMap.put("id", id + "");

        if (payType == 1) {
            stringIntegerMap.put("pay_type", "alipay");
        } else {
            stringIntegerMap.put("pay_type", "wxpay");

        }

        stringIntegerMap.put("price", Prices + "");
        // Payment starts only after the server accepts the order with code 0. The response data
        // carries either the Alipay order string or the WeChat pay fields.
        usePresenter.makeOrder(stringIntegerMap, request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                if (payType == 1) {
                    // Checks that the Alipay app package is installed before paying. Otherwise a
                    // toast asks the user to install it and no payment starts.
                    if (Util.checkApkExist(getActivity(), "com.eg.android.AlipayGphone")) {

                        // payV2 blocks until the user finishes in Alipay, so it runs on a new
                        // thread. Its result map returns to the UI thread through handler, tagged
                        // with SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
                                // The data is cast to AlipayinfoEntity, and its alipayinfo string
                                // is the signed order the server produced. true tells the SDK to
                                // show its loading view.
                                Map<String, String> result = alipay.payV2(((AlipayinfoEntity) request.getData()).getAlipayinfo(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtils.showShort("请先安装支付宝在执行此操作");
                    }
                } else {
                    // WeChat path: requires the WeChat package, copies the server's wxpayinfo into
                    // a PayReq and sends it through api. The result arrives later in onResp, not
                    // here.
                    if (Util.checkApkExist(getActivity(), "com.tencent.mm")) {
                        AlipayinfoEntity.WxpayinfoBean wxpayinfo = request.getData().getWxpayinfo();
                        PayReq request1 = new PayReq(); //:调起微信APP的对象
                        request1.appId = wxpayinfo.getAppid(); //:APPID
                        request1.partnerId = wxpayinfo.getPartnerid();//:微信支付分配的商户号
                        request1.prepayId = wxpayinfo.getPrepayid(); //::微信返回的支付交易会话ID
                        request1.nonceStr = wxpayinfo.getNoncestr();//:随机字符串
                        // The timestamp becomes a string by appending "", since PayReq expects
                        // text fields.
                        request1.timeStamp = wxpayinfo.getTimestamp() + "";//:时间戳
                        request1.packageValue = "Sign=WXPay";//:固定值Sign=WXPay
                        request1.sign = wxpayinfo.getSign(); //:签名
                        api.sendReq(request1);


                    } else {
                        ToastUtils.showShort("请先安装微信在执行此操作");
                    }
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
        });

    }

    /**
     * Reports whether any installed app can open the alipays scheme by resolving a VIEW intent
     * with the package manager. getPay uses Util.checkApkExist for its own check.
     */
    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getActivity().getPackageManager());
        return componentName != null;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_new_mine;
    }

    /**
     * The cast assumes the host is an AppCompatActivity; any other host throws ClassCastException
     * here.
     */
    @Override
    public AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Acts only on WeChat pay responses. errCode 0, the SDK's success code, reloads member info.
     * After any pay response, success or not, the hosting activity is finished.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                initUserInfo();
            }
            getActivity().finish();

        }
    }
}
