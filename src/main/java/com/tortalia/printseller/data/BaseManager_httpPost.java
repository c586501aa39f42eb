/*
 * Runs one form-encoded POST per call on a new background thread and reports the outcome to an
 * Android Handler as a message whose code is aHandlerState[0] on success or aHandlerState[1] on
 * failure. Subclasses supply four steps, which execute_http_post calls in this order:
 * call_fun_param builds the form from aArgs, call_fun_name gives the endpoint appended to
 * Constant.HTTP_POST_HOST, parseStatus checks the status, and parseJson reads the data. The reply
 * must be a JSON object with a status field, and statuses -1 and -99 are answered here before any
 * subclass sees them. Failures after the input checks end in a text sent with aHandlerState[1],
 * either by this class or by parseStatus when it returns false.
 */
package com.tortalia.printseller.data;

import android.os.Handler;
import android.util.Log;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.JSONUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The subclasses here are each held as one shared instance, and execute_http_post only reads this
 * object's fields. Each call gets its own thread, client and local state, so overlapping calls do
 * not share request data.
 */
public abstract class BaseManager_httpPost {
    /**
     * getClass() runs on the concrete object, so the tag is the subclass name, such as
     * ChoseServerManager, and every debug log line uses it.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * 自定义错误种类
     */
    private String ERR_NOT_DEFINE_MSG = "操作失败,请稍后再试!";
    /**
     * 网络错误
     */
    private String ERR_MSG_ON_NET_ERR = "网络繁忙,请稍后再试!";
    /**
     * 返回无status字段
     */
    private String ERR_MSG_ON_NO_STATUS = "调试期错误 - 返回无 status 字段";
    /**
     * 解析status出错
     */
    private String ERR_MSG_ON_PARSE_STATUS = "调试期错误 - 解析 status 逻辑异常";
    /**
     * 返回信息为空
     */
    private String ERR_MSG_ON_NO_MSG = "调试期错误 - 返回信息为空";
    /**
     * 解析json出错
     */
    private String ERR_MSG_ON_PARSE_JSON = "调试期错误 - 解析json错误";
    /**
     * 参数错误
     */
    private String ERR_MSG_ON_STATE_1 = "缺少参数或参数为空";
    /**
     * 网络服务器错误
     */
    private String ERR_MSG_ON_STATE_99 = "error code = -99";
    /**
     * 调试模式标志位
     */
    private boolean mDeBugMod = false;

    /**
     * POST方法
     *
     * @param aHandler
     * @param aHandlerState
     * @param aArgs
     */
    public void execute_http_post(final Handler aHandler, final int[] aHandlerState, final String[] aArgs) {
        // The request blocks, so each call starts a new thread, since Android rejects network
        // access on the main thread; the only way a result comes back is the Handler message, and
        // nothing joins or cancels the thread.
        new Thread() {
            @Override
            public void run() {
                // 输入校验
                if (TAG == null) {
                    // The input checks below return without sending any message, so a caller that
                    // passes bad arguments never hears back; only the debug log records why.
                    myLog(TAG, "input a null aTag");
                    return;
                }
                if (aHandler == null) {
                    myLog(TAG, "input a null aHandler");
                    return;
                }
                if (aHandlerState == null) {
                    myLog(TAG, "input a null aHandlerState");
                    return;
                }
                // Index 0 is the success code and index 1 the failure code, so both must exist
                // before any message can be sent.
                if (aHandlerState.length < 2) {
                    myLog(TAG, "aHandlerState lenth must more than 2");
                    return;
                }

                try {
                    // A new client is built for each call with 60-second connect and read limits;
                    // when a limit runs out, execute throws and the call is reported with the
                    // network-busy text.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(60, TimeUnit.SECONDS) //设置连接超时时间
                            .readTimeout(60, TimeUnit.SECONDS) //设置读取超时时间
                            .retryOnConnectionFailure(true)
                            .build();

                    // call_fun_param fills this builder from aArgs, and the subclasses index aArgs
                    // directly, so an array that is too short throws
                    // ArrayIndexOutOfBoundsException, which the outermost catch turns into the
                    // network-busy text.
                    FormBody.Builder builder = new FormBody.Builder();

                    /**
                     * 需要子类自己实现的参数
                     */
                    call_fun_param(builder, aArgs);

                    // Kept final so that the debug log lists the same fields that were sent.
                    final FormBody body = builder.build();
                    /**
                     * 需要子类自己实现的 方法名
                     */
                    Request request = new Request.Builder().url(Constant.HTTP_POST_HOST + call_fun_name()).post(body).build();
                    try {
                        // This call blocks until the reply arrives or fails; an IOException from
                        // connecting, a timeout or reading falls to the network catch below.
                        Response response = client.newCall(request).execute();

                        // 网络错误
                        if (200 != response.code()) {
                            // Only exactly 200 counts as success, so a 201 or 204 is reported the
                            // same way as a 500.
                            HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_NET_ERR);
                            response.close();
                            return;
                        }
                        // A missing body gets the same network-busy text as a bad status code.
                        if (response.body() == null) {
                            HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_NET_ERR);
                            return;
                        }
                        // 成功
                        String responseData = response.body().string();
                        //======= start 日志打印 ==========================================================================
                        myLog(TAG, "=================================================================================");
                        myLog(TAG, Constant.HTTP_POST_HOST + call_fun_name());
                        // Rebuilds the sent form as name=value pairs for the log. For example, the
                        // fields uuid=u1 and aState=2 give uuid=u1&aState=2& with a trailing
                        // ampersand. These log lines appear only when mDeBugMod is true.
                        StringBuffer sb = new StringBuffer();
                        for (int p = 0; p < body.size(); p++) {
                            sb.append(String.format("%s=%s&", body.name(p), body.value(p)));
                        }
                        myLog(TAG, sb.toString());
                        myLog(TAG, responseData);
                        myLog(TAG, "=================================================================================");
                        //======= end 日志打印 ============================================================================
                        // 三种异常情况
                        if (responseData == null || responseData.length() < 1) {
                            // An empty body is rejected here, so the JSON constructor never gets
                            // empty text.
                            HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_NO_MSG);
                            return;
                        }
                        // Text that is not a JSON object throws JSONException here, outside the
                        // inner try blocks, so it is reported with the network-busy text rather
                        // than ERR_MSG_ON_PARSE_JSON.
                        JSONObject jsonObject = new JSONObject(responseData);

                        // ============== start 返回结果的 status msg =====================================================
                        // ============== 这段代码请勿擅自修改 =============================================================
                        if (!jsonObject.has("status")) {
                            HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_NO_STATUS);
                            return;
                        }
                        // The status is read as text and then parsed. For example, "0" gives 0,
                        // while text such as "ok" throws NumberFormatException, which also falls
                        // to the network catch.
                        int status = Integer.parseInt(JSONUtils.getString(jsonObject, "status"));

                        // 参数为空，或参数缺少
                        if (status == -1) {
                            // Status -1 always gets the fixed missing-parameter text: any server
                            // msg is ignored and parseStatus is never called.
                            HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_STATE_1);
                            return;
                        }
                        // 网络服务器错误
                        if (status == -99) {
                            // The server text is kept per call, so a later -99 without msg gets
                            // the default text.
                            String msg99 = ERR_MSG_ON_STATE_99;
                            // For -99, the server msg replaces the fixed text when it is present,
                            // and parseStatus is never called.
                            if (jsonObject.has("msg")) {
                                msg99 = JSONUtils.getStringBase64(jsonObject, "msg");
                            }
                            HandlerUtils.sendMessage(aHandler, aHandlerState[1], msg99);
                            return;
                        }
                        try {
                            // 用户自定义错误
                            String msg = ERR_NOT_DEFINE_MSG;
                            if (jsonObject.has("msg")) {
                                // msg is read through JSONUtils.getStringBase64, with the plain
                                // getString value passed as the third argument; without a msg
                                // field, the generic failure text is passed on.
                                msg = JSONUtils.getStringBase64(jsonObject, "msg", JSONUtils.getString(jsonObject, "msg"));
                            }
                            // By now status is neither -1 nor -99. Returning false means
                            // parseStatus has dealt with the failure, so this class sends nothing
                            // more. For example, status 3 reaches the subclasses here, which send
                            // the msg text with aHandlerState[1] and return false.
                            boolean parseStatusResult = parseStatus(jsonObject, status, msg, aHandler, aHandlerState);
                            // status != 0时,会走这里
                            if (!parseStatusResult) {
                                return;
                            }
                        } catch (Exception e) {
                            if (mDeBugMod) {
                                e.printStackTrace();
                            }
                            // Any exception from reading msg or from parseStatus ends the call
                            // with the status-parse text.
                            HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_PARSE_STATUS);
                            return;
                        }
                        // ============== end 返回结果的 status msg ======================================================
                        // 走到这里机会成功啦

                        try {
                            // parseJson runs only after parseStatus returned true. A false result
                            // and a thrown exception both end in ERR_MSG_ON_PARSE_JSON, and
                            // whatever parseJson had already stored stays as it is.
                            boolean parseJsonResult = parseJson(jsonObject, aHandler, aHandlerState);
                            if (!parseJsonResult) {
                                HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_PARSE_JSON);
                                return;
                            }
                        } catch (Exception e) {
                            // 解释异常
                            if (mDeBugMod) {
                                e.printStackTrace();
                            }
                            HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_PARSE_JSON);
                            return;
                        }

                        // 来到这里，都应该是执行成功的啦
                        HandlerUtils.sendMessage(aHandler, aHandlerState[0], "");
                    } catch (Exception netEx) {
                        // Covers failures once the request is built: an IOException from execute,
                        // a JSONException from a body that is not an object, and a
                        // NumberFormatException from status all arrive here.
                        if (mDeBugMod) {
                            netEx.printStackTrace();
                        }
                        HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_NET_ERR);
                    }
                } catch (Exception e) {
                    if (mDeBugMod) {
                        e.printStackTrace();
                    }
                    // Covers setup failures before the request runs, such as an exception from
                    // call_fun_param or an invalid URL rejected by Request.Builder.
                    HandlerUtils.sendMessage(aHandler, aHandlerState[1], ERR_MSG_ON_NET_ERR);
                }
            }
        }.start();
    }

    /**
     * 调试期 打印log
     *
     * @param aTag
     * @param aMsg
     */
    private void myLog(String aTag, String aMsg) {
        // Debug output goes to the error log level, and only while mDeBugMod is true; the flag
        // starts false.
        if (mDeBugMod) {
            Log.e(aTag, aMsg);
        }
    }

    /*******************************************************************************************
     * 需要子类自己重写的方法 如下
     *******************************************************************************************/
    /**
     * 使用说明　：　给 Request request 添加参数
     *
     * @param aBuilder
     * @param aArgs
     */
    protected abstract void call_fun_param(FormBody.Builder aBuilder, String[] aArgs);

    /**
     * 使用说明　：　返回字段符合规则
     * status == 0
     * msg
     *
     * @param aJsonOBject
     * @param aStatus
     * @param aMsg
     * @param aHandler
     * @param aHandlerState
     * @return
     */
    protected abstract boolean parseStatus(JSONObject aJsonOBject, final int aStatus, final String aMsg, Handler aHandler, final int[] aHandlerState) throws Exception;

    /**
     * @return 调用方法的方法名
     */
    protected abstract String call_fun_name();

    /**
     * 使用说明　：　解释固定格式的返回(status msg data)
     *
     * @param aObject
     * @param aHandler
     * @param aHandlerState
     */
    protected abstract boolean parseJson(JSONObject aObject, Handler aHandler, int[] aHandlerState) throws Exception;
}
