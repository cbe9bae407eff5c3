/*
 * Screen for managing a merchant's technicians. It loads the management on/off state and the
 * technician list from the server, and lets the user turn the feature on or off through a
 * confirmation dialog, rename the screen title, and delete, edit or add technicians. Rows can also
 * be reordered locally before that order is saved. Every server call goes through
 * getApiWrapper(true) and an RxJava subscriber that closes the network dialog on completion or
 * error and toasts the error message. The datas list is shared by the reorder callbacks, deletion
 * and the save request, which sends ids in the list's current order.
 */
package com.lansavio.tiesimerchant.technician;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.TechnicianBean;
import com.lansavio.tiesimerchant.module.TechnicianData;
import com.lansavio.tiesimerchant.module.TechnicianSwitchInfo;
import com.lansavio.tiesimerchant.technician.adapter.TechnicianSetAdapter;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.lansavio.tiesimerchant.view.CustomEditAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * Receives row callbacks from the adapter (delete, move, edit) and the confirm callback from the
 * title edit dialog.
 */
public class TechnicianSetActivity extends BaseActivity implements TechnicianSetAdapter.OnItemClickLitener, CustomEditAlertDialog.ClickListenerInterface {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.iv_edit)
    ImageView iv_edit;
    @Bind(R.id.ll_no_open)
    LinearLayout ll_no_open;
    @Bind(R.id.iv_empty)
    ImageView iv_empty;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.btn_open)
    Button btn_open;
    @Bind(R.id.is_open)
    Switch is_open;
    @Bind(R.id.lv_technician)
    RecyclerView lv_technician;
    @Bind(R.id.btn_add)
    TextView btn_add;
    @Bind(R.id.btn_order)
    TextView btn_order;


    /**
     * Switch state as the server spells it, "On" or "Off". It is set from the loaded info, set
     * before an update request, and flipped back if that request fails.
     */
    private String status;
    /**
     * True until the server switch state has been applied or loading it has failed, and while a
     * failed update is reverted. This keeps those setChecked calls from opening a confirmation
     * dialog.
     */
    private boolean isFrist=true;
    /**
     * Shared confirmation dialog for the switch; each toggle rewrites its title and buttons before
     * showing it.
     */
    private CustomAlertDialog dialog;
    private CustomEditAlertDialog editDialog;
    /**
     * Rows in display order. The move callbacks change it in place, and technicianEditList reads
     * its order to save.
     */
    private List<TechnicianBean> datas;
    private TechnicianSetAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_technician_set;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText(R.string.technician);
        iv_edit.setVisibility(View.VISIBLE);
        tv_other.setText(R.string.save);
        tv_empty.setText("您还没有添加技师哦~");
        iv_empty.setImageResource(R.mipmap.empty_jishi);
        dialog = new CustomAlertDialog(this).builder();
        // With setCancelable(false), the switch dialog can only be left through one of its two
        // buttons.
        dialog.setCancelable(false);
        editDialog = new CustomEditAlertDialog(this).builder()
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", false)
                .setHint("请输入技师类型")
                .setTitle("修改技师类型")
                .setCancelable(true)
                .setLenth(6)
                .setContent("");
        // Confirming the edit dialog calls doConfirm, which checks the text and sends the new
        // title.
        editDialog.setClicklistener(this);
        datas=new ArrayList<>();
        adapter = new TechnicianSetAdapter(this,datas);
        adapter.setOnItemClickLitener(this);
        RecyclerViewUtils.setManager(this,lv_technician,0, R.color.color_F0F4F8);
        lv_technician.setAdapter(adapter);
        // This listener fires for every change of checked state, including changes made in code;
        // isFrist is what separates server-driven changes from user toggles.
        is_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A user turning the switch on gets a confirmation. The negative button unchecks
                // the switch again, and the positive one records "On" and sends it.
                if (isChecked&&!isFrist){
                    dialog.setTitle("确定开启技师管理？")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    is_open.setChecked(false);
                                }
                            })
                            .setPositiveButton("确定", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    status="On";
                                    technicianUpdateSwitch();
                                }
                            }).show();

                }else if (!isChecked&&!isFrist){
                    dialog.setTitle("确定关闭技师管理？")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    is_open.setChecked(true);
                                }
                            })
                            .setPositiveButton("确定", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    status="Off";
                                    technicianUpdateSwitch();
                                }
                            }).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Switch info is requested before the list. Besides the switch, it also replaces the
        // toolbar title with the server's technicianTitle.
        technicianSwitchInfo();
        technicianList();
    }

    @OnClick({R.id.btn_add,R.id.btn_open,R.id.iv_back,R.id.iv_edit,R.id.tv_other,R.id.btn_order})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_open:
            // The empty-state button and the add button do the same thing: they open the add
            // screen in type 1 under request code 666, so a successful add reloads the list.
            case R.id.btn_add:
                intent = new Intent(this, AddTechnicianActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 666);
                break;
            case R.id.tv_other:
                technicianEditList();
                break;
            case R.id.iv_edit:
                // Hint and content are reset each time so text from an earlier edit is not shown
                // again.
                editDialog.setHint("请输入技师类型").setContent("");
                editDialog.show();
                break;
            case R.id.btn_order:
                // Enters sort mode: the save button appears, the switch is hidden and the adapter
                // moves to type 2. technicianEditList undoes these three steps after a successful
                // save.
                tv_other.setVisibility(View.VISIBLE);
                is_open.setVisibility(View.GONE);
                adapter.setType(2);
                break;
        }
    }

    /**
     * 技师开关信息
     */
    private void technicianSwitchInfo() {
        getApiWrapper(true).technicianSwitchInfo(this)
                .subscribe(new Subscriber<TechnicianSwitchInfo>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                        isFrist=false;
                    }

                    @Override
                    public void onNext(TechnicianSwitchInfo switchInfo) {
                        // Any value other than "On", including null, unchecks the switch. isFrist
                        // is still true at this point, so these setChecked calls open no dialog.
                        status=switchInfo.status;
                        if ("On".equals(status)){
                            is_open.setChecked(true);
                        }else {
                            is_open.setChecked(false);
                        }
                        isFrist=false;
                        tv_toolbar_title.setText(switchInfo.technicianTitle);
                    }
                });
    }

    /**
     * 修改技师名称
     */
    private void technicianUpdateTitle(final String title) {
        getApiWrapper(true).technicianUpdateTitle(this,title)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // The toolbar shows the new title only after the server accepts it, and
                        // dismiss is called only on success.
                        tv_toolbar_title.setText(title);
                        ToastUtil.showToast("修改成功");
                        editDialog.dismiss();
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

    /**
     * 修改技师开关
     */
    private void technicianUpdateSwitch() {
        getApiWrapper(true).technicianUpdateSwitch(this,status)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                        // On failure, status is reverted to its value before the toggle, for
                        // example "On" becomes "Off". The switch is then set to match while
                        // isFrist is briefly true, so no dialog opens.
                        status="On".equals(status)?"Off":"On";
                        isFrist=true;
                        is_open.setChecked("On".equals(status));
                        isFrist=false;
                    }

                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }
                });
    }

    /**
     * 技师列表
     */
    private void technicianList() {
        getApiWrapper(true).technicianList(this)
                .subscribe(new Subscriber<TechnicianData>() {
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
                    public void onNext(TechnicianData data) {
                        // A null or empty list shows the empty-state layout and hides the
                        // recycler. In that case the rows already in datas are left untouched.
                        if (data.technicianList !=null&&data.technicianList.size()>0){
                            ll_no_open.setVisibility(View.GONE);
                            lv_technician.setVisibility(View.VISIBLE);
                            datas.clear();
                            adapter.resetData(data.technicianList);
                        }else {
                            ll_no_open.setVisibility(View.VISIBLE);
                            lv_technician.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * 技师删除
     */
    private void technicianDelete(final int pos, final long technicianId) {
        getApiWrapper(true).technicianDelete(this,technicianId)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // pos is the position captured when the delete was confirmed. The row is
                        // removed locally only after the server accepts the delete.
                        datas.remove(pos);
                        adapter.notifyDataSetChanged();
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

    /**
     * 修改排序
     */
    private void technicianEditList() {
        // Builds the id array in the current display order; for example, rows with ids 7, 3, 9
        // send [7, 3, 9]. An empty list sends an empty array.
        int size = datas.size();
        long [] technicianIds=new long[size];
        for (int i=0;i<size;i++){
            technicianIds[i]=datas.get(i).technicianId;
        }
        getApiWrapper(true).technicianEditList(this,technicianIds)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // Sort mode ends only on success, reversing what the order button did. On
                        // failure the screen stays in sort mode so the save can be retried.
                        tv_other.setVisibility(View.GONE);
                        is_open.setVisibility(View.VISIBLE);
                        adapter.setType(1);
                        ToastUtil.showToast("保存成功");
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

    @Override
    public void onDelete(final int position, final long technicianId) {
        // A new dialog is built for each delete, separate from the shared switch dialog, so its
        // button carries this row's position and id.
        CustomAlertDialog dialog=new CustomAlertDialog(this);
        dialog.builder()
                .setTitle("确认删除该技师")
                .setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        technicianDelete(position,technicianId);
                    }
                }).show();
    }

    @Override
    public void onTop(int position) {
        // Moves the row to the front and shifts the rows before it down by one: [A, B, C] with
        // position 2 becomes [C, A, B]. Positions past the end are ignored.
        if (position<datas.size()){
            TechnicianBean bean = datas.remove(position);
            datas.add(0,bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUp(int position) {
        // Swaps the row with the one above it; position 0 has nothing above it and is ignored. For
        // example, [A, B, C] with position 1 becomes [B, A, C].
        if (position!=0&&position<datas.size()){
            Collections.swap(datas, position, position-1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDown(int position) {
        // Swaps the row with the one below it. The last row is ignored: with size 3, position 2
        // does nothing. On an empty list size-1 is -1, so no position passes.
        if(position<datas.size()-1){
            Collections.swap(datas, position, position+1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdate(long technicianId) {
        // Edit reuses the add screen with type 2 and the technician id, under the same request
        // code 666, so a saved edit also reloads the list.
        intent = new Intent(this, AddTechnicianActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("id", technicianId);
        startActivityForResult(intent, 666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 666 reloads; cancelling the add or edit screen leaves the
        // list as it is.
        if (resultCode == RESULT_OK && requestCode == 666) {
            technicianList();
        }
    }

    @Override
    public void doConfirm(String content) {
        // An empty title is rejected locally and never sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("名称不能为空！");
        } else {
            technicianUpdateTitle(content);
        }
    }
}
