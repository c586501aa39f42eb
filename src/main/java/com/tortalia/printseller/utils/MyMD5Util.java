/*
 * Produces the MD5 digest of a UTF-8 string as 32 lowercase hex characters, or an empty string if
 * hashing fails.
 */
package com.tortalia.printseller.utils;

import java.security.MessageDigest;

public class MyMD5Util {
    private static final String slat = "SALT_PLACEHOLDER";

    public static String encrypt(String pwd) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(pwd.getBytes("UTF8"));
            byte s[] = md.digest();
            String result = "";
            for (int i = 0; i < s.length; i++) {
                // OR-ing with 0xFFFFFF00 forces an eight-digit hex string and substring(6) keeps
                // its last two, so byte 0x0A becomes "ffffff0a" and then "0a", keeping the leading
                // zero.
                result += Integer.toHexString((0x000000FF & s[i]) | 0xFFFFFF00).substring(6);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
