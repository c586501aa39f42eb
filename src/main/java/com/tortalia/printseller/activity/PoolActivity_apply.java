/*
 * Form that submits a request with a quantity, a picked date-time and a description. Pressing send
 * checks the date, then the quantity, then that the quantity is not "0". It then Base64-encodes
 * the description, shows the loading dialog and posts the values with the user UUID. myHandler
 * dismisses the dialog for every reply and toasts the text from msg.obj. On success it also closes
 * the screen after two seconds.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.bean.DateType;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.PoolManager_apply;
import com.tortalia.printseller.utils.Base64Utils;
import com.tortalia.printseller.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请退池费
 */

public class PoolActivity_apply extends BaseActivity {
    private static final java.lang.String TAG = "PoolActivity_apply";
    private final int HANDLER_APPLY_OK=1;
    private final int HANDLER_APPLY_ERR=-1;

    private ImageButton mIb_back;
    private TextView mTv_tittle;

    private TextView mTv_date;
    private EditText mEt_num;
    private TextView mEt_desc;

    private Button mBtn_send;

    @Override
    public void myHandler(Message msg) {
        // Done before the switch, so the dialog shown in onClick closes whatever code comes back.
        mLoadingDialog.dismiss();
        switch (msg.what){
            case HANDLER_APPLY_OK://发送成功
                ToastUtil.StartToast(PoolActivity_apply.this,msg.obj.toString());
                //停顿两秒 退出当前页面
                new Thread(){
                    @Override
                    public void run() {
                        SystemClock.sleep(2000);
                        PoolActivity_apply.this.finish();
                    }
                }.start();

                break;
            case HANDLER_APPLY_ERR:
                ToastUtil.StartToast(PoolActivity_apply.this,msg.obj.toString());
                break;
        }

    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_pool_apply);
    }

    @Override
    public void myInitView() {
        mIb_back=findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mTv_tittle=findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("申请退池费");

        mBtn_send=findViewById(R.id.activity_pool_apply_send);
        mBtn_send.setOnClickListener(this);

        // This field is filled only by the picker's onChanged callback, so empty text means no
        // date has been picked.
        mTv_date=findViewById(R.id.activity_pool_apply_tv_date);
        mTv_date.setOnClickListener(this);

        mEt_num=findViewById(R.id.activity_pool_apply_et_num);
        mEt_desc=findViewById(R.id.activity_pool_apply_et_desc);
    }

    @Override
    public void myInitData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.activity_pool_apply_send://发送
                String num=mEt_num.getText().toString().trim();
                String date=mTv_date.getText().toString().trim();
                String desc=mEt_desc.getText().toString().trim();
                // Checks stop at the first failure, in this order: date, quantity, zero quantity.
                // Each failure shows its own toast and sends nothing.
                if(TextUtils.isEmpty(date)){
                    ToastUtil.StartToast(PoolActivity_apply.this,"请选择日期!");
                    return;
                }
                // The zero check below compares the trimmed text with the literal "0". For
                // example, " 0 " trims to "0" and is rejected.
                if(TextUtils.isEmpty(num)){
                    ToastUtil.StartToast(PoolActivity_apply.this,"请输入数量!");
                    return;
                }
                //在判断输入数量不能为0
                if("0".equals(num)){
                    ToastUtil.StartToast(PoolActivity_apply.this,"数量不能为零!");
                    return;
                }
                //描述进行Base64编码
                desc= Base64Utils.encode(desc);
                // The loading dialog stays up until myHandler dismisses it on either reply code.
                mLoadingDialog.show();
                // Parameter order is UUID, quantity, encoded description, then the date text in
                // yyyy-MM-dd HH:mm form.
                PoolManager_apply.instance().execute_http_post(mHandler,new int[]{HANDLER_APPLY_OK,HANDLER_APPLY_ERR},new String[]{UserBean.instance().getUUID(),num,desc,date});
                break;
            case R.id.activity_pool_apply_tv_date://日期

                // The year-month-day-hour-minute type matches the yyyy-MM-dd HH:mm pattern that
                // onChanged writes.
                showDatePickDialog(DateType.TYPE_YMDHM);
                break;
        }

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }


    /**
     * Builds a new picker on each tap. The year limit of 5 bounds how far the year can be
     * scrolled.
     */
    private void showDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(new OnChangeLisener() {
            @Override
            public void onChanged(Date date) {
                // Writes the field on every change in the picker, so the text tracks the picker as
                // it moves.
                mTv_date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        });
        //设置点击确定按钮回调
        dialog.setOnSureLisener(null);
        // No confirm callback is set, so the field's value comes only from onChanged.
        dialog.show();
    }
}
