package com.tortalia.printseller.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current date and time in the text forms the server's queries take.
 */
public class DataUtil {

    /** For example 2026-12-17 */
    public static String getYDM() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** For example 2026-12-17 09:30:05 */
    public static String getYDMHMS() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
