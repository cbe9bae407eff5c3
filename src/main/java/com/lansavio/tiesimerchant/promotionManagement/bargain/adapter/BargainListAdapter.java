/*
 * Binds a list of bargain campaigns to rows that show a date range, name, participant count, a
 * price-tier background and up to three action buttons. The int type chosen at construction
 * decides which buttons show, their labels and which OnItemClickLitener callback each click
 * reaches, so labels and actions must be changed together in onBindViewHolder. resetData appends
 * pages of beans and redraws, and getItemCount treats a null list as empty.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.BargainListBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.view.autoTextView.AutofitTextView;

import java.util.ArrayList;
import java.util.List;

public class BargainListAdapter extends RecyclerView.Adapter<BargainListAdapter.ViewHolder> {
    public Context context;
    /**
     * Public and may be null until resetData creates it; rows are read from it by position.
     */
    public List<BargainListBean> datas = null;
    /**
     * Row mode, fixed for this adapter's life: 1, 2 and 3 select the button layouts below, and any
     * other value leaves button visibility and labels as inflated.
     */
    private int type;

    public BargainListAdapter(Context context, List<BargainListBean> datas, int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    /**
     * Callbacks for the row buttons; which one a button triggers depends on type, not on the
     * button's name.
     */
    public interface OnItemClickLitener {
        void onLoad(String qrdpicUrl, String bargainName);

        void onStop(long jointBuyId);

        void onLook(long jointBuyId);
    }

    /**
     * May stay null; every click handler checks it at click time, so it can be set after rows are
     * bound.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 给ViewHolder设置布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargain_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null bean skips all binding, so the recycled holder keeps whatever row it last showed.
        final BargainListBean bean = datas.get(position);
        if (bean != null) {
            holder.tv_time.setText(context.getString(R.string.activity_date, DateTimeUtil.getDate(bean.issueStartTime, "yyyy.MM.dd"), DateTimeUtil.getDate(bean.issueEndTime, "yyyy.MM.dd")));
            holder.tv_name.setText(bean.bargainName);
            holder.tv_user_num.setText(Html.fromHtml(context.getResources().getString(R.string.bargain_num, bean.bargainNum)));
            String price = "" + bean.price;
            holder.tv_price.setText(price);
            holder.tv_limit.setText(bean.useLimit);
            // Background tier by price: 50 or more uses bg_50, 20 up to below 50 uses bg_20,
            // anything lower uses bg_10; a price of 35, for example, gets bg_20.
            if (bean.price >= 50) {
                holder.ll_price.setBackgroundResource(R.mipmap.bg_50);
            } else if (bean.price >= 20) {
                holder.ll_price.setBackgroundResource(R.mipmap.bg_20);
            } else {
                holder.ll_price.setBackgroundResource(R.mipmap.bg_10);
            }

            // Each listed mode sets all three visibilities because holders are recycled; leaving
            // one out would carry over a previous row's state.
            if (1 == type) {
                holder.btn_load.setVisibility(View.VISIBLE);
                holder.btn_look.setVisibility(View.VISIBLE);
                holder.btn_stop.setVisibility(View.VISIBLE);
                holder.btn_stop.setText("活动停止");
                holder.btn_look.setText("活动效果");
                holder.btn_load.setText("生成海报");
            } else if (2 == type) {
                holder.btn_load.setVisibility(View.VISIBLE);
                holder.btn_look.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the stop button's space, so the other two
                // buttons stay in place.
                holder.btn_stop.setVisibility(View.INVISIBLE);
                // In mode 2 btn_look carries the stop label, and its click handler below calls
                // onStop.
                holder.btn_look.setText("活动停止");
                holder.btn_load.setText("生成海报");
            } else if (3 == type) {
                holder.btn_load.setVisibility(View.VISIBLE);
                holder.btn_look.setVisibility(View.GONE);
                holder.btn_stop.setVisibility(View.GONE);
                // In mode 3 btn_load carries the effect label, and its click handler below calls
                // onLook instead of onLoad.
                holder.btn_load.setText("活动效果");
            }

            //按钮事件处理
            holder.btn_load.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // Modes 1 and 2 both send the poster picture URL and the name; mode 3
                        // sends the bargain id to onLook; other modes do nothing.
                        if (1 == type) {
                            mOnItemClickLitener.onLoad(bean.posterPicUrl, bean.bargainName);
                        } else if (2 == type) {
                            mOnItemClickLitener.onLoad(bean.posterPicUrl, bean.bargainName);
                        } else if (3 == type) {
                            mOnItemClickLitener.onLook(bean.bargainId);
                        }
                    }
                }
            });

            holder.btn_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // Mode 1 opens results, mode 2 stops the campaign, and mode 3 has no
                        // action since the button is GONE there.
                        if (1 == type) {
                            mOnItemClickLitener.onLook(bean.bargainId);
                        } else if (2 == type) {
                            mOnItemClickLitener.onStop(bean.bargainId);
                        } else if (3 == type) {
                        }
                    }
                }
            });

            holder.btn_stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // Calls onStop whatever the mode; the branches above hide this button in
                        // modes 2 and 3.
                        mOnItemClickLitener.onStop(bean.bargainId);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time, tv_name, tv_user_num, tv_limit;
        public AutofitTextView tv_price;
        public LinearLayout ll_price;
        public Button btn_stop, btn_look, btn_load;

        public ViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            btn_stop = view.findViewById(R.id.btn_stop);
            btn_look = view.findViewById(R.id.btn_look);
            btn_load = view.findViewById(R.id.btn_load);
            tv_user_num = view.findViewById(R.id.tv_user_num);
            ll_price = view.findViewById(R.id.ll_price);
            tv_limit = view.findViewById(R.id.tv_limit);
        }
    }

    /**
     * Appends rather than replaces: existing rows are kept, list goes after them, and the whole
     * list is redrawn. list must not be null, since addAll reads it.
     */
    public void resetData(List<BargainListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

}
