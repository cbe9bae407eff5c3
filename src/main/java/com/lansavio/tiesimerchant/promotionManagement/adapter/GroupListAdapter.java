/*
 * Lists group-buy activities with an image, sale date range, name, remaining count and price, plus
 * stop and view buttons. Button taps are forwarded to the registered listener with the activity id
 * rather than the row position, and are ignored while no listener is set. The type given at
 * construction decides whether the stop button appears.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.GroupBuyListBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.view.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> {
    public List<GroupBuyListBean> datas = null;
    public Context context;

    private OnItemClickLitener mOnItemClickLitener;
    /**
     * A value of 3 hides the stop button on every row; any other value shows it.
     */
    private int type;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SelectableRoundedImageView iv_food;
        public TextView tv_time;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_curr_price;
        public Button btn_stop;
        public Button btn_look;

        public ViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_curr_price = (TextView) view.findViewById(R.id.tv_curr_price);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            btn_stop = (Button) view.findViewById(R.id.btn_stop);
            btn_look = (Button) view.findViewById(R.id.btn_look);
            iv_food = (SelectableRoundedImageView) view.findViewById(R.id.iv_food);
        }
    }

    public GroupListAdapter(Context context, List<GroupBuyListBean> datas,int type) {
        super();
        this.context = context;
        this.datas = datas;
        this.type=type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_purchase, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GroupBuyListBean bean = datas.get(position);
        if (bean != null) {
            holder.iv_food.setCornerRadiiDP(5,5,5,5);
            GlideImageLoaderUtil.displayImage(bean.getPicUrl(),holder.iv_food);
            // Start and end times are formatted as yyyy.MM.dd and inserted into the activity_date
            // string resource.
            holder.tv_time.setText(context.getString(R.string.activity_date, DateTimeUtil.getDate(bean.getSellStartTime(), "yyyy.MM.dd"), DateTimeUtil.getDate(bean.getSellEndTime(), "yyyy.MM.dd")));
            holder.tv_name.setText(bean.getGoupBuyName());
            // Prefixes the remaining quantity with the label for "remaining".
            holder.tv_price.setText("剩余：" + bean.getRemainNum());
            String price="￥"+bean.getPrice();
            holder.tv_curr_price.setText(StringUtil.setPrice2(price,0,1));
            // Visibility is set in both branches because recycled holders may keep the previous
            // row's state.
            if(3==type){
                holder.btn_stop.setVisibility(View.GONE);
            }else{
                holder.btn_stop.setVisibility(View.VISIBLE);
            }
            // Listeners capture this row's bean, so a tap reports the id of the activity last
            // bound to this holder.
            holder.btn_stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onStop(bean.getGoupBuyId());
                    }
                }
            });
            holder.btn_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(bean.getGoupBuyId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends to the existing data rather than replacing it, then redraws.
     */
    public void resetData(List<GroupBuyListBean> list) {
        if (datas == null) {
            datas = new ArrayList<GroupBuyListBean>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive the group-buy id from the bean, not a position.
     */
    public interface OnItemClickLitener {
        void onItemClick(long id);
        void onStop(long id);
    }
}
