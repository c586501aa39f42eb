/*
 * Tests the pool-return application form. pickADate accepts the date dialog as it opens and checks
 * the shown format. The tests then send a filled form, leave fields out to see each prompt in
 * turn, and ask to return more pools than are rented.
 */
package com.tortalia.printseller.activity;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PoolActivityTest {

    private Device pickADate() {
        Device phone = new Device();
        phone.run("start PoolActivity_apply");
        phone.run("tap activity_pool_apply_tv_date");
        phone.run("button 确定");
        // After confirming, the date field must show a four-digit year, two-digit month and day,
        // then hour and minute.
        String date = ((TextView) phone.view("activity_pool_apply_tv_date")).getText().toString();
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        return phone;
    }

    @Test
    public void anApplicationIsSentAndTheScreenCloses() {
        Device phone = pickADate();
        phone.run("type activity_pool_apply_et_num 2");
        phone.run("type activity_pool_apply_et_desc 停业一周");
        // A successful send closes the screen; since it was the only one open, the app closes and
        // top becomes null.
        after(phone, "tap activity_pool_apply_send", "(the app is closed)");
        assertNull(phone.top());
    }

    @Test
    public void missingFieldsAreAskedForInOrder() {
        Device phone = new Device();
        phone.run("start PoolActivity_apply");
        // The checks run in order: date first, then count, then a nonzero count.
        assertTrue(phone.run("tap activity_pool_apply_send").contains("toast: 请选择日期!"));
        phone.run("tap activity_pool_apply_tv_date");
        phone.run("button 确定");
        assertTrue(phone.run("tap activity_pool_apply_send").contains("toast: 请输入数量!"));
        phone.run("type activity_pool_apply_et_num 0");
        assertTrue(phone.run("tap activity_pool_apply_send").contains("toast: 数量不能为零!"));
    }

    @Test
    public void theServersRefusalIsShown() {
        Device phone = pickADate();
        phone.run("type activity_pool_apply_et_num 9");
        String out = after(phone, "tap activity_pool_apply_send", "toast: 退池数量");
        // The requested 9 is more than the 3 pools rented, so the server refuses.
        assertTrue(out, out.contains("toast: 退池数量超过您当前租用的池子数量(3个),请核对后重新提交"));
    }
}
