/*
 * Shows the debt orders of one stall. The stall id arrives as the "stall_id" intent extra and is
 * sent once from myInitData. The reply fills the DebtBean_getDebtListOfStall singleton, and
 * myHandler then redraws the adapter and copies the totals into the summary views. Rows and the
 * select-all icon share select flags in that singleton. The repayment button sums the remaining
 * debt of the selected rows and compares the total with the balance in SafeBean.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.DebtAdapter_getDebtListOfStall;
import com.tortalia.printseller.bean.DebtBean_getDebtListOfStall;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.DebtManager_getDebtListOfStall;
import com.tortalia.printseller.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 用于显示详细的烧饭摊位欠款列表
 */
public class DebtActivity_getDebtListOfStall extends BaseActivity {

    /**
     * Handled by opening PrintActivity_eachOrder. msg.obj must be a string made of the order id,
     * then '&', then the date.
     */
    private final int HANDLER_CHANGE_NEXT_ACT = 0;   //将要转跳到下一个activity的信号
    private final int HANDLER_GET_DEBT_LIST_OK = 1;   //获取欠款列表成功
    private final int HANDLER_GET_DEBT_LIST_ERR = -1;  //获取欠款列表失败
    /**
     * Repayment result codes. Success shows a toast and closes the screen.
     */
    private final int HANDLER_DO_REPAYMENT_OK = 2;  //还款成功
    private final int HANDLER_DO_REPAYMENT_ERR = -2; //还款失败

    private ImageButton mIb_back;
    private TextView mTv_tittle;

    private ListView mLv;

    //烧饭摊位列表活动界面需要的资源
    private TextView mTv_stall_name; //烧饭摊位名称
    private TextView mTv_total_debt_money; //总共欠款
    private TextView mTv_surplus_debt_money;  //剩余欠款
    private TextView mTv_repayment_debt_money;  //已还欠款
    private TextView mTv_order_count;  //欠款大单数量
    private ImageView mIv_select_all;  //全选图片按钮
    private Button mBtn_repayment; //还款按钮

    private DebtAdapter_getDebtListOfStall mDebtAdapter_getDebtListOfStall;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_GET_DEBT_LIST_OK:
                mDebtAdapter_getDebtListOfStall.refreshView();
                DebtBean_getDebtListOfStall mDebtBean_getDebtListOfStall = DebtBean_getDebtListOfStall.instance();
                mTv_total_debt_money.setText(mDebtBean_getDebtListOfStall.getTotal_debt_money());
                mTv_stall_name.setText(mDebtBean_getDebtListOfStall.getStall_name());
                mTv_order_count.setText(mDebtBean_getDebtListOfStall.getOrder_count());
                mTv_repayment_debt_money.setText(mDebtBean_getDebtListOfStall.getRepayment_debt_money());
                mTv_surplus_debt_money.setText(mDebtBean_getDebtListOfStall.getSurplus_debt_money());
                // The icon follows the singleton's own select flag, which the select-all button
                // toggles.
                if (mDebtBean_getDebtListOfStall.isSelect()) {
                    mIv_select_all.setBackgroundResource(R.mipmap.selected_true);
                } else {
                    mIv_select_all.setBackgroundResource(R.mipmap.selected_false);
                }
                break;
            case HANDLER_GET_DEBT_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_CHANGE_NEXT_ACT:
                Intent intent = new Intent();
                String order_id = msg.obj.toString();
                // Example: "abc&def" gives oid "abc" and date "def". The opened screen also gets
                // type "consume".
                String date = order_id.split("&")[1];
                order_id = order_id.split("&")[0];
                intent.putExtra("oid", order_id);
                intent.putExtra("date", date);
                intent.putExtra("type", "consume");
                intent.setClass(this, PrintActivity_eachOrder.class);
                startActivity(intent);
                break;
            case HANDLER_DO_REPAYMENT_OK:
                ToastUtil.StartToast(this, "还款成功!");
                finish();
                break;
            case HANDLER_DO_REPAYMENT_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_debt_detail_info);
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("详细欠款列表");
        //融合需要的前端资源
        mLv = (ListView) findViewById(R.id.activity_debt_detail_info_lv);
        mTv_stall_name = (TextView) findViewById(R.id.activity_debt_detail_info_tv_stall_name);
        mTv_total_debt_money = (TextView) findViewById(R.id.activity_debt_detail_info_tv_total_debt_money);
        mTv_order_count = (TextView) findViewById(R.id.activity_debt_detail_info_tv_order_count);
        mTv_repayment_debt_money = (TextView) findViewById(R.id.activity_debt_detail_info_tv_repayment_debt_money);
        mTv_surplus_debt_money = (TextView) findViewById(R.id.activity_debt_detail_info_tv_surplus_debt_money);
        mIv_select_all = (ImageView) findViewById(R.id.activity_debt_detail_info_iv_select_all);
        mBtn_repayment = (Button) findViewById(R.id.activity_debt_detail_info_btn_repayment);
        mBtn_repayment.setOnClickListener(this);
        mIv_select_all.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        mDebtAdapter_getDebtListOfStall = new DebtAdapter_getDebtListOfStall(this, mHandler);
        mLv.setAdapter(mDebtAdapter_getDebtListOfStall);

        mLoadingDialog.show();
        Intent intent = getIntent();
        String stall_id = intent.getStringExtra("stall_id");
        DebtManager_getDebtListOfStall.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_DEBT_LIST_OK, HANDLER_GET_DEBT_LIST_ERR}, new String[]{UserBean.instance().getUUID(), stall_id});
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.activity_debt_detail_info_btn_repayment:
                //发送还款请求需要的字符串
                Double repayment_money_sum = (double) 0;
                // Reads the same singleton list whose row flags select-all sets.
                ArrayList<DebtBean_getDebtListOfStall.ListBean> mArrayList = DebtBean_getDebtListOfStall.instance().getList();
                String data = "";
                //计算所有选择欠款的总额并拼成还款请求数据
                for (int i = 0; i < mArrayList.size(); i++) {
                    if (mArrayList.get(i).isSelect()) {
                        //-------------------需要单独try,如果其中一个大单的剩下欠款无法被转成Double,那么会出错
                        try {
                            // Parsing happens before the order id is appended, so a row whose
                            // remaining debt is not a number adds neither money nor its id.
                            // Example: selected rows with "30.5" and "20" give 50.5.
                            repayment_money_sum = repayment_money_sum + Double.parseDouble(mArrayList.get(i).getSurplus_debt_money());
                            data+=mArrayList.get(i).getOrder_id()+"|";
                        } catch (Exception e) {

                        }
                    }
                }

                // This is also true when every selected row has zero remaining debt or when no
                // selected value parsed.
                if(0.0==repayment_money_sum){
                    ToastUtil.StartToast(this,"请选择需要还款的订单");
                    return;
                }

                //若总额小于等于当前余额就提示马上还款,反之则提示还款额不足
                Double curr_amount=0.0;
                try {
                    // A balance that is not a number counts as 0, so any positive sum is reported
                    // as short.
                    curr_amount=Double.parseDouble(SafeBean.instance().getBala());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Either way, only a toast is shown here. Example: a balance of 40 and a sum of
                // 50.5 ask for 10.5 more.
                if (curr_amount >= repayment_money_sum) {
                    // 提示用户余额充足,马上还款
                    ToastUtil.StartToast(this,"余额充足,马上还款");
                } else {
                    ToastUtil.StartToast(this,"余额不足,需要转入 : "+(repayment_money_sum - curr_amount));
                }

                break;
            case R.id.activity_debt_detail_info_iv_select_all:
                DebtBean_getDebtListOfStall mDebtBean_getDebtListOfStall = DebtBean_getDebtListOfStall.instance();
                // Toggles the screen-wide flag, then copies it to every row, so select-all
                // overrides earlier single-row choices.
                mDebtBean_getDebtListOfStall.setSelect(!mDebtBean_getDebtListOfStall.isSelect());
                if (mDebtBean_getDebtListOfStall.isSelect()) {
                    mIv_select_all.setBackgroundResource(R.mipmap.selected_true);
                } else {
                    mIv_select_all.setBackgroundResource(R.mipmap.selected_false);
                }
                for (int index = 0; index < mDebtBean_getDebtListOfStall.getList().size(); index++) {
                    mDebtBean_getDebtListOfStall.getList().get(index).setSelect(mDebtBean_getDebtListOfStall.isSelect());
                }
                mDebtAdapter_getDebtListOfStall.refreshView();
                break;
            default:
                break;
        }
    }

    @Override
    public void myOnDestroy() {

    }
}
