/*
 * Shows a list of staff rows, each with a name, a login name, a round avatar and a delete icon,
 * and reports delete taps to the owning screen instead of acting on them. setDatas swaps in a new
 * list and addData appends to the current one, and both redraw the whole list. A delete tap posts
 * a Handler message with what set to 1 and the row's customer id as obj, so the screen that
 * supplied the Handler does the removal.
 */
package com.lab.testing.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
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
import com.lab.testing.module.bean.StaffInfoBean;

import java.util.ArrayList;
import java.util.List;

public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.MyViewHolder>{

    private Activity mcontext;
    private List<StaffInfoBean.DataBean> arrayList=new ArrayList<>();
    private Handler handler;

    public StaffAdapter(Activity context, Handler handler){
        mcontext=context;
        this.handler=handler;
    }

    /**
     * Empties the previously held list, then keeps the given list itself, so later addData calls
     * append into the caller's list object.
     */
    public void setDatas(List<StaffInfoBean.DataBean> datas) {
        this.arrayList.clear();
        this.arrayList =datas;
        this.notifyDataSetChanged();
    }

    public void addData(List<StaffInfoBean.DataBean> list) {
        for(int i=0;i<list.size();i++){
            this.arrayList.add(list.get(i));
        }
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_staff_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Every row shows the delete icon and hides the invite label; both are set on each bind
        // because holders are reused across rows.
        holder.txt_invite.setVisibility(View.GONE);
        holder.img_delete.setVisibility(View.VISIBLE);
        holder.txt_name.setText(arrayList.get(position).getCustomerName());
        holder.txt_phone.setText(arrayList.get(position).getLoginName());

        // The options name a circular crop, no memory cache, full disk caching and the header icon
        // as placeholder, fallback and error image.
        RequestOptions options = RequestOptions.circleCropTransform().skipMemoryCache(true);
        options.placeholder(R.mipmap.icon_lti_header);
        options.fallback(R.mipmap.icon_lti_header);
        options.error(R.mipmap.icon_lti_header);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mcontext)
                .load(arrayList.get(position).getHeadImg())
                .apply(options)
                .into(holder.img_head);

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; the customer id read here travels
                // in msg.obj for the Handler's what == 1 case.
                Message msg=new Message();
                msg.what=1;
                msg.obj=arrayList.get(position).getCustomerId();
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_head,img_delete;
        private TextView txt_name,txt_phone,txt_invite;

        public MyViewHolder(View view) {
            super(view);
            img_head=(ImageView)view.findViewById(R.id.img_head);
            txt_name=(TextView)view.findViewById(R.id.txt_name);
            txt_phone=(TextView)view.findViewById(R.id.txt_phone);
            txt_invite=(TextView)view.findViewById(R.id.txt_invite);
            img_delete=(ImageView) view.findViewById(R.id.img_delete);
        }
    }
}
