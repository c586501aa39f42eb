// Stand-in for AgentWeb's settings seam (com.just.agentweb.IAgentWebSettings): applies its
// settings to the WebView that AgentWeb made.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
