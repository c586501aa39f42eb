/*
 * Listens for incoming SMS broadcasts, rebuilds each message from its PDUs and passes the body of
 * any message that contains both keyword strings to one registered MessageListener. The listener
 * is held in a static field, so whichever receiver instance set it last serves every instance.
 */
package com.tortalia.printseller.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * 功能概要：
 * 代码功能：短信广播接收者，收到含验证码的短信时回调给监听者
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    private final static String TAG = "SMSBroadcastReceiver";
    private static MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Any exception while reading the extras or PDUs, such as missing extras, is caught
            // below and ends processing with no callback.
            Object[] pdus = (Object[]) intent.getExtras().get("pdus");
            for (Object pdu : pdus) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                String smsBody = smsMessage.getMessageBody();
                if (smsBody.contains("比尔") && smsBody.contains("验证码") && mMessageListener != null) {
                    Log.e(TAG, "onReceive: 回调");
                    mMessageListener.OnReceived(smsBody);
                }
            }
        } catch (Exception e) {
        }
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        mMessageListener = messageListener;
    }

    public interface MessageListener {
        public void OnReceived(String message);
    }
}
