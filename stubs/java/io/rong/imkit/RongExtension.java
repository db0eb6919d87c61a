package io.rong.imkit;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for RongCloud IMKit's RongExtension: the IM kit is not available here. The input bar
 * below a chat; the app only names it as a parameter type (message.IContactCardSelectListProvider).
 */
public class RongExtension extends LinearLayout {

    public RongExtension(Context context) {
        super(context);
    }
}
