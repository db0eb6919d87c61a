/*
 * Shows orders, each with its description, number, date and fee, and a checkbox for selecting it.
 * Checking or unchecking a row sends a Message to the Handler given in the constructor: what is 1
 * for checked and 0 for unchecked, and arg1 is the row position. On bind, the box's state comes
 * from the entry's flag, so the owner has to update that flag when it handles the message, or the
 * tick is lost when the row is bound again. setDatas replaces the rows and addData appends to
 * them.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.MergePayBean;
import com.lab.testing.view.AutoWrapTextView;

import java.util.ArrayList;
import java.util.List;

public class MergePayAdapter extends RecyclerView.Adapter<MergePayAdapter.MyViewHolder> {

    private List<MergePayBean.DataBean> arrayList = new ArrayList<>();
    private Context mcontext;
    private Handler handler;

    public static final int NOTIFY_ET = 10087;

    public MergePayAdapter(Context mcontext, Handler handler) {
        this.mcontext = mcontext;
        this.handler = handler;
    }

    private int types;


    /**
     * Clears the previous list, keeps the given one by reference, and rebinds all rows.
     */
    public void setDatas(List<MergePayBean.DataBean> arrayList) {
        this.arrayList.clear();
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    /**
     * Appends into the held list and then refreshes every row. An empty input leaves the data as
     * it is.
     */
    public void addData(List<MergePayBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i));
        }
        notifyDataSetChanged();
    }


    @Override
    public MergePayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false keeps the row's layout params and leaves the
        // attaching to RecyclerView.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_merge_pay, parent, false);

        return new MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txt_dect.setText(arrayList.get(position).getOrderDesc());


        holder.txt_number.setText(arrayList.get(position).getOrderNo());
        holder.txt_date.setText(arrayList.get(position).getCreateTime());
        // Prefixes the fee with the yuan sign, so a fee of 128.5 shows as ￥128.5.
        holder.txt_amount.setText("￥" + arrayList.get(position).getPayFee());


        // Both branches are needed because rows are recycled. Without the else, a row reused from
        // a checked order would stay ticked for an unchecked one.
        if (arrayList.get(position).isFlag()) {
            holder.checkBoxPay.setChecked(true);

        } else {
            holder.checkBoxPay.setChecked(false);
        }


        holder.checkBoxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // already the new state. Ticking row 4 sends what=1 with arg1=4, and clearing it
                // sends what=0 with arg1=4. The Message is queued on the Handler rather than
                // handled inside this click.
                if (holder.checkBoxPay.isChecked()) {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = position;
                    handler.sendMessage(message);
                    holder.checkBoxPay.setChecked(true);

                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = position;
                    handler.sendMessage(message);
                    holder.checkBoxPay.setChecked(false);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AutoWrapTextView txt_dect;
        private TextView txt_status;
        private TextView txt_number;
        private TextView txt_date;
        private TextView txt_amount;
        private CheckBox checkBoxPay;

        /**
         * Finds the six row views once per row; txt_status is looked up here but not set during
         * binding.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            txt_dect = (AutoWrapTextView) itemView.findViewById(R.id.txt_order_describe);
            txt_status = (TextView) itemView.findViewById(R.id.txt_order_status);
            txt_number = (TextView) itemView.findViewById(R.id.txt_order_number);
            txt_date = (TextView) itemView.findViewById(R.id.txt_order_date);
            txt_amount = (TextView) itemView.findViewById(R.id.txt_fee);
            checkBoxPay = (CheckBox) itemView.findViewById(R.id.cb_order);

        }
    }


}
