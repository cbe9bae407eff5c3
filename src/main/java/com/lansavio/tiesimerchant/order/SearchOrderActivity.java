/*
 * Lets the user look up one pay order by keyword and shows it in a result panel that opens the
 * order's details when tapped. A search starts from the keyboard's search action or the search
 * icon, both of which call payOrderSearch. Its subscriber fills the panel and saves the order's id
 * in userPayOrderId, which the panel tap then passes to OrderDetailsActivity.
 */
package com.lansavio.tiesimerchant.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.module.OrderSearchData;
import com.lansavio.tiesimerchant.module.PayOrderBean;
import com.lansavio.tiesimerchant.utils.ColorTypeUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import rx.Subscriber;

public class SearchOrderActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_order;
    }

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.ll_search_result)
    FrameLayout ll_search_result;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_info)
    TextView tv_info;

    private InputMethodManager imm;
    /**
     * Id of the last order a search found; it is 0 until a search hits and keeps its old value
     * after a miss, when the panel is hidden.
     */
    private long userPayOrderId;

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled and consumed; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    payOrderSearch();
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.ll_search_result, R.id.iv_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search_result:
                // intent is an inherited field; the extra carries the id saved by the last
                // successful search.
                intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("userPayOrderId", userPayOrderId);
                startActivity(intent);
                break;
            case R.id.iv_search:
                payOrderSearch();
                break;
        }
    }

    private void payOrderSearch() {
        // The text is trimmed first, so input of only spaces counts as empty and no request is
        // sent, just a toast.
        String content = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("搜索内容不能为空！");
        } else {
            getApiWrapper(true).payOrderSearch(this, content).subscribe(new Subscriber<OrderSearchData>() {
                @Override
                public void onCompleted() {
                    closeNetDialog();
                }

                @Override
                public void onError(Throwable e) {
                    closeNetDialog();
                    // On failure the exception's message is shown as a toast and the previous
                    // result panel is left unchanged.
                    ToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onNext(OrderSearchData data) {
                    if (data.order != null) {
                        ll_search_result.setVisibility(View.VISIBLE);
                        PayOrderBean bean = data.order;
                        userPayOrderId = bean.userPayOrderId;
                        tv_name.setText(bean.nickName);
                        tv_info.setText(bean.remark);
                        tv_status.setText(bean.status);
                        ColorTypeUtils.setStatus(SearchOrderActivity.this, bean.status, tv_status);
                    } else {
                        // No matching order: the panel is hidden, the field is cleared and its
                        // hint tells the user to try another keyword.
                        ll_search_result.setVisibility(View.GONE);
                        et_search.setText("");
                        et_search.setHint("暂无相关数据，换个关键词试试");
                    }
                }
            });
        }
    }

}
