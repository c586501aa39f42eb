/*
 * A form that adds a consignment customer: name, phone, area, ID number, address and bank details,
 * sent with the user's UUID. The bank-branch field drives a live search. Each edit, and each time
 * the field gains focus, queries bank names matching its text, and a non-empty result opens a
 * spinner whose pick is written back into the field. The area comes from a dialog fed by a cached
 * area list, and its pick returns as message 100. myHandler receives every network result and UI
 * event by the what-codes passed to each request.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.BankAdapter_bankNameList;
import com.tortalia.printseller.bean.BankBean_bankNameList;
import com.tortalia.printseller.bean.DaiMaiBean_qyList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.BankManager_getBankNameList;
import com.tortalia.printseller.data.DaiMaiManager_addDM;
import com.tortalia.printseller.data.DaiMaiManager_qyList;
import com.tortalia.printseller.dialog.DaiMaiQYListDialog;
import com.tortalia.printseller.dialog.OriginDialog_switchType;
import com.tortalia.printseller.utils.ToastUtil;

public class DaiMaiActivity_addDM extends BaseActivity {

    /**
     * These codes must stay distinct from each other and from 100, the code showQYDialog gives the
     * area dialog for its pick.
     */
    private final int HANDLER_ADD_DM_OK = 1;  //    1=>成功
    private final int HANDLER_ADD_DM_ERR = -1;  //    -1=>失败

    private final int HANDLER_GET_BANKNAMELIST_OK = 12;  //    12=>查询银行名成功
    private final int HANDLER_GET_BANKNAMELIST_FAIL = -12;  //    -12=>查询银行名失败
    private final int HANDLER_ON_BANKNAME_SELECT = 2;  //    2=>银行名选择
    private final int Handler_qy_ok = 3;
    private final int Handler_qy_err = -3;

    ImageButton mIb_back;
    TextView mTv_tittle;

    EditText et_name;  //    姓名
    EditText et_qy;  //    所属区域
    EditText et_ph;  //    用户电话号
    EditText et_idnum;  //    身份证
    EditText et_addr;  //    地址
    EditText et_b_name;  //    银行名
    EditText et_b_card;  //    卡号
    EditText et_b_bname;  //    开户行
    /**
     * Set only by case 100 in myHandler. Submit checks this id, not the text in et_qy, and only
     * the id is sent as the area.
     */
    String qy_id = "";  //    所属区域id

    /*---------银行下拉搜索-----------*/
    private Spinner mSp_select_bank_name;
    private LinearLayout mLl_spin_item;
    BankAdapter_bankNameList mBankAdapter_bankNameList;
    /**
     * Kept as a field so it can be detached and reattached around the programmatic setText in
     * HANDLER_ON_BANKNAME_SELECT.
     */
    TextWatcher mBankNameTextWatcher;
    /*---------银行下拉搜索-----------*/

    OriginDialog_switchType mOriginDialog_switchType;

    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {
            case HANDLER_GET_BANKNAMELIST_FAIL:
                // The adapter is redrawn on failure as well, before the error text is toasted.
                mBankAdapter_bankNameList.refreshView();
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_ON_BANKNAME_SELECT:
                // msg.obj must be a BankBean_bankNameList.ListBean. Any other type makes this cast
                // throw.
                BankBean_bankNameList.ListBean mListBean = (BankBean_bankNameList.ListBean) msg.obj;

                // The watcher is removed while the chosen name is set. Otherwise setText would
                // fire afterTextChanged, start a new search and reopen the spinner.
                et_b_bname.removeTextChangedListener(mBankNameTextWatcher);
                et_b_bname.setText(mListBean.getBank_name());
                et_b_bname.addTextChangedListener(mBankNameTextWatcher);

                mLl_spin_item.setVisibility(View.GONE);
                break;

            case HANDLER_GET_BANKNAMELIST_OK:
                // An empty result returns before the spinner is touched, so its row keeps whatever
                // visibility it already had.
                if (BankBean_bankNameList.instance().getList().size() == 0) {
                    return;
                }
                mBankAdapter_bankNameList.refreshView();
                mLl_spin_item.setVisibility(View.VISIBLE);
                // performClick opens the dropdown at once, so matches appear without another tap.
                mSp_select_bank_name.performClick();
                break;
            case HANDLER_ADD_DM_OK:
                ToastUtil.StartToast(this, "添加成功");
                finish();
                break;
            case Handler_qy_ok:
                showQYDialog();
                break;
            case Handler_qy_err:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_ADD_DM_ERR:
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case 100:
                // The area dialog posts the chosen DaiMaiBean_qyList.ListBean. Its name fills the
                // visible field, and its id is what submit sends.
                DaiMaiBean_qyList.ListBean qyBean = (DaiMaiBean_qyList.ListBean) msg.obj;
                et_qy.setText(qyBean.getName());
                qy_id = qyBean.getId();
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_dai_mai_add_dm);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("添加代卖客户");
        mIb_back.setOnClickListener(this);
        et_name = findViewById(R.id.act_dai_mai_add_dm_et_name);
        et_qy = findViewById(R.id.act_dai_mai_add_dm_et_qy);
        et_ph = findViewById(R.id.act_dai_mai_add_dm_et_ph);
        et_idnum = findViewById(R.id.act_dai_mai_add_dm_et_idnum);
        et_addr = findViewById(R.id.act_dai_mai_add_dm_et_addr);
        et_b_name = findViewById(R.id.act_dai_mai_add_dm_et_b_name);
        et_b_card = findViewById(R.id.act_dai_mai_add_dm_et_b_card);
        et_b_bname = findViewById(R.id.act_dai_mai_add_dm_et_b_bname);
        findViewById(R.id.act_dai_mai_add_dm_btn_submit).setOnClickListener(this);

        mSp_select_bank_name = findViewById(R.id.bank_bindcard_apin_select_bank);
        mLl_spin_item = findViewById(R.id.bank_bindcard_ll_spin_item);
        // Hidden until a bank-name search returns at least one entry.
        mLl_spin_item.setVisibility(View.GONE);
        et_qy.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        mBankAdapter_bankNameList = new BankAdapter_bankNameList(this, mHandler);
        mSp_select_bank_name.setAdapter(mBankAdapter_bankNameList);
        // afterTextChanged runs after every edit. Typing five characters therefore sends five
        // searches, each with the trimmed text at that moment.
        mBankNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                get_bank_list();
            }
        };

        et_b_bname.addTextChangedListener(mBankNameTextWatcher);

        // Gaining focus searches with the current text, even when it is empty. Losing focus hides
        // the spinner row.
        et_b_bname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DaiMaiActivity_addDM.this.get_bank_list();
                } else {
                    mLl_spin_item.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.act_dai_mai_add_dm_btn_submit:
                // Only name, phone and area are required. ID, address and the three bank fields
                // may be blank and are sent as empty strings after trim.
                if ("".equals(et_name.getText().toString().trim())) {
                    ToastUtil.StartToast(this, "请输入鱼主姓名");
                    return;
                }
                if ("".equals(et_ph.getText().toString().trim())) {
                    ToastUtil.StartToast(this, "请输入鱼主电话");
                    return;
                }

                if ("".equals(qy_id)) {
                    ToastUtil.StartToast(this, "请先选择所属区域");
                    return;
                }
                mLoadingDialog.show();
                // The values go out as a plain String array with no keys, so their order is what
                // tells them apart. Keep it when adding or moving fields.
                DaiMaiManager_addDM.instance().execute_http_post(mHandler, new int[]{HANDLER_ADD_DM_OK, HANDLER_ADD_DM_ERR}, new String[]{
                        UserBean.instance().getUUID(),
                        et_name.getText().toString().trim(),
                        et_ph.getText().toString().trim(),
                        et_idnum.getText().toString().trim(),
                        et_addr.getText().toString().trim(),
                        et_b_name.getText().toString().trim(),
                        et_b_card.getText().toString().trim(),
                        et_b_bname.getText().toString().trim(),
                        qy_id
                });
                break;
            case R.id.act_dai_mai_add_dm_et_qy:
                get_qy_list();
                break;
        }
    }

    private void get_bank_list() {
        // Every search shows the loading dialog, and a search runs on each keystroke in the branch
        // field.
        mLoadingDialog.show();
        BankManager_getBankNameList.instance().execute_http_post(mHandler,
                new int[]{HANDLER_GET_BANKNAMELIST_OK, HANDLER_GET_BANKNAMELIST_FAIL},
                new String[]{
                        UserBean.instance().getUUID(),
                        et_b_bname.getText().toString().trim()
                });
    }

    public void get_qy_list() {
        // The area list is held in the DaiMaiBean_qyList singleton and fetched only while it is
        // empty. On Handler_qy_ok the dialog opens. Handler_qy_err shows the error, and the next tap
        // tries again.
        if (DaiMaiBean_qyList.instance().getList().size() != 0) {
            showQYDialog();
        } else {
            DaiMaiManager_qyList.instance().execute_http_post(mHandler,
                    new int[]{Handler_qy_ok, Handler_qy_err},
                    new String[]{
                            UserBean.instance().getUUID()
                    });
        }
    }
    /**
     * 100 is the code the dialog uses to post the picked area back to myHandler.
     */
    public void showQYDialog(){
        DaiMaiQYListDialog.instance().showDialog(mHandler, this, 100);
    }
}
