/*
 * Lets the merchant set a price and stock for each SKU row and send them all back on save. Rows
 * come from a sticky SpecPriceEvent: either a ready SKU list, or up to two property value lists
 * that setData crosses into rows. The same-price toggle shows et_price, and each edit there is
 * pushed into the adapter. Save checks every row, sorts them, and posts a sticky SpecPriceEvent2
 * with the first and last price and the total stock. Because onStop clears sticky events, the rows
 * and the toggle come back after recreation from the saved instance state instead.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.mallGoods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.PropertyBean;
import com.lansavio.tiesimerchant.module.SkuListData;
import com.lansavio.tiesimerchant.module.SpecPriceEvent2;
import com.lansavio.tiesimerchant.module.event.SpecPriceEvent;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.SpecSetAdapter;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 规格价格设置页面
 */

public class SpecPriceSetActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_other)
    TextView tv_other;
    /**
     * Property value lists taken from the event; setData builds rows from them.
     */
    private List<PropertyBean> content1 = new ArrayList<>();
    private List<PropertyBean> content2 = new ArrayList<>();
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.iv_edit)
    ImageView iv_edit;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.lv_spec)
    RecyclerView lv_spec;
    private SpecSetAdapter adapter;
    /**
     * Rows shown and edited through the adapter; null until an event or a restore supplies them.
     */
    private List<SkuListData> list;
    /**
     * Filled on save: price and maxPrice from the first and last sorted rows, stock as the sum
     * over all rows.
     */
    private String price;
    private int stock;
    private String maxPrice;
    /**
     * Mirrors tv_all's selected state and is sent back with the rows.
     */
    private boolean samePrice;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_spec_price_set;
    }

    @Override
    protected void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("商品规格");
        tv_other.setText(R.string.save);
        tv_other.setVisibility(View.VISIBLE);
        tv_price.setText(Html.fromHtml("价格" + "<small><small>" + "（元）" + "</small></small>"));
        tv_num.setText(Html.fromHtml("库存" + "<small><small>" + "（件）" + "</small></small>"));
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter must already exist when this fires; setText in the event handler and
                // the restored text of et_price both trigger it.
                adapter.setPrice(s.toString().trim());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds one row per pair when both lists have entries. For example, content1 [Red, Blue] and
     * content2 [S, M, L] give six rows: Red/S, Red/M, Red/L, Blue/S and so on. With only one list
     * filled, each of its entries becomes a row in the first name and id slots, even when the list
     * is content2. With both empty, the adapter gets no rows.
     */
    private void setData() {
        list = new ArrayList<>();
        if (content2 != null && content2.size() > 0
                && content1 != null && content1.size() > 0) {
            SkuListData m;
            for (int i = 0; i < content1.size(); i++) {
                for (int j = 0; j < content2.size(); j++) {
                    m = new SkuListData();
                    m.propertyDetailName1 = content1.get(i).propertyDetailName;
                    m.propertyDetailName2 = content2.get(j).propertyDetailName;
                    m.propertyDetailId1 = content1.get(i).propertyDetailId;
                    m.propertyDetailId2 = content2.get(j).propertyDetailId;
                    list.add(m);
                }
            }
        } else if (content2 != null && content2.size() > 0) {
            SkuListData m;
            for (int i = 0; i < content2.size(); i++) {
                m = new SkuListData();
                m.propertyDetailId1 = content2.get(i).propertyDetailId;
                m.propertyDetailName1 = content2.get(i).propertyDetailName;
                list.add(m);
            }
        } else if (content1 != null && content1.size() > 0) {
            SkuListData m;
            for (int i = 0; i < content1.size(); i++) {
                m = new SkuListData();
                m.propertyDetailId1 = content1.get(i).propertyDetailId;
                m.propertyDetailName1 = content1.get(i).propertyDetailName;
                list.add(m);
            }
        }
        // A fresh list and a new adapter on every call, so any earlier rows and their prices are
        // gone.
        adapter = new SpecSetAdapter(this, list);
        RecyclerViewUtils.setManager(this, lv_spec, 0, R.color.color_F0F4F8);
        lv_spec.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_all, R.id.tv_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                // Turning same price on shows iv_edit and et_price and calls setEdit(false);
                // turning it off hides them and calls setEdit(true).
                if (tv_all.isSelected()) {
                    samePrice=false;
                    tv_all.setSelected(false);
                    iv_edit.setVisibility(View.GONE);
                    et_price.setVisibility(View.GONE);
                    adapter.setEdit(true);
                } else {
                    samePrice=true;
                    tv_all.setSelected(true);
                    iv_edit.setVisibility(View.VISIBLE);
                    et_price.setVisibility(View.VISIBLE);
                    adapter.setEdit(false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_other:
                // Reset first, so a save after a failed attempt does not add to that attempt's
                // partial sum.
                stock = 0;
                for (SkuListData d : list) {
                    // Each row needs a numeric price above zero and a stock other than zero. The
                    // first row that fails shows the toast and returns before anything is sorted
                    // or posted. For example, rows with stock 3 and 2 that pass give a stock of 5.
                    if (TextUtils.isEmpty(d.price) || !StringUtil.isNumber(d.price) ||
                            Float.parseFloat(d.price) <= 0 || d.stock == 0) {
                        ToastUtil.showToast("价格和库存不能为空！");
                        return;
                    }
                    stock += d.stock;
                }
                // price and maxPrice are the first and last rows' prices after sorting by
                // SkuListData's own ordering, so they are the lowest and highest only if that
                // ordering follows price.
                Collections.sort(list);
                price = list.get(0).price;
                maxPrice = list.get(list.size() - 1).price;
                LogUtils.e(list.toString() + "---" + maxPrice + "---" + stock);
                // Sticky, so the screen that opened this one receives the rows after it registers
                // again.
                EventBus.getDefault().postSticky(new SpecPriceEvent2(samePrice, price, maxPrice, stock, list));
                finish();
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SpecPriceEvent event) {
        // A non-empty SKU list is shown as is, which keeps the prices already set; otherwise the
        // rows are rebuilt from the two property lists. Either way the adapter is replaced before
        // the toggle is applied below, since setEdit needs it.
        if (event.getSkuListData() != null && event.getSkuListData().size() > 0) {
            list = event.getSkuListData();
            adapter = new SpecSetAdapter(this, list);
            RecyclerViewUtils.setManager(this, lv_spec, 0, R.color.color_F0F4F8);
            lv_spec.setAdapter(adapter);
        } else {
            content1 = event.getList();
            content2 = event.getList2();
            setData();
        }
        this.samePrice=event.isSamePrice();
        if (samePrice) {
            tv_all.setSelected(true);
            iv_edit.setVisibility(View.VISIBLE);
            et_price.setVisibility(View.VISIBLE);
            adapter.setEdit(false);
            // Setting the text fires the watcher, which copies the price into every row through
            // the adapter.
            et_price.setText(event.getPrice());
        } else {
            tv_all.setSelected(false);
            iv_edit.setVisibility(View.GONE);
            et_price.setVisibility(View.GONE);
            adapter.setEdit(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onStop clears the sticky SpecPriceEvent, so a recreated screen gets its rows back from
        // here.
        if (list != null) {
            // Copied into an ArrayList because the list's own type may not be Serializable;
            // SkuListData must be Serializable for the write to succeed.
            outState.putSerializable("skuList", new ArrayList<>(list));
            outState.putBoolean("samePrice", samePrice);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        List<SkuListData> skuList = (List<SkuListData>) savedInstanceState.getSerializable("skuList");
        // Before the views' own state, as restoring et_price's text needs the adapter.
        if (skuList != null) {
            // Replays the saved rows and toggle state through the same handler a live event uses,
            // so the screen is rebuilt the same way.
            onEventMainThread(new SpecPriceEvent(savedInstanceState.getBoolean("samePrice"), null, skuList, null, null));
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onStart; removeAllStickyEvents drops every sticky event on
        // the default bus, so a new instance cannot pick up the old SpecPriceEvent and relies on
        // the saved state.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }
}
