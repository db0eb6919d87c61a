/*
 * Stand-in for RxDownload 1.x (zlc.season.rxdownload, RxJava 1), which no registry serves. Own
 * code, written from the app's calls (APKDownloadActivity, DownloadNetReceiver, ApkUpdateUtils):
 * serviceDownload(url, saveName, savePath) downloads the URL with okhttp on a background thread
 * of this process (the original used a service) into savePath/saveName, through a
 * "saveName.download" file that is renamed when complete; a paused download resumes with an HTTP
 * Range request. receiveDownloadStatus(url) reports each download's progress as DownloadEvents on
 * the main thread, the latest one first. Records of the downloads are kept for this process only.
 */
package zlc.season.rxdownload;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import zlc.season.rxdownload.entity.DownloadEvent;
import zlc.season.rxdownload.entity.DownloadFlag;
import zlc.season.rxdownload.entity.DownloadRecord;
import zlc.season.rxdownload.entity.DownloadStatus;

public class RxDownload {

    private static final String PART_SUFFIX = ".download";
    private static final long REPORT_INTERVAL_MILLIS = 200;

    private static final RxDownload INSTANCE = new RxDownload();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Map<String, DownloadRecord> mRecords = new LinkedHashMap<>();
    private final Map<String, Task> mTasks = new HashMap<>();
    private final Map<String, BehaviorSubject<DownloadEvent>> mSubjects = new HashMap<>();

    private RxDownload() {
    }

    public static RxDownload getInstance() {
        return INSTANCE;
    }

    /** Kept for the callers; the downloads run in this process and need no context. */
    public RxDownload context(Context context) {
        return this;
    }

    /**
     * On subscription, starts (or resumes) the download unless it is already running, and emits
     * the URL once.
     */
    public Observable<Object> serviceDownload(final String url, final String saveName, final String savePath) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                start(url, saveName, savePath);
                return url;
            }
        });
    }

    /**
     * Stops the download at once (DownloadNetReceiver calls this without subscribing); the part
     * already saved is kept for a resume. The Observable emits the URL.
     */
    public Observable<Object> pauseServiceDownload(String url) {
        Task task;
        synchronized (this) {
            task = mTasks.remove(url);
        }
        if (task != null) {
            task.pause();
        }
        return Observable.<Object>just(url);
    }

    /** Progress of the download of this URL, on the main thread; the latest event comes first. */
    public Observable<DownloadEvent> receiveDownloadStatus(String url) {
        return subject(url).asObservable().onBackpressureLatest().observeOn(AndroidSchedulers.mainThread());
    }

    /** The downloads started in this process. */
    public Observable<List<DownloadRecord>> getTotalDownloadRecords() {
        return Observable.fromCallable(new Callable<List<DownloadRecord>>() {
            @Override
            public List<DownloadRecord> call() {
                synchronized (RxDownload.this) {
                    return new ArrayList<>(mRecords.values());
                }
            }
        });
    }

    /** [0]: the finished file, [1]: the part being downloaded. */
    public File[] getRealFiles(String saveName, String savePath) {
        return new File[]{new File(savePath, saveName), new File(savePath, saveName + PART_SUFFIX)};
    }

    // ---- internals ----

    private synchronized void start(String url, String saveName, String savePath) {
        if (mTasks.containsKey(url)) {
            return;
        }
        mRecords.put(url, new DownloadRecord(url, saveName, savePath));
        Task task = new Task(url, getRealFiles(saveName, savePath));
        mTasks.put(url, task);
        publish(url, new DownloadEvent(DownloadFlag.WAITING, new DownloadStatus(0, 0)));
        new Thread(task, "rxdownload").start();
    }

    private synchronized BehaviorSubject<DownloadEvent> subject(String url) {
        BehaviorSubject<DownloadEvent> subject = mSubjects.get(url);
        if (subject == null) {
            subject = BehaviorSubject.create();
            mSubjects.put(url, subject);
        }
        return subject;
    }

    private void publish(String url, DownloadEvent event) {
        subject(url).onNext(event);
    }

    /** Ends the current watchers with the error; later watchers see a FAILED event. */
    private void fail(String url, Throwable error, DownloadStatus status) {
        BehaviorSubject<DownloadEvent> failed;
        synchronized (this) {
            failed = subject(url);
            BehaviorSubject<DownloadEvent> next = BehaviorSubject.create(new DownloadEvent(DownloadFlag.FAILED, status));
            mSubjects.put(url, next);
        }
        failed.onError(error);
    }

    private final class Task implements Runnable {
        private final String mUrl;
        private final File mTarget;
        private final File mPart;
        private volatile boolean mPaused;
        private volatile Call mCall;

        Task(String url, File[] files) {
            mUrl = url;
            mTarget = files[0];
            mPart = files[1];
        }

        void pause() {
            mPaused = true;
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public void run() {
            long done = mPart.exists() ? mPart.length() : 0;
            long total = 0;
            try {
                File dir = mPart.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                Request.Builder request = new Request.Builder().url(mUrl);
                if (done > 0) {
                    request.header("Range", "bytes=" + done + "-");
                }
                mCall = mClient.newCall(request.build());
                if (mPaused) {
                    mCall.cancel();
                }
                try (Response response = mCall.execute()) {
                    if (response.code() == 416 && done > 0) {
                        // The part already holds the whole file.
                        total = done;
                    } else {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " for " + mUrl);
                        }
                        boolean append = done > 0 && response.code() == 206;
                        if (!append) {
                            done = 0;
                        }
                        ResponseBody body = response.body();
                        long length = body.contentLength();
                        total = length >= 0 ? done + length : 0;
                        publish(mUrl, new DownloadEvent(DownloadFlag.STARTED, new DownloadStatus(done, total)));
                        long lastReport = System.currentTimeMillis();
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mPart, append)) {
                            int read;
                            while (!mPaused && (read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                                done += read;
                                long now = System.currentTimeMillis();
                                if (now - lastReport >= REPORT_INTERVAL_MILLIS) {
                                    lastReport = now;
                                    publish(mUrl, new DownloadEvent(DownloadFlag.STARTED, new DownloadStatus(done, total)));
                                }
                            }
                        }
                        if (total == 0) {
                            total = done;
                        }
                    }
                }
                if (mPaused) {
                    publish(mUrl, new DownloadEvent(DownloadFlag.PAUSED, new DownloadStatus(done, total)));
                    return;
                }
                if (mTarget.exists() && !mTarget.delete()) {
                    throw new IOException("Cannot replace " + mTarget);
                }
                if (!mPart.renameTo(mTarget)) {
                    throw new IOException("Cannot rename " + mPart + " to " + mTarget);
                }
                finish();
                publish(mUrl, new DownloadEvent(DownloadFlag.COMPLETED, new DownloadStatus(total, total)));
            } catch (IOException | RuntimeException e) {
                finish();
                if (mPaused) {
                    publish(mUrl, new DownloadEvent(DownloadFlag.PAUSED, new DownloadStatus(done, total)));
                } else {
                    fail(mUrl, e, new DownloadStatus(done, total));
                }
            }
        }

        private void finish() {
            synchronized (RxDownload.this) {
                if (mTasks.get(mUrl) == this) {
                    mTasks.remove(mUrl);
                }
            }
        }
    }
}
