package com.tortalia.printseller.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of the server protocol: text fields travel as UTF-8 bytes in Base64, on one line.
 */
public class Base64Utils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
