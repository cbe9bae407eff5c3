/*
 * Lets the merchant pick goods for the shop's recommendation list and saves the choice to the
 * server. initView registers with EventBus and wires the adapter, and initData then loads the
 * candidate goods into that adapter. The selection is not read from the adapter; it arrives as a
 * GoodsSelectEvent on the main thread and is kept in selected. Tapping save sends those ids
 * through goodsRecommendAdd and, on success, returns RESULT_OK to the caller.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.ListForRecommendData;
import com.lansavio.tiesimerchant.module.event.GoodsSelectEvent;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.AddGoodsAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * ====Description:商品推荐-添加商品Activitiy====
 */
public class AddGoodsActivity extends BaseActivity implements AddGoodsAdapter.OnItemClickLitener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.lv_goods)
    RecyclerView lv_goods;
    private AddGoodsAdapter onAdapter;
    private List<GoodsRecommendDean> onDatas;
    /**
     * Ids from the latest GoodsSelectEvent; this stays null until the first event, and the save
     * check treats null the same as an empty selection.
     */
    private List<Long> selected;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("添加商品");
        // Registered here and unregistered in onDestroy, so events are received only while this
        // activity exists.
        EventBus.getDefault().register(this);
        onDatas = new ArrayList<>();
        onAdapter = new AddGoodsAdapter(this, onDatas);
        onAdapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_goods.setLayoutManager(linearLayoutManager);
        lv_goods.setAdapter(onAdapter);
    }

    @Override
    protected void initData() {
        listForRecommend();
    }

    @OnClick({R.id.iv_back, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // Both null and empty stop the request, so a save before any item is checked only
                // shows a toast.
                if (selected == null || selected.size() == 0) {
                    ToastUtil.showToast("请选择商品");
                } else {
                    goodsRecommendAdd();
                }
                break;
        }
    }

    private void listForRecommend() {
        // The dialog is closed on both the completion path and the error path; a failed load shows
        // the error text and leaves the list as it was.
        getApiWrapper(true).listForRecommend(this).subscribe(new Subscriber<ListForRecommendData>() {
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
                // Clears the list the adapter was created with, then resetData gives the adapter
                // the server's goods list and the whole RecyclerView is redrawn.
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

    private void goodsRecommendAdd() {
        // Copies the boxed ids into a Long array for the API call in the same order, so a
        // selection of [5, 9] is sent as {5, 9}.
        int size = selected.size();
        Long[] list = new Long[size];
        for (int i = 0; i < size; i++) {
            list[i] = selected.get(i);
        }
        // On success the screen returns RESULT_OK and closes. On error it closes the dialog, shows
        // the error message and stays open.
        getApiWrapper(true).goodsRecommendAdd(this, list).subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                ToastUtil.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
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
    public void onCheck(int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsSelectEvent event) {
        event.getSize();
        // Each event replaces the selection rather than adding to it, so every event must carry
        // the full current set of ids.
        selected = event.getSelected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register call in initView, so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
