/*
 * Switches the logged-in account to another market in a chain of asynchronous steps, each
 * triggered by a Message in myHandler. myInitData fetches the market list for the stored phone
 * number. Picking a market stores it in tmp_mkt_bean and fetches the cards bound to that phone in
 * that market. Picking a card logs in with its code. On success, the market's settings and the
 * account's storage settings are written to SharedPreferences and to Constant statics before the
 * screen closes.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.ChoseServerBean;
import com.tortalia.printseller.bean.LoginBean_phoneBindCardList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ChoseServerManager;
import com.tortalia.printseller.data.LoginManager_changeMktAccount;
import com.tortalia.printseller.data.LoginManager_getPhoneBindCardList;
import com.tortalia.printseller.data.LoginOutManager;
import com.tortalia.printseller.dialog.LoginDialog_phoneBindCardList;
import com.tortalia.printseller.dialog.LoginDialog_serverList;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.ToastUtil;

public class LoginActivity_changeMkt extends BaseActivity {

    private ImageButton mIb_back;
    private TextView mTv_tittle;

    /**
     * Set only when a market is picked. The card-list request and the login handling both
     * dereference it, so they depend on that step having run first.
     */
    private ChoseServerBean.ListBean tmp_mkt_bean = null;

    /**
     * Message codes for the request results and dialog selections; myHandler switches on them, so
     * they must stay distinct.
     */
    private final int HANDLER_GET_LOGIN_ERR = -3;
    private final int HANDLER_GET_LOGIN_OK = 3;
    private final int HANDLER_GET_MARKET_LIST_ERR = -4;
    private final int HANDLER_GET_MARKET_LIST_OK = 4;
    private final int HANDLER_GET_PHONE_BIND_CARD_LIST_ERR = -6;
    private final int HANDLER_GET_PHONE_BIND_CARD_LIST_OK = 6;
    private final int HANDLER_ON_SELECT_PHONE_BIND_CODE = 7;

    private final int HANDLER_ON_SELECT_SERVER = 5;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_GET_MARKET_LIST_OK:
                // The server dialog reports the chosen position as an Integer in msg.obj, under
                // HANDLER_ON_SELECT_SERVER.
                LoginDialog_serverList.instance().showDialog(this, mHandler, HANDLER_ON_SELECT_SERVER);
                break;
            case HANDLER_GET_MARKET_LIST_ERR:
            // All three failure codes show the text from msg.obj, so their senders must attach a
            // non-null obj.
            case HANDLER_GET_LOGIN_ERR:
            case HANDLER_GET_PHONE_BIND_CARD_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_GET_LOGIN_OK:
                ToastUtil.StartToast(this, "切换成功!");

                //退出当前账号
                LoginOutManager.instance(this).clearCacheOnChangeAccount();

                //缓存市场信息到本地
                SharedPreferencesUtils formalConfigSPU = SharedPreferencesUtils.instance(this);
                formalConfigSPU.setString("server_name", tmp_mkt_bean.getMarket_name());
                formalConfigSPU.setString("server_ip", tmp_mkt_bean.getServer_host());
                formalConfigSPU.setString("server_port", tmp_mkt_bean.getServer_port());
                formalConfigSPU.setString("picture_url", tmp_mkt_bean.getPicture_url());
                formalConfigSPU.setString("showSource", tmp_mkt_bean.getShowSource());
                formalConfigSPU.setString("market_name", tmp_mkt_bean.getMarket_name());
                formalConfigSPU.setString("market_phone", tmp_mkt_bean.getMarket_phone());
                formalConfigSPU.setString("market_id", tmp_mkt_bean.getMarket_ID());
                formalConfigSPU.setString("showDebt", tmp_mkt_bean.getShowDebt());
                // Built from the market's source URL and ID. For example, a source URL of "S" and
                // an ID of "7" give "S/batches?marketid=7&mcode=", which ends with an empty mcode
                // parameter.
                String mkt_url = tmp_mkt_bean.getSource_url() + "/batches?marketid=" + tmp_mkt_bean.getMarket_ID() + "&mcode=";
                Constant.PHOTO_UPLOAD_PATH = tmp_mkt_bean.getPicture_url();
                Constant.ORIGIN_SHOW = mkt_url;
                Constant.CURRENT_MKT_KEY = tmp_mkt_bean.getMarket_ID();


                // Stores the UUID under the "pwd" key and the main card name under "user_name".
                SharedPreferencesUtils.instance(this).setString("pwd", UserBean.instance().getUUID());
                SharedPreferencesUtils.instance(this).setString("user_name", UserBean.instance().getMainCardName());

                SharedPreferencesUtils formalValueSPU = SharedPreferencesUtils.instance(this);
                // Copies the storage host, directory, keys and bucket name from UserBean to
                // preferences, so they are available after the switch.
                formalValueSPU.setString("aliYunHost", UserBean.instance().getAliYunHost());
                formalValueSPU.setString("fileDir", UserBean.instance().getFileDir());
                formalValueSPU.setString("secretKey", UserBean.instance().getSecretKey());
                formalValueSPU.setString("accessKey", UserBean.instance().getAccessKey());
                formalValueSPU.setString("bucketName", UserBean.instance().getBucketName());

                this.finish();
                this.finish();
                break;
            case HANDLER_ON_SELECT_SERVER:
                // msg.obj must be an Integer index within ChoseServerBean's list; the cast and the
                // get() throw otherwise.
                tmp_mkt_bean = ChoseServerBean.instance().getList().get((Integer) msg.obj);
                ToastUtil.StartToast(this, "已选择 :" + tmp_mkt_bean.getMarket_name());
                //获取手机绑定的卡列表
                LoginManager_getPhoneBindCardList.instance()
                        .execute_http_post(
                                mHandler,
                                new int[]{HANDLER_GET_PHONE_BIND_CARD_LIST_OK, HANDLER_GET_PHONE_BIND_CARD_LIST_ERR},
                                new String[]{
                                        SharedPreferencesUtils.instance(LoginActivity_changeMkt.this).getString("phone", ""),
                                        Constant.UserType,
                                        tmp_mkt_bean.getMarket_ID()
                                }
                        );
                break;
            case HANDLER_GET_PHONE_BIND_CARD_LIST_OK:
                //绑定手机的账户集合 哪怕只有一个 也回弹出让用户选择的dialog
                LoginDialog_phoneBindCardList.instance().showDialog(this, mHandler, HANDLER_ON_SELECT_PHONE_BIND_CODE);
                break;
            case HANDLER_ON_SELECT_PHONE_BIND_CODE:
                //选择了一个绑定的 账户
                String code = LoginBean_phoneBindCardList.instance().getList().get((Integer) msg.obj).getCode();

                //登录
                LoginManager_changeMktAccount.instance()
                        .execute_http_post(mHandler,
                                new int[]{HANDLER_GET_LOGIN_OK, HANDLER_GET_LOGIN_ERR},
                                new String[]{
                                        UserBean.instance().getUUID(),
                                        Constant.UserType,
                                        "android",
                                        code,
                                        tmp_mkt_bean.getMarket_ID()}
                        );
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_login_change_mkt);
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("切换市场");
    }

    @Override
    public void myInitData() {
        // The loading dialog is shown before the market list is requested with the stored phone,
        // which defaults to "" when absent.
        mLoadingDialog.show();
        ChoseServerManager.instance()
                .execute_http_post(
                        mHandler,
                        new int[]{HANDLER_GET_MARKET_LIST_OK, HANDLER_GET_MARKET_LIST_ERR},
                        new String[]{SharedPreferencesUtils.instance(this).getString("phone", "")}
                );

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back button is the only view handled here; it closes the screen
            // without switching markets.
            case R.id.tittle_bar_ib_back:
                this.finish();
                break;
        }
    }


}
