/*
 * Lets a merchant set group-buy prices per SKU or one shared price for all SKUs, then hands the
 * result back over EventBus. The SKU list arrives as a sticky CollagePriceEvent once onStart
 * registers the activity, and onEventMainThread fills the adapter and restores the same-price
 * toggle. The tv_all toggle switches between per-row editing and the shared et_price field, whose
 * text is pushed into the adapter on each change. Saving validates every SKU price, sorts the list
 * and posts a sticky CollagePriceEvent2 with the first and last row price before finishing.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.SkuListBean;
import com.lansavio.tiesimerchant.module.event.CollagePriceEvent;
import com.lansavio.tiesimerchant.module.event.CollagePriceEvent2;
import com.lansavio.tiesimerchant.promotionManagement.adapter.SetCollagePriceAdapter;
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

public class SetCollagePriceActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.rl_all)
    RelativeLayout rl_all;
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
    @Bind(R.id.lv_spec)
    RecyclerView lv_spec;
    private SetCollagePriceAdapter adapter;
    private List<SkuListBean> list;
    private String price;
    private String maxPrice;
    /**
     * Summed from every SKU's stock during save and logged with the result.
     */
    private int stock;
    /**
     * Mirrors tv_all's selected state; when true, save overwrites each SKU's price with the text
     * of et_price.
     */
    private boolean samePrice;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_spec_price_set;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers any pending sticky CollagePriceEvent at once on the main thread, so
        // adapter must already exist from setData.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("拼团价格设置");
        tv_other.setText(R.string.save);
        tv_other.setVisibility(View.VISIBLE);
        tv_price.setText(Html.fromHtml("价格<small><small>（元）</small></small>"));
        tv_num.setText(Html.fromHtml("库存<small><small>（件）</small></small>"));

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit and also when onEventMainThread calls setText, so the adapter
                // receives the restored shared price too.
                adapter.setPrice(s.toString().trim());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        setData();
    }

    private void setData() {
        list = new ArrayList<>();
        adapter = new SetCollagePriceAdapter(this, list);
        RecyclerViewUtils.setManager(this, lv_spec, 0, R.color.color_F0F4F8);
        lv_spec.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_other,R.id.tv_all})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                // Selected means shared-price mode: iv_edit and et_price show and the adapter gets
                // setEdit(false); deselecting reverses all three and sets samePrice false.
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
                // One notify after either branch redraws every row with the new edit flag.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_other:
                for (SkuListBean data:list) {
                    // One shared price reaches every SKU, bound on screen or not.
                    if (samePrice) {
                        data.jointBuyPrice = et_price.getText().toString().trim();
                    }
                    // isNumber is checked before parseFloat, so text like "abc" stops here without
                    // a NumberFormatException; "0" or "-1" fail on one check or the other, while
                    // "12.5" passes. The first bad SKU aborts the save before anything is posted.
                    if (TextUtils.isEmpty(data.jointBuyPrice) || !StringUtil.isNumber(data.jointBuyPrice) || Float.parseFloat(data.jointBuyPrice) <= 0) {
                        ToastUtil.showToast("价格不能为空！");
                        return;
                    }
                    stock+=data.stock;
                }
                // Relies on SkuListBean's compareTo. After sorting, the first row's price is sent
                // as price and the last row's as maxPrice. An empty list has nothing to save.
                if (list.isEmpty()) {
                    return;
                }
                Collections.sort(list);
                price=list.get(0).jointBuyPrice;
                maxPrice=list.get(list.size()-1).jointBuyPrice;
                LogUtils.e(list.toString()+"---"+maxPrice+"---"+stock);
                // Sticky, so the receiver gets the result even if it registers after this post;
                // the payload carries the same sorted list.
                EventBus.getDefault().postSticky(new CollagePriceEvent2(samePrice,price,maxPrice,list));
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollagePriceEvent event) {
        adapter.resetData(event.getSkuListData());
        samePrice=event.isSamePrice();
        if (samePrice) {
            tv_all.setSelected(true);
            iv_edit.setVisibility(View.VISIBLE);
            et_price.setVisibility(View.VISIBLE);
            adapter.setEdit(false);
            et_price.setText(event.getPrice());
        }else{
            tv_all.setSelected(false);
            iv_edit.setVisibility(View.GONE);
            et_price.setVisibility(View.GONE);
            adapter.setEdit(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering pairs with the register in onStart so the bus holds no reference after
        // stop; removeAllStickyEvents clears every sticky event on the default bus, so the next
        // onStart does not replay an old CollagePriceEvent.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

}
