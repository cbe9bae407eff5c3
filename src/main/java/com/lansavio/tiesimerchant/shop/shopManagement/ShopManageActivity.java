/*
 * Shows the shop's goods in a two-page pager, on sale and taken down, with the page chosen through
 * a choice dialog. It also holds a list whose rows can be edited, deleted, taken down or put on
 * sale. Header clicks arrive through onClick and either start another screen or open the shared
 * choice dialog, whose callbacks read dialogType to tell which menu is showing. Row actions arrive
 * as onEdit, onOff and onDelete; deleting and taking down ask for confirmation, call the API, and
 * drop the row from datas on success. Putting an item on sale needs a category: pos and classifyId
 * carry the row and category through the picker round trip that ends in onActivityResult.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.shop.shopActivity.AttributeManageActivity;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.GoodsListAdapter;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.GoodsListPagerAdapter;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.lansavio.tiesimerchant.view.CustomChooseAlertDialog;
import com.lansavio.tiesimerchant.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The activity implements the callback interfaces itself, so both the list rows and the choice
 * dialog call back into this instance.
 */
public class ShopManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, GoodsListAdapter.OnItemClickLitener, CustomChooseAlertDialog.ClickListenerInterface {

    @Bind(R.id.iv_back)//返回键
    ImageView iv_back;
    @Bind(R.id.tv_switch)//切换
    TextView tv_switch;
    @Bind(R.id.iv_tip)
    ImageView iv_tip;
    @Bind(R.id.tv_create)//创建
    TextView tv_create;
    @Bind(R.id.tv_classify)//分类
    TextView tv_classify;
    @Bind(R.id.tv_order)//排序
    TextView tv_order;
    @Bind(R.id.tv_groom)//推荐
    TextView tv_groom;
    @Bind(R.id.tv_goods)//管理
    TextView tv_goods;
    @Bind(R.id.vp_goods)//商品列表
    ViewPagerSlide vp_goods;
    @Bind(R.id.lv_goods)//搜索列表
    RecyclerView lv_goods;
    private InputMethodManager imm;
    /**
     * Category id sent with the on-sale request. It comes from the row when the row already has
     * one, and otherwise from the picker result.
     */
    private long classifyId;
    private boolean isSearch;//判定是否在搜索页
    /**
     * Index into datas of the row being put on sale. onOff sets it, and goodsOnSale reads it
     * later, possibly after returning from the category picker, so datas must not shift in
     * between.
     */
    private int pos;
    /**
     * Backs lv_goods through listAdapter, and adapter callback positions index into this list.
     * Every removal must be followed by notifyDataSetChanged to keep the two aligned.
     */
    private List<GoodsRecommendDean> datas;
    private GoodsListAdapter listAdapter;
    GoodsListPagerAdapter adapter;



    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_manage;
    }

    @Override
    protected void initView() {
        if (4 == TieSiMerchantApplication.merchantType()) {//商户类型为4时不显示推荐和排序入口
            tv_goods.setVisibility(View.VISIBLE);
            tv_groom.setVisibility(View.GONE);
            tv_order.setVisibility(View.GONE);
        } else {
            tv_goods.setVisibility(View.GONE);
            tv_groom.setVisibility(View.VISIBLE);
            tv_order.setVisibility(View.VISIBLE);
        }
        // One dialog instance serves both the status menu and the management menu. Each opening
        // sets its labels and listener again before show.
        dialog= new CustomChooseAlertDialog(this).builder();
        imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        adapter=new GoodsListPagerAdapter(getSupportFragmentManager());
        vp_goods.setAdapter(adapter);
        vp_goods.setSlide(false);
        vp_goods.setCurrentItem(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_goods.setLayoutManager(linearLayoutManager);
        datas=new ArrayList<GoodsRecommendDean>();
        listAdapter=new GoodsListAdapter(this,1,datas);
        listAdapter.setOnItemClickLitener(this);
        lv_goods.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back,R.id.tv_create,R.id.tv_goods,R.id.iv_search,R.id.tv_switch,R.id.tv_classify,R.id.tv_order,R.id.tv_groom})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_create:
                intent = new Intent(this, CreateGoodsActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_goods:
                // dialogType 2 routes doOne and doTwo to the recommend and order screens. It is
                // set before show because the callbacks read it only at click time.
                dialogType=2;
                dialog.setOne("商品推荐").setTwo("商品排序").setThree("商品属性").setCancelable(true);
                dialog.setClicklistener(this);
                dialog.show();
                break;
            case R.id.iv_search:
                intent = new Intent(this, SearchGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_switch:
                // dialogType 1 makes doOne and doTwo relabel tv_switch and move the pager to page
                // 0 or page 1.
                dialogType=1;
                dialog.setOne("上架中").setTwo("已下架").setCancelable(true);
                dialog.setClicklistener(this);
                dialog.show();
                break;
            case R.id.tv_classify:
                intent = new Intent(this, TabulationActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_order:
                intent=new Intent(this,GoodsOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_groom:
                intent=new Intent(this,GoodsGroomActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * 删除商品
     */
    private void goodsDelete(final int pos) {
        // onNext reuses this same index for the removal, so it assumes datas has not shifted while
        // the request was running.
        long goodId = datas.get(pos).getGoodsId();
        // closeNetDialog runs on both completion and error. On error nothing is removed and no
        // toast is shown.
        getApiWrapper(true).goodsDelete(this, goodId).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }
            @Override
            public void onError(Throwable e) {
                closeNetDialog();
            }
            @Override
            public void onNext(Object o) {
                // The row leaves this list because it no longer belongs in the current list after
                // the delete; the same happens after a status change.
                datas.remove(pos);
                listAdapter.notifyDataSetChanged();
                ToastUtil.showToast("删除成功");
            }
        });
    }

    /**
     * 下架商品
     */
    private void goodsOffSale(final int pos) {
        long goodId = datas.get(pos).getGoodsId();
        getApiWrapper(true).goodsOffSale(this, goodId).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
            }

            @Override
            public void onNext(Object o) {
                datas.remove(pos);
                listAdapter.notifyDataSetChanged();
                ToastUtil.showToast("下架成功");
            }
        });
    }

    /**
     * 上架商品
     */
    private void goodsOnSale() {
        // This method reads the field pos rather than a parameter because it is also reached from
        // onActivityResult after the category picker returns.
        long goodId = datas.get(pos).getGoodsId();
        getApiWrapper(true).goodsOnSale(this, goodId, classifyId).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
            }

            @Override
            public void onNext(Object o) {
                datas.remove(pos);
                listAdapter.notifyDataSetChanged();
                ToastUtil.showToast("上架成功");
            }
        });
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:

                break;
            case 1:

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onEdit(int position) {
        intent = new Intent(this, CreateGoodsActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("goodsId", datas.get(position).getGoodsId());
        // Opens the editor in mode 2 for this row's goods id. Request code 888 has no branch in
        // onActivityResult, so nothing here reacts when the editor returns.
        startActivityForResult(intent, 888);
    }

    @Override
    public void onOff(final int position) {
        // The status string decides the direction. Exactly "OnSale" takes the item down after
        // confirmation; any other value, including null, goes down the on-sale path.
        if ("OnSale".equals(datas.get(position).getGoodsStatus())) {
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.builder().setTitle("确认将该商品下架").setContent("下架后商品将不在小程序展示").setCancelable(true).setNegativeButton("取消", null).setPositiveButton("确定", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodsOffSale(position);
                }
            }).show();
        } else {
            this.pos = position;
            // A category id of 0 sends the user to the picker (type 1) with request code 666.
            // Otherwise the row's own category is used and the on-sale request goes out at once,
            // without a confirm dialog.
            if (0L == datas.get(position).getCategoryId()) {
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                dialog.builder().setTitle("请选择该商品分类后上架").setCancelable(true).setNegativeButton("取消", null).setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(ShopManageActivity.this, TabulationActivity.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 666);
                    }
                }).show();
            } else {
                classifyId = datas.get(position).getCategoryId();
                goodsOnSale();
            }
        }
    }

    @Override
    public void onDelete(final int position) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.builder().setTitle("确认删除该商品数据").setCancelable(true).setNegativeButton("取消", null).setPositiveButton("确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsDelete(position);
            }
        }).show();
    }

    /**
     * While isSearch is true, back hides the search list and shows the pager again instead of
     * leaving; otherwise the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (isSearch) {
            isSearch = false;
            vp_goods.setVisibility(View.VISIBLE);
            lv_goods.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the category picker's result is handled, and a missing result intent skips the
        // request. classifyId falls back to 0 when the extra is absent, while pos still holds the
        // row chosen in onOff.
        if(requestCode==666 && data!=null){
            classifyId = data.getExtras().getLong("classifyId",0);
            goodsOnSale();
        }
    }

    private CustomChooseAlertDialog dialog;
    /**
     * Read by doOne and doTwo: 2 means the management menu, and any other value means the status
     * menu.
     */
    private int dialogType=1;
    @Override
    public void doTwo() {
        if (2==dialogType){
            intent=new Intent(this,GoodsOrderActivity.class);
            startActivity(intent);
        }else{
            tv_switch.setText("已下架");
            vp_goods.setCurrentItem(1);
        }
    }

    @Override
    public void doOne() {
        if (2==dialogType){
            intent=new Intent(this,GoodsGroomActivity.class);
            startActivity(intent);
        }else{
            tv_switch.setText("上架中");
            vp_goods.setCurrentItem(0);
        }
    }

    /**
     * doThree ignores dialogType and always opens the attribute screen. Of the two menus, only the
     * management menu sets a third label.
     */
    @Override
    public void doThree() {
        intent=new Intent(this,AttributeManageActivity.class);
        startActivity(intent);
    }
}
