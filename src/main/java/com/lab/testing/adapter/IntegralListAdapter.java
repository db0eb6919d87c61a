/*
 * Shows points log entries, and each row gives an entry's amount, description and creation time.
 * The list is passed once in the constructor and kept by reference, and there is no setter. To
 * refresh, the owner changes that same list and then calls a notify method. onBindViewHolder and
 * getItemCount both read the list directly.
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
import com.lab.testing.module.bean.IntegralDetailBean;

import java.util.List;

public class IntegralListAdapter extends RecyclerView.Adapter<IntegralListAdapter.MyViewHolder> {


    private List<IntegralDetailBean.DataBean.IntegralLogJsonListBean> arrayList;
    private Context mcontext;


    public IntegralListAdapter( Context mcontext,List<IntegralDetailBean.DataBean.IntegralLogJsonListBean> arrayList) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;

    }


    @Override
    public IntegralListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_integral_detail, null));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The amount, description and time go into the wallet-named text views of the row layout.
        // The type image is left as the layout defines it.
        holder.txt_wallet_amount.setText(arrayList.get(position).getIntegralNum());
        holder.txt_wallet_title.setText(arrayList.get(position).getIntegralDesc());
        holder.txt_wallet_date.setText(arrayList.get(position).getCreateTime());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up the row views once per inflated row, so binding does not search the view tree each
     * time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView image_type;
        private TextView txt_wallet_title;
        private TextView txt_wallet_amount;
        private TextView txt_wallet_date;
        private TextView tv_number;


        public MyViewHolder(View itemView) {
            super(itemView);
            image_type = (ImageView) itemView.findViewById(R.id.image_type);
            txt_wallet_title = (TextView) itemView.findViewById(R.id.txt_wallet_title);
            txt_wallet_amount = (TextView) itemView.findViewById(R.id.txt_wallet_amount);
            txt_wallet_date = (TextView) itemView.findViewById(R.id.txt_wallet_date);


        }
    }


}
