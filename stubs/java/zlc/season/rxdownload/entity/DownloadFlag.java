/*
 * Stand-in for the RxDownload 1.x library (zlc.season.rxdownload), which no registry serves. Own
 * code: the stage of a download, carried by DownloadEvent.getFlag(). The app compares with 9995
 * for "completed".
 */
package zlc.season.rxdownload.entity;

public final class DownloadFlag {

    public static final int WAITING = 9991;
    public static final int STARTED = 9992;
    public static final int PAUSED = 9993;
    public static final int COMPLETED = 9995;
    public static final int FAILED = 9996;

    private DownloadFlag() {
    }
}
