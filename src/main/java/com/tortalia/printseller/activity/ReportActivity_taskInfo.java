/*
 * Shows one report task's details and lets the user pay for it, download it or copy its download
 * address. Each resume fetches the task from the server using the stored task id. A successful
 * reply arrives in myHandler as code Handler_info, which reruns myInitData to copy the shared
 * ReportBean_taskInfo singleton into the views; code -2 carries an error text for a toast. Which
 * rows show values or placeholders, and which buttons appear, depends first on the pay state and
 * then on the generation state. Click handlers read the singleton at click time rather than the
 * text on screen.
 */
package com.tortalia.printseller.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.ReportBean_taskInfo;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.ReportManager_taskInfo;
import com.tortalia.printseller.dialog.ReportDialog_pay;
import com.tortalia.printseller.utils.ToastUtil;

public class ReportActivity_taskInfo extends BaseActivity {
    ImageButton mIb_back;
    TextView mTv_tittle;


    TextView tv_q_begin_date;
    TextView tv_q_end_date;
    TextView tv_report_type;
    TextView tv_order_money;
    TextView tv_real_money;
    TextView tv_pay_state;

    TextView tv_gen_state;
    TextView tv_down_url;
    TextView tv_file_pwd;
    TextView tv_gen_date;

    Button btn_pay;
    Button btn_down;

    /**
     * Message code for a successful detail fetch; it must match the first code passed in getInfo
     * so that the reply reaches the refresh branch.
     */
    final int Handler_info = 2;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case Handler_info:
                //刷新数据
                myInitData();
                break;

            // -2 is the failure code given to the manager in getInfo; msg.obj is dereferenced
            // here, so a failure message without an object would throw.
            case -2:
                //弹出错误
                ToastUtil.StartToast(this, msg.obj.toString());
                break;

        }

    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_report_info);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);

        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);

        mTv_tittle.setText("报表详情");

        mIb_back.setOnClickListener(this);

        tv_q_begin_date = findViewById(R.id.act_report_info_tv_q_begin_date);
        tv_q_end_date = findViewById(R.id.act_report_info_tv_q_end_date);
        tv_report_type = findViewById(R.id.act_report_info_tv_report_type);
        tv_order_money = findViewById(R.id.act_report_info_tv_order_money);
        tv_real_money = findViewById(R.id.act_report_info_tv_real_money);
        tv_pay_state = findViewById(R.id.act_report_info_tv_pay_state);
        tv_gen_state = findViewById(R.id.act_report_info_tv_gen_state);
        tv_down_url = findViewById(R.id.act_report_info_tv_down_url);
        tv_file_pwd = findViewById(R.id.act_report_info_tv_file_pwd);
        tv_gen_date = findViewById(R.id.act_report_info_tv_gen_date);

        btn_pay = findViewById(R.id.act_report_info_btn_pay);
        btn_down = findViewById(R.id.act_report_info_btn_down);

        btn_pay.setOnClickListener(this);
        btn_down.setOnClickListener(this);


    }

    @Override
    public void myInitData() {
        // Reads the shared singleton as it is right now, so the views always match the data last
        // stored there rather than a copy held by this activity.
        ReportBean_taskInfo mBean = ReportBean_taskInfo.instance();

        // Builds a three-part type label from string codes. Only an exact "0" (or "1" for the date
        // part) picks the earlier labels, so any other value, including null, falls through to the
        // last label. Example: deal "0", order "1", date "2" gives 秤头交易-汇总-按年.
        String tittle = "";
        tittle += ("0".equals(mBean.getDeal_type()) ? "秤头交易" : "转入转出");
        tittle += "-";
        tittle += ("0".equals(mBean.getOrder_type()) ? "详情" : "汇总");
        tittle += "-";
        tittle += ("0".equals(mBean.getDate_type()) ? "按天" : ("1".equals(mBean.getDate_type()) ? "按月" : "按年"));

        tv_report_type.setText(tittle);

        tv_q_begin_date.setText(mBean.getBegin_time());
        tv_q_end_date.setText(mBean.getEnd_time());

        tv_order_money.setText(mBean.getOrder_money());

        // Only the exact string "1" counts as paid; any other value, including null, takes the
        // unpaid branch below.
        tv_pay_state.setText("1".equals(mBean.getPay_state()) ? "已付款" : "未付款");

        if ("1".equals(mBean.getPay_state())) {
            tv_real_money.setText(mBean.getReal_money());

            tv_gen_state.setText("1".equals(mBean.getGen_state()) ? "报表已生成" : "报表生成中");

            // The download details and the download button appear only when the report is both
            // paid and generated. The address is then shown in blue and becomes clickable, and
            // onClick copies it.
            if ("1".equals(mBean.getGen_state())) {
                tv_down_url.setOnClickListener(this);
                tv_down_url.setTextColor(Color.BLUE);
                tv_down_url.setText(mBean.getDown_url());
                tv_file_pwd.setText(mBean.getPassword());
                tv_gen_date.setText(mBean.getFinish_time());
                btn_down.setVisibility(View.VISIBLE);
            } else {
                tv_down_url.setText("报表正在生成中...");
                tv_down_url.setText("报表正在生成中...");
                tv_file_pwd.setText("报表正在生成中...");
                tv_gen_date.setText("报表正在生成中...");
                btn_down.setVisibility(View.GONE);
            }

            // A paid task never shows the pay button, whatever its generation state.
            btn_pay.setVisibility(View.GONE);
        } else {
            // Unpaid: every result field shows the unpaid placeholder, and the pay button is the
            // only action left.
            tv_gen_date.setText("未付款");
            tv_real_money.setText("未付款");
            tv_gen_state.setText("未付款");
            tv_down_url.setText("未付款");
            tv_file_pwd.setText("未付款");
            btn_down.setVisibility(View.GONE);
            btn_pay.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void myOnResume() {
        // Fetching on every resume means that returning to this screen reloads the task, so the
        // pay and generation states are read again from the server.
        ReportBean_taskInfo mBean = ReportBean_taskInfo.instance();
        getInfo(mBean.getTask_id());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;

            case R.id.act_report_info_tv_down_url:
                // Copies the address from the singleton, not from the TextView, so the clipboard
                // gets the value stored at click time.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", ReportBean_taskInfo.instance().getDown_url()));
                ToastUtil.StartToast(ReportActivity_taskInfo.this, "下载地址已复制到剪贴板");
                break;

            case R.id.act_report_info_btn_down:
                // ACTION_VIEW hands the address to whatever app can open it. If no app can, or the
                // address cannot be parsed, the exception is caught and the user is asked to tap
                // the address and download the file themselves.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(ReportBean_taskInfo.instance().getDown_url()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.StartToast(ReportActivity_taskInfo.this, "请点击地址自行下载");
                }
                break;

            case R.id.act_report_info_btn_pay:
                ToastUtil.StartToast(ReportActivity_taskInfo.this, "请选择支付方式");
                // The task id and both amounts are read from the singleton at click time, so the
                // unpaid placeholders shown on screen are never passed to the dialog.
                ReportDialog_pay.instance().showDialog(this, ReportActivity_taskInfo.this, ReportBean_taskInfo.instance().getTask_id(), ReportBean_taskInfo.instance().getOrder_money(), ReportBean_taskInfo.instance().getReal_money());
                break;
        }
    }

    @Override
    public void myOnDestroy() {

    }

    /**
     * 查询一个详情
     */
    private void getInfo(String task_id) {
        // Sends the user's UUID and the task id; the int array lists the success and failure codes
        // that myHandler switches on.
        ReportManager_taskInfo.instance().execute_http_post(mHandler, new int[]{Handler_info, -2}, new String[]{UserBean.instance().getUUID(), task_id});

    }
}
