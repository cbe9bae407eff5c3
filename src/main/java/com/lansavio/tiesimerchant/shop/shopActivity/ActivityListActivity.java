/*
 * Shows the shop's special topics in a list and lets the user add, edit, delete and reorder them.
 * specialTopicList loads the server list into the adapter, and the adapter calls back into the
 * OnItemClickLitener methods. Those callbacks either change the order of datas locally or make a
 * server call. The sort button switches the adapter to type 3 and shows the save button, and the
 * visibility of tv_other doubles as the sort-mode flag that onBackPressed reads. Create and edit
 * screens open with request code 666, and coming back from them reloads the list.
 */
package com.lansavio.tiesimerchant.shop.shopActivity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.SpecialTopicBean;
import com.lansavio.tiesimerchant.module.SpecialTopicData;
import com.lansavio.tiesimerchant.shop.shopActivity.adapter.ActivityListAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * 专题列表，支持新增、修改、删除和排序
 */
public class ActivityListActivity extends BaseActivity implements ActivityListAdapter.OnItemClickLitener {

    /**
     * 专题数据
     */
    private List<SpecialTopicBean> datas;
    private ActivityListAdapter adapter;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.ll_bottom_bar)
    LinearLayout ll_bottom_bar;
    @Bind(R.id.tv_add_goods)
    TextView tv_add_goods;
    @Bind(R.id.tv_order_goods)
    TextView tv_order_goods;
    @Bind(R.id.lv_classify)
    XRecyclerView lv_classify;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_tabulation;
    }

    @Override
    protected void initView() {


        tv_toolbar_title.setText("专题");
        tv_other.setText(R.string.save);
        // The save button stays hidden until sort mode is entered; its visibility is what
        // onBackPressed checks.
        tv_other.setVisibility(View.GONE);
        tv_add_goods.setText("新增专题");
        tv_order_goods.setText("专题排序");


    }

    @Override
    protected void initData() {
        datas = new ArrayList<>();
        adapter = new ActivityListAdapter(this, 2, datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv_classify.setLayoutManager(linearLayoutManager);// 设置layoutManager
        lv_classify.setHasFixedSize(true);
        lv_classify.setAdapter(adapter);
        // Pull-to-refresh is off, so the list is reloaded only at startup and after returning with
        // request code 666.
        lv_classify.setPullRefreshEnabled(false);

        specialTopicList();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @OnClick({R.id.iv_back, R.id.tv_add_goods, R.id.tv_other, R.id.tv_order_goods})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                // The toolbar back arrow goes through onBackPressed, so in sort mode it leaves
                // sort mode instead of closing the screen.
                onBackPressed();
                break;
            case R.id.tv_add_goods:
                intent = new Intent(this, CreateActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 666);

                break;
            case R.id.tv_order_goods:
                // 进入排序模式
                tv_other.setVisibility(View.VISIBLE);
                tv_toolbar_title.setText("专题排序");
                ll_bottom_bar.setVisibility(View.GONE);
                // Only the adapter mode and the toolbar change here; the new order is not sent
                // until tv_other is tapped.
                adapter.setType(3);
                break;
            case R.id.tv_other:
                specialTopicEditList();
                break;
            default:
                break;
        }
    }

    private void specialTopicList() {
        // closeNetDialog runs on both the completed and the error path, so the network dialog
        // closes whichever way the request ends.
        getApiWrapper(true).specialTopicList(this)
                .subscribe(new Subscriber<SpecialTopicData>() {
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
                    public void onNext(SpecialTopicData data) {
                        if (datas != null && datas.size() > 0)
                            datas.clear();
                        if (adapter != null) {
                            adapter.resetData(data.list);
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    private void specialTopicEditList() {
        // Collects the ids in the current order of datas; e.g. after moving C to the top of [A(7),
        // B(3), C(9)] the request carries [9, 7, 3].
        int size = datas.size();
        long[] list = new long[size];
        for (int i = 0; i < size; i++) {
            list[i] = datas.get(i).specialTopicId;
        }
        getApiWrapper(true).specialTopicEditList(this, list)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // On success the screen leaves sort mode the same way onBackPressed does:
                        // save hidden, title and bottom bar restored, adapter back to type 2.
                        tv_other.setVisibility(View.GONE);
                        tv_toolbar_title.setText("专题");
                        ll_bottom_bar.setVisibility(View.VISIBLE);
                        adapter.setType(2);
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
     * pos is the index captured when the dialog was confirmed; on success that index is removed
     * locally rather than reloading the list.
     */
    private void specialTopicDelete(final int pos, long id) {
        getApiWrapper(true).specialTopicDelete(this, id)
                .subscribe(new Subscriber<Object>() {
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
                        datas.remove(pos);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast("删除成功");
                    }
                });
    }

    @Override
    public void onDetele(final int position) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.builder().setCancelable(true).setTitle("确定要删除该专题？")
                .setNegativeButton("取消", null).setPositiveButton("确定", true, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips a position past the end of datas, e.g. when the list shrank while the
                // dialog was open.
                if (position < datas.size()) {
                    specialTopicDelete(position, datas.get(position).specialTopicId);
                }
            }
        }).show();
    }

    @Override
    public void onUpdate(long id) {
        intent = new Intent(this, CreateActivity.class);
        intent.putExtra("type", 2);
        // Type 2 with the topic id opens CreateActivity for editing; the add button uses type 1
        // with no id.
        intent.putExtra("id", id);
        startActivityForResult(intent, 666);
    }

    @Override
    public void onTop(int position) {
        // Moves the item to the front and shifts the rest down; e.g. [A, B, C] with position 2
        // becomes [C, A, B].
        if (position < datas.size()) {
            SpecialTopicBean bean = datas.remove(position);
            datas.add(0, bean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUp(int position) {
        // The first item cannot move up; e.g. [A, B, C] with position 1 becomes [B, A, C].
        if (position != 0) {
        if (position < datas.size()) {
                Collections.swap(datas, position, position - 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDown(int position) {
        // The last item cannot move down, and on an empty list size - 1 is -1, so no position
        // passes; e.g. [A, B, C] with position 1 becomes [A, C, B].
        if (position < datas.size() - 1) {
            Collections.swap(datas, position, position + 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // 排序模式下返回时退出排序模式
        if (tv_other.getVisibility() == View.VISIBLE) {
            // Leaving sort mode this way sends nothing to the server; datas keeps the order it was
            // moved into.
            tv_other.setVisibility(View.GONE);
            tv_toolbar_title.setText("专题");
            ll_bottom_bar.setVisibility(View.VISIBLE);
            adapter.setType(2);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever request 666 returns, whatever the resultCode, so a cancelled create or
        // edit also fetches the list again.
        if (requestCode == 666) {
            specialTopicList();
        }
    }
}
