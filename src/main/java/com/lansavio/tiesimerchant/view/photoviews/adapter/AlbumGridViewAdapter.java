/*
 * Feeds a grid from dataList, recycling cell views through a ViewHolder kept in the view tag and
 * drawing each cell's choose state from the item's own flag or its presence in selectedDataList.
 * The adapter itself changes no selection on a tap: the choose button and the picture both pass
 * the position to the OnItemClickListener, which also receives the choose button so it can restyle
 * that cell.
 */
package com.lansavio.tiesimerchant.view.photoviews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.photoviews.utils.ImageItem;

import java.util.ArrayList;

/**
 * Album grid: each cell is a picture with a choose button. In an "all pictures" album the first
 * cell is the take-photo tile, which has no choose button.
 */
public class AlbumGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ImageItem> dataList;
    private ArrayList<ImageItem> selectedDataList;
    /**
     * Defaults to true, so the first cell hides its choose button until initIsAll(false) is
     * called.
     */
    private boolean isAll = true;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, ImageView chooseBt);

        void onImageClick(int position);
    }

    public AlbumGridViewAdapter(Context c, ArrayList<ImageItem> dataList, ArrayList<ImageItem> selectedDataList) {
        mContext = c;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Redraws every cell so the first cell's button visibility follows the new flag.
     */
    public void initIsAll(boolean isAll) {
        this.isAll = isAll;
        notifyDataSetChanged();
    }

    public void initDataList(ArrayList<ImageItem> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_camera_select_imageview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            viewHolder.toggleButton = (ImageView) convertView.findViewById(R.id.choosedbt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageItem item = dataList.get(position);
        // Items without a path show the bitmap they carry; the rest load from the path through the
        // image loader.
        if (item.imagePath == null) {
            viewHolder.imageView.setImageBitmap(item.getBitmap());
        } else {
            GlideImageLoaderUtil.displayImage(item.imagePath, viewHolder.imageView);
        }
        if (isAll && position == 0) {
            viewHolder.toggleButton.setVisibility(View.GONE);
        } else {
            viewHolder.toggleButton.setVisibility(View.VISIBLE);
            // Either source marks the cell as chosen; contains relies on ImageItem's equals, which
            // is identity unless ImageItem overrides it.
            boolean chosen = item.isSelected || selectedDataList.contains(item);
            viewHolder.toggleButton.setImageResource(chosen ? R.mipmap.btn_grid_choose_press : R.mipmap.btn_grid_choose_normal);
        }
        // The listeners are set on every bind, not only when the view is created, so a recycled
        // cell reports its current position rather than the one it was first built for.
        viewHolder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, viewHolder.toggleButton);
                }
            }
        });
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onImageClick(position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        ImageView toggleButton;
    }
}
