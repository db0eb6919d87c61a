/*
 * Stand-in for the document search of the droidninja FilePicker 2.x library
 * (droidninja.filepicker). Own code: walks the device's external storage for files whose
 * extension belongs to one of the given types. Blocking: call it off the main thread.
 */
package droidninja.filepicker.utils;

import android.os.Environment;

import droidninja.filepicker.models.Document;
import droidninja.filepicker.models.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DocumentScanner {

    private static final int MAX_DEPTH = 10;

    private DocumentScanner() {
    }

    /**
     * The documents under Environment.getExternalStorageDirectory(): element i holds those of
     * types.get(i), newest first. Hidden folders are skipped.
     */
    public static List<List<Document>> scan(List<FileType> types) {
        return scan(Environment.getExternalStorageDirectory(), types);
    }

    public static List<List<Document>> scan(File root, List<FileType> types) {
        List<List<Document>> groups = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            groups.add(new ArrayList<Document>());
        }
        walk(root, types, groups, 0);
        for (List<Document> group : groups) {
            Collections.sort(group, new Comparator<Document>() {
                @Override
                public int compare(Document a, Document b) {
                    return Long.compare(Long.parseLong(b.getModificationDate()), Long.parseLong(a.getModificationDate()));
                }
            });
        }
        return groups;
    }

    private static void walk(File dir, List<FileType> types, List<List<Document>> groups, int depth) {
        File[] children = dir == null || depth > MAX_DEPTH ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, types, groups, depth + 1);
                continue;
            }
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).matches(child)) {
                    groups.get(i).add(new Document(child, types.get(i)));
                    break;
                }
            }
        }
    }
}
