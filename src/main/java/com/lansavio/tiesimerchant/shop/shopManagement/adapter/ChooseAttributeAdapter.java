/*
 * Lists properties, each with a name, its detail names and a checkbox, and lets the user select at
 * most two by tapping the row. init marks every position unchecked. initChoose instead checks
 * positions whose propertyId matches an entry in a given list and adds those beans to the selected
 * list. Row taps update the map and the selected list together and post a sticky
 * AttributeSelectEvent, so a subscriber that registers later still gets the latest selection. The
 * two resetData forms choose between a plain start and a preselected start.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.PropertyListData;
import com.lansavio.tiesimerchant.module.event.AttributeSelectEvent;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseAttributeAdapter extends RecyclerView.Adapter<ChooseAttributeAdapter.ViewHolder> {

    /**
     * Stored as passed in; resetData appends to this same list.
     */
    private List<PropertyListData> datas = null;
    /**
     * 用来记录用户的选择
     **/
    public HashMap<Integer, Boolean> map;
    private Context context;
    /**
     * Selected beans themselves rather than ids; contains and remove go by the bean's equals.
     */
    private List<PropertyListData> selected;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * onItemClick receives the holder's layout position at tap time.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onCheck(int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Only clears the map through init; no event is posted until the first accepted tap.
     */
    public ChooseAttributeAdapter(Context context, List<PropertyListData> datas) {
        this.context = context;
        this.datas = datas;
        map = new HashMap<>();
        selected = new ArrayList<>();
        init();
    }

    /**
     * Marks every position unchecked without posting anything; the selected list is left as it is.
     */
    public void init() {
        if (datas != null && datas.size() > 0) {
            int count = datas.size();
            for (int i = 0; i < count; i++) {
                map.put(i, false);
            }
        }
    }

    /**
     * selectedList must be non-null whenever datas is non-empty. For ids [1,2,3] and a
     * selectedList with ids [3,1], the map becomes {0:true, 1:false, 2:true} and the beans for 1
     * and 3 are added in list order.
     */
    public void initChoose(List<PropertyListData> selectedList) {
        if (datas != null && datas.size() > 0) {
            int count = datas.size();
            for (int i = 0; i < count; i++) {
                map.put(i, false);

                for (int j = 0; j < selectedList.size(); j++) {
                    if (datas.get(i).propertyId == selectedList.get(j).propertyId) {
                        map.put(i, true);
                        selected.add(datas.get(i));
                        // Stops at the first match, so a position adds its bean at most once per
                        // call.
                        break;
                    }
                }
            }
            // Logs the final map once, after every position has been set.
            LogUtils.e(map.toString());
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_attribute, parent, false);
        return new ViewHolder(view);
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
        holder.itemView.setTag(position);
        holder.cb_food.setTag(position);
        // The checkbox cannot be toggled directly; its state changes only through the row tap
        // handler below.
        holder.cb_food.setEnabled(false);


        final PropertyListData bean = datas.get(position);

        if (bean != null) {
            holder.tv_name.setText(bean.propertyName);
            holder.tv_price.setText(bean.propertyDetailNames);

            if (map != null && map.size() > position) {
                holder.cb_food.setChecked(map.get(position));
            } else {
                holder.cb_food.setChecked(false);
            }

            // A view keeps a single click listener, so this one takes the place of the listener
            // set above, and a row tap toggles the selection.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tagPosition = (int) holder.cb_food.getTag();
                    // Taken before this tap changes the map and used for the limit check.
                    int size = selected(map);
                    if (map != null && map.size() > position) {
                        if (map.get(position)) {
                            holder.cb_food.setChecked(false);
                            map.put(position, false);
                            if (selected.contains(bean)) {
                                selected.remove(bean);
                            }
                            EventBus.getDefault().postSticky(new AttributeSelectEvent(selected));
                        } else {
                            // With two already checked, a third tap leaves the row unchecked and
                            // shows a toast; no event is posted.
                            if (size >= 2) {
                                holder.cb_food.setChecked(false);
                                ToastUtil.showToast("最多选择2个属性");
                            } else {
                                holder.cb_food.setChecked(true);
                                map.put(tagPosition, true);
                                selected.add(bean);
                                EventBus.getDefault().postSticky(new AttributeSelectEvent(selected));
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
     * Appends the items, resets every position to unchecked and redraws; nothing is posted.
     */
    public void resetData(List<PropertyListData> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        init();
        notifyDataSetChanged();
    }

    /**
     * Appends the items, then checks the rows that match selectedList before redrawing.
     */
    public void resetData(List<PropertyListData> list, List<PropertyListData> selectedList) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        initChoose(selectedList);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_price;
        public TextView tv_name;
        public CheckBox cb_food;

        public ViewHolder(View view) {
            super(view);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            cb_food = (CheckBox) view.findViewById(R.id.cb_food);
        }

    }
}
