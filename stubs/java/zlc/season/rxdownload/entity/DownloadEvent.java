/*
 * Stand-in for the RxDownload 1.x library (zlc.season.rxdownload). Own code: one progress report
 * of a download: its stage (DownloadFlag) and its byte counts.
 */
package zlc.season.rxdownload.entity;

public class DownloadEvent {

    private final int flag;
    private final DownloadStatus downloadStatus;

    public DownloadEvent(int flag, DownloadStatus downloadStatus) {
        this.flag = flag;
        this.downloadStatus = downloadStatus;
    }

    public int getFlag() {
        return flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }
}
