/*
 * Shows the technician list with avatar, name and title, each row in ordering mode when type is 2
 * and in editing mode for any other value. The adapter works on the caller's list object and reads
 * it on every bind; resetData is the only method that changes it, and only by appending. Button
 * clicks go to OnItemClickLitener. Edit and delete identify the technician by the technicianId of
 * the bound item, while the ordering callbacks get only the row position and leave the reordering
 * to the handler.
 */
package com.lansavio.tiesimerchant.technician.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.TechnicianBean;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 技师列表。type 1：编辑/删除；type 2：排序（置顶、上移、下移）
 */
public class TechnicianSetAdapter extends RecyclerView.Adapter<TechnicianSetAdapter.ViewHolder> {
    public Context context;
    public List<TechnicianBean> datas = null;
    private int type = 1;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Positions come from getAdapterPosition at click time and can be NO_POSITION (-1) while a
     * removal is pending. Ids come from the item bound to the row.
     */
    public interface OnItemClickLitener {
        void onDelete(int position, long technicianId);

        void onTop(int position);

        void onUp(int position);

        void onDown(int position);

        void onUpdate(long technicianId);
    }

    /**
     * Handlers are attached only while binding, so rows bound before this call get them on their
     * next bind.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public TechnicianSetAdapter(Context context, List<TechnicianBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Rebinds every row so the button groups switch together.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_technician_set, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry returns early, so a recycled row keeps the avatar, text and buttons it
        // showed before.
        final TechnicianBean bean = datas.get(position);
        if (bean == null) {
            return;
        }
        // The launcher icon stands in while loading and when the load fails. If the row's activity
        // is already destroyed, the image view is left as it was.
        GlideImageLoaderUtil.displayImage(bean.avatarUrl, holder.iv_head, R.mipmap.ic_launcher);
        holder.tv_name.setText(bean.technicianName);
        holder.tv_title.setText(bean.title);
        if (2 == type) {
            holder.ll_edit.setVisibility(View.GONE);
            holder.ll_order.setVisibility(View.VISIBLE);
        } else {
            holder.ll_edit.setVisibility(View.VISIBLE);
            holder.ll_order.setVisibility(View.GONE);
        }
        // With no listener the visibility above still applies, but no click handlers are attached.
        if (mOnItemClickLitener == null) {
            return;
        }
        holder.tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit reports only the technician id, with no position.
                mOnItemClickLitener.onUpdate(bean.technicianId);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete reports both the current position and the id of the item bound to this
                // row.
                mOnItemClickLitener.onDelete(holder.getAdapterPosition(), bean.technicianId);
            }
        });
        holder.tv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onTop(holder.getAdapterPosition());
            }
        });
        holder.tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onUp(holder.getAdapterPosition());
            }
        });
        holder.tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onDown(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called on it.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 追加到当前列表后面，不清空
     */
    public void resetData(List<TechnicianBean> list) {
        // Creates the list on first use when the adapter was built with null. Otherwise, items are
        // appended into the caller's own list object. The list argument must not be null, because
        // addAll rejects it.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        // Refreshes all rows rather than only the appended range.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name, tv_title, tv_update, tv_delete, tv_top, tv_up, tv_down;
        public LinearLayout ll_edit, ll_order;

        public ViewHolder(View view) {
            super(view);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
            tv_update = (TextView) view.findViewById(R.id.tv_update);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
            tv_top = (TextView) view.findViewById(R.id.tv_top);
            tv_up = (TextView) view.findViewById(R.id.tv_up);
            tv_down = (TextView) view.findViewById(R.id.tv_down);
        }
    }
}
