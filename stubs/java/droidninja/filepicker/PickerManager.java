/*
 * Stand-in for PickerManager of the droidninja FilePicker 2.x library (droidninja.filepicker),
 * which no registry serves. Own code, written from the app's calls: the shared picker settings.
 * The app sets the FileProvider authority (package name + ".droidninja.filepicker.provider")
 * before opening its own picker, OfficeFilePickerActivity, which can read it back here together
 * with the document types to offer (see utils.DocumentScanner for finding the files).
 */
package droidninja.filepicker;

import droidninja.filepicker.models.FileType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PickerManager {

    private static final PickerManager INSTANCE = new PickerManager();

    private String mProviderAuthorities;

    private PickerManager() {
    }

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    public void setProviderAuthorities(String providerAuthorities) {
        mProviderAuthorities = providerAuthorities;
    }

    /** Authority of the FileProvider that shares the picked files; null until set. */
    public String getProviderAuthorities() {
        return mProviderAuthorities;
    }

    /** The office document types a picker offers, one group each. */
    public List<FileType> getFileTypes() {
        return new ArrayList<>(Arrays.asList(
                new FileType("PDF", "pdf"),
                new FileType("DOC", "doc", "docx", "dot", "dotx"),
                new FileType("PPT", "ppt", "pptx"),
                new FileType("XLS", "xls", "xlsx"),
                new FileType("TXT", "txt")));
    }
}
