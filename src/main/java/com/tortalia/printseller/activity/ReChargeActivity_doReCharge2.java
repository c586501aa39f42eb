/*
 * Runs a top-up screen: an amount is picked from a horizontal list or typed in, a payment method
 * is chosen, the fee is confirmed, then an order is created and handed to the matching payment
 * app. Each server step is an asynchronous post through a manager singleton that answers myHandler
 * with either a positive success code or a negative error code. After a success code, the result
 * is read from the matching bean singleton. The steps run in a fixed order: option list and method
 * list at init, then getFee, showConfirmDialog, genOrder and payUp. Each step starts only from the
 * previous step's success message or from a user tap.
 */
package com.tortalia.printseller.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.example.caller.BankABCCaller;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.ReChargeAdapter_doReCharge2;
import com.tortalia.printseller.bean.ReCharge2Bean_genOrder;
import com.tortalia.printseller.bean.ReCharge2Bean_getFee;
import com.tortalia.printseller.bean.ReCharge2Bean_supportPaymentMethod;
import com.tortalia.printseller.bean.ReChargeBean_optionList;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ReCharge2Manager_genOrder;
import com.tortalia.printseller.data.ReCharge2Manager_getFee;
import com.tortalia.printseller.data.ReCharge2Manager_supportPaymentMethod;
import com.tortalia.printseller.data.ReChargeManager_getOptionList;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.wxapi.WXPayEntryActivity;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;

import java.util.Map;

public class ReChargeActivity_doReCharge2 extends BaseActivity {

    private static final String TAG = "ReChargeActivity_doReCharge2";

    //界面相关
    //标题栏
    private TextView mTv_tittle;
    private ImageButton mIb_back;

    //payBar
    private TextView mTv_bala;

    //otherMoney
    private EditText mEt_otherMoney;

    //btn_doRecharge
    private Button mBtn_doRecharge;

    //rv_money
    private RecyclerView mRv_money;


    //数据相关
    private ReChargeAdapter_doReCharge2 reChargeAdapter_doReCharge2;

    /**
     * Message codes: the positive values are success replies for each request, the matching
     * negatives -2 to -5 carry an error text in msg.obj, and 20 comes from the adapter with the
     * chosen amount.
     */
    private final int HANDLER_ALI_PAY_FLAG=1;

    private final int HANDLER_GET_OPTION_LIST=2;
    private final int HANDLER_GET_PAY_TYPE=3;
    private final int HANDLER_GET_FEE=4;
    private final int HANDLER_GEN_ORDER=5;

    @Override
    public void myHandler(Message msg) {
        // The loading dialog is dismissed for every message, including adapter amount picks and
        // the Alipay result, so a reply to one request hides it even while another request may
        // still be pending.
        mLoadingDialog.dismiss();
        switch (msg.what) {
            case HANDLER_GET_OPTION_LIST:
                reChargeAdapter_doReCharge2.refreshView();
                break;
            case HANDLER_ALI_PAY_FLAG:
            // Both messages need nothing beyond the dismissal above; the method list is read
            // later, when showPayListDialog runs.
            case HANDLER_GET_PAY_TYPE:
                break;
            case HANDLER_GET_FEE:
                showConfirmDialog();
                break;
            case HANDLER_GEN_ORDER:
                payUp();
                break;
            case -2:
            case -3:
            case -4:
            case -5:
                // Errors from any of the four requests show their text in a tips dialog, so
                // msg.obj must be non-null here or toString throws.
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;
            //adapter选中金额后传回的金额
            case 20:
                // Writing the amount into the box means the button check, getFee and genOrder all
                // read this one field; a null msg.obj throws inside the try and is only printed.
                try {
                    mEt_otherMoney.setText(msg.obj.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }


    public void myOnCreate() {
        setContentView(R.layout.activity_recharge_dorecharge2);
        //用于判断哪个活动拉起微信支付的静态变量
        WXPayEntryActivity.WHO_PAYED=1;
    }

    public void myInitView() {
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);

        mTv_bala = findViewById(R.id.recharge_dorecharge2_tv_bala);

        mEt_otherMoney=findViewById(R.id.recharge_dorecharge2_et_othermoney);

        mBtn_doRecharge=findViewById(R.id.recharge_dorecharge2_btn_dorecharge);

        mRv_money=findViewById(R.id.recharge_dorecharge2_rv_money);
    }

    public void myInitData() {
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("转入");

        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);


        // The balance is shown once at init; myOnResume is empty, so it is not refreshed on return
        // to this screen.
        mTv_bala.setText(SafeBean.instance().getBala());

        mBtn_doRecharge.setOnClickListener(this);

        //获取列表
        getOptionList();
        // Both lists are fetched only while their singletons are empty, so reopening the screen
        // reuses results already loaded.
        getSupportPayType();


        // The adapter gets mHandler so that a tapped amount comes back as message 20.
        reChargeAdapter_doReCharge2=new ReChargeAdapter_doReCharge2(this,mHandler);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv_money.setLayoutManager(linearLayoutManager);//设置LayoutManager
        mRv_money.setAdapter(reChargeAdapter_doReCharge2);
    }

    @Override
    public void myOnResume() {

    }

    public void myOnDestroy() {
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.recharge_dorecharge2_btn_dorecharge:
                //先校验数据，若通过才弹出窗口
                if(TextUtils.isEmpty(mEt_otherMoney.getText().toString().trim())){
                    ToastUtil.StartToast(this,"请输入金额");
                }else{
                    // Only a blank or whitespace-only amount is stopped here; any other text goes
                    // on to the server exactly as typed.
                    showPayListDialog();
                }
                break;
        }
    }


    private void showPayListDialog(){
        // With no methods loaded yet, the list is requested again and no sheet is shown, so the
        // user has to tap the button again once the reply arrives.
        if(ReCharge2Bean_supportPaymentMethod.instance().getList().size()==0){
            getSupportPayType();
            return;
        }

        BottomSheet.BottomListSheetBuilder builder=new BottomSheet.BottomListSheetBuilder(this)
                .setTitle("付款方式");


        // Only the five known apiName values get an item; any other method from the server is left
        // out of the sheet. Each item carries its apiName as its tag.
        for(ReCharge2Bean_supportPaymentMethod.PayType payType:ReCharge2Bean_supportPaymentMethod.instance().getList()){
            switch (payType.getApiName()){
                case "nh_app":
                    builder.addItem(R.mipmap.bank_nonghang,payType.getName(),payType.getApiName());
                    break;
                case "wx_app":
                    builder.addItem(R.mipmap.bank_wx,payType.getName(),payType.getApiName());
                    break;
                case "zfb_app":
                    builder.addItem(R.mipmap.bank_zfb,payType.getName(),payType.getApiName());
                    break;
                case "wx_public":
                    builder.addItem(R.mipmap.bank_wx,payType.getName(),payType.getApiName());
                    break;
                case "pa_app":
                    builder.addItem(R.mipmap.bank_pingan,payType.getName(),payType.getApiName());
                    break;
            }
        }

        builder.setOnSheetItemClickListener((dialog, itemView, position, apiName)->{
            dialog.dismiss();
            // The listener's fourth argument is the item's tag, e.g. tapping the row added for
            // "wx_app" calls getFee("wx_app").
            getFee(apiName);
        });
        builder.build().show();
    }


    private void getSupportPayType(){
        // Returns early when methods are already cached, so the loading dialog is shown only for a
        // real request.
        if (ReCharge2Bean_supportPaymentMethod.instance().getList().size()!=0)return;
        mLoadingDialog.show();
        ReCharge2Manager_supportPaymentMethod.instance().execute_http_post(
                mHandler,
                new int[]{HANDLER_GET_PAY_TYPE, -3},
                new String[]{UserBean.instance().getUUID()}
        );
    }

    private void getOptionList(){
        // No loading dialog is shown for this request, but its reply still dismisses the shared
        // one in myHandler.
        if (ReChargeBean_optionList.instance().getDetails().size()!=0)return;
        ReChargeManager_getOptionList.instance().execute_http_post(
                mHandler,
                new int[]{HANDLER_GET_OPTION_LIST, -2},
                new String[]{UserBean.instance().getUUID()}
        );
    }

    private void getFee(String apiName){
        mLoadingDialog.show();
        // Sends the user id, the amount text as typed (untrimmed) and the chosen apiName; on
        // success showConfirmDialog reads ReCharge2Bean_getFee.
        ReCharge2Manager_getFee.instance().execute_http_post(
                mHandler,
                new int[]{HANDLER_GET_FEE, -4},
                new String[]{UserBean.instance().getUUID(),mEt_otherMoney.getText().toString(),apiName}
        );
    }

    private void genOrder(String apiName){
        mLoadingDialog.show();
        // Takes the same parameters as getFee; on success payUp picks the payment path from
        // ReCharge2Bean_genOrder's pay type, not from this argument.
        ReCharge2Manager_genOrder.instance().execute_http_post(
                mHandler,
                new int[]{HANDLER_GEN_ORDER, -5},
                new String[]{UserBean.instance().getUUID(),mEt_otherMoney.getText().toString(),apiName}
        );
    }


    private void showConfirmDialog(){
        // The positive button passes this fee bean's pay type to genOrder, so the order is made
        // for the method the fee was quoted for.
        ReCharge2Bean_getFee reCharge2Bean_getFee=ReCharge2Bean_getFee.instance();
        View inflate_view=getLayoutInflater().inflate(R.layout.activity_recharge2_fee_info,null);

        TextView arrivedMoney_view=inflate_view.findViewById(R.id.recharge2_fee_info_tv_arrivedmoney);
        TextView fee_view=inflate_view.findViewById(R.id.recharge2_fee_info_tv_fee);
        TextView actualFee_view=inflate_view.findViewById(R.id.recharge2_fee_info_tv_actualfee);
        TextView feeDesc_view=inflate_view.findViewById(R.id.recharge2_fee_info_tv_feedesc);
        TextView money_view=inflate_view.findViewById(R.id.recharge2_fee_info_tv_money);

        arrivedMoney_view.setText(reCharge2Bean_getFee.getArrivedMoney());
        fee_view.setText(reCharge2Bean_getFee.getFee());
        actualFee_view.setText(reCharge2Bean_getFee.getActualFee());
        feeDesc_view.setText(reCharge2Bean_getFee.getFeeDesc());
        money_view.setText(reCharge2Bean_getFee.getMoney());

        actualFee_view.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG); //中划线
        // setFlags on the line above replaces every paint flag, so anti-aliasing has to be set
        // again afterwards.
        actualFee_view.getPaint().setAntiAlias(true);//抗锯齿
        actualFee_view.setTextColor(Color.RED);

        new MaterialDialog.Builder(this)
                .customView(inflate_view,true)
                .title("费用说明")
                .positiveText("继续付款")
                .negativeText("取消")
                .positiveFocus(true)
                .onNegative((dialog, which)->{
                    dialog.dismiss();
                })
                .onPositive((dialog, which)->{
                    genOrder(reCharge2Bean_getFee.getPayType());
                })
                .show();
    }

    private void payUp(){
        // Each of the five values offered in the sheet has a branch; any other pay type gets an
        // update hint instead of a payment call.
        switch (ReCharge2Bean_genOrder.instance().getPayType()){
            case "zfb_app":
                pullUpAliPay();
                break;
            case "wx_public":
                pullUpWxMiniPay();
                break;
            case "wx_app":
                pullUpWXPay();
                break;
            case "nh_app":
                pullUpNhPay();
                break;
            case "pa_app":
                pullUpPaPay();
                break;
            default:
                TipsUtils.simpleTips(this,"暂不支持此支付方式，请更新app后尝试");
                break;
        }
    }

    private void pullUpNhPay(){
        //检查农行掌银是否已安装且版本支持
        if (BankABCCaller.isBankABCAvaiable(this)) {
            // Passes this app's package, an activity class name and the order's nh token to the
            // bank app, then finishes this screen; nothing in this class waits for the bank's
            // result.
            BankABCCaller.startBankABC(this,"com.tortalia.printseller","com.tortalia.printseller.activity.ReChargeActivity_doReCharge","pay", ReCharge2Bean_genOrder.instance().getNhToken());
            finish();
        } else
        {
            ToastUtil.StartToast(this,"没安装农行掌银，或已安装农行掌银版本不支持");
        }
    }

    private void pullUpAliPay(){
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until Alipay returns, which is why it runs on the new thread; its
                // result map goes back to myHandler as HANDLER_ALI_PAY_FLAG.
                PayTask alipay = new PayTask(ReChargeActivity_doReCharge2.this);
                Map<String, String> result = alipay.payV2(ReCharge2Bean_genOrder.instance().getZfbSignOrder(), true);

                HandlerUtils.sendMessage(mHandler,HANDLER_ALI_PAY_FLAG,result);
            }
        };

        // Must be called asynchronously
        new Thread(payRunnable).start();
    }

    //拉起微信结算的小程序
    private void pullUpWxMiniPay(){
        ReCharge2Bean_genOrder reCharge2Bean_genOrder=ReCharge2Bean_genOrder.instance();

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        if(!api.isWXAppInstalled()){
            //提醒用户没有安装微信
            ToastUtil.StartToast(this,"请先安装微信,才能使用微信支付功能");
        }else {
            // The page path carries the order's core id, e.g. core id 8812 gives
            // "pages/thrid_pay/thrid_pay?qr_id=8812".
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = "pages/thrid_pay/thrid_pay?qr_id="+reCharge2Bean_genOrder.getCoreOrderId();                  //拉起小程序页面的带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }

    //拉起微信app来结算
    private void pullUpWXPay(){
        ReCharge2Bean_genOrder reCharge2Bean_genOrder=ReCharge2Bean_genOrder.instance();
        // The API is registered with the app id from the order reply, the same id that goes into
        // the request below.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, reCharge2Bean_genOrder.getWxAppId());

        if(!msgApi.isWXAppInstalled()){
            //提醒用户没有安装微信
            ToastUtil.StartToast(this,"请先安装微信,才能使用微信支付功能");
        }else {
            // Every field of the request is copied from the order reply; none of them is computed
            // on the device.
            PayReq req = new PayReq();

            req.appId=reCharge2Bean_genOrder.getWxAppId();
            req.partnerId		= reCharge2Bean_genOrder.getWxPartnerId();
            req.prepayId		= reCharge2Bean_genOrder.getWxPrepayId();
            req.packageValue    = reCharge2Bean_genOrder.getWxPackage();
            req.nonceStr		= reCharge2Bean_genOrder.getWxNonceStr();
            req.timeStamp		= reCharge2Bean_genOrder.getWxTimeStamp();
            req.sign			= reCharge2Bean_genOrder.getWxPaySign();

            msgApi.sendReq(req);
        }
    }

    //拉起pinganPay
    public void pullUpPaPay(){
        // An order has already been created by the time pa_app reaches here, and this only shows a
        // notice.
        TipsUtils.simpleTips(this,"此功能开发中");
    }

    /**
     * Reads the three known keys from an Alipay result map; other keys are ignored, and a null map
     * leaves all three fields null.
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
            // Missing keys print as null, e.g. a map holding only resultStatus "9000" gives
            // "resultStatus={9000};memo={null};result={null}".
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
