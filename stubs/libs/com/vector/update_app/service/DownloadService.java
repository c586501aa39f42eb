// Stand-in for update_app's download service (com.vector.update_app.service.DownloadService):
// here only the holder of DownloadCallback; UpdateAppManager.download does the download on a
// background thread and calls the callback on the main thread.
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {
    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        /** progress is the fraction done (0..1), total the size in bytes (-1 if unknown). */
        void onProgress(float progress, long total);

        void setMax(long total);

        /** The file is complete at its target path. */
        boolean onFinish(File file);

        /** Part of the callback's shape; this stand-in never installs by itself, so never calls it. */
        boolean onInstallAppAndAppOnForeground(File file);

        void onError(String msg);
    }
}
