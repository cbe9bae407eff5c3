/*
 * Shows a paged list of questionnaire entries, optionally filtered by a day picked in a
 * bottom-sheet date picker. Tapping an entry fills a detail panel. Pull-to-refresh, load-more and
 * a picked date each set type and currPage, then call consultList. Its subscriber reads those same
 * fields to decide whether to clear the list, undo a page step on error, or mark the end of data.
 * The adapter calls back into this activity for item taps (filling ll_info) and phone taps (a
 * confirm dialog, then the dialer).
 */
package com.lansavio.tiesimerchant.promotionManagement.questionnaire;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.ConsultListBean;
import com.lansavio.tiesimerchant.module.ConsultListData;
import com.lansavio.tiesimerchant.promotionManagement.questionnaire.adapter.QuestionListAdapter;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class QuestionnaireManageActivity extends BaseActivity implements QuestionListAdapter.OnItemClickLitener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.ll_info)
    LinearLayout ll_info;
    @Bind(R.id.iv_cancel)
    ImageView iv_cancel;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.lv_content)
    XRecyclerView lv_content;
    /**
     * Built in initView over datas; every page that consultList receives is handed to it through
     * resetData.
     */
    QuestionListAdapter adapter;
    private List<ConsultListBean> datas;
    private int type = 1;//类型 1：刷新 2：加载更多
    /**
     * One-based page sent to the API. onLoadMore raises it before the request, and onError lowers
     * it again for a failed load-more, so a retry asks for the same page.
     */
    private int currPage = 1;
    /**
     * Stays empty until a day is picked, then holds the yyyy-MM-dd text from getTime. It is sent
     * with every later request, load-more included, so paging stays inside the chosen day.
     */
    private String date = "";
    /**
     * Built once in initTimePicker and opened from the tv_other click, so initTimePicker must run
     * before that view can be tapped.
     */
    private TimePickerView pvTime;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_questionnaire_manage;
    }

    @Override
    protected void initView() {
        tv_other.setText("筛选");
        ImageUtil.setDrawable(this, tv_other, R.mipmap.icon_shaixuan);
        tv_toolbar_title.setText("问卷");
        initTimePicker();
        // The list must exist before the adapter is built, because the adapter is created over it.
        datas = new ArrayList<>();
        adapter = new QuestionListAdapter(this, datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_content.setLayoutManager(linearLayoutManager);
        lv_content.setAdapter(adapter);
        lv_content.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1 as type 1, so the response replaces the rows
                // instead of adding to them.
                type = 1;
                currPage = 1;
                consultList();
            }

            @Override
            public void onLoadMore() {
                // Raises the page before the request; the subscriber's onError undoes this if the
                // load fails.
                type = 2;
                currPage++;
                consultList();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load runs with the field defaults: type 1, page 1 and an empty date, which is
        // an unfiltered refresh.
        consultList();
    }

    private void initTimePicker() {
        // The six setType flags enable only the year, month and day columns, matching the
        // yyyy-MM-dd text that getTime produces.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The qualified name is needed because the parameter date hides the field of the
                // same name.
                QuestionnaireManageActivity.this.date = getTime(date);
                // A new filter restarts from page 1 as a refresh, so rows from the previous filter
                // are cleared rather than mixed in.
                type = 1;
                currPage = 1;
                consultList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(0xff666666)//确定按钮文字颜色
                .setCancelColor(0xff666666)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setTitleSize(13)
                .setLineSpacingMultiplier(2.0f)
                .isDialog(true)//是否显示为对话框样式
                .isCenterLabel(false)
                .build();
        // getDialog is checked for null before the dialog window and container are adjusted.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width, wrapping its content and anchored to the bottom, so the picker sits as a
            // sheet along the bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Month and day are zero-padded to two digits, so a single-digit month and day still give a
     * fixed ten-character string.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 问卷列表
     */
    private void consultList() {
        // Every terminal callback calls closeNetDialog, whether the request succeeds or fails.
        getApiWrapper(true).consultList(this, date, currPage).subscribe(new Subscriber<ConsultListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                ToastUtil.showToast(e.getMessage());
                // Only a load-more moved the page forward, so only that case is rolled back; e.g.
                // a failed load of page 3 leaves currPage at 2.
                if (2 == type) {
                    currPage--;
                }
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                lv_content.refreshComplete();
                lv_content.loadMoreComplete();
            }

            @Override
            public void onNext(ConsultListData consultListData) {
                // An empty page clears the list only when it is page 1, which empties an old list
                // under a new filter. In every empty case it stops both indicators and sets
                // no-more.
                if (consultListData.consultList.size() == 0) {
                    if (1 == currPage) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    lv_content.refreshComplete();
                    lv_content.loadMoreComplete();
                    lv_content.setNoMore(true);
                } else {
                    lv_content.setVisibility(View.VISIBLE);
                    // A refresh drops the old rows before the new page is passed to the adapter.
                    if (1 == type) {//刷新
                        if (datas != null) {
                            datas.clear();
                            lv_content.refreshComplete();
                        }
                    }
                    if (2 == type) {//加载更多
                        lv_content.loadMoreComplete();
                    }
                    if (adapter != null) {
                        // The received page goes to the adapter's resetData; how it combines with
                        // the rows already shown is decided there.
                        adapter.resetData(consultListData.consultList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_cancel, R.id.tv_other})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cancel:
                // Hides the detail panel that onItem opened.
                ll_info.setVisibility(View.GONE);
                break;
            case R.id.tv_other:
                pvTime.show(view);
                break;
        }
    }

    @Override
    public void onItem(ConsultListBean bean) {
        ll_info.setVisibility(View.VISIBLE);
        tv_name.setText(bean.contact);
        tv_phone.setText(bean.mobile);
        tv_info.setText(bean.remark);
    }

    @Override
    public void onCall(final String phone) {
        new CustomAlertDialog(this)
                .builder()
                .setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .setTitle("确定要拨打该电话？")
                .show();
    }
}
