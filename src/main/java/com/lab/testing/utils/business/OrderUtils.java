package com.lab.testing.utils.business;

import android.content.Context;

import com.lab.testing.R;

/**
 * Order texts shared by the lists that show orders.
 */
public class OrderUtils {

    /**
     * Builds the description line as OrderInfoAdapter does: the order kind in brackets, the
     * "description" label, then the description. Types "1" inspection, "2" test and
     * "3" certification; any other type gives the label and description without a kind.
     */
    public static String getOrderDesc(Context context, String orderDesc, String orderType) {
        String kind = "";
        if ("1".equals(orderType)) {
            kind = "[" + context.getString(R.string.inspect) + "]";
        } else if ("2".equals(orderType)) {
            kind = "[" + context.getString(R.string.test) + "]";
        } else if ("3".equals(orderType)) {
            kind = "[" + context.getString(R.string.certification) + "]";
        }
        return kind + context.getString(R.string.order_desc) + (orderDesc != null ? orderDesc : "");
    }
}
