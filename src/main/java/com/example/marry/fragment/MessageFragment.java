/*
 * Shows the messages tab: a header with four activity counts that open detail lists, and an
 * embedded chat conversation list whose taps depend on VIP membership. initDatas drives setup: it
 * builds the presenter and WeChat API, requests the counts and the about text, swaps in the
 * conversation list, then loads up to ten conversations to fill the chat user cache and install
 * click handling. A tap by a non-VIP member fetches price cards into OpenVipDialog. A chosen card
 * goes through getPay to either an Alipay payment on a worker thread, reported back through
 * handler, or a WeChat PayReq whose reply arrives in onResp.
 */
package com.example.marry.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.activity.SubaggregateNumActivity;
import com.example.marry.base.BaseFragment;
import com.example.marry.dialog.OpenVipDialog;
import com.example.marry.entity.AboutEntity;
import com.example.marry.entity.AboutUsNumEntity;
import com.example.marry.entity.AlipayBean;
import com.example.marry.entity.AlipayinfoEntity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.entity.UserInfoEntity;
import com.example.marry.entity.VipPricesEntity;
import com.example.marry.entity.XieYiEntity;
import com.example.marry.event.getUnReadEvent;
import com.example.marry.http.BaseResponse;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CrosheTabBarLayout;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is itself the WeChat SDK event handler, so payment replies reach onResp once
 * api.handleIntent has been given this fragment.
 */
public class MessageFragment extends BaseFragment  implements  IWXAPIEventHandler {

    /**
     * Views injected by ButterKnife from fragment_message: the title bar, four count badges and
     * the four icons that open the matching list screens.
     */
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    @BindView(R.id.tv_fs_num)
    TextView tvFsNum;
    @BindView(R.id.tv_xh_num)
    TextView tvXhNum;
    @BindView(R.id.tv_pl_num)
    TextView tvPlNum;
    @BindView(R.id.tv_kgw_num)
    TextView tvKgwNum;
    @BindView(R.id.iv_fs)
    ImageView ivFs;
    @BindView(R.id.iv_xh)
    ImageView ivXh;
    @BindView(R.id.iv_pl)
    ImageView ivPl;
    @BindView(R.id.iv_kgw)
    ImageView ivKgw;

    public MessageFragment() {
    }
    /**
     * Builds a fragment whose arguments bundle is empty.
     */
    public static MessageFragment newInstance(String param1, String param2) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }
    /**
     * WeChat API handle created in initDatas; getPay sends payment requests through it, so it
     * cannot be used before initDatas has run.
     */
    private IWXAPI api;
    /**
     * Text loaded by aboutInit and handed to OpenVipDialog; it stays null until that request
     * returns code 0, and the dialog gets whatever is held when it opens.
     */
    private  AboutEntity aboutEntity;
    /**
     * Requests the about text with an empty argument map and keeps it for the VIP dialog; code 0
     * is success, and any other code shows the server message. Both paths close the loading
     * dialog.
     */
    private void aboutInit() {
        HashMap<String,String> arg = new HashMap<>();
        usePresenter.aboutXsms(arg, new Consumer<BaseResponse<AboutEntity>>() {
                    @Override
                    public void accept(BaseResponse<AboutEntity> entity) {
                        if (entity.getCode()==0){
                            aboutEntity = entity.getData();
                            dismissDialog();
                        }else {
                            ToastUtils.showShort(entity.getMessage());
                            dismissDialog();
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissDialog();
                        if (throwable instanceof SocketTimeoutException) {
                            //=============判断是否是连接超时=============
                            ToastUtils.showShort("网络请求超时");
                        } else if (throwable instanceof ConnectException) {
                            //=============判断是否的网络连接异常==========
                        } else if (throwable instanceof UnknownHostException) {
                            //=============判断是否的网络连接异常==========
                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                        }
                        Log.i("TAG", "ssss" + throwable.getMessage());
                    }
                });
    }

    /**
     * Created in initDatas before any request; every network call in this fragment goes through
     * it, so initNum, aboutInit or getPay called earlier would hit a null reference.
     */
    UsePresenter usePresenter ;
    /**
     * Order matters: the presenter must exist before initNum and aboutInit fire, and the WeChat
     * handle must exist before any payment starts.
     */
    @Override
    public void initDatas() {
        barLayout.setTitle("消息");
        usePresenter = new UsePresenter(this);
        api = WXAPIFactory.createWXAPI( getActivity() , "YOUR_WECHAT_APP_ID");
        // Lets the SDK inspect the host activity's launch intent and, if it carries a WeChat
        // message, call onReq or onResp on this fragment.
        api.handleIntent(getActivity().getIntent(), this);
        initNum();
        aboutInit();
            // The list is placed in R.id.container through the activity's fragment manager, not a
            // child manager, so it replaces whatever the activity holds in that container.
            ConversationListFragment conversationListFragment = new ConversationListFragment();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace( R.id.container,conversationListFragment);
            transaction.commit();
            // Only private and group chats are fetched; the page call below starts at timestamp 0
            // and asks for at most 10 conversations.
            Conversation.ConversationType[] types = {Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.GROUP};
            RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    // The peer profile of each fetched conversation is requested so the list can
                    // show names and avatars from the refreshed cache; ten conversations mean ten
                    // separate requests.
                    if (conversations!=null){
                        for (int i = 0; i <conversations.size() ; i++) {
                            getUserInfo(conversations.get(i).getTargetId());
                        }

                        // The listener is set globally on RongIM and only after a successful load
                        // with a non-null list; if the load fails, the SDK's default click
                        // behaviour stays in place.
                        RongIM.setConversationListBehaviorListener(new ConversationListBehaviorListener() {
                            @Override
                            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                                Bundle bundle = new Bundle();
                                bundle.putString("userId", s);
                                ActivityUtils.startActivity(bundle, getActivity(), PersonDataActivity.class);
                                return true;
                            }

                            @Override
                            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                                return false;
                            }

                            @Override
                            public boolean onConversationLongClick(Context context, View view, BaseUiConversation baseUiConversation) {
                                return false;
                            }

                            @Override
                            public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
                                HashMap<String,String> arg = new HashMap<>();
                                usePresenter.memberinfo(arg, new Consumer<BaseResponse<MemberInfoEntity>>() {
                                            @Override
                                            public void accept(BaseResponse<MemberInfoEntity> response) {
                                                if (response.getCode()==0){
                                                    String s = baseUiConversation.getConversationIdentifier().getTargetId();
                                                    MemberInfoEntity.MemberinfoBean memberinfoBean = response.getData().getMemberinfo();
                                                    dismissDialog();
                                                    // Stores the signed-in member's own id, nickname and
                                                    // avatar in the chat user cache.
                                                    RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(""+memberinfoBean.getUser_id(), memberinfoBean.getNickname(), Uri.parse(memberinfoBean.getImage())));
                                                    if (memberinfoBean.isIs_vip()){
                                                        Conversation     mCore = baseUiConversation.mCore;
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("title",  mCore.getConversationTitle());
                                                        bundle.putString("targetId", s);
                                                        // Opened as the tapped conversation's own type,
                                                        // private or group.
                                                        RouteUtils.routeToConversationActivity(getActivity(), mCore.getConversationType(),""+s, bundle);
                                                        // Posted after routing so that subscribers can
                                                        // recount unread messages once this conversation is
                                                        // open.
                                                        EventBus.getDefault().post(new getUnReadEvent());
                                                    }else {
                                                        vipPrices();
                                                    }
                                                }else {
                                                    ToastUtils.showShort(response.getMessage());
                                                    dismissDialog();
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                dismissDialog();
                                                if (throwable instanceof SocketTimeoutException) {
                                                    //=============判断是否是连接超时=============
                                                    ToastUtils.showShort("网络请求超时");
                                                } else if (throwable instanceof ConnectException) {
                                                    //=============判断是否的网络连接异常==========
                                                } else if (throwable instanceof UnknownHostException) {
                                                    //=============判断是否的网络连接异常==========
                                                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                                                }
                                                Log.i("TAG", "ssss" + throwable.getMessage());
                                            }
                                        });
                                return true;
                            }
                        });
                    }
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i("TAG","ErrorCode==="+errorCode);
                }
            },0,10,types);
    }

    /**
     * Fetches one user's profile by id and writes the id, nickname and avatar into the chat user
     * cache. On success it only updates the cache and does not close the loading dialog.
     */
    private void getUserInfo(String userId) {
        Map<String, String> arg = new HashMap<String, String>();
        arg.put("id", userId);
        usePresenter.UserMemberinfo(arg, new Consumer<BaseResponse<UserInfoEntity>>() {
            @Override
            public void accept(BaseResponse<UserInfoEntity> response) {
                if (response.getCode()==0){
                    UserInfoEntity.MemberinfoBean memberinfoBean = response.getData().getMemberinfo();
                    RongUserInfoManager.getInstance().refreshUserInfoCache( new UserInfo(""+memberinfoBean.getId(), memberinfoBean.getNickname(), Uri.parse(memberinfoBean.getImage())));
                }else {
                    ToastUtils.showShort(response.getMessage());
                    dismissDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    //=============判断是否是连接超时=============
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof ConnectException) {
                    //=============判断是否的网络连接异常==========
                } else if (throwable instanceof UnknownHostException) {
                    //=============判断是否的网络连接异常==========
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }
    @Override
    public void attachView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message;
    }
    /**
     * Every icon opens the same list screen; only the title and the type string passed to it
     * differ, 2, 1, 0 and 3 in the order the icons are wired here.
     */
    @Override
    public void configViews() {
        ivFs.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "粉丝");
            bundle.putString("type", "2");
            ActivityUtils.startActivity(bundle, getActivity(), SubaggregateNumActivity.class);
        });
        ivXh.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "喜欢");
            bundle.putString("type", "1");
            ActivityUtils.startActivity(bundle, getActivity(), SubaggregateNumActivity.class);
        });
        ivPl.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "评价");
            bundle.putString("type", "0");
            ActivityUtils.startActivity(bundle, getActivity(), SubaggregateNumActivity.class);
        });
        ivKgw.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "看过我");
            bundle.putString("type", "3");
            ActivityUtils.startActivity(bundle, getActivity(), SubaggregateNumActivity.class);
        });
    }
    /**
     * Loads the VIP price cards and shows them in OpenVipDialog at the full display width. Only
     * the first card is preselected: with three cards the flags become true, false, false, and an
     * empty list shows the dialog with none selected.
     */
    private void vipPrices() {
        HashMap<String, String> arg = new HashMap<>();
        usePresenter.vipCard(arg, new Consumer<BaseResponse<List<VipPricesEntity>>>() {
            @Override
            public void accept(BaseResponse<List<VipPricesEntity>> entity) {
                if (entity.getCode() == 0) {
                    List<VipPricesEntity> qianXianEntities = entity.getData();
                    for (int i = 0; i < qianXianEntities.size(); i++) {
                        if (i == 0) {
                            qianXianEntities.get(i).setSlect(true);
                        } else {
                            qianXianEntities.get(i).setSlect(false);
                        }
                    }
                    OpenVipDialog openVipDialog = new OpenVipDialog(getActivity());
                    openVipDialog.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(), qianXianEntities, aboutEntity);
                    openVipDialog.showDialog();
                    openVipDialog.setOnItemClickListener(new OpenVipDialog.OnClickListener() {
                        @Override
                        public void onItemClick(VipPricesEntity qianXianEntity, int type) {
                            // The card's id and price go to getPay, together with the payment type
                            // the dialog reports.
                            getPay("" + qianXianEntity.getId(), qianXianEntity.getPrice(), type);
                        }
                    });
                    openVipDialog.setOnOnLookXieYiClickListener(new OpenVipDialog.OnLookXieYiClickListener() {
                        @Override
                        public void onItemClick() {
                            Map<String, String> arg = new HashMap<String, String>();
                            // Requests agreement document 5 and opens its title and content in the
                            // web view screen.
                            arg.put("id", "5");
                            usePresenter.xieyi(arg, new Consumer<BaseResponse<XieYiEntity>>() {
                                        @Override
                                        public void accept(BaseResponse<XieYiEntity> response) {
                                            if (response.getCode()==0){
                                                String content = response.getData().getContent();
                                                String title = response.getData().getTitle();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("title", title);
                                                bundle.putString("content", content);
                                                ActivityUtils.startActivity(bundle,getActivity(), BaseWebViewActivity.class);
                                                dismissDialog();
                                            }else {
                                                ToastUtils.showShort(response.getMessage());
                                                dismissDialog();
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            dismissDialog();
                                            if (throwable instanceof SocketTimeoutException) {
                                                //=============判断是否是连接超时=============
                                                ToastUtils.showShort("网络请求超时");
                                            } else if (throwable instanceof ConnectException) {
                                                //=============判断是否的网络连接异常==========
                                            } else if (throwable instanceof UnknownHostException) {
                                                //=============判断是否的网络连接异常==========
                                                ToastUtils.showShort("当前网络不可用，请稍后再试。");
                                            }
                                            Log.i("TAG", "ssss" + throwable.getMessage());
                                        }
                                    });
                        }
                    });
                } else {
                    ToastUtils.showShort(entity.getMessage());
                    dismissDialog();
                }
            }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissDialog();
                        if (throwable instanceof SocketTimeoutException) {
                            //=============判断是否是连接超时=============
                            ToastUtils.showShort("网络请求超时");
                        } else if (throwable instanceof ConnectException) {
                            //=============判断是否的网络连接异常==========
                        } else if (throwable instanceof UnknownHostException) {
                            //=============判断是否的网络连接异常==========
                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                        }
                        Log.i("TAG", "ssss" + throwable.getMessage());
                    }
                });
    }
    /**
     * Fills the four count badges. A badge is made visible only for a count above 0 and is never
     * hidden here, so a zero keeps the layout's visibility, while the text is always set. For
     * example, fans 0 and likes 4 put "0" in a badge left as laid out and "4" in a badge that is
     * shown.
     */
    private void initNum() {
        HashMap<String, String> arg = new HashMap<>();
        usePresenter.memberLoveNum(arg, new Consumer<BaseResponse<AboutUsNumEntity>>() {
                    @Override
                    public void accept(BaseResponse<AboutUsNumEntity> entity) {
                        if (entity.getCode() == 0) {
                            AboutUsNumEntity aboutUsNumEntity = entity.getData();
                            if (aboutUsNumEntity.getFans_num()>0) {
                                tvFsNum.setVisibility(View.VISIBLE);
                            }
                            if (aboutUsNumEntity.getLove_num()>0) {
                                tvXhNum.setVisibility(View.VISIBLE);
                            }
                            if (aboutUsNumEntity.getPingjia_num()>0) {
                                tvPlNum.setVisibility(View.VISIBLE);
                            }
                            if (aboutUsNumEntity.getLook_me()>0) {
                                tvKgwNum.setVisibility(View.VISIBLE);
                            }
                            tvFsNum.setText(""+aboutUsNumEntity.getFans_num());
                            tvXhNum.setText(""+aboutUsNumEntity.getLove_num());
                            tvPlNum.setText(""+aboutUsNumEntity.getPingjia_num());
                            tvKgwNum.setText(""+aboutUsNumEntity.getLook_me());
                            dismissDialog();
                        } else {
                            ToastUtils.showShort(entity.getMessage());
                            dismissDialog();
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissDialog();
                        if (throwable instanceof SocketTimeoutException) {
                            //=============判断是否是连接超时=============
                            ToastUtils.showShort("网络请求超时");
                        } else if (throwable instanceof ConnectException) {
                            //=============判断是否的网络连接异常==========
                        } else if (throwable instanceof UnknownHostException) {
                            //=============判断是否的网络连接异常==========
                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                        }
                        Log.i("TAG", "ssss" + throwable.getMessage());
                    }
                });
    }
    //支付宝或微信开通会员
    private void getPay(String id, String s, int type) {
        // Creates a membership order (type HY, quantity 1) for the chosen card. Type 1 selects
        // Alipay and any other value WeChat, so 2 sends pay_type wxpay; the same type later picks
        // the client flow.
        Map<String, String> arg = new HashMap<String, String>();
        arg.put("type","HY");
        arg.put("num", "1");
        arg.put("id", ""+id);
        if (type==1) {
            arg.put("pay_type", "alipay");
        }else {
            arg.put("pay_type", "wxpay");
        }
        arg.put("price",""+s);
        usePresenter.makeOrder(arg, new Consumer<BaseResponse<AlipayinfoEntity>>() {
                    @Override
                    public void accept(BaseResponse<AlipayinfoEntity> entity) {
                        if (entity.getCode() == 0) {
                            // The loading dialog closes as soon as the order is created, before
                            // either payment flow begins.
                            dismissDialog();
                            if (type==1) {
                                // Checks for the Alipay app package first; without it only a toast
                                // is shown and no payment starts.
                                boolean aliPayInstalled = Util.checkApkExist(getActivity(), "com.eg.android.AlipayGphone");
                                if (aliPayInstalled) {
                                    // payV2 blocks until the user finishes in Alipay, so it runs
                                    // on a new thread, and its result map goes back through
                                    // handler instead of touching the UI here.
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(getActivity());
                                            Map<String, String> result = alipay.payV2(entity.getData().getAlipayinfo(), true);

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
                            }else {
                                boolean wxAliPayInstalled = Util.checkApkExist(getActivity(), "com.tencent.mm");
                                if (wxAliPayInstalled){
                                    // Every signing field comes from the server response; only the
                                    // package value is fixed, and the numeric timestamp is turned
                                    // into a string because PayReq holds it as text.
                                    AlipayinfoEntity.WxpayinfoBean wxinfo = entity.getData().getWxpayinfo();
                                    PayReq request = new PayReq();
                                    request.appId = wxinfo.getAppid();
                                    request.partnerId = wxinfo.getPartnerid();
                                    request.prepayId = wxinfo.getPrepayid();
                                    request.nonceStr = wxinfo.getNoncestr();
                                    request.timeStamp =""+ wxinfo.getTimestamp();
                                    request.packageValue = "Sign=WXPay";
                                    request.sign = wxinfo.getSign();
                                    api.sendReq(request);
                                }else {
                                    ToastUtils.showShort("请先安装微信在执行此操作");
                                }
                            }
                        } else {
                            ToastUtils.showShort(entity.getMessage());
                            dismissDialog();
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissDialog();
                        if (throwable instanceof SocketTimeoutException) {
                            //=============判断是否是连接超时=============
                            ToastUtils.showShort("网络请求超时");
                        } else if (throwable instanceof ConnectException) {
                            //=============判断是否的网络连接异常==========
                        } else if (throwable instanceof UnknownHostException) {
                            //=============判断是否的网络连接异常==========
                            ToastUtils.showShort("当前网络不可用，请稍后再试。");
                        }
                        Log.i("TAG", "ssss" + throwable.getMessage());
                    }
                });
    }
    /**
     * Tag for messages that carry an Alipay result; the worker thread and handleMessage must use
     * the same value.
     */
    int SDK_PAY_FLAG = 111;
    /**
     * Created with no looper argument, so it runs on the thread that built the fragment, normally
     * the main thread, where the toasts below may run.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==SDK_PAY_FLAG) {
                // The map is walked key by key: a non-empty memo is shown as a toast, and a
                // non-empty result is parsed as JSON whose trade response message must equal
                // "Success" for the purchase toast. Every pair is logged.
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                Set<Map.Entry<String, Object>> entries = map.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    String key = entry.getKey();
                    Object values = entry.getValue();
                    if(key.equals("memo") && !TextUtils.isEmpty(values.toString())){
                        ToastUtils.showShort(""+values);
                    }
                    if (key.equals("result") && !TextUtils.isEmpty(values.toString())){
                        AlipayBean alipayBean =   new Gson().fromJson(values.toString(),AlipayBean.class);
                        // Any other message gives no toast, and only the log line records it.
                        if (alipayBean.getAlipay_trade_app_pay_response().getMsg().equals("Success")){
                            ToastUtils.showShort("购买成功");
                        }
                    }
                    Log.i("TAG","key="+key+" value="+values);
                }
            }
        }
    };
    @Override
    public void onReq(BaseReq baseReq) {

    }
    @Override
    public void onResp(BaseResp baseResp) {
        // Any WeChat pay response, success or not, finishes the host activity; other response
        // types are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            getActivity().finish();
        }
    }
    @Override
    protected void lazyLoad() {

    }
    @Override
    public void addDisposable(Disposable disposable) {

    }
    @Override
    public AppCompatActivity getCurrentActivity() {
        // The cast throws if the host is not an AppCompatActivity; when the fragment is detached,
        // null is returned.
        return (AppCompatActivity) getActivity();
    }
    /**
     * Reports whether any installed activity can open the alipays scheme URI, by resolving an
     * ACTION_VIEW intent for it.
     */
    public boolean checkAliPayInstalled() {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getActivity().getPackageManager());
        boolean flag = componentName != null;
        return flag;
    }
}
