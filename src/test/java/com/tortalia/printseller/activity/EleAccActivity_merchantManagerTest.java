/*
 * Walks each merchant state reachable from a card's manager page: creating a waiting merchant,
 * signing up with an SMS code, sending the audit with both ID-card photos, and the tips or buttons
 * the other states show. merchant(card, merchant) chains the accounts page, the card row and the
 * merchant row, asserting at each step that the page opened, so a wrong row number fails where it
 * was tapped. Photos come from a fixed test image, fed to the phone's photo command after the
 * camera intent fires.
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

/** A card's merchants: create, sign up with the SMS code, the audit with photos, each state. */
@RunWith(RobolectricTestRunner.class)
public class EleAccActivity_merchantManagerTest {

    /**
     * This is a whole Device command, the photo verb plus the test image path, run as is once the
     * camera has opened.
     */
    private static final String ID_CARD = "photo src/test/resources/eleacc/idcard.png";

    @Before
    public void freshAccounts() {
        EleAccActivity_bankList.preUserApiName = "";
        // This is the same reset as in the other electronic-account tests, so card and merchant
        // rows keep their numbers.
        EleAccActivity_bankList.preBankApiName = "";
        EleAccBean_bankList.instance().clear();
    }

    /** Opens card row `card` of the accounts page, then its merchant row `merchant`. */
    private static Device merchant(int card, int merchant) {
        Device phone = withAccounts();
        assertTrue(phone.run("item eleacc_bank_list_rv " + card).contains("(opened EleAccActivity_bankManager)"));
        // The id is spelled bamk here as in the other tests; the command has to match the view's
        // id exactly.
        String out = phone.run("item act_eleacc_bamk_manager_rv_acc_list " + merchant);
        assertTrue(out, out.contains("(opened EleAccActivity_merchantManager)"));
        return phone;
    }

    @Test
    public void aMerchantWaitingToBeCreatedIsCreated() {
        // Merchant row 0 of card row 2 is the one waiting to be created.
        Device phone = merchant(2, 0);
        String page = phone.run("screen");
        assertTrue(page, page.contains("\"待创建\""));
        String out = after(phone, "tap act_eleacc_merchant_manager_btn_create", "toast: 创建成功");
        assertTrue(out, out.contains("toast: 创建成功"));
    }

    @Test
    public void aMerchantIsSignedUpWithTheSmsCode() {
        Device phone = merchant(1, 1);
        // Submitting without a code first shows the prompt for one, and once that is dismissed the
        // page still shows the waiting-to-sign state.
        phone.run("tap act_eleacc_merchant_manager_btn_sub_sign");
        assertTrue(phone.run("screen").contains("请输入验证码"));
        phone.run("button 确定");
        assertTrue(phone.run("screen").contains("\"待签约\""));
        // The code is sent before any is typed: 654321 is then refused and 123456 accepted, each
        // checked through its reply.
        after(phone, "tap act_eleacc_merchant_manager_btn_send", "toast: 验证码已发送至您的手机");
        phone.run("type act_eleacc_merchant_manager_et_code 654321");
        // The refusal comes as a dialog, so the screen is appended, and the dialog is confirmed
        // away before the right code is typed.
        String refused = after(phone, "tap act_eleacc_merchant_manager_btn_sub_sign", "签约验证码错误") + phone.run("screen");
        assertTrue(refused, refused.contains("签约验证码错误"));
        phone.run("button 确定");
        phone.run("type act_eleacc_merchant_manager_et_code 123456");
        String out = after(phone, "tap act_eleacc_merchant_manager_btn_sub_sign", "toast: 签约完成");
        assertTrue(out, out.contains("toast: 签约完成"));
    }

    @Test
    public void theAuditGoesUpWithBothPhotosOfTheIdCard() {
        Device phone = merchant(1, 2);
        // The audit checks the front photo first and the back photo second, each with its own
        // dialog, before anything is sent.
        phone.run("tap act_eleacc_merchant_manager_btn_sub_audit");
        assertTrue(phone.run("screen").contains("请先上传身份证正面图片"));
        phone.run("button 确定");
        phone.run("tap act_eleacc_merchant_manager_iv_card_zheng");
        // The take-photo button must fire the camera capture intent; the next command answers that
        // intent with the test image.
        assertTrue(phone.run("button 拍照").contains("android.media.action.IMAGE_CAPTURE"));
        assertTrue(phone.run(ID_CARD).contains("(back to EleAccActivity_merchantManager)"));
        // A second lets the returned picture reach the page before the next submit.
        phone.run("wait 1");
        phone.run("tap act_eleacc_merchant_manager_btn_sub_audit");
        assertTrue(phone.run("screen").contains("请先上传身份证背面图片"));
        phone.run("button 确定");
        phone.run("tap act_eleacc_merchant_manager_iv_card_fan");
        phone.run("button 拍照");
        phone.run(ID_CARD);
        phone.run("wait 1");
        String out = after(phone, "tap act_eleacc_merchant_manager_btn_sub_audit", "toast: 上传成功");
        assertTrue(out, out.contains("toast: 上传成功"));
        // A successful audit closes the merchant page and returns to the card's manager page.
        assertTrue(out, out.contains("(back to EleAccActivity_bankManager)"));
    }

    @Test
    public void eachMerchantStateShowsWhatCanBeDone() {
        Device phone = withAccounts();
        // Card row 1 lists merchants in several states; rows 0, 3 and 4 are checked here and
        // opened in turn below.
        phone.run("item eleacc_bank_list_rv 1");
        String list = phone.run("screen");
        assertTrue(list, list.contains("[0] 张三水产 | 正常 >") && list.contains("[3] 张三鲜活 | 审核失败 >")
                && list.contains("[4] 张三干货 | 审核中 >"));
        // In review: only a tip.
        phone.run("item act_eleacc_bamk_manager_rv_acc_list 4");
        assertTrue(phone.run("screen").contains("信息审核中"));
        phone.run("button 确定");
        // Rejected: the reason and the audit again.
        phone.run("item act_eleacc_bamk_manager_rv_acc_list 3");
        String rejected = phone.run("screen");
        assertTrue(rejected, rejected.contains("\"身份证照片不清晰\"") && rejected.contains("act_eleacc_merchant_manager_btn_sub_audit"));
        // back closes the rejected merchant's page, so the next row is tapped on the card's list.
        phone.run("back");
        // Open: no action.
        phone.run("item act_eleacc_bamk_manager_rv_acc_list 0");
        String open = phone.run("screen");
        assertTrue(open, open.contains("\"正常\""));
        // An open merchant shows none of the create, sign or audit buttons.
        assertFalse(open, open.contains("btn_create") || open.contains("btn_sub_sign") || open.contains("btn_sub_audit"));
        phone.run("back");
        // Two backs leave the merchant and card pages and return to the accounts page, where card
        // row 3 is picked.
        phone.run("back");
        // A disabled card's cancelled and unsupported merchants.
        phone.run("item eleacc_bank_list_rv 3");
        phone.run("item act_eleacc_bamk_manager_rv_acc_list 0");
        assertTrue(phone.run("screen").contains("该商户已注销"));
        phone.run("button 确定");
        phone.run("item act_eleacc_bamk_manager_rv_acc_list 1");
        // Each tip is a dialog, confirmed away before the next row is opened.
        assertTrue(phone.run("screen").contains("暂不支持此银行"));
    }
}
