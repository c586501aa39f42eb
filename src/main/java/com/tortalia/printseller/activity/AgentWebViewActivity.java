/*
 * Opens the URL passed in the "url" extra in an AgentWeb browser page. The activity finishes at
 * once if the extra is missing or empty. The title bar shows the page title, cut down to 10
 * characters, and its more button opens a popup menu with reload, share, copy, open in an external
 * browser and clear cache. `mAgentWeb` is built only in `myInitData`, so every menu action checks
 * it for null. A custom settings object routes downloads through AgentWeb's default downloader
 * using the same permission interceptor.
 */
package com.tortalia.printseller.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.tortalia.printseller.R;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class AgentWebViewActivity extends BaseActivity{
	private LinearLayout ll_root;
	protected AgentWeb mAgentWeb;

	protected WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Titles longer than 10 characters are cut; a 14-character title becomes its first 10
			// characters plus "...", 13 in total.
			if (titleBar != null && !TextUtils.isEmpty(title)) {
				if (title.length() > 10) {
					title = title.substring(0, 10).concat("...");
				}
				titleBar.setTitle(title);
			}
		}
	};
	protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

		/**
		 * 不拦截任何权限请求
		 */
		@Override
		public boolean intercept(String url, String[] permissions, String action) {

			return false;
		}
	};

	private TitleBar titleBar;

	private PopupMenu mPopupMenu;

	/**
	 * Returning true marks the item handled. An unknown id falls through to false.
	 */
	private PopupMenu.OnMenuItemClickListener mOnMenuItemClickListener = item -> {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (mAgentWeb != null) {
					mAgentWeb.getUrlLoader().reload();
				}
				return true;
			case R.id.share:
				if (mAgentWeb != null) {
					shareWebUrl(mAgentWeb.getWebCreator().getWebView().getUrl());
				}
				return true;
			case R.id.copy:
				if (mAgentWeb != null) {
					toCopy(this, mAgentWeb.getWebCreator().getWebView().getUrl());
				}
				return true;
			case R.id.default_browser:
				if (mAgentWeb != null) {
					openBrowser(mAgentWeb.getWebCreator().getWebView().getUrl());
				}
				return true;
			case R.id.default_clean:
				toCleanWebCache();
				return true;
				default:
					break;
		}
		return false;
	};

	@Override
	public void myHandler(Message msg) {

	}

	@Override
	public void myOnCreate() {
		setContentView(R.layout.activity_agent_webview);
	}

	@Override
	public void myInitView() {
		titleBar = findViewById(R.id.my_new_title_bar);
		titleBar.setLeftClickListener(view -> finish());
		titleBar.addAction(new TitleBar.ImageAction(R.mipmap.ic_web_more) {
			@Override
			public void performAction(View view) {
				showPoPup(view);
			}
		});

			ll_root = (LinearLayout) findViewById(R.id.ll_root);
	}

	@Override
	public void myInitData() {
		String url = getIntent().getStringExtra("url");
		// Finishes and returns before `mAgentWeb` is built, which is why the menu actions
		// null-check it.
		if (url == null || "".equals(url)) {
			finish();
			return;
		}
		// AgentWeb debug output is switched on only for debuggable builds.
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			AgentWebConfig.debug();
		}
		// `-1, -1` is `MATCH_PARENT` for width and height, so the web view fills `ll_root`.
		// `go(url)` starts loading once the instance is ready.
		mAgentWeb = AgentWeb.with(this)
				.setAgentWebParent(ll_root, new LinearLayout.LayoutParams(-1, -1))
				.useDefaultIndicator(-1, 3)
				.setAgentWebWebSettings(getSettings())
				.setWebChromeClient(mWebChromeClient)
				.setPermissionInterceptor(mPermissionInterceptor)
				.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
				.interceptUnkownUrl()
				.createAgentWeb()
				.ready()
				.go(url);
		// Only added after `mAgentWeb` exists. The view is inserted at index 0, so it sits beneath
		// the WebView in the parent frame.
		addBackgroundChild(mAgentWeb.getWebCreator().getWebParentLayout());
		mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
	}

	/**
	 * add a hint text and background color behind the web view
	 */
	protected void addBackgroundChild(FrameLayout frameLayout) {
		TextView mErrorTextView = new TextView(frameLayout.getContext());
		mErrorTextView.setText("技术由 AgentWeb 提供");
		mErrorTextView.setTextSize(16);
		mErrorTextView.setTextColor(Color.parseColor("#727779"));
		frameLayout.setBackgroundColor(Color.parseColor("#272b2d"));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		// Converts 15 dp to pixels, rounded to nearest; density 2.75 gives 41.25 + 0.5, truncated
		// to 41 px.
		params.topMargin = (int) (frameLayout.getContext().getResources().getDisplayMetrics().density * 15 + 0.5f);
		frameLayout.addView(mErrorTextView, 0, params);
	}


	private void showPoPup(View view) {
		// Built once and reused. It stays anchored to the view from the first call.
		if (mPopupMenu == null) {
			mPopupMenu = new PopupMenu(this, view);
			mPopupMenu.inflate(R.menu.menu_toolbar_web);
			mPopupMenu.setOnMenuItemClickListener(mOnMenuItemClickListener);
		}
		mPopupMenu.show();
	}


	private void shareWebUrl(String url) {
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, url);
		share.setType("text/plain");
		startActivity(Intent.createChooser(share, "分享到"));
	}

	private void toCleanWebCache() {
		if (mAgentWeb != null) {
			mAgentWeb.clearWebCache();
			Toast.makeText(this, "已清理缓存", Toast.LENGTH_SHORT).show();
		}
	}

	private void toCopy(Context context, String text) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// If there is no clipboard service, nothing is copied and no toast appears.
		if (cmb == null) return;
		cmb.setPrimaryClip(ClipData.newPlainText(null, text));
		ToastUtil.StartToast(this," 复制成功！\n" + text);
	}

	/**
	 * 打开浏览器
	 *
	 * @param targetUrl 外部浏览器打开的地址
	 */
	private void openBrowser(String targetUrl) {
		if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {
			ToastUtil.StartToast(this,targetUrl + " 该链接无法使用浏览器打开。");
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(targetUrl));
		startActivity(intent);
	}

	public IAgentWebSettings getSettings() {
		return new AbsAgentWebSettings() {
			// This field shadows the activity's `mAgentWeb`. It is filled by
			// `bindAgentWebSupport`, which must run before `setDownloader` or the permission
			// interceptor lookup fails on null.
			private AgentWeb mAgentWeb;

			@Override
			protected void bindAgentWebSupport(AgentWeb agentWeb) {
				this.mAgentWeb = agentWeb;
			}

			@Override
			public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
				return super.setDownloader(webView,
						DefaultDownloadImpl.create(AgentWebViewActivity.this,
								webView,
								mAgentWeb.getPermissionInterceptor()
						)
				);
			}
		};
	}

	@Override
	public void myOnDestroy() {

	}

	@Override
	public void myOnResume() {

	}

	@Override
	public void onClick(View view) {

	}

}
