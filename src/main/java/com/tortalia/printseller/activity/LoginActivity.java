/*
 * Runs the phone-and-card login screen. Typing an 11-digit phone number fetches that phone's
 * markets. Picking a market (picked for you when there is just one) saves its server settings and
 * fetches the cards bound to the phone, and picking a card fills the card field. Asking for an SMS
 * or voice code starts a 60-second countdown, and typing four code digits fires the login click.
 * Each network manager gets mHandler and an ok/err pair of message codes, and myHandler switches
 * on msg.what, sending the next request from each reply. A saved "pwd" value skips the form and
 * logs in on a background thread.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.application.MyApplication;
import com.tortalia.printseller.bean.ChoseServerBean;
import com.tortalia.printseller.bean.LoginBean_phoneBindCardList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ChoseServerManager;
import com.tortalia.printseller.data.LoginManager_autoLogin;
import com.tortalia.printseller.data.LoginManager_doLogin;
import com.tortalia.printseller.data.LoginManager_getPhoneBindCardList;
import com.tortalia.printseller.data.LoginManager_getSMSCode;
import com.tortalia.printseller.data.LoginManager_getVoiceCode;
import com.tortalia.printseller.data.LoginOutManager;
import com.tortalia.printseller.dialog.LoginDialog_phoneBindCardList;
import com.tortalia.printseller.dialog.LoginDialog_serverList;
import com.tortalia.printseller.update.UpdateManager_new;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.PasswordUtil;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.ToastUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Message codes that come back through mHandler: each request gets a positive code for success
     * and its negative for failure, and the two select codes are posted by the pick dialogs or by
     * the single-item shortcuts. They must stay distinct because myHandler switches on them.
     */
    private final int HANDLER_GET_SMS_CODE_OK = 1;
    private final int HANDLER_GET_SMS_CODE_ERR = -1;
    private final int HANDLER_GET_VOICE_CODE_OK = 2;
    private final int HANDLER_GET_VOICE_CODE_ERR = -2;
    private final int HANDLER_GET_LOGIN_OK = 3;
    private final int HANDLER_GET_LOGIN_ERR = -3;
    private final int HANDLER_GET_MARKET_LIST_OK = 4;
    private final int HANDLER_GET_MARKET_LIST_ERR = -4;
    private final int HANDLER_ON_SELECT_SERVER = 5;
    private final int HANDLER_GET_PHONE_BIND_CARD_LIST_OK = 6;
    private final int HANDLER_GET_PHONE_BIND_CARD_LIST_ERR = -6;
    private final int HANDLER_ON_SELECT_PHONE_BIND_CODE = 7;

    private ImageButton mIb_back;
    private TextView mTittleBarTvTittle;

    private EditText mEtPhone;
    private View mVUnderlinePhone;
    private EditText mEtCard;
    private View mVUnderlineCard;
    private EditText mEtCode;
    private View mVUnderlineCode;
    private Button mBtnLogin;
    private TextView mTvVoiceOk;
    private Button mLoginBtnGetSmsCode;
    private TextView mLoginTvGetVoiceCode;
    private TextView mTvVersion;
    private TextView mTvMktName;
    private CheckBox mCbAgree;
    private LinearLayout mLlAgree;
    private TextView mTvPrivacy;
    private TextView mTvProtocol;

    /**
     * Lets the fallback after a failed login, which refills the saved phone to rerun the market
     * query, happen at most once per activity instance.
     */
    private boolean first_try = false;
    private boolean mCountDownIng = false; // 倒计时中
    /**
     * Replaced each time a code request succeeds, so myOnDestroy cancels only the newest
     * countdown.
     */
    private TimeCount timeCount;
    @Override
    public void myOnCreate() {
        // Sets the layout whose views myInitView looks up by id.
        setContentView(R.layout.activity_login1);
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) this.findViewById(R.id.tittle_bar_ib_back);
        mTittleBarTvTittle = (TextView) this.findViewById(R.id.tittle_bar_tv_tittle);

        mEtPhone = (EditText) this.findViewById(R.id.login_et_phone);
        mVUnderlinePhone = this.findViewById(R.id.login_v_underline_phone);
        mEtCard = (EditText) this.findViewById(R.id.login_et_card);
        mVUnderlineCard = this.findViewById(R.id.login_v_underline_card);
        mEtCode = (EditText) this.findViewById(R.id.login_et_code);
        mVUnderlineCode = this.findViewById(R.id.login_v_underline_code);
        mBtnLogin = (Button) this.findViewById(R.id.login_btn_login);
        mTvVoiceOk = (TextView) this.findViewById(R.id.login_tv_voice_ok);
        mLoginBtnGetSmsCode = (Button) this.findViewById(R.id.login_btn_get_sms_code);
        mLoginTvGetVoiceCode = (TextView) this.findViewById(R.id.login_tv_get_voice_code);
        mTvVersion = (TextView) this.findViewById(R.id.login_tv_version);
        mTvMktName = (TextView) this.findViewById(R.id.login_tv_mkt_name);
        mCbAgree = (CheckBox) this.findViewById(R.id.login_cb_agree);
        mLlAgree = (LinearLayout) this.findViewById(R.id.login_ll_agree);
        mTvPrivacy = this.findViewById(R.id.login_tv_privacy);
        mTvProtocol = this.findViewById(R.id.login_tv_protocol);

        // Every listener registered here is this activity, so all taps go through onClick and its
        // switch on the view id.
        mBtnLogin.setOnClickListener(this);
        mLoginBtnGetSmsCode.setOnClickListener(this);
        mLoginTvGetVoiceCode.setOnClickListener(this);
        mLlAgree.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        mTvMktName.setOnClickListener(this);
        // The card field also takes clicks, so tapping it opens the bound-card picker once the
        // checks in onClick pass.
        mEtCard.setOnClickListener(this);
        mTvVersion.setOnClickListener(this);

        mTittleBarTvTittle.setText("登录");
    }


    @Override
    public void myInitData() {

        // "pwd" holds the UUID saved after a successful login. A non-empty value means auto-login,
        // an empty one means the manual form.
        String uuid = SharedPreferencesUtils.instance(LoginActivity.this).getString("pwd", "");
        if(!("").equals(uuid)){//自动登录
            ToastUtil.StartToast(this,"自动登录中...");
            mLoadingDialog.show();

            // The loading dialog is shown on the UI thread first. The request is then posted from
            // a new thread after a 500 ms pause, and its reply comes back through mHandler.
            new Thread(){
                @Override
                public void run() {
                    SystemClock.sleep(500);

                    // Sends the saved UUID, the user type and "android". Failure lands in the
                    // HANDLER_GET_LOGIN_ERR case, where the one-time phone fallback may start.
                    LoginManager_autoLogin.instance().execute_http_post(mHandler,
                            new int[]{HANDLER_GET_LOGIN_OK, HANDLER_GET_LOGIN_ERR},
                            new String[]{uuid, Constant.UserType, "android"});

                }
            }.start();


        }else{
           // This setText runs before the phone watcher below is attached, so filling the saved
           // number here does not start a market query.
           String phone = SharedPreferencesUtils.instance(LoginActivity.this).getString("phone", "");
            mEtPhone.setText(phone);
        }

        //用户协议
        String login_agree = SharedPreferencesUtils.instance(LoginActivity.this).getString("login_agree", "");
        // "login_agree" is written as "1" whenever a market is selected, so a returning user finds
        // the agreement box already checked.
        if("1".equals(login_agree)) mCbAgree.setChecked(true);

        mTvVersion.setText("版本 : "+UpdateManager_new.getPackageVersionName(LoginActivity.this));

        // The login button is enabled only when the card is non-empty and the code is exactly 4
        // characters. With card "A1", typing "1234" enables it, hides the keyboard and fires the
        // click, whose onClick checks still apply. Deleting back to "123" disables it again.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                String userCard = mEtCard.getText().toString().trim();
                String userCode = mEtCode.getText().toString().trim();
                setBtnSta(mBtnLogin, userCard.length() >= 1 && userCode.length() == 4);
                if (userCode.length() == 4) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mBtnLogin.performClick();
                }

            }
        });
        // Each edit that leaves exactly 11 trimmed characters resends the market query. Changing
        // one digit means a pass at 10 characters, which does nothing, then a pass at 11, which
        // sends the query.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                String phone = mEtPhone.getText().toString().trim();
                //手机号输完后验证
                if(phone.length() == 11){

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    //发起集市列表查询
                    ChoseServerManager.instance().execute_http_post(mHandler,
                            new int[]{HANDLER_GET_MARKET_LIST_OK, HANDLER_GET_MARKET_LIST_ERR}, new String[]{phone});
                }

            }
        });

        // The code button needs a non-empty card and no running countdown, so card edits during
        // the countdown cannot re-enable it. The login button follows the same rule as in the code
        // watcher. The card text set after a card is picked also runs through here.
        mEtCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                String userCard = mEtCard.getText().toString().trim();
                String userCode = mEtCode.getText().toString().trim();
                setBtnSta(mLoginBtnGetSmsCode, userCard.length() >= 1&&!mCountDownIng);
                setBtnSta(mBtnLogin, userCard.length() >= 1 && userCode.length() == 4);
            }
        });

        // The underline is shown only while its field has focus.
        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setUnDerLineSta(mVUnderlineCode, b);
            }
        });
        mEtCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                setUnDerLineSta(mVUnderlineCard, b);
            }
        });
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {
        if (timeCount != null) {
            // Stops the ticks from touching this screen's views after it is destroyed.
            timeCount.cancel();
        }
    }

    @Override
    public void myHandler(Message msg) {
        // Runs for every message, including the locally posted select messages, so any open
        // loading dialog is closed before the case runs.
        mLoadingDialog.dismiss();
        switch (msg.what) {
            case HANDLER_GET_SMS_CODE_OK:{
                ToastUtil.StartToast(LoginActivity.this,"短信验证码发送成功");

                // 60000 ms counted down in 1000 ms steps. Creating the timer also moves focus to
                // the code field.
                timeCount = new TimeCount(60000, 1000);
                timeCount.start();

            }
            break;
            case HANDLER_GET_VOICE_CODE_OK:{
                ToastUtil.StartToast(LoginActivity.this,"语音验证码发送成功");

                timeCount = new TimeCount(60000, 1000);
                timeCount.start();
                // The voice notice stays visible until the countdown's onFinish hides it.
                mTvVoiceOk.setVisibility(View.VISIBLE);
            }
            break;
            // Reads the user data held in UserBean. Saving its UUID under "pwd" makes the next
            // launch take the auto-login path.
            case HANDLER_GET_LOGIN_OK:{
                ToastUtil.StartToast(LoginActivity.this,"登录成功!");

                //缓存登录信息
                String phone = mEtPhone.getText().toString().trim();
                String card = mEtCard.getText().toString().trim();
                SharedPreferencesUtils.instance(LoginActivity.this).setString("pwd", UserBean.instance().getUUID());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("user_name", UserBean.instance().getMainCardName());

                SharedPreferencesUtils.instance(this).setString("aliYunHost", UserBean.instance().getAliYunHost());
                SharedPreferencesUtils.instance(this).setString("fileDir", UserBean.instance().getFileDir());
                SharedPreferencesUtils.instance(this).setString("secretKey", UserBean.instance().getSecretKey());
                SharedPreferencesUtils.instance(this).setString("accessKey", UserBean.instance().getAccessKey());
                SharedPreferencesUtils.instance(this).setString("bucketName", UserBean.instance().getBucketName());

                //写入手机号
                // After auto-login the phone field is empty, so the phone saved earlier is kept
                // rather than overwritten.
                if(!"".equals(phone))
                    SharedPreferencesUtils.instance(LoginActivity.this).setString("phone", phone);

                //友盟统计用户信息
                MobclickAgent.onProfileSignIn(Constant.CURRENT_MKT_KEY, phone+"_"+card);

                // Finishing after starting NoticeActivity keeps this screen out of the back stack.
                startActivity(new Intent().setClass(this, NoticeActivity.class));
                finish();
            }
            break;
            case HANDLER_GET_SMS_CODE_ERR:{
                // The code button was disabled when the request was sent, so it is re-enabled to
                // allow a retry.
                setBtnSta(mLoginBtnGetSmsCode, true);
                ToastUtil.StartToast(LoginActivity.this, msg.obj.toString());
            }
            break;
            case HANDLER_GET_VOICE_CODE_ERR:{
                // The voice click also disabled the SMS button, so its error re-enables that same
                // button.
                setBtnSta(mLoginBtnGetSmsCode, true);
                ToastUtil.StartToast(LoginActivity.this, msg.obj.toString());
            }
            break;
            case HANDLER_GET_LOGIN_ERR:{
                // Re-enables the login button that the login click disabled.
                setBtnSta(mBtnLogin,true);
                ToastUtil.StartToast(LoginActivity.this, msg.obj.toString());

                //获取不到数据 尝试发起一次手机集市查询
                if(!first_try) {
                    // If a phone was saved, putting it in the field fires the phone watcher
                    // (attached by now). An 11-character number then starts the market query,
                    // which leads on to market selection and the card list. For example, a failed
                    // auto-login restores the phone and fetches its markets once.
                    if(!"".equals(SharedPreferencesUtils.instance(LoginActivity.this).getString("phone", "")))
                    {
                        first_try= true;
                        mEtPhone.setText(SharedPreferencesUtils.instance(LoginActivity.this).getString("phone", ""));

                    }

                }
            }
            break;
            case HANDLER_GET_MARKET_LIST_OK:{

                // With one market, index 0 is posted as the selection at once. Otherwise the
                // dialog posts the index the user picks, and an empty list also takes the dialog
                // branch.
                if(ChoseServerBean.instance().getList().size() == 1) {//仅一个集市 直接选择
                    HandlerUtils.sendMessage(mHandler, HANDLER_ON_SELECT_SERVER, 0);
                }else{
                    LoginDialog_serverList.instance().showDialog(this, mHandler, HANDLER_ON_SELECT_SERVER);
                }
            }
            break;
            case HANDLER_GET_MARKET_LIST_ERR:{
                ToastUtil.StartToast(LoginActivity.this, msg.obj.toString());
            }
            break;
            case HANDLER_ON_SELECT_SERVER:{
                // msg.obj is the list index as an Integer. It indexes the same singleton list that
                // the market query filled.
                ChoseServerBean.ListBean select = ChoseServerBean.instance().getList().get((Integer) msg.obj);
                SharedPreferencesUtils.instance(LoginActivity.this).setString("server_name", select.getMarket_name());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("server_ip", select.getServer_host());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("server_port", select.getServer_port());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("picture_url", select.getPicture_url());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("showSource", select.getShowSource());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("market_name", select.getMarket_name());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("market_phone", select.getMarket_phone());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("market_id", select.getMarket_ID());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("showDebt", select.getShowDebt());
                SharedPreferencesUtils.instance(LoginActivity.this).setString("login_agree", "1");
                String source_url = select.getSource_url() + "/batches?marketid=" + select.getMarket_ID() + "&mcode=";
                SharedPreferencesUtils.instance(LoginActivity.this).setString("source_url", source_url);
                Constant.ORIGIN_SHOW = source_url;
                Constant.PHOTO_UPLOAD_PATH = select.getPicture_url();
                ToastUtil.StartToast(LoginActivity.this,"已选择 :" + select.getMarket_name());

                //显示并保存集市信息
                Constant.CURRENT_MKT_KEY = select.getMarket_ID();
                // The market id now in CURRENT_MKT_KEY is sent by the card-list request below and
                // by later code and login requests.
                mTvMktName.setText(select.getMarket_name());

                //获取手机号所绑定的会员卡
                LoginManager_getPhoneBindCardList.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_GET_PHONE_BIND_CARD_LIST_OK, HANDLER_GET_PHONE_BIND_CARD_LIST_ERR},
                        new String[]{mEtPhone.getText().toString(), Constant.UserType, Constant.CURRENT_MKT_KEY});

            }
            break;
            case HANDLER_GET_PHONE_BIND_CARD_LIST_OK:{
                // No cards only shows a toast. One card is picked as index 0 at once, and more
                // open the picker dialog.
                if(LoginBean_phoneBindCardList.instance().getList().size() == 0){
                    ToastUtil.StartToast(LoginActivity.this,"此手机号未绑定会员卡!");
                }else if(LoginBean_phoneBindCardList.instance().getList().size() == 1){//只有一个则直接显示 多个 则显示供选择
                    HandlerUtils.sendMessage(mHandler, HANDLER_ON_SELECT_PHONE_BIND_CODE,0);
                }else{
                    LoginDialog_phoneBindCardList.instance().showDialog(this, mHandler, HANDLER_ON_SELECT_PHONE_BIND_CODE);
                }
            }
            break;
            case HANDLER_GET_PHONE_BIND_CARD_LIST_ERR:{
                ToastUtil.StartToast(LoginActivity.this, msg.obj.toString());
            }
            break;
            case HANDLER_ON_SELECT_PHONE_BIND_CODE:{

                // Unboxes the posted index. The setText below fires the card watcher, which
                // enables the code button if no countdown is running.
                LoginBean_phoneBindCardList.ListBean listBean = LoginBean_phoneBindCardList.instance().getList().get((int) msg.obj);
                mEtCard.setText(listBean.getCode());
            }
            break;
        }
    }
    @Override
    public void onClick(View view) {

        //userData
        String userPhone = mEtPhone.getText().toString().trim();
        String userCard  = mEtCard.getText().toString().trim();
        String userCode  = mEtCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tittle_bar_ib_back://退出
                finish();
                break;
            // Checks agreement, then that a phone is present, then that it has 11 characters. Each
            // failure shows a toast and returns before the dialog opens.
            case R.id.login_et_card:{//点击卡号 可选择绑定卡号
                if(!mCbAgree.isChecked()){
                    ToastUtil.StartToast(getContext(), "请先勾选下方用户协议");
                    return;
                }
                //验证用户输入
                if(TextUtils.isEmpty(userPhone)){
                    ToastUtil.StartToast(this,"请输入预留手机号!");
                    return;
                }
                if(userPhone.length() != 11){
                    ToastUtil.StartToast(this,"请输入正确的手机号!");
                    return;
                }
                LoginDialog_phoneBindCardList.instance().showDialog(this, mHandler, HANDLER_ON_SELECT_PHONE_BIND_CODE);

            }
            break;

            // Same checks as the card click, plus a non-empty card. The first failing check shows
            // its toast and ends the click.
            case R.id.login_btn_get_sms_code://获取短信验证码
                //验证用户输入
                if(!mCbAgree.isChecked()){
                    ToastUtil.StartToast(getContext(), "请先勾选下方用户协议");
                    return;
                }
                if(TextUtils.isEmpty(userPhone)){
                    ToastUtil.StartToast(this,"请输入预留手机号!");
                    return;
                }
                if(userPhone.length() != 11){
                    ToastUtil.StartToast(this,"请输入正确的手机号!");
                    return;
                }
                if(TextUtils.isEmpty(userCard)){
                    ToastUtil.StartToast(this,"卡号不能为空");
                    return;
                }
                //页面已销毁时 不执行
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        return;
                    }
                }
                mLoadingDialog.show();
                // The button stays disabled until the reply. An error re-enables it, while success
                // leaves it to the countdown's onFinish.
                setBtnSta(mLoginBtnGetSmsCode,false);

                // Differs from the voice request only in its second argument. The market key is
                // whatever the last selection stored.
                LoginManager_getSMSCode.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_GET_SMS_CODE_OK, HANDLER_GET_SMS_CODE_ERR}, new String[]{userCard, "m", Constant.CURRENT_MKT_KEY});
                break;
            case R.id.login_tv_get_voice_code://语音验证码
                if(!mCbAgree.isChecked()){
                    ToastUtil.StartToast(getContext(), "请先勾选下方用户协议");
                    return;
                }
                if(TextUtils.isEmpty(userPhone)){
                    ToastUtil.StartToast(this,"请输入预留手机号!");
                    return;
                }
                if(userPhone.length() != 11){
                    ToastUtil.StartToast(this,"请输入正确的手机号!");
                    return;
                }
                if(TextUtils.isEmpty(userCard)){
                    ToastUtil.StartToast(this,"卡号不能为空");
                    return;
                }
                // Taps during the countdown are ignored here. The SMS button instead relies on
                // being set not clickable.
                if(mCountDownIng)return;// 倒计时中点击无效
                mLoadingDialog.show();
                setBtnSta(mLoginBtnGetSmsCode,false);

                LoginManager_getVoiceCode.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_GET_VOICE_CODE_OK, HANDLER_GET_VOICE_CODE_ERR}, new String[]{userCard, "v", Constant.CURRENT_MKT_KEY});
                break;
            case R.id.login_btn_login:{//登录
                //验证用户输入
                if(!mCbAgree.isChecked()){
                    ToastUtil.StartToast(getContext(), "请先勾选下方用户协议");
                    return;
                }
                if(TextUtils.isEmpty(userPhone)){
                    ToastUtil.StartToast(this,"请输入预留手机号!");
                    return;
                }
                if(userPhone.length() != 11){
                    ToastUtil.StartToast(this,"请输入正确的手机号!");
                    return;
                }
                if(TextUtils.isEmpty(userCard)){
                    ToastUtil.StartToast(this,"卡号不能为空");
                    return;
                }
                // The code check is delegated to PasswordUtil, and a false result ends the click
                // before anything is sent.
                if(!PasswordUtil.checkPWD(LoginActivity.this, userCode))return;
                mLoadingDialog.show();
                // Disabled until the reply. Success leaves this screen, and failure re-enables the
                // button.
                setBtnSta(mBtnLogin,false);
                //调用登录接口
                LoginManager_doLogin.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_GET_LOGIN_OK, HANDLER_GET_LOGIN_ERR},
                        new String[]{userCard, Constant.UserType, userCode, "android", Constant.CURRENT_MKT_KEY});
                // Runs as soon as the login request is posted, not after its reply.
                LoginOutManager.instance(LoginActivity.this).clearCacheOnChangeAccount();
            }
            break;
            case R.id.login_tv_mkt_name: {//选择服务器
                if(!mCbAgree.isChecked()){
                    ToastUtil.StartToast(getContext(), "请先勾选下方用户协议");
                    return;
                }
                if(TextUtils.isEmpty(userPhone)){
                    ToastUtil.StartToast(this,"请输入预留手机号!");
                    return;
                }
                if(userPhone.length() != 11){
                    ToastUtil.StartToast(this,"请输入正确的手机号!");
                    return;
                }

                // Lets the user pick a market again. The choice goes through the same
                // HANDLER_ON_SELECT_SERVER path as the automatic pick.
                LoginDialog_serverList.instance().showDialog(this, mHandler, HANDLER_ON_SELECT_SERVER);

            }
            break;
            case R.id.login_tv_version:{
                    // The version label opens a fixed page in AgentWebViewActivity.
                    Intent intent = new Intent(getContext(), AgentWebViewActivity.class);
                    intent.putExtra("url", "http://apps.vendor.example:8672");
                    startActivity(intent);

            }
            break;
            case R.id.login_tv_privacy: {//隐私协议
                // Shows the privacy policy page in the in-app web view.
                Intent intent = new Intent(getContext(), AgentWebViewActivity.class);
                intent.putExtra("url", "https://docs.vendor.example/kht/PrivacyPolicy.html");
                startActivity(intent);

            }
            break;
            case R.id.login_tv_protocol: {//用户协议
                // Shows the user agreement page in the in-app web view.
                Intent intent = new Intent(getContext(), AgentWebViewActivity.class);
                intent.putExtra("url", "https://docs.vendor.example/kht/UserAgreement.html");
                startActivity(intent);

            }
            break;
            case R.id.login_ll_agree: {//同意

                // Tapping anywhere on the agreement row flips the checkbox.
                mCbAgree.setChecked(!mCbAgree.isChecked());
            }
            break;
        }
    }

    /**
     * Countdown for the code button. While it runs, the button shows the remaining seconds and the
     * phone field is locked.
     */
    private class TimeCount extends CountDownTimer {
        //验证码输入框获取焦点
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Moves focus to the code field when a new countdown is created after a code is sent.
            mEtCode.requestFocus();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows whole seconds left, so 45300 ms shows "45秒". Locking the phone field
            // keeps the phone watcher from resending the market query mid-countdown.
            mCountDownIng = true;
            mLoginBtnGetSmsCode.setText((millisUntilFinished / 1000) + "秒");
            mEtPhone.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Undoes the tick state: clears the flag, hides the voice notice, restores the label,
            // re-enables the button and unlocks the phone field.
            mCountDownIng = false;
            mTvVoiceOk.setVisibility(View.GONE);
            mLoginBtnGetSmsCode.setText("获取验证码");
            setBtnSta(mLoginBtnGetSmsCode,true);
            mEtPhone.setEnabled(true);
        }
    }

    /**
     * Enabled or disabled is shown through clickability, text colour and a blue or gray
     * background, not setEnabled.
     */
    private void setBtnSta(Button btn, Boolean sta){
        if(sta){//true 可用
            btn.setClickable(true);
            btn.setTextColor(Color.parseColor("#ffffff"));
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_login_btn_shape_blue));
        }else{
            btn.setClickable(false);
            btn.setTextColor(Color.parseColor("#888888"));
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.activity_login_btn_shape_gray));
        }
    }
    /**
     * INVISIBLE keeps the underline's space in the layout, so the fields do not shift as focus
     * moves.
     */
    private void setUnDerLineSta(View v, Boolean vis){
        if(vis){//true 可见
            v.setVisibility(View.VISIBLE);
        }else{
            v.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Time of the last back press that showed the exit toast. The first press compares against
     * this field's default.
     */
    protected long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Double-back to exit: a press more than 2000 ms after the last recorded one shows the
        // toast and records the time, and a second press within 2000 ms exits. A press at t then
        // t+1500 exits, but t+2500 shows the toast again. Returning true consumes the key so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {//第一次进来时exitTime=0所以不会走到else里 第二次走到else后就不会走到if里        System.currentTimeMillis()  是当时的时间戳所以每一次else的时间都会比上一次晚        因为定义的是全局变量不会被重置
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast. LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // Runs exit on a new MyApplication instance right after this activity finishes.
                new MyApplication().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
