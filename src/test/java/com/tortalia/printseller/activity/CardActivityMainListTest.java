/*
 * Tests switching the account to another main card from the home menu. cards() signs in through
 * SignedIn, opens menu item 8 and waits for the card list. A switch updates SafeBean's current
 * card code and the saved "pwd" preference, then returns to the home screen. A card reported lost
 * refuses the switch and the list stays open.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardActivityMainListTest {

    private Device cards() {
        Device phone = SignedIn.home(SignedIn.MAIN);
        // Menu position 8 must open the main card list, shown by the "(opened ...)" marker.
        String out = phone.run("item activity_home_2_gv_menu 8");
        assertTrue(out, out.contains("(opened CardActivity_main_list)"));
        out = until(phone, out, "toast: 查询成功!") + phone.run("screen");
        assertTrue(out, out.contains("[1] 卡号: 20181024 | 持卡人: 陈海明 | 余额: 15230.75 | 正常 | 冻结"));
        assertTrue(out, out.contains("[2] 卡号: 20180912 | 持卡人: 林秀英 | 余额: 0.00 | 已冻结 | 解冻"));
        return phone;
    }

    @Test
    public void theAccountSwitchesToAnotherMainCard() {
        Device phone = cards();
        String out = after(phone, "item activity_card_main_card_list_lv 1", "(opened HomeActivity_2)");
        assertTrue(out, out.contains("toast: 切换成功!"));
        assertEquals("20181024", SafeBean.instance().getUserBeanCurrentCode());
        // After the switch, the saved "pwd" preference must equal SignedIn.SECOND.
        assertEquals(SignedIn.SECOND, SharedPreferencesUtils.instance(RuntimeEnvironment.getApplication()).getString("pwd"));
        assertTrue(phone.run("screen").contains("activity_home_2_user_card AppCompatTextView \"20181024\""));
    }

    @Test
    public void aRefusedSwitchIsShownAndAFrozenCardReloadsTheList() {
        Device phone = cards();
        String out = after(phone, "item activity_card_main_card_list_lv 2", "toast: 该卡已挂失");
        assertTrue(out, out.contains("toast: 该卡已挂失,无法切换,请到市场服务窗口办理"));
        // After the refusal, the card list is still the top screen.
        assertEquals(CardActivity_main_list.class, phone.top().getClass());
        // The frozen row's button unfreezes the card and reloads the list, which ends with the
        // query toast.
        out = after(phone, "tap card_main_item_btn_state", "toast: 查询成功!");
        assertTrue(out, out.contains("toast: 查询成功!"));
    }
}
