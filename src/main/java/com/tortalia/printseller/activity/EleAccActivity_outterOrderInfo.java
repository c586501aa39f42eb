/*
 * Shows the detail of one transfer-out order. myInitData reads the account name and order id from
 * the intent and posts a detail request. On the success code, reView fills the text views and a
 * vertical step view from the EleAccBean_outterOrderInfo singleton. The order's state string
 * chooses both the status text and the step progress: the four internal-transfer steps are always
 * shown, and states "4", "-3" and "5" add three transfer-out steps. A -1 reply shows its message
 * as a tip.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baoyachi.stepview.VerticalStepView;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_outterOrderInfo;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.EleManager_getOutterOrderInfo;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class EleAccActivity_outterOrderInfo extends BaseActivity {

    private TitleBar titleBar;

    private TextView tv_order_id,tv_order_state,tv_date,tv_money,tv_arrived_money,tv_balance,tv_bankcard,tv_arrived_date;
    private VerticalStepView stepview;
    private Button btn_wd;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {

            case HANDLER_GET_ORDER_INFO: {
                //获取订单成功
                reView();
                break;
            }
            case -1: {

                TipsUtils.simpleTips(this, msg.obj.toString());

                break;
            }
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_eleacc_outterorderinfo);
    }

    @Override
    public void myInitView() {

        titleBar = findViewById(R.id.my_new_title_bar);
        titleBar.setLeftClickListener(view -> finish());

        tv_order_id = findViewById(R.id.act_eleacc_outterorderinfo_tv_order_id);
        tv_order_state = findViewById(R.id.act_eleacc_outterorderinfo_tv_order_state);
        tv_date = findViewById(R.id.act_eleacc_outterorderinfo_tv_date);
        tv_money = findViewById(R.id.act_eleacc_outterorderinfo_tv_money);
        tv_balance = findViewById(R.id.act_eleacc_outterorderinfo_tv_balance);
        tv_bankcard = findViewById(R.id.act_eleacc_outterorderinfo_tv_bankcard);
        tv_arrived_date = findViewById(R.id.act_eleacc_outterorderinfo_tv_arrived_date);

        stepview = findViewById(R.id.act_eleacc_outterorderinfo_step_view);

        btn_wd = findViewById(R.id.act_eleacc_outterorderinfo_btn_wd);
        // onClick handles this button; reView makes it visible for state "-3".
        btn_wd.setOnClickListener(this);

    }

    @Override
    public void myInitData() {

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so a missing value is sent as null
        // rather than throwing; exceptions raised while building the request are only printed.
        try{
            String userApiName = intent.getStringExtra("userApiName");
            String coreOrderId = intent.getStringExtra("order_id");
            String date = intent.getStringExtra("date");

            mLoadingDialog.show();

            // The request carries the user UUID, the account name and the order id, with code 1
            // for success and -1 for failure.
            EleManager_getOutterOrderInfo.instance().execute_http_post(
                    mHandler,
                    new int[]{HANDLER_GET_ORDER_INFO, -1},
                    new String[]{UserBean.instance().getUUID(), userApiName, coreOrderId});

        }catch (Exception e){

            e.printStackTrace();
        }

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.act_eleacc_outterorderinfo_btn_wd) {
            ToastUtil.StartToast(this,"转出界面");
        }
    }

    /**
     * Success code matched in myHandler; it is paired with -1 in the request.
     */
    private final int HANDLER_GET_ORDER_INFO = 1;
    private void reView() {

        // reView only runs on the success message and reads the singleton rather than msg.obj.
        EleAccBean_outterOrderInfo orderInfo = EleAccBean_outterOrderInfo.instance();

        tv_order_id.setText(orderInfo.getCoreOrderId());
        tv_date.setText( orderInfo.getDate());
        tv_money.setText(orderInfo.getMoney());
        if (tv_arrived_money != null) {
            tv_arrived_money.setText(orderInfo.getMoney());
        }
        tv_balance.setText(orderInfo.getBalance());

        tv_arrived_date.setText(orderInfo.getArrivedTime());

        try{
            // Shows the card mark and the last four characters of the account: "6222000012345678"
            // gives "5678". A null account or one shorter than four characters throws, and the
            // catch shows "到 电子账户" instead.
            tv_bankcard.setText(String.format("到 %s(%s)",orderInfo.getCardMark(),orderInfo.getAccount().substring(orderInfo.getAccount().length()-4)));
        }catch (Exception e){

            tv_bankcard.setText("到 电子账户");
        }

        /////轮廓////
        List<String> stepsBeanList = new ArrayList<>();

        // Only styles the step view: line and text colours for completed and pending steps, and
        // icons for done, pending and current steps.
        stepview.reverseDraw(false)
                .setTextSize(10)
                .setLinePaddingProportion(0.4f)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(getActivity(), R.color.gray_e5))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(getActivity(), android.R.color.black))//设置StepsView text完成的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(getActivity(), R.color.black))//设置StepsView text未完成的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.setpview_ok))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.stepview_after))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.stepview_now));//设置StepsViewIndicator AttentionIcon

        // These four internal-transfer steps are always shown, whatever the state.
        stepsBeanList.add("发起内转");
        stepsBeanList.add("安全校验");
        stepsBeanList.add("银行处理中");
        stepsBeanList.add("到达电子账户");

        String state = orderInfo.getState();
        // The state must be non-null, since a switch on a null String throws. An unknown state
        // keeps the status text and position unchanged and shows only the four base steps. For
        // example, "2" shows "银行处理中" at position 3 of four steps, and "5" shows seven steps at
        // position 7.
        switch (state) {
            case "0": {
                tv_order_state.setText("待内转");
                stepview.setStepsViewIndicatorComplectingPosition(1);
                break;
            }
            case "-1": {
                tv_order_state.setText("验证失败，已退款");
                stepview.setStepsViewIndicatorComplectingPosition(2);
                break;
            }
            case "1": {
                tv_order_state.setText("向银行发送申请中");
                stepview.setStepsViewIndicatorComplectingPosition(3);
                break;
            }
            case "2": {
                tv_order_state.setText("银行处理中");
                stepview.setStepsViewIndicatorComplectingPosition(3);
                break;
            }
            case "-2": {
                tv_order_state.setText(String.format("内转失败，已退款（%s）",orderInfo.getErrMsg()));
                stepview.setStepsViewIndicatorComplectingPosition(3);
                break;
            }
            case "3": {
                tv_order_state.setText("到达电子账户");
                stepview.setStepsViewIndicatorComplectingPosition(4);
                break;
            }
            case "4": {

                // States "4", "-3" and "5" add the three transfer-out steps, giving seven steps in
                // all, which their positions 5 to 7 count into.
                stepsBeanList.add("发起转出");
                stepsBeanList.add("银行处理中");
                stepsBeanList.add("到达银行卡");

                tv_order_state.setText("向银行发送申请中");
                stepview.setStepsViewIndicatorComplectingPosition(5);
                break;
            }
            case "-3": {

                stepsBeanList.add("发起转出");
                stepsBeanList.add("银行处理中");
                stepsBeanList.add("到达银行卡");

                tv_order_state.setText(String.format("转出失败，可在电子账户中再次转出（%s）",orderInfo.getErrMsg()));
                stepview.setStepsViewIndicatorComplectingPosition(6);
                // Only the failed transfer-out state shows the transfer-out button.
                btn_wd.setVisibility(View.VISIBLE);
                break;
            }
            case "5": {

                stepsBeanList.add("发起转出");
                stepsBeanList.add("银行处理中");
                stepsBeanList.add("到达银行卡");

                tv_order_state.setText("转出成功");
                stepview.setStepsViewIndicatorComplectingPosition(7);
                break;
            }
            default:
                break;
        }

        // Texts are set after the switch because some cases append steps to the list.
        stepview.setStepViewTexts(stepsBeanList);

    }
}
