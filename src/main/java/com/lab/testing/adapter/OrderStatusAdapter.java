/*
 * Renders a list of progress steps, one AuditProgressView per row. On bind it copies each
 * OrderStatusBean's step count, completion flags, first and last markers, background values and
 * text into the view. The adapter keeps the list passed to its constructor without copying it, so
 * changes the caller makes to that list appear once the adapter is notified.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lab.testing.R;
import com.lab.testing.module.bean.OrderStatusBean;
import com.lab.testing.view.AuditProgressView;

import java.util.List;

public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.MyViewHolder> {

    /**
     * Must not be null, since getItemCount reads its size.
     */
    private List<OrderStatusBean> arrayList;
    private Context mcontext;

    public OrderStatusAdapter(Context context, List<OrderStatusBean> arrayList){
        this.arrayList =arrayList;
        this.mcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root's layout_ attributes are not applied
        // from a parent. Every view type uses list_order_status.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_order_status, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind sets all eight properties from the bean, so a recycled row has every one of
        // them replaced.
        holder.auditView.setStepCount(arrayList.get(position).getStepCount());
        holder.auditView.setIsCurrentComplete(arrayList.get(position).isCurrentComplete());
        holder.auditView.setIsNextComplete(arrayList.get(position).isNextComplete());
        holder.auditView.setIsFirstStep(arrayList.get(position).isFirstStep());
        holder.auditView.setIsLastStep(arrayList.get(position).isLastStep());
        holder.auditView.setBackbgtrue(arrayList.get(position).getBackbgtrue());
        holder.auditView.setBackbgfalse(arrayList.get(position).getBackbgfalse());
        holder.auditView.setText(arrayList.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AuditProgressView auditView;

        public MyViewHolder(View itemView) {
            super(itemView);
            auditView=(AuditProgressView)itemView.findViewById(R.id.audit);
        }
    }
}
