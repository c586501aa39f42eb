/*
 * Follows the first start of the app from its icon: the agreement dialog, the permission
 * explanation and the system prompt, then the version check before login. firstStart clears the
 * stored agreement and password, so the agreement dialog shows and no automatic login happens. The
 * last test lowers the installed version name. The check then finds a newer one and downloads it.
 */
package com.tortalia.printseller.activity;

import android.app.Application;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferencesUtils prefs = SharedPreferencesUtils.instance(app);

    private Device firstStart() {
        // An empty agreement flag is what makes the splash ask again.
        prefs.setString("splash_agree", "");
        prefs.setString("pwd", "");   // nobody logged in yet
        Device phone = new Device();
        phone.launch();
        return phone;
    }

    @Test
    public void agreeingAsksThePermissionsThenLoginOpensAndTheNextStartSkipsTheDialog() {
        Device phone = firstStart();
        assertTrue(phone.run("screen").contains("md_buttonDefaultPositive MDButton \"同意\""));
        phone.run("button 同意");
        // Agreeing stores "1". That same value lets a later start skip the dialog.
        assertEquals("1", prefs.getString("splash_agree"));
        assertTrue(phone.run("screen").contains("\"请授予以下权限\""));
        phone.run("button 开启权限");
        String out = phone.run("screen");
        assertTrue(out, out.contains("[Android's permission prompt]") && out.contains("android.permission.READ_PHONE_STATE"));
        out = after(phone, "button 允许", "(opened LoginActivity)");
        // The installed version is not behind the server's, so the check only says it is current
        // before login opens.
        assertTrue(out, out.contains("toast: 已是最新版本..."));
        // The upgrade and ID photo folders are made once the storage permission is granted.
        assertTrue(new File(Constant.UpgPath).isDirectory() && new File(Constant.PhotoSFZPath).isDirectory());
        assertEquals(LoginActivity.class, phone.top().getClass());

        phone.launch();
        out = await(phone, "(opened LoginActivity)");
        // With the agreement stored and permissions granted, the second launch shows neither
        // dialog.
        assertFalse(out, out.contains("温馨提示") || out.contains("请授予以下权限"));
    }

    @Test
    public void refusedPermissionsStillLeadToLoginWithAWarning() {
        Device phone = firstStart();
        phone.run("button 同意");
        phone.run("button 开启权限");
        // Refusing still reaches login, with a toast warning that some functions will not work.
        String out = after(phone, "button 拒绝", "(opened LoginActivity)");
        assertTrue(out, out.contains("toast: 权限不足,部分功能无法使用!"));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // Setting the version name below the server's makes the check offer the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        prefs.setString("splash_agree", "1");
        // The agreement and grants let the splash go straight to the version check, with no
        // dialogs.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_NETWORK_STATE");
        Device phone = new Device();
        phone.launch();
        String out = await(phone, "发现新版本");
        // The doubled backslash matches a backslash followed by n in the screen text, not a line
        // break.
        assertTrue(out, out.contains("当前版本: 0.9.0\\n最新版本: 1.0.0"));
        out = after(phone, "button 立即更新", "(to another app: android.intent.action.VIEW");
        // Once downloaded, the file is handed to another app with the package-archive type.
        assertTrue(out, out.contains("toast: 下载完成！") && out.contains("type=application/vnd.android.package-archive"));
        File[] apks = new File(Constant.UpgPath).listFiles((d, n) -> n.endsWith(".apk"));
        // At least one .apk must be in the upgrade folder, and it must not be empty.
        assertTrue(apks != null && apks.length > 0 && apks[0].length() > 0);
    }
}
