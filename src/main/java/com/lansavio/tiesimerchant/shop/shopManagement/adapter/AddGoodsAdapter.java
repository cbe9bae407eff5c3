/*
 * Shows goods as rows with a name, a price text, an image and a checkbox, and lets the user mark
 * up to six of them as recommended. The constructor and resetData both run init, which fills a
 * per-position checked map from each item's recommended flag, collects the ids of checked goods
 * and posts a GoodsSelectEvent. Checkbox clicks in onBindViewHolder update the map and the id list
 * together and post a new event after each accepted change. Subscribers therefore always get the
 * count and the ids as they stand after the latest change.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.event.GoodsSelectEvent;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddGoodsAdapter extends RecyclerView.Adapter<AddGoodsAdapter.ViewHolder> {

    /**
     * Stored as the reference passed in, so resetData appends to the caller's own list when one
     * was given.
     */
    private List<GoodsRecommendDean> datas = null;
    /**
     * 用来记录用户的选择
     **/
    public HashMap<Integer, Boolean> map;
    private Context context;
    /**
     * Goods ids of checked rows, in the order they were checked, sent with every GoodsSelectEvent
     * alongside the count.
     */
    private List<Long> selected;

    /**
     * Optional; while null, bound rows get no item click listener at all.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCheck(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * init runs here, so for a non-empty list an event is posted during construction; a subscriber
     * must already be registered on the default EventBus to receive it.
     */
    public AddGoodsAdapter(Context context, List<GoodsRecommendDean> datas) {
        this.context = context;
        this.datas = datas;
        map = new HashMap<>();
        selected = new ArrayList<>();
        init();
    }

    /**
     * Rebuilds the map for positions 0 to size-1; for example, flags true, false, true give
     * {0:true, 1:false, 2:true}, two ids and a posted count of 2. Nothing is posted for a null or
     * empty list.
     */
    public void init() {
        if (this.datas != null && this.datas.size() > 0) {
            int count = this.datas.size();
            for (int i = 0; i < count; i++) {
                if (this.datas.get(i).isRecommended()) {
                    selected.add(Long.valueOf(this.datas.get(i).getGoodsId()));
                }
                map.put(i, this.datas.get(i).isRecommended());
            }
            // The count passed here is the number of checked entries in map.
            EventBus.getDefault().post(new GoodsSelectEvent(selected(map), selected));
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, since the row may have moved after it was
                    // bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // Read back as tagPosition in the checkbox click handler below.
        holder.cb_food.setTag(position);


        final GoodsRecommendDean bean = datas.get(position);

        if (bean != null) {
            holder.tv_name.setText(bean.getGoodsName());
            String price;
            // Goods with more than one property show a range, e.g. price 10 and max 25 give
            // "￥10~25"; single-property goods show "￥10".
            if (!bean.isSingleProperty()) {
                price = "￥" + bean.getPrice() + "~" + bean.getMaxPrice();
            } else {
                price = "￥" + bean.getPrice();
            }
            holder.tv_price.setText(price);
            GlideImageLoaderUtil.displayImage(bean.getPicUrl(), holder.iv_food);

            // A position with no map entry shows unchecked instead of reading a missing value.
            if (map != null && map.size() > position) {
                holder.cb_food.setChecked(map.get(position));
            } else {
                holder.cb_food.setChecked(false);
            }

            // Set on every bind so the listener captures this row's bean and position.
            holder.cb_food.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tagPosition = (int) v.getTag();
                    // The count is taken before this click changes map and is used for the limit
                    // check. Events carry the count after the change.
                    int size = selected(map);
                    if (map != null && map.size() > position) {
                        // Unchecking is always allowed; it drops the id and posts the new count.
                        if (map.get(position)) {
                            map.put(position, false);
                            if (selected.contains(bean.getGoodsId())) {
                                selected.remove(Long.valueOf(bean.getGoodsId()));
                            }
                            EventBus.getDefault().post(new GoodsSelectEvent(selected(map), selected));
                        } else {
                            // A CheckBox toggles itself before its click listener runs, so at the
                            // six-item limit the box is forced back to unchecked and only a toast
                            // is shown; no event is posted.
                            if (size >= 6) {
                                holder.cb_food.setChecked(false);
                                ToastUtil.showToast("最多选择6个推荐商品");
                            } else {
                                holder.cb_food.setChecked(true);
                                map.put(tagPosition, true);
                                selected.add(Long.valueOf(bean.getGoodsId()));
                                EventBus.getDefault().post(new GoodsSelectEvent(selected(map), selected));
                            }
                        }
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        int count = (datas == null ? 0 : datas.size());
        return count;
    }

    /**
     * Counts the true values in the map; an empty map gives 0.
     */
    private int selected(HashMap<Integer, Boolean> map) {
        int size = 0;
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            Integer key = (Integer) it.next();
            if (map.get(key))
                ++size;
        }
        return size;
    }

    /**
     * Appends to the current list (creating one when null), reruns init so every position gets a
     * map entry and a new event is posted, then redraws all rows.
     */
    public void resetData(List<GoodsRecommendDean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        init();
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout so binding only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_food;
        public TextView tv_price;
        public TextView tv_name;
        public CheckBox cb_food;

        public ViewHolder(View view) {
            super(view);
            iv_food = (ImageView) view.findViewById(R.id.iv_food);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            cb_food = (CheckBox) view.findViewById(R.id.cb_food);
        }

    }
}
