/*
 * Collects two supporting photos (the 进货单 and 检测报告 slots) and a purchase date for the record held
 * in the shared NewSuYuanBean_sub instance, then submits that record. Tapping a slot stores the
 * active slot in mButtonSwitch, gives the slot a local file path if it has none, and opens
 * OriginDialog_switchType with that path. The result arrives in onActivityResult, which reads the
 * picture, and zipPhoto rewrites it on a worker thread. Each later step reports back through
 * mHandler messages handled in myHandler: finished compression starts an OSS upload, and the
 * upload's ok or err message fills or clears the slot's upload url. Submit posts only when the
 * product list, both upload urls, the date and the supplier id are all present.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.bean.DateType;
import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.NewSuYuanBean_sub;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.NewSuYuanManager_submit;
import com.tortalia.printseller.dialog.OriginDialog_switchType;
import com.tortalia.printseller.utils.BitmpUtils;
import com.tortalia.printseller.utils.CameraUtil;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.OSSUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NewSuYanActivity_other extends BaseActivity {
    /**
     * Read again by onActivityResult, by zipPhoto's worker thread and by the zip-done message, so
     * it must not change between a pick and its upload; mButtonCanClick holds it fixed.
     */
    private int mButtonSwitch = 1;             //点击按钮的标记  1:进货单  2：检测报告
    /**
     * Cleared once a photo result arrives and set again by an upload ok or err message, or when
     * the photo cannot be read, so
     * the slot cannot change while a photo is being compressed or uploaded.
     */
    private boolean mButtonCanClick = true;                 //按钮是否可以点击的标记， true可以，false 不可以
    /**
     * Message codes passed as int arguments to OSSUtils and NewSuYuanManager_submit; each value
     * must stay distinct because myHandler switches on msg.what alone.
     */
    private final int Handler_on_zip_photo_ok = 0;  //压缩完成
    private final int Handler_submit_ok = 1;  //提交完成
    private final int Handler_submit_err = -1;  //提交失败
    private final int Handler_upload_jiance_ok = 12;  //上传检测的
    private final int Handler_upload_jiance_err = -12;  //上传检测的
    private final int Handler_upload_jinhuo_ok = 13;  //上传进货的
    private final int Handler_upload_jinhuo_err = -13;  //上传进货的
    /**
     * Request codes matched in onActivityResult: for ACT_GALLERY the picture comes from the
     * returned Intent's data uri, and for ACT_CAMERA it comes from the slot's own local path.
     */
    private final int ACT_GALLERY = 0;  //相册选择
    private final int ACT_CAMERA = 1;  //拍照

    TextView mTv_tittle;
    ImageButton mIb_back;
    ImageButton ib_jinhuo;
    ImageButton ib_jiance;
    TextView tv_date;

    @Override
    public void myHandler(Message msg) {
        // The zip-done message carries the reduced BitmapDrawable in msg.obj, and a submit error
        // carries an object whose toString text is shown as a toast.
        switch (msg.what) {
            case Handler_on_zip_photo_ok:
                if (mButtonSwitch == 1) {
                    // The upload reads the file that zipPhoto has just rewritten, so it can only
                    // start after compression has saved it.
                    ib_jinhuo.setBackground((Drawable) msg.obj);
                    //上传进货单
                    new OSSUtils(this).upload_file(mHandler, Handler_upload_jinhuo_ok, Handler_upload_jinhuo_err, NewSuYuanBean_sub.instance().getJinhuo_local_path());
                } else if (mButtonSwitch == 2) {
                    ib_jiance.setBackground((Drawable) msg.obj);
                    //上传检测报告
                    new OSSUtils(this).upload_file(mHandler, Handler_upload_jiance_ok, Handler_upload_jiance_err, NewSuYuanBean_sub.instance().getJiance_local_path());
                }
                break;
            case Handler_submit_ok:
                ToastUtil.StartToast(NewSuYanActivity_other.this, "提交成功");
                // Clears the shared record so the next entry starts empty, then opens
                // HomeActivity_2 and closes this screen.
                NewSuYuanBean_sub.instance().clear();
                startActivity(new Intent().setClass(this, HomeActivity_2.class));
                finish();
                break;
            case Handler_submit_err:
                ToastUtil.StartToast(NewSuYanActivity_other.this, msg.obj.toString());
                break;
            case Handler_upload_jiance_ok:
                mButtonCanClick = true;
                // Stores the path with the Constant.PhotoPath prefix cut off, so a path built as
                // PhotoPath + "x.jpg" yields "x.jpg"; only a non-empty url lets submit pass its
                // 检测报告 check.
                NewSuYuanBean_sub.instance().setJiance_upload_url(NewSuYuanBean_sub.instance().getJiance_local_path().substring(Constant.PhotoPath.length()));
                ToastUtil.StartToast(this, "上传检测报告成功");
                break;
            case Handler_upload_jiance_err:
                mButtonCanClick = true;
                ToastUtil.StartToast(this, "上传失败，请重新选择");
                // An empty local path makes the next tap on this slot build a fresh file name, and
                // the plain background color removes the preview.
                NewSuYuanBean_sub.instance().setJiance_local_path("");
                NewSuYuanBean_sub.instance().setJiance_upload_url("");
                ib_jiance.setBackgroundColor(Color.parseColor("#f6f6f6"));
                break;
            case Handler_upload_jinhuo_ok:
                mButtonCanClick = true;
                // Same derivation as the 检测报告 url: the local path minus the PhotoPath prefix.
                NewSuYuanBean_sub.instance().setJinhuo_upload_url(NewSuYuanBean_sub.instance().getJinhuo_local_path().substring(Constant.PhotoPath.length()));
                ToastUtil.StartToast(this, "上传进货单成功");
                break;
            case Handler_upload_jinhuo_err:
                mButtonCanClick = true;
                ToastUtil.StartToast(this, "上传失败，请重新选择");
                // Both fields are emptied, as on the other slot's failure, so submit refuses until
                // a new upload succeeds.
                NewSuYuanBean_sub.instance().setJinhuo_local_path("");
                NewSuYuanBean_sub.instance().setJinhuo_upload_url("");
                ib_jinhuo.setBackgroundColor(Color.parseColor("#f6f6f6"));
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_new_sy_other);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("补充信息");
        // Both photo slots, the previous and submit buttons, and the date text are all routed to
        // this activity's onClick.
        mIb_back.setOnClickListener(this);


        ib_jinhuo = (ImageButton) findViewById(R.id.act_new_sy_other_ib_jinhuo);
        ib_jiance = (ImageButton) findViewById(R.id.act_new_sy_other_ib_jiance);

        ib_jinhuo.setOnClickListener(this);
        ib_jiance.setOnClickListener(this);
        findViewById(R.id.act_new_sy_other_btn_front).setOnClickListener(this);
        findViewById(R.id.act_new_sy_other_btn_submit).setOnClickListener(this);

        // Submit treats empty text here as no date chosen; in this class only the picker callback
        // in showDatePickDialog writes it.
        tv_date = (TextView) findViewById(R.id.act_new_sy_other_tv_date);

        tv_date.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        //进货单
        if (!"".equals(NewSuYuanBean_sub.instance().getJinhuo_local_path())) {
            File url_file_jinhuo = new File(NewSuYuanBean_sub.instance().getJinhuo_local_path());
            if (url_file_jinhuo.exists()) {
                Drawable drawable;
                try {
                    drawable = BitmpUtils.readDrawable(this, Uri.fromFile(url_file_jinhuo));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ib_jinhuo.setBackground(drawable);
            }
        }
        //检测报告
        if (!"".equals(NewSuYuanBean_sub.instance().getJiance_local_path())) {
            File url_file_jiance = new File(NewSuYuanBean_sub.instance().getJiance_local_path());
            if (url_file_jiance.exists()) {
                Drawable drawable;
                try {
                    drawable = BitmpUtils.readDrawable(this, Uri.fromFile(url_file_jiance));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ib_jiance.setBackground(drawable);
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
    public void onClick(View v) {
        // A new name is generated on every click but is used only when the tapped slot has no
        // local path yet.
        String filename = CameraUtil.createFileName();
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.act_new_sy_other_ib_jinhuo:
                // Blocks switching slots while a photo is being compressed or uploaded, because
                // those steps read mButtonSwitch and the slot's path.
                if (!mButtonCanClick) {
                    ToastUtil.StartToast(NewSuYanActivity_other.this, "图片操作中...请稍后");
                    return;
                }
                mButtonSwitch = 1;
                if ("".equals(NewSuYuanBean_sub.instance().getJinhuo_local_path())) {
                    // The local file sits under Constant.PhotoPath, while the upload url keeps only
                    // the bare file name.
                    NewSuYuanBean_sub.instance().setJinhuo_local_path(Constant.PhotoPath + filename);
                    NewSuYuanBean_sub.instance().setJinhuo_upload_url("");
                }
                // The dialog receives the same path whether it is new or reused, so a second pick
                // for a slot is written to the same file path.
                OriginDialog_switchType.instance().showDialog(this, this, NewSuYuanBean_sub.instance().getJinhuo_local_path());
                break;
            case R.id.act_new_sy_other_ib_jiance:
                if (!mButtonCanClick) {
                    ToastUtil.StartToast(NewSuYanActivity_other.this, "图片操作中...请稍后");
                    return;
                }
                mButtonSwitch = 2;
                if ("".equals(NewSuYuanBean_sub.instance().getJiance_local_path())) {
                    NewSuYuanBean_sub.instance().setJiance_local_path(Constant.PhotoPath + filename);
                    NewSuYuanBean_sub.instance().setJiance_upload_url("");
                }
                OriginDialog_switchType.instance().showDialog(this, this, NewSuYuanBean_sub.instance().getJiance_local_path());
                break;
            case R.id.act_new_sy_other_btn_front:
                finish();
                break;
            case R.id.act_new_sy_other_btn_submit:
                // The checks run in this order and stop at the first missing item, each with its
                // own toast.
                if (NewSuYuanBean_sub.instance().getList().size() == 0) {
                    ToastUtil.StartToast(this, "请先添加进货产品信息");
                    return;
                }
                // The upload url is filled only when an upload succeeds and cleared on upload
                // failure.
                if ("".equals(NewSuYuanBean_sub.instance().getJinhuo_upload_url())) {
                    ToastUtil.StartToast(this, "请先上传进货单图片");
                    return;
                }
                if ("".equals(NewSuYuanBean_sub.instance().getJiance_upload_url())) {
                    ToastUtil.StartToast(this, "请先上传检测报告图片");
                    return;
                }
                if ("".equals(tv_date.getText().toString())) {
                    ToastUtil.StartToast(this, "请先选择进货时间");
                    return;
                }
                if ("".equals(NewSuYuanBean_sub.instance().getGys_id())) {
                    ToastUtil.StartToast(this, "请先选择进货供应商");
                    return;
                }
                mLoadingDialog.show();
                // The strings are positional: user UUID, 进货单 url, 检测报告 url, the product list's
                // toString text, trimmed date, supplier id. The result comes back as
                // Handler_submit_ok or Handler_submit_err.
                NewSuYuanManager_submit.instance().execute_http_post(
                        mHandler,
                        new int[]{Handler_submit_ok, Handler_submit_err},
                        new String[]{
                                UserBean.instance().getUUID(),
                                NewSuYuanBean_sub.instance().getJinhuo_upload_url(),
                                NewSuYuanBean_sub.instance().getJiance_upload_url(),
                                NewSuYuanBean_sub.instance().getList().toString(),
                                tv_date.getText().toString().trim(),
                                NewSuYuanBean_sub.instance().getGys_id()
                        });
                break;
            case R.id.act_new_sy_other_tv_date:
                //时间选择
                showDatePickDialog(DateType.TYPE_YMD);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On cancel nothing changes and the buttons stay enabled.
        if (resultCode != RESULT_OK) {
            return;
        }
        // From here only an upload ok or err message, or a photo that cannot be read, re-enables
        // the buttons.
        mButtonCanClick = false;
        Drawable drawable;
        switch (requestCode) {
            case ACT_GALLERY:
                try {
                    // A gallery pick arrives as a uri in data; the slot's local path is left as it
                    // is here and is written later by zipPhoto.
                    drawable = BitmpUtils.readDrawable(this, data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    mButtonCanClick = true;
                    return;
                }
                ToastUtil.StartToast(this, "图片压缩中,请稍等!");
                // A null drawable is handled in zipPhoto, which re-enables the buttons and shows
                // the failure toast.
                zipPhoto((BitmapDrawable) drawable);
                break;
            case ACT_CAMERA:
                // For the camera, the picture is read from the active slot's local path, the same
                // path handed to the dialog when the slot was tapped.
                switch (mButtonSwitch) {
                    case 1:
                        try {
                            drawable = BitmpUtils.readDrawable(this, Uri.fromFile(new File(NewSuYuanBean_sub.instance().getJinhuo_local_path())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mButtonCanClick = true;
                            return;
                        }
                        break;
                    case 2:
                        try {
                            drawable = BitmpUtils.readDrawable(this, Uri.fromFile(new File(NewSuYuanBean_sub.instance().getJiance_local_path())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mButtonCanClick = true;
                            return;
                        }
                        break;
                    default:
                        return;
                }
                ToastUtil.StartToast(this, "图片压缩中,请稍等!");
                zipPhoto((BitmapDrawable) drawable);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 压缩图片
     *
     * @param drawable
     */
    private void zipPhoto(final BitmapDrawable drawable) {
        if (drawable == null) {
            mButtonCanClick = true;
            ToastUtil.StartToast(this, "上传失败，请重新选择");
            return;
        }
        mLoadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = drawable.getBitmap();
                // mButtonSwitch is read on this worker thread; it stays fixed because
                // mButtonCanClick remains false until the upload message arrives.
                if (mButtonSwitch == 1) {
                    CameraUtil.savePhotoToPath(NewSuYuanBean_sub.instance().getJinhuo_local_path(), bitmap);
                    bitmap = BitmpUtils.getSmallBitmap(NewSuYuanBean_sub.instance().getJinhuo_local_path(), 300, 300);
                    CameraUtil.savePhotoToPath(NewSuYuanBean_sub.instance().getJinhuo_local_path(), bitmap);
                } else if (mButtonSwitch == 2) {
                    CameraUtil.savePhotoToPath(NewSuYuanBean_sub.instance().getJiance_local_path(), bitmap);
                    bitmap = BitmpUtils.getSmallBitmap(NewSuYuanBean_sub.instance().getJiance_local_path(), 300, 300);
                    CameraUtil.savePhotoToPath(NewSuYuanBean_sub.instance().getJiance_local_path(), bitmap);
                }
                // Wraps the reduced bitmap so that myHandler can set it directly as the slot's
                // background.
                HandlerUtils.sendMessage(mHandler, Handler_on_zip_photo_ok, new BitmapDrawable(bitmap));
            }
        }.start();
    }

    /**
     * 选择进货时间
     */
    private void showDatePickDialog(DateType type) {
        // Each change in the picker rewrites tv_date as yyyy-MM-dd, so the text holds the last day
        // selected; no confirm handler is set.
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(new OnChangeLisener() {
            @Override
            public void onChanged(Date date) {
                tv_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        //设置点击确定按钮回调
        dialog.setOnSureLisener(null);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key to the title back button's click, which finishes the activity, and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mIb_back.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
