/*
 * Shows orders as swipeable rows, each a SlideLayout with a hidden menu. onBindViewHolder fills a
 * row from the OrderInfoBean.DataBean at its position and wires its taps. Tapping the row opens
 * OrderDetailActivity. Cancel, delete and recover are not done here: each is posted to the Handler
 * given to the constructor as a Message whose what is 1, 0 or 2 and whose obj is the row's bean.
 * One shared field tracks the row whose menu is open, so a tap on a row can close it. setDatas or
 * addData fill the list, and both redraw it with notifyDataSetChanged.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.OrderInfoBean;
import com.lab.testing.ui.OrderDetailActivity;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.view.SlideLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderDustbinAdapter extends RecyclerView.Adapter<OrderDustbinAdapter.MyViewHolder> {

    /**
     * Starts empty, but after setDatas this is the caller's own list object, so a later addData
     * appends into that same list.
     */
    private List<OrderInfoBean.DataBean> arrayList = new ArrayList<>();
    private Context mcontext;
    private Handler handler;
    private SlideLayout mSlideLayout;
    public OrderDustbinAdapter(Context context,Handler handler) {
        this.mcontext = context;
        this.handler = handler;
    }

    /**
     * Null is ignored and the current rows stay. Otherwise the held list is cleared and then
     * replaced by datas itself, not a copy. Passing the list already held skips the clear, so
     * setDatas(current) only refreshes the view.
     */
    public void setDatas(List<OrderInfoBean.DataBean> datas) {
        if (datas == null) {
            return;
        }
        if (this.arrayList != datas) {
            this.arrayList.clear();
        }
        this.arrayList=datas;
        notifyDataSetChanged();
    }
    /**
     * Appends each row of datas after the current ones and redraws the whole list; null is
     * ignored.
     */
    public void addData(List<OrderInfoBean.DataBean> datas) {
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            arrayList.add(datas.get(i));
        }
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets this same layout because viewType is not read. Passing false leaves
        // attaching the row to the RecyclerView.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.list_order_info_dustbin, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if(arrayList==null){
            return;
        }
        // Skip positions that are no longer in the list
        try {
            arrayList.get(position);
        }catch (Exception e){
            return;
        }

        // The label comes from orderType: "1" inspect, "2" test, "3" certification, each followed
        // by the order_desc text and the description. Other values set no text here, and a null
        // orderType throws here.
        if(arrayList.get(position).getOrderType().equals("1")){
            holder.txt_order_describe.setText("["+mcontext.getString(R.string.inspect)+"]"+mcontext.getString(R.string.order_desc)+arrayList.get(position).getOrderDesc());
        }else if(arrayList.get(position).getOrderType().equals("2")){
            holder.txt_order_describe.setText("["+mcontext.getString(R.string.test)+"]"+mcontext.getString(R.string.order_desc)+arrayList.get(position).getOrderDesc());
        }else if(arrayList.get(position).getOrderType().equals("3")){
            holder.txt_order_describe.setText("["+mcontext.getString(R.string.certification)+"]"+mcontext.getString(R.string.order_desc)+arrayList.get(position).getOrderDesc());
        }
        holder.txt_order_number.setText(arrayList.get(position).getOrderNo());
        // Status "0" hides the date row, and any other status shows the creation time. Example:
        // status "3" shows the date, and the next check hides cancel for it.
        if(arrayList.get(position).getFlowStatus().equals("0")){
            holder.lay_time.setVisibility(View.GONE);
        }else {
            holder.lay_time.setVisibility(View.VISIBLE);
            holder.txt_order_date.setText(arrayList.get(position).getCreateTime());
        }
        // The cancel button is offered only for status "0" or "1".
        if(arrayList.get(position).getFlowStatus().equals("0")||arrayList.get(position).getFlowStatus().equals("1")){
            holder.btn_cancle.setVisibility(View.VISIBLE);
        }else {
            holder.btn_cancle.setVisibility(View.GONE);
        }
        // The listeners capture the position passed to this bind, so each tap reads whatever row
        // sits at that index when it is tapped.
        holder.lay_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, OrderDetailActivity.class);
                intent.putExtra("orderId", arrayList.get(position).getOrderId());
                intent.putExtra("orderType", arrayList.get(position).getOrderType());
                // This extra tells the detail screen it was opened from this list;
                // OrderInfoAdapter starts the same screen without it.
                intent.putExtra(OrderDetailActivity.ORDER_DETAIL_ENTER_KEY, true);
                mcontext.startActivity(intent);
            }
        });
        // The status is checked again at tap time. Status "0" or "1" posts what 1 with the
        // position in arg1 and the bean in obj, and any other status shows the order_cancle toast
        // instead.
        holder.btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrayList.get(position).getFlowStatus().equals("0")||arrayList.get(position).getFlowStatus().equals("1")){
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = position;
                    msg.obj = arrayList.get(position);
                    handler.sendMessage(msg);
                }else {
                    JToastUtils.show(mcontext.getString(R.string.order_cancle));
                }

            }
        });
        // Deletion is allowed for status "0", "4" or "5" and posts what 0. Example: status "2"
        // shows the order_delete toast and sends nothing.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(arrayList.get(position).getFlowStatus().equals("4")||arrayList.get(position).getFlowStatus().equals("5")||arrayList.get(position).getFlowStatus().equals("0")){
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = position;
                    msg.obj = arrayList.get(position);
                    handler.sendMessage(msg);
                }else {
                    JToastUtils.show(mcontext.getString(R.string.order_delete));
                }

            }
        });
        // Recover has no status check: both this button and the menu's tv_recover post what 2 with
        // the position and the bean.
        holder.btn_recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = position;
                msg.obj = arrayList.get(position);
                handler.sendMessage(msg);
            }
        });
        holder.tv_recover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("janedoe","recover");
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = position;
                msg.obj = arrayList.get(position);
                handler.sendMessage(msg);
            }
        });
        // The menu's delete posts what 0 with the bean, but unlike btn_delete it sets no arg1 and
        // checks no status.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = arrayList.get(position);
                handler.sendMessage(msg);
            }
        });
        // mSlideLayout is one field shared by all rows. Binding does not change it. Opening a menu
        // points it at that row, closing clears it, and tapping any row closes the menu it points
        // to.
        ((SlideLayout) holder.itemView).setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
            @Override
            public void onMenuOpen(SlideLayout slideLayout) {
                mSlideLayout = slideLayout;
            }
            @Override
            public void onMenuClose(SlideLayout slideLayout) {
                if (mSlideLayout != null) {
                    mSlideLayout = null;
                }
            }
            @Override
            public void onClick(SlideLayout slideLayout) {
                // A tap on any row closes whichever menu is open, which may belong to a different
                // row.
                if (mSlideLayout != null) {
                    mSlideLayout.closeMenu();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // flowStatus must parse as a decimal int or this throws NumberFormatException; for example
        // "4" gives type 4. The types only separate recycling pools, since every type inflates the
        // same layout.
        return Integer.parseInt(arrayList.get(position).getFlowStatus());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up each row's views once, so binding only sets text, visibility and listeners. The
     * field delete is bound to the view with id tv_delete.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_order_describe,txt_order_number,txt_order_date,txt_price,txt_satusdesc,btn_cancle,btn_delete,btn_recover,delete,tv_recover;
        private LinearLayout lay_order,lay_time;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_order_describe=(TextView)itemView.findViewById(R.id.txt_order_describe);
            txt_order_number=(TextView)itemView.findViewById(R.id.txt_order_number);
            txt_order_date=(TextView)itemView.findViewById(R.id.txt_order_date);
            btn_delete=(TextView) itemView.findViewById(R.id.btn_delete);
            btn_cancle=(TextView)itemView.findViewById(R.id.btn_cancle);
            lay_order=(LinearLayout) itemView.findViewById(R.id.lay_order);
            lay_time=(LinearLayout) itemView.findViewById(R.id.lay_time);
            txt_price=(TextView) itemView.findViewById(R.id.txt_price);
            txt_satusdesc=(TextView) itemView.findViewById(R.id.txt_satusdesc);
            btn_recover=(TextView) itemView.findViewById(R.id.btn_recover);
            delete=(TextView) itemView.findViewById(R.id.tv_delete);
            tv_recover=(TextView) itemView.findViewById(R.id.tv_recover);
        }
    }
}
