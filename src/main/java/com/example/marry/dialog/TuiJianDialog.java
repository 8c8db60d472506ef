/*
 * Shows a centred three-column grid of recommendation entries that the user toggles on and off,
 * then hands the adapter's list, with its select flags, to a registered listener on confirm.
 * Toggling changes the entries of the list passed to initView in place, so the caller's objects
 * change even if the dialog is closed with iv_cancel. initView must run before showing, and both
 * btn_sure and iv_cancel close the dialog.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.marry.R;
import com.example.marry.adapter.TuijianListAdapter;
import com.example.marry.entity.TuijianListEntity;

import java.util.List;

/**
 * @Description: 图文推荐排序弹出框
 */
public class TuiJianDialog {


    private Context mContext;
    private int mWidth;
    private BaseDialog dialog;
    private OnClickListener mOnItemClickListener = null;
    /**
     * Same list object passed to initView, shared with the adapter.
     */
    private List<TuijianListEntity.ListBean> lists;

    public TuiJianDialog(Context context) {
        mContext = context;
    }

    public void initView(int width,List<TuijianListEntity.ListBean> list) {
        // Division runs before multiplication: a width of 1080 gives 1080 / 10 = 108, then 108 * 9
        // = 972 pixels.
        mWidth = width / 10 * 9;
        dialog = new BaseDialog(mContext);
        lists = list;
        View view = dialog.createView(mContext, R.layout.dialog_tuijian_view);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setLayout(mWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = view.findViewById(R.id.tj_recycletrview);

        tuijianListAdapter = new TuijianListAdapter(R.layout.item_tuijian_view, lists);
        recyclerView.setAdapter(tuijianListAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        // 点击切换选中状态
        tuijianListAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Flips the isSelect flag of the tapped entry in place; tapping it twice restores the
            // original state.
            if (lists.get(position).isSelect()){
                lists.get(position).setSelect(false);
            }else {
                lists.get(position).setSelect(true);
            }
            // list and lists are the same reference, so this rebinds the adapter to the changed
            // list before every cell is redrawn.
            tuijianListAdapter.setNewData(list);
            tuijianListAdapter.notifyDataSetChanged();

        });

        view.findViewById(R.id.btn_sure).setOnClickListener(view1 -> {
            if (mOnItemClickListener != null) {
                // Delivers the adapter's data, which after the rebinding above is the same list
                // with the updated flags, then closes the dialog.
                mOnItemClickListener.onItemClick(tuijianListAdapter.getData());
            }
            dissDialog();
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(view1 -> {
            dissDialog();
        });
    }

    /**
     * 点击按钮事件
     */
    public interface OnClickListener {
        void onItemClick(List<TuijianListEntity.ListBean> list);
    }




    /**
     * Assigned in initView; the item and confirm handlers read it, so they work only after
     * initView.
     */
    private TuijianListAdapter tuijianListAdapter;

    /**
     * 注册点击事件回调
     */
    public void setOnItemClickListener(OnClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 显示
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 取消
     */
    public void dissDialog() {
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
        }
    }

    /**
     * 获取显示状态
     */
    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


}
