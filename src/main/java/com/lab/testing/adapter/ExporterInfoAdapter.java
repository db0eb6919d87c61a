/*
 * Lists exporter entries in swipe-to-reveal rows and turns each tap into a Handler message: what 0
 * carries the tapped bean, while what 3 and what 1 carry the exporter id from the tv_default and
 * delete views. Entries arrive through setDatas, which adopts the caller's list, or addData, which
 * appends to it. One adapter-wide field remembers the row whose menu is open, so a click on any
 * row can close it.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.ExportInfoBean;
import com.lab.testing.view.SlideLayout;

import java.util.ArrayList;
import java.util.List;

public class ExporterInfoAdapter extends RecyclerView.Adapter<ExporterInfoAdapter.MyViewHolder>{

    private Context mcontext;
    private List<ExportInfoBean.DataBean> arrayList=new ArrayList<>();
    private Handler handler;
    /**
     * Row whose slide menu is currently open, or null; shared by all rows and changed only through
     * the slide listener set in onBindViewHolder.
     */
    private SlideLayout mSlideLayout;
    public ExporterInfoAdapter(Context context, Handler handler){
        this.mcontext = context;
        this.handler = handler;
    };

    public void setDatas(List<ExportInfoBean.DataBean> datas){
        this.arrayList.clear();
        this.arrayList=datas;
        this.notifyDataSetChanged();
    }

    public void addData(List<ExportInfoBean.DataBean> datas) {
        for (int i=0;i<datas.size();i++){
            this.arrayList.add(datas.get(i));
        }
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params;
        // the RecyclerView attaches it itself.
        View view= LayoutInflater.from(mcontext).inflate(R.layout.list_mypayer_view,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int post) {
        holder.txt_name.setText(arrayList.get(post).getCompanyContact());
        holder.txt_phone.setText(arrayList.get(post).getCompanyTel());
        holder.txt_addrss.setText(arrayList.get(post).getCompanyName());
        // isDefault "1" shows the default badge and any other value hides it, which a recycled row
        // needs. equals is called on the value, so it must not be null.
        if(arrayList.get(post).getIsDefault().equals("1")){
            holder.txt_default.setVisibility(View.VISIBLE);

        }else {
            holder.txt_default.setVisibility(View.GONE);
        }

        holder.tv_default.setText(mcontext.getString(R.string.importing_importer));

        // Each listener below reads the bean at the position captured when the row was bound.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 0;
                message.obj = arrayList.get(post);
                handler.sendMessage(message);
            }
        });

        holder.tv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 3;
                message.obj = arrayList.get(post).getExporterId();
                handler.sendMessage(message);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1;
                message.obj = arrayList.get(post).getExporterId();
                handler.sendMessage(message);
            }
        });

        ((SlideLayout)holder.itemView).setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
            // The row's root view must be a SlideLayout, since itemView is cast to it. Opening a
            // menu records that row, closing clears the record, and a click on a row closes
            // whichever menu is recorded, even one in another row.
            @Override
            public void onMenuOpen(SlideLayout layout) {
                mSlideLayout = layout;
            }

            @Override
            public void onMenuClose(SlideLayout layout) {
                if(mSlideLayout!=null){
                    mSlideLayout = null ;
                }
            }

            @Override
            public void onClick(SlideLayout layout) {
                if(mSlideLayout!=null){
                    mSlideLayout.closeMenu();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    //创建ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_name;
        private TextView txt_phone;
        private TextView txt_addrss;
        private TextView txt_default;
        private TextView tv_number;
        private TextView tv_default;
        private TextView tv_redact;
        private TextView delete;
        private RelativeLayout contentView;

        public MyViewHolder(View view) {
            super(view);
            txt_name = (TextView)view.findViewById(R.id.txt_name);
            txt_phone = (TextView)view.findViewById(R.id.txt_phone);
            txt_addrss = (TextView)view.findViewById(R.id.txt_addrss);
            delete = (TextView)view.findViewById(R.id.tv_delete);
            txt_default = (TextView)view.findViewById(R.id.txt_default);
            tv_redact = (TextView)view.findViewById(R.id.tv_redact);
            tv_default = (TextView)view.findViewById(R.id.tv_default);
            contentView =(RelativeLayout) view.findViewById(R.id.ll_content_view);

        }
    }
}
