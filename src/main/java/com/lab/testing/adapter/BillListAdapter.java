/*
 * Shows a list of bill entries in a RecyclerView, one row per bean with a description, a date and
 * a signed amount. The list passed to the constructor is kept by reference and read on every bind,
 * so changes to it appear only after the caller notifies the adapter.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.BillListBean;

import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.MyViewHolder>{

    private Context mcontext;
    private List<BillListBean.DataBean> arrayList;
    public BillListAdapter(Context context,List<BillListBean.DataBean> datas){
        this.arrayList = datas;
        this.mcontext = context;
    };

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_market_view, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Bill type "1" is shown as an outgoing amount with a minus sign and any other type with a
        // plus, e.g. a total fee of 12.50 with type "1" reads "-12.50" and with type "2" reads
        // "+12.50". equals is called on the bill type, so it must not be null.
        if(arrayList.get(position).getBillType().equals("1")){
            holder.txt_wallet_amount.setText("-"+arrayList.get(position).getTotalFee());
        }else {
            holder.txt_wallet_amount.setText("+"+arrayList.get(position).getTotalFee());
        }

        holder.txt_wallet_title.setText(arrayList.get(position).getBillDesc());
        holder.txt_wallet_date.setText(arrayList.get(position).getBillDate());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    //创建ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_wallet_title;
        private TextView txt_wallet_amount;
        private TextView txt_wallet_date;
        private ImageView image_type;
        private TextView tv_number;

        public MyViewHolder(View view) {
            super(view);
            image_type = (ImageView)view.findViewById(R.id.image_type);
            txt_wallet_title = (TextView) view.findViewById(R.id.txt_wallet_title);
            txt_wallet_amount = (TextView) view.findViewById(R.id.txt_wallet_amount);
            txt_wallet_date = (TextView) view.findViewById(R.id.txt_wallet_date);



        }
    }
}
