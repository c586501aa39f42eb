// Stand-in for update_app's check callback (com.vector.update_app.UpdateCallback): the app turns
// the update JSON into an UpdateAppBean and hears whether there is a new version. All calls come
// on the main thread.
package com.vector.update_app;

public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }

    public void onBefore() {
    }

    public void onAfter() {
    }

    public void noNewApp(String error) {
    }
}
