/*
 * Lists the user's main cards. myInitData attaches an adapter that also holds mHandler, shows the
 * loading dialog and asks CardManager_main_list for the list by UUID. A successful list refreshes
 * the adapter and saves UserBean's storage settings to SharedPreferences. A state-change message
 * carrying a row index sends that card's state change, and success queries the list again. An
 * account-change message carrying a card number logs in as that card, clears cached data, stores
 * the new name and UUID, then opens HomeActivity_2 and closes this screen.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.CardAdapter_main_cardList;
import com.tortalia.printseller.bean.CardBean_main_list;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.CardManager_changeCardState;
import com.tortalia.printseller.data.CardManager_main_list;
import com.tortalia.printseller.data.LoginManager_changeAccount;
import com.tortalia.printseller.data.LoginOutManager;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.ToastUtil;

/**
 * 主卡管理列表
 */
public class CardActivity_main_list extends BaseActivity {
    /**
     * Codes 9 and 0 are not returned by any request made in this class; they carry a row index or
     * a card number in msg.obj.
     */
    private final int HANDLER_CHANGE_CARD_STATE = 9;
    private final int HANDLER_QUERY_LIST_OK = 1;
    private final int HANDLER_QUERY_LIST_ERR = -1;
    private final int HANDLER_DOLOGIN_ERR = -2;
    private final int HANDLER_DOLOGIN_OK = 2;
    private final int HANDLER_ON_CHANGE_ACCOUNT_REQUEST = 0;
    private final int HANDLER_CHANGE_CARD_STATE_ERR = 4;
    private final int HANDLER_CHANGE_CARD_STATE_OK = -4;
    /**
     * Built with mHandler so that row actions can post messages back to this screen.
     */
    private CardAdapter_main_cardList mCardAdapter_main_cardList;
    private ListView mLv;

    private ImageButton mIb_back;
    private TextView mTv_tittle;

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_card_main_card_list);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("主卡管理");

        mLv = findViewById(R.id.activity_card_main_card_list_lv);

    }

    @Override
    public void myInitData() {
        mCardAdapter_main_cardList = new CardAdapter_main_cardList(this, mHandler);
        mLv.setAdapter(mCardAdapter_main_cardList);

        mLoadingDialog.show();
        SafeBean.instance();
        CardManager_main_list.instance().execute_http_post(mHandler,
                new int[]{HANDLER_QUERY_LIST_OK, HANDLER_QUERY_LIST_ERR},
                new String[]{UserBean.instance().getUUID()});
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_QUERY_LIST_ERR:
            case HANDLER_DOLOGIN_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            // A successful state change queries the list again without showing the loading dialog;
            // the result lands in HANDLER_QUERY_LIST_OK and redraws the rows.
            case HANDLER_CHANGE_CARD_STATE_OK:
                CardManager_main_list.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_QUERY_LIST_OK, HANDLER_QUERY_LIST_ERR},
                        new String[]{UserBean.instance().getUUID()});
                break;
            case HANDLER_CHANGE_CARD_STATE_ERR:

                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_CHANGE_CARD_STATE: {
                try {
                    // msg.obj must be an Integer row index into CardBean_main_list. A null, a
                    // wrong type or an out-of-range index throws, which is logged and shown as a
                    // generic error toast.
                    int index = (int) msg.obj;
                    // Sends the row's main_card value with the fixed argument "2"; the outcome
                    // returns as code -4 or 4.
                    CardManager_changeCardState.instance().execute_http_post(mHandler,
                            new int[]{HANDLER_CHANGE_CARD_STATE_OK, HANDLER_CHANGE_CARD_STATE_ERR},
                            new String[]{UserBean.instance().getUUID(), CardBean_main_list.instance().getList().get(index).getMain_card(), "2"});
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.StartToast(this, "系统异常,请稍后再试!");
                }
                break;
            }
            case HANDLER_QUERY_LIST_OK: {
                // The rows are redrawn after each successful query, including the one made again
                // after a state change.
                mCardAdapter_main_cardList.refreshView();
                ToastUtil.StartToast(this, "查询成功!");

                // After every successful query, the storage settings held in UserBean are written
                // to SharedPreferences under these five fixed keys.
                SharedPreferencesUtils sh = SharedPreferencesUtils.instance(this);
                UserBean user = UserBean.instance();
                sh.setString("aliYunHost",user.getAliYunHost());
                sh.setString("fileDir",user.getFileDir());
                sh.setString("secretKey",user.getSecretKey());
                sh.setString("accessKey",user.getAccessKey());
                sh.setString("bucketName",user.getBucketName());

                break;
            }
            case HANDLER_DOLOGIN_OK: {
                ToastUtil.StartToast(this, "切换成功!");
                //切换账号时清除本地缓存
                LoginOutManager.instance(this).clearCacheOnChangeAccount();

                // Overwrites the stored "user_name" and "pwd" with the new account's main card
                // name and UUID, so the previous account's values are lost.
                SharedPreferencesUtils.instance(this).setString("user_name", UserBean.instance().getMainCardName());
                SharedPreferencesUtils.instance(this).setString("pwd", UserBean.instance().getUUID());

                Intent intent = new Intent().setClass(this, HomeActivity_2.class);
                startActivity(intent);

                // HomeActivity_2 is started before finish(), so this list is removed from the back
                // stack after the switch.
                finish();
                break;
            }
            case HANDLER_ON_CHANGE_ACCOUNT_REQUEST: {
                // msg.obj is the card number to log in as. The request sends it with the current
                // UUID, Constant.UserType and the platform string "android".
                ToastUtil.StartToast(this, "正在登录卡号 : " + msg.obj.toString());
                LoginManager_changeAccount.instance().execute_http_post(mHandler,
                        new int[]{HANDLER_DOLOGIN_OK, HANDLER_DOLOGIN_ERR},
                        new String[]{UserBean.instance().getUUID(), msg.obj.toString(), Constant.UserType, "android"});
                break;
            }
        }
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            default:
                break;
        }
    }
}
