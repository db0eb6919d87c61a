/*
 * Stand-in for FileType of the droidninja FilePicker 2.x library (droidninja.filepicker). Own
 * code: a kind of document, shown as a group title, with the file extensions that belong to it.
 */
package droidninja.filepicker.models;

import java.io.File;
import java.util.Locale;

public class FileType {

    public final String title;
    public final String[] extensions;

    public FileType(String title, String... extensions) {
        this.title = title;
        this.extensions = extensions;
    }

    /** Whether the file's extension is one of this type's (case ignored). */
    public boolean matches(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
