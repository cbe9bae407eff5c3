/*
 * Lists members in a paged, pull-to-refresh list and opens a member's balance history from the
 * adapter's balance callback. initView builds a dialog asking for a member phone number and sets
 * up the list. initData then sends the first page request. The loading listener sets type and
 * currPage before calling customerList, whose handler reads type to choose between replacing the
 * rows and finishing a load-more.
 */
package com.lansavio.tiesimerchant.member;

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
import com.lansavio.tiesimerchant.member.adapter.MemberListAdapter;
import com.lansavio.tiesimerchant.module.CustomerListData;
import com.lansavio.tiesimerchant.module.CustomerListDean;
import com.lansavio.tiesimerchant.view.CircleImageView;
import com.lansavio.tiesimerchant.view.CustomEditAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;

public class MemberListActivity extends BaseActivity implements CustomEditAlertDialog.ClickListenerInterface, MemberListAdapter.OnItemClickLitener  {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.ll_search_result)
    LinearLayout ll_search_result;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.tv_balance)
    TextView tv_balance ;
    @Bind(R.id.lv_member)
    XRecyclerView lv_member;
    private MemberListAdapter adapter;
    private ArrayList<CustomerListDean> datas;
    private CustomEditAlertDialog dialog;
    /**
     * Starts at 0, and the first request from initData runs with it, so that page skips both the
     * clear branch and the indicator branches in onNext.
     */
    private int type;
    /**
     * Page number sent to customerList; refresh resets it to 1 and load-more advances it.
     */
    private int currPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void initView() {
        dialog = new CustomEditAlertDialog(this);
        // Registers this activity's doConfirm as the dialog's confirm callback.
        dialog.setClicklistener(this);
        dialog.builder().setTitle(R.string.quit_search)
                .setCancelable(true)
                .setHint("请输入会员手机号码").setType(3)
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", false);
        datas = new ArrayList<>();
        adapter =new MemberListAdapter(this,datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_member.setLayoutManager(linearLayoutManager);
        lv_member.setAdapter(adapter);
        // Tells the RecyclerView that adapter changes don't change its own size, so it can skip
        // relayout of itself on updates.
        lv_member.setHasFixedSize(true);
        lv_member.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                type = 1;
                currPage = 1;
                customerList();
            }

            @Override
            public void onLoadMore() {
                type = 2;
                // The page advances before the request; onError rolls it back if the load fails.
                currPage++;
                customerList();
            }
        });
    }

    @Override
    protected void initData() {
        customerList();
    }

    @OnClick(R.id.iv_back)
    void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void doConfirm(String content) {

    }

    private void customerList() {
        getApiWrapper(true).customerList(this,currPage).subscribe(new Subscriber<CustomerListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
                if(2 == type){
                    // A failed load-more undoes the page step. For example, a failed request for
                    // page 3 sets currPage back to 2, so the next load-more asks for page 3 again.
                    currPage--;
                }
                lv_member.loadMoreComplete();
                lv_member.refreshComplete();
            }

            @Override
            public void onNext(CustomerListData customerListData) {
                // A null or empty list ends both indicators and marks the end of data without
                // touching existing rows, even on a refresh.
                if(customerListData.getCustomerList()==null||customerListData.getCustomerList().size()==0){
                    lv_member.loadMoreComplete();
                    lv_member.refreshComplete();
                    lv_member.setNoMore(true);
                }else{
                    // The list is made visible whenever a non-empty page arrives.
                    lv_member.setVisibility(View.VISIBLE);
                    if(1 == type){
                        datas.clear();
                        lv_member.refreshComplete();
                    }
                    if(2 == type){
                        lv_member.loadMoreComplete();
                    }
                    if(adapter!=null){
                        // The whole response list goes to the adapter, followed by a full redraw.
                        adapter.resetData(customerListData.getCustomerList());
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onBalance(long userId) {
        // The member id goes as a long extra under "userId", which MemberBalanceActivity.initView
        // reads back with getLong.
        intent = new Intent(this,MemberBalanceActivity.class);
        intent.putExtra("userId",userId);
        startActivity(intent);
    }
}
