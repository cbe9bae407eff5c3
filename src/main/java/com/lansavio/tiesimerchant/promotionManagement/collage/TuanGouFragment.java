/*
 * Shows the on-sale group-buy list in a vertical XRecyclerView. initView attaches a TuanGouAdapter
 * over datas and turns off pull-to-refresh, then initData fires one groupbuyOnSalelist request
 * whose results replace the adapter's rows. An empty result marks the list as having no more items
 * instead of clearing rows.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.module.GroupBuyListBean;
import com.lansavio.tiesimerchant.module.GroupbuyListData;
import com.lansavio.tiesimerchant.promotionManagement.adapter.TuanGouAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 团购
 */
public class TuanGouFragment extends BaseFragment {

    @Bind(R.id.lv_goods)
    XRecyclerView lv_goods;

    private TuanGouAdapter adapter;
    private List<GroupBuyListBean> datas;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_tuangou;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.HORIZONTAL);

        // The default LinearLayoutManager orientation is vertical, so rows stack top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_goods.setLayoutManager(linearLayoutManager);

        datas = new ArrayList<>();
        adapter = new TuanGouAdapter(getActivity(), datas);
        lv_goods.setAdapter(adapter);
        // With pull refresh off, the list is filled only by the single request from initData.
        lv_goods.setPullRefreshEnabled(false);

    }

    @Override
    protected void initData() {
        groupbuyOnSalelist();
    }

    /**
     * 上架团购列表
     */
    private void groupbuyOnSalelist() {
        getApiWrapper(true).groupbuyOnSalelist(getActivity())
                .subscribe(new Subscriber<GroupbuyListData>() {

                    @Override
                    public void onCompleted() {
                        // Rx ends a stream with exactly one of onCompleted or onError, so each
                        // closes the loading dialog.
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog and show a toast; rows already shown stay.
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(GroupbuyListData data) {
                        // Zero rows ends any load-more state and sets noMore, leaving the adapter
                        // untouched.
                        if (data.getGroupBuyList().size() == 0) {
                            lv_goods.loadMoreComplete();
                            lv_goods.setNoMore(true);
                        } else {
                            if (adapter != null) {
                                // resetData swaps in the response list and the notify call redraws
                                // every row.
                                adapter.resetData(data.getGroupBuyList());
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }
}
