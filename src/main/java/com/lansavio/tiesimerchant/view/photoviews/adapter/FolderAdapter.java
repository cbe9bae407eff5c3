/*
 * Lists the albums held in AlbumActivity's static contentList, one row each with name, image count
 * and a cover picture. A tap copies that row's pictures into AlbumActivity.dataList and its name
 * into folderName, the static state AlbumActivity reads, then finishes the hosting activity.
 */
package com.lansavio.tiesimerchant.view.photoviews.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.photoviews.activity.AlbumActivity;
import com.lansavio.tiesimerchant.view.photoviews.utils.ImageBucket;
import com.lansavio.tiesimerchant.view.photoviews.utils.ImageItem;

/**
 * The albums AlbumActivity loaded. Choosing one makes it AlbumActivity's current album and
 * returns there.
 */
public class FolderAdapter extends BaseAdapter {

    private Context mContext;

    public FolderAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so the list can be shown before any album has been
        // loaded.
        return AlbumActivity.contentList == null ? 0 : AlbumActivity.contentList.size();
    }

    @Override
    public ImageBucket getItem(int position) {
        return AlbumActivity.contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows keep their looked-up views in the tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_camera_select_folder, parent, false);
            holder = new ViewHolder();
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageBucket bucket = getItem(position);
        holder.tv_name.setText(bucket.bucketName);
        // Shows the bucket's own count field rather than the size of its image list.
        holder.tv_count.setText(String.valueOf(bucket.count));
        // The cover is the first picture that has a path; a bucket with none gets the placeholder
        // image.
        ImageItem cover = null;
        for (ImageItem item : bucket.imageList) {
            if (item.imagePath != null) {
                cover = item;
                break;
            }
        }
        if (cover != null) {
            GlideImageLoaderUtil.displayImage(cover.imagePath, holder.iv_cover);
        } else {
            holder.iv_cover.setImageResource(R.mipmap.take_pictrue);
        }
        // Set again on every bind because a recycled row may now show a different bucket from the
        // one its old listener captured.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumActivity.folderName = bucket.bucketName;
                // Clears and refills the existing list rather than replacing it, so anything
                // holding a reference to dataList sees the new album.
                AlbumActivity.dataList.clear();
                AlbumActivity.dataList.addAll(bucket.imageList);
                // Finishing only happens when the adapter was built with the activity itself; any
                // other context leaves the screen open.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_cover;
        TextView tv_name;
        TextView tv_count;
    }
}
