/*
 * Downloads one url to a local file. download checks the url and queues an OkHttp call. Its
 * callback either reports failure, or it makes the parent directory, calls start, streams the body
 * through writeFile, and ends with complete or loadfail. Each instance keeps one client for all
 * its downloads.
 */
package com.lab.testing.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 简单文件下载（订单文件）：用 OkHttp 把 url 的内容写入本地文件
 */
public class SDownloadUtils {

    private final OkHttpClient client = new OkHttpClient();

    /**
     * 下载回调。回调在下载线程上执行，MyDownloadListener 会切回主线程。
     */
    public interface DownloadListener {

        /**
         * 服务器已应答，开始写文件
         *
         * @param length 文件长度，未知时为 -1
         */
        void start(long length);

        /**
         * 文件已完整写入
         */
        void complete(String fileName, String filePath);

        /**
         * 下载失败
         */
        void loadfail(String msg);
    }

    /**
     * Downloads url into the file savePath (the full path, file name included; missing parent
     * directories are created) on OkHttp's background thread. A request error, a non-2xx answer
     * or a write error calls loadfail (a write error also deletes the partial file); so does a url that
     * is null or not http(s).
     */
    public void download(final String savePath, String url, final DownloadListener listener) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            // Unlike every other outcome, this failure is reported at once on the caller's thread,
            // before download returns.
            listener.loadfail("无效的下载地址：" + url);
            return;
        }
        Request request = new Request.Builder().url(httpUrl).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.loadfail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // A non-2xx answer such as 404 reports "HTTP 404" and writes no file.
                    if (!response.isSuccessful() || body == null) {
                        listener.loadfail("HTTP " + response.code());
                        return;
                    }
                    File file = new File(savePath);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        // If the directory cannot be made, opening the file fails inside
                        // writeFile, which leads to loadfail.
                        parent.mkdirs();
                    }
                    // Called before any byte is written; contentLength is -1 when the server sent
                    // no length.
                    listener.start(body.contentLength());
                    if (writeFile(body.byteStream(), file)) {
                        listener.complete(file.getName(), file.getAbsolutePath());
                    } else {
                        // Removes the partly written file, so savePath never holds a truncated
                        // download.
                        file.delete();
                        listener.loadfail("写入文件失败：" + savePath);
                    }
                } finally {
                    // The finally releases the response on every path, including the early
                    // HTTP-error return.
                    response.close();
                }
            }
        });
    }

    /**
     * Copies the stream in 8 KB chunks until end of stream. On any read or write error it returns
     * false instead of throwing. It closes the file stream whenever one was opened, and leaves the
     * input stream to the response close in onResponse.
     */
    private boolean writeFile(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            JLogUtils.e("SDownloadUtils", "写入文件失败", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
