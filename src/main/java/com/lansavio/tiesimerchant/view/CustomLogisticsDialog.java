/*
 * Shows a shipment's tracking: builder() inflates and sizes the dialog and makes its button close
 * it; setDatas fills the courier name and number and rebuilds one row per track entry, or shows
 * the empty label when there are none. setDatas and show() use views made in builder(), so
 * builder() comes first. setDatas can be called again on the same dialog, since it clears the old
 * rows first.
 */
package com.lansavio.tiesimerchant.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.TrackBean;

import java.util.List;

/**
 * 物流跟踪弹框：快递公司、物流单号和每一条物流轨迹
 */
public class CustomLogisticsDialog {

    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView tv_shipper_name, tv_express_num, tv_empty;
    private LinearLayout ll_track;
    private Button btn_ok;

    public CustomLogisticsDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CustomLogisticsDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_logistics, null);

        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tv_shipper_name = (TextView) view.findViewById(R.id.tv_shipper_name);
        tv_express_num = (TextView) view.findViewById(R.id.tv_express_num);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        ll_track = (LinearLayout) view.findViewById(R.id.ll_track);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Width is 85% of the display, e.g. 720 px gives 612 px; height wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void setDatas(List<TrackBean> datas, String shipperName, String expressNum) {
        // A null name or number prints just the label instead of the word "null".
        tv_shipper_name.setText("快递公司：" + (shipperName == null ? "" : shipperName));
        tv_express_num.setText("物流单号：" + (expressNum == null ? "" : expressNum));
        // Clears rows from an earlier call so entries are not shown twice.
        ll_track.removeAllViews();
        if (datas != null && datas.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            for (int i = 0; i < datas.size(); i++) {
                TrackBean bean = datas.get(i);
                // Inflated against ll_track without attaching, so the row's layout params come
                // from its XML for ll_track; addView below attaches it in list order.
                View view = LayoutInflater.from(context).inflate(R.layout.item_logistics, ll_track, false);
                TextView tv_context = (TextView) view.findViewById(R.id.tv_context);
                TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                tv_context.setText(bean.context);
                tv_time.setText(bean.time);
                // 最新一条在最上面，用主色标出
                if (i == 0) {
                    tv_context.setTextColor(context.getResources().getColor(R.color.color_FC2A1C));
                }
                ll_track.addView(view);
            }
        } else {
            // A null or empty list leaves the rows cleared and shows only the empty label.
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        dialog.show();
    }
}
