// Stand-in for the XUpdate library's entry point (com.xuexiang.xupdate.XUpdate): a singleton that
// keeps the application it was initialised with.
package com.xuexiang.xupdate;

import android.app.Application;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private Application mContext;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate init(Application application) {
        mContext = application;
        return this;
    }
}
