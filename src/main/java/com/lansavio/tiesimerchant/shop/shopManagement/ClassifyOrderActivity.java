/*
 * Shows the shop's goods categories in a list the merchant can reorder, then saves the new order.
 * initData fetches the categories into the adapter. The adapter's top, up and down callbacks
 * rearrange datas in place and refresh the list. Save sends the category ids in the current order
 * of datas, and delete, update and item clicks have no effect here.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.CategoryListData;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.TabulationAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * ====Description:商品分类排序列表====
 */
public class ClassifyOrderActivity extends BaseActivity implements TabulationAdapter.OnItemClickLitener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.lv_classify)
    XRecyclerView lv_classify;
    private TabulationAdapter adapter;
    /**
     * This is the list handed to the adapter, and its order is the order that gets saved, so every
     * reordering callback changes it directly.
     */
    private List<CategoryListDean> datas;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_classify_order;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("分类排序");
        // The toolbar's extra text slot is not used on this screen.
        tv_other.setVisibility(View.GONE);
        datas = new ArrayList<>();
        // type 3: sortable category list
        adapter = new TabulationAdapter(this, 3, datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_classify.setLayoutManager(linearLayoutManager);
        lv_classify.setAdapter(adapter);
        // Pull-to-refresh is turned off, so the list is loaded only once, from initData.
        lv_classify.setPullRefreshEnabled(false);
    }

    @Override
    protected void initData() {
        categoryList();
    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                categoryEditList();
                break;
        }
    }

    private void categoryList() {
        getApiWrapper(true).categoryList(this).subscribe(new Subscriber<CategoryListData>() {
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
            public void onNext(CategoryListData categoryListData) {
                // Clears the adapter's backing list before resetData installs the server's
                // categories, and then the whole list is redrawn.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                if (adapter != null) {
                    adapter.resetData(categoryListData.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }
    private void categoryEditList() {
        // Collects category ids by position: categories ordered [7, 3, 5] are sent as {7, 3, 5},
        // and an empty list sends an empty array.
        int size = datas.size();
        Long[] list = new Long[size];
        for(int i=0;i<size;i++){
            list[i]=datas.get(i).getCategoryId();
        }
        getApiWrapper(true).categoryEditList(this,list).subscribe(new Subscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onNext(Object o) {
                ToastUtil.showToast("保存成功");
                finish();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDetele(int position) {

    }

    @Override
    public void onUpdate(int position) {

    }

    @Override
    public void onTop(int position) {
        // Moves the item to index 0 and shifts the rows that were above it down by one, so
        // onTop(2) on [A, B, C] gives [C, A, B].
        if (position < datas.size()) {
            CategoryListDean bean = datas.remove(position);
            datas.add(0, bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUp(int position) {
        // The first row has nothing above it, and an index past the end is ignored; onUp(2) on [A,
        // B, C] gives [A, C, B].
        if(position ==0)return;
        if (position < datas.size()) {
            Collections.swap(datas, position, position - 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDown(int position) {
        // The last index fails this check, so the bottom row never moves down; onDown(0) on [A, B,
        // C] gives [B, A, C].
        if ( position < datas.size() - 1) {
            Collections.swap(datas, position, position + 1);
            adapter.notifyDataSetChanged();
        }
    }
}
