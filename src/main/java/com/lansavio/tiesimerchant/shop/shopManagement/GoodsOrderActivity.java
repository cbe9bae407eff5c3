/*
 * Reorders the goods of one category and saves that order. A horizontal RecyclerView of category
 * tabs (ll_type) sits above a vertical goods list (ll_goods) whose adapter runs in sort mode.
 * initData loads with index true, which also builds the tabs. Tapping a tab sets categoryId and
 * reloads the goods without rebuilding the tabs. The move callbacks reorder onDatas in place, and
 * saving sends the goods ids in that order with categoryId, then closes the screen.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.ListForRecommendData;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ClassifyAdapter;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.GoodsGroomAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * <p>
 * <b>Package:</b> com.lansavio.tiesimerchant.shop.shopManagement
 * </p>
 * <p>
 * <b>Classname:</b> GoodsOrderActivity
 * </p>
 * <p>
 * <b>Description:</b> 商品排序
 * </>
 */
public class GoodsOrderActivity extends BaseActivity implements GoodsGroomAdapter.OnItemClickLitener, ClassifyAdapter.OnItemClickLitener {

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @Bind(R.id.tv_other)
    TextView tv_other;

    @Bind(R.id.ll_type)
    RecyclerView ll_type;

    @Bind(R.id.lv_goods)
    RecyclerView ll_goods;

    /**
     * Holds the categories behind the tab adapter. Tab taps index into this list, so it must stay
     * in step with what the adapter shows.
     */
    private List<CategoryListDean> list = null;

    private GoodsGroomAdapter onAdapter;
    private List<GoodsRecommendDean> onDatas;

    /**
     * Stays 0 until a tab is tapped, so the first load, and a save made before any tap, send 0.
     */
    private long categoryId;

    private ClassifyAdapter classifyAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_order;
    }

    @Override
    protected void initView() {

        tv_toolbar_title.setText("商品排序");

        tv_other.setVisibility(View.VISIBLE);
        // tv_other is shown and labelled as save, and its clicks run goodsEditList.
        tv_other.setText(R.string.save);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ll_type.setLayoutManager(manager);
        list = new ArrayList<>();

        onDatas = new ArrayList<>();
        onAdapter = new GoodsGroomAdapter(this, 2, onDatas);//2--商品排序页面
        onAdapter.setOnItemClickLitener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ll_goods.setLayoutManager(linearLayoutManager);
        // Draws a divider between goods rows in color_F0F4F8.
        ll_goods.addItemDecoration(new RecycleViewDivider(this, 0, 0, getResources().getColor(R.color.color_F0F4F8)));
        ll_goods.setAdapter(onAdapter);
    }

    @Override
    protected void initData() {

        listForOrder(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_other:

                goodsEditList();
                break;
        }
    }

    /**
     * 顶部标签
     *
     * @param categoryList
     */
    private void addToolbar(List<CategoryListDean> categoryList) {

        // The first name marks the initially selected tab; with no category there is no bar.
        if (categoryList.size() > 0) {
            // Entries are appended, not replaced, which is correct only because the index-true
            // load runs once, from initData.
            list.addAll(categoryList);
            classifyAdapter = new ClassifyAdapter(this, categoryList.get(0).getCategoryName(), list);
            classifyAdapter.setOnItemClickLitener(this);
            ll_type.setAdapter(classifyAdapter);
        }

    }

    /**
     * 获取排序商品
     *
     * @param index
     */
    private void listForOrder(final boolean index) {
        getApiWrapper(true).listForOrder(this, index, categoryId)
                .subscribe(new Subscriber<ListForRecommendData>() {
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
                    public void onNext(ListForRecommendData listForRecommendData) {
                        // Only the first load builds the tab bar. Reloads after a tab tap keep the
                        // existing tabs and their selection.
                        if (index) {
                            addToolbar(listForRecommendData.getCategoryList());
                        }

                        // Clearing before resetData stops goods from one category mixing with the
                        // next. Any unsaved order in the old category is lost.
                        if (onDatas != null && onDatas.size() > 0) {
                            onDatas.clear();
                        }
                        if (onAdapter != null) {
                            onAdapter.resetData(listForRecommendData.getGoodsList());
                            onAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 商品排序保存
     */
    private void goodsEditList() {

        // The goods ids are collected in their current order and sent with the current categoryId.
        // For example, [a,b,c] after onDown(0) sends [b,a,c].
        int size = onDatas.size();
        Long[] list = new Long[size];
        for (int i = 0; i < size; i++) {
            list[i] = onDatas.get(i).getGoodsId();
        }

        getApiWrapper(true).goodsEditList(this, list, categoryId)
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
     * Tapping a row does nothing; goods move only through the top, up and down callbacks.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onTop(int position) {
        // For example, [a,b,c] with onTop(1) gives [b,a,c]. An index past the end is ignored.
        if (position < onDatas.size()) {
            GoodsRecommendDean bean = onDatas.remove(position);
            onDatas.add(0, bean);
            onAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUp(int position) {
        // Position 0 cannot move up. For example, onUp(2) on [a,b,c] gives [a,c,b].
        if (position != 0 && position < onDatas.size()) {
            Collections.swap(onDatas, position, position - 1);
            onAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDown(int position) {
        // The last row cannot move down, and an empty list gives size - 1 = -1, so nothing
        // happens.
        if (position < onDatas.size() - 1) {
            Collections.swap(onDatas, position, position + 1);
            onAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removing goods is not offered on this screen, so cancel does nothing.
     */
    @Override
    public void onCancel(int position) {

    }

    /**
     * Runs when a tab is tapped. It needs classifyAdapter, which addToolbar creates only when
     * categories arrived; without categories there are no tabs to tap.
     */
    @Override
    public void onSearchItemClick(View v, int positon) {

        // The tapped tab is marked as selected by its category name, the same key addToolbar used
        // for the first tab.
        classifyAdapter.setNormalType(list.get(positon).getCategoryName());
        classifyAdapter.notifyDataSetChanged();

        // categoryId must be set before listForOrder(false), because that request and any later
        // save read it.
        categoryId = list.get(positon).getCategoryId();
        listForOrder(false);
    }
}
