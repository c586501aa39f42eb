/*
 * Claims an electronic account by verifying a phone number with an SMS code. The account to claim
 * comes in through the static field account, and the screen closes at once if that field is null.
 * The user picks one of the account's phone numbers, requests a code (HANDLER_CLAIM_SMS or -1
 * comes back) and then submits it (HANDLER_CLAIM or -2 comes back). A successful SMS request
 * starts a 60-second countdown that keeps the send button disabled until it ends. A successful
 * claim marks the account as claimed, leaves its user api name for EleAccActivity_bankList and
 * closes the screen.
 */
package com.tortalia.printseller.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_bankList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.EleManager_claim_account;
import com.tortalia.printseller.data.EleManager_claim_sms;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class EleAccActivity_accManager extends BaseActivity {
    private final int HANDLER_CLAIM_SMS = 1;
    private final int HANDLER_CLAIM = 2;
    /**
     * Must be set before this activity starts, because myInitData finishes right away when it is
     * null; myOnDestroy sets it back to null.
     */
    public static EleAccBean_bankList.Account account = null;
    /**
     * Stays empty until the spinner reports a selection, and the send button refuses to act while
     * it is empty.
     */
    private String selectPhone = "";

    private TextView tv_name, tv_idnum, tv_state;
    private Spinner sp_phone;
    private EditText et_code;
    private Button btn_send, btn_sub;
    private TitleBar titleBar;
    private TimeCount timeCount;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_CLAIM_SMS: {
                // 60000 ms in total with a tick every 1000 ms; for example, at 45300 ms left the
                // button shows "45秒".
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();//参数分别为总的时长，以及间隔时间
                ToastUtil.StartToast(this, "验证码已发送");
                // The send button is switched off here and turned back on only by
                // TimeCount.onFinish, which limits code requests to one per countdown.
                setBtnSta(btn_send, false);
                break;
            }
            case HANDLER_CLAIM: {
                // The claimed account's user api name is passed back through the static field on
                // EleAccActivity_bankList. It counts as claimed from now on, so the reload keeps
                // that status until its own card list comes back.
                account.setClaimStatus("1");
                EleAccActivity_bankList.preUserApiName = account.getUserApiName();
                ToastUtil.StartToast(this, "恭喜，已完成认领！");
                finish();
                break;
            }
            // -1 is the failure code of the SMS request and is shown as a dialog.
            case -1: {
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;
            }
            // -2 is the failure code of the claim request and is shown as a toast.
            case -2: {
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_eleacc_acc_manager);
    }

    @Override
    public void myInitView() {
        titleBar = findViewById(R.id.my_new_title_bar);
        titleBar.setLeftClickListener(v -> finish());

        tv_name = findViewById(R.id.act_eleacc_acc_manager_tv_name);
        tv_idnum = findViewById(R.id.act_eleacc_acc_manager_tv_idnum);
        tv_state = findViewById(R.id.act_eleacc_acc_manager_tv_state);

        sp_phone = findViewById(R.id.act_eleacc_acc_manager_sp_phone);
        et_code = findViewById(R.id.act_eleacc_acc_manager_et_code);
        btn_send = findViewById(R.id.act_eleacc_acc_manager_btn_send);
        btn_sub = findViewById(R.id.act_eleacc_acc_manager_btn_sub);
        btn_send.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        if (account == null) {
            finish();
            return;
        }
        tv_name.setText(account.getUserName());
        tv_idnum.setText(account.getIdNum());
        //账户状态为"1"时正常，否则禁用
        if ("1".equals(account.getAccountStatus())) {
            tv_state.setText("正常");
        } else {
            tv_state.setText("禁用");
        }

        // The phone list is copied into an array because both the spinner and its listener look
        // numbers up by position.
        String[] array = new String[account.getPhoneList().size()];
        for (int j = 0; j < account.getPhoneList().size(); j++) {
            array[j] = account.getPhoneList().get(j);
        }
        WidgetUtils.initSpinnerStyle(sp_phone, array);
        sp_phone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner position maps straight to the array index, so the selected number is
                // the one at the same index in the account's phone list.
                selectPhone = array[position];
                ToastUtil.StartToast(EleAccActivity_accManager.this, "已选择:" + selectPhone);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {
        // Clearing the static account stops a later launch from reusing this one. Cancelling the
        // timer stops its ticks from writing to the button after the screen is gone.
        account = null;
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_eleacc_acc_manager_btn_send: {
                // A code can only be requested for a chosen number, and the claim below sends that
                // same number.
                if ("".equals(selectPhone)) {
                    TipsUtils.simpleTips(this, "请先选择要验证的手机号");
                    return;
                }
                mLoadingDialog.show();
                EleManager_claim_sms.instance().execute_http_post(
                        mHandler,
                        new int[]{HANDLER_CLAIM_SMS, -1},
                        new String[]{UserBean.instance().getUUID(), account.getUserApiName(), selectPhone});
                break;
            }
            case R.id.act_eleacc_acc_manager_btn_sub: {
                String str_code = et_code.getText().toString().trim();
                if ("".equals(str_code)) {
                    TipsUtils.simpleTips(this, "请输入验证码");
                    return;
                }
                mLoadingDialog.show();
                // Sends the user UUID, the account's user api name, the chosen phone and the
                // trimmed code, in that order.
                EleManager_claim_account.instance().execute_http_post(
                        mHandler,
                        new int[]{HANDLER_CLAIM, -2},
                        new String[]{UserBean.instance().getUUID(), account.getUserApiName(), selectPhone, str_code});
                break;
            }
            default:
                break;
        }
    }

    /**
     * 60s倒计时
     */
    private class TimeCount extends CountDownTimer {

        /**
         * Both values are in milliseconds and are passed unchanged to CountDownTimer.
         */
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds, rounding down.
            btn_send.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btn_send.setText("获取验证码");
            // Restores the button's label and makes it clickable again, which allows a new code
            // request.
            setBtnSta(btn_send, true);
        }
    }

    //设置按钮的：点不到、字颜色、背景颜色
    private void setBtnSta(Button btn, Boolean sta) {
        // true makes the button clickable with white text on the blue shape; false makes it
        // unclickable with gray text on the gray shape.
        if (sta) {
            btn.setClickable(true);
            btn.setTextColor(Color.parseColor("#ffffff"));
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_login_btn_shape_blue));
        } else {
            btn.setClickable(false);
            btn.setTextColor(Color.parseColor("#888888"));
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_login_btn_shape_gray));
        }
    }
}
