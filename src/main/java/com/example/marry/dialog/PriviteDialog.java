/*
 * Shows a centred, non-cancellable privacy consent dialog whose long text has two clickable title
 * spans. Taps on the spans and on the agree button go to the OnClickListener as codes 1, 2 and 3.
 * Agreeing also posts a sticky PrivateAgressEvent and records consent through FastData;
 * disagreeing posts a sticky ExitAppEvent. initView must be called before showDialog.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.marry.R;
import com.example.marry.event.ExitAppEvent;
import com.example.marry.event.PrivateAgressEvent;
import com.example.marry.fastdata.FastData;

import org.greenrobot.eventbus.EventBus;

public class PriviteDialog {

    private BaseDialog dialog;
    private Context mContext;
    private int mWidth;
    private OnClickListener mOnItemClickListener = null;
    private String setText;

    public PriviteDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void initView(int width) {
        // Same sizing as the other centred dialogs: integer division first, so 1080 becomes 108 *
        // 8 = 864 pixels.
        mWidth = width / 10 * 8;
        dialog = new BaseDialog(mContext);
        View view = dialog.createView(mContext, R.layout.dialog_private_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Neither back nor an outside tap closes it, forcing an explicit agree or disagree choice.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setLayout(mWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = view.findViewById(R.id.tv_text);
        SpannableStringBuilder ss = new SpannableStringBuilder();
        // The clickable ranges below are fixed character offsets into this text, so any edit
        // before or inside them moves which characters respond to taps.
        ss.append("感谢您选择囍上媒捎APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《囍上媒捎隐私政策》和《囍上媒捎服务协议》内的所有条款，\n" +
                "1.为向您提供使用相关的基本功能,我们会收集,使用必要的信息;\n" +
                " 2.基于您的明示授权,我们可能会获取您的位置（为查看自己所在位置等相关的功能）、拨打电话（为您提供快速联系相关的客服）,您有权拒绝获取取消授权；\n" +
                " 3.我们会采取较为先进的安全措施保护您的信息安全;\n" +
                "4.未经你您同意,我们不会从第三方处获取、共享或向其提供您的信息;\n" +
                "5.您可以查询、更正您的个人信息,我们也提供账户注销的渠道。\n" +
                "6.腾讯TBS - 涉及个人信息：设备标识符（ Android 如 IMEI 、 MEID 、 OAID 、 Serial 、 ICCID 、 Android ID 、 IMSI , iOS 如 IDFV 、 IDFA )、 MAC 地址、 IP 地址、位置信息（如 GPS 、蓝牙和基站）、 WLAN 接入点（如 SSID 、 +\n BSSID )\n" +
                "7.融云SDK - 涉及个人信息：设备标识符（ Android 如 IMEI 、 MEID 、 OAID 、 Serial 、 ICCID 、 Android ID 、 IMSI , iOS 如 IDFV 、 IDFA )、 MAC 地址、 IP 地址、位置信息（如 GPS 、蓝牙和基站）、 WLAN 接入点（如 SSID 、\n" +
                " \" BSSID )。\n" +
                "8.高德地图SDK - 涉及个人信息：设备标识符（ Android 如 IMEI 、 MEID 、 OAID 、 Serial 、 ICCID 、 Android ID 、 IMSI , iOS 如 IDFV 、 IDFA )、 MAC 地址、 IP 地址、位置信息（如 GPS 、蓝牙和基站）、 WLAN 接入点（如 SSID 、\n" +
                " BSSID )、 WiFi 列表、设备传感器信息、应用信息、设备信息使用目的：帮助用户发布信息时定位位置使用场景：用户使用定位相关功能时使用合作方主体：高德软件有限公司。收集方式： SDK 采集  ");
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(1);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both spans use the app text colour without an underline, so they look like
                // coloured words rather than standard links.
                ds.setColor(mContext.getResources().getColor(R.color.textColor));
                ds.setUnderlineText(false);
            }
        };
        // Characters 63 up to, not including, 73 report code 1 when tapped.
        ss.setSpan(span1, 63, 73, 0);
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(2);
                }
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.textColor));
                ds.setUnderlineText(false);

            }
        };
        // Characters 74 up to, not including, 84 report code 2 when tapped.
        ss.setSpan(span2, 74, 84, 0);
        //设置部分文字点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss, TextView.BufferType.SPANNABLE);

        view.findViewById(R.id.tv_un_agree).setOnClickListener(v -> {
            // Posting sticky lets a subscriber that registers later still receive the exit
            // request.
            EventBus.getDefault().postSticky(new ExitAppEvent());
            dissDialog();
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Code 3 goes to the listener first, then the sticky consent event is posted and the
            // consent flag stored, and only then does the dialog close.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(3);
            }
            EventBus.getDefault().postSticky(new PrivateAgressEvent());
            FastData.setGreen(true);
            dissDialog();

        });

    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Unlike the other dialogs this only dismisses, with no hide call first.
     */
    public void dissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public interface OnClickListener {
        /**
         * num is 1 or 2 for the two text spans and 3 for the agree button.
         */
        void onItemClick(int num);
    }
}
