/*
 * Binds CustomerListDean entries to item_member_list rows: avatar, name, phone, last login time
 * when one is known, and balance. Click handlers are attached only if a listener was set before
 * the row is bound. A row tap reports the row's current layout position. A balance tap reports the
 * bound member's getCustomerId. resetData appends each further page to the list given to the
 * constructor.
 */
package com.lansavio.tiesimerchant.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.module.CustomerListDean;
import com.lansavio.tiesimerchant.utils.DateTimeUtil;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Member rows: avatar, name, phone, last login and balance. Tapping the balance reports the
 * member's user id.
 */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {

    private Context context;
    private List<CustomerListDean> datas;
    /**
     * Must be set before rows are bound; rows bound earlier get no click handlers until they are
     * bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onBalance(long userId);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The list is held as given, so the caller's later changes show up after a notify.
     */
    public MemberListAdapter(Context context, ArrayList<CustomerListDean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CustomerListDean bean = datas.get(position);
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects any moves made since the
                    // row was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
            holder.tv_balance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured at bind time, and its customer id is passed as
                    // onBalance's userId.
                    mOnItemClickLitener.onBalance(bean.getCustomerId());
                }
            });
        }
        holder.tv_name.setText(bean.getCustomerName());
        holder.tv_phone.setText(bean.getMobile());
        // A lastLoginAt of 0 or less sets empty text, which clears a recycled row's old time.
        if (bean.getLastLoginAt() > 0) {
            holder.tv_time.setText("最近登录：" + DateTimeUtil.getDate(bean.getLastLoginAt(), "yyyy-MM-dd HH:mm"));
        } else {
            holder.tv_time.setText("");
        }
        // The balance is shown exactly as the getter returns it, after the ￥ sign.
        holder.tv_balance.setText("余额：￥" + bean.getBalance());
        GlideImageLoaderUtil.displayImage(bean.getAvatarUrl(), holder.iv_head, R.mipmap.ic_launcher);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Appends the page to the rows already held.
     */
    public void resetData(List<CustomerListDean> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // The page is added after the rows already held; a refresh needs the caller to clear
        // first.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name, tv_phone, tv_time, tv_balance;

        public ViewHolder(View view) {
            super(view);
            iv_head = (ImageView) view.findViewById(R.id.iv_head);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        }
    }
}
