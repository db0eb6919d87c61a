/*
 * Attaches a PersonalFragment to its layout by finding each required view inside a source view,
 * storing eleven of them in the fragment's fields and wiring fourteen clickable views to the
 * fragment's handler methods. The constructor does all lookups and listener wiring in one pass,
 * and the private View fields keep the clickable views so unbind can reach them later. Unbind
 * reverses that work once: it clears the fragment's view fields, then detaches every listener. The
 * target field is the shared state that marks whether the bindings are still live.
 */
package com.lab.testing.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lab.testing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment until unbind runs; a null value means the bindings were already
     * cleared, which unbind checks before doing anything.
     */
    private PersonalFragment target;

    /**
     * Each of these View fields keeps a clickable view so unbind can remove its listener,
     * including views that have no matching field on the fragment.
     */
    private View layInspectQView;

    private View layStaffView;

    private View rlUserCenterView;

    private View layPayerView;

    private View layImportersView;

    private View layEutestingView;

    private View layTestQView;

    private View myDustbinView;

    private View myVoucherView;

    private View laySetupView;

    private View layExporterView;

    private View btnLogoutView;

    private View layTestView;

    private View layTestingView;

    /**
     * Must run on the UI thread. Every lookup is required, so the layout under source has to
     * contain each id; the quoted description names the field or method in the error raised when
     * one is missing.
     */
    @UiThread
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        // Reused for each view that gets a click listener, so each view is looked up once and then
        // both cast and wired.
        View view;
        target.txtName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'txtName'", TextView.class);
        // Bound as an ImageView, so the layout must declare an ImageView under this id or the cast
        // fails.
        target.txt_co = Utils.findRequiredViewAsType(source, R.id.txt_co, "field 'txt_co'", ImageView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.head_red = Utils.findRequiredViewAsType(source, R.id.img_head_red, "field 'head_red'", ImageView.class);
        // This view backs both a field and a click method, so it is found once untyped and then
        // cast separately for the field.
        view = Utils.findRequiredView(source, R.id.lay_inspect_q, "field 'lay_inspect_q' and method 'inspectQ'");
        target.lay_inspect_q = Utils.castView(view, R.id.lay_inspect_q, "field 'lay_inspect_q'", LinearLayout.class);
        layInspectQView = view;
        // The debouncing listener filters rapid repeated clicks, so inspectQ is not fired several
        // times by one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inspectQ();
            }
        });
        // Kept as a plain View with no cast, so any view type under this id is accepted.
        target.line_jf = Utils.findRequiredView(source, R.id.line_jf, "field 'line_jf'");
        view = Utils.findRequiredView(source, R.id.lay_staff, "field 'lay_staff' and method 'staff'");
        target.lay_staff = Utils.castView(view, R.id.lay_staff, "field 'lay_staff'", LinearLayout.class);
        layStaffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.staff();
            }
        });
        target.staff_line = Utils.findRequiredView(source, R.id.staff_line, "field 'staff_line'");
        // The refresh layout is cast to SmartRefreshLayout; the fragment holds it through
        // mRefreshLayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.llMyVoucher = Utils.findRequiredViewAsType(source, R.id.ll_my_voucher, "field 'llMyVoucher'", LinearLayout.class);
        target.lineVoucher = Utils.findRequiredView(source, R.id.line_voucher, "field 'lineVoucher'");
        // From here on, views are bound only for their click methods; nothing is assigned on the
        // fragment, so the private field is the only reference kept.
        view = Utils.findRequiredView(source, R.id.rl_user_center, "method 'clickInfo'");
        rlUserCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_payer, "method 'payerClick'");
        layPayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_importers, "method 'importerClick'");
        layImportersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.importerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_eutesting, "method 'eutest'");
        layEutestingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.eutest();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_test_q, "method 'testQ'");
        layTestQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.testQ();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_dustbin, "method 'myDustbin'");
        myDustbinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myDustbin();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_voucher, "method 'myVoucher'");
        myVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myVoucher();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_setup, "method 'setUp'");
        laySetupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setUp();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_exporter, "method 'exporter'");
        layExporterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exporter();
            }
        });
        // Clicks on the logout button call onLogOutClick through the same debouncing wrapper as
        // the other handlers.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogOutClick'");
        btnLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogOutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_test, "method 'test'");
        layTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.test();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_testing, "method 'testing'");
        layTestingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.testing();
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version. A second call throws
     * IllegalStateException, because the first call leaves target null.
     */
    @CallSuper
    @Override
    public void unbind() {
        PersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so once unbind has started, any later call sees the
        // bindings as gone.
        this.target = null;

        // Nulling the fragment's view fields lets the views be released after unbinding; fragment
        // code that reads these fields afterwards gets null.
        target.txtName = null;
        target.txt_co = null;
        target.img_head = null;
        target.head_red = null;
        target.lay_inspect_q = null;
        target.line_jf = null;
        target.lay_staff = null;
        target.staff_line = null;
        target.mRefreshLayout = null;
        target.llMyVoucher = null;
        target.lineVoucher = null;

        // Each anonymous listener captures target, so removing it from the view drops the view's
        // path back to the fragment before the reference itself is cleared.
        layInspectQView.setOnClickListener(null);
        layInspectQView = null;
        layStaffView.setOnClickListener(null);
        layStaffView = null;
        rlUserCenterView.setOnClickListener(null);
        rlUserCenterView = null;
        layPayerView.setOnClickListener(null);
        layPayerView = null;
        layImportersView.setOnClickListener(null);
        layImportersView = null;
        layEutestingView.setOnClickListener(null);
        layEutestingView = null;
        layTestQView.setOnClickListener(null);
        layTestQView = null;
        myDustbinView.setOnClickListener(null);
        myDustbinView = null;
        myVoucherView.setOnClickListener(null);
        myVoucherView = null;
        laySetupView.setOnClickListener(null);
        laySetupView = null;
        layExporterView.setOnClickListener(null);
        layExporterView = null;
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
        layTestView.setOnClickListener(null);
        layTestView = null;
        layTestingView.setOnClickListener(null);
        layTestingView = null;
    }
}
