package com.lab.testing.service;

import com.lab.testing.app.JConstants;

/**
 * Where order files are downloaded to (FileListDownloadActivity saves each one as
 * DOWNLOAD_SAVE_PATH + "/" + file name). The APK downloads of DownloadService go elsewhere
 * (JConstants.APK_DOWNLOAD).
 */
public class DownloadFileService {

    /**
     * JConstants.FILE_DOWNLOAD without its trailing slash, since callers add one.
     */
    public static String DOWNLOAD_SAVE_PATH = JConstants.FILE_DOWNLOAD.endsWith("/")
            ? JConstants.FILE_DOWNLOAD.substring(0, JConstants.FILE_DOWNLOAD.length() - 1)
            : JConstants.FILE_DOWNLOAD;

    private DownloadFileService() {
    }
}
