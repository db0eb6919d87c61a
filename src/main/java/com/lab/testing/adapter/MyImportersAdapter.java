/*
 * Lists importer entries in a RecyclerView whose rows are swipeable SlideLayout items, and reports
 * taps back to the owner through the Handler given to the constructor. A row tap, the
 * importing-exporter button and the delete button each send a Message with its own what code,
 * carrying either the row's bean or its importer id. One shared field remembers the row whose
 * slide menu is open, so a tap on any row can close it. setDatas and addData change the list and
 * redraw all rows.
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
import com.lab.testing.module.bean.GetImportersBean;
import com.lab.testing.view.SlideLayout;

import java.util.ArrayList;
import java.util.List;

public class MyImportersAdapter extends RecyclerView.Adapter<MyImportersAdapter.MyViewHolder> {

    private Context mcontext;
    private Handler handler;
    private List<GetImportersBean.DataBean> arrayList = new ArrayList<>();
    private SlideLayout mSlideLayout;

    public MyImportersAdapter(Context mcontext, Handler handler) {
        this.mcontext = mcontext;
        this.handler = handler;
    }

    /**
     * Clears the list held so far, then keeps a reference to the caller's list rather than a copy,
     * so later addData calls append into the caller's list.
     */
    public void setDatas(List<GetImportersBean.DataBean> mList) {
        arrayList.clear();
        arrayList = mList;
        notifyDataSetChanged();
    }

    public void addData(List<GetImportersBean.DataBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            arrayList.add(mList.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        View itemLiat = LayoutInflater.from(mcontext)
                .inflate(R.layout.list_mypayer_view, parent, false);

        return new MyViewHolder(itemLiat);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int post) {
        holder.txt_name.setText(arrayList.get(post).getCompanyContact());
        holder.txt_phone.setText(arrayList.get(post).getCompanyTel());
        holder.txt_addrss.setText(arrayList.get(post).getCompanyName());
        // Only the string "1" shows the default badge; any other value hides it. The else branch
        // is needed because a recycled row keeps the visibility set by an earlier bind.
        // getIsDefault must not return null here.
        if (arrayList.get(post).getIsDefault().equals("1")) {
            holder.txt_default.setVisibility(View.VISIBLE);
        } else {
            holder.txt_default.setVisibility(View.GONE);
        }

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // what 0 sends the whole bean of the tapped row; the handler tells the three
                // message kinds apart by what alone.
                Message message = new Message();
                message.what = 0;
                message.obj = arrayList.get(post);
                handler.sendMessage(message);
            }
        });

        holder.tv_default.setText(mcontext.getString(R.string.importing_exporter));

        holder.tv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                // what 3 carries only the importer id, the same payload as the delete message, so
                // what is the only difference between them.
                message.what = 3;
                message.obj = arrayList.get(post).getImporterId();
                handler.sendMessage(message);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1;
                message.obj = arrayList.get(post).getImporterId();
                handler.sendMessage(message);
            }
        });
        // The root view of the row layout must be a SlideLayout for this cast to succeed.
        SlideLayout itemLayout = (SlideLayout) holder.itemView;
        // mSlideLayout is one field for the whole adapter, so it holds the last menu opened in any
        // row, and a click on any row closes that menu.
        itemLayout.setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
            @Override
            public void onMenuOpen(SlideLayout mainLayout) {
                //当侧滑菜单打开时,记录当前菜单
                mSlideLayout = mainLayout;
            }

            @Override
            public void onMenuClose(SlideLayout mainLayout) {
                //当侧滑菜单关闭时,清除记录
                if (mSlideLayout != null) {
                    mSlideLayout = null;
                }
            }

            @Override
            public void onClick(SlideLayout slideLayout) {
                if (mSlideLayout != null) {
                    mSlideLayout.closeMenu();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name, txt_phone, txt_addrss, txt_default, tv_redact, tv_default, tv_number;
        private TextView delete;
        private RelativeLayout contentView;

        public MyViewHolder(View view) {
            super(view);
            txt_name = (TextView) view.findViewById(R.id.txt_name);
            txt_phone = (TextView) view.findViewById(R.id.txt_phone);
            txt_addrss = (TextView) view.findViewById(R.id.txt_addrss);
            delete = (TextView) view.findViewById(R.id.tv_delete);
            txt_default = (TextView) view.findViewById(R.id.txt_default);
            tv_redact = (TextView) view.findViewById(R.id.tv_redact);
            tv_default = (TextView) view.findViewById(R.id.tv_default);
            contentView = (RelativeLayout) view.findViewById(R.id.ll_content_view);
        }
    }

}
