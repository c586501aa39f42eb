/*
 * Checks a remote JSON manifest for a newer build of the app and, when one is found, shows a
 * dialog that cannot be dismissed by outside taps or back, offering a later reminder, a web page,
 * or an immediate download and install. check_update builds an UpdateAppManager whose callback
 * turns the manifest into an UpdateAppBean, brackets the request with a toast and a progress
 * dialog, and then either posts message 21 to the caller's Handler or opens the dialog through
 * showDiyDialog. The static isDownloading flag is shared by every dialog this class opens, so a
 * second update tap is refused while a download runs.
 */
package com.tortalia.printseller.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.service.DownloadService;
import com.tortalia.printseller.Constant;
import com.tortalia.printseller.activity.AgentWebViewActivity;
import com.tortalia.printseller.application.MyApplication;
import com.tortalia.printseller.dialog.CProgressDialogUtils;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.LogUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager_new {


    /**
     * Set true by the download callbacks on start and on each progress report, and cleared on
     * finish or error, so the positive button can tell whether a download is already under way.
     */
    private static boolean isDownloading = false;

    /**
     * activity hosts the progress dialog and toasts, context supplies the installed version and
     * the update dialog, and handler receives the "already up to date" message (what 21) or the
     * "update later" message (what 22).
     */
    public static void check_update(final Activity activity, final Context context, final Handler handler) {
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(activity)
                //更新地址
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl("https://update.vendor.example/kht/upg/android/seller/upg.json")
                //保存更新文件目录
                .setTargetPath(Constant.UpgPath)
                .build()
                //设置自定义更新提示弹出框
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        try {
                            JSONObject js = new JSONObject(json);
                            // The versions are compared as plain strings, so any difference counts
                            // as an update: installed "1.2.0" against manifest "1.2.1" gives
                            // "Yes", and so would "1.1.0"; only an exact match gives "No".
                            String update = getPackageVersionName(context).equals(js.optString("ver")) ? "No" : "Yes";
                            // A manifest flag of exactly "1" marks the update as forced, which
                            // removes the "later" button from the dialog.
                            updateAppBean
                                    .setUpdate(update)
                                    .setNewVersion(js.optString("ver"))
                                    .setApkFileUrl(js.optString("url"))
                                    .setUpdateLog(js.optString("desc"))
                                    .setConstraint("1".equals(js.optString("flag")));
                            LogUtils.e("udpate", updateAppBean.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If the manifest is not valid JSON, the bean is returned with none of its
                        // fields set.
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息实体
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // A dialog shown on a finishing Activity has no valid window, so the
                        // prompt is skipped when the caller is already closing.
                        if (null != activity && !activity.isFinishing()) {
                            showDiyDialog(updateApp, updateAppManager, context, handler);
                        }
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                        ToastUtil.StartToast(activity, "正在检测版本...");
                        // The progress dialog opened here is closed in onAfter once the request
                        // completes.
                        CProgressDialogUtils.showProgressDialog(activity);
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                        CProgressDialogUtils.cancelProgressDialog(activity);
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                        // The error text from the library is not forwarded; the handler always
                        // gets what 21 with a fixed "latest version" message.
                        HandlerUtils.sendMessage(handler, 21, "已是最新版本...");
                    }
                });
    }

    private static void showDiyDialog(UpdateAppBean updateApp, UpdateAppManager updateAppManager, final Context context, final Handler handler) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.canceledOnTouchOutside(false);
        builder.cancelable(false);
        // With autoDismiss off, pressing a button leaves the dialog open unless that button's
        // handler dismisses it; only the "later" button does, so the other buttons can be pressed
        // again.
        builder.autoDismiss(false);
        builder.title("发现新版本");
        builder.titleColor(Color.parseColor("#038DDE"));
        builder.content("最新版本: " + updateApp.getNewVersion() + "\n\n" + updateApp.getUpdateLog());
        // Shows the installed version, the manifest version and the change log, for example "当前版本:
        // 1.2.0\n最新版本: 1.2.1\n\n版本描述: fixes".
        builder.content(String.format("当前版本: %s\n最新版本: %s\n\n版本描述: %s",
                getPackageVersionName(context), updateApp.getNewVersion(), updateApp.getUpdateLog()));

        //是否强制
        if (!updateApp.isConstraint()) {
            // Added only for non-forced updates, so a forced update leaves the web page and
            // download buttons as the only choices.
            builder.onNegative((dialog, which) -> {
                dialog.dismiss();
                HandlerUtils.sendMessage(handler, 22, "请及时更新");
            });
            builder.negativeText("稍后再说");
        }
        builder.neutralText("应用市场");
        builder.onNeutral((dialog, which) -> {
            try {
                Intent i1 = new Intent(context, AgentWebViewActivity.class);
                // Opens the in-app web view on a fixed server page instead of an external store; a
                // failure to start it is reported by toast.
                i1.putExtra("url", "http://server.vendor.example:8672");
                context.startActivity(i1);
            } catch (Exception e) {
                ToastUtil.StartToast(context, "打开外部浏览器失败");
            }
        });
        builder.positiveText("立即更新");
        builder.onPositive((dialog, which) -> {
            // Reads the shared static flag, so this check also covers a download started from an
            // earlier dialog.
            if (isDownloading) {
                ToastUtil.StartToast(context, "正在下载中，请稍后。。。");
                return;
            }
            updateAppManager.download(new DownloadService.DownloadCallback() {
                @Override
                public void onStart() {
                    ToastUtil.StartToast(context, "开始下载");
                    isDownloading = true;
                }

                @Override
                public void onProgress(float progress, long total) {
                    // progress is a fraction, so 0.456 is shown as "已下载 46%"; a toast is raised on
                    // every progress callback.
                    ToastUtil.StartToast(context, "已下载 " + Math.round(progress * 100) + "%");
                    isDownloading = true;
                }

                @Override
                public void setMax(long total) {
                }

                @Override
                public boolean onFinish(File file) {
                    isDownloading = false;
                    ToastUtil.StartToast(context, "下载完成！");
                    // XUpdate is initialised with the application instance right before its
                    // installer is called on the downloaded file.
                    XUpdate.get().init(MyApplication.getInstance());
                    _XUpdate.startInstallApk(context, file);
                    return false;
                }

                @Override
                public boolean onInstallAppAndAppOnForeground(File file) {
                    return false;
                }

                @Override
                public void onError(String msg) {
                    // Clearing the flag lets the user tap "update now" again to retry.
                    isDownloading = false;
                    ToastUtil.StartToast(context, "下载时遇到问题：" + "无权限");
                }
            });
        });
        builder.show();
    }

    /**
     * Returns the versionName of the running package, or an empty string if the package manager
     * cannot find it, which would then never equal a manifest version in parseJson.
     */
    public static String getPackageVersionName(Context context) {
        PackageManager p = context.getPackageManager();
        try {
            String pkName = context.getPackageName();
            PackageInfo pInfo = p.getPackageInfo(pkName, 0);

            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
