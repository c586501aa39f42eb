/*
 * Shows a form with company, addr, contact, tangkou, origin and time fields, prefilled from the
 * object returned by OriginBean_originList.instance(). On "next" it copies the trimmed inputs back
 * into that object and opens OriginActivity_photoInfo. myOnCreate binds the views, and myInitData
 * needs those bindings before it builds a three-level address picker from the AddrSelectUtils
 * lists and fills the fields. Taps on the address and time text views open the picker or a date
 * dialog, and their callbacks write the chosen value into those views. The back key, the back
 * button and the front button all end the activity without writing to the holder.
 */
package com.tortalia.printseller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.bean.DateType;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.OriginBean_originList;
import com.tortalia.printseller.utils.AddrSelectUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OriginActivity_originInfo extends BaseActivity {
    @BindView(R.id.tittle_bar_tv_tittle)
    TextView tittleBarTvTittle;
    @BindView(R.id.tittle_bar_ib_back)
    ImageButton tittleBarIbBack;
    @BindView(R.id.origin_origin_et_company)
    EditText originOriginEtCompany;
    @BindView(R.id.origin_origin_tv_addr)
    TextView originOriginTvAddr;
    @BindView(R.id.origin_origin_et_contact)
    EditText originOriginEtContact;
    @BindView(R.id.origin_origin_et_tangkou)
    EditText originOriginEtTangkou;
    @BindView(R.id.origin_origin_et_origin)
    EditText originOriginEtOrigin;
    @BindView(R.id.origin_origin_tv_time)
    TextView originOriginTvTime;
    @BindView(R.id.origin_origin_btn_front)
    Button originOriginBtnFront;
    @BindView(R.id.origin_origin_btn_next)
    Button originOriginBtnNext;
    /**
     * Built once in myInitData and shown only on taps of the address view; its selection callback
     * writes into originOriginTvAddr.
     */
    private OptionsPickerView mOptionsPickerView;
    /**
     * Read to prefill the six fields, and written only after all six pass the checks in
     * onViewClicked.
     */
    private OriginBean_originList mOriginBean_originList;
    /**
     * Supplies the three nested option lists: entry i of the first list lines up with entry i of
     * the second and third lists, and both the picker and its callback rely on that.
     */
    private AddrSelectUtils mAddrSelectUtils;

    /**
     * Left empty: every click this screen reacts to reaches onViewClicked through the bindings.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void myHandler(Message msg) {

    }

    @Override
    public void myOnCreate() {
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // id in it and fails on a missing one.
        setContentView(R.layout.activity_origin_origin_info);
        ButterKnife.bind(this);

    }

    @Override
    public void myInitView() {
        tittleBarIbBack.setVisibility(View.VISIBLE);
        tittleBarTvTittle.setVisibility(View.VISIBLE);
        tittleBarTvTittle.setText("示例水产溯源");
    }

    @Override
    public void myInitData() {
        mAddrSelectUtils = AddrSelectUtils.instance(this);
        mOriginBean_originList = OriginBean_originList.instance();
        //城市选择器
        mOptionsPickerView = new OptionsPickerBuilder(OriginActivity_originInfo.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins the three levels with no separator. For indices 0, 1, 2 this gives the
                // first-level item's picker text, then getOptions2Items().get(0).get(1), then
                // getOptions3Items().get(0).get(1).get(2). The indices stay in range only while
                // these are the same lists handed to setPicker.
                String addr = mAddrSelectUtils.getOptions1Items().get(options1).getPickerViewText()
                        + mAddrSelectUtils.getOptions2Items().get(options1).get(options2)
                        + mAddrSelectUtils.getOptions3Items().get(options1).get(options2).get(options3);
                ToastUtil.StartToast(OriginActivity_originInfo.this, addr);
                originOriginTvAddr.setText(addr);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.parseColor("#038DDE"))
                .setContentTextSize(20)
                .build();
        // Gives the picker the same three lists its callback indexes, so their nesting must match:
        // one inner list per first-level item and one list per second-level item.
        mOptionsPickerView.setPicker(mAddrSelectUtils.getOptions1Items(), mAddrSelectUtils.getOptions2Items(), mAddrSelectUtils.getOptions3Items());

        // Prefills from the holder, so a value stored by an earlier "next" shows up again whenever
        // instance() returns the same object.
        originOriginEtCompany.setText(mOriginBean_originList.getCompany());
        originOriginTvAddr.setText(mOriginBean_originList.getAddr());
        originOriginEtContact.setText(mOriginBean_originList.getContant());
        originOriginEtTangkou.setText(mOriginBean_originList.getTangkou());
        originOriginEtOrigin.setText(mOriginBean_originList.getOrigin());
        originOriginTvTime.setText(mOriginBean_originList.getTime());
    }


    @OnClick({R.id.tittle_bar_ib_back, R.id.origin_origin_tv_addr, R.id.origin_origin_tv_time, R.id.origin_origin_btn_front, R.id.origin_origin_btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            // The keyboard is put away before the picker appears, because the address is chosen
            // from the picker and not typed.
            case R.id.origin_origin_tv_addr:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mOptionsPickerView.show();
                break;
            case R.id.origin_origin_tv_time:
                showDatePickDialog(DateType.TYPE_YMD);
                break;
            case R.id.origin_origin_btn_front:
                finish();
                break;
            case R.id.origin_origin_btn_next:
                // Each value is trimmed, so whitespace-only input counts as empty. The checks
                // below run in field order and stop at the first empty one with a toast, leaving
                // the holder untouched.
                String company = originOriginEtCompany.getText().toString().trim();
                String addr = originOriginTvAddr.getText().toString().trim();
                String contant = originOriginEtContact.getText().toString().trim();
                String tangkou = originOriginEtTangkou.getText().toString().trim();
                String origin = originOriginEtOrigin.getText().toString().trim();
                String time = originOriginTvTime.getText().toString().trim();
                if ("".equals(company)) {
                    ToastUtil.StartToast(OriginActivity_originInfo.this, "请填写生产单位!");
                    return;
                }
                if ("".equals(addr)) {
                    ToastUtil.StartToast(OriginActivity_originInfo.this, "请填写产地信息");
                    return;
                }
                if ("".equals(contant)) {
                    ToastUtil.StartToast(OriginActivity_originInfo.this, "请填写联系人信息");
                    return;
                }
                if ("".equals(tangkou)) {
                    ToastUtil.StartToast(OriginActivity_originInfo.this, "请填写所在塘口");
                    return;
                }
                if ("".equals(origin)) {
                    ToastUtil.StartToast(OriginActivity_originInfo.this, "请填写采购来源");
                    return;
                }
                if ("".equals(time)) {
                    ToastUtil.StartToast(OriginActivity_originInfo.this, "请填写进货时间");
                    return;
                }

                // Reached only when all six values are non-empty, and all six are written
                // together, so this screen never leaves a partial update in the holder.
                mOriginBean_originList.setAddr(addr);
                mOriginBean_originList.setCompany(company);
                mOriginBean_originList.setContant(contant);
                mOriginBean_originList.setTangkou(tangkou);
                mOriginBean_originList.setOrigin(origin);
                mOriginBean_originList.setTime(time);
                // This activity is not finished, so it stays on the back stack below the started
                // screen.
                startActivity(new Intent().setClass(this, OriginActivity_photoInfo.class));
                break;
        }
    }


    /**
     * 日期时间选择控件
     * 使用yearLimt限制年限跨度
     *
     * @param dateType 选择器类型
     */

    private void showDatePickDialog(DateType dateType) {

        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(dateType);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(new OnChangeLisener() {
            @Override

            public void onChanged(Date date) {
                // Only year-month-day reaches the field, whatever format the dialog's own message
                // uses. That text is then checked for emptiness and stored as is on "next".
                originOriginTvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        //设置点击确定按钮回调
        dialog.setOnSureLisener(null);
        dialog.show();
    }


    @Override
    public void myOnDestroy() {

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled here. It goes through the back button's
        // click path, which calls finish(), and returning true stops the default back handling;
        // other keys fall through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            tittleBarIbBack.performClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
