/*
 * Shipping dialog: builder() sets up a courier list backed by a ChooseShipperAdapter, a scan link
 * and cancel; show() resets the selection and number, loads couriers through ApiWrapper when the
 * list is empty, and registers on EventBus so a LogisticsEvent can fill the tracking number, while
 * dismissing unregisters it. Picking a row stores the chosen courier, and confirm passes its
 * shipperCode, or "" if none, with the trimmed number to the listener. show() uses the adapter
 * made in builder(), so builder() must come first.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.main.ScanLogisticsActivity;
import com.lansavio.tiesimerchant.module.ShipperBean;
import com.lansavio.tiesimerchant.module.ShipperData;
import com.lansavio.tiesimerchant.module.event.LogisticsEvent;
import com.lansavio.tiesimerchant.network.ApiWrapper;
import com.lansavio.tiesimerchant.order.adapter.ChooseShipperAdapter;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 发货弹框：从快递公司列表选一家，填写或扫描物流单号，确定后把快递公司编号和单号交给 ClickListenerInterface
 */
public class CustomEditOderDialog implements ChooseShipperAdapter.OnItemClickLitener {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private RecyclerView lv_shipper;
    private EditText et_express_num;
    private TextView tv_scan;
    private Button btn_ok, btn_cancel;
    /**
     * Shared with the adapter at construction; show() fetches only while it is empty, and
     * onSearchItemClick reads the clicked row from it by position.
     */
    private List<ShipperBean> shipperList;
    private ChooseShipperAdapter adapter;
    private ShipperBean shipper;  //选中的快递公司
    private ClickListenerInterface clickListenerInterface;

    public CustomEditOderDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomEditOderDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_edit_order, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        lv_shipper = (RecyclerView) view.findViewById(R.id.lv_shipper);
        et_express_num = (EditText) view.findViewById(R.id.et_express_num);
        tv_scan = (TextView) view.findViewById(R.id.tv_scan);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        shipperList = new ArrayList<>();
        adapter = new ChooseShipperAdapter(context, "", shipperList);
        adapter.setOnItemClickLitener(this);
        RecyclerViewUtils.setManager(context, lv_shipper, 1, R.color.color_F0F4F8);
        lv_shipper.setAdapter(adapter);

        // 扫描快递单号条码，扫到的单号由 LogisticsEvent 带回
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ScanLogisticsActivity.class));
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Runs on every dismissal, from the buttons or the back key, so the dialog stops receiving
        // scan results while hidden.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                EventBus.getDefault().unregister(CustomEditOderDialog.this);
            }
        });

        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * is_diss：确定后是否立即关闭；为 false 时由调用方在发货成功后 dismiss
     */
    public CustomEditOderDialog setPositiveButton(String text, final boolean is_diss) {
        btn_ok.setText(text);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    // With no courier picked an empty code is sent instead of null, so the
                    // listener has to check for "".
                    clickListenerInterface.doConfirm(shipper == null ? "" : shipper.shipperCode,
                            et_express_num.getText().toString().trim());
                }
                if (is_diss) {
                    dismiss();
                }
            }
        });
        return this;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onSearchItemClick(View view, int position) {  //选择快递公司
        // The position indexes shipperList directly, so it has to match the adapter's row order.
        shipper = shipperList.get(position);
        // The adapter is told the chosen courier by name and then redrawn in full; show() passes
        // "" to clear it.
        adapter.setNormalType(shipper.shipperName);
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread, so setting the text is allowed even when the event is posted
     * from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogisticsEvent(LogisticsEvent event) {
        et_express_num.setText(event.getCode());
    }

    /**
     * 获取可用的快递公司
     */
    private void shipperList() {
        ApiWrapper.getInstance().shipperList(context).subscribe(new Subscriber<ShipperData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error only shows its message; the list stays empty, so the next show()
                // requests it again.
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onNext(ShipperData shipperData) {
                // A null response or null list leaves the current rows as they are.
                if (shipperData != null && shipperData.shipperList != null) {
                    shipperList.clear();
                    adapter.resetData(shipperData.shipperList);
                }
            }
        });
    }

    /**
     * 每次打开都是新的一单，清空上次选择和填写的内容；快递公司列表还没取到时去取
     */
    public void show() {
        shipper = null;
        adapter.setNormalType("");
        adapter.notifyDataSetChanged();
        et_express_num.setText("");
        // Once rows are loaded the list is kept for later shows without another request.
        if (shipperList.size() == 0) {
            shipperList();
        }
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception, e.g. when show() runs while already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * shipperCode is "" when nothing is chosen; expressNum is trimmed and may be empty.
     */
    public interface ClickListenerInterface {
        void doConfirm(String shipperCode, String expressNum);
    }
}
