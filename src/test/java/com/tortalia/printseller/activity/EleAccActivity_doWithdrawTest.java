/*
 * Exercises the withdraw page in both its forms. Opened with tag=2 it uses the eleacc_dowithdraw_2
 * views; opened without a tag it uses the eleacc_dowithdraw_1 views, which show a fee dialog
 * before the password. withAccounts is public and static because the other electronic-account
 * tests start from the same loaded accounts page. State lives in static fields and singletons:
 * @Before empties the account list and the picked names, and @After empties the UserBean members
 * that one test fills, so no test sees another's data.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static com.tortalia.printseller.Replies.password;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Withdrawing from the electronic account (pick a card, the fee, the password). */
@RunWith(RobolectricTestRunner.class)
public class EleAccActivity_doWithdrawTest {

    /**
     * This is the same reset as in the sibling test classes. The withdraw page offers the accounts
     * the list page stored in the EleAccBean_bankList singleton.
     */
    @Before
    public void freshAccounts() {
        EleAccActivity_bankList.preUserApiName = "";
        EleAccActivity_bankList.preBankApiName = "";
        EleAccBean_bankList.instance().clear();
    }

    @After
    public void noCard() {
        UserBean.instance().setMembers(new ArrayList<>());
    }

    /** The accounts page loads the accounts and cards the withdraw page offers. */
    public static Device withAccounts() {
        Device phone = new Device();
        phone.run("start EleAccActivity_bankList");
        // The accounts page counts as loaded once its first card row with its remark is printed;
        // the extra second lets the rest of the list settle.
        await(phone, "[1] 工商银行 | 工资卡");
        phone.run("wait 1");
        return phone;
    }

    /**
     * Opens the outer withdraw page over the loaded accounts and picks the card ending 0123 from
     * the sheet. An empty money leaves the amount field untouched, which the amount test relies
     * on.
     */
    private static Device outerPaymentOf(String money) {
        Device phone = withAccounts();
        phone.run("start EleAccActivity_doWithdraw tag=2");
        phone.run("tap eleacc_dowithdraw_2_ll_select_card");
        phone.run("button 工资卡 (0123)");
        if (!money.isEmpty()) {
            phone.run("type eleacc_dowithdraw_2_et_money " + money);
        }
        return phone;
    }

    @Test
    public void anOuterPaymentGoesOutWithThePasswordAndOpensTheOrders() {
        Device phone = outerPaymentOf("100");
        String screen = phone.run("screen");
        // 1280.50 is the electronic account balance shown once that card is picked.
        assertTrue(screen, screen.contains("\"电子账户余额 1280.50 元\""));
        phone.run("tap eleacc_dowithdraw_2_btn_do_withdraw");
        // password is given five digits and the sixth key press goes through after, whose text is
        // checked for the submitted toast and the orders page.
        String out = password(phone, "12345") + after(phone, "button 6", "(opened EleAccActivity_orderList)");
        assertTrue(out, out.contains("toast: 转出请求已被提交"));
        assertTrue(out, out.contains("(opened EleAccActivity_orderList)"));
    }

    @Test
    public void thePickedCardStaysWhenAnotherCardHasMoney() {
        Device phone = withAccounts();
        // 李四's account as it answers once claimed: his card has 500.00 on an open merchant
        for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()) {
            if ("ua_li".equals(account.getUserApiName())) account.setClaimStatus("1");
        }
        phone.run("start EleAccActivity_doWithdraw tag=2");
        phone.run("tap eleacc_dowithdraw_2_ll_select_card");
        phone.run("button 工资卡 (0123)");
        String screen = phone.run("screen");
        assertTrue(screen, screen.contains("\"电子账户余额 1280.50 元\""));
    }

    @Test
    public void anInnerPaymentFromTheFishCardShowsTheFeeFirst() {
        // The member with 500.00 is stored before any page opens, as the inner withdraw page is
        // started only after withAccounts.
        UserBean.MembersBean card = new UserBean.MembersBean();
        card.setBalance("500.00");
        ArrayList<UserBean.MembersBean> members = new ArrayList<>();
        members.add(card);
        UserBean.instance().setMembers(members);
        Device phone = withAccounts();
        phone.run("start EleAccActivity_doWithdraw");
        phone.run("tap eleacc_dowithdraw_1_ll_select_card");
        phone.run("button 工资卡 (0123)");
        phone.run("type eleacc_dowithdraw_1_et_money 100");
        String fee = after(phone, "tap eleacc_dowithdraw_1_btn_do_withdraw", "继续转出") + phone.run("screen");
        // With 100 typed, the fee dialog shows 99.50, 0.50 and 1.00, where 99.50 is the amount
        // less the 0.50.
        assertTrue(fee, fee.contains("\"99.50\"") && fee.contains("\"0.50\"") && fee.contains("\"1.00\""));
        // The password is asked for only after the fee dialog's continue button.
        phone.run("button 继续转出");
        String out = password(phone, "12345") + after(phone, "button 6", "(opened EleAccActivity_orderList)");
        assertTrue(out, out.contains("toast: 转出请求已被提交"));
    }

    @Test
    public void aWrongPasswordIsRefusedByTheServer() {
        Device phone = outerPaymentOf("100");
        phone.run("tap eleacc_dowithdraw_2_btn_do_withdraw");
        password(phone, "99999");
        // The sixth digit again goes through after; the refusal must show and the orders page must
        // not open.
        String out = after(phone, "button 9", "支付密码错误");
        assertTrue(out, out.contains("支付密码错误"));
        assertFalse(out, out.contains("(opened EleAccActivity_orderList)"));
    }

    @Test
    public void onlyCardsOfClaimedNormalAccountsWithAnOpenMerchantAreOffered() {
        Device phone = withAccounts();
        phone.run("start EleAccActivity_doWithdraw tag=2");
        // The sheet is read from the tap's output plus the screen. Only the one card qualifies,
        // and the other three remarks must be absent.
        String sheet = phone.run("tap eleacc_dowithdraw_2_ll_select_card") + phone.run("screen");
        assertTrue(sheet, sheet.contains("\"工资卡 (0123)\""));
        assertFalse(sheet, sheet.contains("备用卡") || sheet.contains("李四卡") || sheet.contains("旧卡"));
        // The sheet's add button, spelled with two spaces before the arrow, leads back to the
        // accounts page.
        assertTrue(phone.run("button 添加银行卡  >").contains("(opened EleAccActivity_bankList)"));
    }

    @Test
    public void withoutACardNothingGoesOut() {
        // A new Device skips withAccounts, and @Before has emptied the list, so no card exists and
        // the submit stops at the prompt to pick one.
        Device phone = new Device();
        phone.run("start EleAccActivity_doWithdraw tag=2");
        phone.run("tap eleacc_dowithdraw_2_btn_do_withdraw");
        assertTrue(phone.run("screen").contains("请先选择可用的银行卡"));
    }

    @Test
    public void theAmountMustBeGivenAndWithinTheBalance() {
        Device phone = outerPaymentOf("");
        phone.run("tap eleacc_dowithdraw_2_btn_do_withdraw");
        assertTrue(phone.run("screen").contains("请输入转出金额！"));
        phone.run("button 确定");
        // 5000 is above the 1280.50 balance, so the second check hits the over-balance dialog.
        phone.run("type eleacc_dowithdraw_2_et_money 5000");
        phone.run("tap eleacc_dowithdraw_2_btn_do_withdraw");
        assertTrue(phone.run("screen").contains("转出金额不能超过账户可用余额！"));
    }
}
