/*
 * Shows a day-or-month transaction summary for the user's market and can print it. myInitData
 * starts an HTTP query that fills the shared PrintBean_total_dayOrMonth singleton, and the reply
 * arrives in myHandler, which redraws the views from that singleton through reFreshView.
 * Server-side printing goes through a printer list dialog, and the chosen position is passed to
 * PrintManager_doPrint. When Constant.MODIFY_ORDER_AND_PRINTER is set, the activity also runs a
 * BluetoothService. The title-bar label opens a device list, the picked address is connected, and
 * connection messages update the label. Once a device name arrives, a button sends the singleton's
 * custom printer text as GBK bytes; in this mode the first deal entry is also posted back after
 * each successful query.
 */
package com.tortalia.printseller.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.PrintAdapter_Total_dayOrMonth;
import com.tortalia.printseller.bean.PrintBean_total_dayOrMonth;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.PrintManager_daiMaiDiyPrinter;
import com.tortalia.printseller.data.PrintManager_doPrint;
import com.tortalia.printseller.data.PrintManager_totalDay;
import com.tortalia.printseller.dialog.PrintDialog_daiMaiDiyPrinter;
import com.tortalia.printseller.dialog.PrintListDialog;
import com.tortalia.printseller.utils.HandlerUtils;
import com.tortalia.printseller.utils.LogUtils;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.TipsUtils;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.zjprinter.BluetoothService;
import com.tortalia.printseller.zjprinter.DeviceListActivity;

public class PrintActivity_total_dayOrMonth extends BaseActivity {

    private final String TAG = "PrintActivity_total_dayOrMonth";
    /**
     * What codes shared with the HTTP managers and dialogs: each request gets a pair of ok and
     * error codes and replies through mHandler with one of them, negative values marking failure;
     * the modify submission uses -22 as its error code.
     */
    private final int HANDLER_QUERY_OK = 1;
    private final int HANDLER_QUERY_ERR = -1;
    private final int HANDLER_QUERY_PRINT_LIST_OK = 2;
    private final int HANDLER_QUERY_PRINT_LIST_ERR = -2;
    private final int HANDLER_DO_PRINT_OK = 3;
    private final int HANDLER_DO_PRINT_ERR = -3;
    private final int HANDLER_ON_SELECTED_PRINT = 10;
    private final int HANDLER_ON_SUBMIT_MODIFY = 22;

    private TextView mTv_tittle, mTv_right_text,
            mTv_deal_count, mTv_time, mTv_print,
            mTv_poolCost, mTv_waterCost, mTv_totalWeight, mTv_totalMoney,
            mTv_price, mTv_s_c, mTv_market_name, mTv_y_sf,
            mTv_market_name_2, mTv_market_phone, mTv_iceMoney;
    /**
     * Hidden until a connected device name arrives in message 124, the only place this file makes
     * it visible.
     */
    private Button btn_diy_printer;
    private ImageButton mIb_back;
    private ListView mLv_detail;

    @Override
    public void myHandler(Message msg) {
        // Runs before the switch for every message, Bluetooth ones included, so an open loading
        // dialog closes on whichever reply comes first.
        mLoadingDialog.dismiss();
        switch (msg.what) {
            case HANDLER_QUERY_OK: {
                reFreshView();
                // An empty deal list submits nothing; the message 21 sent here comes back into
                // this handler, which performs the post.
                if (Constant.MODIFY_ORDER_AND_PRINTER) {
                    // submit the first deal entry only
                    for (PrintBean_total_dayOrMonth.DealInfoBean dealInfoBean : PrintBean_total_dayOrMonth.instance().getDeal_info()) {
                        HandlerUtils.sendMessage(mHandler, 21, dealInfoBean);
                        break;
                    }
                }
            }
            break;
            case HANDLER_QUERY_ERR: {
                ToastUtil.StartToast(this, msg.obj.toString());
            }
            break;
            case HANDLER_QUERY_PRINT_LIST_OK: {
                PrintListDialog.instance().showDialog(mHandler, this, HANDLER_ON_SELECTED_PRINT);
            }
            break;
            case HANDLER_QUERY_PRINT_LIST_ERR: {
                ToastUtil.StartToast(this, msg.obj.toString());
            }
            break;
            case HANDLER_DO_PRINT_OK: {
                ToastUtil.StartToast(this, msg.obj.toString());
            }
            break;
            case HANDLER_DO_PRINT_ERR: {
                ToastUtil.StartToast(this, msg.obj.toString());
            }
            break;
            case HANDLER_ON_SELECTED_PRINT: {
                // msg.obj carries the Integer position picked in the printer list dialog; the
                // print uses the query's begin date from the singleton and the type this activity
                // was started with.
                int position = (Integer) msg.obj;
                String date = PrintBean_total_dayOrMonth.instance().getQury_begin();
                String type = getIntent().getStringExtra("type");
                PrintManager_doPrint.instance().doPrint(this, mHandler, new int[]{HANDLER_DO_PRINT_OK, HANDLER_DO_PRINT_ERR}, position, type, date);
            }
            break;
            // Failed modify submission: the server text is shown as a tip and the custom-printer
            // dialog is closed.
            case -HANDLER_ON_SUBMIT_MODIFY: {
                TipsUtils.simpleTips(this, msg.obj.toString());
                PrintDialog_daiMaiDiyPrinter.instance().dismiss();
            }
            break;
            // Successful submission: the views are redrawn from the singleton before the dialog
            // closes.
            case HANDLER_ON_SUBMIT_MODIFY: {
                reFreshView();
                PrintDialog_daiMaiDiyPrinter.instance().dismiss();
                ToastUtil.StartToast(this, "数据已修改");
            }
            break;
            // Opens the custom-printer dialog for one deal entry; if msg.obj is not a DealInfoBean
            // or the dialog throws, the view is redrawn and the user is asked to refresh.
            case 20: {
                if (Constant.MODIFY_ORDER_AND_PRINTER) {
                    try {
                        PrintBean_total_dayOrMonth.DealInfoBean dealInfoBean = (PrintBean_total_dayOrMonth.DealInfoBean) msg.obj;
                        PrintDialog_daiMaiDiyPrinter.instance().showDialog(this, PrintActivity_total_dayOrMonth.this, mHandler, dealInfoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        reFreshView();
                        ToastUtil.StartToast(PrintActivity_total_dayOrMonth.this, "请刷新数据后重试");
                    }
                }
            }
            break;
            case 21: {
                if (Constant.MODIFY_ORDER_AND_PRINTER) {
                    try {
                        final PrintBean_total_dayOrMonth.DealInfoBean dealInfoBean = (PrintBean_total_dayOrMonth.DealInfoBean) msg.obj;
                        // Closed again at the top of myHandler when HANDLER_ON_SUBMIT_MODIFY or
                        // its negative arrives; the post arguments are, in order, UUID, stored
                        // market name, and the entry's psn, t_price and t_weight.
                        mLoadingDialog.show();
                        PrintManager_daiMaiDiyPrinter.instance().execute_http_post(mHandler, new int[]{HANDLER_ON_SUBMIT_MODIFY, -HANDLER_ON_SUBMIT_MODIFY}, new String[]{
                                UserBean.instance().getUUID(),
                                SharedPreferencesUtils.instance(PrintActivity_total_dayOrMonth.this).getString("market_name"),
                                dealInfoBean.getPsn(),
                                dealInfoBean.getT_price(),
                                dealInfoBean.getT_weight()
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        PrintDialog_daiMaiDiyPrinter.instance().dismiss();
                        ToastUtil.StartToast(PrintActivity_total_dayOrMonth.this, "请刷新数据后重试");
                    }
                }
            }
            break;
            // Bluetooth connection state changed
            case 123: {
                // arg1 holds the service state: 3 connected, 2 connecting, 0 or 1 failed; any
                // other value leaves the label unchanged. State 3 is also what SendDataByte
                // requires.
                switch (msg.arg1) {
                    case 3:
                        mTv_right_text.setText("已连接");
                        break;
                    case 2:
                        mTv_right_text.setText("连接中");
                        break;
                    case 0:
                    case 1:
                        mTv_right_text.setText("连接失败");
                        break;
                }

            }
            break;
            // connected device name received
            case 124:
                // Stored for the toast; the button shown below is what gives access to custom
                // printing.
                mConnectedDeviceName = msg.getData().getString("device_name");
                ToastUtil.StartToast(this, "已连接:" + mConnectedDeviceName);
                btn_diy_printer.setVisibility(View.VISIBLE);
                break;
            case 125:
                ToastUtil.StartToast(this, msg.getData().getString("toast"));
                break;
            // connection lost
            case 126: {
                ToastUtil.StartToast(this, "蓝牙已断开连接");
            }
            break;
            // connection failed
            case 127: {
                ToastUtil.StartToast(this, "无法连接设备");
            }
            break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_print_totalday);
    }

    @Override
    public void myOnResume() {
        // A service found in state 0 is started again on each resume, and a disabled adapter
        // triggers the system enable prompt, whose answer returns to onActivityResult as request
        // 101.
        if (Constant.MODIFY_ORDER_AND_PRINTER) {
            if (mService != null) {
                if (mService.getState() == 0) {
                    mService.start();
                }
            }
            if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, 101);
            }
        }
    }

    @Override
    public void myInitView() {
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_right_text = (TextView) findViewById(R.id.tittle_bar_tv_right_text);
        // Starting text; message 123 later rewrites it with the connection state.
        mTv_right_text.setText("未连接");
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setText("交易汇总");

        mTv_deal_count = (TextView) findViewById(R.id.print_total_tv_deal_count);
        mTv_time = (TextView) findViewById(R.id.print_total_tv_time);
        mTv_poolCost = (TextView) findViewById(R.id.print_total_tv_pool_cost);
        mTv_waterCost = (TextView) findViewById(R.id.print_total_tv_water_cost);
        mTv_iceMoney = (TextView) findViewById(R.id.print_total_tv_ice_money);
        mTv_totalWeight = (TextView) findViewById(R.id.print_total_tv_total_weight);
        mTv_totalMoney = (TextView) findViewById(R.id.print_total_tv_total_money);
        mTv_s_c = (TextView) findViewById(R.id.print_total_tv_sevice_charge);
        mTv_price = (TextView) findViewById(R.id.print_total_tv_price);
        mTv_print = (TextView) findViewById(R.id.print_total_tv_print_money);
        mTv_y_sf = (TextView) findViewById(R.id.print_total_tv_y_sf);
        mTv_market_name = (TextView) findViewById(R.id.print_total_tv_market_name);
        mTv_market_name_2 = (TextView) findViewById(R.id.print_total_tv_market_name_2);
        mTv_market_phone = (TextView) findViewById(R.id.print_total_tv_market_phone);
        mLv_detail = (ListView) findViewById(R.id.print_total_lv_detail);

        mTv_right_text.setOnClickListener(this);
        mIb_back.setOnClickListener(this);


        btn_diy_printer = (Button) findViewById(R.id.print_total_btn_diy_printer);
        btn_diy_printer.setOnClickListener(this);
        btn_diy_printer.setVisibility(View.GONE);
    }

    @Override
    public void myInitData() {
        SharedPreferencesUtils spu = SharedPreferencesUtils.instance(this);
        mTv_market_name.setText(spu.getString("market_name"));
        mTv_market_name_2.setText(spu.getString("market_name"));
        mTv_market_phone.setText(spu.getString("market_phone"));

        // Closed at the top of myHandler when the query replies.
        mLoadingDialog.show();
        SafeBean safeBean = SafeBean.instance();
        Intent intent = getIntent();
        String date = intent.getStringExtra("date");
        String type = intent.getStringExtra("type");
        // Query arguments in order: UUID, user type, the intent's type, "0", the intent's date and
        // an empty string; the reply arrives as HANDLER_QUERY_OK or HANDLER_QUERY_ERR.
        PrintManager_totalDay.instance().execute_http_post(this.mHandler, new int[]{HANDLER_QUERY_OK, HANDLER_QUERY_ERR},
                new String[]{UserBean.instance().getUUID(), safeBean.getUserBeanType(), type, "0", date, ""});

        mTv_y_sf.setText("应收金额 :");


        if (Constant.MODIFY_ORDER_AND_PRINTER) {
            // The service is given mHandler, so its messages are handled in myHandler; without a
            // device adapter the service is still created and only a toast is shown.
            mService = new BluetoothService(this, mHandler);
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                ToastUtil.StartToast(this, "蓝牙未开启");
            }
        }
    }

    /**
     * Copies the singleton's current values into the views, adding the yuan unit to money fields,
     * and sets a new list adapter with mHandler on every call, replacing the previous one.
     */
    public void reFreshView() {
        PrintBean_total_dayOrMonth singleInstance = PrintBean_total_dayOrMonth.instance();
        mTv_deal_count.setText(singleInstance.getProduct_num());
        mTv_time.setText(singleInstance.getQury_begin() + " 至 " + singleInstance.getQury_end());
        mTv_poolCost.setText(singleInstance.getPool_money() + " 元");
        mTv_waterCost.setText(singleInstance.getWater_money() + " 元");
        mTv_totalWeight.setText(singleInstance.getTotal_weight());
        mTv_totalMoney.setText(singleInstance.getTotal_money() + " 元");
        mTv_s_c.setText(singleInstance.getTotal_fee() + " 元");
        mTv_price.setText(singleInstance.getTotal_payment() + " 元");
        mTv_print.setText(singleInstance.getPrint_fee() + " 元");
        mTv_iceMoney.setText(singleInstance.getIce_money() + " 元");
        mLv_detail.setAdapter(new PrintAdapter_Total_dayOrMonth(this, mHandler));

    }

    /**
     * Stays null unless MODIFY_ORDER_AND_PRINTER was set in myInitData; replaced by a new instance
     * after Bluetooth is enabled through request 101.
     */
    private BluetoothService mService = null;

    private String mConnectedDeviceName = null;
    private BluetoothAdapter mBluetoothAdapter = null;

    @Override
    public void myOnDestroy() {
        // Only a service that was created is stopped, so destroying the activity with the mode off
        // does nothing here.
        if (mService != null)
            mService.stop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.print_total_btn_diy_printer: {
                // Sends the custom printer text held in the singleton; SendDataByte drops an empty
                // text and refuses when not connected.
                SendDataByte(PrintBean_total_dayOrMonth.instance().getDaimai_printer_msg());
                break;
            }
            case R.id.tittle_bar_ib_back: {
                finish();
            }
            break;
            case R.id.tittle_bar_tv_right_text: {
                // With the mode off, the label only shows a maintenance notice and never opens the
                // device list.
                if (!Constant.MODIFY_ORDER_AND_PRINTER) {
                    ToastUtil.StartToast(this, "此功能维护中");
                    return;
                }
                Intent serverIntent = new Intent(this, DeviceListActivity.class);
                // The picked device comes back in onActivityResult as request 100.
                startActivityForResult(serverIntent, 100);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With the mode off, all results are ignored after the base class handles them.
        if (!Constant.MODIFY_ORDER_AND_PRINTER) {
            return;
        }
        switch (requestCode) {
            // device picked from the device list
            case 100: {
                if (resultCode == Activity.RESULT_OK) {
                    // The address is checked for a valid format before the adapter is asked for
                    // the device, so a malformed value never reaches connect.
                    String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    if (BluetoothAdapter.checkBluetoothAddress(address)) {
                        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                        mService.connect(device);
                    }
                }
                break;
            }
            // answer to the Bluetooth enable request
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // The user agreed to enable Bluetooth, so a fresh service bound to mHandler
                    // replaces any earlier one.
                    mService = new BluetoothService(this, mHandler);
                } else {
                    LogUtils.i(TAG, "BT not enabled");
                    ToastUtil.StartToast(this, "蓝牙没有开启，请打开蓝牙");
                }
        }
    }

    private void SendDataByte(String msg) {
        LogUtils.e(TAG, msg);
        // An empty message returns silently, before the connection check and without any toast.
        if ("".equals(msg)) {
            return;
        }
        // 3: connected
        if (mService.getState() != 3) {
            ToastUtil.StartToast(this, "请先连接打印机");
            return;
        }

        try {
            // Encoded as GBK before writing; an encoding or write failure ends in a toast asking
            // the user to edit the unit price and try again.
            byte[] send = (msg).getBytes("GBK");
            mService.write(send);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.StartToast(this, "请重新修改单价后尝试");
        }
    }
}
