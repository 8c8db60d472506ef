/*
 * Loads one post by the id passed in the launching Intent and fills in the author avatar,
 * nickname, text, an image carousel and a non-scrolling list of comments from the response.
 * initDatas creates the UsePresenter and runs initData. The send handler wired in configViews uses
 * that same presenter, so it relies on initDatas having run first. A comment counts as posted only
 * when the reply carries a zero code; initData then runs again and the whole screen, including the
 * new comment, is rebuilt from a fresh response. Each request path, whether success, non-zero code
 * or thrown error, ends in dismissDialog.
 */
package com.example.marry.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.marry.R;
import com.example.marry.adapter.PingJiaListAdapter;
import com.example.marry.base.BaseActivity;
import com.example.marry.entity.BanneEntity;
import com.example.marry.entity.TrendsDetailsEntity;
import com.example.marry.presenter.UsePresenter;
import com.shehuan.niv.NiceImageView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态详情
 */
public class TrendsDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    NiceImageView ivHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.xbanner)
    XBanner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_content)
    AppCompatEditText edContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Set once in initDatas and shared by the detail request and the comment request.
     */
    private UsePresenter usePresenter;

    @Override
    public AppCompatActivity getCurrentActivity() {
        return TrendsDetailsActivity.this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends_details;
    }


    @Override
    public void initDatas() {
        usePresenter = new UsePresenter(TrendsDetailsActivity.this);

        initData();

    }

    /**
     * Issues the detail request; it runs on first load and again after every successful comment.
     */
    private void initData() {
        Map map = new HashMap();
        // String concatenation turns a missing extra into the text "null" rather than a null
        // value, so the map holds a string in every case.
        map.put("id", getIntent().getStringExtra("id") + "");
        usePresenter.dongtaiInfo(map, data -> {
            if (data.getCode() == 0) {
                dismissDialog();

                TrendsDetailsEntity.DongtaiBean dongtai = data.getData().getDongtai();

                TrendsDetailsEntity.DongtaiBean.MemberinfoBean memberinfo = dongtai.getMemberinfo();

                Glide.with(this).load(memberinfo.getImage()).into(ivHead);
                tvNickName.setText(memberinfo.getNickname());
                tvContent.setText(dongtai.getTitle());

                // An empty image list hides the carousel, and the next check shows it again when
                // images exist, which matters when a reload brings a different list.
                if (dongtai.getArray_image().size() == 0) {
                    banner.setVisibility(View.GONE);
                }
                if (dongtai.getArray_image().size() > 0) {
                    List<String> array_image = dongtai.getArray_image();
                    List<BanneEntity> list = new ArrayList<>();
                    banner.setVisibility(View.VISIBLE);
                    // Every URL is collected into list first, and the carousel is configured only
                    // on the last pass; with three images it is set up once at i = 2 with all
                    // three entries.
                    for (int i = 0; i < array_image.size(); i++) {
                        list.add(new BanneEntity(array_image.get(i)));

                        if (i == (array_image.size() - 1)) {

                            banner.setPageTransformer(Transformer.Default);

                            banner.setBannerData(list);

                            banner.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    ImageView imageView = (ImageView) view;
                                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                                    // position indexes the same list handed to setBannerData, so
                                    // each page loads its own URL.
                                    Glide.with(mContext)
                                            .load(list.get(position).getXBannerUrl())
                                            .into(imageView);
                                }
                            });

                            banner.setIsClipChildrenMode(true);
                            // Paging is left to the user; the carousel does not advance by itself.
                            banner.setAutoPlayAble(false);
                        }
                    }
                }

                // A new adapter is built on every load, so after a reload it replaces the previous
                // comment list.
                List<TrendsDetailsEntity.PingJiaListBan> pingjia_list = data.getData().getPingjia_list();
                PingJiaListAdapter pingJiaListAdapter = new PingJiaListAdapter(R.layout.item_pingjia_list_view, pingjia_list);
                recyclerView.setAdapter(pingJiaListAdapter);
                // Returning false from canScrollVertically stops the RecyclerView from handling
                // vertical scrolling itself.
                recyclerView.setLayoutManager(new LinearLayoutManager(TrendsDetailsActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        //直接禁止进行垂直滚动
                        return false;
                    }
                });
            } else {

                // A non-zero code shows the server's message and leaves the views as they were.
                ToastUtils.showShort(data.getMessage());
                dismissDialog();
            }
        }, throwable -> {

            dismissDialog();
            // Timeouts and unknown hosts get a toast, a refused connection shows nothing, and
            // every error is logged with its message.
            if (throwable instanceof java.net.SocketTimeoutException) {
                //链接超时
                ToastUtils.showShort("网络请求超时");
            } else if (throwable instanceof java.net.ConnectException) {
                //链接失败

            } else if (throwable instanceof java.net.UnknownHostException) {
                //链接失败
                ToastUtils.showShort("当前网络不可用，请稍后再试。");
            }
            Log.i("TAG", "ssss" + throwable.getMessage());

        });
    }

    @Override
    public void configViews() {

        tvSend.setOnClickListener(v -> {
            // The trimmed text is sent, so "  nice  " is posted as "nice", and a blank entry is
            // rejected before any request is made.
            String trim = edContent.getText().toString().trim();

            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showShort("评价不能为空");
                return;
            }


            Map map = new HashMap();
            // The post is referred to by the same Intent extra that initData uses, here under the
            // key d_id.
            map.put("d_id", getIntent().getStringExtra("id") + "");
            map.put("content", trim);
            usePresenter.addDongtaiPingjia(map, data -> {
                if (data.getCode() == 0) {
                    // The field is cleared before the reload, so a second tap finds it empty and
                    // is refused instead of posting the same text again.
                    edContent.setText("");
                    initData();
                    hideKeyboard();
                    dismissDialog();
                } else {
                    ToastUtils.showShort(data.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                dismissDialog();
                if (throwable instanceof java.net.SocketTimeoutException) {
                    //链接超时
                    ToastUtils.showShort("网络请求超时");
                } else if (throwable instanceof java.net.ConnectException) {
                    //链接失败

                } else if (throwable instanceof java.net.UnknownHostException) {
                    //链接失败
                    ToastUtils.showShort("当前网络不可用，请稍后再试。");
                }
                Log.i("TAG", "ssss" + throwable.getMessage());
            });
        });
    }

    @Override
    public void addDisposable(Disposable d) {

    }

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    private void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
