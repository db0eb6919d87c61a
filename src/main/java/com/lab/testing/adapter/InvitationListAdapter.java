/*
 * Lists referred customers, each with a round head image and the customer name. The list is given
 * in the constructor and held by reference, so the owner changes it and calls a notify method for
 * changes to appear. Binding and the item count read the list directly, and rows have no click
 * handling.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lab.testing.R;
import com.lab.testing.module.bean.BeReferraLisBean;

import java.util.List;

public class InvitationListAdapter extends RecyclerView.Adapter<InvitationListAdapter.MyViewHolder> {


    private List<BeReferraLisBean.DataBean.BeReferraCusInfoListBean> arrayList;
    private Context mcontext;


    public InvitationListAdapter( Context mcontext,List<BeReferraLisBean.DataBean.BeReferraCusInfoListBean> arrayList) {
        this.arrayList = arrayList;
        this.mcontext = mcontext;

    }


    @Override
    public InvitationListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_invitation_view, null));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Glide circle-crops the head image and keeps both the original and the transformed data
        // in the disk cache, so a row scrolled back into view is served locally.
        RequestOptions options = RequestOptions.circleCropTransform();
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mcontext).load(arrayList.get(position).getHeadImg()).apply(options).into(holder.headimage);


        holder.txt_name.setText(arrayList.get(position).getCustomerName());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView headimage;
        private TextView txt_name;
        private TextView tv_number;


        /**
         * Finds the image and name views once per row, and these two are the only views that get
         * bound.
         */
        public MyViewHolder(View itemView) {
            super(itemView);


            headimage = (ImageView) itemView.findViewById(R.id.headimage);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);


        }
    }


}
