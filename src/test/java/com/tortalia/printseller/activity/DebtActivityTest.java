/*
 * Tests stall debts: the totals per stall, one stall's debts with selection and a repayment check
 * against the balance, the repayment history with paging, and the empty and refused cases. stalls
 * sets the uuid and starts the totals list. The repayment test gives UserBean a single member with
 * a 1000.00 balance and clears PrintBean_allDay_consume, then restores the members in finally.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stall debts: the stalls, a stall's debts, the repayments. */
@RunWith(RobolectricTestRunner.class)
public class DebtActivityTest {

    /** The seller's account as the test found it: the uuid picks the stand-in's answers. */
    private final String uuid = UserBean.instance().getUUID();

    @After
    public void putTheAccountBack() {
        UserBean.instance().setUUID(uuid);
    }

    private Device stalls(String uuid) {
        UserBean.instance().setUUID(uuid);
        Device phone = new Device();
        phone.run("start DebtActivity_getDebtTotalListOfStall");
        return phone;
    }

    @Test
    public void aStallsDebtsAreChosenForRepaymentAndAnOrderOpens() {
        // The seller's balance, as login leaves it (no day's takings loaded).
        ArrayList<UserBean.MembersBean> before = UserBean.instance().getMembers();
        // Cleared so that the balance comes only from the member set below.
        PrintBean_allDay_consume.instance().clear();
        UserBean.MembersBean member = new UserBean.MembersBean();
        member.setBalance("1000.00");
        // setMembers takes an ArrayList, so the one-member list is copied into one.
        UserBean.instance().setMembers(new ArrayList<>(Collections.singletonList(member)));
        try {
            Device phone = stalls("seller");
            // Each row's last figure is its total less the paid amount: 260.00 − 100.00 = 160.00,
            // and 1850.00 − 350.00 = 1500.00.
            String out = await(phone, "好味粥铺 | 1 | 260.00 | 100.00 | 160.00");
            assertTrue(out, out.contains("一号烧饭档 | 3 | 1850.00 | 350.00 | 1500.00"));
            out = after(phone, "item activity_debt_total_list_lv_stall 0", "XF2026121401 | 2026-12-14 11:20:05 | 800.00 | 350.00 | 450.00");
            // The stall's 1500.00 still owed becomes the detail page's remaining debt.
            assertTrue(out, out.contains("activity_debt_detail_info_tv_surplus_debt_money AppCompatTextView \"1500.00\""));
            // With no order selected, the repayment is refused.
            assertTrue(phone.run("tap 还款").contains("toast: 请选择需要还款的订单"));
            phone.run("tap activity_debt_detail_info_item_iv_select");
            // One selected order owes 450.00, which the 1000.00 balance covers.
            assertTrue(phone.run("tap 还款").contains("toast: 余额充足,马上还款"));
            phone.run("tap activity_debt_detail_info_iv_select_all");
            // All selected owe 1500.00, and 1500.00 − 1000.00 gives the 500.0 that must be
            // transferred in.
            assertTrue(phone.run("tap 还款").contains("toast: 余额不足,需要转入 : 500.0"));
            // Row 1 opens the order screen, with the order id and date as extras.
            phone.run("item activity_debt_detail_info_lv 1");
            assertEquals(PrintActivity_eachOrder.class, phone.top().getClass());
            assertEquals("XF2026121502", phone.top().getIntent().getStringExtra("oid"));
            assertEquals("2026-12-15 11:05:41", phone.top().getIntent().getStringExtra("date"));
        } finally {
            // Other tests then see the members as login left them.
            UserBean.instance().setMembers(before);
        }
    }

    @Test
    public void repaymentsLoadMoreFromWhereTheListEnds() {
        Device phone = stalls("seller");
        await(phone, "一号烧饭档");
        String out = after(phone, "tap 还款记录", "XF2026121401 | 一号烧饭档 | 2026-12-16 15:30:00 | 800.00 | 200.00 | 350.00 | 450.00");
        // Either the toast reports three rows or the third row is already on screen.
        assertTrue(out, out.contains("(3 rows in all)") || out.contains("XF2026121306"));
        // The first swipe may only scroll to the end; the second loads more, bringing the list to
        // four rows.
        phone.run("swipe activity_debt_repayment_list_lv_mptr up");
        out = after(phone, "swipe activity_debt_repayment_list_lv_mptr up", "(4 rows in all)");
        assertTrue(out, out.contains("(4 rows in all)"));
    }

    @Test
    public void noDebtsOrARefusal() {
        Device phone = stalls("u-empty");
        phone.run("wait 3");
        // With no debts, selecting row 0 reports a list of 0.
        assertTrue(phone.run("item activity_debt_total_list_lv_stall 0").contains("the list has 0"));
        UserBean.instance().setUUID("u-refused");
        phone = new Device();
        // A new Device is needed after the uuid changes; starting it with a disabled account gets
        // the refusal toast.
        String out = after(phone, "start DebtActivity_getDebtTotalListOfStall", "toast: 该账户已停用,请联系市场管理处");
        assertTrue(out, out.contains("toast: 该账户已停用,请联系市场管理处"));
    }
}
