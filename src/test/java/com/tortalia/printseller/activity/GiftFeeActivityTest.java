/*
 * Opens the gift and fee lists for a chosen user id and checks their rows. The id in the UserBean
 * singleton decides which replies come back: "seller" yields rows and "u-empty" yields none. The
 * id found before the test is kept in a field and put back afterwards. started folds a screen's
 * start and its expected marker into one check.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gifts (each opening its order) and fees. */
@RunWith(RobolectricTestRunner.class)
public class GiftFeeActivityTest {

    /** The seller's account as the test found it: the uuid picks the stand-in's answers. */
    private final String uuid = UserBean.instance().getUUID();

    @After
    public void putTheAccountBack() {
        UserBean.instance().setUUID(uuid);
    }

    @Test
    public void giftsShowByDayAndAGiftOpensItsOrder() {
        UserBean.instance().setUUID("seller");
        Device phone = new Device();
        assertTrue(started(phone, "SongLiActivity", "SL2026121701"));
        String out = phone.run("screen");
        assertTrue(out, out.contains("陈记酒楼(00074568415) | 7.5 | 180.00 | 赠送"));
        // Gift row 2 opens the order page and passes its order id and date as intent extras. The
        // page then loads that order, which is awaited by a name shown on it.
        phone.run("item activity_songli_melv 2");
        assertEquals(PrintActivity_eachOrder.class, phone.top().getClass());
        assertEquals("SL2026121702", phone.top().getIntent().getStringExtra("oid"));
        assertEquals("2026-12-17 10:05:37", phone.top().getIntent().getStringExtra("date"));
        out = await(phone, "海味轩");
        assertTrue(out, out.contains("print_each_order_tv_oid AppCompatTextView \"SL2026121702\""));
    }

    @Test
    public void feesShowWhatWasTakenAndReturned() {
        UserBean.instance().setUUID("seller");
        Device phone = new Device();
        assertTrue(started(phone, "FeiYongActivity_list", "FY2026121701"));
        String out = phone.run("screen");
        assertTrue(out, out.contains("池租费 | 20.00 | 收取 | 12880.00 | 余额"));
    }

    @Test
    public void noGiftsOrFeesThatDay() {
        UserBean.instance().setUUID("u-empty");
        Device phone = new Device();
        // Both screens answer the empty id with the same no-data toast.
        assertTrue(started(phone, "SongLiActivity", "toast: 当天无交易数据"));
        assertTrue(started(phone, "FeiYongActivity_list", "toast: 当天无交易数据"));
    }

    /** A reply may already show in what the start printed. */
    private static boolean started(Device phone, String screen, String expected) {
        return after(phone, "start " + screen, expected).contains(expected);
    }
}
