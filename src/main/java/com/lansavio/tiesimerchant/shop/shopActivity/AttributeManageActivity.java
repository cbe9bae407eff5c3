/*
 * Lists the attributes returned by propertyList in lv_classify and lets the user create, edit or
 * delete them. initView builds the adapter over the empty datas list, and initData loads it. A
 * name confirmed in the edit dialog goes through doConfirm to propertyAdd. On success, propertyAdd
 * opens CreateAttributeActivity with the new id, the same way onUpdate opens an existing row. Both
 * use request code 666, so onActivityResult reloads the list after either screen closes. Deletion
 * goes through onDelete's dialog, which refuses attributes whose num is above zero.
 */
package com.lansavio.tiesimerchant.shop.shopActivity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.PropertyBean;
import com.lansavio.tiesimerchant.module.event.AddAttributeSelectEvent;
import com.lansavio.tiesimerchant.module.PropertyData;
import com.lansavio.tiesimerchant.shop.shopActivity.adapter.AttributeAdapter;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.lansavio.tiesimerchant.view.CustomEditAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class AttributeManageActivity extends BaseActivity implements CustomEditAlertDialog.ClickListenerInterface,AttributeAdapter.OnItemClickLitener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;

    @Bind(R.id.lv_classify)
    XRecyclerView lv_classify;
    /**
     * The list given to the adapter. onDelete, onUpdate and propertyDelete index it with the
     * adapter's row positions.
     */
    private List<PropertyBean> datas;
    private   AttributeAdapter adapter;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_attribute_manage;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("属性");
        tv_other.setVisibility(View.VISIBLE);
        tv_other.setText("新建");
        ImageUtil.setDrawable(this,tv_other,R.mipmap.goods_add);
        datas = new ArrayList<>();

        adapter = new AttributeAdapter(this, 1,datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        lv_classify.setLayoutManager(linearLayoutManager);
        lv_classify.setHasFixedSize(true);
        lv_classify.setAdapter(adapter);
        // Pull refresh is off, so the list only reloads through propertyList, from initData and
        // onActivityResult.
        lv_classify.setPullRefreshEnabled(false);
    }

    @Override
    protected void initData() {
        propertyList();
    }

    @OnClick({R.id.iv_back, R.id.tv_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_other:
                // The dialog starts with empty content. Its confirm text comes back through
                // doConfirm, because this activity is set as its click listener.
                CustomEditAlertDialog dialog=new CustomEditAlertDialog(this).builder()
                        .setTitle("属性名称")
                        .setHint("请输入属性名称")
                        .setLenth(10)
                        .setPositiveButton("确定", true)
                        .setNegativeButton("取消", null)
                        .setContent("");
                dialog.setClicklistener(this);
                dialog.show();
                break;
        }
    }
    /**
     * Both terminal callbacks call closeNetDialog, so the network dialog closes whether the
     * request succeeds or fails.
     */
    private void propertyList(){
        getApiWrapper(true).propertyList(this).subscribe(new Subscriber<PropertyData>() {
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
            public void onNext(PropertyData data) {

                // datas is emptied first, and the new rows come from data.list through the
                // adapter's resetData.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                }
                if(adapter!=null){
                    adapter.resetData(data.list);
                }
            }
        });
    }

    /**
     * pos is the row index captured when the user confirmed. On success, that index is removed
     * from datas and the whole list is redrawn without asking the server again.
     */
    private void propertyDelete(final int pos,long id){
        getApiWrapper(true).propertyDelete(this,id).subscribe(new Subscriber<Object>() {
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
                datas.remove(pos);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast("删除成功");
            }
        });
    }

    /**
     * The server creates the attribute under this name. onNext then opens CreateAttributeActivity
     * with the returned propertyId so its details can be filled in.
     */
    private void propertyAdd(String name){
        getApiWrapper(true).propertyAdd(this,name).subscribe(new Subscriber<PropertyBean>() {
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
            public void onNext(PropertyBean o) {

                intent=new Intent(AttributeManageActivity.this,CreateAttributeActivity.class);
                intent.putExtra("id",o.propertyId);
                startActivityForResult(intent,666);

            }
        });
    }
    /**
     * When bean.num is above zero, the dialog only shows delete_tip formatted with num, and its
     * confirm button does nothing. For example, num 3 shows the tip with 3 and sends no request.
     * With num 0, confirm calls propertyDelete with the row's propertyId.
     */
    @Override
    public void onDelete(final int position) {
        final PropertyBean bean=datas.get(position);
        final CustomAlertDialog dialog=new CustomAlertDialog(this);
        dialog.builder().setCancelable(true);
        if(bean.num>0){
            dialog.setTitle("该属性已被占用")
                    .setContent(getResources().getString(R.string.delete_tip,bean.num))
                    .setNegativeButton("取消", null).setPositiveButton("确定", true, null).show();
        }else{
            dialog.setTitle("确定要删除该属性？")
                    .setNegativeButton("取消", null).setPositiveButton("确定", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This guards against a list that shrank while the dialog was open, since
                    // datas.get would otherwise address a missing row.
                    if (position < datas.size()) {
                        propertyDelete(position,bean.propertyId);
                    }
                }
            }).show();
        }

    }

    @Override
    public void onUpdate(int position) {
        // Positions at or past the end are ignored rather than throwing.
        if (position < datas.size()) {
            intent=new Intent(this,CreateAttributeActivity.class);
            intent.putExtra("id",datas.get(position).propertyId);
            startActivityForResult(intent,666);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads even when CreateAttributeActivity was
        // left without saving.
        if(666==requestCode){
            // CreateAttributeActivity's sticky selection is meant for the goods specs only.
            EventBus.getDefault().removeStickyEvent(AddAttributeSelectEvent.class);
            propertyList();
        }
    }

    @Override
    public void doConfirm(String content) {

        // TextUtils.isEmpty does not trim, so only a truly empty string is rejected here, and it
        // sends no request.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("名称不能为空！");
        } else {
            propertyAdd(content);

        }
    }
}
