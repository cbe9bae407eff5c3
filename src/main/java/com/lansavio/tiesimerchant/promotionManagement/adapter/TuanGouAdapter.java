/*
 * Lists group-buy beans with a selection mark and allows one chosen row at a time. A tap stores
 * the position in choosePos, rebinds all rows so that only that row's rb_choose is selected, and
 * posts a ChooseGoodEvent on the default EventBus for any subscriber. resetData replaces the list
 * and clears the choice.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.GroupBuyListBean;
import com.lansavio.tiesimerchant.module.event.ChooseGoodEvent;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Single-choice list of on-sale group buys. Tapping a row selects it and posts
 * ChooseGoodEvent(null, bean).
 */
public class TuanGouAdapter extends RecyclerView.Adapter<TuanGouAdapter.ViewHolder> {
    private Context context;
    private List<GroupBuyListBean> datas;
    /**
     * -1 means no row is chosen; otherwise it holds the adapter position of the chosen row.
     */
    private int choosePos = -1;

    public TuanGouAdapter(Context context, List<GroupBuyListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SelectableRoundedImageView iv_food;
        public TextView tv_price;
        public TextView tv_name;
        public ImageView rb_choose;

        public ViewHolder(View view) {
            super(view);
            iv_food = (SelectableRoundedImageView) view.findViewById(R.id.iv_food);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            rb_choose = (ImageView) view.findViewById(R.id.rb_choose);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePos = position;
                // Rebinding every row is what clears the mark on the row chosen before.
                notifyDataSetChanged();
                // The first event argument is always null here; the bean goes second.
                EventBus.getDefault().post(new ChooseGoodEvent(null, datas.get(position)));
            }
        });
        GroupBuyListBean bean = datas.get(position);
        if (bean != null) {
            holder.tv_name.setText(bean.getGoupBuyName());
            // A single price shows when the goods has one property or both prices are the same;
            // otherwise a range is shown, e.g. 10 and 15 give 团购价￥10~15.
            if (bean.isSingleProperty() || bean.getPrice() == bean.getMaxPrice()) {
                holder.tv_price.setText("团购价￥" + bean.getPrice());
            } else {
                holder.tv_price.setText("团购价￥" + bean.getPrice() + "~" + bean.getMaxPrice());
            }
            holder.iv_food.setCornerRadiiDP(5, 5, 5, 5);
            GlideImageLoaderUtil.displayImage(bean.getPicUrl(), holder.iv_food);
            // Set on every bind so that a recycled holder drops a stale selected state.
            holder.rb_choose.setSelected(choosePos == position);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Replaces the rows with this list.
     */
    public void resetData(List<GroupBuyListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Clearing in place keeps the same list object, which is the caller's list when one was
        // passed to the constructor.
        datas.clear();
        datas.addAll(list);
        // Reset so the old index does not mark a row in the new data.
        choosePos = -1;
        notifyDataSetChanged();
    }
}
