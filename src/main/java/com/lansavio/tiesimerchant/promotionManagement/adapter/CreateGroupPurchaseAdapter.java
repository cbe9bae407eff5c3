/*
 * Shows goods rows, each with a checkbox, and tracks which goods the merchant has ticked for a
 * group purchase. Selection is kept in three structures that change together: a
 * position-to-boolean map that drives the checkbox state, a list of ticked goods names and a list
 * of ticked goods objects. A row tap flips the map entry, updates both lists and posts a
 * SelectEvent on the default EventBus with the ticked count and both lists. Data arrives through
 * the constructor or a resetData overload; the two-list overload pre-ticks goods chosen earlier by
 * matching goods ids.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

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
import com.lansavio.tiesimerchant.module.event.SelectEvent;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateGroupPurchaseAdapter extends RecyclerView.Adapter<CreateGroupPurchaseAdapter.ViewHolder> {
    public ArrayList<GoodsRecommendDean> datas = null;
    /**
     * Keyed by adapter position; true means that row is ticked. It is filled by init or
     * initChoose, and a position with no entry is drawn unticked.
     */
    public HashMap<Integer, Boolean> map;
    public Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Names of ticked goods, added and removed together with selectedList on each toggle.
     */
    private List<String> selected;
    private List<GoodsRecommendDean> selectedList;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_food;
        public TextView tv_price;
        public TextView tv_name;
        public TextView tv_info;
        public CheckBox cb_food;

        public ViewHolder(View view) {
            super(view);
            iv_food = (ImageView) view.findViewById(R.id.iv_food);
            cb_food = (CheckBox) view.findViewById(R.id.cb_food);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
        }
    }

    public CreateGroupPurchaseAdapter(Context context, ArrayList<GoodsRecommendDean> datas) {
        super();
        this.context = context;
        this.datas = datas;
        map = new HashMap<Integer, Boolean>();
        selected=new ArrayList<>();
        selectedList=new ArrayList<>();
        // Seeds an unticked entry for every row present at construction.
        init();
    }

    /**
     * 初始化map
     */
    public void init() {
        int length;
        // Null data leaves the map as it is; otherwise positions 0 to size-1 are all set to false,
        // overwriting earlier ticks.
        if (datas != null) {
            length = datas.size();
        } else {
            return;
        }
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                map.put(i, false);
            }
        }
    }

    /**
     * 初始化map
     */
    public void initChoose(List<GoodsRecommendDean> selectedList) {
        int length;
        if (datas != null) {
            length = datas.size();
        } else {
            return;
        }
        if (length > 0) {
            // Each row starts unticked and is ticked on the first goods-id match in the given
            // list; e.g. data ids [5,7,9] with selected [9] gives {0=false,1=false,2=true}.
            for (int i = 0; i < length; i++) {
                map.put(i, false);
                for (int j = 0; j < selectedList.size(); j++) {
                    if (datas.get(i).getGoodsId() == selectedList.get(j).getGoodsId()) {
                        map.put(i, true);
                        // The contains check skips goods already in this adapter's selectedList
                        // (by equals), so repeated calls do not add the same goods to either list
                        // twice.
                        if (!this.selectedList.contains(datas.get(i))) {
                            this.selectedList.add(datas.get(i));
                            this.selected.add(datas.get(i).getGoodsName());
                        }
                        break;
                    }
                }
            }
            LogUtils.e(map.toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_group_purchase, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        // The position is stored as a tag and read back by the click handler below as the map key
        // to tick.
        holder.cb_food.setTag(new Integer(position));
        holder.itemView.setTag(new Integer(position));
        if (datas != null) {
            final GoodsRecommendDean data = datas.get(position);
            holder.tv_name.setText(data.getGoodsName());
            if (data.isSingleProperty()) {
                holder.tv_price.setText(StringUtil.setPrice2("￥"+data.getPrice(),0,1));
            } else {
                holder.tv_price.setText(StringUtil.setPrice2("￥"+(data.getPrice()+"~"+data.getMaxPrice()),0,1));
            }
            GlideImageLoaderUtil.displayImage(data.getPicUrl(), holder.iv_food);
            // Rows past the map's size, such as one appended by the single-bean resetData, which
            // does not extend the map, are drawn unticked.
            if (map != null && map.size() > position) {
                holder.cb_food.setChecked(map.get(position));
            } else {
                holder.cb_food.setChecked(false);
            }
            // Set after the optional item-click listener, so this toggle handler is the one a row
            // tap reaches.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = (Integer) holder.cb_food.getTag();
                    if (map != null && map.size() > position) {
                        // Ticked: untick and drop the goods from both lists; unticked: tick and
                        // append. Each branch posts a count recomputed by scanning the whole map.
                        if (map.get(position)) {
                            holder.cb_food.setChecked(false);
                            map.put(position, false);
                            if (selected.contains(data.getGoodsName())) {
                                selected.remove(data.getGoodsName());
                            }
                            if (selectedList.contains(data)) {
                                selectedList.remove(data);
                            }
                            EventBus.getDefault().post(new SelectEvent(selected(map), selected,selectedList));
                        } else {
                            holder.cb_food.setChecked(true);
                            map.put(i, true);
                            selected.add(data.getGoodsName());
                            selectedList.add(data);
                            EventBus.getDefault().post(new SelectEvent(selected(map), selected,selectedList));
                        }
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
     * Counts true entries in the map; e.g. {0=true,1=false,2=true} gives 2.
     */
    private int selected(HashMap<Integer, Boolean> map) {
        int length = 0;
        for (Integer i : map.keySet()) {
            if (map.get(i)) {
                length++;
            }
        }
        return length;
    }

    /**
     * Appends to the current data rather than replacing it, clears both selection lists, resets
     * every map entry to unticked and redraws.
     */
    public void resetData(List<GoodsRecommendDean> list) {
        if (datas == null) {
            datas = new ArrayList<GoodsRecommendDean>();
        }
        datas.addAll(list);
        selected.clear();
        selectedList.clear();
        init();
        notifyDataSetChanged();
    }

    /**
     * Appends list and ticks rows whose goods id appears in list1; unlike the one-list overload,
     * the existing selection lists are kept and only added to.
     */
    public void resetData(List<GoodsRecommendDean> list, List<GoodsRecommendDean> list1) {
        if (datas == null) {
            datas = new ArrayList<GoodsRecommendDean>();
        }
        datas.addAll(list);
        initChoose(list1);
        notifyDataSetChanged();
    }

    /**
     * Appends one goods without touching the map, so the new row shows unticked and its tap does
     * nothing until init extends the map.
     */
    public void resetData(GoodsRecommendDean bean) {
        if (datas == null) {
            datas = new ArrayList<GoodsRecommendDean>();
        }
        datas.add(bean);
        notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
