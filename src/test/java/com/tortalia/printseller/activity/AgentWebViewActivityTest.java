/*
 * Checks the in-app web screen. The URL passed as an extra is loaded into a WebView, and the
 * "more" menu copies the link to the clipboard, hands it to a browser through an ACTION_VIEW
 * intent and clears the cache. Started without a URL, the screen finishes at once.
 */
package com.tortalia.printseller.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.tortalia.printseller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentWebViewActivityTest {
    private static final String URL = "https://docs.example/UserAgreement.html";

    /**
     * Finds the WebView by type, not id, among the direct children of ll_root's first child, and
     * fails with an AssertionError when none is a WebView.
     */
    private WebView webView(Device phone) {
        LinearLayout root = phone.top().findViewById(R.id.ll_root);
        android.view.ViewGroup frame = (android.view.ViewGroup) root.getChildAt(0);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof WebView) {
                return (WebView) frame.getChildAt(i);
            }
        }
        throw new AssertionError("no web view");
    }

    @Test
    public void opensTheUrlAndItsMenuWorks() {
        Device phone = new Device();
        phone.run("start AgentWebViewActivity url=" + URL);
        // Robolectric's WebView shadow records the last URL loaded, so the check needs no real
        // page.
        assertEquals(URL, shadowOf(webView(phone)).getLastLoadedUrl());

        String out = phone.run("tap 更多") + phone.run("screen");
        assertTrue(out, out.contains("刷新") && out.contains("清理缓存"));
        out = phone.run("button 复制链接");
        assertTrue(out, out.contains("复制成功"));
        ClipboardManager clip = (ClipboardManager) phone.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clip.getPrimaryClip().getItemAt(0).getText().toString());

        phone.run("tap 更多");
        phone.run("button 浏览器打开");
        Intent browser = phone.otherApp();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());
        // Back returns from the browser hand-off before the menu is opened again.
        phone.run("back");

        phone.run("tap 更多");
        assertTrue(phone.run("button 清理缓存").contains("toast: 已清理缓存"));
        phone.run("tap 返回");
        // 返回 finishes the activity, so nothing is left on top.
        assertNull(phone.top());
    }

    @Test
    public void withoutAUrlTheScreenCloses() {
        Device phone = new Device();
        phone.run("start AgentWebViewActivity");
        // With no url extra nothing is on top, so the activity finished while starting.
        assertNull(phone.top());
    }
}
