/*
 * Tests the consignment customer screens: the list, turning a customer on or off through a confirm
 * dialog, and adding a customer with the form's checks and picks from an area dialog and a bank
 * dropdown. It also covers changing a customer when the server refuses a taken phone, and an empty
 * list. Tests set UserBean's uuid to choose the server's data, so the value is captured when the
 * test instance is made and put back afterwards. Without that, the singleton's change would reach
 * later tests.
 */
package com.tortalia.printseller.activity;

import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Consignment customers: the list, turning one on or off, adding one, changing one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // as on the phone: a spinner's dropdown stays open only where views are drawn
public class DaiMaiActivityTest {

    /** The seller's account as the test found it: the uuid picks the stand-in's answers. */
    private final String uuid = UserBean.instance().getUUID();

    @After
    public void putTheAccountBack() {
        // @After runs even when the test fails, so the uuid is always put back.
        UserBean.instance().setUUID(uuid);
    }

    private Device customers() {
        UserBean.instance().setUUID("seller");
        Device phone = new Device();
        // The wait ends at the last customer row; a closed row is then checked in the same output.
        String out = after(phone, "start DaiMaiActivity_list", "周塘主 | 13600136003 | 南区 | 开启");
        assertTrue(out, out.contains("林小渔 | 13600136002 | 西区 | 关闭"));
        return phone;
    }

    @Test
    public void aCustomerIsTurnedOffAfterAsking() {
        Device phone = customers();
        phone.run("tap act_dai_mai_list_item_tv_state");
        // The dialog names the customer and the change from on to off; nothing is sent until 确定.
        assertTrue(phone.run("screen").contains("即将改变  : 黄大海\\n\t开启 => 关闭"));
        String out = after(phone, "button 确定", "toast: 修改成功");
        assertTrue(out, out.contains("toast: 修改成功"));
    }

    @Test
    public void aCustomerIsAddedWithAnAreaAndABankFromTheLists() {
        Device phone = customers();
        phone.run("tap 添加");
        // The checks run in order (name, phone, area), and each refusal appears in the tap's own
        // output.
        assertTrue(phone.run("tap 提交").contains("toast: 请输入鱼主姓名"));
        phone.run("type act_dai_mai_add_dm_et_name 郑大鱼");
        assertTrue(phone.run("tap 提交").contains("toast: 请输入鱼主电话"));
        phone.run("type act_dai_mai_add_dm_et_ph 13600136009");
        assertTrue(phone.run("tap 提交").contains("toast: 请先选择所属区域"));
        phone.run("tap act_dai_mai_add_dm_et_qy");
        // Row 3 of the area dialog fills the area field.
        phone.run("item dialog_dai_mai_list_lv 3");
        assertTrue(phone.run("screen").contains("act_dai_mai_add_dm_et_qy AppCompatEditText \"北区\""));
        phone.run("type act_dai_mai_add_dm_et_b_bname 农业");
        // Typing part of a bank name opens a dropdown of matches, picked by its text; the NATIVE
        // graphics mode is what keeps it open.
        await(phone, "[dropdown]");
        phone.run("button 中国农业银行湛江霞山支行");
        assertTrue(phone.run("screen").contains("act_dai_mai_add_dm_et_b_bname AppCompatEditText \"中国农业银行湛江霞山支行\""));
        String out = after(phone, "tap 提交", "toast: 添加成功");
        // On success the screen returns to the list, which reloads.
        assertTrue(out, out.contains("(back to DaiMaiActivity_list)"));
        // The reload toast may already be in the output or come later, and the wait covers both
        // cases.
        if (!out.contains("toast: 查询成功")) await(phone, "toast: 查询成功");
    }

    @Test
    public void aCustomerIsChangedAndTheServerRefusesATakenPhone() {
        Device phone = customers();
        phone.run("item act_dai_mai_list_lv 1");
        assertEquals(DaiMaiActivity_modDM.class, phone.top().getClass());
        String out = phone.run("screen");
        // The change screen is filled in from the chosen customer's data.
        assertTrue(out, out.contains("act_dai_mai_mod_dm_et_b_card AppCompatEditText \"6222021234567890123\""));
        phone.run("type act_dai_mai_mod_dm_et_ph 13600136001");
        // The server refuses a phone already registered to another customer, and the change screen
        // stays open.
        out = after(phone, "tap 提交", "toast: 该电话已登记为代卖客户");
        assertEquals(DaiMaiActivity_modDM.class, phone.top().getClass());
        phone.run("type act_dai_mai_mod_dm_et_ph 13600136012");
        out = after(phone, "tap 提交", "toast: 修改成功");
        assertTrue(out, out.contains("(back to DaiMaiActivity_list)"));
        if (!out.contains("toast: 查询成功")) await(phone, "toast: 查询成功");
    }

    @Test
    public void theServerRefusesToTurnOffACustomerWithOpenSales() {
        Device phone = customers();
        ListView list = (ListView) phone.view("act_dai_mai_list_lv");
        // Clicks the state view inside the list's third child directly, reaching a different row
        // from the named tap used earlier.
        list.getChildAt(2).findViewById(R.id.act_dai_mai_list_item_tv_state).performClick();
        // The half-second wait lets the dialog appear before the screen is read.
        phone.run("wait 0.5");
        assertTrue(phone.run("screen").contains("即将改变  : 周塘主"));
        String out = after(phone, "button 确定", "toast: 该客户有未结清的代卖单,不能关闭");
        assertTrue(out, out.contains("toast: 该客户有未结清的代卖单,不能关闭"));
    }

    @Test
    public void noCustomersYet() {
        UserBean.instance().setUUID("u-empty");
        Device phone = new Device();
        phone.run("start DaiMaiActivity_list");
        phone.run("wait 3");
        // With no customers, asking for row 0 returns a "no row 0" message and opens nothing.
        assertTrue(phone.run("item act_dai_mai_list_lv 0").contains("no row 0"));
    }
}
