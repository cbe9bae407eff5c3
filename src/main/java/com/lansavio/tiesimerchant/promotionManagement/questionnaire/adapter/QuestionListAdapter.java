/*
 * Shows consultation records in a RecyclerView and forwards taps to one listener set by the
 * screen. Each row binds the contact, the mobile number, a formatted creation time and a remark.
 * Each row also wires two click paths: the row itself reports the whole bean, and the phone icon
 * reports only its mobile number. More rows can be appended later through resetData.
 */
package com.lansavio.tiesimerchant.promotionManagement.questionnaire.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.ConsultListBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Consultation rows: contact, phone, time and the short remark. Tapping a row opens its details;
 * the phone icon asks to call the contact.
 */
public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept as given, not copied, so appends through resetData also change the caller's list, and
     * changes the caller makes show up here.
     */
    private List<ConsultListBean> datas;

    /**
     * Optional; both click handlers check it for null at tap time, so it can be set after rows are
     * already bound.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItem(ConsultListBean bean);

        void onCall(String phone);
    }

    public QuestionListAdapter(Context context, List<ConsultListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_phone;
        public TextView tv_time;
        public TextView tv_info;
        public ImageView iv_call;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_info = (TextView) view.findViewById(R.id.tv_info);
            iv_call = (ImageView) view.findViewById(R.id.iv_call);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry still counts toward getItemCount but binds nothing.
        final ConsultListBean bean = datas.get(position);
        if (bean == null) {
            return;
        }
        holder.tv_name.setText(bean.contact);
        holder.tv_phone.setText(bean.mobile);
        // createAt is shown to the minute with the pattern yyyy-MM-dd HH:mm.
        holder.tv_time.setText(DateTimeUtil.getDate(bean.createAt, "yyyy-MM-dd HH:mm"));
        // The short remark is preferred; when it is null or empty, the full remark is shown
        // instead.
        holder.tv_info.setText(TextUtils.isEmpty(bean.shortRemark) ? bean.remark : bean.shortRemark);
        // Both listeners capture the bean bound last to this holder, so a tap reports that item
        // and its mobile number.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItem(bean);
                }
            }
        });
        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onCall(bean.mobile);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends to the current rows.
     */
    public void resetData(List<ConsultListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // list must not be null, since addAll throws on null. notifyDataSetChanged then redraws
        // every row, not only the new ones.
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
