/*
 * Lets the merchant pick either one goods item or one group buy and hands that pick back to the
 * calling screen as an activity result. Two fragments share one container and are swapped by
 * hiding one and showing the other, and the tab texts and underlines follow the swap. The lists
 * report a tap by posting a ChooseGoodEvent on EventBus. This activity keeps only the latest
 * event, and the confirm button turns it into the result extras. It is registered in initView and
 * unregistered in onDestroy.
 */
package com.lansavio.tiesimerchant.promotionManagement.collage;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.event.ChooseGoodEvent;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the item of a joint buy: a goods item (GoodsFragment) or an on-sale group buy
 * (TuanGouFragment). The rows post ChooseGoodEvent; "确定" returns the last pick as "type"
 * ("Goods" or "GroupBuy") and "bean".
 */
public class ChooseGoodsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_toolbar_title;
    private TextView tv_goods;
    private View line_1;
    private TextView tv_tuangou;
    private View line_2;
    private Button btn_sure;
    private GoodsFragment goodsFragment;
    private TuanGouFragment tuanGouFragment;
    /**
     * The last pick received over EventBus; it stays null until a row posts one, and the confirm
     * button checks for that before returning anything.
     */
    private ChooseGoodEvent chooseGoodEvent;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_goods;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; the activity must stay registered for as long
        // as its lists can post picks.
        EventBus.getDefault().register(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_title);
        tv_goods = (TextView) findViewById(R.id.tv_goods);
        line_1 = findViewById(R.id.line_1);
        tv_tuangou = (TextView) findViewById(R.id.tv_tuangou);
        line_2 = findViewById(R.id.line_2);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        tv_toolbar_title.setText(R.string.choose_goods);
        iv_back.setOnClickListener(this);
        tv_goods.setOnClickListener(this);
        tv_tuangou.setOnClickListener(this);
        btn_sure.setOnClickListener(this);

        // Looking the fragments up by tag first lets a recreated activity reuse the ones the
        // fragment manager restored, instead of stacking a second pair in fl_content.
        goodsFragment = (GoodsFragment) getSupportFragmentManager().findFragmentByTag("goods");
        tuanGouFragment = (TuanGouFragment) getSupportFragmentManager().findFragmentByTag("tuanGou");
        if (goodsFragment == null) {
            goodsFragment = new GoodsFragment();
            tuanGouFragment = new TuanGouFragment();
            // Both fragments are added once, with the group buy list hidden, so switching tabs
            // only toggles visibility and each list keeps its own state.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, goodsFragment, "goods")
                    .add(R.id.fl_content, tuanGouFragment, "tuanGou")
                    .hide(tuanGouFragment)
                    .commit();
        }
        // Starts on the goods tab; this also applies the show and hide to fragments that were
        // restored rather than newly added.
        setSelectTab(1);
    }

    @Override
    protected void initData() {

    }

    /**
     * 1 shows the goods list, 2 the group buys.
     */
    private void setSelectTab(int type) {
        // The chosen tab gets the selected state and a visible underline, while the other
        // underline goes INVISIBLE and keeps its space. Any value other than 1 takes the group buy
        // branch below.
        tv_goods.setSelected(1 == type);
        line_1.setVisibility(1 == type ? View.VISIBLE : View.INVISIBLE);
        tv_tuangou.setSelected(2 == type);
        line_2.setVisibility(2 == type ? View.VISIBLE : View.INVISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (1 == type) {
            transaction.show(goodsFragment).hide(tuanGouFragment);
        } else {
            transaction.show(tuanGouFragment).hide(goodsFragment);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_goods:
                setSelectTab(1);
                break;
            case R.id.tv_tuangou:
                setSelectTab(2);
                break;
            case R.id.btn_sure:
                // Confirming with nothing chosen only shows a toast and keeps the screen open.
                if (chooseGoodEvent == null) {
                    ToastUtil.showToast("请选择商品");
                    return;
                }
                intent = new Intent();
                // A non-null id marks a goods pick, and that id goes out as "bean". An event whose
                // id is null is read as a group buy, and its group buy bean is sent instead.
                if (chooseGoodEvent.getId() != null) {
                    intent.putExtra("type", "Goods");
                    intent.putExtra("bean", chooseGoodEvent.getId());
                } else {
                    intent.putExtra("type", "GroupBuy");
                    intent.putExtra("bean", chooseGoodEvent.getGroupBuyListBean());
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseGoodEvent event) {
        chooseGoodEvent = event;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
