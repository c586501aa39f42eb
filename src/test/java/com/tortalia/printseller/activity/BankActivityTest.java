/*
 * Tests binding, changing and deleting bank cards. bindScreen writes the uuid and the main card
 * holder's name and ID number into the shared UserBean before building the Device, and the confirm
 * step checks that ID number. typeCard retypes a card number and waits until the bank name field
 * fills. The list tests open a card from the list to change it, and answer the delete dialog with
 * cancel or confirm.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static com.tortalia.printseller.Replies.until;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BankActivityTest {

    /** The bind screen of a seller whose main card holds this name and ID number. */
    private Device bindScreen(String idNum) {
        // These values must be in place before the Device starts the screen that reads them.
        UserBean.instance().setUUID("uuid-seller-1");
        UserBean.instance().setMainCardName("陈海明");
        UserBean.instance().setMainCardIdNum(idNum);
        Device phone = new Device();
        phone.run("start BankActivity_bindCard");
        return phone;
    }

    /** Clears the field first, as a user deleting the old number would; the bank is then looked up again. */
    private String typeCard(Device phone, String number) {
        phone.run("type bank_bindcard_et_cardnum");
        // The wait ends once the bank name field shows a value starting with "中国", meaning the
        // lookup has answered; the typing's own output is included in the returned text.
        return until(phone, phone.run("type bank_bindcard_et_cardnum " + number), "bank_bindcard_et_bankname AppCompatEditText \"中国");
    }

    @Test
    public void aPersonalCardIsBoundUnderTheBankItsNumberNames() {
        Device phone = bindScreen("44080319800101123X");
        // The bank name is filled from the card number alone; nothing is typed into that field.
        String out = typeCard(phone, "6222021234567890123");
        assertTrue(out, out.contains("bank_bindcard_et_bankname AppCompatEditText \"中国工商银行\""));
        phone.run("type bank_bindcard_et_phone 13912345678");
        out = after(phone, "tap bank_bindcard_btn_confirm", "toast: 操作成功!");
        assertTrue(out, out.contains("toast: 操作成功!"));
        assertNull(phone.top());
    }

    @Test
    public void aCompanyCardNeedsTheCompanysNameAndCode() {
        Device phone = bindScreen("44080319800101123X");
        // The company tab adds fields for the company name and code.
        phone.run("tap bank_bindcard_tv_gongsi");
        typeCard(phone, "6217000123456789012");
        phone.run("type bank_bindcard_et_phone 15012345678");
        // The refusal is in the tap's own output with no waiting, so the form check stops it
        // before any request.
        assertTrue(phone.run("tap bank_bindcard_btn_confirm").contains("toast: 请输入公司名称"));
        phone.run("type bank_bindcard_et_company_name 湛江南湾水产贸易有限公司");
        phone.run("type bank_bindcard_et_company_id 91440800MA4UABCD1X");
        String out = after(phone, "tap bank_bindcard_btn_confirm", "toast: 操作成功!");
        assertTrue(out, out.contains("toast: 操作成功!"));
    }

    @Test
    public void aBadIdNumberAnUnknownBankAndABoundCardAreRefused() {
        // This ID number differs from the other tests' only in its last character, and confirming
        // it is refused with a check-digit toast.
        Device phone = bindScreen("440803198001011231");
        // An unknown card number raises a dialog, closed with 确定 before a known number is typed.
        String out = after(phone, "type bank_bindcard_et_cardnum 9999999888877776666", "未查询到该卡号所属银行");
        assertTrue(out, out.contains("未查询到该卡号所属银行"));
        phone.run("button 确定");
        typeCard(phone, "6228480012345678901");
        phone.run("type bank_bindcard_et_phone 13812345678");
        assertTrue(phone.run("tap bank_bindcard_btn_confirm").contains("toast: 身份证号校验位不正确"));

        // With a valid ID number the same card passes the local check, and the server answers that
        // the card is already bound.
        phone = bindScreen("44080319800101123X");
        typeCard(phone, "6228480012345678901");
        phone.run("type bank_bindcard_et_phone 13812345678");
        out = after(phone, "tap bank_bindcard_btn_confirm", "toast: 该银行卡已绑定");
        assertTrue(out, out.contains("toast: 该银行卡已绑定,请勿重复绑定"));
    }

    @Test
    public void aCardIsChangedAndAnotherDeletedAfterTheConfirm() {
        UserBean.instance().setUUID("uuid-seller-1");
        Device phone = new Device();
        phone.run("start BankActivity_list");
        await(phone, "工资卡");
        // Row 1 opens the change screen for that card.
        phone.run("item activity_bank_list_lv 1");
        phone.run("type bank_modcard_et_phone 13700001111");
        String out = after(phone, "tap bank_modcard_btn_confirm", "toast: 修改成功!");
        assertTrue(out, out.contains("toast: 修改成功!"));
        await(phone, "工资卡");
        phone.run("item activity_bank_list_lv 1");
        // The title bar's right text starts a delete of the open card; a toast names the card id
        // before the result arrives.
        phone.run("tap tittle_bar_tv_right_text");
        out = after(phone, "button 确定", "toast: 删除成功!");
        assertTrue(out, out.contains("toast: 即将删除: bc102"));
        // After the delete, the list screen is shown again.
        assertTrue(out, out.contains("BankActivity_list"));
    }

    @Test
    public void aDeleteWaitsForTheConfirmAndTheServerMayRefuseIt() {
        UserBean.instance().setUUID("uuid-seller-1");
        Device phone = new Device();
        phone.run("start BankActivity_list");
        await(phone, "进货专用");
        phone.run("tap 删除");
        // Cancel must leave the card in place; only the second 确定 sends the request, which the
        // server refuses.
        assertTrue(phone.run("screen").contains("删除后\\n1.您将无法使用该银行卡转出"));
        phone.run("button 取消");
        phone.run("tap 删除");
        String out = after(phone, "button 确定", "toast: 该卡有未完成的转出");
        assertTrue(out, out.contains("toast: 该卡有未完成的转出,暂不能删除"));
    }
}
