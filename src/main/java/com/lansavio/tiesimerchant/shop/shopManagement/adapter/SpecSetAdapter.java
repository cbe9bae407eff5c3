/*
 * Shows an editable price and stock line for each SKU and writes what the user types straight back
 * into that row's SkuListData, so the caller reads the results from the list it passed in. Each
 * bind removes the text watchers left on a recycled holder, sets the texts, then attaches new
 * watchers tied to the new item and keeps them in the view tags. With editing off, binding also
 * overwrites every bound item's price with the value from setPrice.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.SkuListData;

import java.util.List;

/**
 * One row per SKU with its price and stock. Typed text is written back into the row's
 * SkuListData. When editing is off, every row takes the one price given by setPrice.
 */
public class SpecSetAdapter extends RecyclerView.Adapter<SpecSetAdapter.ViewHolder> {

    private Context context;
    private List<SkuListData> datas;
    /**
     * Starts true, so prices are editable until setEdit(false).
     */
    private boolean isEdit = true;
    /**
     * Used only while isEdit is false; a null value clears each bound price.
     */
    private String price;

    public SpecSetAdapter(Context context, List<SkuListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Read while binding; the caller refreshes the list.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
    }

    /**
     * Like setEdit, it affects only rows bound after the call.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec_price_set, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SkuListData bean = datas.get(position);
        if (bean == null) {
            return;
        }
        // The watchers of the previous bean are taken off before the new texts are set.
        if (holder.et_price.getTag() instanceof TextWatcher) {
            holder.et_price.removeTextChangedListener((TextWatcher) holder.et_price.getTag());
        }
        if (holder.et_num.getTag() instanceof TextWatcher) {
            holder.et_num.removeTextChangedListener((TextWatcher) holder.et_num.getTag());
        }

        // Falls back to propertyDetailNames only when propertyDetailName1 is empty and the
        // combined names are not.
        if (TextUtils.isEmpty(bean.propertyDetailName1) && !TextUtils.isEmpty(bean.propertyDetailNames)) {
            holder.tv_name_1.setText(bean.propertyDetailNames);
        } else {
            holder.tv_name_1.setText(bean.propertyDetailName1);
        }
        if (!TextUtils.isEmpty(bean.propertyDetailName2)) {
            holder.tv_name_2.setText(bean.propertyDetailName2);
            holder.tv_name_2.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name_2.setVisibility(View.GONE);
        }

        if (isEdit) {
            holder.et_price.setEnabled(true);
            holder.et_price.setBackgroundResource(R.drawable.bg_dotted_shape);
        } else {
            // The shared price replaces whatever was typed for this SKU, so it is what the list
            // holds once the row has been bound.
            bean.price = price;
            holder.et_price.setEnabled(false);
            holder.et_price.setBackgroundResource(R.drawable.bg_bbb);
        }
        holder.et_price.setText(bean.price);
        // A stock of 0 shows as an empty field rather than "0".
        holder.et_num.setText(0 == bean.stock ? "" : String.valueOf(bean.stock));

        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed and unvalidated, e.g. " 9.9 " becomes "9.9"; an empty field
                // stores "".
                bean.price = s.toString().trim();
            }
        };
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                try {
                    // Empty text stores 0; text that parseInt rejects, such as "12a" or a value
                    // beyond int range like "3000000000", also stores 0.
                    bean.stock = TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    bean.stock = 0;
                }
            }
        };
        holder.et_price.addTextChangedListener(priceWatcher);
        // The tag is what the next bind of this holder reads to remove the watcher.
        holder.et_price.setTag(priceWatcher);
        holder.et_num.addTextChangedListener(numWatcher);
        holder.et_num.setTag(numWatcher);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name_1;
        public TextView tv_name_2;
        public EditText et_price;
        public EditText et_num;

        public ViewHolder(View view) {
            super(view);
            tv_name_1 = (TextView) view.findViewById(R.id.tv_name_1);
            tv_name_2 = (TextView) view.findViewById(R.id.tv_name_2);
            et_price = (EditText) view.findViewById(R.id.et_price);
            et_num = (EditText) view.findViewById(R.id.et_num);
        }
    }
}
