/*
 * Shows labels as single-choice check boxes, with a text field that only the last row shows and
 * that is editable only while that row is chosen. Choices and typed text are written into the
 * InspectionLabelBean list from the constructor and reported to the Handler: what 1 carries the
 * whole list after a choice, what 0 carries the typed text. Each holder keeps its own TextWatcher
 * so a rebind can detach the old one before loading text.
 */
package com.lab.testing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.InspectionLabelBean;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyViewHolder>{

    private Context mcontext;
    private List<InspectionLabelBean> arrayList;
    private int types;
    private Handler handler ;

    public ContactAdapter(Context context,List<InspectionLabelBean> datas, Handler handler){
        this.arrayList = datas;
        this.mcontext = context;
        this.handler = handler;
    };

    public static final int NOTIFY_ET = 10087;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_guide_view, null));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        myViewHolder.txt_label.setText(arrayList.get(position).getLbael());
        // The old watcher is detached before the setText below, so loading a saved value into a
        // recycled row does not write it back or send a message, and a watcher bound to an earlier
        // position never fires for this row.
        if(myViewHolder.watcher!=null){
            myViewHolder.edit_opinion.removeTextChangedListener(myViewHolder.watcher);
        }

       if(arrayList.get(position).isFlag()){
           myViewHolder.cb_check.setChecked(true);
       }

        // Only the last row shows the text field; e.g. with 4 labels, position 3 shows it and
        // positions 0 to 2 hide it.
        if(position==arrayList.size()-1){
            myViewHolder.edit_opinion.setVisibility(View.VISIBLE);
        }else {
            myViewHolder.edit_opinion.setVisibility(View.GONE);
        }

        if(arrayList.get(position).isFlag()){
            myViewHolder.cb_check.setChecked(true);
        }else {
            myViewHolder.cb_check.setChecked(false);
        }

        // The field is editable and refilled from the bean only when the last row is chosen;
        // otherwise it is disabled and keeps whatever text it had.
        if(position==arrayList.size()-1&&arrayList.get(position).isFlag()){
            myViewHolder.edit_opinion.setEnabled(true);
            myViewHolder.edit_opinion.setText(arrayList.get(position).getValue());
        }else {
            myViewHolder.edit_opinion.setEnabled(false);
        }




        myViewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is neither stored nor reported, so clearing the field leaves the
                // previous value in the last bean.
                if(null!=s&&!s.equals("")){
                    // Typed text always goes to the last bean, since only the last row shows the
                    // field.
                    arrayList.get(arrayList.size()-1).setValue(s.toString());
                    Message message=new Message();
                    message.what=0;
                    message.obj=s.toString();
                    message.arg1=position;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        myViewHolder.edit_opinion.addTextChangedListener(myViewHolder.watcher);



        myViewHolder.cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myViewHolder.cb_check.isChecked()){
                    // Checking a row clears the flag on every other bean; e.g. with three labels,
                    // tapping position 1 leaves flags false, true, false. Only the data changes
                    // here; other rows' boxes are updated when they are next bound.
                    arrayList.get(position).setFlag(true);
                    myViewHolder.cb_check.setChecked(true);
                    List<InspectionLabelBean> labelBeans = arrayList;
                    for (int i=0;i<labelBeans.size();i++){
                        if(i==position&&labelBeans.get(i).isFlag()){
                        }else {
                            labelBeans.get(i).setFlag(false);
                        }
                    }
                    Message message = new Message();
                    message.what =1;
                    message.obj = labelBeans;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }else {
                    // Unchecking clears just this bean's flag and sends no message.
                    myViewHolder.cb_check.setChecked(false);
                    arrayList.get(position).setFlag(false);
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

        private TextView txt_label;
        private CheckBox cb_check;
        private EditText edit_opinion;
        private TextWatcher watcher;

        public MyViewHolder(View view) {
            super(view);
            txt_label = (TextView)view.findViewById(R.id.txt_label);
            cb_check = (CheckBox)view.findViewById(R.id.cb_checkchinese);
            edit_opinion = (EditText)view.findViewById(R.id.edit_opinion);

        }
    }
}
