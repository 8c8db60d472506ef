/*
 * Shows a withdrawal screen: on open it loads the service fee rate, then the withdrawable balance,
 * and shows both in a label, and a button submits a withdrawal of the typed amount to the typed
 * account. The two loads are chained because the balance request starts only from the fee
 * request's success callback. The fee rate and the balance are kept as text in fields that the
 * callbacks and the click handlers share. Each request's error handler shows a toast for a timeout
 * or an unknown host, shows nothing for a refused connection, and logs the message.
 */
package com.example.marry.matchmakingcenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.marry.R;
import com.example.marry.base.BaseActivity;
import com.example.marry.fastdata.FastData;
import com.example.marry.presenter.UsePresenter;
import com.example.marry.views.CrosheTabBarLayout;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class StartWithDrawalActivity extends BaseActivity {
    private UsePresenter usePresenter;
    @BindView(R.id.btn_tx)
    AppCompatButton btnTx;
    @BindView(R.id.tv_all_tx)
    TextView tvAllTx;
    @BindView(R.id.tv_tx_ed)
    TextView tvTxEd;
    @BindView(R.id.ed_ali_accou)
    AppCompatEditText edAliZh;
    @BindView(R.id.ed_ali_nick_name)
    AppCompatEditText edAliName;
    @BindView(R.id.ed_tx_money)
    AppCompatEditText edTxmoney;
    @BindView(R.id.base_title_layout)
    CrosheTabBarLayout barLayout;
    /**
     * Service fee rate as text from the fee request; it is null until that request succeeds.
     */
    private String fwfl;
    /**
     * Withdrawable balance as text, set by cashWithDrawal and copied into the amount field by the
     * "all" label.
     */
    private String allMoney;
    @Override
    public void initDatas() {
        barLayout.setTitle("提现");
        usePresenter=new UsePresenter(this);
        // Only the fee request starts here; the balance request follows from its success callback.
        initData();

    }

    /***
     * 获取提现额度
     */
    private void cashWithDrawal() {
        // The page parameter is fixed at "100", and the callback reads only the balance from the
        // reply.
        Map<String,String> map=new HashMap<>();
        map.put("page","100");
        usePresenter.tixianList(map, request ->{
            if (request.getCode() == 0) {
                allMoney=""+request.getData().getTixian();
                // The label is built from two values: a fee of "6" and a balance of 250 give a
                // text that contains 手续费6% and 可提现余额:250.
                tvTxEd.setText("可提现额度(手续费"+fwfl+"%  可提现余额:"+request.getData().getTixian()+")");
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            /**
             * 这里对异常=捕获
             */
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

    private void initData() {
        HashMap map=new HashMap();
        usePresenter.commonMoney(map, request ->{
            if (request.getCode() == 0) {
                // The fee rate is stored before cashWithDrawal runs because the balance label
                // reads fwfl; in the other order the label would show "null" for the fee.
                fwfl=request.getData().getTixian_sxf();
                cashWithDrawal();
                // The dialog is dismissed here while the balance request is still running; that
                // request dismisses it again when it ends.
                dismissDialog();
            } else {
                ToastUtils.showShort(request.getMessage());
                dismissDialog();
            }
        }, throwable -> {
            /**
             * 这里对异常=捕获
             */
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
        // Checks the account, then the name, then the amount, and stops at the first empty one
        // with a toast; the amount is sent as typed, with no number or balance check here.
        btnTx.setOnClickListener(v -> {
            String aliAccount = edAliZh.getText().toString();
            String aliName = edAliName.getText().toString();
            String money = edTxmoney.getText().toString();
            if(TextUtils.isEmpty(aliAccount)){
                ToastUtils.showShort("请输入支付宝账户");
                return;
            }else if(TextUtils.isEmpty(aliName)){
                ToastUtils.showShort("请输入支付所认证的姓名");
                return;
            }else if(TextUtils.isEmpty(money)){
                ToastUtils.showShort("请输入提现金额");
                return;
            }
            Map<String,String> map=new HashMap<>();
            // The user id comes from FastData, and the payment type is fixed as "zfb" with
            // price_type "0".
            map.put("mid",FastData.getUserid());
            map.put("price",money);
            map.put("zhifubao_num",aliAccount);
            map.put("zhifubao_name",aliName);
            map.put("type","zfb");
            map.put("price_type","0");
            usePresenter.tixian(map, request ->{
                if (request.getCode() == 0) {
                    // On success only the dialog is dismissed; no message is shown and the fields
                    // keep their text.
                    dismissDialog();
                } else {
                    ToastUtils.showShort(request.getMessage());
                    dismissDialog();
                }
            }, throwable -> {
                /**
                 * 这里对异常=捕获
                 */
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
        //获取全部额度
        tvAllTx.setOnClickListener(v -> {
            // Copies the last stored balance; until the balance request succeeds, allMoney is null
            // and the concatenation writes the text "null".
            edTxmoney.setText(""+allMoney);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_with_drawal;
    }

    /**
     * Left empty, so disposables passed here are not kept by this class.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
