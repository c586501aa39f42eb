/*
 * Uploads an image for audit, already encoded as a Base64 string in the form, to
 * "pay_api/merchant/submitauditinfo". As with the other BaseManager_httpPost subclasses, it
 * supplies the form fields and path, reports a non-zero status to the handler with the server's
 * msg, and keeps nothing from the response body.
 */
package com.tortalia.printseller.data;

import android.os.Handler;

import com.tortalia.printseller.utils.HandlerUtils;

import okhttp3.FormBody;

import org.json.JSONObject;

/**文件说明
 * 向审核上传图片
 */
public class EleManager_submit_audit extends BaseManager_httpPost {
    /**
     * Lazily created singleton used by instance().
     */
    private static EleManager_submit_audit mEleManager_submit_audit;

    private EleManager_submit_audit() {
    }

    /**
     * Creates the object once; the lock and the repeated null check stop a second copy when two
     * threads call it first at the same time.
     */
    public static EleManager_submit_audit instance() {
        if (mEleManager_submit_audit == null) {
            synchronized (EleManager_submit_audit.class) {
                if (mEleManager_submit_audit == null) {
                    mEleManager_submit_audit = new EleManager_submit_audit();
                }
            }
        }
        return mEleManager_submit_audit;
    }

    @Override
    protected void call_fun_param(FormBody.Builder builder, String[] Param) {
        builder.add("uuid", Param[0]);
        builder.add("userApiName", Param[1]);
        builder.add("cardApiName", Param[2]);
        builder.add("fileBase64", Param[3]);
    }

    @Override
    protected String call_fun_name() {
        return "pay_api/merchant/submitauditinfo";
    }

    @Override
    protected boolean parseStatus(JSONObject jsonObject, int status_code, String msg, Handler handler, int[] mMghParams) throws Exception {
        boolean bRes = true;

        switch (status_code) {
            case 0:
                //操作成功
                break;
            default:
                //失败
                bRes = false;
                HandlerUtils.sendMessage(handler, mMghParams[1], msg);
                break;
        }

        return bRes;
    }

    @Override
    protected boolean parseJson(JSONObject jsonObject, Handler handler, int[] mMghParams) throws Exception {
        return true;
    }
}
