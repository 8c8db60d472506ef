/*
 * Shows another member's profile: the dubai text in tvDb and three tag lists laid out as
 * start-aligned rows. initDatas creates the presenter and calls initData, which fetches member
 * info for the "userId" intent extra. On success it stores the jiben, zeou and xingquaihao lists
 * in fields and posts three delayed messages. The handler then builds one adapter and flexbox
 * layout per message id from those fields, so the fields must be assigned before the messages are
 * sent.
 */
package com.example.marry.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.adapter.UserDataTextAdapter;
import com.example.marry.base.BaseFragment;
import com.example.marry.entity.UserInfoEntity;
import com.example.marry.presenter.UsePresenter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他人页面 个人资料
 */
public class OtherUserDataMessageFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.tv_db)
    TextView tvDb;
    private UsePresenter usePresenter;
    /**
     * Each message id fills one tag list: 100 sets up recyclerView with basicTags, 200 sets up
     * recyclerView2 with mateTags, 300 sets up recyclerView3 with hobbyTags.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The three branches differ only in which list feeds the adapter and which
            // RecyclerView receives it.
            if(msg.what == 100){
                // The adapter reads the field when the message is handled, so it gets the list
                // assigned in initData.
                UserDataTextAdapter dataTextAdapter=new UserDataTextAdapter(R.layout.item_text_view,basicTags);
                FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(getActivity());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                recyclerView.setAdapter(dataTextAdapter);
                recyclerView.setLayoutManager(flexboxLayoutManager);
            }else if(msg.what == 200){
                UserDataTextAdapter dataTextAdapter=new UserDataTextAdapter(R.layout.item_text_view,mateTags);
                FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(getActivity());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                recyclerView2.setAdapter(dataTextAdapter);
                recyclerView2.setLayoutManager(flexboxLayoutManager);
            }else if(msg.what == 300){
                UserDataTextAdapter dataTextAdapter=new UserDataTextAdapter(R.layout.item_text_view,hobbyTags);
                FlexboxLayoutManager flexboxLayoutManager=new FlexboxLayoutManager(getActivity());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                recyclerView3.setAdapter(dataTextAdapter);
                recyclerView3.setLayoutManager(flexboxLayoutManager);
            }
        }
    };
    /**
     * Replaced by reference in initData with the lists from the response; the handler reads them
     * later when its messages run.
     */
    private List<String> basicTags=new ArrayList<>();
    private List<String> mateTags=new ArrayList<>();
    private List<String> hobbyTags=new ArrayList<>();
    public OtherUserDataMessageFragment() {
        // Required empty public constructor
    }

    @Override
    public void initDatas() {
        usePresenter =new UsePresenter(this);
        initData();
    }

    private void initData() {
        Map<String, String> map=new HashMap<>();
        // The member id comes from the host activity's "userId" extra, so getActivity() must be
        // non-null when this runs.
        map.put("id",getActivity().getIntent().getStringExtra("userId"));
        usePresenter.UserMemberinfo(map, request -> {
            if(request.getCode() == 0){
                UserInfoEntity.MemberinfoBean memberinfo = request.getData().getMemberinfo();
                // The text is set only when non-empty, so otherwise tvDb keeps whatever its layout
                // gives it.
                if(!TextUtils.isEmpty(memberinfo.getDubai())){
                    tvDb.setText("" + memberinfo.getDubai());
                }
                // Empties the previous lists before the fields are pointed at the lists from the
                // response.
                basicTags.clear();
                mateTags.clear();
                hobbyTags.clear();
                hobbyTags =request.getData().getXingquaihao();
                basicTags =request.getData().getJiben();
                mateTags =request.getData().getZeou();
                // Each list is set up after 100 ms on the thread whose looper the handler was
                // created with, one message per RecyclerView.
                handler.sendEmptyMessageDelayed(100,100);
                handler.sendEmptyMessageDelayed(200,100);
                handler.sendEmptyMessageDelayed(300,100);
            }else{
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            dismissDialog();
            // Timeouts and unknown hosts get a short toast, a refused connection shows nothing,
            // and every exception is logged.
            if (throwable instanceof SocketTimeoutException) {                   //请求超时
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof ConnectException) {              //服务器开小差
            } else if (throwable instanceof UnknownHostException) {
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());

        });
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_data_message;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void addDisposable(Disposable disposable) {

    }
}
