/*
 * Edits the list of technician service projects, each with a name and a price, and hands it back
 * through EventBus. The list arrives as JSON in the "list" extra and is parsed with Gson into
 * TechnicianProjectBean items. A RecyclerView shows it through TechnicianPriceAdapter, whose
 * callbacks delete, move or open an item for editing. One reusable price dialog both adds and
 * edits; the type and updatePos fields tell doConfirm which action was chosen. Save posts a
 * TechnicianPriceEvent with the list and finishes with RESULT_OK.
 */
package com.lansavio.tiesimerchant.technician;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.TechnicianProjectBean;
import com.lansavio.tiesimerchant.module.event.TechnicianPriceEvent;
import com.lansavio.tiesimerchant.technician.adapter.TechnicianPriceAdapter;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.lansavio.tiesimerchant.view.CustomEditPriceAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TechnicianPriceSetActivity extends BaseActivity implements TechnicianPriceAdapter.OnItemClickLitener, CustomEditPriceAlertDialog.ClickListenerInterface {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.lv_technician)
    RecyclerView lv_technician;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.btn_add)
    TextView btn_add;
    @Bind(R.id.btn_order)
    TextView btn_order;
    private TechnicianPriceAdapter adapter;
    private List<TechnicianProjectBean> datas;
    /**
     * The dialog's mode: btn_add sets 1 and onUpdate sets 2. doConfirm edits in place only for 2,
     * so any other value, including the initial 0, appends.
     */
    private int type;
    private CustomEditPriceAlertDialog dialog;
    /**
     * The index that onUpdate recorded; doConfirm replaces this slot when type is 2.
     */
    private int updatePos;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_technician_price_set;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("项目设置");
        dialog = new CustomEditPriceAlertDialog(this);
        // The single dialog is reused for every add and edit, and its confirm goes to doConfirm on
        // this activity.
        dialog.builder().setCancelable(true).setNegativeButton("取消",null).setPositiveButton("确定", true).setClicklistener(this);

        // getExtras() is called without a check, so the starting intent must carry extras. An
        // empty or missing "list" leaves the empty ArrayList.
        String list = getIntent().getExtras().getString("list");
        datas = new ArrayList<>();
        if (!TextUtils.isEmpty(list)) {
            Type type = new TypeToken<List<TechnicianProjectBean>>() {
            }.getType();
            datas = new Gson().fromJson(list, type);
        }
        adapter = new TechnicianPriceAdapter(this, datas);
        adapter.setOnItemClickLitener(this);
        RecyclerViewUtils.setManager(this, lv_technician, 0, R.color.color_F0F4F8);
        lv_technician.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_save, R.id.btn_add, R.id.iv_back, R.id.btn_order})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Saving needs at least one project. The event carries the list itself, and the
                // result carries no data.
                if (datas != null && datas.size() > 0) {
                    EventBus.getDefault().post(new TechnicianPriceEvent(datas));
                    setResult(RESULT_OK);
                    finish();
                } else
                    ToastUtil.showToast("请添加服务项目");
                break;
            case R.id.btn_add:
                // Marks the next doConfirm as an append before the dialog opens.
                type = 1;
                if (dialog != null) {
                    dialog.setContent();
                    dialog.show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_order:
                // Only passes 2 to the adapter; the list itself is not changed here.
                adapter.setType(2);
                break;
        }
    }

    @Override
    public void onDelete(final int position) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.builder().setTitle("确认删除该项目").setCancelable(true).setNegativeButton("取消", null).setPositiveButton("确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.remove(position);
                adapter.notifyDataSetChanged();
                if (datas != null && datas.size() > 0)

                    btn_save.setVisibility(View.VISIBLE);
                else
                    btn_save.setVisibility(View.GONE);
            }
        }).show();
    }

    @Override
    public void onTop(int position) {
        btn_save.setVisibility(View.VISIBLE);
        if (position < datas.size()) {
            TechnicianProjectBean bean = datas.remove(position);
            datas.add(0, bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUp(int position) {
        btn_save.setVisibility(View.VISIBLE);
        if (position == 0)
            return;
        if (position < datas.size()) {
            Collections.swap(datas, position, position - 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDown(int position) {
        btn_save.setVisibility(View.VISIBLE);
        if (position < datas.size() - 1) {
            Collections.swap(datas, position, position + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUpdate(int pos, TechnicianProjectBean bean) {
        // Records the slot and edit mode before opening the dialog. The price is shown through
        // String.valueOf, so 30 appears as "30.0".
        updatePos = pos;
        type = 2;
        if (dialog != null) {
            dialog.setContent(bean.project, String.valueOf(bean.price));
            dialog.show();
        }
    }

    @Override
    public void doConfirm(String name, String price) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入项目名称");

        } else if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请输入项目价格");
        } else {
            TechnicianProjectBean bean = new TechnicianProjectBean();
            // The price must be text that Float.parseFloat accepts, such as "30" or "29.5"; other
            // text, such as ".", counts as no price.
            try {
                bean.price = (Float.parseFloat(price));
            } catch (NumberFormatException e) {
                ToastUtil.showToast("请输入项目价格");
                return;
            }
            btn_save.setVisibility(View.VISIBLE);
            bean.project = name;
            if (adapter != null && datas != null) {
                if (2 == type) {
                    // The edited project keeps its id.
                    bean.id = datas.get(updatePos).id;
                    datas.set(updatePos, bean);
                } else {
                    datas.add(bean);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

}
