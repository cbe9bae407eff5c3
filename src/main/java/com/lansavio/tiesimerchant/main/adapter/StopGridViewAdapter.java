/*
 * Grid adapter for the home modules. getView reuses recycled cells through a ViewHolder kept in
 * the view tag, and binds each ButtonData's image resource and name. Each bind sets a fresh click
 * listener that reports the bound item's id and isUse to the listener given to setListener. The
 * list passed in is held, not copied, and resetData appends to it.
 */
package com.lansavio.tiesimerchant.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.ButtonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Home grid of business modules. A tap reports the button's id and isUse, not the grid index.
 */
public class StopGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<ButtonData> datas;
    /**
     * The listener is read at tap time, so taps do nothing while it is null, and one set after
     * binding still works.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItem(int id, boolean isUse);
    }

    public StopGridViewAdapter(Context context, List<ButtonData> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the list held (the caller clears it first to replace the grid).
     */
    public void resetData(List<ButtonData> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ButtonData getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when there is no recycled cell; otherwise the holder comes back from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stop_grid, parent, false);
            holder = new ViewHolder();
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ButtonData bean = datas.get(position);
        // bean.url is a drawable resource id, as setImageResource takes.
        holder.iv_img.setImageResource(bean.url);
        holder.tv_name.setText(bean.name);
        // The listener is replaced on every bind, so a recycled cell reports the item it shows
        // now, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItem(bean.id, bean.isUse);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_img;
        TextView tv_name;
    }
}
