/*
 * Shows a paged two-column grid of member profiles and lets the user open a profile, view or like
 * a photo, follow, send a gift, or message someone. initDatas binds the adapter to allList and
 * requests the first page plus the about info. configViews wires pull-to-refresh and load-more,
 * which drive pageNum and listVersion, and sets up the item and child click handlers. onResume
 * reloads the balance (glad) and the gift list that the gift dialog needs. A non-VIP who taps
 * message goes through vipPrices, then OpenVipDialog, then getPay, which creates an order and
 * hands it to Alipay on a worker thread (the result comes back through handler) or to WeChat
 * through api.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.example.marry.adapter.HomePageAdapter;
import com.example.marry.base.BaseFragment;
import com.example.marry.dialog.ErrorLoginDialog;
import com.example.marry.dialog.OpenVipDialog;
import com.example.marry.dialog.SendGitfDialog;
import com.example.marry.entity.AboutEntity;
import com.example.marry.entity.AlipayBean;
import com.example.marry.entity.AlipayinfoEntity;
import com.example.marry.entity.GiftListEntity;
import com.example.marry.entity.HomeListEntity;
import com.example.marry.entity.MemberInfoEntity;
import com.example.marry.entity.VipPricesEntity;
import com.example.marry.event.RefrenshEvent;
import com.example.marry.event.UnloginEvent;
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
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntraiTyFragment extends BaseFragment implements IWXAPIEventHandler {
    UsePresenter usePresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Static, so every instance of this class shares it. setUserVisibleHint writes it and
     * refrenshEvents reads it, so a RefrenshEvent refreshes the list only while this page is the
     * visible one.
     */
    public static boolean isRefreh = true;
    private CustomLayoutManager mLayoutManager;
    /**
     * Zero-based page index sent as "page". Load-more raises it before the request, and a failed
     * request lowers it again so the same page is asked for next time.
     */
    private int pageNum = 0;
    /** Raised by each first-page request, so a reply to a list that was cleared since is dropped. */
    private int listVersion = 0;
    /**
     * Handed to the adapter in its constructor and on every setNewData. The click handlers index
     * into it by adapter position, so it must stay in step with what the grid shows.
     */
    private List<HomeListEntity.ListBean> allList = new ArrayList<>();
    private HomePageAdapter homePageAdapter;
    private IWXAPI api;
    /**
     * Filled by getMoney and passed to SendGitfDialog. It stays null until the first gift-list
     * reply arrives.
     */
    private List<GiftListEntity> giftList;
    /**
     * Balance text from the wallet reply, shown in the gift dialog. It is an empty string until
     * getMoney's wallet request succeeds.
     */
    private String glad = "";

    /**
     * autoRefresh fires the onRefresh listener set in configViews, so this needs the views bound
     * and configViews already run.
     */
    public void setIsRefreh() {

        smartRefreshLayout.autoRefresh();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so refrenshEvents receives RefrenshEvent posts
        // only during the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Marks the page visible for refrenshEvents and selects tab 0 through HomeFragment's
        // static helper.
        if (isVisibleToUser) {
            isRefreh = true;
            HomeFragment.mFragmentContainerHelper.handlePageSelected(0);
        } else {
            isRefreh = false;
        }
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public int getLayoutResId() {

        return R.layout.fragment_intrai_ty;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void initDatas() {
        mLayoutManager = new CustomLayoutManager(getActivity(), RecyclerView.VERTICAL, false);


        homePageAdapter = new HomePageAdapter(R.layout.item_home_page_new_view, allList);
        recyclerView.setAdapter(homePageAdapter);
        // The view lays out items in a grid of two spans.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The hosting activity's launch intent is passed to handleIntent, so a WeChat request or
        // response carried in that intent reaches onReq or onResp below.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.handleIntent(getActivity().getIntent(), this);
        // The presenter has to exist before initData, aboutInit and any click handler, because all
        // of them send requests through it.
        usePresenter = new UsePresenter(this);
        initData();
        aboutInit();
    }

    /**
     * Stores the about info in aboutEntity, which vipPrices later passes to OpenVipDialog. The
     * field stays null until this reply succeeds.
     */
    private void aboutInit() {
        Map<String, String> params = new HashMap<>();

        usePresenter.aboutXsms(params, request -> {
            if (request.getCode() == 0) {
                aboutEntity = request.getData();

                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // Timeouts and unknown hosts show a toast, a ConnectException shows nothing, and every
            // failure is logged. The other request handlers in this class follow the same pattern.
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
     * Sends two independent requests that share one params map with status "0". The wallet reply
     * sets glad, the gift reply sets giftList, and they may finish in either order.
     */
    private void getMoney() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "0");
        usePresenter.myWallet(params, request -> {
            if (request.getCode() == 0) {


                glad = request.getData().getXibiinfo().getGlad();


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


        usePresenter.giftList(params, request -> {
            if (request.getCode() == 0) {
                giftList = request.getData();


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

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the balance and gift list are reloaded each time the fragment
        // comes back to the foreground.
        getMoney();
    }

    private void initData() {

        // Each call appends one page to allList. Only refresh clears it, and a reply to a request
        // made before the last refresh is dropped.
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + pageNum);
        // A first-page request raises listVersion, while a later page reuses the current value.
        // Example: refresh A gets version 1, then refresh B gets version 2. When A's reply
        // arrives, 1 is not 2, so it is ignored. A load-more sent after B captures 2 and is kept.
        final int version = pageNum == 0 ? ++listVersion : listVersion;
        usePresenter.cityMemberlist(params, request -> {
            // This check comes first, so a stale reply neither appends rows nor rolls back
            // pageNum.
            if (version != listVersion) return;
            if (request.getCode() == 0) {
                List<HomeListEntity.ListBean> list = request.getData().getList();

                allList.addAll(list);
                homePageAdapter.setNewData(allList);
                // Checked after appending, so the empty view appears only when the whole list is
                // empty, for example when page 0 returns no items.
                if (allList.size() == 0) {
                    homePageAdapter.setEmptyView(Util.getView(getActivity(), R.layout.empt_no_data));
                }
                homePageAdapter.notifyDataSetChanged();
                dismissDialog();
            } else if (request.getCode() == 401) {
                // Posted as sticky, so subscribers that register later still receive the
                // logged-out event. The login-error dialog is sized to the screen width.
                EventBus.getDefault().postSticky(new UnloginEvent());
                errorLoginDialog=new ErrorLoginDialog(getActivity());
                int widthPixels = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                errorLoginDialog.initView(widthPixels);
                errorLoginDialog.showDialog();
                errorLoginDialog.setOnItemClickListener(new ErrorLoginDialog.OnClickListener() {
                    @Override
                    public void onItemClick() {

                        errorLoginDialog.dissDialog();
                    }
                });
            } else {
                // Rolls the page back so the next load-more asks for the same page. Example: page
                // 3 fails, pageNum goes back to 2, and the next load-more requests 3 again. The
                // guard keeps the first page at 0.
                if (pageNum > 0) pageNum--;
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            if (pageNum > 0) pageNum--;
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
    public void configViews() {

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The indicator is closed at once, before any data arrives. The next page then
                // appears whenever its reply comes in.
                refreshLayout.finishLoadMore();
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 0 and clears the list, with a notify so the grid empties right
                // away. initData then raises listVersion, which makes any reply still pending for
                // the old list stale.
                refreshLayout.finishRefresh();
                pageNum = 0;
                allList.clear();
                homePageAdapter.notifyDataSetChanged();
                initData();

            }
        });
        homePageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The member id is sent as a string under "userId" for PersonDataActivity.
                bundle.putString("userId", "" + allList.get(position).getId());
                ActivityUtils.startActivity(bundle, getActivity(), PersonDataActivity.class);
            }
        });
        homePageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rel_send_message:
                        Map<String, String> params = new HashMap<>();
                        // Fetches the current user's member info first. A VIP opens a private
                        // conversation with the tapped member, keyed by the member id. Anyone else
                        // is shown the VIP offer. The position captured at tap time is used to
                        // read allList when the reply arrives.
                        usePresenter.memberinfo(params, request -> {
                            if (request.getCode() == 0) {
                                MemberInfoEntity.MemberinfoBean memberinfo = request.getData().getMemberinfo();
                                dismissDialog();
                                if (memberinfo.isIs_vip()) {
                                    int mUserId = allList.get(position).getId();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", allList.get(position).getNickname());
                                    bundle.putString("targetId", "" + allList.get(position).getId());
                                    RouteUtils.routeToConversationActivity(getActivity(),
                                            Conversation.ConversationType.PRIVATE, "" + mUserId, bundle);

                                } else {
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
                        });
                        break;
                    case R.id.rel_send_gif://送礼

                        // The tapped member's image is shown in the dialog, together with the
                        // latest giftList and glad loaded in getMoney.
                        String pictureFile = allList.get(position).getImage();

                        SendGitfDialog sendGitfDialog = new SendGitfDialog(getActivity());
                        int mScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                        sendGitfDialog.initView(mScreenWidth, giftList, pictureFile, glad);


                        sendGitfDialog.showDialog();
                        sendGitfDialog.setOnItemClickListener(new SendGitfDialog.OnClickListener() {
                            @Override
                            public void onItemClick(String giftid, String giftNum) {
                                // The dialog hands back the chosen gift id and count as strings,
                                // and they are sent to the tapped member.
                                sendGift(allList.get(position).getId(), giftid, giftNum);
                            }
                        });


                        break;
                    case R.id.iv_show:
                        List<String> list = new ArrayList<>();
                        list.add(allList.get(position).getImage());
                        // Opens a viewer on the member's single image, starting at index 0, with
                        // saving turned off.
                        PhotoUtil.browser(getActivity())
                                .setBigImageUrls(list)
                                .setSaveImage(false)
                                .setPosition(0)
                                .setOnPhotoSaveCallback(new OnPhotoSaveCallback() {
                                    @Override
                                    public void onSaveImageResult(String localFilePath) {

                                    }
                                })
                                .build();
                        break;
                    case R.id.iv_zan:///点赞
                        // Likes the member's image by its image id, not by the member id.
                        Zan(allList.get(position).getMember_image_id(), position);
                        break;
                    case R.id.line_rst://关注
                    case R.id.tv_xrst:
                        // Both child views lead to the same follow request.
                        follow(allList.get(position).getId(), position);
                        break;
                }
            }
        });

    }

    private AboutEntity aboutEntity;

    /**
     * Loads the VIP price cards and shows OpenVipDialog with them and the about info. A price
     * choice goes to getPay, and the agreement link loads agreement id "5" into
     * BaseWebViewActivity.
     */
    private void vipPrices() {
        Map<String, String> params = new HashMap<>();
        usePresenter.vipCard(params, request -> {
            if (request.getCode() == 0) {
                List<VipPricesEntity> vipPricesEntities = request.getData();
                // Marks the first card selected and all others unselected, so the dialog opens
                // with the first price chosen. An empty list leaves nothing selected.
                for (int i = 0; i < vipPricesEntities.size(); i++) {
                    if (i == 0) {
                        vipPricesEntities.get(i).setSlect(true);
                    } else {
                        vipPricesEntities.get(i).setSlect(false);
                    }
                }
                OpenVipDialog openVipDialog = new OpenVipDialog(getActivity());
                int mScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                openVipDialog.initView(mScreenWidth, vipPricesEntities, aboutEntity);
                openVipDialog.showDialog();
                openVipDialog.setOnItemClickListener(new OpenVipDialog.OnClickListener() {
                    @Override
                    public void onItemClick(VipPricesEntity qianXianEntity, int position) {
                        // The dialog's position becomes getPay's payment switch, where 1 means
                        // Alipay and any other value means WeChat.
                        getPay(qianXianEntity.getId() + "", qianXianEntity.getPrice(), position);
                    }
                });
                openVipDialog.setOnOnLookXieYiClickListener(new OpenVipDialog.OnLookXieYiClickListener() {
                    @Override
                    public void onItemClick() {
                        Map<String, String> params = new HashMap<>();
                        params.put("id", "5");
                        usePresenter.xieyi(params, request -> {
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
     * On success, the like flag is set from the server's returned status rather than forced to
     * true. The adapter's own data list is then rebound and fully redrawn.
     */
    private void Zan(int member_image_id, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("member_image_id", member_image_id + "");
        usePresenter.memberImageZan(params, request -> {
            if (request.getCode() == 0) {
                ToastUtils.showShort("已点赞");
                List<HomeListEntity.ListBean> data = homePageAdapter.getData();
                data.get(position).setMember_image_zan(request.getData().isStatus());
                homePageAdapter.setNewData(data);
                homePageAdapter.notifyDataSetChanged();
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

    ErrorLoginDialog errorLoginDialog;
    /**
     * Sets the follow flag from the server's returned status. Only the tapped row is redrawn
     * through notifyItemChanged.
     */
    private void follow(int userId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("to_mid", userId + "");
        usePresenter.memberLoveGuanzhu(params, request -> {
            if (request.getCode() == 0) {
                ToastUtils.showShort("已关注");


                allList.get(position).setIs_guanzhu(request.getData().isStatus());
                homePageAdapter.setNewData(allList);
                homePageAdapter.notifyItemChanged(position);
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
     * A success reply (code 0) shows nothing. Any other code opens a prompt whose confirm button
     * starts RechageActivity, and also toasts the server message.
     */
    private void sendGift(int user_id, String giftid, String giftNum) {
        Map<String, String> params = new HashMap<>();
        params.put("to_mid", user_id + "");
        params.put("gift_id", giftid);
        params.put("num", giftNum);
        usePresenter.giveGift(params, request -> {
            if (request.getCode() != 0) {
                new AlertDialogUtil().show(getActivity(), "温馨提示", "当前余额不足,是否区充值", "充值", sure -> {
                    ActivityUtils.startActivity(getActivity(), RechageActivity.class);

                }, can -> {

                });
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

    @Subscribe
    public void refrenshEvents(RefrenshEvent refrenshEvent) {
        if (isRefreh) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Message code that tags the Alipay result sent from the pay thread, so handleMessage can tell
     * it apart.
     */
    int SDK_PAY_FLAG = 111;

    /**
     * Creates a membership order (type "HY", quantity 1) for the chosen price card. The pay_type
     * is "alipay" when postions is 1 and "wxpay" otherwise, and the same switch later picks the
     * payment SDK for the server's reply.
     */
    final void getPay(String id, String PriceId, int postions) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "HY");
        params.put("num", "1");
        params.put("id", id + "");
        if (postions == 1) {
            params.put("pay_type", "alipay");
        } else {
            params.put("pay_type", "wxpay");
        }
        params.put("price", PriceId+ "");

        usePresenter.makeOrder(params, request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                if (postions == 1) {
                    // Checks that the Alipay app package is installed. payV2 blocks until the
                    // payment ends, so it runs on a new thread, and its result map is posted to
                    // handler to be processed where the handler was created.
                    if (Util.checkApkExist(getActivity(), "com.eg.android.AlipayGphone")) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
                                // The second argument asks the SDK to show its loading indicator
                                // while it works.
                                Map<String, String> result = alipay.payV2(request.getData().getAlipayinfo(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtils.showShort("请先安装支付宝在执行此操作");
                    }
                } else {
                    if (Util.checkApkExist(getActivity(), "com.tencent.mm")) {
                        // Copies the server's prepay fields into a PayReq. The timestamp is turned
                        // into a string, and packageValue is the fixed "Sign=WXPay". sendReq then
                        // hands the request to the WeChat app.
                        AlipayinfoEntity.WxpayinfoBean wxpayinfo = request.getData().getWxpayinfo();
                        PayReq request2 = new PayReq();
                        request2.appId = wxpayinfo.getAppid();
                        request2.partnerId = wxpayinfo.getPartnerid();
                        request2.prepayId = wxpayinfo.getPrepayid();
                        request2.nonceStr = wxpayinfo.getNoncestr();
                        request2.timeStamp = wxpayinfo.getTimestamp() + "";
                        request2.packageValue = "Sign=WXPay";
                        request2.sign = wxpayinfo.getSign();
                        api.sendReq(request2);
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
     * Returns true when some installed activity can handle the "alipays" URI scheme, resolved
     * through the package manager.
     */
    public boolean checkAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getActivity().getPackageManager());
        return componentName != null;
    }

    @Override
    public void addDisposable(Disposable subscription) {

    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment. The Alipay result map is handled there instead of on the pay thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, String> map = (Map) msg.obj;
                //循环遍历map
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // A non-empty "memo" entry is shown as a toast.
                    if (key.equals("memo") && !TextUtils.isEmpty(value.toString())) {
                        ToastUtils.showShort("" + value);
                    }
                    // A non-empty "result" entry is parsed from JSON into AlipayBean, and a
                    // success toast is shown only when the nested response message equals
                    // "Success".
                    if (key.equals("result") && !TextUtils.isEmpty(value.toString())) {
                        Gson gson = new Gson();
                        AlipayBean af = gson.fromJson(value.toString(), AlipayBean.class);
                        if (af.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                            ToastUtils.showShort("购买成功");
                        }
                    }
                    Log.i("TAG", "key=" + key + " value=" + value);
                }
            }
        }
    };

    @Override
    public AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5 为微信支付结果回调
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Finishes the hosting activity for any pay response, whatever its error code.
            getActivity().finish();
        }
    }

}
