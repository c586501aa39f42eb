/*
 * Shows the details of one transaction fetched from the server, and lets the user print it or
 * change the unit price of a line item. myInitData reads the order number, time and type from the
 * launching Intent and posts a query. Every result comes back as a Message to myHandler, which
 * routes it by its what code. A successful query fills the views in reFreshView from the shared
 * PrintBean_eachOrder singleton, which the print and price-change steps also read. Printing takes
 * two steps: fetching the printer list, then sending the chosen index. A price change submits the
 * new price and, on success, runs the whole query again.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.PrintAdapter_eachOrder_order;
import com.tortalia.printseller.adapter.PrintAdapter_eachOrder_total;
import com.tortalia.printseller.bean.PrintBean_eachOrder;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.PrintManager_changeUnit;
import com.tortalia.printseller.data.PrintManager_doPrint;
import com.tortalia.printseller.data.PrintManager_eachOrder;
import com.tortalia.printseller.dialog.PrintDialog_changeUnit;
import com.tortalia.printseller.dialog.PrintListDialog;
import com.tortalia.printseller.utils.QRCodeUtils;
import com.tortalia.printseller.utils.ScreenUtils;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;

public class PrintActivity_eachOrder extends BaseActivity {

    private final String TAG = PrintActivity_eachOrder.class.getSimpleName();
    private final int HANDLER_QUERY_OK = 0x01;
    /**
     * Each error code is the negative of its success code, so 0x02 pairs with -2. Because these
     * fields are constant finals, an expression such as -1 * HANDLER_CHANGE_UNIT (that is, -11) is
     * a valid case label in myHandler.
     */
    private final int HANDLER_QUERY_ERR = -1 * HANDLER_QUERY_OK;
    private final int HANDLER_QUERY_PRINT_LIST_OK = 0x02;
    private final int HANDLER_QUERY_PRINT_LIST_ERR = -1 * HANDLER_QUERY_PRINT_LIST_OK;
    private final int HANDLER_DO_PRINT_OK = 0x03;
    private final int HANDLER_DO_PRINT_ERR = -1 * HANDLER_DO_PRINT_OK;
    private final int HANDLER_ON_SELECTED_PRINT = 10;
    private final int HANDLER_CHANGE_UNIT = 11;//修改结果返回

    /**
     * This flag is static, so it outlives this screen. It is one of the two conditions that case
     * 20 checks, and myOnDestroy resets it to false.
     */
    public static boolean showChangePriceDialog;//是否可以修改价格，决定是否在点击时弹窗
    /**
     * Sent as the last parameter of the price-change request. It is static, and myOnDestroy clears
     * it back to "".
     */
    public static String chengNo = "";//修改的交易号，默认为空

    @Override
    public void myHandler(Message msg) {
        // The loading dialog is dismissed before dispatch for every message, including ones that
        // never showed it, so each branch starts with the dialog closed.
        mLoadingDialog.dismiss();
        switch (msg.what) {
            case HANDLER_QUERY_OK:
                reFreshView();
                break;
            case HANDLER_QUERY_ERR:
                // The error branches call msg.obj.toString(), so they need obj to be non-null.
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_QUERY_PRINT_LIST_OK:
                // The printer list dialog gets mHandler and code 10, which is the code handled
                // below as HANDLER_ON_SELECTED_PRINT.
                PrintListDialog.instance().showDialog(mHandler, this, HANDLER_ON_SELECTED_PRINT);
                break;
            case HANDLER_QUERY_PRINT_LIST_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_DO_PRINT_OK:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_DO_PRINT_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_ON_SELECTED_PRINT:
                // This cast unboxes, so obj must be an Integer holding the printer index.
                int printerIndex = (int) msg.obj;
                PrintBean_eachOrder bean_eachOrder = PrintBean_eachOrder.instance();
                // The print parameters join the query time and the deal number with a pipe: time
                // "T" and deal "D" give "T|D".
                String params = bean_eachOrder.getQuery_time() + "|" + bean_eachOrder.getDeal_no();
                PrintManager_doPrint.instance().doPrint(this, mHandler,
                        new int[]{HANDLER_DO_PRINT_OK, HANDLER_DO_PRINT_ERR}, printerIndex, "2", params);
                break;

            case HANDLER_CHANGE_UNIT:
                ToastUtil.StartToast(this, "修改完成，正在刷新数据中");
                PrintDialog_changeUnit.instance().dismiss();
                // Reloading restarts the full query. That shows the loading dialog again and
                // redraws the screen through reFreshView when it succeeds.
                myInitData();
                break;
            case -1 * HANDLER_CHANGE_UNIT:
                // A failed price change only shows a tip and leaves the edit dialog open, unlike
                // the success path, which dismisses it.
                TipsUtils.simpleTips(this, msg.obj.toString());
                break;

            case 20://处理点击事件
                // The edit dialog opens only when the static flag is set and the user's permission
                // value is exactly "1"; otherwise the message is ignored.
                if (showChangePriceDialog && "1".equals(UserBean.instance().getCanModifyOrderPrice())) {
                    try {
                        // If obj is not a DealInfoBean, the cast throws a ClassCastException here,
                        // and the catch below turns it into a toast.
                        PrintBean_eachOrder.DealInfoBean bean = (PrintBean_eachOrder.DealInfoBean) msg.obj;
                        PrintDialog_changeUnit.instance().showDialog(this, this, mHandler, bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.StartToast(this, "请稍后再试");
                    }
                }
                break;
            case 21://提交修改的数据
                try {
                    // If submitting fails, the edit dialog is closed, so the user must start the
                    // edit again.
                    PrintBean_eachOrder.DealInfoBean bean = (PrintBean_eachOrder.DealInfoBean) msg.obj;
                    changeUnit(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.StartToast(this,"请稍后再试");
                    PrintDialog_changeUnit.instance().dismiss();
                }
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_print_each_order);
    }

    @Override
    public void myInitView() {
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_right_text = (TextView) findViewById(R.id.tittle_bar_tv_right_text);
        mIb_back.setOnClickListener(this);
        mTv_right_text.setOnClickListener(this);
        mTv_oid = (TextView) findViewById(R.id.print_each_order_tv_oid);
        mTv_date = (TextView) findViewById(R.id.print_each_order_tv_date);
        mTv_order_state = (TextView) findViewById(R.id.print_each_order_tv_order_state);
        mTv_sub_weight = (TextView) findViewById(R.id.print_each_order_tv_sub_weight);
        mTv_sub_money = (TextView) findViewById(R.id.print_each_order_tv_sub_money);
        mTv_sel_name = (TextView) findViewById(R.id.print_each_order_tv_sel_name);
        mTv_sel_code = (TextView) findViewById(R.id.print_each_order_tv_sel_code);
        mTv_sel_service_fee = (TextView) findViewById(R.id.print_each_order_tv_sel_service_fee);
        mTv_sel_receivable = (TextView) findViewById(R.id.print_each_order_tv_sel_receivable);
        mTv_buy_name = (TextView) findViewById(R.id.print_each_order_tv_buy_name);
        mTv_buy_code = (TextView) findViewById(R.id.print_each_order_tv_buy_code);
        mTv_service_fee = (TextView) findViewById(R.id.print_each_order_tv_buy_service_fee);
        mTv_buy_receivable = (TextView) findViewById(R.id.print_each_order_tv_buy_receivable);
        mTv_market_name = (TextView) findViewById(R.id.print_each_order_tv_market_name);
        mTv_sel_tittle = (TextView) findViewById(R.id.print_each_order_tv_sel_tittle);//档主（挂牌人），卖方
        mLv_order = (ListView) findViewById(R.id.print_each_order_lv_order);
        mLv_total = (ListView) findViewById(R.id.print_each_order_lv_total);
        //二维码
        mIv_qr = (ImageView) findViewById(R.id.print_each_order_iv_qr);
        mIv_qr.setOnClickListener(this);
        mIv_qr.setVisibility(View.GONE);
    }

    @Override
    public void myInitData() {
        // The market name comes from shared preferences before the query is sent, so it shows even
        // if the query fails.
        SharedPreferencesUtils spu = SharedPreferencesUtils.instance(this);
        mTv_market_name.setText(spu.getString("market_name"));
        mLoadingDialog.show();
        SafeBean safeBean = SafeBean.instance();
        Intent intent = getIntent();
        String transaction_no = intent.getStringExtra("oid");
        String transaction_time = intent.getStringExtra("date");
        String type = intent.getStringExtra("type");//队列或详情
        // The parameter order is user id, user type, the fixed values "2" and "1", then the time
        // and number from the Intent. The result comes back as HANDLER_QUERY_OK or
        // HANDLER_QUERY_ERR.
        PrintManager_eachOrder.instance().execute_http_post(mHandler,
                new int[]{HANDLER_QUERY_OK, HANDLER_QUERY_ERR},
                new String[]{UserBean.instance().getUUID(),
                        safeBean.getUserBeanType(), "2", "1", transaction_time, transaction_no});
        //判断普通队列，还是详情
        if ("consume".equals(type)) {
            // Only the type "consume" shows the print action. Any other type, null included, hides
            // it.
            mTv_tittle.setText("交易详情");
            mTv_right_text.setText("打印");
            mTv_right_text.setVisibility(View.VISIBLE);
        } else {
            mTv_tittle.setText("待收详情");
            mTv_right_text.setVisibility(View.GONE);
        }
        //档口标题
        if ("0".equals(UserBean.instance().getMarket_type())) {
            // A market type of "0" labels the seller column with the first title; any other value,
            // null included, uses the second.
            mTv_sel_tittle.setText("卖方");
        } else {
            mTv_sel_tittle.setText("档主");
        }
    }

    @Override
    public void myOnResume() {

    }

    public void reFreshView() {
        PrintBean_eachOrder bean = PrintBean_eachOrder.instance();
        mTv_oid.setText(bean.getDeal_no());
        mTv_date.setText(bean.getDeal_time());
        // The debt code sets both the payment label and its color. "0", "1" and "2" each map to
        // text and a color, and any other value hides the view.
        if ("0".equals(bean.getIs_debt())) {
            mTv_order_state.setText("账户余额");
            mTv_order_state.setTextColor(Color.parseColor("#fff21a"));
        } else {
            if ("1".equals(bean.getIs_debt())) {
                mTv_order_state.setText("欠款");
                mTv_order_state.setTextColor(Color.parseColor("#ff1a27"));
            } else {
                if ("2".equals(bean.getIs_debt())) {
                    mTv_order_state.setText("现金");
                    mTv_order_state.setTextColor(Color.parseColor("#27ff1a"));
                } else {
                    mTv_order_state.setVisibility(View.GONE);
                }
            }
        }
        mTv_sub_weight.setText(bean.getTotal_weight());
        // Money amounts get the 元 suffix appended to the raw string from the bean; the weight is
        // shown as it is.
        mTv_sub_money.setText(bean.getTotal_money() + "元");
        mTv_sel_name.setText(bean.getSeller_name());
        mTv_sel_code.setText(bean.getSeller_code());
        mTv_sel_service_fee.setText(bean.getSeller_fee() + "元");
        mTv_sel_receivable.setText(bean.getSeller_recive() + "元");
        mTv_buy_name.setText(bean.getBuyer_name());
        mTv_buy_code.setText(bean.getBuyer_code());
        mTv_service_fee.setText(bean.getBuyer_fee() + "元");
        mTv_buy_receivable.setText(bean.getBuyer_payment() + "元");
        //交易清单
        PrintAdapter_eachOrder_order order_order = new PrintAdapter_eachOrder_order(this, mHandler);
        // New adapters are built on every refresh. The order adapter receives mHandler, so it can
        // post messages back to this activity's myHandler.
        mLv_order.setAdapter(order_order);
        //汇总
        PrintAdapter_eachOrder_total order_total = new PrintAdapter_eachOrder_total(this);
        mLv_total.setAdapter(order_total);
        //二维码
        if ("".equals(bean.getQrcode())) {
            // An empty QR string hides the image; any other value is rendered as a code.
            mIv_qr.setVisibility(View.GONE);
        } else {
            mIv_qr.setVisibility(View.VISIBLE);
            // The code is square with a side of half the screen height: a screen 1920 px tall
            // gives a 960 by 960 bitmap.
            int qr_size = ScreenUtils.getScreenHeight(this) / 2;
            Bitmap bitmap = QRCodeUtils.createQRImage(bean.getQrcode(), qr_size, qr_size);
            mIv_qr.setImageBitmap(bitmap);
        }
    }

    @Override
    public void myOnDestroy() {
        // These statics belong to the class, not the instance, so they are reset here to keep them
        // from carrying over into the next order opened.
        showChangePriceDialog = false;
        chengNo = "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.tittle_bar_tv_right_text:
                // Tapping print only fetches the printer list; printing starts once a printer is
                // chosen through code 10.
                PrintManager_doPrint.instance().showPrintList(this,
                        mHandler, HANDLER_QUERY_PRINT_LIST_OK, HANDLER_QUERY_PRINT_LIST_ERR);
                break;
            case R.id.print_each_order_iv_qr:
                Intent qrIntent = new Intent();
                qrIntent.setAction(Intent.ACTION_VIEW);
                // The QR content string itself is opened as a URI with ACTION_VIEW, for whatever
                // app handles it.
                qrIntent.setData(Uri.parse(PrintBean_eachOrder.instance().getQrcode()));
                startActivity(qrIntent);
                break;
        }
    }

    private TextView mTv_tittle;//标题
    private ImageButton mIb_back;//返回
    private TextView mTv_right_text;//功能
    private TextView mTv_oid;
    private TextView mTv_date;
    private TextView mTv_order_state;
    private TextView mTv_sub_weight;
    private TextView mTv_sub_money;
    private TextView mTv_sel_name;
    private TextView mTv_sel_code;
    private TextView mTv_sel_service_fee;
    private TextView mTv_sel_receivable;
    private TextView mTv_buy_name;
    private TextView mTv_buy_code;
    private TextView mTv_service_fee;
    private TextView mTv_buy_receivable;
    private TextView mTv_market_name;
    private TextView mTv_sel_tittle;
    private ListView mLv_order;
    private ListView mLv_total;
    private ImageView mIv_qr;

    /**
     * 修改商品单价
     */
    private void changeUnit(PrintBean_eachOrder.DealInfoBean bean) {
        // The loading dialog shown here is dismissed at the top of myHandler when either result
        // code arrives.
        mLoadingDialog.show();
        // The request sends the user id, the current deal number from the singleton, the item's
        // t_no and new price, then chengNo. Success comes back as 11 and failure as -11.
        PrintManager_changeUnit.instance().
                execute_http_post(mHandler, new int[]{HANDLER_CHANGE_UNIT,HANDLER_CHANGE_UNIT * -1},
                        new String[]{
                                UserBean.instance().getUUID(),
                                PrintBean_eachOrder.instance().getDeal_no(),
                                bean.getT_no(), bean.getNew_price(),chengNo
                        });
    }

}
