/*
 * Shows the merchant's printers in a list and lets the user add, edit and delete them. initView
 * sets the empty-state texts and attaches a PrinterAdapter over the datas list, and initData loads
 * the list through printerList, whose reply switches between the empty panel and the list. Adding
 * and editing both open AddPrinterActivity with request code 666 and a type extra (1 to add, 2 to
 * edit with the bean), and any RESULT_OK coming back reloads the whole list. Deleting asks for
 * confirmation first, then drops the row locally once the server call succeeds.
 */
package com.lansavio.tiesimerchant.eatOrder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.eatOrder.adapter.PrinterAdapter;
import com.lansavio.tiesimerchant.module.PrinterListBean;
import com.lansavio.tiesimerchant.module.PrinterListData;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 打印管理
 */
public class PrinterManageActivity extends BaseActivity implements PrinterAdapter.OnItemClickLitener {
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.ll_no_open)
    LinearLayout ll_no_open;
    @Bind(R.id.iv_empty)
    ImageView iv_empty;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.btn_open)
    Button btn_open;
    @Bind(R.id.lv_printer)
    RecyclerView lv_printer;
    @Bind(R.id.tv_add_num)
    Button tv_add_num;

    private PrinterAdapter adapter;
    /**
     * datas is handed to the adapter at construction; onNext clears it before each reload and
     * printerDelete removes from it by row position.
     */
    private List<PrinterListBean> datas;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_printer_manage;
    }

    @Override
    protected void initView() {
        tv_toolbar_title.setText("打印机");
        tv_other.setVisibility(View.GONE);
        // btn_open is the add button shown in the empty state; onClick handles it exactly like
        // tv_add_num.
        btn_open.setVisibility(View.VISIBLE);

        iv_empty.setImageResource(R.mipmap.empty_printer);
        tv_empty.setText("您还没有添加打印机~");
        btn_open.setText("添加打印机");

        RecyclerViewUtils.setManager(this, lv_printer, 0, R.color.color_F0F4F8);
        datas = new ArrayList<>();
        adapter = new PrinterAdapter(this, datas);
        // The activity itself receives the adapter's onChange and onDelete callbacks for each row.
        adapter.setOnItemClickLitener(this);
        lv_printer.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        printerList();
    }


    @OnClick({R.id.iv_back, R.id.tv_add_num, R.id.btn_open})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_num:
            case R.id.btn_open:
                // Type 1 asks AddPrinterActivity for a new printer; onChange sends type 2 plus the
                // bean to edit one. onActivityResult does not check the request code, only the
                // result code.
                intent = new Intent(this, AddPrinterActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 666);
                break;
        }
    }


    //打印机列表
    private void printerList() {
        // Each terminal callback calls closeNetDialog, so the dialog closes whether the request
        // completes or fails; on error the current list is left as it was.
        getApiWrapper(true).printerList(this).subscribe(new Subscriber<PrinterListData>() {
            @Override
            public void onCompleted() {
                closeNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeNetDialog();
            }

            @Override
            public void onNext(PrinterListData data) {
                // datas is emptied before the reply is checked, so an empty reply leaves no stale
                // rows behind.
                if (datas != null) {
                    datas.clear();
                }
                // A null printerList and a zero-size one are treated alike: the empty panel is
                // shown and the list and add button are hidden; otherwise the reverse.
                if (data.printerList != null && data.printerList.size() != 0) {
                    ll_no_open.setVisibility(View.GONE);
                    tv_add_num.setVisibility(View.VISIBLE);
                    lv_printer.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.resetData(data.printerList);
                    }
                } else {
                    ll_no_open.setVisibility(View.VISIBLE);
                    tv_add_num.setVisibility(View.GONE);
                    lv_printer.setVisibility(View.GONE);
                }
            }
        });
    }

    //删除打印机
    private void printerDelete(final int pos, long id) {
        getApiWrapper(true).printerDelete(this, id).subscribe(new Subscriber<Object>() {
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
                // The row is removed only after the server answers. For example, with three
                // printers, deleting pos 1 leaves two and the list stays visible; deleting the
                // last one switches to the empty panel.
                datas.remove(pos);

                adapter.notifyDataSetChanged();
                if (datas.size() > 0) {
                    ll_no_open.setVisibility(View.GONE);
                    tv_add_num.setVisibility(View.VISIBLE);
                    lv_printer.setVisibility(View.VISIBLE);
                } else {
                    ll_no_open.setVisibility(View.VISIBLE);
                    tv_add_num.setVisibility(View.GONE);
                    lv_printer.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onChange(int pos, PrinterListBean bean) {
        // The tapped row's bean goes to AddPrinterActivity so it can start from the existing
        // values; pos is not used on this path.
        intent = new Intent(this, AddPrinterActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("bean", bean);
        startActivityForResult(intent, 666);
    }


    @Override
    public void onDelete(final int pos, final long id) {
        // The delete request is sent only from the positive button; the cancel button is given no
        // listener.
        new CustomAlertDialog(this).builder()
                .setCancelable(true)
                .setTitle("确定要删除该打印机？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printerDelete(pos, id);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return, from either adding or editing, reloads the full list from the
        // server instead of patching a single row.
        if (resultCode == RESULT_OK) {
            printerList();
        }
    }

}
