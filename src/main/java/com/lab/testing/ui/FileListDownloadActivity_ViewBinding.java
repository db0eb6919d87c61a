/*
 * Binds the activity's three @BindView fields, the list, the empty-view layout and its text, by
 * looking up their ids in the activity's decor view or in a given root view. The views are
 * assigned once, at construction. unbind nulls those fields before the base binding clears its
 * own, and a second call throws.
 */
package com.lab.testing.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lab.testing.R;
import com.lab.testing.ui.base.JBaseHeaderActivity_ViewBinding;

public class FileListDownloadActivity_ViewBinding extends JBaseHeaderActivity_ViewBinding {

    private  FileListDownloadActivity target;

    @UiThread
    public FileListDownloadActivity_ViewBinding(FileListDownloadActivity target) {
        // With no root given, the activity window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileListDownloadActivity_ViewBinding(FileListDownloadActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclervieworder = Utils.findRequiredViewAsType(source, R.id.recyclervieworder, "field 'recyclervieworder'", RecyclerView.class);
        target.allDataErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view_layout, "field 'allDataErrorView'", RelativeLayout.class);
        target.emptyViewTv = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FileListDownloadActivity target = this.target;
        // The cleared target marks a finished unbind, so a second call fails instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclervieworder = null;
        target.allDataErrorView = null;
        target.emptyViewTv = null;

        super.unbind();
    }
}
