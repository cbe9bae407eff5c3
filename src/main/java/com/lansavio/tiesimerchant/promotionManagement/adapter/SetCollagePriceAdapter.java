/*
 * Lists a goods' SKUs so that a group price can be set per SKU, writing each value straight back
 * into the SKU's jointBuyPrice. In edit mode each row's price field is enabled and bound to its
 * bean by a TextWatcher. With editing off, every row shows and stores the one price given to
 * setPrice. setEdit and setPrice take effect only on the next bind, so callers set them before the
 * list is bound or redrawn.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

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
import com.lansavio.tiesimerchant.module.SkuListBean;

import java.util.ArrayList;
import java.util.List;

public class SetCollagePriceAdapter extends RecyclerView.Adapter<SetCollagePriceAdapter.ViewHolder> {
    public List<SkuListBean> datas = null;
    public Context context;
    /**
     * True by default; when false, binding overwrites each SKU's jointBuyPrice with collagePrice.
     */
    private boolean isEdit=true;
    private String collagePrice;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name_1;
        public TextView tv_name_2;
        public EditText et_price;
        public TextView et_num;
        public TextView tv_price;

        public ViewHolder(View view) {
            super(view);
            tv_name_1 = (TextView) view.findViewById(R.id.tv_name_1);
            tv_name_2 = (TextView) view.findViewById(R.id.tv_name_2);
            et_price = (EditText) view.findViewById(R.id.et_price);
            et_num = (TextView) view.findViewById(R.id.et_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }

    public SetCollagePriceAdapter(Context context, List<SkuListBean> datas) {
        super();
        this.context = context;
        this.datas = datas;
    }

    public void setEdit(boolean edit){
        this.isEdit=edit;
    }

    public void setPrice(String str){
        this.collagePrice=str;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_price, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SkuListBean bean = datas.get(position);
        if (bean != null) {
           holder.tv_name_1.setText(bean.propertyDetailName1);

            // The second property name is shown only when it is present and hidden otherwise, so a
            // recycled row does not keep an old name.
            if(!TextUtils.isEmpty(bean.propertyDetailName2)){
                holder.tv_name_2.setText(bean.propertyDetailName2);
                holder.tv_name_2.setVisibility(View.VISIBLE);
            }else{
                holder.tv_name_2.setVisibility(View.GONE);
            }
            // Stock is shown read-only; only the price field is editable.
            holder.et_num.setText(String.valueOf(bean.stock));
            holder.tv_price.setText("原价："+bean.price);
            if(isEdit) {
                holder.et_price.setEnabled(true);
                holder.et_price.setBackgroundResource(R.drawable.bg_dotted_shape);
                // The holder's previous watcher, kept in the view tag, is removed before setText;
                // otherwise setting this row's price would fire it and write the value into the
                // previously bound SKU.
                if (holder.et_price.getTag() instanceof TextWatcher) {
                    holder.et_price.removeTextChangedListener((TextWatcher) holder.et_price.getTag());
                }
                holder.et_price.setText(bean.jointBuyPrice);

                TextWatcher textWatcher= new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty input is stored as an empty string, so the bean always holds the
                        // field's current text.
                        if(TextUtils.isEmpty(s.toString())){
                            bean.jointBuyPrice="";
                        }else{
                            bean.jointBuyPrice=s.toString();
                        }

                    }
                };
                holder.et_price.addTextChangedListener(textWatcher);
                // Keeping the watcher in the tag lets the next bind of this holder find and remove
                // it.
                holder.et_price.setTag(textWatcher);
            }else{
                // Every row bound while editing is off gets collagePrice written into its bean,
                // null included if setPrice was never called.
                bean.jointBuyPrice=collagePrice;
                holder.et_price.setText(collagePrice);
                holder.et_price.setEnabled(false);
                holder.et_price.setBackgroundResource(R.drawable.bg_bbb);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends to the existing data rather than replacing it, then redraws.
     */
    public void resetData(List<SkuListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
