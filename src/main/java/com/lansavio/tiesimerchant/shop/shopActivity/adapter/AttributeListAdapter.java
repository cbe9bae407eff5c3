/*
 * Shows PropertyBean details as checkbox rows and tracks which ones are chosen, allowing at most
 * six. Choice state is kept in step in three places: map from row index to checked, the selected
 * list, and each bean's sku flag. init rebuilds map and selected from the sku flags and posts a
 * sticky ChooseSpecEvent. initChoose rebuilds them by matching propertyId against a given list and
 * posts nothing. Each checkbox tap updates all three places and posts a new sticky event, so
 * subscribers see the current selection.
 */
package com.lansavio.tiesimerchant.shop.shopActivity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.PropertyBean;
import com.lansavio.tiesimerchant.module.event.ChooseSpecEvent;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttributeListAdapter extends RecyclerView.Adapter<AttributeListAdapter.ViewHolder>{

    private Context context;
    private List<PropertyBean> datas;
    private int type;
    // 位置 -> 是否选中
    public HashMap<Integer,Boolean> map;
    /**
     * Holds the beans currently checked. init adds them in index order, and each accepted tap
     * appends to the end. The list is passed in every ChooseSpecEvent.
     */
    private List<PropertyBean> selected;


    /**
     * 点击事件监听接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public AttributeListAdapter(Context context, int type, List<PropertyBean> mList) {
        this.context = context;
        this.datas = mList;
        this.type = type;
        map = new HashMap<>();
        selected = new ArrayList<>();
        init();
    }

    /**
     * Called from the constructor after map and selected are created, so both must exist before it
     * runs. An empty or null list posts nothing. Only posts made here set the event's first
     * argument to true.
     */
    public void init() {
        map.clear();
        selected.clear();
        if (null != datas && datas.size() > 0) {
            int count = datas.size();
            for (int i = 0; i < count; i++) {
                map.put(i, datas.get(i).sku);
                if (datas.get(i).sku) {
                    selected.add(datas.get(i));
                }
            }
            EventBus.getDefault().postSticky(new ChooseSpecEvent(true, type, selected));
        }
    }

    /**
     * A row is checked when any bean in selectedList has the same propertyId. Unlike init, it
     * leaves the sku flags unchanged and posts no event.
     */
    public void initChoose(List<PropertyBean> selectedList) {
        selected.clear();
        if (null != datas && datas.size() > 0) {
            int count = datas.size();
            for (int i = 0; i < count; i++) {
                map.put(i, false);
                for (int j = 0; j < selectedList.size(); j++) {
                    if (datas.get(i).propertyId == selectedList.get(j).propertyId) {
                        map.put(i, true);
                        selected.add(datas.get(i));
                        break;
                    }
                }
            }
            LogUtils.e(map.toString());
        }
    }

    @Override
    public AttributeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec_set, parent, false);
        AttributeListAdapter.ViewHolder viewHolder = new AttributeListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AttributeListAdapter.ViewHolder holder, final int position) {

        // The tags store the row index so the click handler can read it back from the view.
        holder.itemView.setTag(position);
        holder.cb_food.setTag(position);

        final PropertyBean bean = datas.get(position);

        if (null != bean) {
            holder.tv_content.setText(bean.propertyDetailName);

            // A row past the end of the map has no stored state and shows unchecked.
            if (null == map || map.size() <= position) {
                holder.cb_food.setChecked(false);
            } else {
                holder.cb_food.setChecked(map.get(position));
            }

            holder.cb_food.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox has already flipped itself by the time onClick runs, which is why
                    // the refused case below sets it back to false.
                    int tagPosition = (Integer) view.getTag();
                    // Counted before this tap changes anything. With six already checked, a
                    // seventh tap gives size 6, and since 6 >= 6 the tap is refused.
                    int size = selected(map);
                    if (null != map && map.size() > position) {
                        if (map.get(position)) {
                            map.put(position, false);
                            // Clearing sku keeps the bean's own flag in step with the map, so a
                            // later init() rebuilds the same state.
                            bean.sku = false;
                            if (selected.contains(bean)) {
                                selected.remove(bean);
                            }
                            EventBus.getDefault().postSticky(new ChooseSpecEvent(false, type, selected));
                        } else {
                            // 最多只能选择6个规格
                            if (size >= 6) {
                                holder.cb_food.setChecked(false);
                                ToastUtil.showToast("最多选择6个规格");
                            } else {
                                holder.cb_food.setChecked(true);
                                map.put(tagPosition, true);
                                bean.sku = true;
                                selected.add(bean);
                                EventBus.getDefault().postSticky(new ChooseSpecEvent(false, type, selected));
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return null == datas ? 0 : datas.size();
    }

    // 统计已选中的数量
    private int selected(HashMap<Integer,Boolean> map) {
        int size = 0;
        for (Integer key : map.keySet()) {
            if(map.get(key)) {
                size++;
            }
        }

        return size;
    }

    /**
     * Appends rather than replaces, then rebuilds the choice state from the sku flags of all
     * items, old and new, and posts the sticky event.
     */
    public void resetData(List<PropertyBean> list) {
        if (null == datas) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        init();
        notifyDataSetChanged();
    }

    /**
     * Appends, then sets the checked rows from selectedList by propertyId instead of from the sku
     * flags. No event is posted.
     */
    public void resetData(List<PropertyBean> list, List<PropertyBean> selectedList) {
        if (null == datas) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        initChoose(selectedList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_content;
        public CheckBox cb_food;

        public ViewHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            cb_food = (CheckBox) view.findViewById(R.id.cb_food);
        }
    }
}
