/*
 * Uses the same row layout and behaviour as the customer friends list, but is fed with employee
 * friends. Each row shows a circle-cropped portrait and the user name, and tapping it opens a
 * RongIM private chat. setDatas installs the rows, and RecyclerView then drives
 * onCreateViewHolder, onBindViewHolder and getItemCount from that one list field.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lab.testing.R;
import com.lab.testing.module.bean.FriendsBean;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class FriendsEmployeeAdapter extends RecyclerView.Adapter<FriendsEmployeeAdapter.MyViewHolder> {

    private List<FriendsBean.DataBean.EmployeeFriendsBean> arrayList = new ArrayList<>();
    private Context mcontext;

    public FriendsEmployeeAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * The passed list becomes the backing list without being copied. The previous list is cleared
     * first, and notifyDataSetChanged then redraws all rows from the new one.
     */
    public void setDatas(List<FriendsBean.DataBean.EmployeeFriendsBean> arrayList) {
        this.arrayList.clear();
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    @Override
    public FriendsEmployeeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false keeps the row's layout params and
        // leaves the attaching to RecyclerView.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_friends_view, parent, false);
        return new MyViewHolder(view);

    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        RequestOptions options = RequestOptions.circleCropTransform();
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Portraits load through Glide with a circle crop, and both the original and the
        // transformed image are cached on disk.
        Glide.with(mcontext).load(arrayList.get(position).getPortraitUri()).apply(options).into(holder.headimage);

        holder.txt_name.setText(arrayList.get(position).getUserName());
        // The listener is set again on every bind, so a recycled row opens the chat of the friend
        // it now shows. The user id is the chat target and the name is its title.
        holder.lay_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startPrivateChat(mcontext, arrayList.get(position).getUserId(), arrayList.get(position).getUserName());

            }
        });


    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView headimage;
        private TextView txt_name;
        private LinearLayout lay_friend;

        public MyViewHolder(View itemView) {
            super(itemView);

            headimage = (ImageView) itemView.findViewById(R.id.headimage);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);

            lay_friend = (LinearLayout) itemView.findViewById(R.id.lay_friend);

        }
    }


}
