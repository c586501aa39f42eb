/*
 * Builds and shows the privacy consent dialog, whose body text carries clickable links that open
 * the user agreement and privacy policy pages in AgentWebViewActivity. showPrivacyDialog builds
 * the dialog, fills it with the spanned text from getPrivacyContent, and enables link clicks; the
 * link helpers create a new ClickableSpan each time they are called. Declining records refusal in
 * shared preferences and exits the app.
 */
package com.tortalia.printseller.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tortalia.printseller.R;
import com.tortalia.printseller.activity.AgentWebViewActivity;
import com.tortalia.printseller.application.MyApplication;
import com.xuexiang.xui.utils.ResUtils;

/**
 * 隐私
 *
 */
public final class PrivacyUtils {

    /**
     * Static helpers only; construction always throws.
     */
    private PrivacyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 显示隐私协议提示框
     */
    public static Dialog showPrivacyDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        // autoDismiss(false) keeps the buttons from closing the dialog on their own, and
        // cancelable(false) blocks back-press and outside-touch dismissal, so every close goes
        // through the handlers below.
        final MaterialDialog dialog= new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.lab_agree)
                .onPositive((dialog1, which) -> {
                    // When a callback is given it takes over, including any dismissal; without
                    // one, agreeing just closes the dialog.
                    if (callback != null) {
                        callback.onClick(dialog1, which);
                    } else {
                        dialog1.dismiss();
                    }
                }).negativeText(R.string.lab_disagree)
                .onNegative((dialog2, which) -> {
                    ToastUtil.StartToast(context,"请稍后，正在退出。。。");
                    // Both consent flags are set to "0" before exiting; setString commits
                    // synchronously, so they are stored before exit runs.
                    SharedPreferencesUtils.instance(context).setString("splash_agree","0");
                    SharedPreferencesUtils.instance(context).setString("login_agree","0");
                    dialog2.dismiss();
                    MyApplication.getMyInstance().exit();
                })
                .build();
        dialog.setContent(getPrivacyContent(context));
        if (dialog.getContentView() != null) {
            // Without LinkMovementMethod the TextView would not pass touches to the
            // ClickableSpans, so the links would not respond.
            dialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        }
        dialog.show();
        return dialog;
    }

    /**
     * 设置隐私内容，超链接点击
     */
    public static SpannableStringBuilder getPrivacyContent(Context context) {
        // Each link is appended twice, and each getProtocolLink or getPrivacyLink call creates its
        // own span, so the four links are separate objects with identical click behaviour.
        return new SpannableStringBuilder()
                .append("    欢迎来到")
                .append(ResUtils.getString(R.string.app_name))
                .append("!\n")
                .append("    我们深知个人信息对你的重要性，也感谢你对我们的信任。\n")
                .append("    为了更好地保护你的权益，同时遵守相关监管的要求，我们将通过")
                .append(getProtocolLink(context))
                .append(" 和 ")
                .append(getPrivacyLink(context))
                .append("向你说明我们会如何收集、存储、保护、使用及对外提供你的信息，并说明你享有的权利。\n")
                .append(String.format("    在使用%s前，请认真阅读", ResUtils.getString(R.string.app_name)))
                .append(getProtocolLink(context))
                .append(" 和 ")
                .append(getPrivacyLink(context))
                .append("。您需要同意并接受全部条款后再开始我们的服务。");
    }

    public static SpannableString getPrivacyLink(Context context) {
        String linkText = ResUtils.getString(R.string.lab_privacy_name);
        SpannableString privacyLink = new SpannableString(linkText);
        // The span covers the whole label, from 0 to its length; clicking starts
        // AgentWebViewActivity with the page address in the "url" extra.
        privacyLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgentWebViewActivity.class);
                intent.putExtra("url", "https://docs.example/PrivacyPolicy.html");
                context.startActivity(intent);
            }
        }, 0, linkText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return privacyLink;
    }

    public static SpannableString getProtocolLink(Context context) {
        String linkText = ResUtils.getString(R.string.lab_procotol_name);
        SpannableString protocolLink = new SpannableString(linkText);
        protocolLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgentWebViewActivity.class);
                intent.putExtra("url", "https://docs.example/UserAgreement.html");
                context.startActivity(intent);
            }
        }, 0, linkText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return protocolLink;
    }
}
