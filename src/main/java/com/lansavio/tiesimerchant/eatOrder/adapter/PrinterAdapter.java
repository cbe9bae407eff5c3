/*
 * Backs a RecyclerView list of PrinterListBean rows. Each row shows the bean's printerTypeDes and
 * two image buttons that report edit and delete taps through OnItemClickLitener. The list is held
 * by reference in datas. Click handlers are attached on each bind, and only when a listener was
 * set beforehand.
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
import com.lansavio.tiesimerchant.module.PrinterListBean;

import java.util.ArrayList;
import java.util.List;

public class PrinterAdapter extends RecyclerView.Adapter<PrinterAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied. It may be null, which getItemCount
     * reports as zero rows.
     */
    public List<PrinterListBean> datas = null;
    public Context context;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * onChange receives the whole bean and onDelete only its id. Both also receive the adapter
     * position the row had when it was bound.
     */
    public interface OnItemClickLitener {
        void onChange(int position, PrinterListBean bean);

        void onDelete(int position, long id);
    }

    /**
     * Set this before rows are bound. Rows bound earlier get click handlers only when they are
     * bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PrinterAdapter(Context context, List<PrinterListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_printer, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PrinterListBean bean = datas.get(position);
        if (bean != null) {
            holder.tv_type.setText(bean.printerTypeDes);
            // 如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                holder.tv_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and bean are the values captured when this row was bound, not
                        // looked up at click time.
                        mOnItemClickLitener.onChange(position, bean);
                    }
                });
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onDelete(position, bean.id);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_type;
        public ImageView tv_change;
        public ImageView tv_delete;

        public ViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_change = (ImageView) view.findViewById(R.id.tv_change);
            tv_delete = (ImageView) view.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Appends list to the current items rather than replacing them, creating datas first if the
     * adapter was built with null. A null list makes addAll throw. notifyDataSetChanged then
     * redraws every row.
     */
    public void resetData(List<PrinterListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
