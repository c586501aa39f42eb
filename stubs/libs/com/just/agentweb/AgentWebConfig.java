// Stand-in for AgentWeb's global switches (com.just.agentweb.AgentWebConfig): debug() turns on
// WebView debugging.
package com.just.agentweb;

import android.webkit.WebView;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
