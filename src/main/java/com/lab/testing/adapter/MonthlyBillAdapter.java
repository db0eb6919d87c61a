/*
 * Shows monthly bill entries in a RecyclerView, one row per MonthlyBillBean.DataBean. setDatas
 * replaces the backing list and addData appends to it, and both ask the view to redraw every row.
 * onBindViewHolder fills each row from its bean: description, order number, creation time and paid
 * fee.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.MonthlyBillBean;
import com.lab.testing.view.AutoWrapTextView;

import java.util.ArrayList;
import java.util.List;

public class MonthlyBillAdapter extends RecyclerView.Adapter<MonthlyBillAdapter.MyViewHolder> {
    public static final int NOTIFY_ET = 10087;
    private Context mcontext;
    private Handler handler;
    private List<MonthlyBillBean.DataBean> arrayList = new ArrayList<>();
    private int types;

    public MonthlyBillAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * Empties the list held so far unless it is the same list, then keeps the caller's list itself. Later addData calls
     * append into the caller's list.
     */
    public void setDatas(List<MonthlyBillBean.DataBean> mList) {
        if (arrayList != mList) {
            arrayList.clear();
        }
        arrayList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends each entry in order into the list currently held. After setDatas that is the
     * caller's own list, so the caller sees the new entries too.
     */
    public void addData(List<MonthlyBillBean.DataBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            arrayList.add(mList.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public MonthlyBillAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MonthlyBillAdapter.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_monthly_knots, null));
    }

    @Override
    public void onBindViewHolder(MonthlyBillAdapter.MyViewHolder holder, int i) {
        holder.txt_dect.setText(arrayList.get(i).getOrderDesc());
        holder.txt_number.setText(arrayList.get(i).getOrderNo());
        holder.txt_date.setText(arrayList.get(i).getCreateTime());
        // The paid fee is shown after the ￥ sign, so a fee of 12.5 reads ￥12.5.
        holder.txt_amount.setText("￥" + arrayList.get(i).getActuallyPaidFee());
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list, so it changes as soon as setDatas swaps the list or
        // addData grows it.
        return arrayList.size();
    }

    /**
     * Looks up the row's views once, when a row is inflated, so that each bind only sets their
     * text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AutoWrapTextView txt_dect;
        private TextView txt_status, txt_number, txt_date, txt_amount;

        public MyViewHolder(View view) {
            super(view);
            txt_dect = (AutoWrapTextView) view.findViewById(R.id.txt_order_describe);
            txt_status = (TextView) view.findViewById(R.id.txt_order_status);
            txt_number = (TextView) view.findViewById(R.id.txt_order_number);
            txt_date = (TextView) view.findViewById(R.id.txt_order_date);
            txt_amount = (TextView) view.findViewById(R.id.txt_amount);
        }
    }
}
