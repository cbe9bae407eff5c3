/*
 * Shows a horizontal strip of goods categories above a vertical goods list, and loads both from
 * one request. initView wires the two RecyclerViews and the goods adapter, then initData asks
 * listForOrder for goods plus categories, and the first response fills the strip through
 * addToolbar. Tapping a category highlights it, stores its id in categoryId and calls listForOrder
 * again without categories, so only the goods list is replaced. The field list is shared with
 * ClassifyAdapter, so click positions index straight into it.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.ListForRecommendData;
import com.lansavio.tiesimerchant.promotionManagement.adapter.GoodsAdapter;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ClassifyAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class GoodsFragment extends BaseFragment implements GoodsAdapter.OnItemClickLitener, ClassifyAdapter.OnItemClickLitener {

    @Bind(R.id.ll_type)
    RecyclerView ll_type;
    @Bind(R.id.lv_goods)
    RecyclerView ll_goods;

    private GoodsAdapter onAdapter;
    private List<GoodsRecommendDean> onDatas;
    private List<CategoryListDean> list = null;
    private ClassifyAdapter classifyAdapter;
    /**
     * Zero until a category is tapped, so the first request is sent with categoryId 0.
     */
    private long categoryId;//商品分类id

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        ll_type.setLayoutManager(manager);
        list = new ArrayList<>();

        onDatas = new ArrayList<>();
        // onDatas is handed to this adapter, and later responses go through resetData on this same
        // adapter rather than a new one.
        onAdapter = new GoodsAdapter(getActivity(), 2, onDatas);
        onAdapter.setOnItemClickLitener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ll_goods.setLayoutManager(linearLayoutManager);
        ll_goods.setAdapter(onAdapter);
    }


    @Override
    protected void initData() {
        listForOrder(true);
    }

    /**
     * An empty list leaves the strip without an adapter. Otherwise the first
     * category's name is handed to the adapter together with the full list.
     */
    private void addToolbar(List<CategoryListDean> data) {
        // Categories are appended before the empty check, so list holds them even when no adapter
        // is made.
        list.addAll(data);
        if (data.isEmpty()) {
            return;
        }
        classifyAdapter = new ClassifyAdapter(getActivity(), data.get(0).getCategoryName(), list);
        classifyAdapter.setOnItemClickLitener(this);
        ll_type.setAdapter(classifyAdapter);
    }


    /**
     * 查询商品列表，category为true时同时加载分类
     */
    private void listForOrder(final boolean category) {
        getApiWrapper(true).listForOrder(getActivity(), category, categoryId)
                .subscribe(new Subscriber<ListForRecommendData>() {
                    @Override
                    public void onCompleted() {
                        // Rx ends a stream with either onCompleted or onError, so the loading
                        // dialog is closed on both paths.
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        // A failed request empties the goods list instead of leaving the previous
                        // category's goods on screen.
                        onDatas.clear();
                        onAdapter.notifyDataSetChanged();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ListForRecommendData data) {
                        // Only the first load, sent with category true, builds the strip; category
                        // reloads keep the existing one.
                        if (category) {
                            addToolbar(data.getCategoryList());
                        }
                        if (onDatas != null && onDatas.size() > 0) {
                            onDatas.clear();
                        }
                        if (onAdapter != null) {
                            onAdapter.resetData(data.getGoodsList());
                            onAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onSearchItemClick(View view, int position) {
        // Highlights the tapped category by name before reloading; position indexes list, which
        // the adapter also displays.
        classifyAdapter.setNormalType(list.get(position).getCategoryName());
        classifyAdapter.notifyDataSetChanged();
        categoryId = list.get(position).getCategoryId();
        // Passing false fetches goods for the new categoryId without calling addToolbar, so list
        // is not appended to again.
        listForOrder(false);
    }

}
