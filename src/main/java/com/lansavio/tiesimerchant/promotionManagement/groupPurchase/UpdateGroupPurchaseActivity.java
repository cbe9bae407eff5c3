/*
 * Edits a list of group-buy categories, each holding goods with per-item counts, and returns the
 * edited list as the activity result. The starting list comes from the intent and is shown by
 * UpdateGroupPurchaseAdapter. The activity acts as the adapter's click listener to rename
 * categories, pick goods, delete goods and change counts. A panel with a 10-character name field
 * handles adding and renaming. A new category or an add click opens CreateGroupPurchaseActivity
 * and posts a sticky GroupTypeEvent. The goods chosen there come back as a sticky
 * GroupPurchaseEvent and are merged into the category at selectPos. The EventBus registration
 * lasts from initView until onDestroy.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.GroupBuyCategoryDean;
import com.lansavio.tiesimerchant.module.event.FinishEvent;
import com.lansavio.tiesimerchant.module.event.GroupPurchaseEvent;
import com.lansavio.tiesimerchant.module.event.GroupTypeEvent;
import com.lansavio.tiesimerchant.promotionManagement.adapter.UpdateGroupPurchaseAdapter;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateGroupPurchaseActivity extends BaseActivity implements UpdateGroupPurchaseAdapter.OnItemClickLitener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.lv_goods)
    RecyclerView lv_goods;
    @Bind(R.id.ll_add)
    LinearLayout ll_add;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    @Bind(R.id.rl_root)
    RelativeLayout rl_root;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    private UpdateGroupPurchaseAdapter adapter;
    /**
     * The category list is changed in place, and after each change the adapter is notified. It is
     * also the list placed in the result on save.
     */
    private ArrayList<GroupBuyCategoryDean> list;
    //是否修改
    private boolean isChange;
    /**
     * changeBean and changePos are set together by onEditClick. changeBean is the same object
     * stored at changePos, so renaming it changes the list entry directly.
     */
    private GroupBuyCategoryDean changeBean;
    private int changePos;
    /**
     * Index of the category that receives goods from the next GroupPurchaseEvent. It is set by
     * onAddClick, by renaming, and by adding a category.
     */
    private int selectPos;
    /**
     * When true, leaving through back or save also posts a FinishEvent.
     */
    private boolean isFromCreate=false;
    private InputMethodManager imm;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_group_purchase;
    }

    @Override
    protected void initView() {
        tv_other.setText("保存");
        tv_other.setVisibility(View.VISIBLE);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tv_toolbar_title.setText("编辑分类");
        tv_tip.setText("创建/修改类目");
        et_content.setHint("请输入类目名称");
        // LengthFilter caps a category name at 10 characters.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // The cancel button is hidden. The panel closes by tapping the overlay root or by
        // confirming a name.
        btn_cancel.setVisibility(View.GONE);
        list = new ArrayList<>();
        // Without extras, the list starts empty and isFromCreate stays false.
        if (getIntent().getExtras() != null) {
            isFromCreate= getIntent().getExtras().getBoolean("isFromCreate");
            list.addAll((List<GroupBuyCategoryDean>) getIntent().getExtras().getSerializable("list"));
        }
        adapter = new UpdateGroupPurchaseAdapter(this, list);
        lv_goods.setHasFixedSize(true);
        lv_goods.setLayoutManager(new LinearLayoutManager(this));
        // Items are separated by a 10dp divider in color_F0F4F8.
        lv_goods.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(10), getResources().getColor(R.color.color_F0F4F8)));
        lv_goods.setAdapter(adapter);
        adapter.setOnItemClickLitener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_ok, R.id.tv_other, R.id.ll_add, R.id.rl_root})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                if (isFromCreate) EventBus.getDefault().post(new FinishEvent());
                break;
            case R.id.rl_root:// 隐藏
                rl_root.setVisibility(View.GONE);
                break;
            case R.id.tv_other://保存
                this.intent = new Intent();
                this.intent.putExtra("is_edit", false);
                // putParcelableArrayListExtra requires the category type to be Parcelable. The
                // is_edit extra is always false from this screen.
                this.intent.putParcelableArrayListExtra("list", list);
                setResult(RESULT_OK, this.intent);
                if (isFromCreate) EventBus.getDefault().post(new FinishEvent());
                finish();
                break;
            case R.id.ll_add://添加类目
                isChange = false;
                et_content.setText("");
                rl_root.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_ok://确定
                String name = et_content.getText().toString();
                // An empty name shows a toast and returns early, leaving the panel open for
                // another try.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入类目名称");
                    return;
                }
                // The soft keyboard is toggled with HIDE_NOT_ALWAYS before the panel is hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                rl_root.setVisibility(View.GONE);
                // In rename mode only the name changes, and the goods stay as they were. selectPos
                // moves to the renamed row.
                if (isChange) {
                    changeBean.setCategoryName(name);
                    selectPos = changePos;
                    list.set(changePos, changeBean);
                    adapter.notifyDataSetChanged();
                } else {
                    // A new category starts with an empty goods list and becomes selectPos. For
                    // example, with 3 existing categories it lands at index 3. REORDER_TO_FRONT
                    // brings an existing CreateGroupPurchaseActivity to the front instead of
                    // stacking a new one, and the sticky event passes it the category name.
                    GroupBuyCategoryDean data = new GroupBuyCategoryDean();
                    data.setGoodsList(new ArrayList<GoodsRecommendDean>());
                    data.setCategoryName(name);
                    list.add(data);
                    selectPos = list.size() - 1;
                    this.intent = new Intent(this, CreateGroupPurchaseActivity.class);
                    this.intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(this.intent);
                    EventBus.getDefault().postSticky(new GroupTypeEvent(true, list.get(selectPos).getCategoryName()));
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 获取选择的菜品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(GroupPurchaseEvent event) throws CloneNotSupportedException {
        // When isAdd is true, the picked goods are merged into the category at selectPos.
        // Otherwise, the list is cleared and the adapter is reset with the event's selected list.
        if (event.isAdd()) {
            if (event.getGoodsList() != null) {
                GroupBuyCategoryDean data = list.get(selectPos);
                 List<GoodsRecommendDean> deanList = data.getGoodsList();
                for (int i = 0; i < event.getGoodsList().size(); i++) {
                    // Each pick is cloned so setting its count to 1 here leaves the sender's
                    // object untouched; goods already present (same goodsId) keep their count.
                    GoodsRecommendDean bean = (GoodsRecommendDean) event.getGoodsList().get(i).clone();
                    bean.setNum(1);
                    boolean present = false;
                    for (GoodsRecommendDean old : deanList) {
                        // Presence is checked by goodsId. For example, if the category holds goods
                        // 5 with a count of 3 and the event brings 5 and 7, then 7 is added with a
                        // count of 1 and 5 keeps its count of 3. A repeated id within one event is
                        // added only once, because the first copy is already in deanList.
                        present = present || old.getGoodsId() == bean.getGoodsId();
                    }
                    if (!present) {
                        deanList.add(bean);
                    }
                }
                list.set(selectPos, data);
                adapter.notifyDataSetChanged();
            }
        } else {
            // This branch runs only when the event's selected list, the adapter and the list are
            // all non-null.
            if (event.getSelectedlist() != null && adapter != null && list != null) {
                list.clear();
                adapter.resetData(event.getSelectedlist());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops sticky events from reaching this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAddClick(int position) {
        // Storing the position makes the goods picked next go into this category.
        selectPos = position;
        this.intent = new Intent(this, CreateGroupPurchaseActivity.class);
        this.intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(this.intent);
        EventBus.getDefault().postSticky(new GroupTypeEvent(true, list.get(selectPos).getCategoryName()));
    }

    @Override
    public void onEditClick(int position) {
        isChange = true;
        changePos = position;
        // The name field is pre-filled and isChange is set, so the OK button renames this entry
        // instead of adding one.
        changeBean = list.get(position);
        et_content.setText(changeBean.getCategoryName());
        rl_root.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteClick(int pos, int position) {
        GroupBuyCategoryDean data = list.get(pos);
        List<GoodsRecommendDean> deanList = data.getGoodsList();
        // The position indexes goods within category pos. Removing a category's last goods removes
        // the whole category. For example, one item left means the category disappears, and later
        // rows shift up by one.
        deanList.remove(position);
        if (deanList.size() <= 0) {
            list.remove(data);
        } else {
            list.set(pos, data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMinusClick(int pos, int position, TextView num) {
        GroupBuyCategoryDean data = list.get(pos);
        GoodsRecommendDean bean = data.getGoodsList().get(position);
        int foodNum = bean.getNum();
        // The count never drops below 1. At 1, a toast is shown instead.
        if (foodNum > 1) {
            bean.setNum(foodNum - 1);
            // Only the category row at pos is refreshed, because the count lives inside it.
            adapter.notifyItemChanged(pos);
        } else {
            ToastUtil.showToast("最少份数不能小于1");
        }
    }

    @Override
    public void onAddGoodsClick(int pos, int position, TextView num) {
        GroupBuyCategoryDean data = list.get(pos);
        GoodsRecommendDean bean = data.getGoodsList().get(position);
        int foodNum = bean.getNum();
        // There is no upper limit, so each click adds 1 and the whole list is redrawn.
        bean.setNum(foodNum + 1);
        LogUtils.e(pos+"------"+list.toString());
        adapter.notifyDataSetChanged();
    }
}
