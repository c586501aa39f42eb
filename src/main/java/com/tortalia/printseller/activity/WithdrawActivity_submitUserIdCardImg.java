/*
 * Lets the user supply two ID-card photos, one per ImageView (iv_fan with mButtonSwitch 1,
 * iv_zheng with 2), and upload both as Base64 strings. A tap records which side is active, fixes a
 * file path for that side and opens OriginDialog_switchType. The picture comes back through
 * onActivityResult, zipPhoto compresses it on a worker thread, and myHandler shows it.
 * mButtonCanClick is cleared from the moment a result arrives until the compressed image is shown,
 * so mButtonSwitch and the path fields cannot change while the worker uses them. The submit button
 * posts the user UUID with b64_fan and b64_zheng, and the activity finishes on success.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.WithdrawManager_upgUserIdCardEnroll;
import com.tortalia.printseller.dialog.OriginDialog_switchType;
import com.tortalia.printseller.utils.BitmpUtils;
import com.tortalia.printseller.utils.CameraUtil;
import com.tortalia.printseller.utils.FileBase64;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.LogUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.io.File;

/**
 * 功能描述：申请提现后 提现时有的选择两张照片（国徽照片 + 个人正脸照片）
 */
public class WithdrawActivity_submitUserIdCardImg extends BaseActivity {
    /**
     * Log tag used when reporting the Base64 lengths.
     */
    private static final String TAG = "WithdrawActivity_submitUserIdCardImg";

    /**
     * 通过 mButtonSwitch 的值选择要拍摄哪一张图片：1 = 人像面, 2 = 国徽面
     */
    private int mButtonSwitch = 1;

    /**
     * 布尔值,改变这个值来决定按钮能否点
     */
    private boolean mButtonCanClick = true;

    /**
     * 压缩照片完成，以及网络请求
     * 发送成功的handler标记
     */
    private final int Handler_on_zip_photo_ok = 0;
    /**
     * Success code given to the upload request in onClick, paired with -2 as its failure code.
     */
    private final int Handler_SUBMIT_PHOTO = 2;

    @Override
    public void myHandler(Message msg) {
        // Dismissing first covers both upload outcomes and the compression result alike.
        mLoadingDialog.dismiss();
        switch (msg.what) {
            // -2 is the failure code passed with the upload request, and msg.obj carries the text
            // shown to the user.
            case -2:
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;
            // mButtonSwitch still holds the side chosen before the picture was taken, because
            // onClick rejects taps while mButtonCanClick is false; re-enabling clicks here ends
            // that lock.
            case Handler_on_zip_photo_ok:
                // 压缩图片完成后，填充ImageView
                if (mButtonSwitch == 1) {
                    iv_fan.setBackground((Drawable) msg.obj);
                } else if (mButtonSwitch == 2) {
                    iv_zheng.setBackground((Drawable) msg.obj);
                }

                mButtonCanClick = true;
                break;
            case Handler_SUBMIT_PHOTO:
                // 网络请求完成，激活界面
                ToastUtil.StartToast(this, "信息已提交");
                finish();
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_withdraw_submit_user_info);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
    }

    private ImageView iv_fan;
    private ImageView iv_zheng;
    private Button btn;

    @Override
    public void myInitView() {
        iv_fan = (ImageView) findViewById(R.id.withdraw_submit_user_info_iv_fan);
        iv_zheng = (ImageView) findViewById(R.id.withdraw_submit_user_info_iv_zheng);
        btn = (Button) findViewById(R.id.withdraw_submit_user_info_btn);
        // 点击事件
        iv_fan.setOnClickListener(this);
        iv_zheng.setOnClickListener(this);
        btn.setOnClickListener(this);
        //title
        TitleBar mTitleBar = (TitleBar) findViewById(R.id.my_new_title_bar);
        mTitleBar.setLeftClickListener(view -> finish());
    }

    @Override
    public void myOnResume() {
    }

    /**
     * Paths of the two photo files, empty until the first tap on each side. After that the same
     * path is reused, so a retake overwrites the earlier file.
     */
    String path_fan = "";
    String path_zheng = "";

    /**
     * Base64 of each compressed file, written by the zipPhoto worker thread; submission is refused
     * while either is empty.
     */
    String b64_fan = "";
    String b64_zheng = "";

    /**
     * Both paths start empty, so images are restored only if the paths were set before this runs.
     * A read failure on the first file returns early and skips the second as well.
     */
    @Override
    public void myInitData() {
        // 已有图片文件时，显示到对应的ImageView上
        if (!"".equals(path_fan)) {
            File file = new File(path_fan);
            if (file.exists()) {
                Drawable drawable = null;
                try {
                    drawable = Drawable.createFromStream(getContentResolver().openInputStream(Uri.fromFile(file)), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // 填充ImageView
                iv_fan.setBackground(drawable);
            }
        }
        if (!"".equals(path_zheng)) {
            File file = new File(path_zheng);
            if (file.exists()) {
                Drawable drawable = null;
                try {
                    drawable = Drawable.createFromStream(getContentResolver().openInputStream(Uri.fromFile(file)), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // 填充ImageView
                iv_zheng.setBackground(drawable);
            }
        }
    }

    @Override
    public void myOnDestroy() {
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // 创建文件名称
        String Photo_fileName = CameraUtil.createFileName(Constant.PhotoPath, SafeBean.instance().getUserBeanCode());
        // Photo_fileName is built on every tap but stored only when the tapped side has no path
        // yet. While a picture is being processed, all three views are locked, including submit.
        if (!mButtonCanClick) {
            ToastUtil.StartToast(this, "图片操作中...请稍后");
            return;
        }
        switch (v.getId()) {
            // 正脸
            case R.id.withdraw_submit_user_info_iv_fan:
                // Setting mButtonSwitch before the dialog opens tells onActivityResult and
                // zipPhoto which path and Base64 field the returned picture belongs to.
                mButtonSwitch = 1;
                if ("".equals(path_fan)) {
                    path_fan = Photo_fileName;
                }
                // The dialog receives this activity and the target path, and camera results are
                // later read back from that same file.
                OriginDialog_switchType.instance().showDialog(this, this, path_fan);
                break;
            // 国徽面
            case R.id.withdraw_submit_user_info_iv_zheng:
                mButtonSwitch = 2;
                if ("".equals(path_zheng)) {
                    path_zheng = Photo_fileName;
                }
                OriginDialog_switchType.instance().showDialog(this, this, path_zheng);
                break;
            // b64_fan is checked first, so with neither photo ready only the portrait-side prompt
            // appears. The request array is ordered UUID, b64_fan, b64_zheng.
            case R.id.withdraw_submit_user_info_btn:
                // 判断参数
                if ("".equals(b64_fan)) {
                    ToastUtil.StartToast(this, "请拍摄人像面图片");
                    return;
                }
                if ("".equals(b64_zheng)) {
                    ToastUtil.StartToast(this, "请拍摄国徽面图片");
                    return;
                }
                // The loading dialog stays up until myHandler receives either the success code or
                // -2.
                mLoadingDialog.show();
                // 发送身份证照片
                WithdrawManager_upgUserIdCardEnroll.instance().execute_http_post(mHandler, new int[]{Handler_SUBMIT_PHOTO, -2},
                        new String[]{UserBean.instance().getUUID(), b64_fan, b64_zheng});
                break;
        }
    }

    /**
     * 从 资源库 和 相机搞截图
     */
    private final int ACT_GALLERY = 0;
    /**
     * Request codes matched in onActivityResult: 0 reads the picture from the URI in data, and 1
     * reads it from the active side's file.
     */
    private final int ACT_CAMERA = 1;

    /**
     * A cancelled or failed pick returns before the lock is set, so clicks stay enabled. From here
     * on, each read failure re-enables clicks before returning.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码不是 RESULT_OK 直接返回
        if (resultCode != RESULT_OK) {
            return;
        }
        mButtonCanClick = false;
        Drawable drawable = null;
        switch (requestCode) {
            case ACT_GALLERY:
                try {
                    // readDrawable gets the picked URI from data.getData(), and zipPhoto then
                    // copies the image into the active side's path.
                    drawable = BitmpUtils.readDrawable(this, data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    mButtonCanClick = true;
                    return;
                }
                // 开始压缩图片
                ToastUtil.StartToast(this, "图片压缩中,请稍等!");
                // A null result passes this cast unchanged, and zipPhoto then unlocks the clicks.
                zipPhoto((BitmapDrawable) drawable);
                break;
            case ACT_CAMERA:
                switch (mButtonSwitch) {
                    case 1:
                        try {
                            // The camera case has no data URI to use, so it reads the file at
                            // path_fan or path_zheng as chosen by mButtonSwitch.
                            drawable = BitmpUtils.readDrawable(this, Uri.fromFile(new File(path_fan)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mButtonCanClick = true;
                            return;
                        }
                        break;
                    case 2:
                        try {
                            drawable = BitmpUtils.readDrawable(this, Uri.fromFile(new File(path_zheng)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mButtonCanClick = true;
                            return;
                        }
                        break;
                    default:
                        return;
                }

                // 开始压缩图片
                ToastUtil.StartToast(this, "图片压缩中,请稍等!");
                zipPhoto((BitmapDrawable) drawable);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 压缩选择的图片 并填充到imageview上去
     */
    private void zipPhoto(BitmapDrawable db) {
        // No message will reach myHandler for a null drawable, so clicks must be re-enabled here.
        if (db == null) {
            mButtonCanClick = true;
            return;
        }
        // Decoding, scaling, saving and encoding run off the UI thread, and the result reaches the
        // ImageView only through mHandler.
        new Thread() {
            @Override
            public void run() {
                Bitmap bm = db.getBitmap();
                // zoombm falls back to the original bitmap if mButtonSwitch is neither 1 nor 2, so
                // a message is still sent and clicks are unlocked.
                Bitmap zoombm = bm;
                // 储存压缩后的图片
                if (mButtonSwitch == 1) {
                    // The full bitmap is saved first because getSmallBitmap reads from the file
                    // path. The file is then overwritten with the result of getSmallBitmap(path,
                    // 650, 1050), so the Base64 covers the smaller image.
                    CameraUtil.savePhotoToPath(path_fan, bm);
                    // 压缩图片尺寸
                    zoombm = BitmpUtils.getSmallBitmap(path_fan, 650, 1050);
                    CameraUtil.savePhotoToPath(path_fan, zoombm);

                    //转换为base64
                    b64_fan = FileBase64.encryptToBase64(path_fan);
                    // Only the length is logged, and it reads 0 when the encoder returns null.
                    LogUtils.e(TAG, "b64_fan length: " + (b64_fan == null ? 0 : b64_fan.length()));
                } else if (mButtonSwitch == 2) {
                    CameraUtil.savePhotoToPath(path_zheng, bm);
                    // 压缩图片尺寸
                    zoombm = BitmpUtils.getSmallBitmap(path_zheng, 650, 1050);
                    CameraUtil.savePhotoToPath(path_zheng, zoombm);

                    //转换为base64
                    b64_zheng = FileBase64.encryptToBase64(path_zheng);
                    LogUtils.e(TAG, "b64_zheng length: " + (b64_zheng == null ? 0 : b64_zheng.length()));
                }
                // 显示zoombm
                HandlerUtils.sendMessage(mHandler, Handler_on_zip_photo_ok, new BitmapDrawable(zoombm));
            }
        }.start();
    }
}
