/*
 * Collects the options for a report, submits them to create a report task, then offers payment for
 * it. The form opens one section at a time: choosing a deal type shows the statistics row, a
 * statistics type shows the date row, a date type shows the begin-date row, picking a begin date
 * shows the end-date row, and picking an end date shows the submit button. Choices are kept as
 * "0"/"1"/"2" strings, with an empty string meaning not yet chosen, and submit checks each of them
 * plus both date texts before calling ReportManager_add. Its success code opens the pay dialog
 * with values read from ReportBean_payInfo, and its error code shows a toast. On resume, a
 * finished mini-program payment jumps to the report history.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.ReChargeBean_wx_mini;
import com.tortalia.printseller.bean.ReportBean_payInfo;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ReportManager_add;
import com.tortalia.printseller.dialog.ReportDialog_pay;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;

public class ReportActivity_choose extends BaseActivity {

    ImageButton mIb_back;
    TextView mTv_tittle;
    TextView mTv_right;

    TextView tv_deal_type_jy, tv_deal_type_cqk;
    TextView tv_statistics_xq, tv_statistics_hz;
    TextView tv_date_d, tv_date_m, tv_date_y;
    TextView tv_begin_date, tv_end_date;

    /**
     * Success code for ReportManager_add; -2 is used as a literal for its failure.
     */
    final int Handler_add = 2;

    /**
     * An empty string marks a choice not yet made; the submit branch tests each one for it.
     */
    private String chooseDeal = "", chooseStatistics = "", chooseDate = "";

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case Handler_add:
                ToastUtil.StartToast(this, "请选择支付方式");
                // Task id and both amounts are read from the ReportBean_payInfo singleton at the
                // moment the success message arrives.
                ReportDialog_pay.instance().showDialog(
                        ReportActivity_choose.this
                        , this
                        , ReportBean_payInfo.instance().getTask_id()
                        , ReportBean_payInfo.instance().getMoney()
                        , ReportBean_payInfo.instance().getReal_money()
                );
                break;
            case -2:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_report_choose);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("生成报表");
        mIb_back.setOnClickListener(this);

        mTv_right = findViewById(R.id.tittle_bar_tv_right_text);
        mTv_right.setText("历史报表");
        mTv_right.setOnClickListener(this);
        mTv_right.setVisibility(View.VISIBLE);

        findViewById(R.id.act_data_choose_ll_statistics);
        findViewById(R.id.act_data_choose_ll_date);

        tv_deal_type_jy = findViewById(R.id.act_data_choose_tv_deal_type_jy);
        tv_deal_type_jy.setOnClickListener(this);
        tv_deal_type_cqk = findViewById(R.id.act_data_choose_tv_deal_type_cqk);
        tv_deal_type_cqk.setOnClickListener(this);

        tv_statistics_xq = findViewById(R.id.act_data_choose_tv_statistics_xq);
        tv_statistics_xq.setOnClickListener(this);
        tv_statistics_hz = findViewById(R.id.act_data_choose_tv_statistics_hz);
        tv_statistics_hz.setOnClickListener(this);

        tv_date_d = findViewById(R.id.act_data_choose_tv_date_d);
        tv_date_d.setOnClickListener(this);
        tv_date_m = findViewById(R.id.act_data_choose_tv_date_m);
        tv_date_m.setOnClickListener(this);
        tv_date_y = findViewById(R.id.act_data_choose_tv_date_y);
        tv_date_y.setOnClickListener(this);

        tv_begin_date = findViewById(R.id.act_data_choose_tv_begin_date);
        tv_begin_date.setOnClickListener(this);
        tv_end_date = findViewById(R.id.act_data_choose_tv_end_date);
        tv_end_date.setOnClickListener(this);

        findViewById(R.id.act_data_choose_btn_submit).setOnClickListener(this);
    }

    @Override
    public void myInitData() {

        WXPayEntryActivity.WHO_PAYED = 3;
    }

    @Override
    public void myOnResume() {
        // Only when the last chosen pay type was "wx_mini" and an order id is present:
        // performClick runs onClick's history branch, and clear() stops the jump from repeating on
        // the next resume.
        if ("wx_mini".equals(ReportDialog_pay.mOnSelectPayType)) {
            if (!"".equals(ReChargeBean_wx_mini.instance().getOrder_id())) {
                mTv_right.performClick();
                ReChargeBean_wx_mini.instance().clear();
            }
        }
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.tittle_bar_tv_right_text:
                Intent intent = new Intent();
                intent.setClass(ReportActivity_choose.this, ReportActivity_taskList.class);
                startActivity(intent);
                break;

            case R.id.act_data_choose_tv_deal_type_jy:
                chooseDeal("0");
                break;
            case R.id.act_data_choose_tv_deal_type_cqk:
                chooseDeal("1");
                break;
            case R.id.act_data_choose_tv_statistics_xq:
                chooseStatistics("0");
                break;
            case R.id.act_data_choose_tv_statistics_hz:
                chooseStatistics("1");
                break;
            case R.id.act_data_choose_tv_date_d:
                chooseDate("0");
                break;
            case R.id.act_data_choose_tv_date_m:
                chooseDate("1");
                break;
            case R.id.act_data_choose_tv_date_y:
                chooseDate("2");
                break;
            case R.id.act_data_choose_tv_begin_date:
                beginDate();
                break;
            case R.id.act_data_choose_tv_end_date:
                endDate();
                break;

            case R.id.act_data_choose_btn_submit:
                // Checks run in a fixed order (date type, deal, statistics, begin, end), and only
                // the first missing item is reported.
                if ("".equals(chooseDate)) {
                    ToastUtil.StartToast(this, "请先选择日期方式");
                } else if ("".equals(chooseDeal)) {
                    ToastUtil.StartToast(this, "请先选择交易方式");
                } else if ("".equals(chooseStatistics)) {
                    ToastUtil.StartToast(this, "请先选择订单类型");
                } else if ("".equals(tv_begin_date.getText().toString())) {
                    ToastUtil.StartToast(this, "请先选择开始时间");
                } else if ("".equals(tv_end_date.getText().toString())) {
                    ToastUtil.StartToast(this, "请先选择结束时间");
                } else {
                    // The loading dialog is shown before the request is sent.
                    mLoadingDialog.show();
                    // Parameter order: user id, begin date text, end date text, date type, deal
                    // type, statistics type.
                    ReportManager_add.instance().execute_http_post(
                            mHandler,
                            new int[]{Handler_add, -2},
                            new String[]{
                                    UserBean.instance().getUUID()
                                    , tv_begin_date.getText().toString()
                                    , tv_end_date.getText().toString()
                                    , chooseDate
                                    , chooseDeal
                                    , chooseStatistics
                            }
                    );
                }
                break;

        }
    }

    /**
     * Both buttons are reset to the unselected look before one is highlighted; "0" highlights jy,
     * any other value highlights cqk.
     */
    private void chooseDeal(String type) {
        chooseDeal = type;
        tv_deal_type_cqk.setBackgroundResource(R.drawable.activity_data_choose_false);
        tv_deal_type_cqk.setTextColor(Color.BLACK);
        tv_deal_type_jy.setBackgroundResource(R.drawable.activity_data_choose_false);
        tv_deal_type_jy.setTextColor(Color.BLACK);
        if ("0".equals(chooseDeal)) {
            tv_deal_type_jy.setBackgroundResource(R.drawable.activity_data_choose_true);
            tv_deal_type_jy.setTextColor(Color.WHITE);
        } else {
            tv_deal_type_cqk.setBackgroundResource(R.drawable.activity_data_choose_true);
            tv_deal_type_cqk.setTextColor(Color.WHITE);
        }
        // Reveals the next section of the form.
        findViewById(R.id.act_data_choose_ll_statistics).setVisibility(View.VISIBLE);
    }

    /**
     * Same reset-then-highlight pattern: "0" highlights xq, any other value highlights hz, then
     * the date-type row is shown.
     */
    private void chooseStatistics(String type) {
        chooseStatistics = type;

        tv_statistics_xq.setBackgroundResource(R.drawable.activity_data_choose_false);
        tv_statistics_xq.setTextColor(Color.BLACK);
        tv_statistics_hz.setBackgroundResource(R.drawable.activity_data_choose_false);
        tv_statistics_hz.setTextColor(Color.BLACK);

        if ("0".equals(chooseStatistics)) {
            tv_statistics_xq.setBackgroundResource(R.drawable.activity_data_choose_true);
            tv_statistics_xq.setTextColor(Color.WHITE);
        } else {
            tv_statistics_hz.setBackgroundResource(R.drawable.activity_data_choose_true);
            tv_statistics_hz.setTextColor(Color.WHITE);
        }
        findViewById(R.id.act_data_choose_ll_date).setVisibility(View.VISIBLE);
    }

    /**
     * "0" highlights day, "1" month, any other value year.
     */
    private void chooseDate(String type) {
        chooseDate = type;

        tv_date_d.setBackgroundResource(R.drawable.activity_data_choose_false);
        tv_date_d.setTextColor(Color.BLACK);
        tv_date_m.setBackgroundResource(R.drawable.activity_data_choose_false);
        tv_date_m.setTextColor(Color.BLACK);
        tv_date_y.setBackgroundResource(R.drawable.activity_data_choose_false);
        tv_date_y.setTextColor(Color.BLACK);

        if ("0".equals(chooseDate)) {
            tv_date_d.setBackgroundResource(R.drawable.activity_data_choose_true);
            tv_date_d.setTextColor(Color.WHITE);
        } else if ("1".equals(chooseDate)) {
            tv_date_m.setBackgroundResource(R.drawable.activity_data_choose_true);
            tv_date_m.setTextColor(Color.WHITE);
        } else {
            tv_date_y.setBackgroundResource(R.drawable.activity_data_choose_true);
            tv_date_y.setTextColor(Color.WHITE);
        }

        // Both date texts are cleared because the date format depends on the type; without this, a
        // day-format value picked earlier would remain after switching to year and be submitted.
        findViewById(R.id.act_data_choose_ll_begin_date).setVisibility(View.VISIBLE);
        tv_end_date.setText("");
        tv_begin_date.setText("");
    }

    /**
     * Replaced by a new dialog on each showDatePickDialog call.
     */
    private DatePickDialog mDatePickDialog;

    //开始时间
    private void beginDate() {
        // Format follows chooseDate: "0" gives yyyy-MM-dd, "1" gives yyyy-MM, any other value
        // gives yyyy.
        if ("0".equals(chooseDate)) {
            showDatePickDialog("yyyy-MM-dd", tv_begin_date);
        } else if ("1".equals(chooseDate)) {
            showDatePickDialog("yyyy-MM", tv_begin_date);
        } else {
            showDatePickDialog("yyyy", tv_begin_date);
        }
        // The end-date row is shown as soon as the picker opens, whether or not a date is chosen.
        findViewById(R.id.act_data_choose_ll_end_date).setVisibility(View.VISIBLE);
    }


    //结束时间
    private void endDate() {
        if ("0".equals(chooseDate)) {
            showDatePickDialog("yyyy-MM-dd", tv_end_date);
        } else if ("1".equals(chooseDate)) {
            showDatePickDialog("yyyy-MM", tv_end_date);
        } else {
            showDatePickDialog("yyyy", tv_end_date);
        }

        // The submit button appears once the end-date picker opens; submit still rejects an empty
        // end date.
        findViewById(R.id.act_data_choose_btn_submit).setVisibility(View.VISIBLE);
    }

    /**
     * The wheel type is always year-month-day; only the output pattern changes. With no confirm
     * callback, the text view is written on every wheel change, so closing the dialog without
     * moving the wheel leaves the text as it was.
     */
    private void showDatePickDialog(String pattern, TextView tv) {
        mDatePickDialog = new DatePickDialog(this);
        //设置上下年分限制
        mDatePickDialog.setYearLimt(15);
        //设置标题
        mDatePickDialog.setTitle("选择时间");
        //设置类型
        mDatePickDialog.setType(DateType.TYPE_YMD);
        //不设置点击确定按钮回调
        mDatePickDialog.setOnSureLisener(null);
        //设置消息体的显示格式，日期格式
        mDatePickDialog.setMessageFormat(pattern);
        //设置选择回调
        mDatePickDialog.setOnChangeLisener(date -> {
            // The pattern drops the unused fields, e.g. with "yyyy" only the four-digit year is
            // written, even though the wheel also shows month and day.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            tv.setText(sdf.format(date));
        });
        mDatePickDialog.show();
    }

}
