/*
 * Sets up the XUI framework, the toast style, the crash handler and a preferences helper at
 * startup. It exposes the application object and its context through static getters, which stay
 * null until onCreate has run. It also keeps a static list of activities so that exit can finish
 * each one before killing the process.
 */
package com.tortalia.printseller.application;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.sytaria.crashhandler.CrashHandler;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static Context context;
    private static ArrayList<Activity> mAL_list = new ArrayList<Activity>();//管理Activity
    /**
     * The contains check keeps an activity from being listed twice.
     */
    public void addActivity(Activity activity) {
        if(!mAL_list.contains(activity)){
            mAL_list.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if(mAL_list.contains(activity)){
            mAL_list.remove(activity);
        }
    }

    public void removeAllActivity() {
        // Finishes each listed activity but leaves it in the list; entries are dropped only
        // through removeActivity.
        for (int i = 0; i < mAL_list.size(); i++) {
            if (null != mAL_list.get(i)) {
                mAL_list.get(i).finish();
            }
        }
    }

    public void exit() {
        removeAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());     //获取PID
        System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
    }

    public static Application getInstance() {
        return instance.getApplication();
    }
    public static MyApplication getMyInstance() {
        return instance;
    }
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // XUI has to be initialised before the toast config below, because that config reads
        // XUI.getDefaultTypeface().
        XUI.init(getApplication()); //初始化UI框架
        XUI.debug(true);  //开启UI框架调试日志
        XToast.Config.get()
                .setAlpha(200)
                .setToastTypeface(XUI.getDefaultTypeface())
                .allowQueue(false);
        instance = this;
        context=this;
        CrashHandler.getInstance().init(this,false);
        //程序初始化
        ph = new com.tortalia.printseller.helper.PreferencesHelper(getApplication(), "test");
    }
    private Application getApplication() {
        return this;
    }

    /**
     * Assigned only at the end of onCreate, so getPreferencesHelper returns null before then.
     */
    private com.tortalia.printseller.helper.PreferencesHelper ph ;
    public com.tortalia.printseller.helper.PreferencesHelper getPreferencesHelper(){
        return ph;
    }
    public  float getFontScale(){
        // Each step of currentIndex adds 0.1 to a base of 1.0: a stored 0 gives 1.0 and a stored 3
        // gives 1.3.
        return  1.0f+ph.getValueInt("currentIndex",1)*0.1f;
    }
    private PendingIntent restartIntent;//重启意图
}
