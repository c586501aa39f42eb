/*
 * Seller home screen showing the account header, today's income summary and a grid of menu
 * entries, and routing taps to the other screens. myInitData builds the menu adapter and requests
 * the menu list once. myOnResume fills the user header and starts the day-consumption query each
 * time the screen returns to the front. Each request reports back as a Message code to myHandler:
 * success codes lead to redraws, failures to toasts with the message text. refreshView reads only
 * the SafeBean, UserBean and PrintBean_day_consume singletons, so it shows whatever the last query
 * left in them.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.Home2Adapter_menuList;
import com.tortalia.printseller.bean.PrintBean_day_consume;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.HomeManager_homeMenu;
import com.tortalia.printseller.data.LoginOutManager;
import com.tortalia.printseller.data.PrintManager_day_consume;
import com.tortalia.printseller.dialog.LoginOutDialog;
import com.tortalia.printseller.utils.DataUtil;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.zxing.activity.CaptureActivity;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeActivity_2 extends BaseActivity {
    private LinearLayout mLl_menu_expend;
    private LinearLayout mLl_menu_notice;
    private LinearLayout mLl_menu_account;
    private ImageView mIv_menu_expend;
    private ImageView mIv_menu_notice;
    private ImageView mIv_menu_account;
    private TextView mTv_menu_expend;
    private TextView mTv_menu_notice;
    private TextView mTv_menu_account;
    private ImageView mIv_user_icon;
    private ImageView mIv_exit;
    private TextView mTv_user_desc, mTv_user_card;
    private TextView mTv_balance;
    private TextView mTv_today_consume_income;
    private TextView mTv_other_fee;
    private TextView mTv_balance_pay;
    private TextView mTv_debt_pay;
    private TextView mTv_cash_pay;
    private TextView mTv_other_wait_pay;

    private TextView mTv_withdraw;
    private TextView mTv_recharge;
    private LinearLayout mLl_df_ds;
    private GridView mGv_menu;
    private LinearLayout mLl_big_bg;

    /**
     * Message codes passed to the managers, the logout dialog and the scan lambda; myHandler
     * switches on them, so every value here must stay distinct from the others.
     */
    private final int HANDLER_LOGIN_OUT = 0;
    private final int HANDLER_QUERY_CONSUME_RECORD_OK = 1;
    private final int HANDLER_QUERY_CONSUME_RECORD_NO_DATA = -11;
    private final int HANDLER_QUERY_CONSUME_RECORD_ERR = -1;
    private final int HANDLER_QUERY_DPAY_RECORD_OK = 3;
    private final int HANDLER_QUERY_DPAY_RECORD_ERR = -3;
    private final int HANDLER_QUERY_DPAY_RECORD_NO_DATA = -12;
    private final int HANDLER_GET_MENU_LIST_ERR = -4;
    private final int HANDLER_GET_MENU_LIST_OK = 4;
    private final int HANDLER_ON_OPEN_CARMER_OK = 5;

    /**
     * Created in myInitData and handed mHandler, so the adapter can post back here; redrawn when
     * the menu list arrives.
     */
    private Home2Adapter_menuList mHome2Adapter_menuList;

    @Override
    public void myHandler(Message msg) {
        // Error and no-data cases call msg.obj.toString() directly, so the senders of those codes
        // must attach a non-null obj.
        switch (msg.what) {
            case HANDLER_GET_MENU_LIST_OK:
                mHome2Adapter_menuList.refreshView();
                break;
            case HANDLER_GET_MENU_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_QUERY_CONSUME_RECORD_OK:
            // Both success codes redraw the header and totals from the singletons through the same
            // refreshView.
            case HANDLER_QUERY_DPAY_RECORD_OK:
                refreshView();
                break;
            case HANDLER_QUERY_CONSUME_RECORD_NO_DATA:
            case HANDLER_QUERY_CONSUME_RECORD_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_LOGIN_OUT:
                // The cache is cleared and the analytics profile signed off before LoginActivity
                // starts; finish() then removes this screen so Back cannot return to it.
                LoginOutManager.instance(this).clearCache();
                //友盟注销
                MobclickAgent.onProfileSignOff();
                startActivity(new Intent().setClass(this, LoginActivity.class));
                this.finish();
                break;
            // The scan button posts this code instead of starting the scanner itself; request code
            // 0 is passed, and onActivityResult checks only the result code.
            case HANDLER_ON_OPEN_CARMER_OK:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void myOnCreate() {
        // The layout must be set here, since the findViewById calls in myInitView return views
        // only once it is in place.
        setContentView(R.layout.activity_home_2);
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void myInitView() {
        // Footer bar views. The account tab is the one that stays highlighted, and onClick has no
        // case for it, so tapping it does nothing.
        mLl_menu_expend = (LinearLayout) findViewById(R.id.my_footer_bar_ll_menu_expend);
        mLl_menu_notice = (LinearLayout) findViewById(R.id.my_footer_bar_ll_menu_notice);
        mLl_menu_account = (LinearLayout) findViewById(R.id.my_footer_bar_ll_menu_account);

        mIv_menu_expend = (ImageView) findViewById(R.id.my_footer_bar_iv_menu_expend);
        mIv_menu_notice = (ImageView) findViewById(R.id.my_footer_bar_iv_menu_notice);
        mIv_menu_account = (ImageView) findViewById(R.id.my_footer_bar_iv_menu_account);

        mTv_menu_expend = (TextView) findViewById(R.id.my_footer_bar_tv_menu_expend);
        mTv_menu_notice = (TextView) findViewById(R.id.my_footer_bar_tv_menu_notice);
        mTv_menu_account = (TextView) findViewById(R.id.my_footer_bar_tv_menu_account);

        //默认配置
        mIv_menu_account.setImageResource(R.mipmap.home_menu_account_true);
        // Marks the account tab as active, with its selected icon and blue text.
        mTv_menu_account.setTextColor(Color.parseColor("#4ca4ff"));

        // All click listeners are this activity, so every tap goes through onClick(View) and its
        // two switches.
        mLl_menu_expend.setOnClickListener(this);
        mLl_menu_notice.setOnClickListener(this);
        mLl_menu_account.setOnClickListener(this);

        mIv_user_icon = (ImageView) findViewById(R.id.activity_home_2_iv_user_icon);
        mIv_exit = (ImageView) findViewById(R.id.activity_home_2_iv_exit);
        mTv_user_desc = (TextView) findViewById(R.id.activity_home_2_tv_user_desc);
        mTv_user_card = (TextView) findViewById(R.id.activity_home_2_user_card);

        mTv_balance = (TextView) findViewById(R.id.activity_home_2_tv_balance);
        mTv_today_consume_income = (TextView) findViewById(R.id.activity_home_2_tv_today_consume_income);
        mTv_other_fee = (TextView) findViewById(R.id.activity_home_2_tv_other_fee);
        mTv_other_wait_pay = (TextView) findViewById(R.id.activity_home_2_tv_wait_pay);

        mTv_withdraw = (TextView) findViewById(R.id.activity_home_2_tv_withdraw);
        mTv_recharge = (TextView) findViewById(R.id.activity_home_2_tv_recharge);
        mLl_df_ds = (LinearLayout) findViewById(R.id.activity_home_2_ll_df_ds);
        mGv_menu = (GridView) findViewById(R.id.activity_home_2_gv_menu);

        mIv_user_icon.setOnClickListener(this);
        mIv_exit.setOnClickListener(this);
        mTv_balance.setOnClickListener(this);
        mTv_today_consume_income.setOnClickListener(this);
        mTv_withdraw.setOnClickListener(this);
        mTv_recharge.setOnClickListener(this);
        mLl_df_ds.setOnClickListener(this);

        mTv_balance_pay = (TextView) findViewById(R.id.activity_home_2_tv_balance_pay);
        mTv_debt_pay = (TextView) findViewById(R.id.activity_home_2_tv_debt_pay);
        mTv_cash_pay = (TextView) findViewById(R.id.activity_home_2_tv_cash_pay);
        mLl_big_bg = (LinearLayout) findViewById(R.id.activity_home_2_ll_big_bg);
        mLl_big_bg.setOnClickListener(this);
        findViewById(R.id.activity_home_2_iv_scan).setOnClickListener(v -> mHandler.sendEmptyMessage(HANDLER_ON_OPEN_CARMER_OK));
    }

    @Override
    public void myInitData() {
        // The adapter must exist before the request below, because HANDLER_GET_MENU_LIST_OK calls
        // refreshView on it.
        mHome2Adapter_menuList = new Home2Adapter_menuList(this, mHandler);
        mGv_menu.setAdapter(mHome2Adapter_menuList);

        // Requests the menu list a single time per activity creation. Arguments go in the order
        // UUID, user type, card type, and result codes in the order success, failure.
        HomeManager_homeMenu.instance()
                .execute_http_post(
                        mHandler,
                        new int[]{HANDLER_GET_MENU_LIST_OK, HANDLER_GET_MENU_LIST_ERR},
                        new String[]{
                                UserBean.instance().getUUID(),
                                SafeBean.instance().getUserBeanType(),
                                SafeBean.instance().getCardType()
                        }
                );

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 99 is handled; any other result, including a cancelled scan, is
        // ignored. With 99, data and its extras are assumed present.
        if (resultCode == 99) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            if (scanResult == null) {
                ToastUtil.StartToast(this, "请扫描蓝山的二维码");
                return;
            }

            // The id is the text between "id=" and "#pay". For example, "x?id=A1#pay" yields "A1".
            // If there are several matches, the loop keeps the last one: "id=1#payid=2#pay" yields
            // "2".
            if (scanResult.contains("#pay")) {
                String id = "";
                Pattern p2 = Pattern.compile("(?<=id=)(.+?)(?=#pay)");
                Matcher m2 = p2.matcher(scanResult);
                while (m2.find()) {
                    id = m2.group();
                }
                // An empty id means the pattern found nothing, so the scan is rejected with the
                // same prompt as a missing result.
                if ("".equals(id)) {
                    ToastUtil.StartToast(this, "请扫描蓝山的二维码");
                    return;
                }
                //正确的订单二维码
                Intent in = new Intent();
                in.putExtra("qr_id", id);
                return;
            }
        }
    }

    @Override
    public void myOnResume() {
        // The header and the day totals are reloaded on every resume, so the values are fresh
        // after returning from another screen.
        SharedPreferencesUtils spu = SharedPreferencesUtils.instance(this);
        mTv_user_desc.setText(
                SafeBean.instance().getUserBeanName()
                        + " (" + spu.getString("market_name") + ")");
        // The card line shows the current code from SafeBean, not from SharedPreferences.
        mTv_user_card.setText(SafeBean.instance().getUserBeanCurrentCode());
        queryData();
    }

    @Override
    public void onClick(View v) {
        //底部菜单
        switch (v.getId()) {
            case R.id.my_footer_bar_ll_menu_expend:
                //消费流水
                startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).setClass(this, PrintActivity_total.class));
                break;
            case R.id.my_footer_bar_ll_menu_notice:
                //通知列表
                startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).setClass(this, NoticeActivity.class));
                break;
        }

        //头部菜单
        switch (v.getId()) {
            case R.id.activity_home_2_iv_exit:
                //退出程序
                LoginOutDialog.instance().showLogOutDialog(mHandler, this, HANDLER_LOGIN_OUT);
                break;
            case R.id.activity_home_2_iv_user_icon:
                Random ran = new Random();
                // Picks one tip uniformly at random. TIPS_OF_THE_DAY must be non-empty, or
                // nextInt(0) throws IllegalArgumentException.
                String tips = Constant.TIPS_OF_THE_DAY[ran.nextInt(Constant.TIPS_OF_THE_DAY.length)];
                ToastUtil.StartToast(this, tips);
                break;
            case R.id.activity_home_2_tv_balance:
                //余额查询
                startActivity(new Intent().setClass(this, AccessActivity_record.class));
                break;
            case R.id.activity_home_2_tv_withdraw:
                //转出
                if ("0".equals(UserBean.instance().getSellerCanWithDraw())) {
                    TipsUtils.simpleTips(this, "该市场暂未开放转出功能，请前往窗口进行转出");
                    return;
                }

                if (!"1".equals(UserBean.instance().getCan_pay())) {
                    ToastUtil.StartToast(this, "该市场未开放此功能,敬请期待");
                    return;
                }
                if ("0".equals(SafeBean.instance().getCardType())) {
                    ToastUtil.StartToast(this, "副卡无权操作此功能");
                    return;
                }
                startActivity(new Intent().setClass(this, WithDrawActivity_doWithDraw.class));
                break;

            case R.id.activity_home_2_tv_recharge:
                //转入
                if ("0".equals(UserBean.instance().getSellerCanRecharge())) {
                    TipsUtils.simpleTips(this, "该市场暂未开放转入功能，请前往窗口进行转入");
                    return;
                }

                if (!"1".equals(UserBean.instance().getCan_pay())) {
                    ToastUtil.StartToast(this, "该市场未开放此功能,敬请期待");
                    return;
                }
                if ("1".equals(UserBean.instance().getCan_seller_pay())) {
                    startActivity(new Intent().setClass(this, ReChargeActivity_doReCharge.class));
                } else {
                    ToastUtil.StartToast(this,"此功能对卖方不开放");
                }
                break;
            case R.id.activity_home_2_ll_df_ds:
                startActivity(new Intent().setClass(this, OrderActivity_waitPay.class));
                break;
            case R.id.activity_home_2_ll_big_bg:
                //启用总汇修改功能
                String market_id = SharedPreferencesUtils.instance(this).getString("market_id");
                if ("10054".equals(market_id)) {
                    Constant.MODIFY_ORDER_AND_PRINTER = true;
                    TipsUtils.simpleTips(this, "日汇总修改功能已开启");
                    startActivity(new Intent().addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).setClass(this, PrintActivity_total.class));
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, then requests the day's consumption with the UUID, the user type,
     * fixed "1" and "1" arguments, the current time from DataUtil.getYDMHMS() and an empty last
     * argument. Result codes go in the order success, error, no data.
     */
    private void queryData() {
        SafeBean sb = SafeBean.instance();

        mLoadingDialog.show();
        PrintManager_day_consume.instance()
                .execute_http_post(
                        mHandler,
                        new int[]{
                                HANDLER_QUERY_CONSUME_RECORD_OK,
                                HANDLER_QUERY_CONSUME_RECORD_ERR,
                                HANDLER_QUERY_CONSUME_RECORD_NO_DATA
                        },
                        new String[]{
                                UserBean.instance().getUUID(),
                                sb.getUserBeanType(),
                                "1",
                                "1",
                                DataUtil.getYDMHMS(),
                                ""
                        }
                );
    }

    //刷新界面
    private void refreshView() {
        // Pending-collection text, balance and today's income come from SafeBean on every call,
        // whichever market type applies.
        SafeBean sb = SafeBean.instance();
        mTv_other_wait_pay.setText("待收 " + sb.getUserBeanDF());
        mTv_balance.setText(sb.getBala());
        mTv_today_consume_income.setText("今日收入 " + sb.getConsume());

        // A market type of exactly "0" shows the combined other-fee line and hides the three
        // payment lines. Any other value, including null, takes the else branch, which hides the
        // fee line and shows the balance, debt and cash totals. Each branch also sets a different
        // header icon.
        if ("0".equals(UserBean.instance().getMarket_type())) {
            //农贸市场
            mTv_other_fee.setText("水/冰/池/小票费合计 " + PrintBean_day_consume.instance().getTotal_water());
            mTv_other_fee.setVisibility(View.VISIBLE);

            mTv_balance_pay.setVisibility(View.GONE);
            mTv_debt_pay.setVisibility(View.GONE);
            mTv_cash_pay.setVisibility(View.GONE);
            mIv_user_icon.setBackgroundResource(R.mipmap.head_icon_seller);
        } else {
            //大型市场
            mTv_other_fee.setVisibility(View.GONE);
            mTv_balance_pay.setText("余额 " + PrintBean_day_consume.instance().getTotal_balance_pay());
            mTv_debt_pay.setText("欠款 " + PrintBean_day_consume.instance().getTotal_debt_pay());
            mTv_cash_pay.setText("现金 " + PrintBean_day_consume.instance().getTotal_cash_pay());

            mTv_balance_pay.setVisibility(View.VISIBLE);
            mTv_debt_pay.setVisibility(View.VISIBLE);
            mTv_cash_pay.setVisibility(View.VISIBLE);
            mIv_user_icon.setBackgroundResource(R.mipmap.head_icon_dang);
        }
    }

}
