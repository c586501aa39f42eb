/*
 * Shows the details of one bill. The order id, date and type passed in the Intent are posted to
 * the order-state request, and on the success message the layout is filled from the
 * RecordBean_getOrderState singleton. myInitView finds the views and wires the back and done
 * buttons, both of which just close the screen. myInitData depends on it having run first, since
 * it toggles the red-package row before the request is sent.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.RecordBean_getOrderState;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.RecordManager_getOrderState;
import com.tortalia.printseller.utils.ToastUtil;

public class RecordActivity_orderState extends BaseActivity {

    //界面相关
    //标题栏
    private TextView mTv_tittle;
    private ImageButton mIb_back;


    private ImageView mIv_state;
    private TextView mTv_stateTittle;

    private TextView mTv_orderId;
    private TextView mTv_orderState;
    private TextView mTv_date;
    private TextView mTv_type;
    private TextView mTv_money;
    private TextView mTv_bankcard;
    private LinearLayout mLl_bankcard;

    private Button mBtn_over;

    private TextView mTv_balance;



    private LinearLayout mLl_redPackage;
    private TextView mTv_redPackage;

    private LinearLayout mLl_fee;
    private TextView mTv_fee;

    //数据相关


    private final int HANDLER_GET_RECORD_OK=1;
    private final int HANDLER_GET_RECORD_ERR=-1;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what){
            case HANDLER_GET_RECORD_OK:
                reDrawLayout();
                break;
            case HANDLER_GET_RECORD_ERR:
                ToastUtil.StartToast(this,msg.obj.toString());
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_record_order_state);
    }

    @Override
    public void myInitView() {
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);

        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("账单详情");

        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mIv_state=findViewById(R.id.record_order_state_iv_state);
        mTv_stateTittle=findViewById(R.id.record_order_state_tv_state_tittle);
        mTv_orderId=findViewById(R.id.record_order_state_tv_order_id);
        mTv_orderState=findViewById(R.id.record_order_state_tv_order_state);
        mTv_date=findViewById(R.id.record_order_state_tv_date);
        mTv_type=findViewById(R.id.record_order_state_tv_type);
        mTv_money=findViewById(R.id.record_order_state_tv_money);

        mTv_bankcard=findViewById(R.id.record_order_state_tv_bankcard);
        mLl_bankcard=findViewById(R.id.record_order_state_ll_bankcard);
        mBtn_over=findViewById(R.id.record_order_state_btn_over);

        mTv_balance=findViewById(R.id.record_order_state_tv_balance);


        mBtn_over.setOnClickListener(this);


        mLl_redPackage=findViewById(R.id.record_order_state_ll_red_package);
        mTv_redPackage=findViewById(R.id.record_order_state_tv_red_package);

        mLl_fee=findViewById(R.id.record_order_state_ll_fee);
        mTv_fee=findViewById(R.id.record_order_state_tv_fee);
    }

    @Override
    public void myInitData() {
        Intent intent=getIntent();
        try {
            // A missing extra comes back as null and is passed into the request as is; the try
            // only catches an exception thrown while setting up the request.
            String orderId = intent.getStringExtra("order_id");
            String date=intent.getStringExtra("date");
            String type=intent.getStringExtra("type");

            mLoadingDialog.show();

            // Only type "recharge" shows the red-package row; any other value, including a missing
            // extra, hides it.
            if("recharge".equals(type)){
                mLl_redPackage.setVisibility(View.VISIBLE);
            }else {
                mLl_redPackage.setVisibility(View.GONE);
            }

            // Sends the user id, the order id and the date; the reply is handled by myHandler.
            RecordManager_getOrderState.instance().execute_http_post(
                    mHandler,
                    new int[]{HANDLER_GET_RECORD_OK, HANDLER_GET_RECORD_ERR},
                    new String[]{
                            UserBean.instance().getUUID(),
                            orderId,
                            date
                    }
            );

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
        switch (v.getId()){
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.record_order_state_btn_over:
                finish();
                break;
        }
    }

    private void reDrawLayout(){
        // Reads every field from the singleton after the success message; state_img "0" picks the
        // fail icon and any other value, null included, picks the success icon.
        RecordBean_getOrderState bean=RecordBean_getOrderState.instance();

        //选择相应的状态图
        if("0".equals(bean.getState_img())){
            mIv_state.setBackgroundResource(R.mipmap.withdraw_fail);
        }else {
            mIv_state.setBackgroundResource(R.mipmap.withdraw_success);
        }

        mTv_stateTittle.setText(bean.getState_tittle());
        mTv_orderId.setText(bean.getOrder_id());
        mTv_orderState.setText(bean.getState_desc());
        mTv_date.setText(bean.getDate());
        mTv_type.setText(bean.getType());
        mTv_money.setText(bean.getMoney());

        mTv_balance.setText(bean.getBalance());

        // The text is set before the check, so the label always gets the prefix; only an exactly
        // empty card string hides the row, and nothing here makes it visible again.
        mTv_bankcard.setText("尾号 "+bean.getBank_card());
        if("".equals(bean.getBank_card())){
            mLl_bankcard.setVisibility(View.GONE);
        }

        //设置红包和手续费
        mTv_redPackage.setText(bean.getRed_package());
        // The fee is always written. The red-package text is set too, but it is seen only when
        // myInitData made its row visible.
        mTv_fee.setText(bean.getFee());

    }
}
