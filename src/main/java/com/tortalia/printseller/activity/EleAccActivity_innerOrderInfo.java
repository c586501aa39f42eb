package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baoyachi.stepview.VerticalStepView;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.EleAccBean_InnerOrderInfo;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.EleManager_getInnerOrderInfo;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子账户— 内转详情
 */
public class EleAccActivity_innerOrderInfo extends BaseActivity {

    private TitleBar titleBar;
    private VerticalStepView stepview;
    /**
     * Each of these text views is filled by reView from the shared order-info bean once the
     * request reports success.
     */
    private TextView tv_order_id, tv_mkt_name, tv_card_num, tv_order_state,
            tv_date, tv_money, tv_arrived_money, tv_bankcard, tv_fee, tv_withdraw_orderid,tv_balance;
    /**
     * Hidden by default in the layout as far as this code shows; reView makes it visible only for
     * state "-3".
     */
    private Button btn_wd;//转出

    /**
     * Passed to the request as this screen's success code, so a reply with this what value
     * triggers the refresh.
     */
    private final int HANDLER_GET_ORDER_INFO = 1;

    /**
     * Routes the results of the order-info request. Code 1 means the bean singleton has been
     * filled, so the views are redrawn. Code -1 carries an error text in msg.obj, which is shown
     * as a tips dialog. Any other code is ignored.
     */
    @Override
    public void myHandler(Message msg) {

        switch (msg.what) {
            case HANDLER_GET_ORDER_INFO:
                reView();
                break;

            case -1:
                // msg.obj must be non-null here, because toString is called on it directly.
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_eleacc_innerorderinfo);
    }

    @Override
    public void myInitView() {
        titleBar = (TitleBar) findViewById(R.id.my_new_title_bar);
        // The back arrow on the title bar closes this screen.
        titleBar.setLeftClickListener(v -> finish());
        tv_order_id = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_order_id);
        tv_mkt_name = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_mkt_name);
        tv_card_num = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_card_num);
        tv_order_state = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_order_state);
        tv_date = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_date);
        tv_money = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_money);
        tv_arrived_money = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_arrived_money);
        tv_withdraw_orderid = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_withdraw_orderid);
        tv_balance = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_balance);
        tv_bankcard = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_bankcard);
        tv_fee = (TextView) findViewById(R.id.act_eleacc_innerorderinfo_tv_fee);
        stepview = (VerticalStepView) findViewById(R.id.act_eleacc_innerorderinfo_step_view);
        btn_wd = (Button) findViewById(R.id.act_eleacc_innerorderinfo_btn_wd);

        // Both clicks go to onClick below, so each new clickable view needs a matching case there.
        tv_withdraw_orderid.setOnClickListener(this);
        btn_wd.setOnClickListener(this);
    }

    @Override
    public void myInitData() {

        // Expects the extras "userApiName" and "order_id" from the caller; a missing extra reaches
        // the request as null.
        Intent intent = getIntent();
        try {
            String userApiName = intent.getStringExtra("userApiName");
            String orderId = intent.getStringExtra("order_id");
            intent.getStringExtra("date");
            mLoadingDialog.show();

            // Arguments go in the order UUID, API name, order id. The code array holds the success
            // code and -1, which are the two what values myHandler handles.
            EleManager_getInnerOrderInfo.instance().execute_http_post(mHandler,
                    new int[]{HANDLER_GET_ORDER_INFO, -1},
                    new String[]{UserBean.instance().getUUID(), userApiName, orderId});

        } catch (Exception e) {
            // Any exception is only printed, so no request is sent.
            e.printStackTrace();
        }

    }

    @Override
    public void myOnResume() {
    }

    @Override
    public void myOnDestroy() {

    }

    /**
     * Both branches only show a toast naming the target screen; neither opens anything.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.act_eleacc_innerorderinfo_btn_wd://转出

                ToastUtil.StartToast(this, "转出界面");
                break;

            case R.id.act_eleacc_innerorderinfo_tv_withdraw_orderid://转出ID

                ToastUtil.StartToast(this, "转出详情界面");
                break;
        }
    }

    /**
     * 刷新显示
     */
    private void reView() {

        // Reads the singleton rather than the message payload, so this relies on the request
        // having stored the order before code 1 arrives.
        EleAccBean_InnerOrderInfo orderInfo=EleAccBean_InnerOrderInfo.instance();

        tv_order_id.setText(orderInfo.getCoreOrderId());
        tv_mkt_name.setText(orderInfo.getMktName());
        tv_card_num.setText(orderInfo.getCardNum());
        tv_date.setText(orderInfo.getDate());
        tv_money.setText(orderInfo.getMoney());
        tv_arrived_money.setText(orderInfo.getArrivedMoney());
        tv_withdraw_orderid.setText(orderInfo.getOutterOrderId());
        tv_balance.setText(orderInfo.getBalance());
        try {
            // Shows the card mark plus the last four characters of the account. For example, an
            // account of "0000111122223333" gives "3333". A null account, or one shorter than four
            // characters, makes substring throw, and the catch falls back to the e-account label.
            tv_bankcard.setText(
                    String.format("到 %s(%s)", orderInfo.getCardMark(), orderInfo.getAccount().substring(orderInfo.getAccount().length() - 4)));
        } catch (Exception e) {

            tv_bankcard.setText("到 电子账户");
        }
        tv_fee.setText(orderInfo.getActualFee());

        // The step texts are applied only after the state switch, because some states append more
        // steps.
        List<String> stepList = new ArrayList<>();

        // Completed parts draw with a green line, unfinished ones with a gray line, and separate
        // icons mark done, pending and current steps.
        stepview.reverseDraw(false)
                .setTextSize(10)
                .setLinePaddingProportion(0.4f)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(getActivity(), android.R.color.holo_green_dark))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(getActivity(), R.color.gray_e5))
                //设置StepsView 已完成文字的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(getActivity(), android.R.color.black))
                //设置StepsView 未完成文字的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(getActivity(), R.color.black))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.setpview_ok))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.stepview_after))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.stepview_now));

        // These are the four base steps of a transfer into the e-account; withdrawal states add
        // three more below.
        stepList.add("发起内转");
        stepList.add("安全校验");
        stepList.add("银行处理中");
        stepList.add("到达电子账户");

        // 订单状态 -> 当前进度步数；转出相关状态追加转出步骤
        switch (orderInfo.getState()) {

            case "0":
                stepview.setStepsViewIndicatorComplectingPosition(1);
                tv_order_state.setText("待内转");
                break;

            case "1":
                stepview.setStepsViewIndicatorComplectingPosition(3);
                tv_order_state.setText("向银行发送申请中");
                break;

            case "2":
                stepview.setStepsViewIndicatorComplectingPosition(3);
                tv_order_state.setText("银行处理中");
                break;

            case "3":
                stepview.setStepsViewIndicatorComplectingPosition(4);
                tv_order_state.setText("到达电子账户");
                break;

            case "-1":
                stepview.setStepsViewIndicatorComplectingPosition(2);
                tv_order_state.setText("验证失败，已退款");
                break;

            case "-2":
                stepview.setStepsViewIndicatorComplectingPosition(3);
                tv_order_state.setText(String.format("内转失败，已退款（%s）", orderInfo.getErrMsg()));
                break;

            case "4":
                // Adding three withdrawal steps makes seven in total, and position 5 marks the
                // first added step, "发起转出", as reached.
                stepview.setStepsViewIndicatorComplectingPosition(5);
                stepList.add("发起转出");
                stepList.add("银行处理中");
                stepList.add("到达银行卡");
                tv_order_state.setText("向银行发送申请中");
                break;

            case "5":
                stepview.setStepsViewIndicatorComplectingPosition(7);

                stepList.add("发起转出");
                stepList.add("银行处理中");
                stepList.add("到达银行卡");
                tv_order_state.setText("转出成功");
                break;

            case "-3":
                // Position 6 stops before the final "到达银行卡" step. The withdraw button is shown so
                // the user can retry from here.
                stepview.setStepsViewIndicatorComplectingPosition(6);

                stepList.add("发起转出");
                stepList.add("银行处理中");
                stepList.add("到达银行卡");
                tv_order_state.setText(String.format("转出失败，可在电子账户中再次转出（%s）", orderInfo.getErrMsg()));
                btn_wd.setVisibility(View.VISIBLE);
                break;

        }
        // Set last so that the withdrawal steps appended in the switch are included in the drawn
        // list.
        stepview.setStepViewTexts(stepList);//总步骤

    }

}
