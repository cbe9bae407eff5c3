/*
 * Shows the goods with status "OnSale" as a paged list under a horizontal category strip, and lets
 * the user edit an item, take it off sale or delete it. Every load goes through goodsList, which
 * reads the shared fields currPage, type, isClear and categoryId. The refresh and load-more
 * callbacks, category taps and the edit result set those fields before calling it. A call with
 * category true also rebuilds the strip from the response. Off-sale and delete ask for
 * confirmation first, then drop the row locally on success.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.ListForRecommendData;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ClassifyAdapter;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.GoodsListAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

//商品在售
public class OnGoodsFragment extends BaseFragment implements GoodsListAdapter.OnItemClickLitener, ClassifyAdapter.OnItemClickLitener{

    /**
     * Categories shown in the strip, and the same list handed to ClassifyAdapter, so
     * onSearchItemClick can read a tapped category by its adapter position.
     */
    private List<CategoryListDean> list = null;
    private GoodsListAdapter adapter;
    /**
     * Backing list of the goods adapter; the subscribers below clear it or remove from it
     * directly, then notify the adapter.
     */
    private List<GoodsRecommendDean> datas;

    /**
     * Page requested by the next goodsList call; reset to 1 on refresh, category change and edit
     * return, raised by load-more and lowered again if that load fails.
     */
    private int currPage = 1;
    private int type = 1;// 加载数据的状态 1 刷新更新数据  2 加载
    /**
     * When true, the next goodsList response first empties the rows and resets the adapter's
     * current position; a category tap sets it, load-more clears it, and pull-to-refresh leaves it
     * as it was.
     */
    private boolean isClear;

    private ClassifyAdapter classifyAdapter;

    @Bind(R.id.ll_type)
    RecyclerView ll_type;

    // 分类
    private long categoryId;

    @Bind(R.id.lv_goods)
    XRecyclerView lv_goods;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_on_goods;
    }

    @Override
    protected void initView(View contentView) throws Exception {

/**
 * 分类
 */
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Horizontal, so the categories sit in one scrollable row above the goods.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ll_type.setLayoutManager(manager);
        list = new ArrayList<>();
        /**
         * 商品
         * */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_goods.setLayoutManager(linearLayoutManager);
        datas = new ArrayList<>();
        adapter = new GoodsListAdapter(getActivity(),1, datas);
        adapter.setOnItemClickLitener(this);
        lv_goods.setAdapter(adapter);
        lv_goods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currPage=1;
                type=1;
                // With no category chosen (0) the refresh also refetches the categories; once one
                // is chosen, only its goods reload and the strip with its selection stays.
                if (0==categoryId){
                    goodsList(true);
                }else {
                    goodsList(false);
                }

            }

            @Override
            public void onLoadMore() {
                // Appending must not wipe the rows already shown, so any pending clear from a
                // category tap is dropped here.
                isClear=false;
                currPage++;
                type=2;
                goodsList(false);
            }
        });

    }

    @Override
    protected void initData() {
        // On the first load categoryId is still 0 and category is true, so the strip and the first
        // page of goods arrive together.
        goodsList(true);

    }

    private void addToolbar(List<CategoryListDean> categoryList) {
        // An empty category list leaves the previous strip and list as they were instead of
        // clearing them.
        if (categoryList.size()>0){
            list.clear();
            list.addAll(categoryList);
            // Passes the first category's name, the same kind of value onSearchItemClick later
            // gives to setNormalType for the tapped category.
            classifyAdapter = new ClassifyAdapter(getActivity(),categoryList.get(0).getCategoryName(), list);
            classifyAdapter.setOnItemClickLitener(this);
            ll_type.setAdapter(classifyAdapter);
        }

    }

    /**
     * 商品在售 列表
     * <p/>
     * category: true 时同时刷新分类列表
     */
    private void goodsList(final boolean category) {
        // The status is fixed to "OnSale"; both onCompleted and onError close the net dialog, so
        // it goes away whether the call succeeds or fails.
        getApiWrapper(true).goodsList(getActivity(), category, categoryId, "OnSale", currPage)
                .subscribe(new Subscriber<ListForRecommendData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        // Both indicators are stopped because the failed call may have been either
                        // a refresh or a load-more.
                        lv_goods.refreshComplete();
                        lv_goods.loadMoreComplete();
                        // Undoes the increment from onLoadMore so the same page is asked for
                        // again: if page 3 fails, currPage drops back to 2 and the next load-more
                        // requests 3 again. Page 1 is never lowered.
                        if (2 == type && currPage > 1) {
                            currPage--;
                        }
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ListForRecommendData listForRecommendData) {
                        if (category) {
                            addToolbar(listForRecommendData.getCategoryList());
                        }

                        if (isClear) {
                            adapter.setCurrPos(-1);
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page ends paging through setNoMore; only on page 1 does it also
                        // mean there are no goods at all, so the old rows are cleared.
                        if (0 == listForRecommendData.getGoodsList().size()) {
                            if (1 == currPage) {
                                datas.clear();
                                adapter.notifyDataSetChanged();
                            }
                            lv_goods.refreshComplete();
                            lv_goods.loadMoreComplete();
                            lv_goods.setNoMore(true);
                        } else {
                            lv_goods.setVisibility(View.VISIBLE);

                            // A refresh (type 1) replaces what is shown, so datas is emptied
                            // before resetData receives the new page.
                            if (1 == type && null != datas) {
                                datas.clear();
                                lv_goods.refreshComplete();
                            }
                            if (2 == type) {
                                lv_goods.loadMoreComplete();
                            }

                            if (null != adapter) {
                                adapter.resetData(listForRecommendData.getGoodsList());
                                adapter.notifyDataSetChanged();
                            }


                        }

                    }
                });
    }

    private void goodsDelete(final int pos) {
        // The row is read by the position given when the user confirmed, and on success that same
        // position is removed locally instead of reloading the page.
        final long goodsId = datas.get(pos).getGoodsId();
        getApiWrapper(true).goodsDelete(getActivity(), goodsId).subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                datas.remove(pos);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast("删除成功");
            }

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    private void goodsOffSale(final int pos) {
        long goodsId = datas.get(pos).getGoodsId();
        getApiWrapper(true).goodsOffSale(getActivity(), goodsId).subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                // Off-sale goods no longer belong in this list, so the row is dropped locally, as
                // in goodsDelete.
                datas.remove(pos);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast("下架成功");
            }

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onEdit(int position) {
        // Opens CreateGoodsActivity with type 2 and the goods id as extras; its result comes back
        // to onActivityResult under request code 888.
        intent = new Intent(getActivity(),CreateGoodsActivity.class);
        intent.putExtra("type",2);
        intent.putExtra("goodsId",datas.get(position).getGoodsId());
        startActivityForResult(intent,888);
    }

    @Override
    public void onOff(final int position) {
        // Nothing is sent until the user confirms; the negative button has no listener, so
        // cancelling triggers no request.
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.builder().setTitle("确认将该商品下架").setContent("下架后商品将不在小程序展示")
                .setCancelable(true).setNegativeButton("取消", null)
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsOffSale(position);
                    }
                }).show();
    }

    @Override
    public void onDelete(final int position) {
        // Same confirm-then-act pattern as onOff, leading here to goodsDelete.
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.builder().setTitle("确认删除该商品数据")
                .setCancelable(true).setNegativeButton("取消", null)
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsDelete(position);
                    }
                }).show();
    }

    @Override
    public void onSearchItemClick(View view, final int position) {
        // Marks the tapped category by name in the strip, then switches the filter to that
        // category's id.
        classifyAdapter.setNormalType(list.get(position).getCategoryName());

        classifyAdapter.notifyDataSetChanged();

        categoryId = list.get(position).getCategoryId();
        // isClear and type 1 make the response replace the current rows; category false keeps the
        // strip unchanged, so the new selection stays shown.
        isClear = true;
        currPage = 1;
        type = 1;
        goodsList(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 matches the request code in onEdit. Whatever resultCode says, this clears the
        // category filter and reloads both categories and goods from page 1.
        if (requestCode == 888) {
            currPage = 1;
            type = 1;
            categoryId = 0;
            goodsList(true);
        }
    }
}
