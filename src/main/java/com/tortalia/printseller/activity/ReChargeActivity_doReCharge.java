/*
 * Runs the balance top-up screen: the user picks or types an amount and a payment channel, and the
 * server is asked for payment data that is then handed to the matching payment SDK or app. onClick
 * posts the amount and mOnSelectPayType to ReChargeManager_getPayInfo, whose reply reaches
 * myHandler, which dispatches on that same static field to one of the pullUp methods. Results
 * return by three routes: Alipay through a worker thread and mHandler, the bank app through an
 * intent extra read in myOnResume, and the mini program through myOnResume checking the stored
 * order id. chageChoiceSta and the text watcher keep the service-fee label in step with the
 * channel and the amount.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.caller.BankABCCaller;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.ReChargeAdapter_doReCharge;
import com.tortalia.printseller.bean.ReChargeBean_ali;
import com.tortalia.printseller.bean.ReChargeBean_nh;
import com.tortalia.printseller.bean.ReChargeBean_optionList;
import com.tortalia.printseller.bean.ReChargeBean_wx;
import com.tortalia.printseller.bean.ReChargeBean_wx_mini;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ReChargeManager_getOptionList;
import com.tortalia.printseller.data.ReChargeManager_getPayInfo;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.LogUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.wxapi.WXPayEntryActivity;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

/*
转入
 */
public class ReChargeActivity_doReCharge extends BaseActivity {
    private static final String TAG = "ReChargeActivity_doReCharge";
    private TextView mTv_tittle;
    private ImageButton mIb_back;
    private GridView mGv_choice;
    private TextView mTv_bala;
    private EditText mEt_otherMoney;
    private ReChargeAdapter_doReCharge mReChargeAdapter_doReCharge;
    private RelativeLayout mRl_wx;
    private RelativeLayout mRl_zfb;
    private RelativeLayout mRl_bank;
    private ImageView mIv_wx;
    private ImageView mIv_zfb;
    private ImageView mIv_bank;
    private Button mBtn_doRecharge;
    /**
     * Channel key shared between onClick, myHandler and myOnResume; it is public and static, so
     * its value outlives this activity instance and is read again on every resume.
     */
    public static String mOnSelectPayType = "";
    /**
     * Message codes passed to the two manager requests and to HandlerUtils; myHandler switches on
     * these exact values, so each must stay distinct.
     */
    private final int HANDLER_GET_PAYINFO_OK = 1;
    private final int HANDLER_GET_PAYINFO_ERR = -1;
    private final int HANDLER_GET_OPTION_LIST_ERR = -2;
    private final int HANDLER_GET_OPTION_LIST_OK = 2;
    private final int HANDLER_ALI_PAY_FLAG = 3;
    /**
     * Holds the three channel tick icons so chageChoiceSta can clear every one except the selected
     * icon; it must be filled before the first chageChoiceSta call.
     */
    private ArrayList<ImageView> mImageSta = new ArrayList<>();
    private TextView mTv_fee;
    /**
     * Fee rate for the selected channel as a fraction of the amount; zero hides the fee row and
     * drops the fee from the button label.
     */
    private double mFee = 0;
    private LinearLayout mLl_fee;
    /**
     * Static flag checked in myOnResume; when it is true the screen closes and the flag is reset.
     */
    public static boolean mIsWxPaySuccess;
    /**
     * Text captured in beforeTextChanged so onTextChanged can restore it when an edit is rejected.
     */
    private String textBeforeEdit;

    @Override
    public void myHandler(Message msg) {
        // Runs for every message, including the option-list replies, so any loading dialog is
        // closed whatever the outcome.
        mLoadingDialog.dismiss();
        switch (msg.what) {
            case HANDLER_GET_PAYINFO_OK:
                // The click handler in this class only ever selects wx_mini, ali or nh_app, so the
                // wx branch runs only if the static field holds "wx".
                if ("ali".equals(mOnSelectPayType)) {
                    pullUpAliPay();
                } else if ("wx".equals(mOnSelectPayType)) {
                    pullUpWXPay();
                } else if("nh_app".equals(mOnSelectPayType)){
                    pullUpNhPay();
                }else if("wx_mini".equals(mOnSelectPayType)){
                    pullUpWxMiniPay();
                }
                break;
            case HANDLER_GET_PAYINFO_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_GET_OPTION_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_GET_OPTION_LIST_OK:
                mReChargeAdapter_doReCharge.refreshView();
                break;
            case HANDLER_ALI_PAY_FLAG:
                // msg.obj here is the map that pullUpAliPay got from PayTask.payV2; the cast is
                // unchecked.
                ReChargeActivity_doReCharge.PayResult payResult = new ReChargeActivity_doReCharge.PayResult((Map<String, String>) msg.obj);
                String memo = payResult.getMemo();
                // Only status "9000" counts as success. Any other status shows the memo field.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtil.StartToast(this, "转入成功!");

                    // Success opens the order-state screen with the order id, today's date as
                    // yyyy-MM-dd and type "recharge", then closes this screen; the bank and
                    // mini-program paths build the same intent.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String date = sDateFormat.format(new java.util.Date());
                    Intent intent = new Intent();
                    intent.putExtra("order_id", ReChargeBean_ali.instance().getOrder_id());
                    intent.putExtra("date", date);
                    intent.putExtra("type", "recharge");
                    intent.setClass(ReChargeActivity_doReCharge.this, RecordActivity_orderState.class);
                    startActivity(intent);
                    finish();
                } else {
                    // 非9000时显示支付返回的结果
                    ToastUtil.StartToast(this, memo);
                }
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_recharge_dorecharge);
        // WHO_PAYED is a static field shared with WXPayEntryActivity, so any reader of it sees 1
        // once this screen has been created.
        WXPayEntryActivity.WHO_PAYED = 1;
    }

    @Override
    public void myOnResume() {
        // The bank app result arrives as an '&'-separated string; the second part is split on '='
        // and its value is the status code. For "a=x&c=0000&m=text" the code is 0000, which counts
        // as success.
        String result = getIntent().getStringExtra("from_bankabc_param");
        if (result != null) {
            LogUtils.e(TAG, result);
            String[] result_sp = result.split("&");
            if (result_sp.length >= 2) {
                String strTxCode = result_sp[1];
                if (strTxCode.contains("=")) {
                    strTxCode = strTxCode.split("=")[1];
                    if ("0000".equals(strTxCode)) {
                        ToastUtil.StartToast(this, "转入成功!");

                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String date = sDateFormat.format(new java.util.Date());
                        Intent intent = new Intent();
                        intent.putExtra("order_id", ReChargeBean_nh.instance().getOrder_id());
                        intent.putExtra("date", date);
                        intent.putExtra("type", "recharge");
                        intent.setClass(ReChargeActivity_doReCharge.this, RecordActivity_orderState.class);
                        startActivity(intent);
                        finish();
                    } else if ("9999".equals(strTxCode)) {
                        ToastUtil.StartToast(ReChargeActivity_doReCharge.this, "支付取消!");
                    } else if ("PA500401".equals(strTxCode)) {
                        ToastUtil.StartToast(ReChargeActivity_doReCharge.this, "订单已被支付,请重新生成");
                    } else {
                        // Any other code is shown with the message from the third part; split with
                        // limit 2 keeps any further '=' signs inside the message text.
                        if (result_sp.length > 2) {
                            String strTxMsg = result_sp[2];
                            if (strTxMsg.contains("=")) {
                                strTxMsg = strTxMsg.split("=", 2)[1];
                                ToastUtil.StartToast(ReChargeActivity_doReCharge.this, "操作失败! " + strTxCode + " " + strTxMsg);
                            }
                        }
                    }
                }
            }
        }

        // finish() does not end this method, so the mini-program check below still runs in the
        // same call.
        if (mIsWxPaySuccess){
            finish();
            mIsWxPaySuccess=false;
        }

        //微信小程序支付返回后查询转入结果
        if("wx_mini".equals(mOnSelectPayType)&&!"".equals(ReChargeBean_wx_mini.instance().getOrder_id())){
            ToastUtil.StartToast(this, "正在查询转入结果");

            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = sDateFormat.format(new java.util.Date());
            Intent intent = new Intent();
            intent.putExtra("order_id", ReChargeBean_wx_mini.instance().getOrder_id());
            intent.putExtra("date", date);
            intent.putExtra("type", "recharge");
            intent.setClass(ReChargeActivity_doReCharge.this, RecordActivity_orderState.class);
            startActivity(intent);
            ReChargeBean_wx_mini.instance().clear();
            finish();
        }
    }

    @Override
    public void myInitView() {
        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mTv_bala = findViewById(R.id.recharge_dorecharge_tv_bala);
        mGv_choice = findViewById(R.id.recharge_dorecharge_gv_choice);
        mEt_otherMoney = findViewById(R.id.recharge_dorecharge_et_othermoney);
        mRl_wx = findViewById(R.id.recharge_dorecharge_rl_wx);
        mRl_zfb = findViewById(R.id.recharge_dorecharge_rl_zfb);
        mRl_bank = findViewById(R.id.recharge_dorecharge_rl_bank);
        mIv_wx = findViewById(R.id.recharge_dorecharge_iv_wx);
        mIv_zfb = findViewById(R.id.recharge_dorecharge_iv_zfb);
        mIv_bank = findViewById(R.id.recharge_dorecharge_iv_bank);
        mBtn_doRecharge = findViewById(R.id.recharge_dorecharge_btn_dorecharge);
        mTv_fee = findViewById(R.id.recharge_dorecharge_tv_fee);
        mLl_fee = findViewById(R.id.recharge_dorecharge_ll_fee);
    }

    @Override
    public void myInitData() {
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("转入");
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);
        mTv_bala.setText(SafeBean.instance().getBala());
        mBtn_doRecharge.setOnClickListener(this);
        mRl_wx.setOnClickListener(this);
        mRl_zfb.setOnClickListener(this);
        mRl_bank.setOnClickListener(this);
        mReChargeAdapter_doReCharge = new ReChargeAdapter_doReCharge(this);
        mGv_choice.setAdapter(mReChargeAdapter_doReCharge);
        // Choosing a preset fills the amount field, which fires the text watcher and so refreshes
        // the fee shown on the button.
        mGv_choice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEt_otherMoney.setText(ReChargeBean_optionList.instance().getDetails().get(position).getMoney());
            }
        });
        mImageSta.add(mIv_wx);
        mImageSta.add(mIv_zfb);
        mImageSta.add(mIv_bank);
        // The WeChat row is selected by default and maps to the mini-program channel, not to
        // in-app WeChat pay.
        chageChoiceSta(mIv_wx);
        mOnSelectPayType = "wx_mini";

        // The preset list loads asynchronously; the grid is only refreshed when
        // HANDLER_GET_OPTION_LIST_OK reaches myHandler.
        ReChargeManager_getOptionList.instance().execute_http_post(
                mHandler,
                new int[]{HANDLER_GET_OPTION_LIST_OK,
                        HANDLER_GET_OPTION_LIST_ERR},
                new String[]{UserBean.instance().getUUID()});

        mEt_otherMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textBeforeEdit = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString().trim();
                // Limits the amount to one decimal digit: once the part after the point reaches
                // exactly two digits, the previous text is restored and the cursor moved to the
                // end. Typing "0" after "12.5" gives "12.50", which is reverted to "12.5".
                if (!TextUtils.isEmpty(temp)) {
                    Double f = 0.00;
                    if (temp.contains(".")) {
                        String[] arrWithPoint = temp.split("\\.");
                        if (arrWithPoint.length > 1){
                            String afterponit_str = arrWithPoint[1];
                            if(!TextUtils.isEmpty(afterponit_str) && afterponit_str.length() == 2){
                                mEt_otherMoney.setText(textBeforeEdit);
                                try {
                                    String newstr = mEt_otherMoney.getText().toString().trim();
                                    mEt_otherMoney.setSelection(newstr.length());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the button label after every edit, using the same rule as the end of
                // chageChoiceSta.
                if(0 == mFee){
                    mBtn_doRecharge.setText("立即转入");
                    return;
                }
                String str = mEt_otherMoney.getText().toString().trim();
                if("".equals(str)){
                    mBtn_doRecharge.setText("立即转入");
                    return;
                }
                try {
                    Double num = Double.parseDouble(str);
                    NumberFormat fmt = NumberFormat.getNumberInstance();
                    fmt.setMaximumFractionDigits(1);
                    fmt.setRoundingMode(RoundingMode.UP);
                    // Fee is amount times rate, rounded up to one decimal, with a floor of 0.1.
                    // Amount 105 at rate 0.006 gives 0.63, shown as 0.7; amount 10 gives 0.06,
                    // below 0.1, so 0.1 is shown.
                    mBtn_doRecharge.setText("立即转入 (加服务费 : " + ((num.doubleValue() * mFee < 0.1) ? "0.1" : (fmt.format(num.doubleValue() * mFee))) + " 元)");
                } catch (Exception e) {
                    mBtn_doRecharge.setText("立即转入");
                }
            }
        });
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.recharge_dorecharge_btn_dorecharge:
                // Only emptiness is checked here; the trimmed text is sent to the server as the
                // amount string unchanged.
                String otherMoney = mEt_otherMoney.getText().toString().trim();
                if (TextUtils.isEmpty(otherMoney)) {
                    ToastUtil.StartToast(this, "请输入金额");
                    return;
                }
                // The dialog shown here is dismissed at the top of myHandler when the pay-info
                // reply arrives.
                mLoadingDialog.show();
                ReChargeManager_getPayInfo.instance().execute_http_post(
                        mHandler,
                        new int[]{HANDLER_GET_PAYINFO_OK, HANDLER_GET_PAYINFO_ERR},
                        new String[]{UserBean.instance().getUUID(), mOnSelectPayType, otherMoney});
                break;
            case R.id.recharge_dorecharge_rl_wx:
                mOnSelectPayType = "wx_mini";
                chageChoiceSta(mIv_wx);

                break;
            case R.id.recharge_dorecharge_rl_zfb:
                mOnSelectPayType = "ali";
                chageChoiceSta(mIv_zfb);
                break;
            case R.id.recharge_dorecharge_rl_bank:
                mOnSelectPayType = "nh_app";
                chageChoiceSta(mIv_bank);
                break;
        }
    }

    /**
     * Marks the chosen channel icon, loads that channel's fee rate from UserBean and refreshes the
     * fee row and button label for the current amount.
     */
    private void chageChoiceSta(ImageView selectIv) {
        for (int i = 0; i < mImageSta.size(); i++) {
            if (mImageSta.get(i) != selectIv) {
                mImageSta.get(i).setBackgroundResource(R.mipmap.selected_false);
            }
        }
        selectIv.setBackgroundResource(R.mipmap.selected_true);
        try {
            // Every channel starts from the general recharge rate; only the bank channel replaces
            // it with its own rate. If parsing fails, mFee keeps its earlier value, and a failure
            // on the bank rate leaves the general rate in place.
            mFee = Double.parseDouble(UserBean.instance().getRecharge_fee());
            if (selectIv == mIv_bank) {
                mFee = Double.parseDouble(UserBean.instance().getRecharge_nh_fee());
            }
            // Shows the rate as a percentage number, so a rate of 0.01 is shown as 1.0.
            mTv_fee.setText(mFee * 100 + "");

        } catch (Exception e) {
        }

        // The fee row is hidden only when the rate is exactly zero.
        if(0 == mFee){
            mLl_fee.setVisibility(View.GONE);
        }else {
            mLl_fee.setVisibility(View.VISIBLE);
        }

        // With no fee the plain label is used.
        if(0 == mFee){
            mBtn_doRecharge.setText("立即转入");
            return;
        }
        String str = mEt_otherMoney.getText().toString().trim();
        if("".equals(str)){
            mBtn_doRecharge.setText("立即转入");
            return;
        }
        try {
            Double num = Double.parseDouble(str);
            NumberFormat fmt = NumberFormat.getNumberInstance();
            fmt.setMaximumFractionDigits(1);
            fmt.setRoundingMode(RoundingMode.UP);
            mBtn_doRecharge.setText("立即转入 (加服务费 : " + ((num.doubleValue() * mFee < 0.1) ? "0.1" : (fmt.format(num.doubleValue() * mFee))) + " 元)");
        } catch (Exception e) {
            mBtn_doRecharge.setText("立即转入");
        }

    }

    private void pullUpNhPay() {
        if (BankABCCaller.isBankABCAvaiable(this)) {
            // Passes this app's package and this activity's class name to the bank app; the bank
            // result is then read from the from_bankabc_param extra in myOnResume.
            BankABCCaller.startBankABC(
                    this,
                    "com.tortalia.printseller",
                    "com.tortalia.printseller.activity.ReChargeActivity_doReCharge",
                    "pay",
                    ReChargeBean_nh.instance().getToken());
            // The screen closes as soon as the bank app is started; it does not close when the
            // bank app is unavailable.
            finish();
        } else {
            ToastUtil.StartToast(this, "没安装农行掌银，或已安装农行掌银版本不支持");
        }
    }

    private void pullUpAliPay() {
        // PayTask.payV2 blocks until the payment ends, so it runs on a new thread and only posts
        // the result map to mHandler instead of touching views.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ReChargeActivity_doReCharge.this);
                Map<String, String> result = alipay.payV2(ReChargeBean_ali.instance().getSign_order(), true);

                HandlerUtils.sendMessage(ReChargeActivity_doReCharge.this.mHandler, HANDLER_ALI_PAY_FLAG, result);
            }
        };
        new Thread(payRunnable).start();
    }


    private static final String APPID = "WX_APP_ID_PLACEHOLDER";

    private void pullUpWxMiniPay() {

        ReChargeBean_wx_mini output = ReChargeBean_wx_mini.instance();

        // The mini-program launch uses the fixed APPID constant, while pullUpWXPay takes the app
        // id from the server reply.
        IWXAPI api = WXAPIFactory.createWXAPI(this, APPID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.StartToast(this, "请先安装微信,才能使用微信支付功能");
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id

        // The mini-program page gets the qr_id from the pay-info reply, which ties the launched
        // payment to this order.
        req.path = "pages/thrid_pay/thrid_pay?qr_id=" + output.getQr_id();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private void pullUpWXPay() {
        ReChargeBean_wx output = ReChargeBean_wx.instance();

        // All request fields are copied unchanged from the server reply held in ReChargeBean_wx;
        // the SDK is handed the request only after the installed check passes.
        IWXAPI api = WXAPIFactory.createWXAPI(this, output.getAppId());
        if (!api.isWXAppInstalled()) {
            ToastUtil.StartToast(this, "请先安装微信,才能使用微信支付功能");
            return;
        }
        PayReq request = new PayReq();
        request.appId = output.getAppId();
        request.partnerId = output.getPartnerId();
        request.prepayId = output.getPrepayId();
        request.packageValue = output.getPackageValue();
        request.nonceStr = output.getNonceStr();
        request.timeStamp = output.getTimeStamp();
        request.sign = output.getSign();
        api.sendReq(request);
    }

    /**
     * 支付宝支付返回结果包装类
     */
    public class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(Map<String, String> rawResult) {
            // With a null map every field stays null, so the "9000" check in myHandler fails and
            // the else branch runs with a null memo.
            if (rawResult == null) {
                return;
            }
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }
}
