/*
 * Drives the origin-record flow over three screens (goods, origin details, photos) on a phone
 * logged in by loggedIn(). OriginBean_originList is the singleton the screens fill in. toThePhotos
 * fills in the goods and origin fields. picture makes a JPEG and takePhoto feeds it to a photo
 * slot until its upload toast appears; NewSuYanActivityTest uses both of them too. The tests check
 * the uploaded files, the submit, each step's missing-field toast and a server refusal.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.OriginBean_originList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import android.graphics.Bitmap;
import android.graphics.Color;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OriginActivityTest {

    /** Each test starts a new record, as leaving the goods screen backwards leaves it. */
    @Before
    public void newRecord() {
        OriginBean_originList.instance().clear();
    }

    /** Logs in with the first card of the second market, as a seller does before this feature. */
    static Device loggedIn() {
        Device phone = new Device();
        phone.run("start LoginActivity_changeMkt");
        // Waiting for row [1] means the second market is listed before it is picked.
        await(phone, "[1] ");
        phone.run("item dialog_login_server_lv 1");
        // Waiting for any card row means row 0 exists before it is picked.
        await(phone, "[0] ");
        after(phone, "item dialog_login_phone_bind_card_lv 0", "toast: 切换成功!");
        return phone;
    }

    /** Lets the product list arrive: the loading dialog covers the goods screen until then. */
    private static void loaded(Device phone) {
        // At most 60 half-second waits, 30 seconds in all; after that the helper returns even if
        // the dialog is still up.
        for (int i = 0; i < 60 && phone.topDialog() != null; i++) {
            phone.run("wait 0.5");
        }
    }

    /** A picture as a camera app would hand it back. */
    static String picture(String name, int colour) throws Exception {
        File f = File.createTempFile(name, ".jpg");
        // An 800×600 bitmap filled with one colour and compressed as JPEG at quality 90 gives a
        // real image file that a decoder can read.
        Bitmap bm = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bm.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The temp file's path is what the photo command is given.
        return f.getPath();
    }

    /** From the goods screen to the photo screen with one goods row and every origin field. */
    private Device toThePhotos(String source) {
        Device phone = loggedIn();
        phone.run("start OriginActivity_goodsInfo");
        loaded(phone);
        phone.run("tap origin_goods_tv_good_name");
        // Row 1 is 南美白对虾, as the goods row checked below shows.
        phone.run("item dialog_origin_lv_good_list 1");
        phone.run("tap origin_goods_tv_valuation");
        // The count 120 and the price 35.5 reappear in the goods row as "120 | 35.5".
        phone.run("type origin_goods_tv_good_count 120");
        phone.run("type origin_goods_tv_good_price 35.5");
        phone.run("tap origin_goods_btn_add");
        String out = await(phone, "[0] 南美白对虾");
        assertTrue(out, out.contains("[0] 南美白对虾 | 计量 | 120 | 35.5 | 删除"));
        assertTrue(phone.run("tap origin_goods_btn_next").contains("(opened OriginActivity_originInfo)"));

        phone.run("type origin_origin_et_company 湛江海丰水产养殖有限公司");
        phone.run("tap origin_origin_tv_addr");
        // The three pickers choose province 18, city 7 and district 1; the confirm toast names the
        // place they add up to.
        phone.run("pick 一级 18");
        phone.run("pick 二级 7");
        phone.run("pick 三级 1");
        assertTrue(phone.run("button 确定").contains("toast: 广东省湛江市霞山区"));
        phone.run("tap origin_origin_tv_time");
        phone.run("button 确定");
        phone.run("type origin_origin_et_contact 陈海明");
        phone.run("type origin_origin_et_tangkou 3号塘");
        // source is the purchase origin text; 不明来源 is the value that theServersRefusalIsShown
        // expects the server to refuse.
        phone.run("type origin_origin_et_origin " + source);
        assertTrue(phone.run("tap origin_origin_btn_next").contains("(opened OriginActivity_photoInfo)"));
        return phone;
    }

    /** Takes the picture for the slot and waits for its upload's toast. */
    static void takePhoto(Device phone, String slot, String file, String uploaded) {
        phone.run("tap " + slot);
        // Choosing the camera sends an image-capture intent.
        assertTrue(phone.run("tap 拍照").contains("android.media.action.IMAGE_CAPTURE"));
        // The photo command hands the file back as the camera's result, which starts the upload.
        String out = after(phone, "photo " + file, uploaded);
        assertTrue(out, out.contains(uploaded));
    }

    @Test
    public void anEntryGoesFromGoodsThroughOriginToPhotosUploadedAndIsSubmitted() throws Exception {
        Device phone = toThePhotos("自家塘口");
        takePhoto(phone, "origin_photo_ib_license", picture("licence", Color.BLUE), "toast: 上传营业执照成功");
        takePhoto(phone, "origin_photo_ib_goods", picture("goods", Color.GREEN), "toast: 上传进货单成功");

        // The photos went up to the login data's bucket, under its folder.
        File bucket = new File("target/stub-uploads/dongyu-market.oss-cn-shenzhen.aliyuncs.com/upload/1002");
        // Each uploaded file keeps its local file name inside the market's folder 1002.
        assertTrue(new File(bucket, new File(OriginBean_originList.instance().getLicensePhotoPath()).getName()).isFile());
        assertTrue(new File(bucket, new File(OriginBean_originList.instance().getGoodsPhotoPath()).getName()).isFile());

        String out = after(phone, "tap origin_photo_btn_submit", "(opened HomeActivity_2)");
        assertTrue(out, out.contains("toast: 提交成功"));
        assertTrue(out, out.contains("(opened HomeActivity_2)"));
    }

    @Test
    public void eachStepAsksForWhatIsMissing() {
        Device phone = loggedIn();
        phone.run("start OriginActivity_goodsInfo");
        loaded(phone);
        // With no goods row added, next is refused before the add checks are tried.
        assertTrue(phone.run("tap origin_goods_btn_next").contains("toast: 至少添加一条!"));
        assertTrue(phone.run("tap origin_goods_btn_add").contains("toast: 请选择商品名称"));

        // Later screens are started directly, without the earlier steps, so each screen's first
        // check is seen on its own.
        phone.run("start OriginActivity_originInfo");
        assertTrue(phone.run("tap origin_origin_btn_next").contains("toast: 请填写生产单位!"));
        phone.run("type origin_origin_et_company 湛江海丰水产养殖有限公司");
        // Once the company is filled in, the origin is the next missing field.
        assertTrue(phone.run("tap origin_origin_btn_next").contains("toast: 请填写产地信息"));

        phone.run("start OriginActivity_photoInfo");
        assertTrue(phone.run("tap origin_photo_btn_submit").contains("toast: 请上传进货单"));
    }

    @Test
    public void theServersRefusalIsShown() throws Exception {
        Device phone = toThePhotos("不明来源");
        takePhoto(phone, "origin_photo_ib_license", picture("licence", Color.BLUE), "toast: 上传营业执照成功");
        takePhoto(phone, "origin_photo_ib_goods", picture("goods", Color.GREEN), "toast: 上传进货单成功");
        String out = after(phone, "tap origin_photo_btn_submit", "toast: 采购来源不明");
        assertTrue(out, out.contains("toast: 采购来源不明,请核实后再提交"));
        // After the refusal the photo screen stays on top, so the entry can be submitted again.
        assertEquals("OriginActivity_photoInfo", phone.top().getClass().getSimpleName());
    }
}
