/*
 * Walks the new traceability entry across its screens. NewSuYuanBean_sub is the singleton that
 * every screen writes into and that the submit reads. suppliers() resets it and opens the list
 * from the 11th menu item on Home, and toTheLastStep adds one product for a chosen supplier and
 * reaches the photo screen. The tests check the entry as it builds up in the singleton, its reset
 * after submit, adding suppliers and products, and the toasts for missing steps and refusals.
 */
package com.tortalia.printseller.activity;

import android.graphics.Color;

import com.tortalia.printseller.bean.NewSuYuanBean_sub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static com.tortalia.printseller.Replies.until;
import static com.tortalia.printseller.activity.OriginActivityTest.picture;
import static com.tortalia.printseller.activity.OriginActivityTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The new traceability entry: supplier, the purchase's products, then photos, date and submit. */
@RunWith(RobolectricTestRunner.class)
public class NewSuYanActivityTest {

    /** The supplier list, opened from Home's menu with nothing entered yet. */
    private Device suppliers() {
        // The bean is a singleton that outlives each test, so its list, supplier id and photo
        // fields are cleared before the flow starts.
        NewSuYuanBean_sub.instance().getList().clear();
        NewSuYuanBean_sub.instance().setGys_id("");
        NewSuYuanBean_sub.instance().setJinhuo_local_path("");
        NewSuYuanBean_sub.instance().setJinhuo_upload_url("");
        NewSuYuanBean_sub.instance().setJiance_local_path("");
        NewSuYuanBean_sub.instance().setJiance_upload_url("");
        Device phone = SignedIn.home(SignedIn.MAIN);
        assertTrue(phone.run("item activity_home_2_gv_menu 10").contains("(opened NewSuYanActivity_GYSList)"));
        // Waiting for row [2] means all three suppliers are listed before the first two rows are
        // checked.
        String out = await(phone, "[2] 西江鱼苗场");
        assertTrue(out, out.contains("[0] 海丰水产养殖场 | 黄志强 | 已认证") && out.contains("[1] 东海渔业合作社 | 吴国平 | 未认证"));
        return phone;
    }

    /** A supplier picked and one product of it on the purchase list, on the last screen. */
    private Device toTheLastStep(int supplier) {
        Device phone = suppliers();
        // supplier is a list row; per the rows checked in suppliers(), 0 is verified and 1 is
        // unverified.
        phone.run("item act_new_sy_gys_lv_v " + supplier);
        String out = phone.run("tap 下一步");
        assertTrue(out, out.contains("(opened NewSuYanActivity_JinHuo)"));
        // until is given the output already received and waits for the product query's success
        // toast, so the product list is filled before row 0 is picked.
        until(phone, out, "toast: 查询成功");
        phone.run("item act_new_sy_product_lv_pro 0");
        phone.run("type act_new_sy_product_et_count 20");
        phone.run("type act_new_sy_product_et_guige 2斤/条");
        phone.run("tap act_new_sy_product_btn_add");
        assertTrue(phone.run("tap 下一步").contains("(opened NewSuYanActivity_other)"));
        return phone;
    }

    @Test
    public void aSupplierItsProductsAndThePhotosAreSubmittedAndHomeOpens() throws Exception {
        Device phone = suppliers();
        phone.run("item act_new_sy_gys_lv_v 0");
        String out = phone.run("screen");
        assertTrue(out, out.contains("act_new_sy_gys_tv_gysname AppCompatTextView \"海丰水产养殖场\"") && out.contains("\"已认证\""));
        // Picking a row stores that supplier's id in the bean at once.
        assertEquals("S1001", NewSuYuanBean_sub.instance().getGys_id());
        assertTrue(phone.run("tap 下一步").contains("(opened NewSuYanActivity_JinHuo)"));
        out = await(phone, "[2] 罗非鱼");
        assertTrue(out, out.contains("[0] 草鱼 | 斤"));
        phone.run("item act_new_sy_product_lv_pro 0");
        phone.run("type act_new_sy_product_et_count 20");
        phone.run("tap act_new_sy_product_btn_add");
        assertEquals(1, NewSuYuanBean_sub.instance().getList().size());
        NewSuYuanBean_sub.ListBean added = NewSuYuanBean_sub.instance().getList().get(0);
        // The added row's fields are joined into one string so a single assert covers id, name,
        // unit, unit id and count: here P2001, 草鱼, 斤, U1 and the typed 20.
        assertEquals("P2001 草鱼 斤 U1 20", added.getProduct_id() + " " + added.getProduct_name() + " "
                + added.getProduct_jijia() + " " + added.getProduct_jijia_id() + " " + added.getProduct_count());
        assertTrue(phone.run("tap 下一步").contains("(opened NewSuYanActivity_other)"));

        // Both photos have to be uploaded before submit; each call waits for its own upload toast.
        takePhoto(phone, "act_new_sy_other_ib_jinhuo", picture("jinhuo", Color.BLUE), "toast: 上传进货单成功");
        takePhoto(phone, "act_new_sy_other_ib_jiance", picture("jiance", Color.GREEN), "toast: 上传检测报告成功");
        phone.run("tap act_new_sy_other_tv_date");
        // The date dialog is accepted with the date it opens on.
        phone.run("button 确定");
        out = after(phone, "tap 提交", "(opened HomeActivity_2)");
        assertTrue(out, out.contains("toast: 提交成功"));
        // the next entry starts empty
        assertTrue(NewSuYuanBean_sub.instance().getList().isEmpty());
        // Joining three fields and comparing the result with "" checks in one assert that all
        // three were reset.
        assertEquals("", NewSuYuanBean_sub.instance().getGys_id() + NewSuYuanBean_sub.instance().getJinhuo_local_path()
                + NewSuYuanBean_sub.instance().getJiance_local_path());
    }

    @Test
    public void aSupplierAndAProductAreAdded() {
        Device phone = suppliers();
        assertTrue(phone.run("tap 添加").contains("(opened NewSuYanActivity_addGYS)"));
        phone.run("type act_new_sy_add_gys_et_name 海丰水产养殖场");
        phone.run("type act_new_sy_add_gys_et_phone 13902281156");
        // A name already in the list is refused and the form stays open, so the name can be
        // retyped.
        String out = after(phone, "tap 提交", "toast: 该供应商已存在");
        assertTrue(out, out.contains("toast: 该供应商已存在"));
        phone.run("type act_new_sy_add_gys_et_name 南山鱼排");
        // The new name is accepted and the screen returns to the supplier list.
        out = after(phone, "tap 提交", "(back to NewSuYanActivity_GYSList)");
        assertTrue(out, out.contains("toast: 添加成功"));

        phone.run("item act_new_sy_gys_lv_v 0");
        // The add-product screen is started directly, with supplier row 0 picked.
        phone.run("start NewSuYanActivity_addProduct");
        phone.run("type act_new_sy_add_product_et_name 金鲳鱼");
        // The missing price unit is reported straight from run, with no wait for a reply.
        assertTrue(phone.run("tap 提交").contains("toast: 请选择计价单位"));
        phone.run("tap act_new_sy_add_product_tv_jijia");
        await(phone, "[3] 箱");
        // Row 1 of the unit list is 公斤, as the screen check below confirms.
        phone.run("item dialog_add_water_select_dev_lv 1");
        assertTrue(phone.run("screen").contains("act_new_sy_add_product_tv_jijia AppCompatTextView \"公斤\""));
        out = after(phone, "tap 提交", "(back to NewSuYanActivity_GYSList)");
        assertTrue(out, out.contains("toast: 添加成功"));
    }

    @Test
    public void emptySearchesMissingStepsAndRefusalsAreReported() {
        Device phone = suppliers();
        // Next with no supplier picked is refused.
        assertTrue(phone.run("tap 下一步").contains("toast: 请先选择供应商"));
        // A search with no match reports that no supplier was found.
        String out = after(phone, "type act_new_sy_gys_et_in 不存在", "toast: 未查询到相关供应商");
        assertTrue(out, out.contains("toast: 未查询到相关供应商"));

        phone = toTheLastStep(1);   // an unverified supplier
        // An unverified supplier also reaches the last step; the purchase-slip photo is still
        // required before submit.
        assertTrue(phone.run("tap 提交").contains("toast: 请先上传进货单图片"));
        // a photo slot whose dialog is closed uploads nothing
        phone.run("tap act_new_sy_other_ib_jinhuo");
        phone.run("back");
        assertTrue(phone.run("tap 提交").contains("toast: 请先上传进货单图片"));
    }
}
