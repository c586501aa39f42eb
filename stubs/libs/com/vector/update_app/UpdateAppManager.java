// Stand-in for update_app's manager (com.vector.update_app.UpdateAppManager): fetches the update
// JSON through the app's HttpManager off the main thread, lets the callback parse it and say
// whether there is a new version, and downloads the new APK into the target path.
package com.vector.update_app;

import android.app.Activity;
import android.net.Uri;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class UpdateAppManager {
    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final String mTargetPath;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mTargetPath = builder.targetPath;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        new Thread(() -> {
            String body = null;
            String error = null;
            try {
                body = mHttpManager.get(mUpdateUrl);
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            final String json = body;
            final String failure = error;
            mActivity.runOnUiThread(() -> {
                callback.onAfter();
                if (json == null) {
                    callback.noNewApp(failure);
                    return;
                }
                UpdateAppBean bean = callback.parseJson(json);
                if (bean != null && bean.isUpdate()) {
                    mUpdateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            });
        }).start();
    }

    /** Downloads the APK of the new version found by checkNewApp into the target path. */
    public void download(final DownloadService.DownloadCallback callback) {
        final String url = mUpdateApp.getApkFileUrl();
        String name = Uri.parse(url).getLastPathSegment();
        final File target = new File(mTargetPath, name == null ? "update.apk" : name);
        callback.onStart();
        // The download runs on a bare thread with no notification, unlike the library, whose
        // manager binds its DownloadService, an Android Service, and downloads there.
        new Thread(() -> {
            try {
                target.getParentFile().mkdirs();
                final int[] lastPercent = {-1};
                final boolean[] maxSent = {false};
                mHttpManager.download(url, target, (current, total) -> {
                    final int percent = total > 0 ? (int) (current * 100 / total) : -1;
                    if (percent == lastPercent[0]) {
                        return;
                    }
                    lastPercent[0] = percent;
                    mActivity.runOnUiThread(() -> {
                        if (!maxSent[0]) {
                            maxSent[0] = true;
                            callback.setMax(total);
                        }
                        callback.onProgress(total > 0 ? (float) current / total : 0f, total);
                    });
                });
                // The boolean that onFinish returns is dropped, so nothing is installed here; in
                // the library a true result goes on to the install screen.
                mActivity.runOnUiThread(() -> callback.onFinish(target));
            } catch (Exception e) {
                final String msg = String.valueOf(e.getMessage());
                mActivity.runOnUiThread(() -> callback.onError(msg));
            }
        }).start();
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private String targetPath;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
