/*
 * Stand-in for the RxDownload 1.x library (zlc.season.rxdownload). Own code: bytes done and bytes
 * in all of one download.
 */
package zlc.season.rxdownload.entity;

import java.util.Locale;

public class DownloadStatus {

    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    /** 0 while the size is not known yet. */
    public long getTotalSize() {
        return totalSize;
    }

    /** Share done, as text such as "42.50%"; "0.00%" while the size is not known. */
    public String getPercent() {
        double percent = totalSize > 0 ? downloadSize * 100.0 / totalSize : 0;
        return String.format(Locale.US, "%.2f%%", percent);
    }
}
