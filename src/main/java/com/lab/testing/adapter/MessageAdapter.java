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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lab.testing.R;
import com.lab.testing.module.bean.SystemMessagesBean;
import com.lab.testing.ui.MessageInfoActivity;
import com.lab.testing.view.SlideLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists system messages. A delete tap sends a Handler message with what = 1 and the message id as
 * obj. A tap on the row content opens MessageInfoActivity.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private Context mcontext;
    private Handler handler;
    private List<SystemMessagesBean.DataBean> arrayList = new ArrayList<>();

    private SlideLayout mSlideLayout;

    public MessageAdapter(Context mcontext, Handler handler) {
        this.mcontext = mcontext;
        this.handler = handler;
    }

    /**
     * Empties the list held so far, then keeps the caller's list itself. Later addData calls
     * therefore append into the caller's list.
     */
    public void setDatas(List<SystemMessagesBean.DataBean> mList) {
        arrayList.clear();
        arrayList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends the items in order, keeping duplicates, then redraws every row. A null list throws.
     */
    public void addData(List<SystemMessagesBean.DataBean> mList) {
        for (int i = 0; i < mList.size(); i++) {
            arrayList.add(mList.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLiat = LayoutInflater.from(mcontext)
                .inflate(R.layout.list_message_view, parent, false);

        return new MyViewHolder(itemLiat);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each listener below reads the list at the position captured here, not at the holder's
        // current position.
        final SystemMessagesBean.DataBean dataBean = arrayList.get(position);
        holder.txt_title.setText(mcontext.getResources().getString(R.string.system_messages));
        holder.txt_time.setText(arrayList.get(position).getCreateTime());
        holder.txt_desc.setText(arrayList.get(position).getContent());
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // what = 1 marks a delete request. The matching row id travels in obj.
                Message message = new Message();
                message.what = 1;
                message.obj = arrayList.get(position).getId();
                handler.sendMessage(message);
            }
        });
        // "1" gives read styling and hides the unread dot, and "0" gives unread styling and shows
        // the dot. Any other value keeps whatever a recycled holder last showed. getIsHandle must
        // not be null, because trim() is called on it.
        if (dataBean.getIsHandle().trim().equals("1")) {
            holder.image.setImageResource(R.mipmap.icon_system_message_had_read);
            holder.txt_enter_detail.setTextColor(mcontext.getResources().getColor(R.color.color_gray));
            holder.txt_point_read.setVisibility(View.GONE);
        } else if (dataBean.getIsHandle().trim().equals("0")) {
            holder.image.setImageResource(R.mipmap.icon_system_message_un_read);
            holder.txt_enter_detail.setTextColor(mcontext.getResources().getColor(R.color.textColor_alert_button_others));
            holder.txt_point_read.setVisibility(View.VISIBLE);
        }


        holder.lsitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, MessageInfoActivity.class);
                // The detail screen receives the message id under the key "id".
                intent.putExtra("id", arrayList.get(position).getId());
                mcontext.startActivity(intent);
            }
        });

        // The cast requires the root of list_message_view to be a SlideLayout. The field is shared
        // by all rows and records the one row whose menu is currently open.
        ((SlideLayout) holder.itemView).setOnSlideChangeListener(new SlideLayout.onSlideChangeListener() {
            @Override public void onMenuOpen(SlideLayout mainLayout) {
                //当侧滑菜单打开时,记录当前菜单
                mSlideLayout = mainLayout;
            }

            @Override public void onMenuClose(SlideLayout mainLayout) {
                //当侧滑菜单关闭时,清除记录
                if (mSlideLayout != null) {
                    mSlideLayout = null;
                }
            }

            // A tap on any row closes the menu recorded as open, so at most one menu is left open.
            @Override public void onClick(SlideLayout slideLayout) {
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
        private RelativeLayout lsitView;
        private ImageView image;
        private TextView txt_title, txt_time, txt_desc, txt_point_read, txt_enter_detail, tv_delete;

        public MyViewHolder(View view) {
            super(view);
            lsitView = (RelativeLayout) view.findViewById(R.id.ll_content_view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_time = (TextView) view.findViewById(R.id.txt_time);
            txt_desc = (TextView) view.findViewById(R.id.txt_desc);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            image = (ImageView) view.findViewById(R.id.image);
            txt_enter_detail = (TextView) view.findViewById(R.id.txt_enter_detail);
            txt_point_read = (TextView) view.findViewById(R.id.point_red);
        }
    }
}
