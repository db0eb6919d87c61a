/*
 * Shows a list of orders and picks the row layout from the order's flow status. Status 3 uses the
 * obligation layout, which shows the total fee and hides the status text; every other status uses
 * the plain order layout. Each bind fills the description, number, date and status text, plus a
 * pay-type badge whose image depends on the language read once at construction. Tapping a row
 * opens OrderDetailActivity. Cancel and delete are not done here: they are posted to the
 * constructor's Handler as Messages with what 1 or 0, the position in arg1 and the bean in obj.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.OrderInfoBean;
import com.lab.testing.ui.OrderDetailActivity;
import com.lab.testing.utils.JDBUtils;
import com.lab.testing.utils.JToastUtils;
import com.lab.testing.view.AutoWrapTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoAdapter extends RecyclerView.Adapter<OrderInfoAdapter.MyViewHolder> {

    /**
     * The adapter owns this list. setDatas and addData copy rows into it, so later changes to the
     * caller's list are not seen here.
     */
    private List<OrderInfoBean.DataBean> arrayList = new ArrayList<>();
    private Context mcontext;
    private Handler handler;
    /**
     * Read from JDBUtils only in the constructor, so an existing adapter keeps the language it
     * started with.
     */
    private String languageType;

    public OrderInfoAdapter(Context context,Handler handler) {
        this.mcontext = context;
        this.handler = handler;
        languageType = JDBUtils.get(JDBUtils.getlanguageType(), String.class);
    }

    /**
     * datas must not be null. Its rows are copied into the list held by the adapter, and a null
     * list would throw.
     */
    public void setDatas(List<OrderInfoBean.DataBean> datas) {
        this.arrayList.clear();
        this.arrayList.addAll(datas);
        notifyDataSetChanged();
    }
    /**
     * datas must not be null, because its size is read at once. Rows are appended after the
     * current ones and the whole list is redrawn.
     */
    public void addData(List<OrderInfoBean.DataBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            arrayList.add(datas.get(i));
        }
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the parsed flowStatus from getItemViewType, so status "3" rows get
        // list_obligation_order and every other status gets list_order_info.
        if(viewType==3){
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_obligation_order, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }else{
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_order_info, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only status-3 rows show the total fee and hide the status text. The status text is still
        // set further down.
        if(getItemViewType(position)==3){
            holder.txt_price.setText(arrayList.get(position).getTotalFee());
            holder.txt_order_status.setVisibility(View.GONE);
        }
        // payType "1", null or empty hides the badge. "2" shows the deposit icon and "3" the
        // monthly icon, each in its _en form unless the language is null, empty or "CN". Example:
        // payType "3" with language "EN" shows icon_monthly_type_en.
        if(arrayList.get(position).getPayType()!=null&&!arrayList.get(position).getPayType().equals("")){
            if(arrayList.get(position).getPayType().equals("1")){
                holder.image_type.setVisibility(View.GONE);
            }else if(arrayList.get(position).getPayType().equals("2")){
                holder.image_type.setVisibility(View.VISIBLE);
                if(languageType == null || languageType.equals("") || languageType.equals("CN")) {
                    holder.image_type.setImageResource(R.mipmap.icon_deposit_type);
                }else {
                    holder.image_type.setImageResource(R.mipmap.icon_deposit_type_en);
                }
            }else if(arrayList.get(position).getPayType().equals("3")){
                holder.image_type.setVisibility(View.VISIBLE);
                if(languageType == null || languageType.equals("") || languageType.equals("CN")) {
                    holder.image_type.setImageResource(R.mipmap.icon_monthly_type);
                }else {
                    holder.image_type.setImageResource(R.mipmap.icon_monthly_type_en);
                }
            }
        }else {
            holder.image_type.setVisibility(View.GONE);
        }
        // orderType "1", "2" or "3" picks the inspect, test or certification label; other values
        // set no text here.
        if(arrayList.get(position).getOrderType().equals("1")){
            holder.txt_order_describe.setText("");
            holder.txt_order_describe.setText("["+mcontext.getString(R.string.inspect)+"]"+mcontext.getString(R.string.order_desc)+arrayList.get(position).getOrderDesc());
        }else if(arrayList.get(position).getOrderType().equals("2")){
            holder.txt_order_describe.setText("");
            holder.txt_order_describe.setText("["+mcontext.getString(R.string.test)+"]"+mcontext.getString(R.string.order_desc)+arrayList.get(position).getOrderDesc());
        }else if(arrayList.get(position).getOrderType().equals("3")){
            holder.txt_order_describe.setText("");
            holder.txt_order_describe.setText("["+mcontext.getString(R.string.certification)+"]"+mcontext.getString(R.string.order_desc)+arrayList.get(position).getOrderDesc());
        }
        holder.txt_order_number.setText(arrayList.get(position).getOrderNo());
        // The date row is shown for every status here, whereas OrderDustbinAdapter hides it for
        // status "0".
        holder.lay_time.setVisibility(View.VISIBLE);
        holder.txt_order_date.setText(arrayList.get(position).getCreateTime());
        holder.txt_order_status.setText(arrayList.get(position).getFlowStatusValue());
        // Cancel is shown only for status "0" or "1", and its tap handler checks the same two
        // codes again.
        if(arrayList.get(position).getFlowStatus().equals("0")||arrayList.get(position).getFlowStatus().equals("1")){
            holder.btn_cancle.setVisibility(View.VISIBLE);
        }else {
            holder.btn_cancle.setVisibility(View.GONE);
        }
        // The listeners read the row at the position captured by this bind. The detail screen
        // receives only orderId and orderType.
        holder.lay_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, OrderDetailActivity.class);
                intent.putExtra("orderId", arrayList.get(position).getOrderId());
                intent.putExtra("orderType", arrayList.get(position).getOrderType());
                mcontext.startActivity(intent);
            }
        });
        holder.btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "0" or "1" posts what 1; any other status shows the order_cancle toast.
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
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is allowed for status "0", "4" or "5" and posts what 0. Example: status
                // "1" offers cancel, but tapping delete on it shows the order_delete toast.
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

    }

    @Override
    public int getItemViewType(int position) {
        // flowStatus must be a decimal integer string, or parsing throws. Its value picks the
        // layout in onCreateViewHolder.
        return Integer.parseInt(arrayList.get(position).getFlowStatus());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * One holder class serves both layouts, so a view id absent from a layout leaves its field
     * null. The description view must be an AutoWrapTextView or the cast throws.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AutoWrapTextView txt_order_describe;
        private TextView txt_order_number,txt_order_date,txt_price,txt_satusdesc,txt_order_status,btn_cancle,btn_delete;
        private LinearLayout lay_order,lay_time;
        private ImageView image_type;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_order_describe=(AutoWrapTextView)itemView.findViewById(R.id.txt_order_describe);
            txt_order_number=(TextView)itemView.findViewById(R.id.txt_order_number);
            txt_order_date=(TextView)itemView.findViewById(R.id.txt_order_date);
            txt_order_status=(TextView)itemView.findViewById(R.id.txt_order_status);
            btn_delete=(TextView) itemView.findViewById(R.id.btn_delete);
            btn_cancle=(TextView)itemView.findViewById(R.id.btn_cancle);
            lay_order=(LinearLayout) itemView.findViewById(R.id.lay_order);
            lay_time=(LinearLayout) itemView.findViewById(R.id.lay_time);
            txt_price=(TextView) itemView.findViewById(R.id.txt_price);
            txt_satusdesc=(TextView) itemView.findViewById(R.id.txt_satusdesc);
            image_type=(ImageView) itemView.findViewById(R.id.image_type);
        }
    }
}
