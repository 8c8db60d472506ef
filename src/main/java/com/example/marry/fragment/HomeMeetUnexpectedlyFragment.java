/*
 * Shows a paged, pull-to-refresh list of member cards and lets the user follow a member, like
 * their image, view it full-screen, send a gift or open a private chat. Each server call goes
 * through UsePresenter with one consumer for the reply and one for a throwable; code 0 updates
 * fields or the list, and other codes mostly show the server message. initData loads the page in
 * pageNum into allList, which the adapter displays, and onRefresh clears that list and restarts at
 * page 0. Chatting needs VIP status; otherwise vipPrices leads to getPay, which pays through
 * Alipay or WeChat.
 */
package com.example.marry.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.awen.image.PhotoUtil;
import com.awen.image.photopick.listener.OnPhotoSaveCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.activity.RechageActivity;
import com.example.marry.adapter.Home2PageAdapter;
import com.example.marry.base.BaseFragment;
import com.example.marry.dialog.ErrorLoginDialog;
import com.example.marry.dialog.OpenVipDialog;
import com.example.marry.dialog.SendGitfDialog;
import com.example.marry.entity.AboutEntity;
import com.example.marry.entity.AlipayBean;
import com.example.marry.entity.AlipayinfoEntity;
import com.example.marry.entity.GiftListEntity;
import com.example.marry.entity.GuanzhuEntity;
import com.example.marry.entity.HomeListEntity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.entity.MyWalletListEntity;
import com.example.marry.entity.VipPricesEntity;
import com.example.marry.entity.XieYiEntity;
import com.example.marry.event.RefrenshEvent;
import com.example.marry.http.BaseResponse;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.utils.Util;
import com.example.marry.views.CustomLayoutManager;
import com.google.gson.Gson;
import com.pinnoocel.znjtyw.utils.dialog.AlertDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IWXAPIEventHandler so that WeChat responses routed through api.handleIntent arrive in
 * onReq and onResp; it also listens for RefrenshEvent on EventBus between onCreate and onDestroy.
 */
public class HomeMeetUnexpectedlyFragment extends BaseFragment implements IWXAPIEventHandler {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Vertical, non-reversed layout manager built in initDatas before the RecyclerView gets it.
     */
    private CustomLayoutManager mLayoutManager;
    /**
     * Zero-based page number sent as "page": load-more raises it, refresh resets it to 0, and a
     * failed page request lowers it by one again, but never below 0.
     */
    private int pageNum = 0;
    /** Raised by each first-page request, so a reply to a list that was cleared since is dropped. */
    private int listVersion = 0;
    /**
     * Built over allList in initDatas, so the adapter and the click handlers read positions from
     * the same items.
     */
    private Home2PageAdapter home2PageAdapter;
    /**
     * Owned by the fragment and given to the adapter; every click callback indexes it by adapter
     * position, so it must stay in step with what the adapter shows.
     */
    private List<HomeListEntity.ListBean> allList = new ArrayList<>();

    UsePresenter usePresenter;

    /**
     * Balance value taken from the wallet reply in getMoney; stays empty until that succeeds and
     * is handed to the gift dialog.
     */
    private String glad = "";
    /**
     * Null until aboutInit succeeds; passed as is to OpenVipDialog.
     */
    private AboutEntity aboutEntity;
    /**
     * Static, so it is shared by every instance of this fragment; setUserVisibleHint sets it and
     * refrenshEvents reads it to refresh only while this page is visible.
     */
    public static boolean isRefreh1 = true;
    private ErrorLoginDialog errorLoginDialog;
    /**
     * Null until the gift-list request in getMoney succeeds; the gift dialog receives whatever
     * value it holds when opened.
     */
    private List<GiftListEntity> giftList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so refrenshEvents receives
        // events only for the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Starts a refresh animation that ends in the onRefresh listener set in configViews, so it
     * needs the views to be bound and configViews to have run.
     */
    public void setIsRefreh( ) {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Runs on every resume, so the balance and gift list used by the gift dialog are fetched
        // again each time the page comes back.
        getMoney();
    }

    /**
     * Sends two independent requests sharing one params map with status "0": the wallet reply
     * fills glad and the gift-list reply fills giftList. They write different fields, so the order
     * in which they finish does not matter.
     */
    private void getMoney() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "0");

        usePresenter.myWallet(params, new Consumer<BaseResponse<MyWalletListEntity>>() {
            @Override
            public void accept(BaseResponse<MyWalletListEntity> request) {
                if (request.getCode() == 0) {
                    glad = request.getData().getXibiinfo().getGlad();


                } else {
                    ToastUtils.showShort(request.getMessage());

                    dismissDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissDialog();
                // Timeouts and unknown hosts show a toast, a ConnectException shows nothing, and
                // every throwable is logged; the same handling repeats in the other requests of
                // this fragment.
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");


                } else if (throwable instanceof ConnectException) {


                } else if (throwable instanceof UnknownHostException) {

                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
        // Receives the same map, so "status" = "0" is sent with this request as well.
        usePresenter.giftList(params, new Consumer<BaseResponse<List<GiftListEntity>>>() {
            @Override
            public void accept(BaseResponse<List<GiftListEntity>> request) {
                if (request.getCode() == 0) {

                    giftList = request.getData();
                } else {
                    ToastUtils.showShort(request.getMessage());

                    dismissDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");


                } else if (throwable instanceof ConnectException) {


                } else if (throwable instanceof UnknownHostException) {

                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility flag is set on both paths so that refresh events reach this page only
        // while it is shown.
        if (isVisibleToUser) {
            isRefreh1 = true;
            //当前fragment可见


            HomeFragment.mFragmentContainerHelper.handlePageSelected(0);


        } else {

            isRefreh1 = false;
        }
    }

    /**
     * Left empty; the first load happens in initDatas instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_meet_unexpectedly;
    }

    /**
     * Order matters: the adapter must wrap allList before data arrives, and usePresenter must
     * exist before initData and aboutInit call it. api is created here because getPay and onResp
     * depend on it.
     */
    @Override
    public void initDatas() {
        mLayoutManager = new CustomLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        home2PageAdapter = new Home2PageAdapter(R.layout.item_home_page_view, allList);
        recyclerView.setAdapter(home2PageAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        usePresenter = new UsePresenter(this);

        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // Passes the host activity's intent to the WeChat API so that any response it carries is
        // delivered to onReq or onResp.
        api.handleIntent(getActivity().getIntent(), this);

        initData();

        aboutInit();
    }

    @Override
    public void configViews() {

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed at once; the spinner does not wait for the page request to
                // finish.
                refreshLayout.finishLoadMore();

                // Advanced before the request; if the request fails, initData lowers it again, so
                // the next load-more asks for the same page.
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                // Resetting the page and clearing the list come before initData, whose page-0
                // request raises listVersion. Example: a page-2 request sent while listVersion is
                // 1 keeps 1, refresh makes the new page-0 request take 2, and the late page-2
                // reply sees 1 ≠ 2 and is dropped.
                pageNum = 0;
                allList.clear();
                // Tells the adapter at once that the list is empty, so rows for cleared items are
                // not bound while the new page loads.
                home2PageAdapter.notifyDataSetChanged();

                initData();
                // Refetches the about data that the VIP dialog receives.
                aboutInit();
            }
        });

        home2PageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The member id is passed as a string under "userId" to the profile screen.
                bundle.putString("userId", "" + allList.get(position).getId());
                ActivityUtils.startActivity(bundle, getActivity(), PersonDataActivity.class);
            }

        });


        home2PageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {

                    case R.id.iv_gz:

                        // Sends the member id and keeps the position so the reply can update that
                        // row.
                        follow(allList.get(position).getId(), position);
                        break;
                    case R.id.iv_zan:

                        // Likes use the card's image id, not the member id.
                        Zan(allList.get(position).getMember_image_id(), position);
                        break;
                    case R.id.iv_show:
                        //查看大图片的集合
                        List<String> imageUrls = new ArrayList<>();
                        // The viewer gets a one-item list holding the card image and opens at
                        // index 0, with saving off and an empty save callback.
                        imageUrls.add(allList.get(position).getImage());
                        PhotoUtil.browser(getActivity())
                                .setBigImageUrls(imageUrls)
                                .setSaveImage(false)
                                .setPosition(0)
                                .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                                    @Override
                                    public void onSaveImageResult(String filePath) {

                                    }
                                })
                                .build();
                        break;
                    case R.id.rel_send_gif:

                        // The dialog receives the card image along with giftList and glad, which
                        // may still be null or empty if getMoney has not replied yet.
                        String giftImage = allList.get(position).getImage();
                        SendGitfDialog sendGitfDialog = new SendGitfDialog(getActivity());
                        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                        sendGitfDialog.initView(screenWidth, giftList, giftImage, glad);
                        sendGitfDialog.showDialog();
                        sendGitfDialog.setOnItemClickListener(new SendGitfDialog.OnClickListener() {
                            @Override
                            public void onItemClick(String id ,String num) {
                                //发送礼物
                                int userId = allList.get(position).getId();
                                // The member id is read from allList only when a gift is picked,
                                // using the position captured when the dialog opened.
                                sendGift(userId,id, num);
                            }
                        });



                        break;

                    // Fetches the current user's own member info with empty params; a VIP user
                    // goes to a chat with this member and anyone else gets the VIP price dialog.
                    case R.id.rel_send_message:

                        //查看个人的信息
                        Map<String, String> params = new HashMap<>();
                        usePresenter.memberinfo(params, new Consumer<BaseResponse<MemberInfoEntity>>() {
                            @Override
                            public void accept(BaseResponse<MemberInfoEntity> request) {

                                if (request.getCode() == 0) {
                                    MemberInfoEntity.MemberinfoBean entity = request.getData().getMemberinfo();

                                    dismissDialog();
                                    if (entity.isIs_vip()) {
                                        int id = allList.get(position).getId();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", allList.get(position).getNickname());
                                        bundle.putString("targetId", "" + allList.get(position).getId());

                                        // Opens a private conversation through the IM kit's
                                        // RouteUtils, with the member id as target and a bundle
                                        // carrying the nickname as title.
                                        RouteUtils.routeToConversationActivity(getActivity(), Conversation.ConversationType.PRIVATE, "" + id, bundle);


                                    } else {
                                        //如果不是vip请转入下面的环节
                                        vipPrices();
                                    }

                                } else {
                                    ToastUtils.showShort(request.getMessage());

                                    dismissDialog();
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissDialog();
                                if (throwable instanceof SocketTimeoutException) {
                                    ToastUtils.showShort("网络请求超时");


                                } else if (throwable instanceof ConnectException) {


                                } else if (throwable instanceof UnknownHostException) {

                                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                                }
                                Log.i("TAG", "ssss" + throwable.getMessage());
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void attachView() {

    }

    @Override
    public void addDisposable(Disposable d) {

    }



    /**
     * Refreshes only when the static flag says this page is the visible one; otherwise the event
     * is ignored.
     */
    @Subscribe
    public void refrenshEvents(RefrenshEvent refrenshEvent) {
        if (isRefreh1) {

            smartRefreshLayout.autoRefresh();
        }
    }

    //1支付宝2微信
    final void getPay(String memeberId, String prices, String qoubaoType, int type) {
        // Builds one order: "type" from qoubaoType ("HY" from vipPrices), "num" fixed at 1, the
        // item id and price, and "pay_type" alipay when type is 1, wxpay for any other value.
        Map<String, String> params = new HashMap<>();

        params.put("type", qoubaoType);
        params.put("num", "1");
        params.put("id", memeberId + "");
        if (type == 1) {
            params.put("pay_type", "alipay");
        } else {
            params.put("pay_type", "wxpay");
        }

        params.put("price", prices + "");
        // On code 0 the reply carries either an Alipay order string or WeChat prepay fields,
        // chosen by the same type value.
        usePresenter.makeOrder(params, new Consumer<BaseResponse<AlipayinfoEntity>>() {
            @Override
            public void accept(BaseResponse<AlipayinfoEntity> request) {
                if (request.getCode() == 0) {
                    dismissDialog();

                    if (type == 1) {
                        //先检查一下支付软件有没有
                        boolean isIntall1 = Util.checkApkExist(getActivity(), "com.eg.android.AlipayGphone");
                        if (isIntall1) {
                            // payV2 blocks until payment ends, so it runs on a new thread, and the
                            // result map comes back to the main thread through handler, tagged
                            // with SDK_PAY_FLAG.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(getActivity());
                                    Map<String, String> result = alipay.payV2(request.getData().getAlipayinfo(), true);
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
                        //微信支付
                        boolean isIntall1 = Util.checkApkExist(getActivity(), "com.tencent.mm");
                        if (isIntall1) {
                            // Fills PayReq from the server's wxpayinfo; the package value is the
                            // fixed "Sign=WXPay" used for WeChat app payments, and the timestamp
                            // is turned into a string.
                            AlipayinfoEntity.WxpayinfoBean entity = request.getData().getWxpayinfo();
                            PayReq req = new PayReq();
                            req.appId = entity.getAppid();
                            req.partnerId = entity.getPartnerid();
                            req.prepayId = entity.getPrepayid();
                            req.nonceStr = entity.getNoncestr();
                            req.timeStamp = entity.getTimestamp() + "";
                            req.packageValue = "Sign=WXPay";
                            req.sign = entity.getSign();
                            // The result returns through the IWXAPIEventHandler callback, onResp,
                            // not through this method.
                            api.sendReq(req);

                        } else {
                            ToastUtils.showShort("请先安装微信在执行此操作");
                        }

                    }

                } else {
                    ToastUtils.showShort(request.getMessage());

                    dismissDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");


                } else if (throwable instanceof ConnectException) {


                } else if (throwable instanceof UnknownHostException) {

                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }

    /**
     * Loads VIP plans and marks only the first as selected, so the dialog opens with plan 0
     * chosen; an empty list skips the loop and the dialog receives it empty.
     */
    private void vipPrices() {


        Map<String, String> params = new HashMap<>();

        usePresenter.vipCard(params, new Consumer<BaseResponse<List<VipPricesEntity>>>() {
            @Override
            public void accept(BaseResponse<List<VipPricesEntity>> request) {
                if (request.getCode() == 0) {
                    List<VipPricesEntity> listBean = request.getData();
                    for (int i = 0; i < listBean.size(); i++) {
                        if (i == 0) {
                            listBean.get(i).setSlect(true);
                        } else {
                            listBean.get(i).setSlect(false);
                        }
                    }

                    //支付页面
                    OpenVipDialog openVipDialog = new OpenVipDialog(getActivity());
                    int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                    // aboutEntity is null here if aboutInit has not yet succeeded.
                    openVipDialog.initView(screenWidth, listBean, aboutEntity);
                    openVipDialog.showDialog();

                    // The chosen plan's id and price go to getPay with order type "HY" and the pay
                    // method the dialog reports.
                    openVipDialog.setOnItemClickListener(new OpenVipDialog.OnClickListener() {
                        @Override
                        public void onItemClick(VipPricesEntity entity, int type) {
                            //传递参数 发起支付
                            getPay(entity.getId() + "", entity.getPrice(), "HY", type);
                        }
                    });


                    // Opens the agreement: it fetches the xieyi entry with id "5" and shows its
                    // title and content in BaseWebViewActivity.
                    openVipDialog.setOnOnLookXieYiClickListener(new OpenVipDialog.OnLookXieYiClickListener() {
                        @Override
                        public void onItemClick() {


                            Map<String, String> params = new HashMap<>();
                            params.put("id", "5");

                            usePresenter.xieyi(params, new Consumer<BaseResponse<XieYiEntity>>() {
                                @Override
                                public void accept(BaseResponse<XieYiEntity> request) {
                                    if (request.getCode() == 0) {
                                        String xieyi = request.getData().getContent();
                                        String title = request.getData().getTitle();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", title);
                                        bundle.putString("content", xieyi);
                                        ActivityUtils.startActivity(bundle, getActivity(), BaseWebViewActivity.class);

                                        dismissDialog();
                                    } else {
                                        ToastUtils.showShort(request.getMessage());

                                        dismissDialog();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    dismissDialog();
                                    if (throwable instanceof SocketTimeoutException) {
                                        ToastUtils.showShort("网络请求超时");


                                    } else if (throwable instanceof ConnectException) {


                                    } else if (throwable instanceof UnknownHostException) {

                                        ToastUtils.showShort("当前网络不可用，请稍后再试。");


                                    }
                                    Log.i("TAG", "ssss" + throwable.getMessage());
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.showShort(request.getMessage());

                    dismissDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");


                } else if (throwable instanceof ConnectException) {


                } else if (throwable instanceof UnknownHostException) {

                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }


    /**
     * Stores the about data for the VIP dialog; it is called on setup and again on every refresh.
     */
    private void aboutInit() {
        Map<String, String> params = new HashMap<>();

        usePresenter.aboutXsms(params, new Consumer<BaseResponse<AboutEntity>>() {
            @Override
            public void accept(BaseResponse<AboutEntity> request) {
                if (request.getCode() == 0) {

                    aboutEntity = request.getData();
                    dismissDialog();
                } else {
                    ToastUtils.showShort(request.getMessage());

                    dismissDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");


                } else if (throwable instanceof ConnectException) {


                } else if (throwable instanceof UnknownHostException) {

                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });

    }


    /**
     * Returns true when some installed activity can handle an alipays: URI, found by resolving an
     * ACTION_VIEW intent through the package manager.
     */
    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getActivity().getPackageManager());
        return componentName != null;
    }

    /**
     * Requests the page in pageNum and appends it to allList. Each page-0 request takes a new
     * listVersion and later pages reuse the current one, so the version check drops replies that
     * belong to a list cleared since.
     */
    private void initData() {
        //首页
        Map<String, String> params = new HashMap<>();
        params.put("page", pageNum + "");
        final int version = pageNum == 0 ? ++listVersion : listVersion;
        usePresenter.memberList(params, new Consumer<BaseResponse<HomeListEntity>>() {
            @Override
            public void accept(BaseResponse<HomeListEntity> request) {

                if (version != listVersion) return;
                if (request.getCode() == 0) {
                    List<HomeListEntity.ListBean> listBeans = request.getData().getList();

                    // Appends rather than replaces, then hands the same list back to the adapter
                    // and redraws all rows.
                    allList.addAll(listBeans);
                    home2PageAdapter.setNewData(allList);
                    home2PageAdapter.notifyDataSetChanged();

                    dismissDialog();
                } else {
                    // A 401 reply returns at once: no toast, no page rollback and no
                    // dismissDialog.
                    if (request.getCode() == 401) {
                        return;
                    }
                    // Steps back so the next load-more asks for the same page again. Example:
                    // loading page 3 fails, pageNum returns to 2, and the next load-more asks for
                    // 3 again.
                    if (pageNum > 0) pageNum--;
                    ToastUtils.showShort(request.getMessage());

                    dismissDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Lowers the page as the error-code branch does, so a network failure can also be
                // retried with load-more.
                if (pageNum > 0) pageNum--;
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");


                } else if (throwable instanceof ConnectException) {


                } else if (throwable instanceof UnknownHostException) {

                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }

    /**
     * Toggles a like on an image; status true in the reply means liked. The row at position in the
     * adapter's data is updated to match, and the whole list is then redrawn.
     */
    private void Zan(int id, int position) {

        //点赞
        Map<String, String> params = new HashMap<>();
        params.put("member_image_id", id + "");
        usePresenter.memberImageZan(params, new Consumer<BaseResponse<GuanzhuEntity>>() {
            @Override
            public void accept(BaseResponse<GuanzhuEntity> request) {
                if (request.getCode() == 0) {

                    if (request.getData().isStatus()) {
                        ToastUtils.showShort("已点赞");

                    } else {
                        ToastUtils.showShort("取消点赞");
                    }
                    // Writes the new like state into the adapter's own list at the clicked
                    // position, which assumes the list has not been cleared or reordered since the
                    // click.
                    List<HomeListEntity.ListBean> recommendBeans = home2PageAdapter.getData();
                    recommendBeans.get(position).setMember_image_zan(request.getData().isStatus());
                    home2PageAdapter.setNewData(recommendBeans);
                    home2PageAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort(request.getMessage());

                    dismissDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");


                } else if (throwable instanceof ConnectException) {


                } else if (throwable instanceof UnknownHostException) {

                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });

    }

    /**
     * Toggles following a member; the reply's status becomes is_guanzhu for that row, and only
     * that row is redrawn through notifyItemChanged.
     */
    private void follow(int id, int position) {

        //关注
        Map<String, String> params = new HashMap<>();
        params.put("to_mid", id + "");
        usePresenter.memberLoveGuanzhu(params, new Consumer<BaseResponse<GuanzhuEntity>>() {
            @Override
            public void accept(BaseResponse<GuanzhuEntity> request) {
                if (request.getCode() == 0) {
                    if (request.getData().isStatus()) {

                        ToastUtils.showShort("已关注");

                    } else {
                        ToastUtils.showShort("已取消");

                    }

                    allList.get(position).setIs_guanzhu(request.getData().isStatus());
                    home2PageAdapter.setNewData(allList);
                    home2PageAdapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showShort(request.getMessage());

                    dismissDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");


                } else if (throwable instanceof ConnectException) {


                } else if (throwable instanceof UnknownHostException) {

                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });

    }

    /**
     * Gives giftNum of gift giftid to member id. A reply with code 0 shows nothing; any other code
     * opens the recharge prompt and also toasts the server message.
     */
    private void sendGift(int id, String giftid, String giftNum) {

        //送礼物
        Map<String, String> params = new HashMap<>();
        params.put("to_mid", id + "");
        params.put("gift_id", giftid);
        params.put("num", giftNum);

        usePresenter.giveGift(params, new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse request) {

                if (request.getCode() != 0) {
                    // Confirming opens RechageActivity and cancelling only closes the dialog.
                    new AlertDialogUtil()
                            .show(getActivity(), "温馨提示", "当前余额不足,是否区充值".toString(),
                                    "充值",
                                    dialog -> {
                                        ActivityUtils.startActivity(getActivity(),
                                                RechageActivity.class);

                                    }, dialog -> {
                                    });


                    ToastUtils.showShort(request.getMessage());

                    dismissDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissDialog();
                if (throwable instanceof SocketTimeoutException) {
                    ToastUtils.showShort("网络请求超时");

                } else if (throwable instanceof ConnectException) {

                } else if (throwable instanceof UnknownHostException) {

                    ToastUtils.showShort("当前网络不可用，请稍后再试。");


                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            }
        });
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // Casts the host activity, so the fragment must be hosted by an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    /**
     * Nothing is done with requests coming from WeChat.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }


    /**
     * Set in initDatas; getPay sends WeChat pay requests through it.
     */
    private IWXAPI api;


    /**
     * Any WeChat pay response closes the host activity, whatever its error code.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            getActivity().finish();
        }
    }

    /**
     * The what value for Alipay result messages; handleMessage acts on no other value.
     */
    private int SDK_PAY_FLAG = 111;

    /**
     * Created without a Looper on the thread that builds the fragment, so results from the pay
     * thread are handled there, where toasts can be shown.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                Set<String> keys = payResult.keySet();
                // Goes through every key of the result map: a non-empty memo is shown as a toast,
                // and a non-empty result is parsed as JSON.
                for (String key : keys) {
                    String value = payResult.get(key);


                    if (key.equals("memo") && !TextUtils.isEmpty(value.toString())) {
                        ToastUtils.showShort(value + "");
                    }
                    if (key.equals("result") && !TextUtils.isEmpty(value.toString())) {

                        // Parses the result JSON with Gson; a purchase toast appears only when the
                        // nested response message equals "Success" exactly.
                        AlipayBean bean = new Gson().fromJson(value.toString(), AlipayBean.class);
                        if (bean.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                            ToastUtils.showShort("购买成功");

                        }

                    }
                    // Logs every key and value, including those that trigger no toast.
                    Log.i("TAG", "key=" + key + " value=" + value);
                }

            }
        }

        ;
    };


}
