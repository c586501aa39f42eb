/*
 * Lists the debt of every stall and lets the user open one stall or the repayment records. The
 * list is requested in myOnResume, so it reloads whenever the screen comes back into view, for
 * example after a repayment closes the detail screen. When code 1 arrives, the adapter is redrawn.
 * The adapter receives mHandler, and code 0 carries the stall id that opens
 * DebtActivity_getDebtListOfStall.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.DebtAdapter_getDebtTotalListOfStall;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.DebtManager_getDebtTotalListOfStall;
import com.tortalia.printseller.utils.ToastUtil;

/**
 * 显示所有摊位列表的欠款界面
 */
public class DebtActivity_getDebtTotalListOfStall extends BaseActivity {

    /**
     * msg.obj is the stall id. It is passed on as the "stall_id" extra, which
     * DebtActivity_getDebtListOfStall reads when it loads.
     */
    private final int HANDLER_CHANGE_NEXT_ACT = 0;  // 转跳到下一个activity的标志信号
    private final int HANDLER_GET_DEBT_LIST_OK = 1;  // 获取摊位列表成功的信号
    private final int HANDLER_GET_DEBT_LIST_ERR = -1;  //获取摊位列表失败的信号

    private ImageButton mIb_back;
    private TextView mTv_tittle;
    private TextView mTv_right_text;

    private ListView mLv;

    //用于显示欠款列表的适配器
    private DebtAdapter_getDebtTotalListOfStall mDebtAdapter_getDebtTotalListOfStall;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_GET_DEBT_LIST_OK:
                mDebtAdapter_getDebtTotalListOfStall.refreshView();
                break;
            case HANDLER_GET_DEBT_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_CHANGE_NEXT_ACT:
                Intent intent = new Intent();
                intent.putExtra("stall_id", msg.obj.toString());
                intent.setClass(this, DebtActivity_getDebtListOfStall.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_debt_total_list);
    }


    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("档口欠款列表");
        // The right-hand title bar text opens DebtActivity_getRepaymentListOfDebt.
        mTv_right_text = (TextView) findViewById(R.id.tittle_bar_tv_right_text);
        mTv_right_text.setVisibility(View.VISIBLE);
        mTv_right_text.setText("还款记录");
        mTv_right_text.setOnClickListener(this);

        mLv = (ListView) findViewById(R.id.activity_debt_total_list_lv_stall);
    }

    @Override
    public void myInitData() {
        mDebtAdapter_getDebtTotalListOfStall = new DebtAdapter_getDebtTotalListOfStall(this, mHandler);
        mLv.setAdapter(mDebtAdapter_getDebtTotalListOfStall);
    }

    @Override
    public void myOnResume() {
        // Only the user UUID is sent. Success redraws the adapter from the reply; failure shows
        // the error text as a toast.
        mLoadingDialog.show();
        DebtManager_getDebtTotalListOfStall.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_DEBT_LIST_OK, HANDLER_GET_DEBT_LIST_ERR}, new String[]{UserBean.instance().getUUID()});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.tittle_bar_tv_right_text:
                Intent intent = new Intent();
                intent.setClass(this, DebtActivity_getRepaymentListOfDebt.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void myOnDestroy() {

    }
}
