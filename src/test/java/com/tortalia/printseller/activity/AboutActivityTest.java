/*
 * Drives the about screen on a simulated Robolectric device and checks the shown version, the QR
 * image, the privacy dialog and the version link. The second test edits the installed package's
 * version name through Robolectric's mutable package info before the Device is built. The screen
 * then reads the older version when it starts and offers the update, which ends in an install
 * intent for the downloaded APK.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndQrCodeAndSaysTheAppIsNewest() {
        Device phone = new Device();
        // The screen dump is appended only after the "newest" toast appears, so the version label
        // and the toast are checked in one string.
        String out = after(phone, "start AboutActivity_about", "toast: 已是最新版本...") + phone.run("screen");
        assertTrue(out, out.contains("\"客户通卖家版:  V 1.0.0\""));
        assertTrue(out, out.contains("toast: 已是最新版本..."));
        // The casts throw if the "down" view holds no bitmap drawable, so a non-null bitmap shows
        // that the QR code was drawn.
        assertNotNull(((BitmapDrawable) ((ImageView) phone.view("down")).getDrawable()).getBitmap());

        out = phone.run("tap agreement");
        assertTrue(out, phone.run("screen").contains("《隐私政策》"));
        phone.run("button 同意");
        // Accepting must dismiss the privacy dialog and leave no dialog on top.
        assertEquals(null, phone.topDialog());

        phone.run("tap version");
        assertEquals("http://download.example:8672", phone.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void anOlderInstallIsOfferedTheNewVersionAndInstallsIt() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.tortalia.printseller");
        // The edit has to come before the Device starts the screen, and 0.9.0 must sit below the
        // 1.0.0 the first test reports as newest.
        installed.versionName = "0.9.0";
        Device phone = new Device();
        phone.run("start AboutActivity_about");
        String out = await(phone, "发现新版本");
        assertTrue(out, out.contains("当前版本: 0.9.0\\n最新版本: 1.0.0"));

        // This step ends only when control passes to another app, and the download toast must
        // already be in its output.
        out = after(phone, "button 立即更新", "(to another app");
        assertTrue(out, out.contains("toast: 下载完成！"));
        Intent install = phone.otherApp();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK file name carries the new version, 1.0.0.
        assertTrue(install.getData().getPath().endsWith("printSeller_1.0.0.apk"));
    }
}
