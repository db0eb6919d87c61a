/*
 * Stand-in for the RxDownload 1.x library (zlc.season.rxdownload). Own code: a download started
 * in this process: its URL and where it is saved.
 */
package zlc.season.rxdownload.entity;

public class DownloadRecord {

    private final String url;
    private final String saveName;
    private final String savePath;

    public DownloadRecord(String url, String saveName, String savePath) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }
}
