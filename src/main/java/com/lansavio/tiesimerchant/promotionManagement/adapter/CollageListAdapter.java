/*
 * Binds JointBuyListBean records to cards showing the sale dates, item picture and name, group
 * size, original and group prices, and up to three buttons. The int type given at construction
 * selects the mode. For 1, 2 and 3 it sets which buttons are visible, their labels, and which
 * OnItemClickLitener callback each button fires. Every bind attaches new listeners that capture
 * that row's bean. The listener field is checked only when a click happens, so it can be set after
 * binding. resetData appends further records.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.JointBuyListBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.view.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CollageListAdapter extends RecyclerView.Adapter<CollageListAdapter.ViewHolder> {
    public Context context;
    public List<JointBuyListBean> datas = null;
    /**
     * The row mode, read both while binding and inside every click handler. Only the values 1, 2
     * and 3 have behaviour here.
     */
    private int type;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onLoad(String posterPicUrl, String itemName);

        void onLook(long id);

        void onStop(long id);

        void onEdit(JointBuyListBean bean);
    }

    public CollageListAdapter(Context context, List<JointBuyListBean> datas, int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    @Override
    public CollageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_list, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final JointBuyListBean bean = datas.get(position);

        if (null != bean) {
            // The sell start and end times are each formatted as yyyy.MM.dd and passed into the
            // activity_date string resource as its two arguments.
            holder.tv_time.setText(context.getString(R.string.activity_date,
                    DateTimeUtil.getDate(bean.sellStartTime, "yyyy.MM.dd"),
                    DateTimeUtil.getDate(bean.sellEndTime, "yyyy.MM.dd")));
            holder.iv_food.setCornerRadiiDP(5, 5, 5, 5);
            GlideImageLoaderUtil.displayImage(bean.itemPicUrl, holder.iv_food);
            holder.tv_name.setText(bean.itemName);
            // The collage_num resource is formatted with jointNum and then parsed as HTML, so the
            // resource text can carry markup around the number.
            holder.tv_college_num.setText(Html.fromHtml(context.getResources().getString(R.string.collage_num, bean.jointNum)));

            // The strike-through flag is OR-ed into the existing flags, so other paint flags are
            // kept and the original price always appears struck through.
            holder.tv_price.setPaintFlags(holder.tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
            String str = "拼团价:￥" + bean.price;
            // When singleProperty is false, both lines show a "min~max" range. For example, price
            // 9.9 with maxPrice 19.9 produces a group-price string ending in 9.9~19.9, and the
            // original price is built the same way from itemPrice and itemMaxPrice.
            if (!bean.singleProperty) {
                str = "拼团价:￥" + bean.price + "~" + bean.maxPrice;
                holder.tv_price.setText("原价￥" + bean.itemPrice + "~" + bean.itemMaxPrice);
            } else {
                holder.tv_price.setText("原价￥" + bean.itemPrice);
            }
            // In str, the ￥ character sits at index 4 of the prefix, so the arguments 4 and 5
            // bracket exactly that character when passed to StringUtil.setPrice.
            holder.tv_curr_price.setText(StringUtil.setPrice(str, 4, 5));

            // Type 1 shows all three buttons: btn_stop fires onStop, btn_look fires onLook and
            // btn_load fires onLoad.
            if (1 == type) {
                holder.iv_logo.setVisibility(View.GONE);
                holder.tv_all_pay_num.setVisibility(View.GONE);
                holder.btn_load.setVisibility(View.VISIBLE);
                holder.btn_look.setVisibility(View.VISIBLE);
                holder.btn_stop.setVisibility(View.VISIBLE);
                holder.btn_stop.setText("活动停止");
                holder.btn_look.setText("活动效果");
                holder.btn_load.setText("生成海报");
            } else if (2 == type) {
                holder.iv_logo.setVisibility(View.GONE);
                holder.tv_all_pay_num.setVisibility(View.GONE);
                holder.btn_load.setVisibility(View.VISIBLE);
                holder.btn_look.setVisibility(View.VISIBLE);
                holder.btn_stop.setVisibility(View.INVISIBLE);
                holder.btn_look.setText("活动停止");
                holder.btn_load.setText("生成海报");
            } else if (3 == type) {
                holder.iv_logo.setVisibility(View.GONE);
                holder.tv_all_pay_num.setVisibility(View.GONE);
                holder.btn_load.setVisibility(View.VISIBLE);
                holder.btn_look.setVisibility(View.GONE);
                holder.btn_stop.setVisibility(View.GONE);
                holder.btn_load.setText("活动效果");
            }

            // Listeners are recreated on every bind so that a recycled holder always acts on the
            // bean of the row it currently shows. For types 1 and 2, btn_load passes the poster
            // URL and item name.
            holder.btn_load.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        if (1 == type) {
                            mOnItemClickLitener.onLoad(bean.posterPicUrl, bean.itemName);
                        } else if (2 == type) {
                            mOnItemClickLitener.onLoad(bean.posterPicUrl, bean.itemName);
                        } else if (3 == type) {
                            mOnItemClickLitener.onLook(bean.jointBuyId);
                        }
                    }
                }
            });
            // btn_look fires onLook for type 1 and onStop for type 2. For type 3 it is hidden, and
            // its click branch does nothing.
            holder.btn_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        if (1 == type) {
                            mOnItemClickLitener.onLook(bean.jointBuyId);
                        } else if (2 == type) {
                            mOnItemClickLitener.onStop(bean.jointBuyId);
                        } else if (3 == type) {

                        }
                    }
                }
            });
            // A not-yet-started row opens it for editing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type 2 rows react to a tap on the whole card; taps on cards of any
                    // other type are ignored.
                    if (mOnItemClickLitener != null && 2 == type) {
                        mOnItemClickLitener.onEdit(bean);
                    }
                }
            });
            // btn_stop fires onStop for every type, but it is visible only in type 1: it is
            // INVISIBLE in type 2 and GONE in type 3.
            holder.btn_stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onStop(bean.jointBuyId);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time;
        public TextView tv_college_num;
        public SelectableRoundedImageView iv_food;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_curr_price, tv_all_pay_num;
        public Button btn_stop;
        public Button btn_look, btn_load;
        public ImageView iv_logo;

        public ViewHolder(View view) {
            super(view);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.iv_food = (SelectableRoundedImageView) view.findViewById(R.id.iv_food);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_price = (TextView) view.findViewById(R.id.tv_price);
            this.tv_curr_price = (TextView) view.findViewById(R.id.tv_curr_price);
            this.tv_college_num = (TextView) view.findViewById(R.id.tv_college_num);
            this.tv_all_pay_num = (TextView) view.findViewById(R.id.tv_all_pay_num);
            this.btn_stop = (Button) view.findViewById(R.id.btn_stop);
            this.btn_look = (Button) view.findViewById(R.id.btn_look);
            this.btn_load = (Button) view.findViewById(R.id.btn_load);
            this.iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        }
    }

    /**
     * Appends to the current rows rather than replacing them, creating the backing list if it is
     * null, then redraws all rows. A null argument makes addAll throw.
     */
    public void resetData(List<JointBuyListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }

        datas.addAll(list);
        notifyDataSetChanged();
    }
}
