/*
 * Backs a RecyclerView list of TableListBean rows, each showing tableName and four image buttons.
 * View and download pass the bean's tableCodePicUrl with its tableName. Change and delete pass the
 * adapter position and the bean id. Rows come from item_table_num, and datas is the caller's own
 * list. Handlers are wired on bind only if OnItemClickLitener was set first. resetData appends
 * more beans and redraws the list.
 */
package com.lansavio.tiesimerchant.eatOrder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.TableListBean;

import java.util.ArrayList;
import java.util.List;

public class TableNumAdapter extends RecyclerView.Adapter<TableNumAdapter.ViewHolder> {
    /**
     * Kept by reference. It may be null until resetData creates it, and getItemCount treats null
     * as an empty list.
     */
    public List<TableListBean> datas = null;
    public Context context;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The first two callbacks identify a table by its picture URL and name; the last two by its
     * position and id, so a handler never gets both kinds.
     */
    public interface OnItemClickLitener {
        void onLook(String url, String number);

        void onDownLoad(String url, String number);

        void onChange(int position, long id);

        void onDelete(int position, long id);
    }

    /**
     * Must be set before rows are bound. Otherwise the four buttons of already bound rows stay
     * without handlers until they are rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public TableNumAdapter(Context context, List<TableListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_table_num, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position captured here is the one every callback of this row reports, even if later
        // inserts or removals move the row.
        final TableListBean bean = datas.get(position);
        if (bean != null) {
            holder.tv_table_num.setText(bean.tableName);
            // 如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                holder.tv_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onChange(position, bean.id);
                    }
                });
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onDelete(position, bean.id);
                    }
                });
                // Download and view send the same pair of values. Only the callback chosen tells
                // the receiver which action was tapped.
                holder.tv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onDownLoad(bean.tableCodePicUrl, bean.tableName);
                    }
                });
                holder.tv_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onLook(bean.tableCodePicUrl, bean.tableName);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before any data arrives.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_table_num;
        public ImageView tv_change;
        public ImageView tv_delete;
        public ImageView tv_look;
        public ImageView tv_download;

        public ViewHolder(View view) {
            super(view);
            tv_table_num = (TextView) view.findViewById(R.id.tv_table_num);
            tv_change = (ImageView) view.findViewById(R.id.tv_change);
            tv_delete = (ImageView) view.findViewById(R.id.tv_delete);
            tv_look = (ImageView) view.findViewById(R.id.tv_look);
            tv_download = (ImageView) view.findViewById(R.id.tv_download);
        }
    }

    /**
     * Adds list after the existing tables instead of replacing them. It creates datas if it was
     * null, then redraws every row. Passing null makes addAll throw.
     */
    public void resetData(List<TableListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
