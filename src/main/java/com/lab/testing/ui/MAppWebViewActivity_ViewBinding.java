/*
 * Connects MAppWebViewActivity's web page views to its fields. The constructor finds each view by
 * id and casts it to the field's type, and only txt_revise also gets a click listener, which calls
 * revise. unbind nulls those fields, removes that listener and runs the parent's unbind, and a
 * second call throws.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;
import com.lab.testing.view.AnimationView;
import com.lab.testing.view.MarqueeTextView;

public class MAppWebViewActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {
    private MAppWebViewActivity target;
    private View txtReviseView;

    @UiThread
    public MAppWebViewActivity_ViewBinding(MAppWebViewActivity target) {
        // Uses the window decor view so the lookup covers the activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MAppWebViewActivity_ViewBinding(final MAppWebViewActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the error
        // names the field given in the description string.
        target.webView = Utils.findRequiredViewAsType(source, R.id.app_webview, "field 'webView'", WebView.class);
        target.errLayout = Utils.findRequiredViewAsType(source, R.id.layout_web_error, "field 'errLayout'", RelativeLayout.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.web_refresh, "field 'btnRefresh'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.my_progresss, "field 'progress'", ContentLoadingProgressBar.class);
        target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", AnimationView.class);
        target.mLayoutWebLoading = Utils.findRequiredViewAsType(source, R.id.layout_web_loading, "field 'mLayoutWebLoading'", LinearLayout.class);
        // txt_revise is looked up as a plain View first because the same view is stored in the
        // field and also given the revise click handler.
        view = Utils.findRequiredView(source, R.id.txt_revise, "field 'txt_revise' and method 'revise'");
        target.txt_revise = Utils.castView(view, R.id.txt_revise, "field 'txt_revise'", MarqueeTextView.class);
        this.txtReviseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.revise();
            }
        });

    }

    @Override
    public void unbind() {
        final MAppWebViewActivity target = this.target;
        // A null target means unbind has already run for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.webView = null;
            target.errLayout = null;
            target.btnRefresh = null;
            target.progress = null;
            target.loadingImg = null;
            target.mLayoutWebLoading = null;
            target.txt_revise = null;
            // txt_revise is the only view that received a listener from this binding, so it is the
            // only one detached here.
            this.txtReviseView.setOnClickListener(null);
            this.txtReviseView = null;
            super.unbind();
        }
    }
}
