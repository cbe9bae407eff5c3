/*
 * Edits one property, chosen by the id in the launching intent, together with its list of
 * specifications. initData loads the name and details. The add button and the adapter's edit and
 * delete callbacks open dialogs whose confirmations call detailAdd, detailUpdate or detailDelete,
 * and each success changes the shared datas list behind the RecyclerView. Saving sends the name
 * through propertyUpdate, posts the result as an event and closes the screen. One edit dialog
 * serves both add and rename, so dialogType and the change fields decide what a confirmation does.
 */
package com.lansavio.tiesimerchant.shop.shopActivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.PropertyBean;
import com.lansavio.tiesimerchant.module.PropertyInfo;
import com.lansavio.tiesimerchant.module.PropertyListData;
import com.lansavio.tiesimerchant.module.event.AddAttributeSelectEvent;
import com.lansavio.tiesimerchant.shop.shopActivity.adapter.AttributeAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.lansavio.tiesimerchant.view.CustomEditAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 创建/编辑、属性
 */

public class CreateAttributeActivity extends BaseActivity
        implements CustomEditAlertDialog.ClickListenerInterface, AttributeAdapter.OnItemClickLitener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.lv_content)
    RecyclerView lv_content;
    @Bind(R.id.tv_add)
    TextView tv_add;

    /**
     * Id of the property being edited, read in initView and sent with the info, update and
     * detail-add requests.
     */
    private long propertyId;
    private CustomEditAlertDialog dialog;
    private AttributeAdapter adapter;
    /**
     * Backing list handed to the adapter; add, rename and delete change it in place and then
     * notify the adapter.
     */
    private List<PropertyBean> datas;

    /**
     * changePos, changeNum and changeId hold the row picked in onUpdate, so detailUpdate can later
     * rename that row and keep its num; they only count while dialogType is 2.
     */
    private int changePos;
    private int dialogType;  // 1 表示增加，2表示修改
    private int changeNum;
    private long changeId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_attribute;
    }

    @Override
    protected void initView() {
        tv_other.setText("保存");
        tv_other.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("新增/编辑属性");

        // The edit dialog is built once and reused; it is dismissed only in the success callbacks
        // of detailAdd and detailUpdate, not on an empty name or a failed request.
        dialog = new CustomEditAlertDialog(this).builder().setLenth(10).setPositiveButton("确定", false)
                .setNegativeButton("取消", null);
        dialog.setClicklistener(this);

        // The launching intent must carry extras, since getExtras returns null otherwise and this
        // line throws; a missing "id" key gives 0 from Bundle.getLong.
        propertyId = getIntent().getExtras().getLong("id");
        datas = new ArrayList<>();
        adapter = new AttributeAdapter(this, 2, datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        lv_content.setLayoutManager(linearLayoutManager);
        lv_content.setHasFixedSize(true);
        lv_content.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        propertyInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // Caps the list at six: with six entries only the toast appears, and with five the
                // dialog opens so a sixth can be added.
                if (datas != null && datas.size() >= 6) {
                    ToastUtil.showToast("最多添加6个规格");
                    return;
                }
                // Marks the next confirmation as an add, and the content is cleared so a name left
                // over from an earlier rename is not shown.
                dialogType = 1;
                dialog.setTitle("规格名称").setHint("请输入规格名称，如红色、蓝色等").setContent("").show();
                break;
            case R.id.tv_other:
                propertyUpdate();
                break;
        }
    }

    @Override
    public void doConfirm(String content) {
        // Empty text only shows a toast; other text goes to detailUpdate when onUpdate set
        // dialogType to 2, and to detailAdd otherwise.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("名称不能为空！");
        } else {
            if (2 == dialogType) {
                detailUpdate(content);
            } else {
                detailAdd(content);
            }
        }
    }


    /**
     * 获取信息
     */
    private void propertyInfo(){
        // Each request closes the network dialog in both onCompleted and onError, so it closes
        // whether the call succeeds or fails.
        getApiWrapper(true).propertyInfo(this,propertyId).subscribe(new Subscriber<PropertyInfo>() {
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
            public void onNext(PropertyInfo data) {
                et_name.setText(data.propertyName);
                // A null or empty detail list leaves the adapter's current rows as they are.
                if (data.detailList != null && data.detailList.size() > 0 && adapter != null) {
                    adapter.resetData(data.detailList);
                }
            }
        });
    }

    /**
     * 更新属性标题
     */
    private void propertyUpdate(){
        final String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("名称不能为空！");
        }else if (datas != null && datas.size() <= 0) {
            ToastUtil.showToast("最少添加1个规格");
        } else {
            getApiWrapper(true).propertyUpdate(this,propertyId,name).subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object o) {
                    // Wraps the id, the saved name and the current datas into a one-element list.
                    // The event is posted as sticky, so a subscriber that registers later still
                    // receives it.
                    List<PropertyListData> values = new ArrayList<>();
                    PropertyListData propertyListData = new PropertyListData();
                    propertyListData.propertyId = propertyId;
                    propertyListData.propertyName = name;
                    propertyListData.propertyDetailList = datas;
                    values.add(propertyListData);
                    //更新之后应该通知添加规格的界面数据更新.
                    EventBus.getDefault().postSticky(new AddAttributeSelectEvent(true,values));
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    closeNetDialog();
                    ToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onCompleted() {
                    closeNetDialog();
                }
            });
        }
    }

    /**
     * 添加规格
     */
    private void detailAdd(final String content){
        getApiWrapper(true).detailAdd(this,propertyId,content).subscribe(new Subscriber<PropertyBean>() {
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
            public void onNext(PropertyBean data) {
                // The new row takes the server's propertyDetailId and the typed name and starts at
                // num 0, so onDelete will offer to delete it without the in-use warning.
                PropertyBean propertyBean = new PropertyBean();
                propertyBean.num = 0;
                propertyBean.propertyDetailId = data.propertyDetailId;
                propertyBean.propertyDetailName = content;
                datas.add(propertyBean);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                // Hides the add button once the list reaches six, for example after adding the
                // sixth entry, and shows it when the list is smaller.
                if (datas.size() >= 6) {
                    tv_add.setVisibility(View.GONE);
                }else{
                    tv_add.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 更新规格
     */
    private void detailUpdate(final String content){
        getApiWrapper(true).detailUpdate(this,changeId,content).subscribe(new Subscriber<Object>() {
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
                // Replaces the row at changePos with a new bean that keeps the old num and id but
                // has the new name, then redraws only that position.
                PropertyBean propertyBean = new PropertyBean();
                propertyBean.num = changeNum;
                propertyBean.propertyDetailId = changeId;
                propertyBean.propertyDetailName = content;
                datas.set(changePos, propertyBean);
                adapter.notifyItemChanged(changePos);
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除规格
     */
    private void detailDelete(final int pos, long itemId){
        getApiWrapper(true).detailDelete(this,itemId).subscribe(new Subscriber<Object>() {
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
                // Removes the row at the position passed from onDelete, then redraws the whole
                // list.
                datas.remove(pos);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast("删除成功");
                // After a delete the count drops, for example from six to five, so the add button
                // is shown again.
                if (datas.size() >= 6) {
                    tv_add.setVisibility(View.GONE);
                }else{
                    tv_add.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    /**
     * 删除规格
     * @param pos
     */
    @Override
    public void onDelete(final int pos) {
        final PropertyBean propertyBean = datas.get(pos);
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.builder().setCancelable(true);
        // A row whose num is above zero is not deleted: the dialog shows the count through
        // R.string.delete_tip2, and its confirm button has no listener. Only rows with num 0 get a
        // confirm button that deletes.
        if (propertyBean.num > 0) {
            dialog.setTitle("该规格已被占用").setContent(getResources().getString(R.string.delete_tip2,propertyBean.num))
                    .setNegativeButton("取消", null).setPositiveButton("确定", true,null).show();
        } else {
            dialog.setTitle("确定要删除该规格？").setNegativeButton("取消", null).setPositiveButton("确定",
                    true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks the position against the current size when the user confirms,
                            // because the list may have changed while the dialog was open.
                            if (pos < datas.size()) {
                                detailDelete(pos,propertyBean.propertyDetailId);
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void onUpdate(int pos) {
        // Saves the row's id, num and position for detailUpdate, switches the dialog to rename
        // mode and fills it with the current name.
        PropertyBean data = datas.get(pos);
        changeId = data.propertyDetailId;
        changeNum = data.num;
        changePos = pos;
        dialogType = 2;
        dialog.setTitle("规格名称").setContent(data.propertyDetailName).show();
    }
}
