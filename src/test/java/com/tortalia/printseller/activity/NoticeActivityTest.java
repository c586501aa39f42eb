/*
 * Opens the notice screen as after login and checks the market's notice text, then checks that the
 * first back press only warns that a second press leaves the app.
 */
package com.tortalia.printseller.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void theMarketsNoticeIsShownAfterLogin() {
        Device phone = SignedIn.notices(SignedIn.MAIN);
        String out = await(phone, "南湾水产批发市场公告");
        assertTrue(out, out.contains("activity_notice_tv_desc AppCompatTextView \"南湾水产批发市场公告\\n\\n1. 本周六"));
        assertTrue(phone.run("back").contains("toast: 再按一次退出程序"));
    }
}
