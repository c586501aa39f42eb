// Stand-in for update_app's network seam (com.vector.update_app.HttpManager): the app supplies
// it; UpdateAppManager calls it on a background thread, so both calls block until done.
package com.vector.update_app;

import java.io.File;
import java.io.IOException;

public interface HttpManager {

    /** Fetches the URL and returns the response body as text. */
    String get(String url) throws IOException;

    /** Saves the URL's content to the file, reporting bytes written so far and the total. */
    void download(String url, File target, Progress progress) throws IOException;

    interface Progress {
        void onProgress(long current, long total);
    }
}
