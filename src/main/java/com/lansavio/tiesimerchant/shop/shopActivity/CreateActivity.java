/*
 * A form that creates or edits a special topic from a name, a show-on-index flag and a list of
 * goods. The "type" extra picks the mode. With 2, the topic "id" is loaded through
 * specialTopicInfo and saved with specialTopicUpdate. Any other value creates a topic with
 * specialTopicAdd. Goods arrive from AddGoodsActivity as an ActivityGoodsEvent on EventBus, and
 * the current selection is handed over first as a sticky AddActivityGoodsEvent. The EventBus
 * registration lasts from initView to onDestroy. A successful save closes the screen.
 */
package com.lansavio.tiesimerchant.shop.shopActivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.SpecialTopicInfo;
import com.lansavio.tiesimerchant.module.event.ActivityGoodsEvent;
import com.lansavio.tiesimerchant.module.event.AddActivityGoodsEvent;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.StringUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomChooseAlertDialog;
import com.lansavio.tiesimerchant.view.SelectableRoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CreateActivity extends BaseActivity  implements CustomChooseAlertDialog.ClickListenerInterface {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_is_show)
    TextView tv_is_show;
    @Bind(R.id.ll_goods)
    LinearLayout ll_goods;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.btn_send)
    Button btn_send;

    /**
     * id is set only when type is 2; specialTopicInfo and specialTopicUpdate send it.
     */
    private long id;
    private int type;//2修改，其余新增
    /**
     * This defaults to true, so a new topic is shown on the index unless the user picks 否. doOne,
     * doTwo and the loaded topic overwrite it.
     */
    private boolean isShowMain=true;
    /**
     * goodsList stays null until a topic loads or an ActivityGoodsEvent arrives. The row delete
     * buttons remove entries from it, and submit reads its ids.
     */
    private List<GoodsRecommendDean> goodsList;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_create;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The activity must be started with extras. A missing "type" reads as 0 and selects create
        // mode.
        type=getIntent().getExtras().getInt("type");
        if(2==type){
            id=getIntent().getExtras().getLong("id");
            tv_toolbar_title.setText("修改专题");
        }else{
            tv_toolbar_title.setText("新增专题");
        }
    }

    @Override
    protected void initData() {
        if(2==type){
            specialTopicInfo();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_is_show,R.id.tv_add,R.id.btn_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_is_show:
                CustomChooseAlertDialog dialog=new CustomChooseAlertDialog(this).builder()
                        .setTwo("否")
                        .setOne("是")
                        .setCancelable(true);
                dialog.setClicklistener(this);
                dialog.show();

                break;
            case R.id.tv_add:
                intent=new Intent(this,AddGoodsActivity.class);
                startActivity(intent);
                // The event is sticky, so AddGoodsActivity can still receive it after it
                // registers, even though it is posted after startActivity. With no goods selected,
                // nothing is posted.
                if(goodsList!=null&&goodsList.size()>0){
                    EventBus.getDefault().postSticky(new AddActivityGoodsEvent(goodsList));
                }
                break;
            case R.id.btn_send:
                submit();
                break;
        }
    }
    private void addGoods(List<GoodsRecommendDean> payInfoList){

        // A null or empty list returns before removeAllViews, so rows already shown stay on
        // screen.
        if(payInfoList!=null&&payInfoList.size()>0){
            ll_goods.removeAllViews();
            for(int i=0;i<payInfoList.size();i++){

                final GoodsRecommendDean bean=payInfoList.get(i);
                final View view= LayoutInflater.from(this).inflate(R.layout.item_activity_goods,null);
                SelectableRoundedImageView iv_head= (SelectableRoundedImageView) view.findViewById(R.id.iv_head);
                iv_head.setCornerRadiiDP(5, 5, 5, 5);
                ImageView iv_delete= (ImageView) view.findViewById(R.id.iv_delete);
                TextView tv_price= (TextView) view.findViewById(R.id.tv_price);
                TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
                GlideImageLoaderUtil.displayImage(bean.getPicUrl(),iv_head);
                tv_name.setText(bean.getGoodsName());
                tv_price.setText(StringUtil.setPrice("价格￥"+bean.getPrice(),2,3));

                // Both callers pass goodsList itself, so removing bean here also drops its id from
                // the next submit.
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_goods.removeView(view);
                        if(goodsList.contains(bean)){
                            goodsList.remove(bean);
                        }
                    }
                });
                ll_goods.addView(view);
            }

        }
    }
    /**
     * The trimmed name must be non-empty and at least one goods item must be selected. The goods
     * ids are copied in list order, so goods with ids 5 and 9 send [5, 9]. A type of 2 picks
     * update; anything else picks add.
     */
    private void submit(){

        String name=et_name.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast("请填写商品名称");
        }else{
            if(goodsList!=null&&goodsList.size()>0){
                int size=goodsList.size();
                long[] list=new long[size];
                for(int i=0;i<size;i++){
                    list[i]=goodsList.get(i).getGoodsId();
                }
                if(2==type){
                    specialTopicUpdate(name,isShowMain,list);
                }else{
                    specialTopicAdd(name,isShowMain,list);
                }
            }else{
                ToastUtil.showToast("请添加专题商品");
            }
        }

    }
    /**
     * Fills the form with an existing topic when editing. On error the message is shown and send
     * is disabled, so the empty form cannot overwrite the topic.
     */
    private void specialTopicInfo(){
        getApiWrapper(true).specialTopicInfo(this,id).subscribe(new Subscriber<SpecialTopicInfo>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                btn_send.setEnabled(false);
            }

            @Override
            public void onNext(SpecialTopicInfo specialTopicInfo) {
                et_name.setText(specialTopicInfo.specialTopicName);
                isShowMain=specialTopicInfo.showOnIndex;
                goodsList=specialTopicInfo.goodsList;
                if(isShowMain){
                    tv_is_show.setText("是  >");
                }else{
                    tv_is_show.setText("否  >");
                }

                // specialTopicInfo.goodsList is the list just stored in goodsList, so later row
                // deletes change what submit sends.
                addGoods(specialTopicInfo.goodsList);
            }
        });
    }

    private void specialTopicAdd(String specialTopicName, boolean showOnIndex, long[] goodsIds){
        getApiWrapper(true).specialTopicAdd(this,specialTopicName,showOnIndex,goodsIds).subscribe(new Subscriber<Object>() {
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
                // Success only closes the screen; no result or event is sent back.
                finish();
            }
        });
    }

    private void specialTopicUpdate(String specialTopicName, boolean showOnIndex, long[] goodsIds){
        getApiWrapper(true).specialTopicUpdate(this,id,specialTopicName,showOnIndex,goodsIds).subscribe(new Subscriber<Object>() {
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
                // As with add, only finishing the activity signals success; the request keeps the
                // same id.
                finish();
            }
        });
    }
    /**
     * doTwo is bound to the "否" option set with setTwo in onClick, and doOne below to "是". Both
     * keep the label in step with isShowMain.
     */
    @Override
    public void doTwo() {
        isShowMain=false;
        tv_is_show.setText("否  >");
    }

    @Override
    public void doOne() {
        isShowMain=true;
        tv_is_show.setText("是  >");
    }

    @Override
    public void doThree() {

    }
    /**
     * Unregistering here matches the register call in initView, so no ActivityGoodsEvent is
     * delivered to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * MAIN delivery lets addGoods change ll_goods safely from any posting thread. The event's list
     * replaces goodsList before the rows are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityGoodsEvent event) {
        goodsList=event.getGoodsList();
        addGoods(goodsList);
    }
}
