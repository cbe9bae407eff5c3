/*
 * Shows the details of one group-buy voucher. initView sets the toolbar title and reads the record
 * id from the launching intent's extras. initData then requests that record through the base
 * class's API wrapper. The subscriber fills in the main image, name, price, HTML description and
 * remark, and stacks one image view for each extra picture. The request uses the id stored by
 * initView, so initView must run first.
 */
package com.lansavio.tiesimerchant.promotionManagement.groupPurchase;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GroupData;
import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import java.util.List;

import rx.Subscriber;

public class GroupPurchaseUseDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.iv_food)
    ImageView iv_food;
    @Bind(R.id.tv_food_name)
    TextView tv_food_name;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_goods_info)
    TextView tv_goods_info;
    @Bind(R.id.tv_goods_remark)
    TextView tv_goods_remark;
    @Bind(R.id.ll_goods_img)
    LinearLayout ll_goods_img;

    /**
     * Id of the record to load. It is 0 when the extras have no "goupBuyId" key.
     */
    private long goupBuyId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_purchase_use_details;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("团购券详情");
        Bundle bundle = getIntent().getExtras();
        goupBuyId = bundle.getLong("goupBuyId", 0);
    }

    @Override
    protected void initData() {
        groupbuyInfo();
    }

    /**
     * Only the back image is bound to this handler, and a click on it closes the screen.
     */
    @OnClick({R.id.iv_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    private void groupbuyInfo() {
        // closeNetDialog is called on both completion and error, so the loading dialog ends
        // whatever the outcome. On error, the exception message is shown as a toast.
        getApiWrapper(true).groupbuyInfo(this, goupBuyId).subscribe(new Subscriber<GroupData>() {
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
            public void onNext(GroupData data) {
                GlideImageLoaderUtil.displayImage(data.getPicUrl(), iv_food);
                tv_food_name.setText(data.getGoupBuyName());
                // The numeric price is turned into a string and inserted into the sale_price
                // string resource.
                tv_price.setText(getResources().getString(R.string.sale_price, String.valueOf(data.getPrice())));
                // autoRemark is parsed as HTML, so its tags show as styled text rather than as raw
                // markup.
                tv_goods_info.setText(Html.fromHtml(data.getAutoRemark()));
                tv_goods_remark.setText(data.getGoodsRemark());
                // Old images are cleared first, so a second onNext replaces the pictures instead
                // of adding a duplicate set.
                ll_goods_img.removeAllViews();
                List<String> imgList = data.getPicList();
                if (imgList.size() > 0) {
                    for (int i = 0; i < imgList.size(); i++) {
                        ImageView imageView = new ImageView(GroupPurchaseUseDetailsActivity.this);
                        // Each extra image fills the width, is 120dp tall and has a 10dp gap below
                        // it. DensityUtil.dip2px converts these dp values to pixels. An empty list
                        // adds no views.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(120));
                        layoutParams.bottomMargin = DensityUtil.dip2px(10);
                        imageView.setLayoutParams(layoutParams);
                        // CENTER_CROP fills the fixed 120dp box while keeping the aspect ratio,
                        // and crops whatever overflows.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideImageLoaderUtil.displayImage(imgList.get(i), imageView);
                        ll_goods_img.addView(imageView);
                    }
                }
            }
        });
    }
}
