/*
 * Lets the user attach three photos (a business licence, a goods receipt and a check report) to
 * the entry held by OriginBean_originList, then submits the whole entry. A photo button stores the
 * active slot in mButtonSwitch, gives that slot a file path and opens the source dialog.
 * onActivityResult reads the chosen image, zipPhoto shrinks and saves it on a worker thread, and
 * myHandler shows it and uploads it through OSSUtils. Every background result comes back as a
 * Message code to myHandler through mHandler. Submit checks the required files, builds a
 * pipe-delimited batch string and posts it through OriginManager_submit.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.OriginBean_originList;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.OriginManager_submit;
import com.tortalia.printseller.dialog.OriginDialog_switchType;
import com.tortalia.printseller.utils.Base64Utils;
import com.tortalia.printseller.utils.BitmpUtils;
import com.tortalia.printseller.utils.CameraUtil;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.OSSUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OriginActivity_photoInfo extends BaseActivity {


    private static final String TAG = "OriginActivity_photoInfo";
    @BindView(R.id.tittle_bar_tv_tittle)
    TextView tittleBarTvTittle;
    @BindView(R.id.tittle_bar_ib_back)
    ImageButton tittleBarIbBack;
    @BindView(R.id.origin_photo_ib_license)
    ImageButton originPhotoIbLicense;
    @BindView(R.id.origin_photo_ib_goods)
    ImageButton originPhotoIbGoods;
    @BindView(R.id.origin_photo_ib_check)
    ImageButton originPhotoIbCheck;
    @BindView(R.id.origin_photo_btn_front)
    Button originPhotoBtnFront;
    @BindView(R.id.origin_photo_btn_submit)
    Button originPhotoBtnSubmit;


    /**
     * Taken from OriginDialog_switchType.instance(), and handed the active slot's path each time a
     * photo button is clicked.
     */
    private OriginDialog_switchType mOriginDialog_switchType;

    /**
     * Entry whose three photo paths, product list, time, address and origin are read here. An
     * empty string path means the slot has no photo yet. It is cleared after a successful submit.
     */
    private OriginBean_originList mOriginBean_originList;

    //1 证,2 单,3 报
    private int mButtonSwitch = 1;

    /**
     * Set to false when a picked photo comes back and set to true again when that slot's
     * upload succeeds or the photo cannot be read. While it is false, the three photo buttons refuse clicks, so mButtonSwitch
     * cannot change under the compression thread or a pending upload.
     */
    private boolean mButtonCanClick = true;

    /**
     * Message codes for mHandler. Each upload slot has a positive success code and its negation
     * for failure, e.g. 11 and -11 for the licence, so myHandler can retry the same slot on
     * failure.
     */
    private final int Handler_on_zip_photo_ok = 0;
    private final int Handler_add_origin_ok = 1;
    private final int Handler_add_origin_err = -1;
    private final int Handler_upload_licenise_ok = 11;
    private final int Handler_upload_licenise_err = -11;
    private final int Handler_upload_goods_ok = 12;
    private final int Handler_upload_goods_err = -12;
    private final int Handler_upload_check_ok = 13;
    private final int Handler_upload_check_err = -13;

    /**
     * Request codes matched in onActivityResult. With 0 the image comes back as a URI in the
     * result Intent; with 1 it is read from the active slot's path.
     */
    private final int ACT_GALLERY = 0;
    private final int ACT_CAMERA = 1;



    @Override
    public void myHandler(Message msg) {
        // Every message, success or failure, closes the loading dialog before it is handled.
        mLoadingDialog.dismiss();

        switch (msg.what) {

            case Handler_add_origin_err:
                // msg.obj carries the error text to show.
                ToastUtil.StartToast(this, msg.obj.toString());
                break;

            case Handler_on_zip_photo_ok:

                // The compressed image is shown on the slot chosen before the picker opened. Then
                // the file zipPhoto wrote at that slot's path is uploaded, and the outcome returns
                // with that slot's own code pair.
                if (mButtonSwitch == 1){
                    originPhotoIbLicense.setBackground((Drawable)msg.obj);
                    new OSSUtils(this).upload_file(mHandler,Handler_upload_licenise_ok,Handler_upload_licenise_err,mOriginBean_originList.getLicensePhotoPath());
                }else if (mButtonSwitch == 2){
                    originPhotoIbGoods.setBackground((Drawable)msg.obj);
                    new OSSUtils(this).upload_file(mHandler,Handler_upload_goods_ok,Handler_upload_goods_err,mOriginBean_originList.getGoodsPhotoPath());
                }else if (mButtonSwitch == 3){
                    originPhotoIbCheck.setBackground((Drawable)msg.obj);
                    new OSSUtils(this).upload_file(mHandler,Handler_upload_check_ok,Handler_upload_check_err,mOriginBean_originList.getCheckPhotoPath());
                }
                break;
            case Handler_add_origin_ok:
                ToastUtil.StartToast(this, "提交成功");

                // Clears the submitted entry, then replaces this screen with HomeActivity_2.
                mOriginBean_originList.clear();
                startActivity(new Intent().setClass(this,HomeActivity_2.class));
                finish();

                break;

            case Handler_upload_licenise_ok:
                // Only an upload success re-enables the photo buttons; a failure keeps them locked
                // while the upload is attempted again.
                mButtonCanClick = true;
                ToastUtil.StartToast(this,"上传营业执照成功");
                break;
            case Handler_upload_goods_ok:
                mButtonCanClick = true;
                ToastUtil.StartToast(this,"上传进货单成功");
                break;
            case Handler_upload_check_ok:
                mButtonCanClick = true;
                ToastUtil.StartToast(this,"上传监测报告成功");
                break;

            case Handler_upload_licenise_err:

                // A failed upload is restarted with the same path and code pair, so each failure
                // starts one more attempt. The number in the toast is the slot number.
                ToastUtil.StartToast(this,"try again "+1 +"...");
                new OSSUtils(this).upload_file(mHandler,Handler_upload_licenise_ok,Handler_upload_licenise_err,mOriginBean_originList.getLicensePhotoPath());
                break;
            case Handler_upload_goods_err:

                ToastUtil.StartToast(this,"try again "+2 +"...");
                new OSSUtils(this).upload_file(mHandler,Handler_upload_goods_ok,Handler_upload_goods_err,mOriginBean_originList.getGoodsPhotoPath());

                break;
            case Handler_upload_check_err:
                ToastUtil.StartToast(this,"try again "+3 +"...");
                new OSSUtils(this).upload_file(mHandler,Handler_upload_check_ok,Handler_upload_check_err,mOriginBean_originList.getCheckPhotoPath());
                break;

        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_origin_photo_info);
        ButterKnife.bind(this);

        //声明URI方式
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
    }

    @Override
    public void myInitView() {

        tittleBarIbBack.setVisibility(View.VISIBLE);
        tittleBarTvTittle.setVisibility(View.VISIBLE);
        tittleBarTvTittle.setText("海程可视化水产溯源");

    }

    @Override
    public void myInitData() {

        // Both objects are fetched here, before any click handler or result can use them.
        mOriginDialog_switchType = OriginDialog_switchType.instance();
        mOriginBean_originList = OriginBean_originList.instance();

        // show already saved photos
        if (!"".equals(mOriginBean_originList.getCheckPhotoPath())) {

            File file = new File(mOriginBean_originList.getCheckPhotoPath());
            if (file.exists()) {
                Drawable drawable = null;
                try {
                    drawable = BitmpUtils.readDrawable(this, Uri.fromFile(file));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                originPhotoIbCheck.setBackground(drawable);
            }
        }

        if (!"".equals(mOriginBean_originList.getGoodsPhotoPath())) {

            File file = new File(mOriginBean_originList.getGoodsPhotoPath());
            if (file.exists()) {
                Drawable drawable = null;
                try {
                    drawable = BitmpUtils.readDrawable(this, Uri.fromFile(file));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                originPhotoIbGoods.setBackground(drawable);
            }
        }

        if (!"".equals(mOriginBean_originList.getLicensePhotoPath())) {

            File file = new File(mOriginBean_originList.getLicensePhotoPath());
            if (file.exists()) {
                Drawable drawable = null;
                try {
                    drawable = BitmpUtils.readDrawable(this, Uri.fromFile(file));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                originPhotoIbLicense.setBackground(drawable);
            }
        }
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed pick changes nothing, and the buttons stay enabled.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Locks the photo buttons so mButtonSwitch stays fixed until this slot's upload succeeds.
        // Each early return on a read error unlocks them again.
        mButtonCanClick = false;
        Drawable drawable = null;
        switch (requestCode) {

            case ACT_GALLERY:

                try {
                    // The gallery returns the picked image as a URI inside the result Intent.
                    drawable = BitmpUtils.readDrawable(this, data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    mButtonCanClick = true;
                    return;
                }
                ToastUtil.StartToast(this, "图片压缩中,请稍等!");
                // The result is cast to BitmapDrawable because zipPhoto needs its Bitmap.
                zipPhoto((BitmapDrawable) drawable);
                break;

            case ACT_CAMERA:

                // The camera result is read from the path that was handed to the dialog for the
                // active slot, e.g. slot 2 reads getGoodsPhotoPath().
                if (mButtonSwitch == 1) {
                    try {
                        drawable = BitmpUtils.readDrawable(this, Uri.fromFile(new File(mOriginBean_originList.getLicensePhotoPath())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mButtonCanClick = true;
                        return;
                    }
                } else if (mButtonSwitch == 2) {
                    try {
                        drawable = BitmpUtils.readDrawable(this, Uri.fromFile(new File(mOriginBean_originList.getGoodsPhotoPath())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mButtonCanClick = true;
                        return;
                    }
                } else if (mButtonSwitch == 3) {
                    try {
                        drawable = BitmpUtils.readDrawable(this, Uri.fromFile(new File(mOriginBean_originList.getCheckPhotoPath())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mButtonCanClick = true;
                        return;
                    }
                } else {
                    return;
                }

                ToastUtil.StartToast(this, "图片压缩中,请稍等!");
                zipPhoto((BitmapDrawable) drawable);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the full image to the active slot's path, reloads it through getSmallBitmap with a
     * 300 by 300 target, and overwrites the same file with the smaller bitmap, so the file
     * uploaded later is the reduced one. It runs on a new thread and posts the result as
     * Handler_on_zip_photo_ok; a null drawable only unlocks the buttons.
     */
    private void zipPhoto(final BitmapDrawable drawable) {
        if (drawable == null) {
            mButtonCanClick = true;
            return;
        }

        new Thread() {
            @Override
            public void run() {

                Bitmap bm = drawable.getBitmap();

                // mButtonSwitch is read on the worker thread; it cannot change meanwhile because
                // the photo buttons are locked.
                if (mButtonSwitch == 1) {
                    CameraUtil.savePhotoToPath(mOriginBean_originList.getLicensePhotoPath(),bm);
                    bm = BitmpUtils.getSmallBitmap(mOriginBean_originList.getLicensePhotoPath(), 300, 300);
                    CameraUtil.savePhotoToPath(mOriginBean_originList.getLicensePhotoPath(),bm);
                }else if (mButtonSwitch == 2){
                    CameraUtil.savePhotoToPath(mOriginBean_originList.getGoodsPhotoPath(),bm);
                    bm = BitmpUtils.getSmallBitmap(mOriginBean_originList.getGoodsPhotoPath(), 300, 300);
                    CameraUtil.savePhotoToPath(mOriginBean_originList.getGoodsPhotoPath(),bm);
                }else if (mButtonSwitch == 3){
                    CameraUtil.savePhotoToPath(mOriginBean_originList.getCheckPhotoPath(),bm);
                    bm = BitmpUtils.getSmallBitmap(mOriginBean_originList.getCheckPhotoPath(), 300, 300);
                    CameraUtil.savePhotoToPath(mOriginBean_originList.getCheckPhotoPath(),bm);
                }

                // Only the final reduced bitmap is posted; myHandler sets it as the slot
                // background and starts its upload.
                HandlerUtils.sendMessage(mHandler, Handler_on_zip_photo_ok, new BitmapDrawable(bm));
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes through the title bar's back button, so it ends in the same finish()
        // call in onViewClicked.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
           tittleBarIbBack.performClick();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.origin_photo_ib_check, R.id.origin_photo_ib_goods, R.id.origin_photo_ib_license, R.id.origin_photo_btn_front, R.id.origin_photo_btn_submit, R.id.tittle_bar_ib_back})
    public void onViewClicked(View view) {

        // A new file path is built on every click, but it is used only for a slot whose path is
        // still empty. A slot that already has a path keeps it, so a retaken photo overwrites the
        // same file.
        String photoPath = CameraUtil.createFileName(Constant.PhotoPath, SafeBean.instance().getUserBeanCode());

        switch (view.getId()) {

            case R.id.origin_photo_btn_front:
                finish();
                break;
            case R.id.origin_photo_btn_submit:

                // Goods and licence photos are required: the path must be set and the file must
                // exist.
                if ("".equals(mOriginBean_originList.getGoodsPhotoPath())){
                    ToastUtil.StartToast(this,"请上传进货单");
                    return;
                }else if (!(new File(mOriginBean_originList.getGoodsPhotoPath())).exists()){
                    ToastUtil.StartToast(this,"请上传进货单");
                    return;
                }
                if ("".equals(mOriginBean_originList.getLicensePhotoPath())){
                    ToastUtil.StartToast(this,"请上传营业执照");
                    return;
                }else if (!(new File(mOriginBean_originList.getLicensePhotoPath())).exists()){
                    ToastUtil.StartToast(this,"请上传营业执照");
                    return;
                }
                // The check report is optional. An empty path is replaced by a placeholder that
                // still contains "Photo/", so requestAddOrigin can split it; "Photo/undefine"
                // yields "undefine".
                if ("".equals(mOriginBean_originList.getCheckPhotoPath())){
                    mOriginBean_originList.setCheckPhotoPath("Photo/undefine");
                }

                if ("".equals(mOriginBean_originList.getCheckPhotoPath())){
                    ToastUtil.StartToast(this,"请上传监测报告");
                    return;
                }

                requestAddOrigin();
                break;

            case R.id.origin_photo_ib_license://营业执照

                // Clicks are refused while a picked photo is being compressed or uploaded.
                if (!mButtonCanClick){
                    ToastUtil.StartToast(this,"图片操作中...请稍后");
                    return;
                }

                // The slot number must be set before the dialog opens, because onActivityResult
                // and zipPhoto use it to choose the path and the button.
                mButtonSwitch = 1;
                if ("".equals(mOriginBean_originList.getLicensePhotoPath())) {
                    mOriginBean_originList.setLicensePhotoPath(photoPath);
                }
                mOriginDialog_switchType.showDialog(this, this,mOriginBean_originList.getLicensePhotoPath());
                break;
            case R.id.origin_photo_ib_goods://进货单

                if (!mButtonCanClick){
                    ToastUtil.StartToast(this,"图片操作中...请稍后");
                    return;
                }

                mButtonSwitch = 2;
                if ("".equals(mOriginBean_originList.getGoodsPhotoPath())) {
                    mOriginBean_originList.setGoodsPhotoPath(photoPath);
                }
                mOriginDialog_switchType.showDialog(this, this,mOriginBean_originList.getGoodsPhotoPath());
                break;
            case R.id.origin_photo_ib_check://监测报告

                if (!mButtonCanClick){
                    ToastUtil.StartToast(this,"图片操作中...请稍后");
                    return;
                }

                mButtonSwitch = 3;
                if ("".equals(mOriginBean_originList.getCheckPhotoPath())) {
                    mOriginBean_originList.setCheckPhotoPath(photoPath);
                }
                mOriginDialog_switchType.showDialog(this, this,mOriginBean_originList.getCheckPhotoPath());
                break;
            case R.id.tittle_bar_ib_back:
                finish();

                break;

        }
    }


    /**
     * Builds the submit request from the entry. Each product becomes one record
     * bcode|mcode|sn|valaution|count|price|time followed by '#', so two products give two
     * '#'-terminated records sharing one bcode.
     */
    private void requestAddOrigin() {

        StringBuffer sb = new StringBuffer();//批次表

        // mcode comes from the first member, so the member list must not be empty.
        String mcode = UserBean.instance().getMembers().get(0).getMcode();
        // bcode is the user code followed by a 14-digit yyyyMMddHHmmss timestamp, so submits made
        // in different seconds get different codes.
        String bcode = SafeBean.instance().getUserBeanCode() + (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date(System.currentTimeMillis()));
        String time = mOriginBean_originList.getTime();
        for (int i = 0; i < mOriginBean_originList.getPdlists().size(); i++) {
            sb.append(bcode+"|"+mcode+"|"+mOriginBean_originList.getPdlists().get(i).getSn() + "|" + mOriginBean_originList.getPdlists().get(i).getValaution() +"|"+mOriginBean_originList.getPdlists().get(i).getCount()+"|"+mOriginBean_originList.getPdlists().get(i).getPrice()+"|"+time + "#");
        }

        // Only the part after "Photo/" is sent, e.g. "dir/Photo/a.jpg" gives "a.jpg". A path
        // without "Photo/" would throw ArrayIndexOutOfBoundsException here.
        String licensePath = mOriginBean_originList.getLicensePhotoPath().split("Photo/")[1];
        String goodsPath = mOriginBean_originList.getGoodsPhotoPath().split("Photo/")[1];
        String checkPath = mOriginBean_originList.getCheckPhotoPath().split("Photo/")[1];
        // Address and origin text are Base64-encoded before sending.
        String addr = Base64Utils.encode(mOriginBean_originList.getAddr());
        String origin = Base64Utils.encode(mOriginBean_originList.getOrigin());

        // Parameters go in this order: UUID, batch string, the three photo names joined as
        // licence|goods|check, address, origin. The result returns to myHandler as
        // Handler_add_origin_ok or Handler_add_origin_err.
        OriginManager_submit.instance().execute_http_post(mHandler, new int[]{Handler_add_origin_ok, Handler_add_origin_err}, new String[]{UserBean.instance().getUUID(), sb.toString(), licensePath + "|" + goodsPath + "|" + checkPath, addr, origin});
    }

    @Override
    public void onClick(View v) {

    }

}
