/*
 * Checks the money-out and money-in record screen: its day groups, paging by pull gestures, and
 * the bill screen of one entry. It also checks a failed withdrawal's bill and an unknown order's
 * toast when that screen is started directly. days reads the group count from the adapter. pull
 * retries a swipe, because a single drag may only scroll the list.
 */
package com.tortalia.printseller.activity;

import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccessActivityRecordTest {

    /**
     * The count comes from the adapter, not the screen dump, so groups that are off screen or
     * collapsed still count.
     */
    private static int days(Device phone) {
        return ((ExpandableListView) phone.view("access_record_melv_day")).getExpandableListAdapter().getGroupCount();
    }

    /**
     * Makes at most three tries, each a swipe plus a two-second wait, and stops at the first query
     * toast. If none arrives it returns quietly, and the group-count assertion that follows is
     * what fails.
     */
    private static void pull(Device phone, String way) {
        for (int i = 0; i < 3; i++) {
            if ((phone.run("swipe access_record_lv_mptr " + way) + phone.run("wait 2")).contains("toast: 查询成功")) {
                return;
            }
        }
    }

    @Test
    public void withdrawalsAndRechargesShowAndAnEntryOpensItsBill() {
        Device phone = new Device();
        String out = after(phone, "start AccessActivity_record", "toast: 查询成功") + phone.run("screen");
        // money out: each day sums only its successful entries
        assertTrue(out, out.contains("[0] 2026-12-17 | 合计:  | 1200.00") && out.contains("提现到银行卡 | 2026-12-17 13:15:20 | 800.00 | 状态 : 处理中"));
        // The money-in tab's day total (1500.00) differs from money out's (1200.00), so the check
        // shows that the list really changed.
        phone.run("tap 转入");
        out = await(phone, "微信支付");
        assertTrue(out, out.contains("[0] 2026-12-17 | 合计:  | 1500.00") && out.contains("农行支付 | 2026-12-17 11:30:45 | 1000.00 | 状态 : 成功"));
        assertEquals(2, days(phone));

        // a pull up adds the next days, a pull down starts again (a drag first scrolls the list to its end)
        pull(phone, "up");
        // The pull up adds two day groups to the first two; the pull down below resets the list to
        // two.
        assertEquals(4, days(phone));
        pull(phone, "down");
        assertEquals(2, days(phone));

        // Entry 1 leads to a successful recharge bill, which has no bank-card section.
        phone.run("item access_record_melv_day 1");
        out = await(phone, "转入成功");
        assertTrue(out, out.contains("record_order_state_tv_order_id AppCompatTextView \"R1001\"") && out.contains("\"5.00\""));
        assertNull(phone.view("record_order_state_ll_bankcard"));
    }

    @Test
    public void aFailedWithdrawalsBillAndAnUnknownOne() {
        Device phone = new Device();
        // The bill screen is started directly, with order id, date and type given as extras.
        phone.run("start RecordActivity_orderState order_id=T2004 date=2026-12-16 type=withdraw");
        String out = await(phone, "提现失败");
        assertTrue(out, out.contains("尾号 8856"));
        assertNull(phone.view("record_order_state_ll_red_package"));
        // An order id the server doesn't know ends in a toast rather than a bill.
        out = after(phone, "start RecordActivity_orderState order_id=NOPE date=2026-12-16 type=recharge", "toast: 订单不存在");
        assertTrue(out, out.contains("toast: 订单不存在"));
    }
}
