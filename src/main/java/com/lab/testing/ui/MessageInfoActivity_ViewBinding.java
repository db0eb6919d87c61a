/*
 * Binds MessageInfoActivity's four annotated fields to views looked up by id under the activity's
 * decor view or a given root. Each lookup throws if the id is missing or has another type. This
 * screen has no click bindings. unbind nulls the fields, throws if called twice, and then unbinds
 * the base header binding.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.AutoWrapTextView;

/**
 * 描述：系统消息详情
 */
public class MessageInfoActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private MessageInfoActivity target;

    @UiThread
    public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        // Field order here does not matter, because no lookup depends on another.
        target.txt_titles = Utils.findRequiredViewAsType(source, R.id.txt_titles, "field 'txt_titles'", TextView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", AutoWrapTextView.class);
        target.lay_info = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'lay_info'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageInfoActivity target = this.target;
        // A second unbind finds target already null and fails instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_titles = null;
        target.txt_time = null;
        target.txt_content = null;
        target.lay_info = null;

        super.unbind();
    }
}
