// Stand-in for the AgentWeb library's main class (com.just.agentweb.AgentWeb): puts a WebView in a
// FrameLayout under the given parent, with a thin progress bar on top, applies the given settings
// and clients, and loads the URL passed to go().
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Builds a WebView inside a new FrameLayout, adds that frame to the builder's parent, and can lay
 * a horizontal progress bar along its top, sized from dp by screen density (3 dp at density 2.0
 * gives (int) 6.5 = 6 px). Links whose scheme is not http or https never load in the WebView; they
 * go to another app through ACTION_VIEW unless interceptUnkownUrl was called. The calls must run
 * in order: with(), then setAgentWebParent before createAgentWeb, because the constructor adds to
 * that parent. Next, ready() applies the settings and, for AbsAgentWebSettings, binds this
 * AgentWeb and installs DefaultDownloadImpl; go() then loads the first URL.
 */
public class AgentWeb {
    private final Activity mActivity;
    private final FrameLayout mParentLayout;
    private final WebView mWebView;
    private final PermissionInterceptor mPermissionInterceptor;
    private final WebCreator mWebCreator = new WebCreator();
    private final UrlLoader mUrlLoader = new UrlLoader();

    private AgentWeb(AgentBuilder builder) {
        mActivity = builder.activity;
        mPermissionInterceptor = builder.permissionInterceptor;
        mParentLayout = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        mParentLayout.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        builder.parent.addView(mParentLayout, builder.layoutParams);

        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        if (builder.indicatorHeight > 0) {
            ProgressBar indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            if (builder.indicatorColor != -1) {
                indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            }
            int height = (int) (mActivity.getResources().getDisplayMetrics().density * builder.indicatorHeight + 0.5f);
            mParentLayout.addView(indicator, new FrameLayout.LayoutParams(-1, height));
            chromeClient.mIndicator = indicator;
        }
        mWebView.setWebChromeClient(chromeClient);
        mWebView.setWebViewClient(new UrlClient(builder.interceptUnknownUrl));
        if (builder.securityType == SecurityType.STRICT_CHECK) {
            // Old platform objects that pages could otherwise reach from script.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public UrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return mPermissionInterceptor;
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    /** The views AgentWeb made. */
    public final class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }

        public FrameLayout getWebParentLayout() {
            return mParentLayout;
        }
    }

    /** Loads pages into the WebView. */
    public final class UrlLoader {
        public void loadUrl(String url) {
            mWebView.loadUrl(url);
        }

        public void reload() {
            mWebView.reload();
        }
    }

    /** Keeps http(s) links in the WebView; other schemes go to another app unless intercepted. */
    private final class UrlClient extends WebViewClient {
        private final boolean mInterceptUnknownUrl;

        UrlClient(boolean interceptUnknownUrl) {
            mInterceptUnknownUrl = interceptUnknownUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String scheme = request.getUrl().getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                return false;
            }
            if (!mInterceptUnknownUrl) {
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (ActivityNotFoundException ignored) {
                }
            }
            return true;
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = -1;
        private int indicatorHeight;
        private IAgentWebSettings settings;
        private WebChromeClient webChromeClient;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A progress bar of the colour (-1: the theme's) and height in dp along the top. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeight = heightDp;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this), settings);
        }
    }

    /** An AgentWeb whose views exist; ready() applies the settings, go() loads the first page. */
    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private final IAgentWebSettings mSettings;

        PreAgentWeb(AgentWeb agentWeb, IAgentWebSettings settings) {
            mAgentWeb = agentWeb;
            mSettings = settings;
        }

        public PreAgentWeb ready() {
            if (mSettings != null) {
                WebView webView = mAgentWeb.mWebView;
                mSettings.toSetting(webView);
                if (mSettings instanceof AbsAgentWebSettings) {
                    AbsAgentWebSettings settings = (AbsAgentWebSettings) mSettings;
                    settings.bindAgentWebSupport(mAgentWeb);
                    settings.setDownloader(webView, DefaultDownloadImpl.create(mAgentWeb.mActivity,
                            webView, mAgentWeb.mPermissionInterceptor));
                }
            }
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mUrlLoader.loadUrl(url);
            return mAgentWeb;
        }
    }
}
