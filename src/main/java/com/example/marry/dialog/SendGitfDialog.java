/*
 * Shows a bottom-sheet gift picker with the recipient's head image, a number text, a four-column
 * gift grid and a quantity field. A tap on a grid cell records that gift's id as the one to send;
 * the send button validates the quantity and the selection, reports both to the OnClickListener,
 * then closes. initView must run before showDialog, and a new initView starts with the previous
 * selection still stored in the fields.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.adapter.GiftAListdapter;
import com.example.marry.entity.GiftListEntity;

import java.util.List;

public class SendGitfDialog {

    private BaseDialog dialog;
    private Context mContext;
    private int mWidth;
    String headurl;
    String gladNum;
    private OnClickListener mOnItemClickListener = null;
    List<GiftListEntity> giftList;

    /**
     * Null until a gift cell is tapped; send refuses to proceed while it is empty.
     */
    String sendGiftId;//礼物id
    String sendUserId;

    public SendGitfDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void initView(int width, List<GiftListEntity> list, String headurl, String gladNum) {
        mWidth = width;
        dialog = new BaseDialog(mContext);
        giftList = list;
        this.headurl = headurl;
        this.gladNum = gladNum;
        View view = dialog.createView(mContext, R.layout.dialog_send_gift_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // The back key does not close the sheet, but an outside tap does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.AlertDialogStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both the window and decor backgrounds are cleared so only the layout's own background
        // shows around the sheet.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tv_glad = view.findViewById(R.id.tv_glad);
        AppCompatEditText ed_num = (AppCompatEditText) view.findViewById(R.id.ed_num);
        TextView tv_send = view.findViewById(R.id.tv_send);
        AppCompatImageView iv_head = view.findViewById(R.id.iv_head);
        tv_send.setOnClickListener(view1 -> {
            String numStr = ed_num.getText().toString();
            // Validation order is: a quantity is present, then it is an int, then it is positive,
            // then a gift is selected. Each failed check shows a toast and stops.
            if (TextUtils.isEmpty(numStr)) {
                ToastUtils.showShort("请输入赠送数量");
                return;
            }
            // Text that is not an integer, or a number too large for an int, is refused.
            try {
                // Zero and negatives such as "-3" are refused here; text too large for an int,
                // such as "2147483648", throws and is handled by the catch.
                if (Integer.valueOf(numStr) <= 0) {
                    ToastUtils.showShort("赠送数量不能为0");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入正确的赠送数量");
                return;
            }
            if (TextUtils.isEmpty(sendGiftId)) {
                ToastUtils.showShort("请选择要赠送的礼物");
                return;
            }
            if (mOnItemClickListener != null) {
                // The quantity is passed as the text the user typed, not the parsed number, so
                // "007" passes the checks and arrives as "007".
                mOnItemClickListener.onItemClick(sendGiftId,numStr);
            }
            dissDialog();

        });
        // Rounds the head image corners with a radius of 30 pixels.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30));
        Glide.with(mContext).load(headurl).apply(options).into(iv_head);
        tv_glad.setText(gladNum);
        GiftAListdapter adapter = new GiftAListdapter(R.layout.item_gift_list_view, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List listData = adapter.getData();
                // Clears every other gift's flag so only the tapped gift is selected, and its id
                // is turned into a string by concatenation.
                for (int i = 0; i < listData.size(); i++) {
                    if (i == position) {
                        ((GiftListEntity) listData.get(position)).setSelect(true);
                        sendUserId = "" + ((GiftListEntity) listData.get(position)).getId();
                        sendGiftId = "" + ((GiftListEntity) listData.get(position)).getId();
                    } else {
                        ((GiftListEntity) listData.get(i)).setSelect(false);
                    }
                }
                // Redraws the whole grid so the previously selected cell loses its highlight.
                adapter.setNewData(listData);
                adapter.notifyDataSetChanged();
            }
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
     * Hides, then dismisses; does nothing before initView.
     */
    public void dissDialog() {
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
        }

    }

    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public interface OnClickListener {
        /**
         * sendgiftId is the tapped gift's id as text, and number is the raw quantity string from
         * the input field.
         */
        void onItemClick(String sendgiftId, String number);
    }
}
