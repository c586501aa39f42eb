/*
 * Lets the user pick an amount, scan a device code and start a paid water session, while polling
 * the list of devices in use. At start it requests the amount options and, one second later, the
 * in-use list. Each in-use result schedules the next poll: 10 s after success, 5 s after failure,
 * until the activity is finishing. A scan result with code 99 puts a device id in selectPosId and
 * swaps the scan button for the selected-device label and the start button. Start checks the
 * amount against the balance in SafeBean and asks for confirmation through TipDialog. The confirm
 * message posts the open request, and success returns the screen to the scan state.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.AddWaterAdapter_moneyList;
import com.tortalia.printseller.adapter.AddWaterAdapter_useDevList;
import com.tortalia.printseller.bean.AddWaterBean_MoneyList;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.AddWaterManager_getUseWaterEquipment;
import com.tortalia.printseller.data.AddWaterManager_openWaterEquipment;
import com.tortalia.printseller.data.AddWaterManager_reqAddWaterMoneyList;
import com.tortalia.printseller.dialog.TipDialog;
import com.tortalia.printseller.utils.ToastUtil;
import com.tortalia.printseller.zxing.activity.CaptureActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WaterActivity_addWater extends BaseActivity{

    /**
     * Handler codes passed to the manager classes and to TipDialog. Each must be unique, because
     * myHandler dispatches on the code alone.
     */
    private final int HANDLER_GET_OPTION_LIST_ERR = -2;
    private final int HANDLER_GET_OPTION_LIST_OK = 2;
    private final int HANDLER_GET_USE_DEV_LIST_OK = 3;
    private final int HANDLER_GET_USE_DEV_LIST_ERR = -3;
    private final int HANDLER_OPEN_DEV_OK = 6;
    private final int HANDLER_OPEN_DEV_ERR = -6;
    private final int HANDLER_REFRESH_USE_LIST = 10;
    private final int HANDLER_ON_CONFIRM = 11;

    private ImageButton mIb_back;
    private TextView mTv_tittle;

    private TextView mTv_right_text;
    private ListView mLv_adding;

    private AddWaterAdapter_useDevList mAddWaterAdapter_useDevList;

    private TextView mTv_posid;
    private GridView mGv_choice;
    private TextView mTv_start;
    private TextView mTv_scan;
    private EditText mEt_otherMoney;

    private AddWaterAdapter_moneyList mAddWaterAdapter_moneyList;

    /**
     * Id of the scanned device. The empty string means none is selected, and it blocks the start
     * action.
     */
    private String selectPosId ="";

    @Override
    public void myHandler(Message msg) {
        switch (msg.what){
            case HANDLER_GET_OPTION_LIST_OK://显示选项列表
                mAddWaterAdapter_moneyList.refreshView();
                break;
            case HANDLER_GET_OPTION_LIST_ERR:
                ToastUtil.StartToast(this,msg.obj.toString());
                break;
            case HANDLER_GET_USE_DEV_LIST_OK:
                // A result that arrives after finishing would otherwise touch views and schedule
                // another poll.
                if(isFinishing())return;
                mAddWaterAdapter_useDevList.refreshView();
                // Runs after the adapter refresh, so the height is measured from the new rows.
                change_lv_height();
                // Keeps the poll going; the next fetch runs 10 s after each success.
                mHandler.sendEmptyMessageDelayed(HANDLER_REFRESH_USE_LIST,10000);
                break;
            case HANDLER_GET_USE_DEV_LIST_ERR:
                // A failure still reschedules, sooner at 5 s, so one failed request does not stop
                // the polling.
                mHandler.sendEmptyMessageDelayed(HANDLER_REFRESH_USE_LIST,5000);
                ToastUtil.StartToast(this,msg.obj.toString());
                break;
            case HANDLER_REFRESH_USE_LIST://刷新正在使用的加水机列表
                // Stops the poll loop: once the activity is finishing, no request is made and
                // nothing is rescheduled.
                if(isFinishing())return;
                mLoadingDialog.show();
                AddWaterManager_getUseWaterEquipment.instance().execute_http_post(mHandler,new int[]{HANDLER_GET_USE_DEV_LIST_OK,HANDLER_GET_USE_DEV_LIST_ERR},new String[]{
                        UserBean.instance().getUUID(),
                });
                break;
            case HANDLER_OPEN_DEV_OK://打开成功
                ToastUtil.StartToast(this,"操作成功");
                // Returns to the scan state, so a new device must be scanned before the next
                // start.
                selectPosId = "";
                mTv_posid.setVisibility(View.GONE);
                mTv_start.setVisibility(View.GONE);
                mTv_scan.setVisibility(View.VISIBLE);
                break;
            case HANDLER_OPEN_DEV_ERR://打开失败
                ToastUtil.StartToast(this,msg.obj.toString());
                break;

            case HANDLER_ON_CONFIRM://确认打开
                mLoadingDialog.show();
                // The amount is read again from the field at confirm time, not taken from the
                // value checked in the start click. It is sent with the UUID and the selected id.
                AddWaterManager_openWaterEquipment.instance().execute_http_post(mHandler,new int[]{HANDLER_OPEN_DEV_OK,HANDLER_OPEN_DEV_ERR},new String[]{
                        UserBean.instance().getUUID(),
                        mEt_otherMoney.getText().toString().trim(),
                        selectPosId,
                });
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_water_add_water);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("智慧加水");

        mTv_right_text = findViewById(R.id.tittle_bar_tv_right_text);
        mTv_right_text.setVisibility(View.VISIBLE);
        mTv_right_text.setText("记录");
        mTv_right_text.setOnClickListener(this);

        mLv_adding = findViewById(R.id.activity_water_lv_adding);
        mTv_posid = findViewById(R.id.activity_water_tv_posid);
        mGv_choice = findViewById(R.id.activity_water_gv_choice);
        mTv_start = findViewById(R.id.activity_water_tv_start);
        mTv_scan = findViewById(R.id.activity_water_tv_scan);
        mEt_otherMoney = findViewById(R.id.activity_water_et_othermoney);

        mTv_start.setOnClickListener(this);
        mTv_scan.setOnClickListener(this);
        mTv_posid.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        mAddWaterAdapter_useDevList = new AddWaterAdapter_useDevList(this);
        mLv_adding.setAdapter(mAddWaterAdapter_useDevList);

        mAddWaterAdapter_moneyList = new AddWaterAdapter_moneyList(this);
        mGv_choice.setAdapter(mAddWaterAdapter_moneyList);
        mGv_choice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an option copies its money string into the amount field, where the start
                // click checks it like typed input. The position indexes the shared
                // AddWaterBean_MoneyList details.
                mEt_otherMoney.setText(AddWaterBean_MoneyList.instance().getDetails().get(position).getMoney());
            }
        });

        mLoadingDialog.show();
        AddWaterManager_reqAddWaterMoneyList.instance().execute_http_post(mHandler,new int[]{HANDLER_GET_OPTION_LIST_OK,HANDLER_GET_OPTION_LIST_ERR},new String[]{
                UserBean.instance().getUUID(),
        });
        // The first in-use poll is delayed one second; the result handlers schedule every later
        // poll.
        mHandler.sendEmptyMessageDelayed(HANDLER_REFRESH_USE_LIST,1000);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tittle_bar_ib_back:
                finish();
                break;

            case R.id.tittle_bar_tv_right_text:
                startActivity(new Intent().setClass(this,WaterActivity_record.class));
                break;

            case R.id.activity_water_tv_posid:
                // Tapping the selected-device label clears the choice and returns to the scan
                // state, as after a successful open.
                selectPosId = "";
                mTv_posid.setVisibility(View.GONE);
                mTv_start.setVisibility(View.GONE);
                mTv_scan.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_water_tv_scan:
                Intent openCameraIntent = new Intent(this, CaptureActivity.class);
                // Request code 0; onActivityResult checks only the result code.
                startActivityForResult(openCameraIntent, 0);
                break;
            case R.id.activity_water_tv_start:
                String _money = mEt_otherMoney.getText().toString().trim();
                // Checks run in this order and each one returns early: empty, unparsable, zero,
                // above balance, no device scanned.
                if("".equals(_money)){
                    ToastUtil.StartToast(this,"请输入加水金额");
                    return;
                }
                Double money = 0.0;
                Double bala = 0.0;
                // If either the amount or the stored balance fails to parse, the same amount error
                // is shown.
                try {
                    money = Double.parseDouble(_money);
                    bala = Double.parseDouble(SafeBean.instance().getBala());
                } catch (NumberFormatException nfe) {
                    ToastUtil.StartToast(this,"请输入正确的金额!");
                    return;
                }
                // Comparing with 0.0 unboxes the Double, so "0" and "0.00" both stop here.
                if(0.0 == money){
                    ToastUtil.StartToast(this,"金额不能为0哦!");
                    return;
                }
                // Example: an amount of 50 with a balance of 30 stops here.
                if(money > bala){
                    ToastUtil.StartToast(this,"金额超过账户余额!");
                    return;
                }
                if("".equals(selectPosId)) {
                    ToastUtil.StartToast(this,"请先扫描设备二维码!");
                    return;
                }
                // The dialog gets HANDLER_ON_CONFIRM, which myHandler turns into the open request.
                TipDialog.instance().showLogOutDialog(mHandler,this,"加水机: "+selectPosId+"\n加水金额: "+_money,HANDLER_ON_CONFIRM,"");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 99, with a "result" string in the extras, is handled; any other result
        // code is ignored.
        if (resultCode == 99) {
            // 处理扫描结果（在界面上显示）
            String result;
            //逻辑：
            //判断码是否包含#aw 不包含直接提示不能识别
            //包含的话 去取ID 提取id成功的话，存入对应变量，如果没有，则不行
            Bundle bundle = intent.getExtras();
            result = bundle.getString("result");
            if(result == null){
                ToastUtil.StartToast(this,"请扫描蓝泉的二维码");
                return;
            }
            if(result.contains("#aw")){
                // Takes the text after "id=" up to the nearest following "#aw". Example:
                // "x?id=42#aw" gives "42".
                String reg = "(?<=id=)(.+?)(?=#aw)";
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(result);
                String posId = "";
                // With several matches, the last one wins.
                while (matcher.find()) {
                    posId = matcher.group();
                }
                // A code that contains "#aw" but has no match leaves posId empty and is rejected
                // like any unrecognised code.
                if("".equals(posId)){
                    ToastUtil.StartToast(this,"请扫描蓝泉的二维码");
                    return;
                }
                selectPosId = posId;
                mTv_posid.setText("X  当前选择:"+posId+"  X");
                mTv_posid.setVisibility(View.VISIBLE);
                mTv_scan.setVisibility(View.GONE);
                mTv_start.setVisibility(View.VISIBLE);
            }else{
                ToastUtil.StartToast(this,"请扫描蓝泉的二维码");
                return;
            }
        }
    }

    /**
     * Sets the ListView's height to hold every row. Each row view is built and measured, and
     * divider heights between rows are added. Example: three rows of 100 px with a 2 px divider
     * give 304 px; zero rows give 0.
     */
    private void change_lv_height(){
        if(mAddWaterAdapter_useDevList==null)return;
        int totalHeight = 0;
        for (int size = 0; size < mAddWaterAdapter_useDevList.getCount(); size++) {
            View listItem = mAddWaterAdapter_useDevList.getView(size, null, mLv_adding);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mLv_adding.getLayoutParams();
        params.height = totalHeight
                + (mLv_adding.getDividerHeight() * Math.max(0, mAddWaterAdapter_useDevList.getCount() - 1));
        ((ViewGroup.MarginLayoutParams)params).setMargins(10, 10, 10, 10);
        mLv_adding.setLayoutParams(params);
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }
}
