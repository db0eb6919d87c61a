/*
 * Draws chat items whose content is an OrderInfo, which the ProviderTag annotation shows centred
 * horizontally and without a portrait. newView inflates the order layout and stores a ViewHolder
 * holding its two text views as the view's tag. bindView later reads that tag back and fills in
 * the order number and description, so it only works on views made by newView.
 */
package com.lab.testing.IM;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lab.testing.IM.model.OrderInfo;
import com.lab.testing.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 订单信息
 */

@ProviderTag(
        messageContent = OrderInfo.class,
        showPortrait = false,
        centerInHorizontal = true)
public class OrderPrivateConversationProvider extends IContainerItemProvider.MessageProvider<OrderInfo> {

    /**
     * newView fills only the two order text fields; atMe and notificationBlockImage are left null.
     */
    class ViewHolder {

        TextView atMe;

        ImageView notificationBlockImage;

        TextView txt_ordernumber;

        TextView txt_orderdesc;
    }

    @Override
    public void bindView(View v, int position, OrderInfo content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();
        // A null content clears both texts so that a reused view does not keep the previous
        // order's number and description.
        if (content == null)
        {
            holder.txt_ordernumber.setText(null);
            holder.txt_orderdesc.setText(null);
        } else {

            holder.txt_ordernumber.setText(content.getOrderNum());

            holder.txt_orderdesc.setText(content.getOrderDesc());

        }
    }

    @Override
    public Spannable getContentSummary(OrderInfo data) {

        return null;
    }

    @Override
    public void onItemClick(View view, int position, OrderInfo content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_im_info, null);

        ViewHolder holder = new ViewHolder();

        holder.txt_ordernumber = view.findViewById(R.id.txt_ordernumber);

        holder.txt_orderdesc = view.findViewById(R.id.txt_orderdesc);

        // The holder is kept as the tag so bindView can cast it back instead of looking up the
        // text views again on each bind.
        view.setTag(holder);

        return view;
    }
}
