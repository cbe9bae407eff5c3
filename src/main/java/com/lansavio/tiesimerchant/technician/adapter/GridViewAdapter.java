package com.lansavio.tiesimerchant.technician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

import java.util.List;

/**
 * 技师作品图片网格：每张图片带删除，最后一格是添加
 */
public class GridViewAdapter extends BaseAdapter {
    private List<String> datas;
    private Context mContext;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onDelete(int position);

        void onAdd();
    }

    public GridViewAdapter(List<String> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return (datas == null ? 0 : datas.size()) + 1;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_works_grid, parent, false);
            holder = new ViewHolder();
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == datas.size()) {
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.take_pictrue);
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdd();
                    }
                }
            });
        } else {
            holder.iv_delete.setVisibility(View.VISIBLE);
            GlideImageLoaderUtil.displayImage(datas.get(position), holder.iv_image);
            holder.iv_image.setOnClickListener(null);
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(position);
                    }
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_image;
        ImageView iv_delete;
    }
}
