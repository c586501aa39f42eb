/*
 * Shows a payment-method chooser for a task, asks the server for payment parameters for the chosen
 * method, then hands off to the matching payment SDK. showDialog copies the amounts, task id,
 * context and activity into the shared singleton, then builds MyDialog, whose constructor reads
 * them. Row clicks update the static pay type and the check icons. The pay button posts the user
 * UUID, task id and pay type through ReportManager_getPayInfo. Replies come back to mHandler,
 * which on success calls the pullUp method for the selected type and then closes the chooser.
 * Alipay runs on a worker thread and posts its result back to the same handler.
 */
package com.tortalia.printseller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.caller.BankABCCaller;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.ReChargeBean_ali;
import com.tortalia.printseller.bean.ReChargeBean_nh;
import com.tortalia.printseller.bean.ReChargeBean_wx;
import com.tortalia.printseller.bean.ReChargeBean_wx_mini;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ReportManager_getPayInfo;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class ReportDialog_pay {
    /**
     * Static, so the last chosen type outlives each dialog and can be read elsewhere. Each new
     * MyDialog resets it to "wx_mini".
     */
    public static String mOnSelectPayType = "";
    private final static String TAG = "ReportDialog_pay";
    private static ReportDialog_pay mReportDialog_pay;
    private MyDialog dialog;
    private Context mContext;
    private String mMoney;
    private String mRealMoney;
    private String mTaskId;
    private Activity mActivity;

    private ReportDialog_pay() {
    }

    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static ReportDialog_pay instance() {
        if (mReportDialog_pay == null) {
            synchronized (ReportDialog_pay.class) {
                if (mReportDialog_pay == null) {
                    mReportDialog_pay = new ReportDialog_pay();
                }
            }
        }
        return mReportDialog_pay;
    }

    /**
     * The fields must be assigned before MyDialog is built, because its constructor reads mMoney,
     * mRealMoney and mContext. Each call replaces the previous dialog reference. Failures while
     * building or showing are printed and swallowed.
     */
    public void showDialog(Context context, Activity activity, String taskID, String money, String realMoney) {
        mMoney = money;
        mRealMoney = realMoney;
        mContext = context;
        mActivity = activity;
        mTaskId = taskID;
        try {
            dialog = new MyDialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyDialog extends Dialog implements View.OnClickListener {
        private final ImageView mIv_wx;
        private final ImageView mIv_zfb;
        private final ImageView mIv_bank;
        /**
         * Holds the three check icons so chageChoiceSta can unmark every icon except the one
         * picked.
         */
        private ArrayList<ImageView> mImageSta = new ArrayList<>();

        MyDialog(Context context) {
            super(context, R.style.MainUpdateDialog);
            this.setContentView(R.layout.dialog_report_pay);

            TextView tv_order_money = findViewById(R.id.dialog_report_pay_tv_order_money);
            TextView tv_real_money = findViewById(R.id.dialog_report_pay_tv_real_money);
            mIv_wx = findViewById(R.id.dialog_report_pay_iv_wx);
            mIv_zfb = findViewById(R.id.dialog_report_pay_iv_zfb);
            mIv_bank = findViewById(R.id.dialog_report_pay_iv_bank);
            RelativeLayout rl_wx = findViewById(R.id.dialog_report_pay_rl_wx);
            RelativeLayout rl_zfb = findViewById(R.id.dialog_report_pay_rl_zfb);
            RelativeLayout rl_bank = findViewById(R.id.dialog_report_pay_rl_bank);
            Button btn_pay = findViewById(R.id.dialog_report_pay_btn_pay);

            rl_wx.setOnClickListener(this);
            rl_zfb.setOnClickListener(this);
            rl_bank.setOnClickListener(this);
            btn_pay.setOnClickListener(this);

            // mContext is the outer field set in showDialog. The handler dismisses this loading
            // dialog at the start of every message.
            mLoadingDialog = new LoadingDialog(mContext);

            mImageSta.add(mIv_wx);
            mImageSta.add(mIv_zfb);
            mImageSta.add(mIv_bank);

            // The default icon matches the default "wx_mini" type set just below.
            chageChoiceSta(mIv_wx);

            //初始化选择微信小程序支付
            mOnSelectPayType = "wx_mini";
            tv_order_money.setText(mMoney);
            // mMoney must be non-null here. The check compares text, so "10" and "10.00" count as
            // different. When the strings differ, e.g. "10.00" against "8.00", the order amount is
            // struck through in red.
            if (!mMoney.equals(mRealMoney)) {
                tv_order_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_order_money.getPaint().setAntiAlias(true);//抗锯齿
                tv_order_money.setTextColor(Color.RED);
            }
            tv_real_money.setText(mRealMoney);
        }


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_report_pay_btn_pay:
                    ToastUtil.StartToast(mContext, "正在支付");
                    mLoadingDialog.show();
                    // Parameters go in the order UUID, task id, selected type. The reply reaches
                    // mHandler as HANDLER_GET_PAYINFO_OK or HANDLER_GET_PAYINFO_ERR.
                    ReportManager_getPayInfo.instance().
                            execute_http_post(mHandler,
                                    new int[]{HANDLER_GET_PAYINFO_OK, HANDLER_GET_PAYINFO_ERR},
                                    new String[]{UserBean.instance().getUUID(), mTaskId, mOnSelectPayType}
                            );
                    break;
                case R.id.dialog_report_pay_rl_bank:
                    mOnSelectPayType = "nh_app";
                    chageChoiceSta(mIv_bank);
                    break;
                case R.id.dialog_report_pay_rl_wx:
                    mOnSelectPayType = "wx_mini";
                    chageChoiceSta(mIv_wx);
                    break;
                case R.id.dialog_report_pay_rl_zfb:
                    mOnSelectPayType = "ali";
                    chageChoiceSta(mIv_zfb);
                    break;
            }
        }

        /**
         * Icons are compared by reference. Every other icon in the list gets the unselected
         * background, then the given one gets the selected background, so one icon shows as
         * selected.
         */
        private void chageChoiceSta(ImageView imageView) {
            for (int i = 0; i < mImageSta.size(); i++) {
                if (mImageSta.get(i) != imageView) {
                    mImageSta.get(i).setBackgroundResource(R.mipmap.selected_false);
                }
            }
            imageView.setBackgroundResource(R.mipmap.selected_true);
        }


        /**
         * Message codes for mHandler. OK and ERR are handed to the pay-info request, and 3 is used
         * only by the Alipay worker thread. They must stay distinct.
         */
        private final int HANDLER_GET_PAYINFO_OK = 1;
        private final int HANDLER_GET_PAYINFO_ERR = -1;

        private final int HANDLER_ALI_PAY_FLAG = 3;

        public LoadingDialog mLoadingDialog;

        /**
         * A Handler built with no arguments binds to the looper of the thread that constructs
         * MyDialog. That is why the Alipay worker thread can post its result here.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // Failure to close the loading dialog is ignored so that the payment step
                    // still runs.
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                switch (msg.what) {
                    case HANDLER_GET_PAYINFO_OK:
                        // Dispatches on the type chosen at click time. A type that matches no
                        // branch launches nothing but still closes the chooser.
                        if ("ali".equals(mOnSelectPayType)) {
                            pullUpAliPay();
                        } else if ("wx".equals(mOnSelectPayType)) {
                            pullUpWXPay();
                        } else if ("nh_app".equals(mOnSelectPayType)) {
                            pullUpNhPay();
                        } else if ("wx_mini".equals(mOnSelectPayType)) {
                            pullUpWxMiniPay();
                        }
                        try {
                            // Only the chooser closes. mHandler keeps working, so the later Alipay
                            // result still arrives and shows a toast.
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case HANDLER_ALI_PAY_FLAG:
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getMemo();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.StartToast(mContext, "支付成功!");
                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            ToastUtil.StartToast(mContext, resultInfo);
                        }
                        break;
                    case HANDLER_GET_PAYINFO_ERR:
                        // The error reply must carry a non-null object, because it is shown
                        // through toString.
                        ToastUtil.StartToast(mContext, msg.obj.toString());
                        break;
                }
            }
        };

        //拉起农行支付
        private void pullUpNhPay() {
            // Passes the app package, the ReportActivity_taskList class name, "pay" and the token
            // held by ReChargeBean_nh to BankABCCaller. If the check fails, a toast is shown and
            // nothing is launched.
            if (BankABCCaller.isBankABCAvaiable(mActivity)) {
                String mNHToken = ReChargeBean_nh.instance().getToken();
                BankABCCaller.startBankABC(mActivity, "com.tortalia.printseller", "com.tortalia.printseller.activity.ReportActivity_taskList", "pay", mNHToken);
            } else {
                ToastUtil.StartToast(mContext, "没安装农行掌银，或已安装农行掌银版本不支持");
            }
        }

        private void pullUpAliPay() {
            // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result
            // map is posted back to mHandler under HANDLER_ALI_PAY_FLAG.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(ReChargeBean_ali.instance().getSign_order(), true);
                    HandlerUtils.sendMessage(mHandler, HANDLER_ALI_PAY_FLAG, result);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        private void pullUpWxMiniPay() {
            ReChargeBean_wx_mini wxWxMini = ReChargeBean_wx_mini.instance();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            // When WeChat is not installed, a toast is shown and no request is sent.
            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.StartToast(mActivity, "请先安装微信,才能使用微信支付功能");
                return;
            }
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            // The mini program page receives qr_id from ReChargeBean_wx_mini as a query parameter.
            // For example, qr_id 123 gives "pages/thrid_pay/thrid_pay?qr_id=123".
            req.path = "pages/thrid_pay/thrid_pay?qr_id=" + wxWxMini.getQr_id(); // 拉起小程序页面的可带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
            msgApi.sendReq(req);
        }

        //拉起微信支付
        private void pullUpWXPay() {
            ReChargeBean_wx wxBean = ReChargeBean_wx.instance();
            PayReq request;
            // The API is created with the bean's app id, and the same app id goes into the
            // request. All seven PayReq fields are copied unchanged from ReChargeBean_wx.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, wxBean.getAppId());
            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.StartToast(mActivity, "请先安装微信,才能使用微信支付功能");
                return;
            }
            request = new PayReq();
            request.appId = wxBean.getAppId();
            request.partnerId = wxBean.getPartnerId();
            request.prepayId = wxBean.getPrepayId();
            request.packageValue = wxBean.getPackageValue();
            request.nonceStr = wxBean.getNonceStr();
            request.timeStamp = wxBean.getTimeStamp();
            request.sign = wxBean.getSign();
            msgApi.sendReq(request);
        }

        /**
         * Keeps only the resultStatus, result and memo entries of the Alipay result map and
         * ignores any other keys. A null map leaves all three null, so the handler then shows the
         * null memo rather than the success toast.
         */
        public class PayResult {
            private String resultStatus;
            private String result;
            private String memo;

            public PayResult(Map<String, String> rawResult) {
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
                return "resultStatus={" + resultStatus + "};memo={" + memo
                        + "};result={" + result + "}";
            }

            /**
             * @return the resultStatus
             */
            public String getResultStatus() {
                return resultStatus;
            }

            /**
             * @return the memo
             */
            public String getMemo() {
                return memo;
            }

            /**
             * @return the result
             */
            public String getResult() {
                return result;
            }
        }
    }
}
