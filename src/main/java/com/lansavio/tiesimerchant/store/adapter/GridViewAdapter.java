/*
 * Feeds a grid of up to five image URLs plus one trailing add cell. getCount adds that cell until
 * five images are present. getView treats the position equal to Bimp.tempSelectBitmap's size as
 * the add cell and loads every other position's URL with Glide. Taps on an image or its delete
 * icon report the position to the GalleryClickListener.
 */
package com.lansavio.tiesimerchant.store.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.promotionManagement.adapter.GalleryClickListener;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.photoviews.utils.Bimp;

public class GridViewAdapter extends BaseAdapter {
    private String[] data;
    private LayoutInflater inflater;
    private Context mContext;

    private GalleryClickListener mListener;

    public GridViewAdapter(Context context, String[] array,
                           GalleryClickListener listener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.mListener = listener;
        this.data = array;
    }

    @Override
    public int getCount() {
        // Example: 3 URLs give 4 cells (3 images and 1 add). 5 URLs give exactly 5, so no add cell
        // appears.
        if (data.length == 5) {
            return 5;
        } else {
            return (data.length + 1);
        }
    }

    @Override
    public String getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled. A new row caches its two ImageViews in a ViewHolder tag so later
        // calls skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_gallery_item_img);
            holder.delete = (ImageView) convertView
                    .findViewById(R.id.tv_gallery_item_delete);
            // Color 0 is fully transparent.
            convertView.setBackgroundColor(0);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Assumes Bimp.tempSelectBitmap's size equals data.length. Otherwise a position past the
        // array would reach data[position] and throw.
        if (position == Bimp.tempSelectBitmap.size()) {
            // At position 5 the grid is already full, so that cell's image is hidden.
            if (position == 5) {
                holder.image.setVisibility(View.GONE);
            } else {
                // The add cell shows its image view without loading a URL and hides the delete
                // icon.
                holder.delete.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
            }
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            GlideImageLoaderUtil.displayImage(data[position], holder.image);
        }
        // Listeners are reset on every call because a recycled row would otherwise report its
        // previous position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.imgClick(position);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.delClick(position);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView delete;
    }
}
