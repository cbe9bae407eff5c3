/*
 * Lists goods for single choice. Tapping a row stores its position, redraws the whole list so only
 * that row's choose marker is selected, and posts a ChooseGoodEvent with the tapped goods on the
 * default EventBus. Each row shows the name, the image with 5dp rounded corners and a styled price
 * that is either one figure or a min~max range.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.event.ChooseGoodEvent;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.view.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {
    private Context context;
    private List<GoodsRecommendDean> datas;
    /**
     * Position of the chosen row; -1 means none is chosen, so no row's marker is selected.
     */
    private int choosePos=-1;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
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

    public GoodsAdapter(Context context,int type, List<GoodsRecommendDean> datas) {
        super();
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Uses the position from bind time; notifyDataSetChanged rebinds every row so the previous
        // choice's marker is cleared.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePos=position;
                notifyDataSetChanged();
                EventBus.getDefault().post(new ChooseGoodEvent(datas.get(position),null));
            }
        });
        final GoodsRecommendDean bean = datas.get(position);
        if (bean != null) {
            holder.tv_name.setText(bean.getGoodsName());
            String price;
            // A single price is shown when the goods has one property or when min and max parse to
            // the same float, e.g. "12.50" and "12.5"; otherwise a range. For multi-property
            // goods, parseFloat throws on a null or non-numeric price string.
            if(bean.isSingleProperty()|| Float.parseFloat(bean.getPrice())== Float.parseFloat(bean.getMaxPrice())){
                 price="价格￥"+ bean.getPrice();
            }else {
                price="价格￥"+ bean.getPrice()+"~"+bean.getMaxPrice();
            }
            // The label is two characters, so index 2 is the currency sign, which is shrunk to 0.7
            // and raised; bold runs from index 3 to the end, covering the figures.
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
// 设置字体大小（相对值）参数表示为默认字体大小的多少倍
            builder.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 上标
// 设置粗体
            builder.setSpan(new StyleSpan(Typeface.BOLD),  3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_price.setText(builder);
            holder.iv_food.setCornerRadiiDP(5,5,5,5);
            GlideImageLoaderUtil.displayImage(bean.getPicUrl(),holder.iv_food);
            // Set in both branches because a recycled holder may still show another row's
            // selection.
            if(choosePos==position){
                holder.rb_choose.setSelected(true);
            }else {
                holder.rb_choose.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends to the existing data; choosePos is kept, so the same position stays marked.
     */
    public void resetData(List<GoodsRecommendDean> list) {
        if (datas == null) {
            datas = new ArrayList<GoodsRecommendDean>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }
}
