/*
 * Manages one merchant, held in the static merchant field that must be set before the activity
 * starts, through its states: create, SMS-code signing, and audit upload with front (zheng) and
 * back (fan) images. myInitData finds the same merchant again in the EleAccBean_bankList singleton
 * and shows only the controls that match its state code. Each button posts a request through a
 * data helper's instance() with mHandler, and the replies come back to myHandler. After a create,
 * sign or audit reply, myHandler calls refreshAccountInfo, and the bank list reply calls
 * myInitData again, which redraws the screen. Images go from a tap, to the switch-type dialog, to
 * onActivityResult, then to zipPhoto on a background thread, which shrinks the file in place and
 * posts the new drawable back.
 */
package com.tortalia.printseller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.EleManager_bank_list;
import com.tortalia.printseller.data.EleManager_createMerchant;
import com.tortalia.printseller.data.EleManager_signup_sms;
import com.tortalia.printseller.data.EleManager_submit_audit;
import com.tortalia.printseller.data.EleManager_submit_sign;
import com.tortalia.printseller.dialog.OriginDialog_switchType;
import com.tortalia.printseller.utils.BitmpUtils;
import com.tortalia.printseller.utils.CameraUtil;
import com.tortalia.printseller.utils.FileBase64;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.utils.ZipUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.io.File;

public class EleAccActivity_merchantManager extends BaseActivity {
    private TitleBar titleBar;
    private ImageView iv_card_zheng, iv_card_fan;
    private Button btn_create,btn_send, btn_sub_sign, btn_sub_audit;
    private TextView tv_name, tv_state, tv_phone, tv_audit_msg;
    private EditText et_code;
    private LinearLayout ll_sign, ll_audit, ll_audit_msg;
    /**
     * Read by every request and by myInitData, which finishes the activity at once when it is
     * null. myInitData replaces it with the matching entry from the bank list, and myOnDestroy
     * clears it, so a caller must set it again before each launch.
     */
    public static EleAccBean_bankList.Account.Bank.Merchant merchant;
    /**
     * Assigned in myInitData; the two image-view taps open it with the path that side's photo is
     * written to.
     */
    private OriginDialog_switchType mOriginDialog_switchType;
    /**
     * Each path stays empty until its image view is first tapped. It is then built once under
     * Constant.PhotoSFZPath, and later taps on the same side pass that same path again.
     */
    private String img_path_sfz_zheng = "";
    private String img_path_sfz_fan = "";
    /**
     * 1 means the front card (zheng), 2 the back (fan). It is set on tap and read again in
     * onActivityResult and when zipPhoto starts. zipPhoto passes that value on to
     * Handler_on_zip_photo_ok, so the target path and view follow the photo.
     */
    private int mButtonSwitch = 1;
    private boolean mButtonCanClick = true;
    /**
     * Set in myInitData to a name under Constant.PhotoPath made from
     * SystemClock.currentThreadTimeMillis; the audit upload zips the photo folder into it.
     */
    private String zipFileName = "";
    private TimeCount mTimeCount;

    /**
     * Codes 0 to 5 are the reply codes for each request and for zipPhoto. Each request also passes
     * one negative code: -1 for bank list, -2 for create, -3 for audit, -4 for sign, -5 for SMS.
     * myHandler shows the text of every negative code's msg.obj as a tip.
     */
    private final int Handler_on_zip_photo_ok = 0;
    private final int HANDLER_GET_BANK_LIST = 1;
    private final int HANDLER_CREATE_MERCHANT = 2;
    private final int HANDLER_SUBMIT_AUDIT = 3;
    private final int HANDLER_SUBMIT_SIGN = 4;
    private final int HANDLER_SEND_SMS = 5;
    /**
     * onActivityResult reads code 0 from the Intent's URI and code 1 from the file at the tapped
     * side's path.
     */
    private final int ACT_GALLERY = 0;
    private final int ACT_CAMERA = 1;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_CREATE_MERCHANT:
                ToastUtil.StartToast(this, "创建成功");
                // The bank list reply (HANDLER_GET_BANK_LIST) runs myInitData, so the state label
                // and panels follow the merchant's new state.
                refreshAccountInfo();
                break;
            case HANDLER_SUBMIT_AUDIT:
                // Removes every file under PhotoSFZPath, including the zheng and fan images just
                // sent, then closes the screen.
                deleteCacheFile(new File(Constant.PhotoSFZPath));
                ToastUtil.StartToast(this, "上传成功");
                refreshAccountInfo();
                finish();
                break;
            case HANDLER_SUBMIT_SIGN:
                ToastUtil.StartToast(this, "签约完成");
                refreshAccountInfo();
                break;

            case HANDLER_GET_BANK_LIST:
                myInitData();
                break;

            case Handler_on_zip_photo_ok:
                // obj is the {side, drawable} pair built by zipPhoto. Side 1 fills iv_card_zheng,
                // side 2 fills iv_card_fan, and any other value changes nothing.
                Object[] zipResult = (Object[]) msg.obj;
                if ((Integer) zipResult[0] == 1) {
                    iv_card_zheng.setImageDrawable((Drawable) zipResult[1]);
                } else if ((Integer) zipResult[0] == 2) {
                    iv_card_fan.setImageDrawable((Drawable) zipResult[1]);
                }
                break;


            case HANDLER_SEND_SMS:
                // Greys out the send button for 60 s, with a tick each second; TimeCount shows the
                // remaining seconds and turns the button back on when it finishes.
                setBtnSta(btn_send, false);
                mTimeCount = new TimeCount(60000, 1000);
                mTimeCount.start();
                ToastUtil.StartToast(this, "验证码已发送至您的手机");
                break;


            // Every negative code passed with a request lands here and shows msg.obj's text in a
            // simple tip dialog.
            case -1:
            case -2:
            case -3:
            case -4:
            case -5:
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;

            default:
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_eleacc_merchant_manager);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18) {
            builder.detectFileUriExposure();
        }
    }

    @Override
    public void myInitView() {
        titleBar = findViewById(R.id.my_new_title_bar);
        titleBar.setLeftClickListener(v -> finish());

        tv_name = findViewById(R.id.act_eleacc_merchant_manager_tv_name);
        tv_state = findViewById(R.id.act_eleacc_merchant_manager_tv_state);
        tv_phone = findViewById(R.id.act_eleacc_merchant_manager_tv_phone);
        tv_audit_msg = findViewById(R.id.act_eleacc_merchant_manager_tv_audit_msg);
        et_code = findViewById(R.id.act_eleacc_merchant_manager_et_code);

        btn_send = findViewById(R.id.act_eleacc_merchant_manager_btn_send);
        btn_sub_sign = findViewById(R.id.act_eleacc_merchant_manager_btn_sub_sign);
        btn_sub_audit = findViewById(R.id.act_eleacc_merchant_manager_btn_sub_audit);
        btn_create = findViewById(R.id.act_eleacc_merchant_manager_btn_create);

        ll_sign = findViewById(R.id.act_eleacc_merchant_manager_ll_sign);
        ll_audit = findViewById(R.id.act_eleacc_merchant_manager_ll_audit);
        ll_audit_msg = findViewById(R.id.act_eleacc_merchant_manager_ll_audit_msg);

        iv_card_zheng = findViewById(R.id.act_eleacc_merchant_manager_iv_card_zheng);
        iv_card_fan = findViewById(R.id.act_eleacc_merchant_manager_iv_card_fan);

        btn_create.setOnClickListener(this);

        iv_card_zheng.setOnClickListener(this);
        iv_card_fan.setOnClickListener(this);

        btn_send.setOnClickListener(this);
        btn_sub_audit.setOnClickListener(this);
        btn_sub_sign.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        // With no merchant set there is nothing to show or send, so the activity closes before any
        // view is touched.
        if (merchant == null) {
            finish();
            return;
        }

        // 刷新商户对象
        for (EleAccBean_bankList.Account account : EleAccBean_bankList.instance().getAccounts()) {
            // Match on user API name, then bank id, then merchant API name. The break leaves only
            // the innermost loop, so scanning goes on and a later match would win. If nothing
            // matches, the old object stays.
            if (!merchant.getUserApiName().equals(account.getUserApiName())) {
                continue;
            }
            for (EleAccBean_bankList.Account.Bank bank : account.getBankList()) {
                if (!merchant.getBankId().equals(bank.getBankId())) {
                    continue;
                }
                for (EleAccBean_bankList.Account.Bank.Merchant onemerchant : bank.getMerchantList()) {
                    if (!merchant.getMerchantApiName().equals(onemerchant.getMerchantApiName())) {
                        continue;
                    }
                    merchant = onemerchant;
                    break;
                }
            }
        }


        // Must be assigned before any image-view tap, since onClick calls showDialog on it.
        mOriginDialog_switchType = OriginDialog_switchType.instance();

        // Only the label and color depend on the state here: "5" is green, "3" grey, "0" to "2"
        // yellow, and "4", "-1", "-2" and unknown codes red.
        switch (merchant.getMerchantState()) {
            case "5":
                tv_state.setText("正常");
                tv_state.setTextColor(0xFF00FF00);
                break;
            case "4":
                tv_state.setText("审核失败");
                tv_state.setTextColor(0xFFFF0000);
                break;
            case "3":
                tv_state.setText("审核中");
                tv_state.setTextColor(0xFF888888);
                break;
            case "2":
                tv_state.setText("待审核");
                tv_state.setTextColor(0xFFFFFF00);
                break;
            case "1":
                tv_state.setText("待签约");
                tv_state.setTextColor(0xFFFFFF00);
                break;
            case "0":
                tv_state.setText("待创建");
                tv_state.setTextColor(0xFFFFFF00);
                break;
            case "-1":
                tv_state.setText("暂不支持");
                tv_state.setTextColor(0xFFFF0000);
                break;
            case "-2":
                tv_state.setText("已注销");
                tv_state.setTextColor(0xFFFF0000);
                break;
            default:
                tv_state.setText("未知");
                tv_state.setTextColor(0xFFFF0000);
                break;
        }

        // Everything is hidden first, then at most one group is shown: "0" shows the create
        // button, "1" the sign panel, "2" the audit panel, and "4" the audit panel plus the audit
        // message. Any other state shows no action controls.
        btn_create.setVisibility(View.GONE);
        ll_sign.setVisibility(View.GONE);
        ll_audit.setVisibility(View.GONE);
        ll_audit_msg.setVisibility(View.GONE);
        switch (merchant.getMerchantState()) {
            case "4":
                ll_audit_msg.setVisibility(View.VISIBLE);
                ll_audit.setVisibility(View.VISIBLE);
                tv_audit_msg.setText(merchant.getMerchantAuditMsg());
                break;
            case "2":
                ll_audit.setVisibility(View.VISIBLE);
                break;
            case "1":
                ll_sign.setVisibility(View.VISIBLE);
                break;
            case "0":
                btn_create.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        tv_name.setText(merchant.getMerchantName());
        tv_phone.setText(merchant.getBankPhone());
        // A new name is made on each myInitData run, so a refresh after create or sign points the
        // next audit zip at a new file.
        zipFileName = Constant.PhotoPath + "/" + SystemClock.currentThreadTimeMillis() + ".zip";
    }

    @Override
    public void myOnResume() {
        // Makes sure the photo directory exists before any photo is saved under it or zipped from
        // it.
        if (!new File(Constant.PhotoSFZPath).exists()) {
            new File(Constant.PhotoSFZPath).mkdirs();
        }
    }

    @Override
    public void myOnDestroy() {
        // Stops the countdown so onTick and onFinish no longer update btn_send after the screen is
        // gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        merchant = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends UUID, user API name, bank id and merchant id. A HANDLER_SEND_SMS reply starts
            // the 60 s countdown.
            case R.id.act_eleacc_merchant_manager_btn_send: //发送验证码
                ToastUtil.StartToast(this, "验证码发送中");
                mLoadingDialog.show();
                EleManager_signup_sms.instance()
                        .execute_http_post(mHandler,
                                new int[]{HANDLER_SEND_SMS, -5},
                                new String[]{UserBean.instance().getUUID(),
                                        merchant.getUserApiName(),
                                        merchant.getBankId(),
                                        merchant.getMerchantId()});
                break;
            case R.id.act_eleacc_merchant_manager_btn_create:
                ToastUtil.StartToast(this, "正在创建中");
                mLoadingDialog.show();
                // Unlike sign and SMS, creation identifies the merchant by its API name, not its
                // id.
                EleManager_createMerchant.instance()
                        .execute_http_post(mHandler,
                                new int[]{HANDLER_CREATE_MERCHANT, -2},
                                new String[]{UserBean.instance().getUUID(),
                                        merchant.getUserApiName(), // accApiName
                                        merchant.getBankId(), //BankId
                                        merchant.getMerchantApiName()}); //merchantApiName
                break;

            case R.id.act_eleacc_merchant_manager_btn_sub_sign:
                // Only an empty code, after trimming, is refused here; any other text is sent as
                // is.
                String sign_code = et_code.getText().toString().trim();
                if ("".equals(sign_code)) {
                    TipsUtils.simpleTips(this, "请输入验证码");
                    return;
                }
                mLoadingDialog.show();
                ToastUtil.StartToast(this, "数据提交中。。。");
                EleManager_submit_sign.instance()
                        .execute_http_post(mHandler,
                                new int[]{HANDLER_SUBMIT_SIGN, -4},
                                new String[]{UserBean.instance().getUUID(),
                                        merchant.getUserApiName(), // accApiName
                                        merchant.getBankId(), //BankId
                                        merchant.getMerchantId(), //MerchantId
                                        sign_code}); //recCode
                break;
            case R.id.act_eleacc_merchant_manager_btn_sub_audit:
                // Both sides must have been tapped (path not empty) and their files must exist on
                // disk; otherwise a tip names the missing side and nothing is sent.
                if ("".equals(img_path_sfz_zheng)
                        || (!new File(img_path_sfz_zheng).exists())) {
                    TipsUtils.simpleTips(this, "请先上传身份证正面图片");
                    return;
                }
                if ("".equals(img_path_sfz_fan)
                        || (!new File(img_path_sfz_fan).exists())) {
                    TipsUtils.simpleTips(this, "请先上传身份证背面图片");
                    return;
                }
                ToastUtil.StartToast(this, "数据提交中。。。");
                mLoadingDialog.show();
                // Zipping and Base64 encoding run off the UI thread. The whole PhotoSFZPath folder
                // is zipped, so any other file in it is sent too. A missing zip file dismisses the
                // loading dialog on the UI thread and asks the user to pick the images again.
                new Thread() {
                    @Override
                    public void run() {
                        ZipUtils.ZipMultiFile(Constant.PhotoSFZPath, zipFileName);
                        if (!new File(zipFileName).exists()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.dismiss();
                                    TipsUtils.simpleTips(EleAccActivity_merchantManager.this, "请重新选择图片");
                                }
                            });
                            return;
                        }
                        // base64
                        String pic_base64 = FileBase64.encryptToBase64(zipFileName);
                        // Called from the worker thread; the reply reaches myHandler through
                        // mHandler as HANDLER_SUBMIT_AUDIT or -3.
                        EleManager_submit_audit.instance().execute_http_post(mHandler,
                                new int[]{HANDLER_SUBMIT_AUDIT, -3},
                                new String[]{UserBean.instance().getUUID(),
                                        merchant.getUserApiName(), // accApiName
                                        merchant.getBankId(), //BankId
                                        pic_base64});
                    }
                }.start();
                break;
            case R.id.act_eleacc_merchant_manager_iv_card_fan:
                // The path is fixed on the first tap and mButtonSwitch records the side before the
                // dialog opens, so onActivityResult knows which file and view to use.
                if ("".equals(img_path_sfz_fan)) {
                    img_path_sfz_fan = CameraUtil.createFileName(Constant.PhotoSFZPath, "sfz_fan");
                }
                mButtonSwitch = 2;
                mOriginDialog_switchType.showDialog(this, this, img_path_sfz_fan);
                break;
            case R.id.act_eleacc_merchant_manager_iv_card_zheng:
                if ("".equals(img_path_sfz_zheng)) {
                    img_path_sfz_zheng = CameraUtil.createFileName(Constant.PhotoSFZPath, "sfz_zheng");
                }
                mButtonSwitch = 1;
                mOriginDialog_switchType.showDialog(this, this, img_path_sfz_zheng);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns early and keeps the current images.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mButtonCanClick = false;
        Drawable drawable;
        switch (requestCode) {
            // A gallery pick is read from the returned URI. Any read error returns without a
            // message, and the cast assumes readDrawable gives a BitmapDrawable.
            case ACT_GALLERY://相册
                try {
                    drawable = BitmpUtils.readDrawable(this, data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ToastUtil.StartToast(this, "图片压缩中,请稍等!");
                zipPhoto((BitmapDrawable) drawable);
                break;
            case ACT_CAMERA://相机
                // A camera shot is read back from the file the dialog was given. The side comes
                // from mButtonSwitch, and any value but 1 or 2 returns.
                switch (mButtonSwitch) {
                    case 1:
                        try {
                            drawable = BitmpUtils.readDrawable(this, Uri.fromFile(new File(img_path_sfz_zheng)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    case 2:
                        try {
                            drawable = BitmpUtils.readDrawable(this, Uri.fromFile(new File(img_path_sfz_fan)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        break;
                    default:
                        return;
                }
                ToastUtil.StartToast(this, "图片压缩中,请稍等!");
                zipPhoto((BitmapDrawable) drawable);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Switches the button between clickable (white text, blue shape) and not clickable (grey text,
     * grey shape); clickability and look always change together.
     */
    private void setBtnSta(Button btn, Boolean isClickable) {
        if (isClickable) {
            btn.setClickable(true);
            btn.setTextColor(Color.parseColor("#ffffff"));
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_login_btn_shape_blue));
        } else {
            btn.setClickable(false);
            btn.setTextColor(Color.parseColor("#888888"));
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_login_btn_shape_gray));
        }
    }

    private void zipPhoto(final BitmapDrawable drawable) {
        // The side is copied before the thread starts, so a tap on the other side during
        // compression cannot send this bitmap to the wrong path or view.
        final int which = mButtonSwitch;
        new Thread() {
            @Override
            public void run() {
                // The full bitmap is saved to the side's path, read back scaled by getSmallBitmap
                // with 300 by 300 as its bounds, and saved again over the same file. The audit zip
                // therefore holds the reduced image.
                Bitmap bit = drawable.getBitmap();
                if (which == 1) {
                    CameraUtil.savePhotoToPath(img_path_sfz_zheng, bit);
                    bit = BitmpUtils.getSmallBitmap(img_path_sfz_zheng, 300, 300);
                    CameraUtil.savePhotoToPath(img_path_sfz_zheng, bit);
                } else if (which == 2) {
                    CameraUtil.savePhotoToPath(img_path_sfz_fan, bit);
                    bit = BitmpUtils.getSmallBitmap(img_path_sfz_fan, 300, 300);
                    CameraUtil.savePhotoToPath(img_path_sfz_fan, bit);
                }
                // The {which, drawable} pair is handled in myHandler under
                // Handler_on_zip_photo_ok, where the views are updated.
                HandlerUtils.sendMessage(mHandler, Handler_on_zip_photo_ok, new Object[]{which, new BitmapDrawable(bit)});
            }
        }.start();
    }

    /**
     * Reloads the accounts for the merchant's user API name. A HANDLER_GET_BANK_LIST reply reruns
     * myInitData, and -1 shows a tip.
     */
    private void refreshAccountInfo() {
        EleManager_bank_list.instance()
                .execute_http_post(mHandler,
                        new int[]{HANDLER_GET_BANK_LIST, -1},
                        new String[]{UserBean.instance().getUUID(),
                                merchant.getUserApiName()});

    }

    /**
     * Walks directories recursively and deletes only files; the directories themselves are left in
     * place.
     */
    private void deleteCacheFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteCacheFile(f);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Countdown for the SMS button. For example, with 42 500 ms left, onTick shows 42 with the
     * seconds suffix, because the division truncates.
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_send.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            btn_send.setText("获取验证码");
            setBtnSta(btn_send, true);
        }
    }
}
