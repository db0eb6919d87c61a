/*
 * Lists payer entries in a RecyclerView built from the same row layout as the importer list, with
 * swipeable SlideLayout rows. Taps on a row and on its delete button reach the owner as Handler
 * messages: what 0 carries the row's bean and what 1 its payment id. A single shared field tracks
 * the row whose slide menu is open, so a click on any row closes it.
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
import com.lab.testing.module.bean.GetMyPayerBean;
import com.lab.testing.view.SlideLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPayerAdapter extends RecyclerView.Adapter<MyPayerAdapter.MyViewHolder> {

    private Context mcontext;
    private Handler handler;
    private List<GetMyPayerBean.DataBean> arrayList = new ArrayList<>();
    private SlideLayout mSlideLayout;

    public MyPayerAdapter(Context mcontext, Handler handler) {
        this.mcontext = mcontext;
        this.handler = handler;
    }

    /**
     * Empties the current list, then keeps the caller's list itself rather than a copy, so addData
     * afterwards appends into that same list.
     */
    public void setDatas(List<GetMyPayerBean.DataBean> mList) {
        arrayList.clear();
        arrayList = mList;
        notifyDataSetChanged();
    }

    public void addData(List<GetMyPayerBean.DataBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            arrayList.add(mList.get(i));
        }
        notifyDataSetChanged();
    }

    @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLiat = LayoutInflater.from(mcontext)
                .inflate(R.layout.list_mypayer_view, parent, false);

        return new MyViewHolder(itemLiat);
    }

    @Override public void onBindViewHolder(MyViewHolder holder, final int position) {
        // In the shared list_mypayer_view layout, the name slot shows the company address and the
        // address slot shows the company name, while the phone line and the tv_default button are
        // hidden for every row.
        holder.txt_name.setText(arrayList.get(position).getCompanyAddress());
        holder.txt_phone.setVisibility(View.GONE);
        holder.txt_addrss.setText(arrayList.get(position).getCompanyName());
        // Rows whose isDefault is exactly "1" show the default badge and all others hide it, which
        // also resets recycled rows; a null isDefault would throw here.
        if (arrayList.get(position).getIsDefault().equals("1")){
            holder.txt_default.setVisibility(View.VISIBLE);
        }else{
            holder.txt_default.setVisibility(View.GONE);
        }
        holder.tv_default.setVisibility(View.GONE);

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message=new Message();
                message.what=0;
                // position is the index captured at this bind. Each list change calls
                // notifyDataSetChanged, which rebinds the rows and refreshes the captured index.
                message.obj=arrayList.get(position);
                handler.sendMessage(message);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message=new Message();
                message.what=1;
                // Delete sends only the payment id, with what 1.
                message.obj=arrayList.get(position).getPaymentId();
                handler.sendMessage(message);
            }
        });
        // The cast needs the root of the row layout to be a SlideLayout.
        SlideLayout itemLayout = (SlideLayout) holder.itemView;
        itemLayout.setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
            @Override public void onMenuOpen(SlideLayout mainLayout) {
                //当侧滑菜单打开时,记录当前菜单
                mSlideLayout = mainLayout;
            }

            // Clearing the shared record on close means a later row click does not try to close a
            // menu that is already shut.
            @Override public void onMenuClose(SlideLayout mainLayout) {
                //当侧滑菜单关闭时,清除记录
                if (mSlideLayout != null) {
                    mSlideLayout = null;
                }
            }

            @Override public void onClick(SlideLayout slideLayout) {
                if (mSlideLayout != null) {
                    mSlideLayout.closeMenu();
                }
            }
        });
    }

    @Override public int getItemCount() {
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
            tv_redact = (TextView) view.findViewById(R.id.tv_redact);
            delete = (TextView) view.findViewById(R.id.tv_delete);
            txt_default = (TextView) view.findViewById(R.id.txt_default);
            tv_default = (TextView) view.findViewById(R.id.tv_default);
            contentView=(RelativeLayout) view.findViewById(R.id.ll_content_view);
        }
    }
}
