/*
 * Feeds a grid of image cells from a list of strings the caller owns, plus a trailing add cell
 * while the count stays below maxImages. getView tells the two kinds apart by comparing position
 * with the list size and sends taps to the single OnItemClickListener: the delete mark on an image
 * cell reports its position, and the add cell reports onAdd.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

import java.util.List;

/**
 * Grid of picture paths/URLs, each with a delete mark, followed by an add cell while fewer than
 * maxImages (if set) are shown. The list is the caller's: it changes it and calls notifyDataSetChanged.
 */
public class GridViewAdapter extends BaseAdapter {

    private List<String> datas;
    private Context mContext;
    /**
     * Defaults to no practical limit, so the add cell always follows the images until setMaxImages
     * lowers it.
     */
    private int maxImages = Integer.MAX_VALUE;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onDelete(int position);

        void onAdd();
    }

    public GridViewAdapter(List<String> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    /**
     * Takes effect on the next getCount, i.e. once the grid asks again after notifyDataSetChanged.
     */
    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        int count = datas == null ? 0 : datas.size();
        // With maxImages 9: 3 images give 4 cells (3 plus the add cell), 9 give 9 with no add
        // cell, and 12 give 9, so only the first 9 are shown.
        return count < maxImages ? count + 1 : maxImages;
    }

    @Override
    public Object getItem(int position) {
        return position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell keeps its holder in the tag, so findViewById runs once per inflated
        // view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false);
            holder = new ViewHolder();
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < datas.size()) {
            holder.tv_delete.setVisibility(View.VISIBLE);
            GlideImageLoaderUtil.displayImage(datas.get(position), holder.iv_img);
            // Cleared because a recycled add cell would otherwise keep its onAdd listener while
            // showing an image.
            holder.iv_img.setOnClickListener(null);
            // position is captured at bind time, so after removing an item the caller must notify
            // the adapter so that cells rebind with their new positions.
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(position);
                    }
                }
            });
        } else {
            // The add cell.
            holder.tv_delete.setVisibility(View.GONE);
            GlideImageLoaderUtil.displayImage(null, holder.iv_img, R.mipmap.add_good_big);
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdd();
                    }
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_img;
        TextView tv_delete;
    }
}
