package com.tortalia.printseller.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Posts a message with the given what and obj to a handler.
 */
public class HandlerUtils {

    public static void sendMessage(Handler handler, int what, Object obj) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessage(message);
    }
}
