/*
 * Lists pending tasks in two row styles and sends a tap to the screen that handles that task. The
 * view type is the task's taskType string parsed as an integer: 13 gets the monthly-statement
 * layout and holder, and every other value gets the general layout. onCreateViewHolder and
 * onBindViewHolder both rely on this same value, so a row's holder class matches the cast made
 * when binding. Tapping a general row picks the target screen from taskType and passes the task's
 * otherId under a type-specific extra key, while monthly rows offer payment and bill detail
 * instead.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.HandleTaskInfoBean;
import com.lab.testing.ui.InspectActivity;
import com.lab.testing.ui.MonthlyBillActivity;
import com.lab.testing.ui.OrderDetailActivity;
import com.lab.testing.ui.PaymentModeActivity;
import com.lab.testing.ui.QuotaionTestActivity;
import com.lab.testing.ui.QuotationCocActivity;
import com.lab.testing.ui.QuotationInspectActivity;
import com.lab.testing.ui.RequestCertificationActivity;
import com.lab.testing.ui.TestingActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskInfoAdapter extends RecyclerView.Adapter {

    private Context mcontext;
    private List<HandleTaskInfoBean.DataBean> arrayList=new ArrayList<>();

    public TaskInfoAdapter(Context context){
        mcontext=context;
    }

    /**
     * Empties the old list object before adopting the given one, so afterwards the adapter shares
     * the caller's list and, through addData, extends it.
     */
    public void setDatas(List<HandleTaskInfoBean.DataBean> datas) {
        this.arrayList.clear();
        this.arrayList =datas;
        this.notifyDataSetChanged();
    }

    /**
     * Appends the items one by one, then redraws every row rather than just the new range.
     */
    public void addData(List<HandleTaskInfoBean.DataBean> list) {
        for(int i=0;i<list.size();i++){
            this.arrayList.add(list.get(i));
        }
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 13 comes from getItemViewType, so a task whose taskType is "13" gets the monthly
        // layout; any other number, including unknown ones, falls to the general layout.
        if (viewType == 13) {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_monthly_taskinfo, parent, false);
            holder=new MonthlyHolder(view);
        } else {
            View view = LayoutInflater.from(mcontext).inflate(R.layout.list_task_info, parent, false);
            holder=new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == 13) {
            MonthlyHolder myViewHolder= (MonthlyHolder) holder;
            myViewHolder.txt_desc.setText(arrayList.get(position).getTaskDesc());
            // INVISIBLE rather than GONE keeps the fee text's space in the row layout.
            myViewHolder.txt_toalfee.setVisibility(View.INVISIBLE);
            myViewHolder.txt_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Paying for a monthly task opens the payment screen in monthly mode; otherId
                    // is sent as monthlyStatementId, the same key the bill screen below receives.
                    Intent intent=new Intent(mcontext, PaymentModeActivity.class);
                    intent.putExtra("PayTypeKey",PaymentModeActivity.PayType.MONTHLY_PAY);
                    intent.putExtra("taskId",arrayList.get(position).getTaskId());
                    intent.putExtra("monthlyStatementId",arrayList.get(position).getOtherId());
                    mcontext.startActivity(intent);
                }
            });
            myViewHolder.lay_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap elsewhere on the monthly row opens the bill detail with the same task
                    // and statement ids.
                    Intent intent=new Intent(mcontext, MonthlyBillActivity.class);
                    intent.putExtra("taskId",arrayList.get(position).getTaskId());
                    intent.putExtra("monthlyStatementId",arrayList.get(position).getOtherId());
                    mcontext.startActivity(intent);
                }
            });
        } else {
            MyViewHolder myViewHolder= (MyViewHolder) holder;
            // Each text is a localized label followed by the task value, e.g. the order-number
            // label plus getOrderNo().
            myViewHolder.txt_desc.setText(mcontext.getString(R.string.order_type)+arrayList.get(position).getTaskTypeValue());
            myViewHolder.txt_title.setText(mcontext.getString(R.string.order_desc)+arrayList.get(position).getTaskDesc());
            myViewHolder.txt_id.setText(mcontext.getString(R.string.order_number)+arrayList.get(position).getOrderNo());
            myViewHolder.txt_time.setText(mcontext.getString(R.string.creation_time)+arrayList.get(position).getCreateTimeStr());
            myViewHolder.lay_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch on taskType: "1" opens the inspection form with an empty operate
                    // status and the order id, "2" the inspection quotation, "4" the testing form,
                    // "5" the test quotation, "7" the certificate request and "8" the certificate
                    // quotation, and each receives otherId as its form or quotation id. Any other
                    // type, such as "3" or "6", opens the order detail with orderId and orderType.
                    if (arrayList.get(position).getTaskType().equals("1")){
                        Intent intent=new Intent(mcontext,InspectActivity.class);
                        intent.putExtra("inspectOperateStatus","");
                        intent.putExtra("inspectFormId",arrayList.get(position).getOtherId());
                        intent.putExtra("orderId",arrayList.get(position).getOrderId());
                        mcontext.startActivity(intent);
                    } else if (arrayList.get(position).getTaskType().equals("2")){
                        Intent intent=new Intent(mcontext,QuotationInspectActivity.class);
                        intent.putExtra("inspectQuotationId",arrayList.get(position).getOtherId());
                        mcontext.startActivity(intent);
                    } else if (arrayList.get(position).getTaskType().equals("4")){
                        Intent intent=new Intent(mcontext,TestingActivity.class);
                        intent.putExtra("testFormId",arrayList.get(position).getOtherId());
                        mcontext.startActivity(intent);
                    } else if (arrayList.get(position).getTaskType().equals("5")){
                        Intent intent=new Intent(mcontext,QuotaionTestActivity.class);
                        intent.putExtra("testQuotationId",arrayList.get(position).getOtherId());
                        mcontext.startActivity(intent);
                    } else if (arrayList.get(position).getTaskType().equals("7")){
                        Intent intent=new Intent(mcontext,RequestCertificationActivity.class);
                        intent.putExtra("certificateFormId",arrayList.get(position).getOtherId());
                        mcontext.startActivity(intent);
                    } else if (arrayList.get(position).getTaskType().equals("8")){
                        Intent intent=new Intent(mcontext,QuotationCocActivity.class);
                        intent.putExtra("certificateQuotationId",arrayList.get(position).getOtherId());
                        mcontext.startActivity(intent);
                    } else {
                       Intent intent=new Intent(mcontext,OrderDetailActivity.class);
                       intent.putExtra("orderId",arrayList.get(position).getOrderId());
                        intent.putExtra("orderType",arrayList.get(position).getOrderType());
                       mcontext.startActivity(intent);
                   }
                }
            });
            // Set on every bind because the holder may have shown another task's status before.
            myViewHolder.txt_flowstatus.setText(arrayList.get(position).getFormStatusDesc());
        }
    }

    /**
     * taskType must be a decimal integer string; "4" yields 4, while a non-numeric value such as
     * "A" makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(arrayList.get(position).getTaskType());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holder for the type-13 monthly row: a description, a fee text that is hidden when bound, a
     * payment button and the tappable row container.
     */
    public class MonthlyHolder extends RecyclerView.ViewHolder {

        private TextView txt_desc,txt_toalfee,txt_payment;
        private LinearLayout lay_task;

        public MonthlyHolder(View view) {
            super(view);
            txt_toalfee=(TextView)view.findViewById(R.id.txt_toalfee);
            txt_desc=(TextView)view.findViewById(R.id.txt_desc);
            txt_payment=(TextView)view.findViewById(R.id.txt_payment);
            lay_task=(LinearLayout)view.findViewById(R.id.lay_task);
        }
    }

    /**
     * Holder for every row whose type is not 13, with title, type, order number, creation time and
     * status texts plus the tappable container.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_title,txt_desc,txt_id,txt_time;
        private LinearLayout lay_task;
        private TextView txt_flowstatus;

        public MyViewHolder(View view) {
            super(view);
            txt_title=(TextView)view.findViewById(R.id.txt_title);
            txt_desc=(TextView)view.findViewById(R.id.txt_desc);
            txt_id=(TextView)view.findViewById(R.id.txt_id);
            txt_time=(TextView)view.findViewById(R.id.txt_time);
            lay_task=(LinearLayout)view.findViewById(R.id.lay_task);
            txt_flowstatus=(TextView)view.findViewById(R.id.txt_flowstatus);
        }
    }
}
