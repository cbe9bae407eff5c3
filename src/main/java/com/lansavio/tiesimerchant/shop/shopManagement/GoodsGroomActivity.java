/*
 * Shows a merchant's recommended goods (at most six) in a RecyclerView and lets the user remove,
 * add or reorder them. The field type switches between two modes: 1 shows the tip and bottom bar,
 * and 2 is a sort mode with a save button. The adapter is built over onDatas, and its callbacks
 * (onTop, onUp, onDown, onCancel) edit onDatas in place. Saving sends the recommend ids in their
 * current order and closes the screen. Each network call shows a loading dialog through
 * getApiWrapper(true), and closeNetDialog hides it again on completion or on error.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GoodsRecommendData;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.GoodsGroomAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * <p><b>Package:</b> com.lansavio.tiesimerchant.shop.shopManagement</p>
 * <p><b>Classname:</b> GoodsGroomActivity</p>
 * <p><b>Description:</b> 商品推荐</>
 */
public class GoodsGroomActivity extends BaseActivity implements GoodsGroomAdapter.OnItemClickLitener {

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @Bind(R.id.btn_save)
    Button btn_save;

    @Bind(R.id.lv_on_goods)
    RecyclerView lv_on_goods;

    @Bind(R.id.tv_tip)
    TextView tv_tip;

    @Bind(R.id.ll_bottom_bar)
    LinearLayout ll_bottom_bar;

    @Bind(R.id.tv_add_goods)
    TextView tv_add_goods;

    @Bind(R.id.tv_order_goods)
    TextView tv_order_goods;

    private GoodsGroomAdapter onAdapter;
    private List<GoodsRecommendDean> onDatas;

    /**
     * 1 is the normal recommend view and 2 is sort mode. The value is passed to the adapter at
     * creation and again through setType on each switch.
     */
    private int type = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_groom;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("商品推荐");

        onDatas = new ArrayList<>();

        // The adapter and the reorder callbacks share the same onDatas list, which must exist
        // before the adapter is created.
        onAdapter = new GoodsGroomAdapter(this, type, onDatas);
        onAdapter.setOnItemClickLitener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        lv_on_goods.setLayoutManager(linearLayoutManager);
        lv_on_goods.setAdapter(onAdapter);
    }

    @Override
    protected void initData() {

        goodsRecommendList();
    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.tv_add_goods, R.id.tv_order_goods})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.btn_save:

                goodsRecommendEditList();
                break;

            case R.id.tv_add_goods:

                // The limit of six is checked only here, against the items currently shown. The
                // current count goes along as the "size" extra.
                if (onDatas.size() >= 6) {
                    ToastUtil.showToast("最多设置6个推荐");
                } else {
                    intent = new Intent(this, AddGoodsActivity.class);
                    intent.putExtra("size", onDatas.size());
                    // onActivityResult ignores request code 666 and reloads on any RESULT_OK.
                    startActivityForResult(intent, 666);
                }
                break;

            case R.id.tv_order_goods:
                // Entering sort mode makes four view changes, and onBackPressed undoes exactly
                // these four. A change added here must also be reversed there.
                type = 2;//商品排序
                tv_toolbar_title.setText("商品排序");
                btn_save.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.GONE);
                ll_bottom_bar.setVisibility(View.GONE);

                onAdapter.setType(type);
                onAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 获取商户所属推荐商品
     */
    private void goodsRecommendList() {

        // The first load comes from initData, and later loads come from onActivityResult after
        // goods are added.
        getApiWrapper(true).goodsRecommendList(this)
                .subscribe(new Subscriber<GoodsRecommendData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(GoodsRecommendData goodsRecommendData) {
                        // Existing entries are cleared before the fetched list goes to resetData,
                        // so a reload does not append to old items.
                        if (onDatas != null && onDatas.size() > 0) onDatas.clear();
                        if (onAdapter != null) {
                            onAdapter.resetData(goodsRecommendData.getOnSaleList());
                            onAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 删除商户推荐商品
     */
    private void goodsrecommendDelete(final int type, final int pos) {

        // The id stays 0L unless type is 1 and pos is a valid index into onDatas.
        long recommendId = 0L;

        if (1 == type && pos < onDatas.size()) {
            recommendId = onDatas.get(pos).getRecommendId();
        }

        getApiWrapper(true).goodsrecommendDelete(this, recommendId)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {

                        // The row is removed only after the server replies. pos is the index
                        // captured when the confirm dialog opened.
                        if (1 == type) {
                            onDatas.remove(pos);
                            onAdapter.notifyDataSetChanged();
                        }

                        ToastUtil.showToast("删除成功");
                    }
                });
    }

    /**
     * 商户商品推荐编辑
     */
    private void goodsRecommendEditList() {

        // The ids are collected in the list's current order. For example, [a,b,c] after onTop(2)
        // sends the ids of [c,a,b]. An empty list sends an empty array.
        int size = onDatas.size();
        Long[] list = new Long[size];
        for (int i = 0; i < size; i++) {
            list[i] = onDatas.get(i).getRecommendId();
        }

        getApiWrapper(true).goodsRecommendEditList(this, list)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {

                        ToastUtil.showToast("保存成功");

                        finish();
                    }
                });
    }

    /**
     * Tapping a row does nothing on this screen.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onTop(int position) {
        // The item is moved to the front. For example, [a,b,c] with onTop(2) removes c and inserts
        // it at 0, giving [c,a,b]. An index past the end is ignored.
        if (position < onDatas.size()) {
            GoodsRecommendDean bean = onDatas.remove(position);
            onDatas.add(0, bean);
            onAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUp(int position) {
        // Position 0 has nothing above it, so it is skipped. For example, [a,b,c] with onUp(1)
        // gives [b,a,c].
        if (position != 0 && position < onDatas.size()) {
            Collections.swap(onDatas, position, position - 1);
            onAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDown(int position) {
        // The last row cannot move down. With three items, position 2 fails 2 < 2. With an empty
        // list, size - 1 is -1, so nothing moves.
        if (position < onDatas.size() - 1) {
            Collections.swap(onDatas, position, position + 1);
            onAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel(final int position) {
        // The delete runs only when the user confirms. Choosing "取消" simply closes the dialog.
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.builder().setTitle("确认取消该商品推荐")
                .setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsrecommendDelete(1, position);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Adding goods elsewhere changes the server list, so the full list is fetched again
        // instead of patching onDatas.
        if (Activity.RESULT_OK == resultCode) {
            goodsRecommendList();
        }
    }

    @Override
    public void onBackPressed() {
        // In sort mode, back returns to the recommend view, restoring the title, the save button,
        // the tip and the bottom bar. Only in mode 1 does it close the screen.
        if (2 == type) {
            type = 1;
            tv_toolbar_title.setText("商品推荐");
            btn_save.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            ll_bottom_bar.setVisibility(View.VISIBLE);

            onAdapter.setType(type);
            onAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }
}
