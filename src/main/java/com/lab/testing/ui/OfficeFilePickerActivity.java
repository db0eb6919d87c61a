/*
 * Lets the user pick office documents from the device and returns them to the caller. It first
 * asks for storage permission, then scans on an I/O thread with DocumentScanner for the types
 * PickerManager supplies. Types with no documents are dropped, the rest go to FileExpandedAdapter,
 * and every group is expanded. notifySelectCountChanged() updates the count line, the confirm
 * button and the select-all label from whatever count it receives. confirm() turns the adapter's
 * selection into MediaBeans for the result.
 */
package com.lab.testing.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lab.testing.R;
import com.lab.testing.adapter.FileExpandedAdapter;
import com.lab.testing.module.bean.MediaBean;
import com.lab.testing.ui.base.JBaseHeaderActivity;
import com.lab.testing.utils.JLogUtils;
import com.lab.testing.utils.JThrowableUtils;
import com.lab.testing.utils.JToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import droidninja.filepicker.PickerManager;
import droidninja.filepicker.models.Document;
import droidninja.filepicker.models.FileType;
import droidninja.filepicker.utils.DocumentScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Office document picker: the documents on the device grouped by type (PickerManager's types)
 * in an ExpandableListView through FileExpandedAdapter. flags 0 allows one document, 1 several.
 * The header's right text selects or unselects all (several only). Confirm returns the chosen
 * files as an ArrayList&lt;MediaBean&gt; (path, name, date in ms, size in bytes) under "data".
 */
public class OfficeFilePickerActivity extends JBaseHeaderActivity {

    /**
     * Private, so callers set the mode through launch().
     */
    private static final String EXTRA_FLAGS = "office_picker_flags";

    private ExpandableListView elv_office_files;
    private TextView txt_file_empty;
    private TextView txt_file_count;
    private Button btn_file_confirm;

    private FileExpandedAdapter mAdapter;
    private int flags;

    /**
     * Starts the picker for result. extras (the caller's own, may be null) are passed along
     * unchanged; flags 0 = one document, 1 = several.
     */
    public static void launch(Activity from, Bundle extras, int requestCode, int flags) {
        Intent intent = new Intent(from, OfficeFilePickerActivity.class);
        if (extras != null) {
            // The caller's extras go in first, so a caller key equal to EXTRA_FLAGS is overwritten
            // by the flags argument.
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_FLAGS, flags);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_office_file_picker;
    }

    @Override
    protected boolean requestNavigationIcon() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearNavigationIcon();
        getTxtTitle().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.file_picker_title));
        setTitleArrowVisible(false);
        setTitleClickListener(null);
        setActionBarVisible(true);
        setStatusBarBackgroundAlpha(1.0f);
        setActionBarBackgroundAlpha(0);
        setStatusBar();
        setNavigationIcon(R.mipmap.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before the adapter is built, since the adapter takes the mode at construction; it
        // defaults to single choice.
        flags = getIntent().getIntExtra(EXTRA_FLAGS, 0);

        elv_office_files = ButterKnife.findById(this, R.id.elv_office_files);
        txt_file_empty = ButterKnife.findById(this, R.id.txt_file_empty);
        txt_file_count = ButterKnife.findById(this, R.id.txt_file_count);
        btn_file_confirm = ButterKnife.findById(this, R.id.btn_file_confirm);

        mAdapter = new FileExpandedAdapter(this, flags);
        elv_office_files.setAdapter(mAdapter);
        // Select all only makes sense when several documents may be chosen, so the header's right
        // text is shown only for flags 1.
        if (flags == 1) {
            getTxtRevise().setVisibility(View.VISIBLE);
            setTxtRevise(getString(R.string.file_picker_select_all));
            getTxtRevise().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.setSelectedAll();
                }
            });
        } else {
            getTxtRevise().setVisibility(View.GONE);
        }
        btn_file_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Starting from 0 keeps confirm disabled and sets the initial labels before any scan
        // result arrives.
        notifySelectCountChanged(0);
        requestAndScan();
    }

    /**
     * Reading other apps' documents needs storage permission; without it the list stays empty.
     */
    private void requestAndScan() {
        // The loading text shows until the permission result or the scan replaces it.
        txt_file_empty.setVisibility(View.VISIBLE);
        txt_file_empty.setText(getString(R.string.loading));
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // When permission is denied nothing is scanned; the message replaces the
                        // loading text and the list stays empty.
                        if (granted) {
                            scan();
                        } else {
                            txt_file_empty.setText(getString(R.string.storage_permission));
                            JToastUtils.show(getString(R.string.storage_permission));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A permission error is only logged, so the loading text stays on screen.
                        JLogUtils.d("OfficeFilePicker", "RxPermissions subscribe :" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    private void scan() {
        // Read once and captured, so the scan and showDocuments() use the same list and their
        // indexes line up.
        final List<FileType> types = PickerManager.getInstance().getFileTypes();
        Observable.fromCallable(new Callable<List<List<Document>>>() {
            @Override
            public List<List<Document>> call() {
                return DocumentScanner.scan(types);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<List<Document>>>bindToLifecycle())
                .subscribe(new Action1<List<List<Document>>>() {
                    @Override
                    public void call(List<List<Document>> found) {
                        showDocuments(types, found);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        txt_file_empty.setText(getString(R.string.no_data));
                        JLogUtils.i("OfficeFilePicker", "scan: " + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * Types without documents are left out so no empty group shows.
     */
    private void showDocuments(List<FileType> types, List<List<Document>> found) {
        List<FileType> groups = new ArrayList<>();
        List<List<Document>> children = new ArrayList<>();
        // found is read as parallel to types: entry i holds the documents of types[i]. With sizes
        // [2, 0, 1], the groups are types 0 and 2, with their two lists.
        for (int i = 0; i < types.size(); i++) {
            if (found.get(i).size() > 0) {
                groups.add(types.get(i));
                children.add(found.get(i));
            }
        }
        // With no documents of any type, the message replaces the list.
        if (groups.isEmpty()) {
            txt_file_empty.setVisibility(View.VISIBLE);
            txt_file_empty.setText(getString(R.string.no_data));
            elv_office_files.setVisibility(View.GONE);
            return;
        }
        txt_file_empty.setVisibility(View.GONE);
        elv_office_files.setVisibility(View.VISIBLE);
        mAdapter.setData(groups, children);
        // Called after setData() so getGroupCount() already counts the new groups.
        expandAllGroup();
    }

    public void expandAllGroup() {
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            elv_office_files.expandGroup(i);
        }
    }

    public void notifySelectCountChanged(int count) {
        txt_file_count.setText(getString(R.string.file_picker_selected, count));
        btn_file_confirm.setEnabled(count > 0);
        if (flags == 1) {
            // The label follows the adapter's state, so after everything is selected it offers to
            // unselect all.
            setTxtRevise(getString(mAdapter.isSeletedAll() ? R.string.file_picker_unselect_all : R.string.file_picker_select_all));
        }
    }

    private void confirm() {
        ArrayList<MediaBean> list = new ArrayList<>();
        for (Document document : mAdapter.getSelectedList()) {
            // Each selected Document becomes a MediaBean with its path, title, modification date
            // and size.
            list.add(new MediaBean(document.getPath(), document.getTitle(), document.getModificationDate(), document.getSize()));
        }
        Intent intent = new Intent();
        // Put as a Parcelable list, so the caller reads it back with
        // getParcelableArrayListExtra("data").
        intent.putParcelableArrayListExtra("data", list);
        setResult(RESULT_OK, intent);
        finish();
    }
}
