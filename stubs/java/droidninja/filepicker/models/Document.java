/*
 * Stand-in for Document of the droidninja FilePicker 2.x library (droidninja.filepicker). Own
 * code: one document file found on the device. Date and size are plain numbers as text (epoch
 * milliseconds, bytes), as the app's FileExpandedAdapter parses them.
 */
package droidninja.filepicker.models;

import java.io.File;

public class Document {

    private final String path;
    private final String title;
    private final String modificationDate;
    private final String size;
    private final FileType fileType;

    public Document(File file, FileType fileType) {
        this.path = file.getAbsolutePath();
        this.title = file.getName();
        this.modificationDate = String.valueOf(file.lastModified());
        this.size = String.valueOf(file.length());
        this.fileType = fileType;
    }

    public String getPath() {
        return path;
    }

    /** The file name. */
    public String getTitle() {
        return title;
    }

    /** Last modification, epoch milliseconds as text. */
    public String getModificationDate() {
        return modificationDate;
    }

    /** Length in bytes as text. */
    public String getSize() {
        return size;
    }

    public FileType getFileType() {
        return fileType;
    }
}
