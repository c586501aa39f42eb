/*
 * Runs the app's startup sequence and ends on the login screen. myInitData copies two saved URLs
 * into Constant, sets up ImageLoader, then shows the privacy dialog unless the "splash_agree" flag
 * is "1". Each later step is posted to mHandler and handled in myHandler: consent leads to the
 * permission request, then to folder creation, the update check and analytics setup. The update
 * check is handed mHandler, and codes 21 and 22 lead to a toast and a delayed jump to
 * LoginActivity.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.update.UpdateManager_new;
import com.tortalia.printseller.utils.AddrSelectUtils;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.PrivacyUtils;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class SplashActivity extends BaseActivity {


    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void myInitData() {
        SharedPreferencesUtils sp = SharedPreferencesUtils.instance(this);
        // The saved values are copied into static Constant fields, so other screens read them from
        // there.
        Constant.ORIGIN_SHOW =sp.getString("source_url");
        Constant.PHOTO_UPLOAD_PATH =sp.getString("picture_url");
        // This call runs on every launch and covers ImageLoader setup and the privacy check.
        initImageLoaderAndPrivacy();
    }

    @Override
    public void myInitView() {
    }

    private void initImageLoaderAndPrivacy() {
        AddrSelectUtils.instance(this).initJsonData();

        // Memory cache is an LRU of 2 * 1024 * 1024 = 2,097,152 bytes. The disk cache is 50 * 1024
        // * 1024 = 52,428,800 bytes and at most 100 files. Cached bitmaps are limited to 480 x
        // 800.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
                .Builder(this)
                .memoryCacheExtraOptions(480, 800) // maxwidth, max height，即保存的每个缓存文件的最大长宽
                .diskCacheExtraOptions(480, 800, null)  // 设置缓存的详细信息
                .threadPriority(3) // 设置当前线程的优先级
                .tasksProcessingOrder(QueueProcessingType.FIFO) // 设置图片下载和显示的工作队列排序
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb sd卡(本地)缓存的最大值
                .diskCacheFileCount(100) // 可以缓存的文件数量
                // 使用HASHCODE对UIL进行命名
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(this))
                .writeDebugLogs()
                .build();//开始构建
        // ImageLoader is a process-wide singleton, and it must be initialised before any screen
        // loads images through ImageLoader.getInstance().
        ImageLoader.getInstance().init(configuration);

        // "1" is written only when the user agrees in the HANDLER_ON_TRUE_USER_AGREE branch. Any
        // other stored value, or none, shows the privacy dialog again. The constant comes first in
        // the equals call, so a null value gives false instead of throwing.
        if ("1".equals(SharedPreferencesUtils.instance(this).getString("splash_agree"))) {
            askPermissions();
        } else {
            // The dialog callback does not save consent or ask for permissions directly. It
            // dismisses the dialog and posts HANDLER_ON_TRUE_USER_AGREE, so those steps run in
            // myHandler.
            PrivacyUtils.showPrivacyDialog(this, (MaterialDialog dialog, DialogAction which) -> {
                dialog.dismiss();
                HandlerUtils.sendMessage(mHandler,HANDLER_ON_TRUE_USER_AGREE,"");
            });
        }
    }

    /**
     * Permission request step. Both closing the dialog and finishing it continue into
     * createFoldersAndCheckUpdate, so a refused permission never stops startup.
     */
    private void askPermissions() {
        // There are four permission items, each with a Chinese explanation and an icon shown in
        // the HiPermission dialog.
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem("android.permission.WRITE_EXTERNAL_STORAGE", "存储权限\n开启权限后，可在应用内进行文件下载，文件上传等功能使用", R.mipmap.permission_ic_storage));
        permissionItems.add(new PermissionItem("android.permission.READ_PHONE_STATE", "设备标识\n开启权限后，可以获取设备ID，用于安全保障等功能", R.mipmap.permission_ic_phone));
        permissionItems.add(new PermissionItem("android.permission.ACCESS_WIFI_STATE", "WIFI状态\n开启权限后，可以在连接WIFI情况下进行应用更新，减少流量消耗。", R.mipmap.permission_ic_location));
        permissionItems.add(new PermissionItem("android.permission.ACCESS_NETWORK_STATE", "网络状态\n开启权限后，可以在网络异常状态下避免数据发送，节省流量和电量。", R.mipmap.permission_ic_location));

        // The callbacks only post HANDLER_PERMISSION_ERR (-5) or HANDLER_PERMISSION_OK (5), so the
        // next step runs through myHandler.
        HiPermission.create(getContext())
                .title("请授予以下权限")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("为保障APP稳定运行或提供服务，需要向您申请以下权限，包括：")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {

                    @Override
                    public void onClose() {
                        HandlerUtils.sendMessage(mHandler,HANDLER_PERMISSION_ERR, "");
                    }

                    @Override
                    public void onFinish() {
                        HandlerUtils.sendMessage(mHandler,HANDLER_PERMISSION_OK, "");
                    }


                    // Results for single permissions are ignored here. Only the overall close or
                    // finish outcome moves startup on.
                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    /**
     * The method runs after both the granted and the refused permission outcomes, so each
     * directory is checked before it is made.
     */
    private void createFoldersAndCheckUpdate(){
        // mkdirs also creates missing parent folders. Its boolean result is ignored, so a folder
        // that cannot be created does not stop the update check below.
        if(!new File(Constant.CrashPath).exists())
            new File(Constant.CrashPath).mkdirs();
        if(!new File(Constant.LogPath).exists())
            new File(Constant.LogPath).mkdirs();
        if(!new File(Constant.UpgPath).exists())
            new File(Constant.UpgPath).mkdirs();
        if(!new File(Constant.PhotoPath).exists())
            new File(Constant.PhotoPath).mkdirs();

        if(!new File(Constant.PhotoSFZPath).exists())
            new File(Constant.PhotoSFZPath).mkdirs();

        // 判断应用是否需要更新
        UpdateManager_new.check_update(this, SplashActivity.this, mHandler);
        //友盟初始化
        UMConfigure.init(this, AnalyticsConfig.getAppkey(this),
                AnalyticsConfig.getChannel(this),  UMConfigure.DEVICE_TYPE_PHONE, "");
        //统计页面数据
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    /**
     * 延迟后跳转到登录页
     */
    private void goToLoginDelayed() {
        // The 500 ms sleep runs on a worker thread so the UI thread stays free. HANDLER_SPLASH_OK
        // then brings the screen change back through mHandler.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                mHandler.sendEmptyMessage(HANDLER_SPLASH_OK);
            }
        }.start();
    }



    /***************************************************************************************************
     *消息队列
     */
    private final int HANDLER_PERMISSION_OK = 5;
    private final int HANDLER_PERMISSION_ERR = -5;
    private final int HANDLER_SPLASH_OK = 1;
    private final int HANDLER_SHOW_MSG = 4;
    private final int HANDLER_ON_TRUE_USER_AGREE = 7;
    private final int HANDLER_ON_FALSE_USER_AGREE = -7;
    private final int HANDLER_UPDATE_IS_NEW = 21;
    private final int HANDLER_UPDATE_USER_CANCEL = 22;
    @Override
    public void myHandler(Message msg) {
        // All startup steps arrive here as message codes. Positive and negative pairs (5/-5, 7/-7)
        // split the success and failure outcomes of one step.
        switch (msg.what){
            case HANDLER_PERMISSION_OK:
                createFoldersAndCheckUpdate();
                break;

            case HANDLER_UPDATE_USER_CANCEL:
            // An update the user cancelled and an app that is already current end the same way:
            // show msg.obj, then go to login.
            case HANDLER_UPDATE_IS_NEW:
                // msg.obj must be non-null here, or toString() throws.
                ToastUtil.StartToast(this,msg.obj.toString());
                goToLoginDelayed();
                break;

            case HANDLER_PERMISSION_ERR:
                // Startup still continues without the permissions. The toast only warns that some
                // features may not work.
                createFoldersAndCheckUpdate();
                ToastUtil.StartToast(this,"权限不足,部分功能无法使用!");
                break;

            case HANDLER_SHOW_MSG:
                ToastUtil.StartToast(this,msg.obj.toString());
                break;

            case HANDLER_SPLASH_OK:
                startActivity(new Intent().setClass(this, LoginActivity.class));
                // Finishing removes the splash screen from the back stack, so pressing back on the
                // login screen does not return here.
                finish();
                break;

            case HANDLER_ON_TRUE_USER_AGREE:
                // The flag is saved before askPermissions runs, so the next launch goes straight to
                // the permission step.
                SharedPreferencesUtils.instance(this).setString("splash_agree","1");
                askPermissions();
                break;

            case HANDLER_ON_FALSE_USER_AGREE:
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void myOnResume() {

    }


    @Override
    public void myOnDestroy() {

    }
}
