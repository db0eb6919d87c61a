/*
 * Builds and shows the app's pop-up dialogs. Each method inflates its own layout into an
 * AlertDialog or BottomSheetDialog, wires its buttons, shows it and then sizes its window. Results
 * leave through five listener fields on the one shared instance returned by getInstance(). The
 * chained setters only store a listener, and the button handlers read the field when tapped, so
 * the matching setter must have run before the user taps. Every handler that reports dismisses
 * first, except those in the inspection-requirement and country dialogs, which report and then
 * dismiss. The label picker changes the caller's bean list in place through addViews, and the QR
 * dialog hands off to the share sheet.
 */
package com.lab.testing.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.module.bean.InspectionLabelBean;
import com.lab.testing.utils.JToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class RadioDialog {
    /**
     * Created lazily by getInstance() and never cleared. Listeners stored on it therefore outlive
     * the screen that set them, and a dialog shown later reports to whichever listener was stored
     * last for that field.
     */
    private static RadioDialog radioDialog;
    /**
     * Receives text results: the edited text from the edit dialogs, the chosen label from
     * showtDialog, an empty string from the notification dialog's confirm button, and "0" or "1"
     * from the payment sheet.
     */
    private OnFinishListener callback;                 // 对回调的引用
    /**
     * Fired by the confirm buttons of the error, closer, confirm and message dialogs.
     * showMustDialog never reads it.
     */
    private OnConfimListener confim;                   // 对回调的引用
    /**
     * Only showRequireDialog reads it, passing the checked option labels and the free text.
     */
    private OnEditListener edit;                       // 对回调的引用
    /**
     * Shared by showCountryDialog and showexportyDialog, so the last setter call decides which
     * caller receives either dialog's result.
     */
    private OnEditCountryListener editCountryListener; // 对回调的引用
    /**
     * Fired by the cancel buttons of the notification and closer dialogs. The plain close actions
     * elsewhere only dismiss.
     */
    private OnCancleListener cancleListener;           // 对回调的引用

    public interface OnFinishListener {
        /**
         * param carries the dialog-specific text result. The callback field lists which value each
         * dialog passes.
         */
        void onFinish(String param);
    }

    public interface OnConfimListener {
        void onConfim();
    }

    public interface OnCancleListener {
        void oncancle();
    }

    public interface OnEditListener {
        /**
         * cheks holds the visible texts of the checked option labels, in the fixed order ISO, GB,
         * other. edit is the free text, or empty when the other option is unchecked.
         */
        void OnEdit(List<String> cheks, String edit);
    }

    public interface OnEditCountryListener {
        /**
         * cheks is the label text of the checked radio button. edit is the free text typed for the
         * other option, and is empty for every other choice.
         */
        void OnEditCounry(String cheks, String edit);
    }

    /**
     * The constructor is public, so an instance built directly holds its own listener fields,
     * separate from the shared one.
     */
    public RadioDialog() {

    }


    /**
     * The first call creates the instance and every later call returns that same object. Listeners
     * set through one caller's chain are visible to every other caller.
     */
    public static RadioDialog getInstance() {
        if (radioDialog == null) {
            radioDialog = new RadioDialog();
        }
        return radioDialog;
    }

    /**
     * Each setter stores the reference and returns this, so calls chain, e.g.
     * getInstance().setOnFinishListener(l).showEditDialog(ctx, text). Handlers read the field at
     * click time, so replacing a listener after show() but before the tap redirects the result.
     */
    public RadioDialog setOnFinishListener(OnFinishListener onFinishListener) {
        callback = onFinishListener;
        return this;
    }

    public RadioDialog setOnConfimListener(OnConfimListener onConfimListener) {
        confim = onConfimListener;
        return this;
    }

    public RadioDialog setOnCancleListener(OnCancleListener onCancleListener) {
        cancleListener = onCancleListener;
        return this;
    }

    public RadioDialog setOnEditListener(OnEditListener onEditListener) {
        edit = onEditListener;
        return this;
    }

    public RadioDialog setOnEditCountryListener(OnEditCountryListener onEditCountryListener) {
        editCountryListener = onEditCountryListener;
        return this;
    }

    /**
     * 注册错误提示
     *
     * @param context
     * @param content
     */
    public void showErrorDialog(Context context, String content) {
        // Inflated with a null parent; setView on the builder supplies the dialog's container for
        // this view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reginer_view, null);
        // create() builds the dialog without showing it. The reference is final so the click
        // handlers below can dismiss this exact dialog.
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_message = (TextView) ButterKnife.findById(view, R.id.txt_message);
        Button bt_canel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog and reports nothing.
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does so after this one is closed. confim is read here, at tap
                // time, and must be set by then.
                confim.onConfim();
            }
        });
        txt_message.setText(content);
        relationDialog.show();
        // The window attributes are read, changed and written back after show(), so the dp270
        // width and dp200 height resources apply to the window as displayed.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp200);
        window.setAttributes(lp);
    }

    /**
     * 显示可以编辑的dialog
     *
     * @param context
     * @param content
     */
    public void showEditDialog(Context context, String content) {
        // Single-field editor: content prefills the field, and a confirm tap returns whatever text
        // the field holds at that moment.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_desc, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        final EditText edit_desc = (EditText) ButterKnife.findById(view, R.id.edit_desc);
        Button bt_canel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                // getText() is read when the button is tapped, so the callback receives the user's
                // edits rather than the original content.
                callback.onFinish(edit_desc.getText().toString());
            }
        });
        edit_desc.setText(content);
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp200);
        window.setAttributes(lp);
    }

    /**
     * 显示可以编辑的dialog
     *
     * @param context
     * @param content
     */
    public void showEditDialog(Context context, String content, String title, String hint) {
        // Same flow as the two-argument version, plus a title and a hint set before showing.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_desc, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_title = (TextView) ButterKnife.findById(view, R.id.txt_title);
        final EditText edit_desc = (EditText) ButterKnife.findById(view, R.id.edit_desc);
        Button bt_canel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        txt_title.setText(title);
        edit_desc.setHint(hint);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                callback.onFinish(edit_desc.getText().toString());
            }
        });
        // content is applied only when non-null. A null content leaves the field empty, so the
        // hint stays visible.
        if (content != null) {
            edit_desc.setText(content);
        }
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp200);
        window.setAttributes(lp);
    }

    /**
     * 显示可以编辑的dialog
     *
     * @param context
     * @param content
     */
    public void showEditDialogWider(Context context, String content, String title, String hint) {
        // Differs from the four-argument showEditDialog only in the layout it inflates. The window
        // size is still set from the dp300 and dp200 resources, and the result still goes to
        // callback.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_desc_wider, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_title = (TextView) ButterKnife.findById(view, R.id.txt_title);
        final EditText edit_desc = (EditText) ButterKnife.findById(view, R.id.edit_desc);
        Button bt_canel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        txt_title.setText(title);
        edit_desc.setHint(hint);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                callback.onFinish(edit_desc.getText().toString());
            }
        });
        if (content != null) {
            edit_desc.setText(content);
        }
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp200);
        window.setAttributes(lp);
    }

    /**
     * Bottom sheet that lists labelBeans as checkboxes. Finish copies the first flagged label into
     * textView and then reports textView's current text.
     */
    public void showtDialog(Context context, final ArrayList<InspectionLabelBean> labelBeans, final TextView textView) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.JDialog_Transparent);
        View viewIn = LayoutInflater.from(context).inflate(R.layout.dialog_inspection, null);
        View txtCancle = ButterKnife.findById(viewIn, R.id.txt_cancle);
        txtCancle.setTag(dialog);
        View btnFinish = ButterKnife.findById(viewIn, R.id.txt_finish);
        btnFinish.setTag(dialog);
        LinearLayout llApkPlug = (LinearLayout) ButterKnife.findById(viewIn, R.id.lay_label);
        // One row per bean. The rows change labelBeans directly, so the Finish handler sees the
        // latest selection without any other bookkeeping.
        addViews(context, labelBeans, llApkPlug);
        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the first bean whose flag is set. After any check tap, addViews leaves
                // exactly one flag set. Flags passed in by the caller may have several set, in
                // which case the earliest wins. E.g. flags [false, true, false] on labels A, B, C:
                // textView shows B and onFinish receives "B".
                for (int i = 0; i < labelBeans.size(); i++) {
                    if (labelBeans.get(i).isFlag()) {
                        // If no bean is flagged, the loop never writes, so textView keeps its
                        // earlier text and that earlier text is what onFinish receives.
                        textView.setText(labelBeans.get(i).getLbael());
                        break;
                    }
                }
                dialog.dismiss();
                // The text is read back from textView after the loop, not from the bean, so it
                // reflects either the new choice or the untouched previous value.
                callback.onFinish(textView.getText().toString());
            }
        });
        dialog.setContentView(viewIn);
        dialog.show();
    }

    /**
     * 通知引导跳转
     *
     * @param context 上下文对象
     */
    public void showtNotificateDialog(Context context) {
        // Both buttons report. Cancel goes through cancleListener and confirm through callback
        // with an empty string, so both listeners must be set before either tap. Only size is set
        // here (dp300 by dp150), with no explicit gravity call.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notification, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        View bt_canel = ButterKnife.findById(view, R.id.bt_canel);
        View btn_confirm = ButterKnife.findById(view, R.id.btn_confirm);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                cancleListener.oncancle();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                callback.onFinish("");
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        lp.height = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp150);
        window.setAttributes(lp);
    }

    /**
     * 动态添加资源
     *
     * @param context    上下文
     * @param labelBeans 数据源
     * @param lay_label  最外层布局
     */
    private void addViews(final Context context, final ArrayList<InspectionLabelBean> labelBeans, final LinearLayout lay_label) {
        // Clears the container first so each call, including the rebuild after a check, holds
        // exactly one row per bean instead of appending a second set.
        lay_label.removeAllViews();
        for (int j = 0; j < labelBeans.size(); j++) {
            //加载子项布局文件
            View child = LayoutInflater.from(context).inflate(R.layout.list_dialog_label, null);
            // Copied into a final local so each row's click handler keeps its own index after the
            // loop moves on.
            final int postion = j;
            final CheckBox cb_label = (CheckBox) child.findViewById(R.id.cb_label);
            cb_label.setText(labelBeans.get(j).getLbael());
            // A set flag checks the row. An unset flag leaves the checkbox in whatever state the
            // row layout starts with.
            if (labelBeans.get(j).isFlag()) {
                cb_label.setChecked(true);
            }
            cb_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the CheckBox has already toggled itself, so
                    // isChecked() reports the state the user just produced.
                    if (cb_label.isChecked()) {
                        cb_label.setChecked(true);
                        labelBeans.get(postion).setFlag(true);
                        // Clears every other bean's flag. For i == postion the condition is false,
                        // because that flag was just set, so it survives. E.g. flags [false, true,
                        // false] and a tap on row 2: row 2 becomes true, rows 0 and 1 are cleared,
                        // giving [false, false, true].
                        for (int i = 0; i < labelBeans.size(); i++) {
                            if (i != postion || !labelBeans.get(i).isFlag()) {
                                labelBeans.get(i).setFlag(false);
                            }
                        }
                        // Redraws every row from the updated flags, which is how the previously
                        // checked box appears unchecked. The row that handled this click is
                        // discarded in the rebuild.
                        addViews(context, labelBeans, lay_label);
                    } else {
                        // Unchecking clears only this flag and skips the rebuild. Every flag is
                        // then clear, and Finish will leave textView unchanged.
                        cb_label.setChecked(false);
                        labelBeans.get(postion).setFlag(false);
                    }
                }
            });
            lay_label.addView(child);
        }

    }

    /**
     * 获取图片提示Dialog
     *
     * @param context
     */
    public void showCloserDialog(Context context) {
        // Three exits: cancel reports through cancleListener, confirm through confim, and the
        // close image only dismisses. Only the width is forced (dp320); the height comes from the
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_close_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_cancel = (TextView) ButterKnife.findById(view, R.id.txt_cancel);
        TextView txt_confirm = (TextView) ButterKnife.findById(view, R.id.txt_confirm);
        ImageView close = (ImageView) ButterKnife.findById(view, R.id.close);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                cancleListener.oncancle();
            }
        });
        txt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                confim.onConfim();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp320);
        window.setAttributes(lp);
    }

    /**
     * 检验要求
     */
    public void showRequireDialog(final Context context, List<String> requires, String textOher) {
        // Multi-select dialog for inspection requirements. It is prefilled from requires and
        // textOher, and the confirm button returns the checked labels plus the free text through
        // the edit listener.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inspect_require, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        final TextView txt_iso = (TextView) ButterKnife.findById(view, R.id.txt_iso);
        final TextView txt_gb = (TextView) ButterKnife.findById(view, R.id.txt_gb);
        final TextView txt_other = (TextView) ButterKnife.findById(view, R.id.txt_other);
        final EditText edit_other = (EditText) ButterKnife.findById(view, R.id.edit_other);
        final CheckBox cb_iso = (CheckBox) ButterKnife.findById(view, R.id.cb_iso);
        final CheckBox cb_gb = (CheckBox) ButterKnife.findById(view, R.id.cb_gb);
        final CheckBox cb_checkother = (CheckBox) ButterKnife.findById(view, R.id.cb_other);
        TextView txt_close = (TextView) ButterKnife.findById(view, R.id.txt_close);
        Button btn_confim = (Button) ButterKnife.findById(view, R.id.btn_confim);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        // Each incoming string is trimmed and matched against the literal "other", then the iso
        // string resource, then the gbt string resource. Unmatched entries are ignored, and
        // duplicates only re-check the same box.
        if (requires != null && !requires.equals("") && requires.size() > 0) {
            for (int i = 0; i < requires.size(); i++) {
                if (requires.get(i).trim().equals("other")) {
                    cb_checkother.setChecked(true);
                } else if (requires.get(i).trim().equals(context.getString(R.string.iso))) {
                    cb_iso.setChecked(true);
                } else if (requires.get(i).trim().equals(context.getString(R.string.gbt))) {
                    cb_gb.setChecked(true);
                }
            }
        }
        // Free text is restored only when it is non-null and non-empty.
        if (textOher != null && !textOher.equals("")) {
            edit_other.setText(textOher);
        }
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the visible label texts of the checked boxes, not the incoming strings,
                // always in the order ISO, GB, other. With nothing checked the list is empty.
                final List<String> list = new ArrayList<>();
                if (cb_iso.isChecked()) {
                    list.add(txt_iso.getText().toString());
                }
                if (cb_gb.isChecked()) {
                    list.add(txt_gb.getText().toString());
                }
                if (cb_checkother.isChecked()) {
                    // An empty free-text field while other is checked shows a toast and returns
                    // early. The dialog stays open and the listener is not called.
                    if (edit_other.getText().toString().equals("")) {
                        JToastUtils.show(context.getString(R.string.please_input));
                        return;
                    }
                    list.add(txt_other.getText().toString());
                } else {
                    // With other unchecked the field is cleared, so the listener receives an empty
                    // string instead of stale text. E.g. ISO checked and "abc" typed with other
                    // unchecked gives OnEdit([ISO label text], "").
                    edit_other.setText(null);
                }
                // Reports before dismissing, the reverse of most dialogs here.
                edit.OnEdit(list, edit_other.getText().toString());
                relationDialog.dismiss();
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp307);
        window.setAttributes(lp);
    }

    /**
     * 注册界面国籍选择
     *
     * @param activity
     * @param oriCountry
     * @param oriOther
     */
    public void showCountryDialog(final Activity activity, String oriCountry, String oriOther) {
        // Two-choice nationality picker. RadioGroup children 0 and 1 are cast to RadioButton, so
        // the layout must keep those two buttons as the first two children.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_country_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(activity, R.style.JDialog_Transparent).setView(view).create();
        final RadioGroup radioGroup_country = (RadioGroup) ButterKnife.findById(view, R.id.radioGroup_country);
        final EditText edit_other = (EditText) ButterKnife.findById(view, R.id.edit_other);
        // Registered before the starting selection below is applied, so checking the starting
        // button also fires this listener. The free-text field is editable only while child 1 is
        // checked.
        radioGroup_country.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (((RadioButton) radioGroup_country.getChildAt(0)).isChecked()) {
                    edit_other.setEnabled(false);
                } else if (((RadioButton) radioGroup_country.getChildAt(1)).isChecked()) {
                    edit_other.setEnabled(true);
                }
            }
        });
        TextView txt_close = (TextView) ButterKnife.findById(view, R.id.txt_close);
        Button btn_confim = (Button) ButterKnife.findById(view, R.id.btn_confim);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        // The starting choice depends on oriCountry. The china string picks child 0, the other
        // string picks child 1, and null or any other value falls back to child 0 with the field
        // disabled.
        if (oriCountry != null && oriCountry.equals(activity.getString(R.string.china))) {
            ((RadioButton) radioGroup_country.getChildAt(0)).setChecked(true);
            edit_other.setEnabled(false);
        } else if (oriCountry != null && oriCountry.equals(activity.getString(R.string.other))) {
            ((RadioButton) radioGroup_country.getChildAt(1)).setChecked(true);
            edit_other.setEnabled(true);
        } else {
            ((RadioButton) radioGroup_country.getChildAt(0)).setChecked(true);
            edit_other.setEnabled(false);
        }
        // Saved free text is restored even when child 0 is selected; it then stays in the field
        // but cannot be edited.
        if (oriOther != null && !oriOther.equals("")) {
            edit_other.setText(oriOther);
        }
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both results start empty. The country is the checked button's own label text,
                // and the free text is sent only with child 1. E.g. child 1 checked with "abc"
                // typed gives OnEditCounry(child 1 label, "abc").
                String countryParm = "";
                String otherParm = "";
                if (((RadioButton) radioGroup_country.getChildAt(0)).isChecked()) {
                    countryParm = ((RadioButton) radioGroup_country.getChildAt(0)).getText().toString();
                } else if (((RadioButton) radioGroup_country.getChildAt(1)).isChecked()) {
                    countryParm = ((RadioButton) radioGroup_country.getChildAt(1)).getText().toString();
                    otherParm = edit_other.getText().toString();
                }
                // Reports before dismissing. editCountryListener must be set beforehand, and it is
                // the same field the export dialog uses.
                editCountryListener.OnEditCounry(countryParm, otherParm);
                relationDialog.dismiss();
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp307);
        window.setAttributes(lp);
    }

    /**
     * 注册界面报告邮寄国
     *
     * @param activity
     * @param oriCountry
     * @param oriOther
     */
    public void showexportyDialog(final Activity activity, String oriCountry, String oriOther) {
        // Same flow as showCountryDialog, with three choices. Children 0, 1 and 2 of the
        // RadioGroup are cast to RadioButton.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_export_country, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(activity, R.style.JDialog_Transparent).setView(view).create();
        final RadioGroup radioGroup_country = (RadioGroup) ButterKnife.findById(view, R.id.radioGroup_country);
        final EditText edit_other = (EditText) ButterKnife.findById(view, R.id.edit_other);
        // Only child 2 enables the free-text field; children 0 and 1 both disable it.
        radioGroup_country.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (((RadioButton) radioGroup_country.getChildAt(2)).isChecked()) {
                    edit_other.setEnabled(true);
                } else {
                    edit_other.setEnabled(false);
                }
            }
        });
        TextView txt_close = (TextView) ButterKnife.findById(view, R.id.txt_close);
        Button btn_confim = (Button) ButterKnife.findById(view, R.id.btn_confim);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        // The starting choice depends on oriCountry. The europe string picks child 0, usa picks
        // child 1, and other picks child 2. Null or any other value falls back to child 0 with the
        // field disabled.
        if (oriCountry != null && oriCountry.equals(activity.getString(R.string.europe))) {
            ((RadioButton) radioGroup_country.getChildAt(0)).setChecked(true);
            edit_other.setEnabled(false);
        } else if (oriCountry != null && oriCountry.equals(activity.getString(R.string.usa))) {
            ((RadioButton) radioGroup_country.getChildAt(1)).setChecked(true);
            edit_other.setEnabled(false);
        } else if (oriCountry != null && oriCountry.equals(activity.getString(R.string.other))) {
            ((RadioButton) radioGroup_country.getChildAt(2)).setChecked(true);
            edit_other.setEnabled(true);
        } else {
            ((RadioButton) radioGroup_country.getChildAt(0)).setChecked(true);
            edit_other.setEnabled(false);
        }
        if (oriOther != null && !oriOther.equals("")) {
            edit_other.setText(oriOther);
        }
        btn_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The country is the checked button's label. The free text is sent only with child
                // 2, so picking child 0 or 1 returns an empty second argument even if text remains
                // in the field.
                String countryParm = "";
                String otherParm = "";
                if (((RadioButton) radioGroup_country.getChildAt(0)).isChecked()) {
                    countryParm = ((RadioButton) radioGroup_country.getChildAt(0)).getText().toString();
                } else if (((RadioButton) radioGroup_country.getChildAt(1)).isChecked()) {
                    countryParm = ((RadioButton) radioGroup_country.getChildAt(1)).getText().toString();
                } else if (((RadioButton) radioGroup_country.getChildAt(2)).isChecked()) {
                    countryParm = ((RadioButton) radioGroup_country.getChildAt(2)).getText().toString();
                    otherParm = edit_other.getText().toString();
                }
                editCountryListener.OnEditCounry(countryParm, otherParm);
                relationDialog.dismiss();
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp307);
        window.setAttributes(lp);
    }

    /**
     * 异常提醒
     *
     * @param context
     * @param content
     */
    public void showConfirmDialog(Context context, String content) {
        // Message with two buttons. Cancel only closes, and confirm closes and fires confim. The
        // text is set before show(), and only the width (dp270) is forced.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_info = (TextView) ButterKnife.findById(view, R.id.txt_info);
        Button bt_canel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        txt_info.setText(content);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                confim.onConfim();
            }
        });
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        window.setAttributes(lp);
    }

    /**
     * 注册错误提示
     *
     * @param context
     * @param content
     */
    public void showMustDialog(Context context, String content) {
        // Uses the same layout as showErrorDialog, but both buttons only dismiss, so no listener
        // is needed. The window height is left to the layout, unlike showErrorDialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reginer_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_message = (TextView) ButterKnife.findById(view, R.id.txt_message);
        Button bt_canel = (Button) ButterKnife.findById(view, R.id.bt_canel);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        bt_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        txt_message.setText(content);
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        window.setAttributes(lp);
    }

    /**
     * 消息提示
     *
     * @param context
     * @param content
     */
    public void showMessageDialog(Context context, String content) {
        // Single-button notice. Its only exit fires confim, so that listener must be set before
        // the tap.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_message_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_message = (TextView) ButterKnife.findById(view, R.id.txt_message);
        Button btn_confirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                confim.onConfim();
            }
        });
        txt_message.setText(content);
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp270);
        window.setAttributes(lp);
    }

    /**
     * 分享Dialog，flag为0时分享链接，为1时分享图片
     */
    public void showShareDialog(final Activity activity, final String url, final int flag, final UMShareListener umShareListener) {
        // Bottom sheet with four share targets. flag 0 shares url as a web link; any other value
        // takes the image branch in every handler.
        final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.JDialog_Transparent);
        View viewIn = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        View tv_share_qq = ButterKnife.findById(viewIn, R.id.tv_share_qq);
        tv_share_qq.setTag(dialog);
        View tv_share_wx = ButterKnife.findById(viewIn, R.id.tv_share_wx);
        tv_share_wx.setTag(dialog);
        View tv_share_Qzone = ButterKnife.findById(viewIn, R.id.tv_share_qzone);
        tv_share_Qzone.setTag(dialog);
        View tv_share_WXCircle = ButterKnife.findById(viewIn, R.id.tv_share_wxcircle);
        tv_share_WXCircle.setTag(dialog);
        tv_share_Qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The image object is built only when flag is exactly 1, from url. The link object below
        // is built on every call.
        UMImage umImage = null;
        if (flag == 1) {
            umImage = new UMImage(activity, url);
        }
        // Fixed title and description strings accompany the shared link.
        final UMWeb web = new UMWeb(url);
        web.setTitle("检验通APP");//标题
        web.setDescription("检验通是专为有检验检测需求用户研发的一款APP");
        // One ShareAction is shared by all four buttons. Each handler sets the platform, media and
        // callback again before share(), so a tap never inherits settings from another button.
        final ShareAction shareAction = new ShareAction(activity);
        final UMImage finalUmImage = umImage;
        // Each platform handler follows the same order: dismiss the sheet, set the SHARE_MEDIA
        // target, attach link or image by flag, attach umShareListener, then share.
        tv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                if (flag == 0) {
                    shareAction.withMedia(web);//链接
                } else {
                    shareAction.withMedia(finalUmImage);//图片
                }
                shareAction.setCallback(umShareListener);
                shareAction.share();
            }
        });
        tv_share_Qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                if (flag == 0) {
                    shareAction.withMedia(web);//链接
                } else {
                    shareAction.withMedia(finalUmImage);//图片
                }
                shareAction.setCallback(umShareListener);
                shareAction.share();
            }
        });
        tv_share_WXCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (flag == 0) {
                    shareAction.withMedia(web);//链接
                } else {
                    shareAction.withMedia(finalUmImage);//图片
                }
                shareAction.setCallback(umShareListener);
                shareAction.share();
            }
        });

        tv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                if (flag == 0) {
                    shareAction.withMedia(web);//链接
                } else {
                    shareAction.withMedia(finalUmImage);//图片
                }
                shareAction.setCallback(umShareListener);
                shareAction.share();
            }
        });
        dialog.setContentView(viewIn);
        dialog.show();
    }

    /**
     * 分享Dialog
     *
     * @param activity
     * @param qcUrl
     * @param bitmap
     */
    public void showQCDialogfin(final Activity activity, final String qcUrl, Bitmap bitmap, final UMShareListener umShareListener) {
        // Shows the given bitmap. Share closes this dialog and opens showShareDialog with flag 1,
        // so qcUrl becomes the image source rather than a link.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_qc, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(activity, R.style.JDialog_Transparent).setView(view).create();
        ImageView imag_qc = (ImageView) ButterKnife.findById(view, R.id.imag_qc);
        imag_qc.setImageBitmap(bitmap);
        TextView txt_close = (TextView) ButterKnife.findById(view, R.id.txt_close);
        Button btn_share = (Button) ButterKnife.findById(view, R.id.btn_share);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
                showShareDialog(activity, qcUrl, 1, umShareListener);
            }
        });
        relationDialog.show();
        // Clears the window flags that block focus and input-method interaction, then requests a
        // visible soft input state for this window.
        relationDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        relationDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Only the width (dp300) and centring are forced after showing; the height comes from the
        // layout.
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        window.setAttributes(lp);
    }

    /**
     * 温馨提示
     *
     * @param context
     */
    public void showTipsDialog(Context context, String tipsCn, String tipsEn) {
        // Read-only tip with a Chinese and an English text view. Close only dismisses, and no
        // listener is involved.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_view, null);
        final AlertDialog relationDialog = new AlertDialog.Builder(context, R.style.JDialog_Transparent).setView(view).create();
        TextView txt_close = (TextView) ButterKnife.findById(view, R.id.txt_close);
        TextView txt_info = (TextView) ButterKnife.findById(view, R.id.txt_info);
        TextView txt_info_en = (TextView) ButterKnife.findById(view, R.id.txt_info_en);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relationDialog.dismiss();
            }
        });
        txt_info.setText(tipsCn);
        txt_info_en.setText(tipsEn);
        relationDialog.show();
        Window window = relationDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = relationDialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        window.setAttributes(lp);
    }

    /**
     * 支付方式选择，微信回调"0"，支付宝回调"1"
     *
     * @param context
     */
    public void shoPayDialog(Context context) {
        // Payment choice sheet. The two checkboxes act as a radio pair, and Pay reports "0" when
        // cb_wechat is checked and "1" otherwise.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.JDialog_Transparent);
        View viewIn = LayoutInflater.from(context).inflate(R.layout.dialog_file_pay, null);
        TextView btn_pay = (TextView) ButterKnife.findById(viewIn, R.id.btn_pay);
        btn_pay.setTag(dialog);
        final CheckBox cb_wechat = (CheckBox) ButterKnife.findById(viewIn, R.id.cb_wechat);
        cb_wechat.setTag(dialog);
        final CheckBox cb_ali = (CheckBox) ButterKnife.findById(viewIn, R.id.cb_ali);
        cb_ali.setTag(dialog);
        cb_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an already-checked box toggles it off before this runs, so the else
                // branch checks it again. Tapping the unchecked box leaves it checked and clears
                // the other. E.g. cb_wechat checked, tap cb_ali: cb_ali on, cb_wechat off.
                if (cb_wechat.isChecked()) {
                    cb_wechat.setChecked(true);
                    cb_ali.setChecked(false);
                } else {
                    cb_wechat.setChecked(true);
                }
            }
        });
        cb_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_ali.isChecked()) {
                    cb_ali.setChecked(true);
                    cb_wechat.setChecked(false);
                } else {
                    cb_ali.setChecked(true);
                }
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Any state without cb_wechat checked reports "1". That includes neither box being
                // checked, if the layout starts that way and the user taps neither.
                if (cb_wechat.isChecked()) {
                    callback.onFinish("0");
                } else {
                    callback.onFinish("1");
                }
            }
        });
        // The content view is set before show(), and the window is sized afterwards so the dp300
        // width applies to the displayed sheet.
        dialog.setContentView(viewIn);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp300);
        window.setAttributes(lp);
    }
}
