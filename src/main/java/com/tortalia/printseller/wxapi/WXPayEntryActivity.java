package com.tortalia.printseller.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortalia.printseller.activity.ReChargeActivity_doReCharge;
import com.tortalia.printseller.bean.ReChargeBean_wx;
import com.tortalia.printseller.utils.ToastUtil;

/**
 * WeChat opens this screen with the result of a WeChat app payment. WHO_PAYED says which screen
 * asked for the payment (1: recharge, 3: reports); the result is shown and handed back to it: a
 * paid recharge sets ReChargeActivity_doReCharge.mIsWxPaySuccess, which closes that screen when
 * it comes back to the front.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static int WHO_PAYED = 0;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ReChargeBean_wx.instance().getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (WHO_PAYED == 1) {
                    ReChargeActivity_doReCharge.mIsWxPaySuccess = true;
                    ToastUtil.StartToast(this, "转入成功!");
                } else {
                    ToastUtil.StartToast(this, "支付成功!");
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.StartToast(this, "支付取消!");
            } else {
                ToastUtil.StartToast(this, "支付失败! " + resp.errCode);
            }
        }
        finish();
    }
}
