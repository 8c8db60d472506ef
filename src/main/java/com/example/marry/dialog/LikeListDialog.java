/*
 * Builds a bottom sheet dialog at the full given width, holding a four-column grid of interest
 * tags that the user can toggle on and off. initView sets up the grid with the caller's list and
 * the aihao string. Each tap flips one tag's select flag and redraws the grid. The confirm button
 * hands the whole tag list, flags included, to the listener. Confirm does not close the dialog;
 * only the cancel icon and a touch outside do. As in the other wrappers, showDialog, dissDialog
 * and isShow do nothing until initView has created the dialog.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.adapter.LikeTagAdapter;
import com.example.marry.entity.LikeTagEntity;

import java.util.List;

public class LikeListDialog {
    String aihao;
    private int mWidth;
    List<LikeTagEntity> list;
    private Context mContext;
    private OnClickListener mOnItemClickListener = null;
    private BaseDialog dialog;


    public LikeListDialog(Context pContext) {
        mContext = pContext;
    }

    /**
     * 初始化dialog
     *
     * @param width
     */
    public void initView(int width, List<LikeTagEntity> tags, String aihao) {
        // Unlike the centred dialogs, the width is used as given, with no scaling.
        mWidth = width;
        dialog = new BaseDialog(mContext);
        list = tags;
        View dialogView = dialog.createView(mContext, R.layout.dialog_like_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置为底部
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.AlertDialogStyle); // 添加动画
        window.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        // The adapter is built on the caller's list, so select flags changed by taps show up on
        // the same entity objects.
        LikeTagAdapter likeTagAdapter = new LikeTagAdapter(R.layout.item_like_view2, list);
        recyclerView.setAdapter(likeTagAdapter);
            // Passes aihao to the adapter before the grid layout manager is set.
            likeTagAdapter.SetHasTAg(aihao);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        likeTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped entity's select flag. Several tags can be selected at once,
                // because other items are left unchanged. The full data set is then re-bound and
                // redrawn.
                List data = likeTagAdapter.getData();
                if (((LikeTagEntity) data.get(position)).isSelect()) {
                    ((LikeTagEntity) data.get(position)).setSelect(false);
                } else {
                    ((LikeTagEntity) data.get(position)).setSelect(true);
                }
                likeTagAdapter.setNewData(data);
                likeTagAdapter.notifyDataSetChanged();
            }
        });

        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(view -> dissDialog());
        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(view -> dissDialog());

        // The confirm button passes the adapter's current data, selected and unselected tags
        // together, to the listener, and leaves the dialog open.
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(likeTagAdapter.getData());
            }
        });


    }

    /**
     * dialog点击时间监听回调
     */
    public interface OnClickListener {
        void onItemClick(List<LikeTagEntity> data);
    }

    public void setOnItemClickListener(OnClickListener pOnItemClickListener) {
        mOnItemClickListener = pOnItemClickListener;
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * 隐藏dialog
     */
    public void dissDialog() {
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
        }
    }

    /**
     * 获取dialog的状态，隐藏或显示
     */
    public boolean isShow() {
        boolean isShow = false;
        if (dialog != null) {
            isShow = dialog.isShowing();
        }
        return isShow;

    }

}
