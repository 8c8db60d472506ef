/*
 * Backs a photo-picking grid in which cells show the chosen photos by path through Glide, followed
 * by one camera cell for adding more while fewer than three photos are held. Each cell's delete
 * button reports its click and position through an OnItemClickListener that the caller sets, and
 * the caller decides what to do with it.
 */
package com.example.marry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.marry.R;
import com.example.marry.utils.ScreenUtil;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;

    private List<Photo> mList;
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, delete clicks do nothing.
     */
    protected OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public GridViewAdapter(Context context, List<Photo> list) {
        super();
        this.mContext = context;
        this.mList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // one extra slot for the "add photo" cell, hidden once three photos are chosen
        int count = 1;
        if(mList != null) {
            count += mList.size();
        }

        // Past three, the extra cell is dropped. For example, 2 photos give 3 cells (2 photos plus
        // the add cell), but 3 photos give 4, which is over 3, so only the 3 photos show; 5 photos
        // give 5 cells.
        if (count > 3)
            return mList.size();
        else
            return count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }


    public interface OnItemClickListener {
        void onItemViewClick(View v, int position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is never reused, so nothing from an
        // earlier cell leaks into this one.
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        ImageView photoImageView = view.findViewById(R.id.pic_iv);
        ImageView deleteButton = view.findViewById(R.id.pic_delete);
        // Positions past the last photo are the add cell, and its delete button keeps the layout's
        // default visibility.
        if (position < mList.size()) {
            String path=mList.get(position).path;
            Glide.with(mContext).load(path).centerCrop().into(photoImageView);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            photoImageView.setBackgroundResource(R.mipmap.icon_carm);
            photoImageView.setPadding(ScreenUtil.dip2px(mContext,18),ScreenUtil.dip2px(mContext,18),
                    ScreenUtil.dip2px(mContext,18),ScreenUtil.dip2px(mContext,18));
        }
        // The listener is attached to every cell, including the add cell, and passes the position
        // captured as final.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemViewClick(v, position);
                }
            }
        });
        return view;
    }
}
