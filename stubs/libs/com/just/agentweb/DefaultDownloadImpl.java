// Stand-in for AgentWeb's download handler (com.just.agentweb.DefaultDownloadImpl): hands a file
// link that a page opens to the system's DownloadManager, unless the permission interceptor stops it.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

/**
 * Each download a page starts is queued with the system DownloadManager into the app's external
 * Downloads folder, under a name guessed from the URL, Content-Disposition and MIME type; a
 * non-null interceptor that returns true skips it.
 */
public class DefaultDownloadImpl implements DownloadListener {
    private final Activity mActivity;
    private final PermissionInterceptor mPermissionInterceptor;

    private DefaultDownloadImpl(Activity activity, PermissionInterceptor permissionInterceptor) {
        mActivity = activity;
        mPermissionInterceptor = permissionInterceptor;
    }

    public static DefaultDownloadImpl create(Activity activity, WebView webView,
                                             PermissionInterceptor permissionInterceptor) {
        return new DefaultDownloadImpl(activity, permissionInterceptor);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        if (mPermissionInterceptor != null && mPermissionInterceptor.intercept(url,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "Download")) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.addRequestHeader("User-Agent", userAgent);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(mActivity, Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimetype));
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
