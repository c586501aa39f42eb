/*
 * Checks the electronic account's order list with its two tabs: inner orders first, and outer
 * orders on the 转出 tab or when started with tag=2. Rows print as [index]; month headers carry a
 * total, and order rows carry the card, time, amount and state. Tapping a header folds its month
 * and tapping an order opens its detail page. Each test except the last starts from withAccounts,
 * so an account is already picked; without one the page offers to add an account and no inner-list
 * request appears.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.EleAccBean_bankList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static com.tortalia.printseller.activity.EleAccActivity_doWithdrawTest.withAccounts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The inner and outer orders grouped by month, each opening its detail with its steps. */
@RunWith(RobolectricTestRunner.class)
public class EleAccActivity_orderListTest {

    @Before
    public void freshAccounts() {
        EleAccActivity_bankList.preUserApiName = "";
        EleAccActivity_bankList.preBankApiName = "";
        EleAccBean_bankList.instance().clear();
    }

    private static Device orders() {
        Device phone = withAccounts();
        String out = phone.run("start EleAccActivity_orderList");
        // With accounts loaded, the page picks one on its own and says so in a toast.
        assertTrue(out, out.contains("toast: 已帮您选择: 张三"));
        return phone;
    }

    @Test
    public void theInnerOrdersShowByMonthAndOpenTheirSteps() {
        Device phone = orders();
        // The first month header with its 650.00 total marks the inner list as loaded.
        String list = await(phone, "[0] 2026年12月 | 650.00");
        assertTrue(list, list.contains("[1] XSD(100200300) | 2026-12-15 09:12:30 | 200.00 | 已到账户"));
        assertTrue(list, list.contains("[2] XSD(100200300) | 2026-12-15 15:40:02 | 150.00 | 待内转"));
        // Row 1 opens its detail, and its order id is the marker awaited.
        String info = after(phone, "item eleacc_order_list_1_rv 1", "tv_order_id AppCompatTextView \"I1001\"");
        assertTrue(info, info.contains("(opened EleAccActivity_innerOrderInfo)"));
        assertTrue(info, info.contains("act_eleacc_innerorderinfo_tv_order_state AppCompatTextView \"到达电子账户\""));
        assertTrue(info, info.contains("\"到 工资卡(0123)\"") && info.contains("\"发起内转\"") && info.contains("\"安全校验\""));
        // An inner order's steps hold no outer step.
        assertFalse(info, info.contains("\"发起转出\""));
    }

    @Test
    public void theOuterOrdersShowOncePulledAndAFailedOneOffersToWithdrawAgain() {
        Device phone = orders();
        await(phone, "[0] 2026年12月 | 650.00");
        phone.run("wait 1");
        // After switching to the outer tab, the pull-down refresh is what brings the month with
        // 860.00.
        phone.run("tap 转出");
        phone.run("wait 1");
        String list = after(phone, "swipe eleacc_order_list_2_srl down", "[0] 2026年12月 | 860.00");
        assertTrue(list, list.contains("[1] 备用卡(6217001234567895678) | 2026-12-16 10:00:00 | 500.00 | 已到银行卡"));
        // Row 3 is a failed outer order; its detail offers the withdraw button, whose id is
        // awaited.
        assertTrue(phone.run("item eleacc_order_list_2_rv 3").contains("(opened EleAccActivity_outterOrderInfo)"));
        String info = await(phone, "act_eleacc_outterorderinfo_btn_wd");
        assertTrue(info, info.contains("\"转出失败，可在电子账户中再次转出（银行退回:户名不符）\""));
        assertTrue(info, info.contains("\"发起转出\"") && info.contains("\"到达银行卡\""));
    }

    @Test
    public void openedOnTheOuterTabItsOrdersLoad() {
        Device phone = withAccounts();
        // Opened with tag=2, the outer tab loads on its own without a pull.
        phone.run("start EleAccActivity_orderList tag=2");
        String list = await(phone, "[0] 2026年12月 | 860.00");
        assertTrue(list, list.contains("[0] 2026年12月 | 860.00"));
    }

    @Test
    public void loadingMoreAddsTheNextPageUnderItsMonth() {
        Device phone = orders();
        await(phone, "[0] 2026年12月 | 650.00");
        phone.run("wait 1");
        // With December folded away the list ends on screen, so a drag up asks for more.
        phone.run("item eleacc_order_list_1_rv 0");
        phone.run("swipe eleacc_order_list_1_srl up");
        // Two seconds let the next page arrive before any folding.
        phone.run("wait 2");
        // The new rows come with every month open again; folding December and November away
        // shows October, which only the second page holds.
        phone.run("item eleacc_order_list_1_rv 0");
        // Row indices shift as months fold: once row 0 folds, the following month header becomes
        // row 1.
        phone.run("item eleacc_order_list_1_rv 1");
        String out = phone.run("screen");
        assertTrue(out, out.contains("[1] 2026年11月 | 180.00"));
        assertTrue(out, out.contains("[2] 2026年10月 | 120.00"));
        // This order row comes only from the second page, which proves the new rows were appended
        // under their month.
        assertTrue(out, out.contains("[3] XSD(100200300) | 2026-10-05 07:45:20 | 120.00 | 已到账户,转出中"));
    }

    @Test
    public void withoutAnAccountNoOrdersAreAskedFor() {
        // A new Device skips withAccounts, so no account is picked.
        Device phone = new Device();
        String out = phone.run("start EleAccActivity_orderList") + phone.run("screen");
        assertTrue(out, out.contains("添加电子账户  >"));
        assertFalse(out, out.contains("pay_api/inner/list"));
    }
}
