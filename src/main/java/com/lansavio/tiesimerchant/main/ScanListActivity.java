/*
 * Lists verification records page by page in an XRecyclerView. initView creates datas and shares
 * it with the adapter, then installs pull-to-refresh and load-more listeners. Each listener sets
 * type and page before calling qrCodeVerifyList, and initData starts the first load. The response
 * handler decides from page and type whether to clear the list and which loading indicator to
 * stop.
 */
package com.lansavio.tiesimerchant.main;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.main.adapter.ScanListAdapter;
import com.lansavio.tiesimerchant.module.VerifyListBean;
import com.lansavio.tiesimerchant.module.VerifyListData;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ScanListActivity extends BaseActivity {
    /**
     * 1 means refresh and 2 means load more; it stays 0 for the initial load from initData.
     */
    private int type;
    /**
     * The page requested next; it restarts at 1 on refresh and grows by one per load-more.
     */
    private int page = 1;
    private ScanListAdapter adapter;
    private List<VerifyListBean> datas;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.lv_scan)
    XRecyclerView lv_scan;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan_list;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("核销记录");
        tv_other.setVisibility(View.GONE);
        datas = new ArrayList<>();
        adapter = new ScanListAdapter(this, datas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_scan.setLayoutManager(linearLayoutManager);
        lv_scan.setAdapter(adapter);
        lv_scan.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type = 1;
                page = 1;
                qrCodeVerifyList();
            }

            @Override
            public void onLoadMore() {
                type = 2;
                // Example: with pages 1 and 2 loaded, load-more asks for page 3, and page stays 3
                // even if that request fails.
                page = page + 1;
                qrCodeVerifyList();
            }
        });
    }

    @Override
    protected void initData() {
        qrCodeVerifyList();
    }

    @OnClick({R.id.iv_back})
    void onClick() {
        finish();
    }
    private void qrCodeVerifyList() {
        getApiWrapper(true).qrCodeVerifyList(this, page).subscribe(new Subscriber<VerifyListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                lv_scan.loadMoreComplete();
                lv_scan.refreshComplete();
                // On any failure both indicators stop and further load-more is disabled.
                lv_scan.setNoMore(true);
            }

            @Override
            public void onNext(VerifyListData payOrderData) {
                // An empty page clears the list only when it is page 1; an empty later page keeps
                // the loaded rows and just marks the end.
                if (payOrderData.verifyList.size() == 0) {
                    if (1 == page) {
                        if (datas != null) {
                            datas.clear();
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    lv_scan.refreshComplete();
                    lv_scan.loadMoreComplete();
                    lv_scan.setNoMore(true);
                } else {
                    // On the initial load type is 0, so neither branch runs and no indicator is
                    // stopped; the data still goes to the adapter below.
                    if (1 == type && datas != null) {
                        datas.clear();
                        lv_scan.refreshComplete();
                    }
                    if (2 == type) {
                        lv_scan.loadMoreComplete();
                    }
                    if (adapter != null) {
                        // Each non-empty page is passed to resetData; how it merges with existing
                        // rows is up to the adapter.
                        adapter.resetData( payOrderData.verifyList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
