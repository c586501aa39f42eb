/*
 * Checks the unpaid-orders list: the order of its rows and its total, which rows open a detail and
 * which are refused, and that a PORT login can change a goods unit price from an order's detail.
 */
package com.tortalia.printseller.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static com.tortalia.printseller.Replies.until;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityWaitPayTest {

    @Test
    public void theOrdersShowNewestFirstAndOpenTheirDetail() {
        Device phone = new Device();
        String out = after(phone, "start OrderActivity_waitPay", "toast: 查询成功") + phone.run("screen");
        // These are the positions of each order's time in the screen dump. a > 0 with a < b < c <
        // d means all four are present and newer times come first, with d on the previous day.
        int a = out.indexOf("11:58:20"), b = out.indexOf("10:31:00"), c = out.indexOf("07:05:12"), d = out.indexOf("2026-12-16 17:20:45");
        assertTrue(out, a > 0 && a < b && b < c && c < d);
        assertTrue(out, out.contains("待付: 241.20元"));
        // the old system's order is not opened here
        assertTrue(phone.run("item home_main_lv 3").contains("toast: 老系统数据,请到结算中心查看"));
        assertTrue(phone.run("item home_main_lv 1").contains("(opened PrintActivity_eachOrder)"));
        out = await(phone, "W20261217102");
        assertTrue(out, out.contains("待收详情"));
    }

    @Test
    public void aLoginThatMayChangePricesChangesAGoodsUnitPrice() {
        Device phone = SignedIn.home(SignedIn.PORT);
        // Here the list is opened from Home's unpaid tile rather than started directly.
        after(phone, "tap activity_home_2_ll_df_ds", "toast: 查询成功");
        phone.run("item home_main_lv 1");
        await(phone, "W20261217102");
        phone.run("tap print_total_item_ll");
        phone.run("type dialog_print_each_order_change_unit_et_money 9.5");
        String out = phone.run("tap dialog_print_each_order_change_unit_btn_submit");
        // until carries on from the submit output until the change toast arrives.
        out = until(phone, out, "toast: 修改完成，正在刷新数据中");
        assertTrue(out, out.contains("toast: 修改完成，正在刷新数据中"));
    }
}
