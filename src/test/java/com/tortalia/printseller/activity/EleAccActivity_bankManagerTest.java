/*
 * Drives the electronic account's bank-card pages through a scripted Device and checks both the
 * printed output and the screen dump. Each test gets its phone from withAccounts, borrowed from
 * the withdraw test, so the accounts page has loaded before a card row or the add button is
 * tapped. The @Before method clears two static names on EleAccActivity_bankList and the
 * EleAccBean_bankList singleton. These outlive a single test in the same run, so clearing them
 * lets every test start from an empty account list.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.EleAccBean_bankList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.activity.EleAccActivity_doWithdrawTest.withAccounts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An account's bank cards: add, change all or the remark, delete. */
@RunWith(RobolectricTestRunner.class)
public class EleAccActivity_bankManagerTest {

    @Before
    public void freshAccounts() {
        // Both names are static, so without this reset a page opened in an earlier test would
        // leave its last account and card picked for the next one.
        EleAccActivity_bankList.preUserApiName = "";
        EleAccActivity_bankList.preBankApiName = "";
        EleAccBean_bankList.instance().clear();
    }

    /**
     * Opens the add-card page from the loaded accounts page and gives it a second to settle before
     * any field is typed.
     */
    private static Device addPage() {
        Device phone = withAccounts();
        assertTrue(phone.run("tap 添加").contains("(opened EleAccActivity_addBank)"));
        phone.run("wait 1");
        return phone;
    }

    /**
     * Row numbers index the card list as withAccounts loads it: row 1 is a card with started
     * merchants, whose bank picker is disabled, and row 2 is one without.
     */
    private static Device card(int row) {
        Device phone = withAccounts();
        assertTrue(phone.run("item eleacc_bank_list_rv " + row).contains("(opened EleAccActivity_bankManager)"));
        return phone;
    }

    @Test
    public void aCardIsAddedWithASupportedBankAndItsPageOpens() {
        Device phone = addPage();
        phone.run("type act_eleacc_add_bank_et_bank_code 6217009999888877776");
        // The pause sits between typing the number and picking a bank, because the banks offered
        // depend on the number.
        phone.run("wait 1");
        // Only the banks supported for this number are offered then.
        String names = after(phone, "pick act_eleacc_add_bank_sp_bank_list 1", "toast: 已选则:农业银行");
        assertTrue(names, names.contains("toast: 已选则:农业银行"));
        phone.run("type act_eleacc_add_bank_et_phone 13800002222");
        phone.run("type act_eleacc_add_bank_et_remark 新卡");
        // The marker handed to after is the manager page opening, so the returned text holds both
        // the return to the list and the card's page opening.
        String out = after(phone, "tap act_eleacc_add_bank_btn_sub", "(opened EleAccActivity_bankManager)");
        assertTrue(out, out.contains("(back to EleAccActivity_bankList)"));
        assertTrue(out, out.contains("(opened EleAccActivity_bankManager)"));
    }

    @Test
    public void theNumberAndPhoneAreNeededAndABoundCardIsRefused() {
        Device phone = addPage();
        // Checks run in order: an empty submit asks for the card number first, and asks for the
        // phone only once a number is typed. Each dialog is dismissed with its confirm button
        // before the next try.
        phone.run("tap act_eleacc_add_bank_btn_sub");
        assertTrue(phone.run("screen").contains("请输入银行卡号"));
        phone.run("button 确定");
        phone.run("type act_eleacc_add_bank_et_bank_code 6222021234567890123");
        phone.run("wait 1");
        phone.run("tap act_eleacc_add_bank_btn_sub");
        assertTrue(phone.run("screen").contains("请输入预留手机号"));
        phone.run("button 确定");
        phone.run("type act_eleacc_add_bank_et_phone 13800001111");
        // The refusal may come as a dialog, so the screen dump is appended to what after printed.
        // The list page must not come back for a card that is already bound.
        String out = after(phone, "tap act_eleacc_add_bank_btn_sub", "该卡已绑定") + phone.run("screen");
        assertTrue(out, out.contains("该卡已绑定"));
        assertFalse(out, out.contains("(back to EleAccActivity_bankList)"));
    }

    @Test
    public void aCardWithoutStartedMerchantsChangesAll() {
        Device phone = card(2);
        String page = phone.run("screen");
        // Card row 2 shows its full number with the picker's first bank selected, and nothing on
        // its page is disabled, so every field can change.
        assertTrue(page, page.contains("\"6217001234567895678\"") && page.contains("selected [0] 建设银行"));
        assertFalse(page, page.contains("disabled"));
        phone.run("type act_eleacc_bamk_manager_et_remark 进货卡");
        String out = after(phone, "tap act_eleacc_bank_manager_btn_sub", "toast: 信息已更新");
        assertTrue(out, out.contains("(back to EleAccActivity_bankList)"));
        // the claimed account's cards reload; no claim screen opens for it
        out += phone.run("wait 3");
        // The three-second wait is appended to the output, so anything opened after the update is
        // part of the check.
        assertFalse(out, out.contains("(opened EleAccActivity_accManager)"));
    }

    @Test
    public void aCardWithStartedMerchantsChangesOnlyItsRemark() {
        Device phone = card(1);
        assertTrue(phone.run("screen").contains("act_eleacc_bank_manager_sp_bank_name AppCompatSpinner disabled"));
        // A type command with no text leaves the remark empty, which the page refuses with a
        // dialog.
        phone.run("type act_eleacc_bamk_manager_et_remark");
        phone.run("tap act_eleacc_bank_manager_btn_sub");
        assertTrue(phone.run("screen").contains("卡片备注不可为空"));
        phone.run("button 确定");
        phone.run("type act_eleacc_bamk_manager_et_remark 主卡");
        String out = after(phone, "tap act_eleacc_bank_manager_btn_sub", "toast: 信息已更新");
        assertTrue(out, out.contains("(back to EleAccActivity_bankList)"));
    }

    @Test
    public void aCardIsDeletedAfterConfirming() {
        Device phone = card(2);
        // Deleting needs a confirmation: the warning dialog shows first, and only its confirm
        // button goes on.
        phone.run("tap 删除");
        assertTrue(phone.run("screen").contains("银行卡删除后，将无法使用该卡转出"));
        String out = after(phone, "button 确定", "toast: 该银行卡已删除");
        assertTrue(out, out.contains("(back to EleAccActivity_bankList)"));
    }

    @Test
    public void theServerMayRefuseADeletion() {
        Device phone = card(1);
        phone.run("tap 删除");
        // The deletion of card row 1 is refused in the reply, so the dialog text is read from the
        // screen dump and the deleted toast must be absent.
        String out = after(phone, "button 确定", "该卡有未完成的转出") + phone.run("screen");
        assertTrue(out, out.contains("该卡有未完成的转出,暂不能删除"));
        assertFalse(out, out.contains("toast: 该银行卡已删除"));
    }
}
