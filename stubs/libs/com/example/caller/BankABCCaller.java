// Stand-in for the ABC bank app caller (com.example.caller.BankABCCaller). No bank app is
// installed on this phone stand-in, so isBankABCAvaiable answers false and nothing is paid.
package com.example.caller;

import android.content.Context;
import android.util.Log;

public class BankABCCaller {

    private static final String TAG = "BankABCCaller";

    /** Whether the bank app is installed and new enough: never, here. */
    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    /** Would hand the order token to the bank app; with no bank app there is nothing to open. */
    public static void startBankABC(Context context, String packageName, String className, String method, String token) {
        Log.w(TAG, "no bank app installed: " + packageName + "/" + className + " " + method + " not started");
    }
}
