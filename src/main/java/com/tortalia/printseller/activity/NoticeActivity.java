/*
 * Shows the notice screen. Each time the activity resumes it posts a request with the user's UUID
 * and card type, and myHandler either puts the text from the NoticeBean_getNotice singleton into
 * the description view or toasts the error text. The footer marks the notice tab as current and
 * switches to the print or account screens, bringing an existing instance forward. The back key
 * needs two presses within two seconds to close.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortalia.printseller.R;
import com.tortalia.printseller.application.MyApplication;
import com.tortalia.printseller.bean.NoticeBean_getNotice;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.NoticeManager_getNotice;
import com.tortalia.printseller.utils.ToastUtil;

public class NoticeActivity extends BaseActivity {

    private LinearLayout    mLl_menu_expend;
    private LinearLayout    mLl_menu_notice;
    private LinearLayout    mLl_menu_account;
    private ImageView       mIv_menu_expend;
    private ImageView       mIv_menu_notice;
    private ImageView       mIv_menu_account;
    private TextView        mTv_menu_expend;
    private TextView        mTv_menu_notice;
    private TextView        mTv_menu_account;
    private TextView        mTv_desc;
    private TextView        mTv_main_tittle;
    /**
     * Result codes handed to the notice request; myHandler switches on these same two values.
     */
    private final int       HANDLER_GET_NOTICE_OK       = 3;
    private final int       HANDLER_GET_NOTICE_ERR      = -3;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private long            exitTime                    = 0;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_GET_NOTICE_OK:
                // Nothing in the message is read here; the notice text comes from the shared bean.
                mTv_desc.setText(NoticeBean_getNotice.instance().getNotice());
                break;
            case HANDLER_GET_NOTICE_ERR:
                // The error text travels in msg.obj, which must be non-null because toString is
                // called on it.
                ToastUtil.StartToast(NoticeActivity.this, msg.obj.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_notice);
    }

    @Override
    public void myInitView() {
        mTv_main_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mTv_main_tittle.setText("公告");
        mLl_menu_expend = (LinearLayout) findViewById(R.id.my_footer_bar_ll_menu_expend);
        mLl_menu_notice = (LinearLayout) findViewById(R.id.my_footer_bar_ll_menu_notice);
        mLl_menu_account = (LinearLayout) findViewById(R.id.my_footer_bar_ll_menu_account);
        mIv_menu_expend = (ImageView) findViewById(R.id.my_footer_bar_iv_menu_expend);
        mIv_menu_notice = (ImageView) findViewById(R.id.my_footer_bar_iv_menu_notice);
        mIv_menu_account = (ImageView) findViewById(R.id.my_footer_bar_iv_menu_account);
        mTv_menu_expend = (TextView) findViewById(R.id.my_footer_bar_tv_menu_expend);
        mTv_menu_notice = (TextView) findViewById(R.id.my_footer_bar_tv_menu_notice);
        mTv_menu_account = (TextView) findViewById(R.id.my_footer_bar_tv_menu_account);
        // Highlights the notice tab's icon and label. The notice tab also gets a listener, but
        // onClick has no case for it, so tapping it does nothing.
        mIv_menu_notice.setImageResource(R.mipmap.home_menu_notice_true);
        mTv_menu_notice.setTextColor(Color.parseColor( "#4ca4ff" ));
        mLl_menu_expend.setOnClickListener( this );
        mLl_menu_notice.setOnClickListener( this );
        mLl_menu_account.setOnClickListener( this );
        mTv_desc = (TextView) findViewById(R.id.activity_notice_tv_desc);
    }

    @Override
    public void myOnResume() {
        // Runs on every resume, not once, so returning from the print or account screen fetches
        // the notice again.
        NoticeManager_getNotice.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_NOTICE_OK,HANDLER_GET_NOTICE_ERR}, new String[]
                {UserBean.instance().getUUID(),SafeBean.instance().getCardType()});
    }

    @Override
    public void myInitData() {
    }

    @Override
    public void onClick(View view) {
        switch( view.getId() ){
            case R.id.my_footer_bar_ll_menu_expend:
                // REORDER_TO_FRONT brings a running PrintActivity_total to the top instead of
                // creating another; this activity is not finished and stays in the back stack.
                startActivity( new Intent().addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).setClass( NoticeActivity.this,PrintActivity_total.class) );
                break;
            case R.id.my_footer_bar_ll_menu_account:
                startActivity( new Intent().addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).setClass( NoticeActivity.this, HomeActivity_2.class) );
                break;
        }
    }

    @Override
    public void myOnDestroy() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with exitTime 0, a press at 10000 ms shows the hint and stores 10000. A
            // press at 11500 ms gives a gap of 1500, not over 2000, so the app closes. A press at
            // 12500 ms instead would give 2500 and only show the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(),
                        "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                new MyApplication().exit();
            }
            // Returns true on both branches, so the system never handles this back press itself;
            // other keys fall through to the default.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
