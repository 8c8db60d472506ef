/*
 * Shows a paged list of members in rows of up to four cells. From each cell the user can open a
 * profile, like a photo, follow, send a gift or start a chat. initData loads pages through
 * UsePresenter into allList and regroups them into rows for HomeNewPageAdapter; pageNum,
 * listVersion and allList are shared between the refresh listener and the reply callbacks. A chat
 * is only opened for VIP members; otherwise vipPrices opens OpenVipDialog, and getPay creates an
 * order. For Alipay, the result comes back to handler from a worker thread; for WeChat Pay, it
 * comes back to onResp. initDatas must run before configViews, and the EventBus registration made
 * in onCreate is undone in onDestroy.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.activity.BaseWebViewActivity;
import com.example.marry.activity.PersonDataActivity;
import com.example.marry.activity.RechageActivity;
import com.example.marry.adapter.HomeNewPageAdapter;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IWXAPIEventHandler so that the intent passed to api.handleIntent in initDatas is
 * dispatched to onReq and onResp below.
 */
public class IntraiTyNewFragment extends BaseFragment implements IWXAPIEventHandler {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    UsePresenter usePresenter;
    private HomeNewPageAdapter homeNewPageAdapter;
    /**
     * Zero-based page index, sent as the "page" parameter. Load-more raises it before the request
     * and refresh resets it to 0; a failed request lowers it again, so the next load-more asks for
     * the same page.
     */
    private int pageNum=0;
    /** Raised by each first-page request, so a reply to a list that was cleared since is dropped. */
    private int listVersion=0;
    /**
     * Every member fetched since the last refresh, across all pages; each reply appends to it and
     * the rows are rebuilt from the whole list.
     */
    private List<HomeListEntity.ListBean> allList=new ArrayList<>();
    /**
     * Row list given to the adapter at construction and again when there are no members, so the
     * empty view is shown over it.
     */
    private List<List<HomeListEntity.ListBean>>  newAllList=new ArrayList<>();
    private CustomLayoutManager mLayoutManager;
    /**
     * Gift catalogue from the latest getMoney call; it stays null until the first reply arrives
     * and is passed to every gift dialog as-is.
     */
    private List<GiftListEntity> giftList;
    /**
     * Photo URL of the member whose gift button was last tapped; it is handed to SendGitfDialog.
     */
    private String image;
    /**
     * Balance text from the wallet reply in getMoney, shown in the gift dialog.
     */
    private String glad="";
    /**
     * Tag for the Message posted from the Alipay worker thread; handler only reacts to messages
     * with this what value.
     */
    int SDK_PAY_FLAG = 111;
    /**
     * Created in initDatas and used by getPay to send the WeChat payment request.
     */
    private IWXAPI api;
    /**
     * Reply of aboutInit, passed to OpenVipDialog; it is null until that request succeeds.
     */
    private AboutEntity aboutEntity;


    /**
     * Dialog shown when the member list request returns 401; it is kept in a field so its click
     * listener can close it.
     */
    ErrorLoginDialog errorLoginDialog;
    /**
     * Static, so it is shared by every instance of this fragment; refrenshEvents reloads the list
     * only while it is true, and setUserVisibleHint keeps it in step with visibility.
     */
    public static boolean   isRefreh=true;

    /**
     * Calls the refresh layout's autoRefresh, which ends in the onRefresh listener set in
     * configViews, so the list restarts from page 0.
     */
    public void    setIsRefreh(){
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Registers with EventBus so refrenshEvents receives RefrenshEvent posts; onDestroy removes
     * the registration, so the bus does not keep hold of a destroyed fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Tracks whether this page is the visible one. When it becomes visible, it also marks index 1
     * as selected in HomeFragment's shared mFragmentContainerHelper.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isRefreh=true;
            HomeFragment.mFragmentContainerHelper.handlePageSelected(1);
        }else{
            isRefreh=false;
        }
    }

    /**
     * Builds the list views and starts the first loads. configViews uses homeNewPageAdapter, so it
     * depends on the adapter created here. The adapter starts on newAllList, which is empty until
     * initData replaces the rows.
     */
    @Override
    public void initDatas() {
        mLayoutManager = new CustomLayoutManager(getActivity(), CustomLayoutManager.VERTICAL,false);
        homeNewPageAdapter=new HomeNewPageAdapter(R.layout.item_home_page_new2_view,newAllList);
        recyclerView.setAdapter(homeNewPageAdapter);
        recyclerView.setLayoutManager(mLayoutManager);


        // The API object is created from the host activity's context. Later, getPay calls sendReq
        // on it to open WeChat Pay.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        // Hands the host activity's starting intent to the WeChat SDK, which calls onReq or onResp
        // on this fragment if the intent carries a WeChat callback.
        api.handleIntent(getActivity().getIntent(), this);
        usePresenter=new UsePresenter(this);
        // The presenter must exist before initData and aboutInit, because both issue their
        // requests through it.
        initData();
        aboutInit();
    }
    /**
     * Fetches the data OpenVipDialog needs and stores it in aboutEntity. An error code from the
     * server only shows its message; aboutEntity keeps its previous value.
     */
    private void aboutInit() {
        Map<String, String> map = new HashMap<>();
        usePresenter.aboutXsms(map, request -> {
            if (request.getCode()==0){
                aboutEntity = request.getData();
                dismissDialog();
            }else{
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
     * Runs two independent requests with the same parameter map: one reloads the wallet balance
     * into glad, the other reloads the gift catalogue into giftList. Neither waits for the other.
     * The gift dialog uses whatever values have arrived by the time it opens.
     */
    private void getMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("status","0");
        usePresenter.myWallet(map, request -> {
            if (request.getCode()==0){
                glad = request.getData().getXibiinfo().getGlad();
            }else{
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

        // The giftList request reuses the map built for the wallet, so it also carries status=0.
        usePresenter.giftList(map, request -> {
            if (request.getCode()==0){
                giftList = request.getData();
            }else{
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
     * Reloads the balance and gifts each time the fragment resumes, so a recharge made in another
     * screen shows up in the next gift dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMoney();
    }

    /**
     * Requests page pageNum and rebuilds all rows from allList. Page 0 starts a new list version.
     * A reply is applied only if no newer page-0 request has begun since this one was sent.
     */
    private void  initData(){
        Map<String, String> map = new HashMap<>();
        map.put("page",""+pageNum);
        // For example, load-more sends page 2 with version 1. A pull-to-refresh then clears
        // allList and raises the version to 2, so the late page-2 reply hits the check below and
        // returns without touching the new list.
        final int version = pageNum==0 ? ++listVersion : listVersion;
        usePresenter.cityMemberlist(map, request -> {
            if (version!=listVersion) return;
            if (request.getCode()==0){
                List<HomeListEntity.ListBean> list = request.getData().getList();
                // Pages are appended, not replaced, so allList holds every member from page 0 to
                // pageNum.
                allList.addAll(list);
                // An empty page means the server has no more members; from then on the layout
                // stops offering load-more.
                if (list.size()==0){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Only when no member has been fetched at all does the empty-state view replace
                // the rows.
                if (allList.size()==0){
                    homeNewPageAdapter.setNewData(newAllList);
                    homeNewPageAdapter.setEmptyView(Util.getView(getActivity(),R.layout.empt_no_data));
                    homeNewPageAdapter.notifyDataSetChanged();
                }else{
                    // A first page with one to three members goes into a single row, so those
                    // members sit side by side in one item.
                    if (pageNum==0&&allList.size()<4){
                        List<List<HomeListEntity.ListBean>>  singleRowList=new ArrayList<>();
                        singleRowList.add(new ArrayList<>(allList));
                        homeNewPageAdapter.setNewData(singleRowList);
                        homeNewPageAdapter.notifyDataSetChanged();
                    }else{
                        // Rows are formed by dividing the total count by 4, rounded up, so every
                        // row holds at most four members. For example, 10 members give rows of 4,
                        // 3 and 3. The click handlers read indices 0 to 3 of a row.
                        List<List<HomeListEntity.ListBean>>  lastAllList=averageAssign(allList,(allList.size()+3)/4);
                        if (lastAllList.size()>0){
                            homeNewPageAdapter.setNewData(lastAllList);
                            homeNewPageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (request.getCode()==401) {
                // On 401 a sticky UnloginEvent is posted, so later subscribers still receive it. A
                // dialog as wide as the screen is then shown, and its button only closes it.
                EventBus.getDefault().postSticky(new UnloginEvent());
                errorLoginDialog = new ErrorLoginDialog(getActivity());
                int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                errorLoginDialog.initView(width);
                errorLoginDialog.showDialog();
                errorLoginDialog.setOnItemClickListener(new ErrorLoginDialog.OnClickListener() {
                    @Override
                    public void onItemClick() {
                        errorLoginDialog.dissDialog();
                    }
                });
            } else{
                // A rejected page is not counted, so the next load-more asks for the same page
                // number again.
                if (pageNum>0) pageNum--;
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            // Network failures undo the pageNum increment in the same way, so the failed page is
            // retried by the next load-more.
            if (pageNum>0) pageNum--;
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
     * Splits source into n consecutive groups whose sizes differ by at most one, with the larger
     * groups first. n must be at least 1, because it is used as a divisor. If n is larger than
     * source, the trailing groups are empty.
     */
    public  List<List<HomeListEntity.ListBean>> averageAssign(List<HomeListEntity.ListBean> source, int n){
        List<List<HomeListEntity.ListBean>>  result=new ArrayList<>();
        int remainder=source.size()%n;  //(先计算出余数)
        int quotient=source.size()/n;  //然后是商
        int offset=0;
        //偏移量
        for(int i=0;i<n;i++){
            List<HomeListEntity.ListBean> value=null;
            // The first remainder groups take one extra element, and offset counts how many such
            // extra elements came before, so later groups start after them. For example, 7 items
            // into n=2 gives quotient 3 and remainder 1, so the groups are indices 0 to 3 and 4 to
            // 6.
            if(remainder>0){
                value=new ArrayList<>(source.subList(i*quotient+offset, (i+1)*quotient+offset+1));
                remainder--;
                offset++;
            }else{
                // Once the extra elements are used up, each group holds exactly quotient items,
                // starting right after the previous group.
                value=new ArrayList<>(source.subList(i*quotient+offset, (i+1)*quotient+offset));
            }
            // The groups are copies, not subList views over source, so rows already handed out
            // stay valid when source is cleared or added to.
            result.add(value);
        }
        return result;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intrai_ty;
    }

    @Override
    protected void lazyLoad() {

    }
    /**
     * Wires pull-to-refresh, load-more and every clickable child of a row. Each child id names one
     * of the four cells in the row at position.
     */
    @Override
    public void configViews() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The loading indicator is closed at once, without waiting for the reply. The
                // request itself runs in the background, and its reply rebuilds the rows.
                refreshlayout.finishLoadMore();
                pageNum=pageNum+1;
                initData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
                // Refresh goes back to page 0 and empties allList before requesting. Page 0 also
                // raises listVersion, so any reply still pending for the old list is dropped.
                pageNum=0;
                allList.clear();
                initData();
            }
        });
        homeNewPageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the row index in the adapter. The digit at the end of each id picks
                // the cell in that row: an id with no digit means cell 0, and ids ending in 2, 3
                // and 4 mean cells 1, 2 and 3.
                List<List<HomeListEntity.ListBean>> data = homeNewPageAdapter.getData();
                Map<String, String> map = new HashMap<>();
                switch (view.getId()){
                    // Opens the member's profile, passing the member id as the "userId" string
                    // extra.
                    case R.id.iv_show:
                        Bundle bundle = new Bundle();
                        bundle.putString("userId",""+data.get(position).get(0).getId());
                        ActivityUtils.startActivity(bundle,getActivity(), PersonDataActivity.class);
                        break;
                    case R.id.iv_show2:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("userId",""+data.get(position).get(1).getId());
                        ActivityUtils.startActivity(bundle2,getActivity(), PersonDataActivity.class);
                        break;
                    case R.id.iv_show3:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("userId",""+data.get(position).get(2).getId());
                        ActivityUtils.startActivity(bundle3,getActivity(), PersonDataActivity.class);
                        break;
                    case R.id.iv_show4:
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("userId",""+data.get(position).get(3).getId());
                        ActivityUtils.startActivity(bundle4,getActivity(), PersonDataActivity.class);
                        break;

                    // Likes the photo identified by the cell's member_image_id. The row and cell
                    // indices are passed along so Zan can update that bean when the reply arrives.
                    case R.id.iv_zan:
                        Zan(data.get(position).get(0).getMember_image_id(),position,0);
                        break;
                    case R.id.iv_zan2:
                        Zan(data.get(position).get(1).getMember_image_id(),position,1);
                        break;
                    case R.id.iv_zan3:
                        Zan(data.get(position).get(2).getMember_image_id(),position,2);
                        break;
                    case R.id.iv_zan4:
                        Zan(data.get(position).get(3).getMember_image_id(),position,3);
                        break;

                    // Both the follow container and its label start the same follow request for
                    // that cell's member.
                    case R.id.line_rst:
                    case R.id.tv_xrst:
                            follow(data.get(position).get(0).getId(),position,0);
                        break;
                    case R.id.line_rst2:
                    case R.id.tv_xrst2:
                            follow(data.get(position).get(1).getId(),position,1);
                        break;
                    case R.id.line_rst3:
                    case R.id.tv_xrst3:
                            follow(data.get(position).get(2).getId(),position,2);
                        break;
                    case R.id.line_rst4:
                    case R.id.tv_xrst4:
                            follow(data.get(position).get(3).getId(),position,3);
                        break;

                    // Saves the member's photo for the dialog and opens the gift picker with the
                    // current gift list and balance. A confirmed choice sends that gift to the
                    // member shown in this cell.
                    case R.id.rel_send_gif:   //礼品
                        image = data.get(position).get(0).getImage();
                        SendGitfDialog giftDialog=new SendGitfDialog(getActivity());
                        giftDialog.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(),giftList,image,glad);
                        giftDialog.showDialog();
                        giftDialog.setOnItemClickListener(new SendGitfDialog.OnClickListener() {
                            @Override
                            public void onItemClick(String giftid,String giftNum) {
                                sendGift(data.get(position).get(0).getId(),giftid,giftNum);
                            }
                        });
                        break;

                    case R.id.rel_send_gif2:
                        image = data.get(position).get(1).getImage();
                        SendGitfDialog giftDialog2=new SendGitfDialog(getActivity());
                        giftDialog2.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(),giftList,image,glad);
                        giftDialog2.showDialog();
                        giftDialog2.setOnItemClickListener(new SendGitfDialog.OnClickListener() {
                            @Override
                            public void onItemClick(String giftid,String giftNum) {
                                sendGift(data.get(position).get(1).getId(),giftid,giftNum);
                            }
                        });
                        break;
                    case R.id.rel_send_gif3:
                        image = data.get(position).get(2).getImage();
                        SendGitfDialog giftDialog3=new SendGitfDialog(getActivity());
                        giftDialog3.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(),giftList,image,glad);
                        giftDialog3.showDialog();
                        giftDialog3.setOnItemClickListener(new SendGitfDialog.OnClickListener() {
                            @Override
                            public void onItemClick(String giftid,String giftNum) {
                                sendGift(data.get(position).get(2).getId(),giftid,giftNum);
                            }
                        });
                        break;
                    case R.id.rel_send_gif4:
                        image = data.get(position).get(3).getImage();
                        SendGitfDialog giftDialog4=new SendGitfDialog(getActivity());
                        giftDialog4.initView(getActivity().getWindowManager().getDefaultDisplay().getWidth(),giftList,image,glad);
                        giftDialog4.showDialog();
                        giftDialog4.setOnItemClickListener(new SendGitfDialog.OnClickListener() {
                            @Override
                            public void onItemClick(String giftid,String giftNum) {
                                sendGift(data.get(position).get(3).getId(),giftid,giftNum);
                            }
                        });
                        break;
                    // Checks the signed-in user's own member info first. Only a VIP gets a private
                    // RongCloud conversation with this member; anyone else is shown the VIP price
                    // dialog.
                    case R.id.rel_send_message:
                        Map<String, String> map1 = new HashMap<>();
                        usePresenter.memberinfo(map1, request -> {
                            if (request.getCode()==0){
                                MemberInfoEntity.MemberinfoBean memberinfo = request.getData().getMemberinfo();
                                dismissDialog();
                                // The conversation is opened with the member id as target and the
                                // nickname as title, in both the route argument and the bundle.
                                if (memberinfo.isIs_vip()){

                                    int id = data.get(position).get(0).getId();
                                    Bundle bundle11 = new Bundle();
                                    bundle11.putString("title",data.get(position).get(0).getNickname());
                                    bundle11.putString("targetId",""+data.get(position).get(0).getId());
                                    RouteUtils.routeToConversationActivity(getActivity(), Conversation.ConversationType.PRIVATE,""+id,bundle11);

                                }else{
                                    vipPrices();
                                }
                            }else{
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
                    // Same VIP check as the first cell; the shared empty map is reused, so the
                    // request carries no parameters in either case.
                    case R.id.rel_send_message2:
                        usePresenter.memberinfo(map, request -> {
                            if (request.getCode()==0){
                                MemberInfoEntity.MemberinfoBean memberinfo = request.getData().getMemberinfo();
                                dismissDialog();
                                if (memberinfo.isIs_vip()){

                                    int id = data.get(position).get(1).getId();
                                    Bundle bundle11 = new Bundle();
                                    bundle11.putString("title",data.get(position).get(1).getNickname());
                                    bundle11.putString("targetId",""+data.get(position).get(1).getId());
                                    RouteUtils.routeToConversationActivity(getActivity(), Conversation.ConversationType.PRIVATE,""+id,bundle11);

                                }else{
                                    vipPrices();

                                }
                            }else{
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
                    case R.id.rel_send_message3:
                        usePresenter.memberinfo(map, request -> {
                            if (request.getCode()==0){
                                MemberInfoEntity.MemberinfoBean memberinfo = request.getData().getMemberinfo();
                                dismissDialog();
                                if (memberinfo.isIs_vip()){

                                    int id = data.get(position).get(2).getId();
                                    Bundle bundle11 = new Bundle();
                                    bundle11.putString("title",data.get(position).get(2).getNickname());
                                    bundle11.putString("targetId",""+data.get(position).get(2).getId());
                                    RouteUtils.routeToConversationActivity(getActivity(), Conversation.ConversationType.PRIVATE,""+id,bundle11);

                                }else{
                                    vipPrices();

                                }
                            }else{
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
                    case R.id.rel_send_message4:
                        usePresenter.memberinfo(map, request -> {
                            if (request.getCode()==0){
                                MemberInfoEntity.MemberinfoBean memberinfo = request.getData().getMemberinfo();
                                dismissDialog();
                                if (memberinfo.isIs_vip()){

                                    int id = data.get(position).get(3).getId();
                                    Bundle bundle11 = new Bundle();
                                    bundle11.putString("title",data.get(position).get(3).getNickname());
                                    bundle11.putString("targetId",""+data.get(position).get(3).getId());
                                    RouteUtils.routeToConversationActivity(getActivity(), Conversation.ConversationType.PRIVATE,""+id,bundle11);

                                }else{
                                    vipPrices();

                                }
                            }else{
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
                }
            }
        });
    }

    /**
     * Loads the VIP price options and shows them in OpenVipDialog. The buy callback starts getPay,
     * and the agreement link loads a text page from the server.
     */
    private void vipPrices() {
        Map<String, String> map=new HashMap<>();
        usePresenter.vipCard(map, request -> {
            if (request.getCode()==0){
                List<VipPricesEntity> vipPricesEntityList = request.getData();
                // Marks only the first option as selected, so the dialog opens with the first
                // price chosen; an empty list simply shows no options.
                for (int i=0;i<vipPricesEntityList.size();i++){
                    if (i==0){
                        vipPricesEntityList.get(i).setSlect(true);
                    }else{
                        vipPricesEntityList.get(i).setSlect(false);
                    }
                }
                OpenVipDialog openVipDialog=new OpenVipDialog(getActivity());
                int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
                openVipDialog.initView(width,vipPricesEntityList,aboutEntity);
                openVipDialog.showDialog();
                openVipDialog.setOnItemClickListener(new OpenVipDialog.OnClickListener() {
                    @Override
                    public void onItemClick(VipPricesEntity qianXianEntity,int type) {
                        // type comes from the dialog. getPay treats 1 as Alipay and any other
                        // value as WeChat Pay. The option's id and price become the order
                        // parameters.
                        getPay(qianXianEntity.getId()+"", qianXianEntity.getPrice(),type);
                    }
                });
                openVipDialog.setOnOnLookXieYiClickListener(new OpenVipDialog.OnLookXieYiClickListener() {
                    @Override
                    public void onItemClick() {
                        Map<String, String> map1=new HashMap<>();
                        // Requests the agreement text with id "5" and shows its title and content
                        // in BaseWebViewActivity.
                        map1.put("id","5");
                        usePresenter.xieyi(map1, request -> {
                            if (request.getCode()==0){
                                String content = request.getData().getContent();
                                String title = request.getData().getTitle();

                                Bundle bundle11 = new Bundle();
                                bundle11.putString("title",title);
                                bundle11.putString("content",content);
                                ActivityUtils.startActivity(bundle11,getActivity(), BaseWebViewActivity.class);
                                dismissDialog();
                            }else{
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
            }else{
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
     * Sends the like for one photo. When it succeeds, the server's returned status is written into
     * the bean at row position and cell itemPosition, rather than simply setting it to liked.
     */
    private void Zan(int member_image_id,int position,int itemPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("member_image_id",""+member_image_id);
        usePresenter.memberImageZan(map, request -> {
            if (request.getCode()==0){
                ToastUtils.showShort("已点赞");
                List<List<HomeListEntity.ListBean>> data = homeNewPageAdapter.getData();
                boolean status = request.getData().isStatus();
                // The bean is looked up again in the adapter's current data when the reply
                // arrives. If the rows were rebuilt after a refresh in the meantime, the same
                // indices may point to another member.
                data.get(position).get(itemPosition).setMember_image_zan(status);
                // The whole list is redrawn after a like. follow below redraws only the affected
                // row.
                homeNewPageAdapter.setNewData(data);
                homeNewPageAdapter.notifyDataSetChanged();
            }else{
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
     * Follows the member userId and stores the server's returned follow status on the cell's bean.
     */
    private void follow(int userId,int position,int itemPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("to_mid",""+userId);
        usePresenter.memberLoveGuanzhu(map, request -> {
            if (request.getCode()==0){
                ToastUtils.showShort("已关注");
                List<List<HomeListEntity.ListBean>> data = homeNewPageAdapter.getData();
                boolean status = request.getData().isStatus();
                data.get(position).get(itemPosition).setIs_guanzhu(status);
                homeNewPageAdapter.setNewData(data);
                // The toast says "followed" on every success, while the stored flag is whatever
                // status the server returned.
                homeNewPageAdapter.notifyItemChanged(position);
            }else{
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
     * Gives giftNum copies of gift giftid to member user_id. Success shows nothing more. Any
     * non-zero code opens the prompt to recharge and also toasts the server's message.
     */
    private void sendGift(int user_id,String giftid, String giftNum) {
        Map<String, String> map = new HashMap<>();
        map.put("to_mid",""+user_id);
        map.put("gift_id",giftid);
        map.put("num",giftNum);
        usePresenter.giveGift(map, request -> {
            if (request.getCode()==0){

            }else{
                // Confirming the prompt opens RechageActivity; cancelling only closes it.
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




    /**
     * Reacts to RefrenshEvent posts by restarting the list, but only while this page is visible,
     * as tracked by isRefreh.
     */
    @Subscribe
    public void refrenshEvents(RefrenshEvent event) {
        if (isRefreh){
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Undoes the EventBus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates a one-item order for the chosen VIP option, then starts payment with the SDK that
     * matches type. Before either SDK is called, a check confirms that its app is installed on the
     * device.
     */
    private void getPay(String id, String Prices,final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "HY");
        map.put("num", "1");
        map.put("id", id+"");
        // type 1 selects Alipay; every other value selects WeChat Pay.
        if (type==1){
            map.put("pay_type", "alipay");
        }else{
            map.put("pay_type", "wxpay");
        }
   
        map.put("price", Prices+"");
        usePresenter.makeOrder(map, request -> {
            if (request.getCode() == 0) {
                dismissDialog();
                if (type==1) {
                    // The Alipay path needs the Alipay app package to be installed; otherwise only
                    // a toast is shown and no payment starts.
                    if (Util.checkApkExist(getActivity(), "com.eg.android.AlipayGphone")) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the user leaves the Alipay screen, so it runs
                                // on a new thread started below instead of the main thread.
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2((request.getData()).getAlipayinfo(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The result map is passed to handler, so its toasts are shown on
                                // the thread that owns handler rather than on this worker thread.
                                handler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtils.showShort("请先安装支付宝在执行此操作");
                     
                    }
                }else{
                    if (Util.checkApkExist(getActivity(), "com.tencent.mm")){
                        // Every field of the WeChat request is copied from the server's order
                        // reply. The timestamp is turned into a string, because PayReq holds it as
                        // text.
                        AlipayinfoEntity.WxpayinfoBean wxpayinfo = request.getData().getWxpayinfo();
                        PayReq req = new PayReq();
                        req.appId = wxpayinfo.getAppid();
                        req.partnerId = wxpayinfo.getPartnerid();
                        req.prepayId = wxpayinfo.getPrepayid();
                        req.nonceStr = wxpayinfo.getNoncestr();
                        req.timeStamp = wxpayinfo.getTimestamp()+"";
                        // The WeChat SDK expects this fixed package value for app payments.
                        req.packageValue = "Sign=WXPay";
                        req.sign = wxpayinfo.getSign();
                        // Hands the request to WeChat; the payment outcome comes back through
                        // onResp.
                        api.sendReq(req);
                    }else{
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
     * 支付宝支付业务
     *
     */
    Handler handler = new Handler() {
        // Receives the Alipay result map. Any non-empty memo is shown as a toast. A non-empty
        // result is parsed as JSON, and if its response msg is "Success", a purchase message is
        // shown.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 支付宝支付调用返回信息
            if (msg.what == SDK_PAY_FLAG) {
                // The cast relies on getPay posting the Map returned by payV2 as msg.obj under
                // SDK_PAY_FLAG.
                Map<String, String> map = (Map<String, String>) msg.obj;
                Set<Map.Entry<String, String>> entries = map.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (key.equals("memo")) {
                        if (!TextUtils.isEmpty(value.toString())){
                            ToastUtils.showShort(""+value);
                        }
                    }
                    if (key.equals("result")) {
                        if (!TextUtils.isEmpty(value.toString())) {
                            AlipayBean alipayBean = new Gson().fromJson(value.toString(), AlipayBean.class);
                            if (alipayBean.getAlipay_trade_app_pay_response().getMsg().equals("Success")) {
                                ToastUtils.showShort("购买成功");
                            }
                        }
                    }
                    // Every entry of the result is logged, whatever its key.
                    Log.i("TAG", "key=" + key + " value=" + value);
                }
            }
        }
    };
    /**
     * 检查是否安装了支付宝app
     *
     * @return 是否已安装支付宝
     */
    public boolean checkAliPayInstalled() {
        // Returns true when some installed activity can open an alipays: URI, which is how it
        // detects whether the Alipay app is present.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getActivity().getPackageManager());
        boolean result = componentName != null;
        return result;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void addDisposable(Disposable disposable) {

    }

    /**
     * Returns null when the host activity is not an AppCompatActivity, so callers must handle
     * null.
     */
    @Override
    public AppCompatActivity getCurrentActivity() {
        return getActivity() instanceof AppCompatActivity ? (AppCompatActivity) getActivity() : null;
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Only responses of the WeChat pay command type are acted on, and they close the host activity
     * whatever the payment outcome was; all other response types are ignored.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // 5：微信支付回调
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            getActivity().finish();
        }
    }
}
