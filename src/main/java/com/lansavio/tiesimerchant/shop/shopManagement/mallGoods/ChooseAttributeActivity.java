/*
 * Loads the attribute choices from the server into a list and hands the user's selection back as a
 * sticky AddAttributeSelectEvent when save is pressed. The field selected is assigned only by the
 * two sticky event handlers, which run while the screen is registered between onStart and onStop.
 * When the server answer arrives, the adapter's rows are reset to it, and the current selection is
 * passed along when there is one. Save refuses to leave while nothing is selected.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.mallGoods;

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
import com.lansavio.tiesimerchant.module.PropertyForSkuData;
import com.lansavio.tiesimerchant.module.PropertyListData;
import com.lansavio.tiesimerchant.module.event.AddAttributeSelectEvent;
import com.lansavio.tiesimerchant.module.event.AttributeSelectEvent;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ChooseAttributeAdapter;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 选择/添加属性
 */

public class ChooseAttributeActivity extends BaseActivity implements ChooseAttributeAdapter.OnItemClickLitener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.lv_goods)
    RecyclerView lv_goods;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.btn_save)
    Button btn_save;
    /**
     * The list the adapter was built with; onNext empties it before each reset.
     */
    private List<PropertyListData> onDatas;
    private ChooseAttributeAdapter onAdapter;
    /**
     * Null until a sticky event delivers a selection; save treats null and empty alike.
     */
    private List<PropertyListData> selected;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registering at once delivers the latest pending sticky AttributeSelectEvent or
        // AddAttributeSelectEvent, on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("添加属性");
        onDatas = new ArrayList<>();
        onAdapter = new ChooseAttributeAdapter(this, onDatas);
        onAdapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_goods.setLayoutManager(linearLayoutManager);
        lv_goods.setAdapter(onAdapter);
    }

    @Override
    protected void initData() {
        propertyListForSku();
    }

    @OnClick({R.id.btn_save, R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                // With no selection, a toast is shown and the screen stays open.
                if (selected == null || selected.size() == 0) {
                    ToastUtil.showToast("请选择属性");
                    break;
                }
                LogUtils.e(selected.toString());
                // Posted sticky, so a subscriber that registers after this screen finishes still
                // gets the selection.
                EventBus.getDefault().postSticky(new AddAttributeSelectEvent(selected));
                finish();
                break;
        }
    }

    private void propertyListForSku() {
        // Both onCompleted and onError close the network dialog, so it closes whether the request
        // succeeds or fails.
        getApiWrapper(true).propertyListForSku(this).subscribe(new Subscriber<PropertyForSkuData>() {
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
            public void onNext(PropertyForSkuData data) {
                // When a selection exists, the two-argument resetData also gets it; otherwise only
                // the server list is passed. Nothing is refreshed if the adapter was not built
                // yet.
                if (onDatas != null && onDatas.size() > 0)
                    onDatas.clear();
                if (onAdapter != null) {
                    if (onAdapter != null && selected != null && selected.size() > 0)
                        onAdapter.resetData(data.list, selected);
                    else
                        onAdapter.resetData(data.list);
                }
            }

        });
    }

    /**
     * Required by the adapter's listener interface; both callbacks are empty, so list taps and
     * checks do not change selected here.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onCheck(int position) {

    }

    /**
     * Both handlers overwrite selected, so whichever event is delivered last decides the
     * selection.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttributeSelectEvent event) {
        this.selected = event.getSelected();
        LogUtils.e("----------------" + selected.size());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddAttributeSelectEvent event) {
        this.selected = event.getSelected();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onStart; removeAllStickyEvents drops every sticky event on
        // the default bus, so a later registration does not get the old selection again.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }
}
