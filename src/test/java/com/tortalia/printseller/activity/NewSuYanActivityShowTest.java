/*
 * Checks the traceability summary screen for two sellers. A fresh Device shows a seller with a
 * record, the name and the last entry time. A seller logged in through OriginActivityTest.loggedIn
 * shows none. Both the large QR image and the origin link of OriginActivity_show open the same
 * trace address for market 1002 and card 30190021.
 */
package com.tortalia.printseller.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewSuYanActivityShowTest {

    @Test
    public void theRecordsStateIsShown() {
        // A new Device with no login step; the seller shown here is expected to have a record.
        Device phone = new Device();
        String out = after(phone, "start NewSuYanActivity_show", "toast: 查询成功");
        out += phone.run("screen");
        assertTrue(out, out.contains("act_new_sy_show_tv_state AppCompatTextView \"已录入溯源信息\""));
        assertTrue(out, out.contains("act_new_sy_show_tv_name AppCompatTextView \"林秀英\""));
        assertTrue(out, out.contains("act_new_sy_show_tv_l_date AppCompatTextView \"2026-12-16 06:45:10\""));
    }

    @Test
    public void aSellerWithoutRecordsSeesSoAndTheQrCodeOpensTheTracePage() {
        Device phone = OriginActivityTest.loggedIn();
        String out = after(phone, "start NewSuYanActivity_show", "toast: 查询成功");
        out += phone.run("screen");
        assertTrue(out, out.contains("act_new_sy_show_tv_state AppCompatTextView \"未录入溯源信息\""));
        out = phone.run("tap act_new_sy_show_iv_big");
        // The marketid and mcode in the address match the market and card picked by loggedIn.
        assertTrue(out, out.contains("android.intent.action.VIEW data=https://api.example:53810/trace/batches?marketid=1002&mcode=30190021"));

        // Back leaves the opened address so the next screen can start on the same phone.
        phone.run("back");
        phone.run("start OriginActivity_show");
        out = phone.run("tap origin");
        assertTrue(out, out.contains("android.intent.action.VIEW data=https://api.example:53810/trace/batches?marketid=1002&mcode=30190021"));
    }
}
