/*
 * Reads a whole file and returns its Base64 encoding, or an empty string on any failure.
 */
package com.tortalia.printseller.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileBase64 {
    public static String encryptToBase64(String filePath) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            // The buffer is sized by available() and filled with one read; only the length
            // actually read is encoded, so an empty file yields "".
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            // Base64.DEFAULT breaks the output into lines of 76 characters, so the result can
            // contain newlines.
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64 != null ? base64 : "";
    }

}
