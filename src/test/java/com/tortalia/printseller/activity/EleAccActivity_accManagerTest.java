/*
 * Tests claiming an electronic account on the claim page opened from the accounts list that
 * withAccounts builds, sending the SMS code and submitting it. It also covers a missing or wrong
 * code, a refused phone, and which list rows open that page. @Before resets the bank list's static
 * names and the EleAccBean_bankList singleton so each test loads the list afresh. @After puts the
 * uuid back.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.activity.EleAccActivity_doWithdrawTest.withAccounts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Claiming an electronic account with an SMS code; the accounts in each state. */
@RunWith(RobolectricTestRunner.class)
public class EleAccActivity_accManagerTest {

    /** The seller's account as the test found it: a claim holds for the uuid that made it. */
    private final String uuid = UserBean.instance().getUUID();

    @After
    public void putTheAccountBack() {
        UserBean.instance().setUUID(uuid);
    }

    @Before
    public void freshAccounts() {
        // These values are static or held by a singleton, so they last beyond one Device and are
        // reset before every test.
        EleAccActivity_bankList.preUserApiName = "";
        EleAccActivity_bankList.preBankApiName = "";
        EleAccBean_bankList.instance().clear();
    }

    /** Row 4 of the accounts page is 李四's account, waiting to be claimed. */
    private static Device claimPage() {
        Device phone = withAccounts();
        // Row 4 must open the claim page straight away.
        assertTrue(phone.run("item eleacc_bank_list_rv 4").contains("(opened EleAccActivity_accManager)"));
        return phone;
    }

    @Test
    public void anAccountIsClaimedWithTheCodeSentToItsPhone() {
        // The uuid is set before the list loads, so the claim is made under it.
        UserBean.instance().setUUID("u-claims");
        Device phone = claimPage();
        // The phone spinner starts on its first number.
        assertTrue(phone.run("screen").contains("selected [0] 13900002222"));
        after(phone, "tap act_eleacc_acc_manager_btn_send", "toast: 验证码已发送");
        // After the send, the button counts down in seconds.
        assertTrue(phone.run("screen").contains("秒\""));
        phone.run("type act_eleacc_acc_manager_et_code 123456");
        String out = after(phone, "tap act_eleacc_acc_manager_btn_sub", "toast: 恭喜，已完成认领！");
        assertTrue(out, out.contains("(back to EleAccActivity_bankList)"));
        assertTrue(out, out.contains("toast: 恭喜，已完成认领！"));
        // the account now answers as claimed, so its claim screen doesn't open again
        out += phone.run("wait 3");
        assertFalse(out, out.contains("(opened EleAccActivity_accManager)"));
        assertFalse(out, phone.run("screen").contains("待认领"));
    }

    @Test
    public void aWrongOrMissingCodeAndARefusedPhoneAreShown() {
        Device phone = claimPage();
        phone.run("tap act_eleacc_acc_manager_btn_sub");
        // Submitting with no code raises a dialog rather than a toast.
        assertTrue(phone.run("screen").contains("请输入验证码"));
        phone.run("button 确定");
        // The second phone's send is refused as too frequent.
        phone.run("pick act_eleacc_acc_manager_sp_phone 1");
        String refused = after(phone, "tap act_eleacc_acc_manager_btn_send", "短信发送过于频繁") + phone.run("screen");
        assertTrue(refused, refused.contains("短信发送过于频繁,请稍后再试"));
        phone.run("button 确定");
        phone.run("type act_eleacc_acc_manager_et_code 111111");
        String out = after(phone, "tap act_eleacc_acc_manager_btn_sub", "toast: 验证码错误");
        assertTrue(out, out.contains("toast: 验证码错误"));
        // A wrong code keeps the claim page open.
        assertFalse(out, out.contains("(back to EleAccActivity_bankList)"));
    }

    @Test
    public void eachAccountShowsItsStateAndOnlyOthersThanNormalClaimedOnesOpen() {
        Device phone = withAccounts();
        String list = phone.run("screen");
        assertTrue(list, list.contains("[0] 张三 | 330102199001011234 | 状态 : 正常"));
        assertTrue(list, list.contains("[1] 工商银行 | 工资卡 | 6222021234567890123 | 1280.50 | 状态 : 正常"));
        // A normal claimed account only folds its cards away.
        phone.run("item eleacc_bank_list_rv 0");
        list = phone.run("screen");
        assertTrue(list, list.contains("[1] 李四 | 330102198805052345 | 状态 : 待认领"));
        assertFalse(list, list.contains("(opened"));
        // A disabled account opens its page, shown as disabled.
        assertTrue(phone.run("item eleacc_bank_list_rv 3").contains("(opened EleAccActivity_accManager)"));
        String page = phone.run("screen");
        assertTrue(page, page.contains("\"王五\"") && page.contains("act_eleacc_acc_manager_tv_state AppCompatTextView \"禁用\""));
    }
}
