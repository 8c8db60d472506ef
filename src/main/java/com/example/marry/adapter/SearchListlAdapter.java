package com.example.marry.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.marry.R;
import com.example.marry.entity.SearchUserEntity;

import java.util.List;

/**
 * 搜索---用户--数据
 */
public class SearchListlAdapter extends BaseQuickAdapter<SearchUserEntity.ListBean, BaseViewHolder> {


    /**
     * Binds one search result row per user.
     */
    public SearchListlAdapter(@LayoutRes int layoutResId, @Nullable List<SearchUserEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserEntity.ListBean item) {
        helper.setText(R.id.tv_nick_name, item.getNickname());
        helper.setText(R.id.tv_user_id, "id:" + item.getId());
        // With two or more entries, they are joined with a separator and the label is set once, on
        // the last pass. A single entry is shown as it is, and no entry clears the label.
        if (item.getInfoarr().size() > 1) {
            String info = "";
            for (int i = 0; i < item.getInfoarr().size(); i++) {
                info = info + item.getInfoarr().get(i) + "  |  ";
                if (i == item.getInfoarr().size() - 1) {
                    // Three characters are dropped from the end of the joined text. For ["a","b"]
                    // the text "a  |  b  |  " becomes "a  |  b  ".
                    helper.setText(R.id.tv_user_info, info.substring(0, info.length() - 3));
                }
            }
        } else {
            helper.setText(R.id.tv_user_info, item.getInfoarr().size() > 0 ? item.getInfoarr().get(0) : "");
        }

        // A 10-pixel corner radius on the result avatar.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(mContext).load(item.getImage()).apply(options).into((AppCompatImageView) helper.getView(R.id.iv_head));
    }
}
