/*
 * Base class for the app's screens. onCreate applies the XUI theme, then calls myOnCreate, where
 * setContentView belongs. It then registers the activity with MyApplication, builds a loading
 * dialog that cannot be cancelled, and runs myInitView before myInitData, so myInitData can use
 * the views and mLoadingDialog. Subclasses pass mHandler and their message codes to requests; each
 * message first closes the loading dialog and then goes to myHandler. The font scale from
 * MyApplication is applied through getResources on Android 7 and below, and through
 * attachBaseContext above it.
 */
package com.tortalia.printseller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tortalia.printseller.application.MyApplication;
import com.tortalia.printseller.dialog.LoadingDialog;
import com.xuexiang.xui.XUI;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public String TAG = getClass().getSimpleName();
    public LoadingDialog mLoadingDialog;

    @Override
    public void onResume() {
        super.onResume();
        myOnResume();
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A loading dialog still open when the activity is destroyed is dismissed before the
        // subclass cleanup runs.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        myOnDestroy();
        new MyApplication().removeActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window is created with it.
        XUI.initTheme(this);
        super.onCreate(savedInstanceState);
        myOnCreate();
        new MyApplication().addActivity(this);
        // Created after myOnCreate but before myInitView and myInitData, so subclasses can show it
        // from their init code.
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        myInitView();
        myInitData();
    }


    /**
     * Android 7 及以下在此处把应用的字体缩放写入资源配置
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // This runs on every getResources call and rewrites fontScale in the shared configuration
        // each time.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = MyApplication.getMyInstance().getFontScale();
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Android 7 以上通过配置上下文应用字体缩放
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = MyApplication.getMyInstance().getFontScale();
            // Wrapping the base context in a configuration context makes every resource this
            // activity loads use the app's font scale.
            super.attachBaseContext(newBase.createConfigurationContext(configuration));
        } else {
            super.attachBaseContext(newBase);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Handler() binds to the looper of the thread that builds the activity, normally the main
     * thread, so myHandler can touch views directly.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Any exception from checking or dismissing the dialog is swallowed so that myHandler
            // always runs.
            try {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            } catch (Exception e) {
            }
            myHandler(msg);
        }
    };

    public abstract void myHandler(Message msg);

    /**
     * 如果要加载布局请在这个函数中调用 setContentView
     */
    public abstract void myOnCreate();

    public abstract void myInitView();

    public abstract void myInitData();

    public abstract void myOnResume();

    public abstract void myOnDestroy();

    @Override
    public abstract void onClick(View v);

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
