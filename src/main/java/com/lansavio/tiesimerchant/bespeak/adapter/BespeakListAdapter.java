/*
 * Binds a list of AppointListBean appointment records into RecyclerView rows, each showing goods
 * name, phone, formatted time and person, plus the technician name for "Technician" bookings. Row
 * buttons hand work back to the caller: the call button reports the row's current layout position
 * through OnItemClickLitener.onItemClick. The confirm button shows only while the adapter-wide
 * status is "Unused"; it calls onSure with the service id and name for technician bookings and
 * opens ScanActivity for the rest. The status field is shared by all rows, and resetData appends
 * to the list rather than replacing it.
 */
package com.lansavio.tiesimerchant.bespeak.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.main.ScanActivity;
import com.lansavio.tiesimerchant.module.AppointListBean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class BespeakListAdapter extends RecyclerView.Adapter<BespeakListAdapter.ViewHolder> {
    public Context context;
    /**
     * May be null; getItemCount then reports zero, so binding is never reached, and resetData
     * creates a list on first use.
     */
    public List<AppointListBean> datas = null;
    /**
     * Compared with "Unused" on every bind to decide whether the confirm button is shown.
     */
    public String status;
    /**
     * Optional; both click handlers check for null, so with no listener set, call clicks and
     * technician confirms do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public BespeakListAdapter(Context context, List<AppointListBean> datas, String status) {
        this.context = context;
        this.datas = datas;
        this.status=status;
    }

    /**
     * Does not notify the adapter, so rows already bound keep their old confirm-button visibility
     * until they are rebound, for example by resetData.
     */
    public void setStatus(String status){
        this.status=status;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bespeak_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry skips all setup, so a recycled row keeps showing whatever it displayed
        // last.
        final AppointListBean bean = datas.get(position);
        if (bean != null) {
            holder.tv_name.setText(bean.goodsName);
            holder.tv_phone.setText("预约电话：" + bean.appointMobile);
            // appointTime must be decimal long text; Long.parseLong throws NumberFormatException
            // on null or non-numeric input, which escapes from binding.
            holder.tv_time.setText("预约时间：" + DateTimeUtil.getDate(Long.parseLong(bean.appointTime), "MM-dd HH:mm"));
            holder.tv_person.setText("预  约  人：" + bean.appointName);
            // Visibility is set in both branches because holders are recycled; otherwise a row
            // reused from a technician booking would keep its technician line.
            if ("Technician".equals(bean.appointType)) {
                holder.tv_technician.setVisibility(View.VISIBLE);
                holder.tv_technician.setText("预约技师：" + bean.technicianName);
            } else {
                holder.tv_technician.setVisibility(View.GONE);
            }

            if("Unused".equals(status)){
                holder.btn_sure.setVisibility(View.VISIBLE);
                // A new listener is set on each bind so it captures this row's bean, not the one
                // the holder showed before.
                holder.btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if ("Technician".equals(bean.appointType)) {//技师确认
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onSure(bean.userGoodsServiceId,bean.appointName);
                            }
                        }else {//扫码确认
                            Intent intent=new Intent(context, ScanActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            }else{
                holder.btn_sure.setVisibility(View.GONE);
            }
            holder.btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        // Read at click time rather than using the bound position, so the index
                        // matches the current layout if rows moved since binding.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(v, pos);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return (datas == null) ? 0 : datas.size();
    }


    /**
     * Appends without clearing: passing the same list twice shows every row twice. The list may be
     * the one given to the constructor, so the caller's list grows too.
     */
    public void resetData(List<AppointListBean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onSure(long userGoodsServiceId,String name);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name, tv_time, tv_phone, tv_technician, tv_person;
        public Button btn_call, btn_sure;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
            tv_technician = (TextView) itemView.findViewById(R.id.tv_technician);
            tv_person = (TextView) itemView.findViewById(R.id.tv_person);
            btn_call = (Button) itemView.findViewById(R.id.btn_call);
            btn_sure = (Button) itemView.findViewById(R.id.btn_sure);
        }

    }


}
