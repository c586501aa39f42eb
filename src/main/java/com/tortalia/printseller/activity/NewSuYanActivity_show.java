/*
 * Shows the user's trace QR code, a live clock and the result of a status query for the current
 * user. myInitData starts the clock loop, draws the QR code with the current status, and sends the
 * query through NewSuYuanManager_show; the query's ok or err message arrives in myHandler. The
 * shared flag show_qr decides which of the two image views holds the QR code and which shows the
 * status icon, and a successful query moves the QR code to the small view. Tapping the large view
 * opens a link built from Constant.ORIGIN_SHOW and the first member's code.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.NewSuYuanBean_show;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.NewSuYuanManager_show;
import com.tortalia.printseller.utils.LogUtils;
import com.tortalia.printseller.utils.QRCodeUtils;
import com.tortalia.printseller.utils.ScreenUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewSuYanActivity_show extends BaseActivity {
    private final int Handler_ok = 1;     //查询成功
    private final int Handler_err = -1;     //查询失败
    /**
     * showNowDate posts this to itself with a one-second delay, giving a clock that ticks until
     * the activity is finishing.
     */
    private final int Handler_update_date = 100;     //刷新时间
    /**
     * Flipped by taps on the small image and set to false once the query succeeds.
     */
    boolean show_qr = true;     //二维码是否显示在大图上

    TextView mTv_tittle;
    ImageButton mIb_back;

    TextView tv_date;
    TextView tv_state;
    ImageView iv_small;
    ImageView iv_big;
    TextView tv_name;
    TextView tv_idnum;
    TextView tv_q_date;
    TextView tv_l_date;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case Handler_ok:
                ToastUtil.StartToast(this, "查询成功");
                // The values come from the shared NewSuYuanBean_show instance; the view is then
                // redrawn with the QR code in the small view.
                tv_name.setText(NewSuYuanBean_show.instance().getName());
                tv_idnum.setText(NewSuYuanBean_show.instance().getId_num());
                tv_q_date.setText(NewSuYuanBean_show.instance().getInquire_time());
                tv_l_date.setText(NewSuYuanBean_show.instance().getRecord_time());
                show_qr = false;
                showBigImage();
                break;
            case Handler_err:
                ToastUtil.StartToast(NewSuYanActivity_show.this, msg.obj.toString());
                break;
            case Handler_update_date:
                showNowDate();
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_new_sy_show);
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("溯源录入查询");
        mIb_back.setOnClickListener(this);
        tv_date = (TextView) findViewById(R.id.act_new_sy_show_tv_date);
        tv_state = (TextView) findViewById(R.id.act_new_sy_show_tv_state);
        iv_small = (ImageView) findViewById(R.id.act_new_sy_show_iv_small);
        iv_big = (ImageView) findViewById(R.id.act_new_sy_show_iv_big);
        tv_name = (TextView) findViewById(R.id.act_new_sy_show_tv_name);
        tv_idnum = (TextView) findViewById(R.id.act_new_sy_show_tv_idnum);
        tv_q_date = (TextView) findViewById(R.id.act_new_sy_show_tv_q_date);
        tv_l_date = (TextView) findViewById(R.id.act_new_sy_show_tv_l_date);
        findViewById(R.id.act_new_sy_other_btn_exit).setOnClickListener(this);
        iv_small.setOnClickListener(this);
        iv_big.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        //显示动态变化的日期
        mLoadingDialog.show();
        showNowDate();
        //显示二维码
        showBigImage();
        //网络请求联网查询
        NewSuYuanManager_show.instance().execute_http_post(mHandler, new int[]{Handler_ok, Handler_err}, new String[]{
                UserBean.instance().getUUID()
        });
    }

    @Override
    public void myOnResume() {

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
            case R.id.act_new_sy_other_btn_exit:
                finish();
                break;
            case R.id.act_new_sy_show_iv_small:
                show_qr = !show_qr;
                showBigImage();
                break;
            case R.id.act_new_sy_show_iv_big:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Uses the first entry of getMembers(), so the list must be non-empty when the
                // large image is tapped; this link uses the member master code, while the QR
                // images use SafeBean's user code.
                Uri content_url = Uri.parse(Constant.ORIGIN_SHOW + UserBean.instance().getMembers().get(0).getMmastercode());
                LogUtils.e(TAG, Constant.ORIGIN_SHOW + UserBean.instance().getMembers().get(0).getMmastercode());
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示二维码
     */
    private void showBigImage() {
        // Screen height is used for both sides of the QR bitmap, so a screen 1920 pixels high
        // gives a 1920 by 1920 image.
        int w = ScreenUtils.getScreenHeight(this);
        // Both foregrounds are cleared first, so the view that no longer holds the QR code is left
        // with only its status background.
        iv_big.setImageDrawable(null);
        iv_small.setImageDrawable(null);
        if (show_qr) {
            iv_big.setImageBitmap(QRCodeUtils.createQRImage(Constant.ORIGIN_SHOW + SafeBean.instance().getUserBeanCode(), w, w));
            // Only the string "1" counts as recorded; any other value, including null, shows the
            // not-recorded text and icon.
            if ("1".equals(NewSuYuanBean_show.instance().getEnterStatus())) {
                iv_small.setBackgroundResource(R.mipmap.withdraw_success);
                tv_state.setText("已录入溯源信息");
                tv_state.setTextColor(Color.parseColor("#8BC34A"));
            } else {
                tv_state.setText("未录入溯源信息");
                tv_state.setTextColor(Color.parseColor("#FFFF5722"));
                iv_small.setBackgroundResource(R.mipmap.withdraw_fail);
            }
        } else {
            iv_small.setImageBitmap(QRCodeUtils.createQRImage(Constant.ORIGIN_SHOW + SafeBean.instance().getUserBeanCode(), w, w));
            if ("1".equals(NewSuYuanBean_show.instance().getEnterStatus())) {
                iv_big.setBackgroundResource(R.mipmap.withdraw_success);
                tv_state.setText("已录入溯源信息");
                tv_state.setTextColor(Color.parseColor("#8BC34A"));
            } else {
                tv_state.setText("未录入溯源信息");
                tv_state.setTextColor(Color.parseColor("#FFFF5722"));
                iv_big.setBackgroundResource(R.mipmap.withdraw_fail);
            }
        }
    }

    /**
     * 显示当前时间
     */
    private void showNowDate() {
        // Ends the one-second loop once the activity is finishing; without this check, each call
        // would keep posting another message.
        if (isFinishing()) {
            return;
        }
        // The pattern puts a line break between date and time, so the clock spans two lines.
        tv_date.setText(new SimpleDateFormat("yyyy-MM-dd \n  HH:mm:ss").format(new Date(System.currentTimeMillis())));
        Message msg = mHandler.obtainMessage();
        msg.what = Handler_update_date;
        mHandler.sendMessageDelayed(msg, 1000);
    }
}
