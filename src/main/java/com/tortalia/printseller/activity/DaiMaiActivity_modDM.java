/*
 * Edits one customer record chosen earlier. The form is filled from the current bean in
 * DaiMaiBean_list, and the user can change fields, pick a region from a dialog and pick a bank
 * branch name from a dropdown. The submit button posts the changes through DaiMaiManager_modDM.
 * Network results come back to myHandler as Handler messages, using the int codes this class hands
 * to each manager. Typing in the branch name box, or focusing it, requests a matching bank name
 * list; a non-empty result opens the spinner, and picking an item writes its name back into the
 * box.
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
import com.tortalia.printseller.bean.DaiMaiBean_list;
import com.tortalia.printseller.bean.DaiMaiBean_qyList;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.data.BankManager_getBankNameList;
import com.tortalia.printseller.data.DaiMaiManager_modDM;
import com.tortalia.printseller.data.DaiMaiManager_qyList;
import com.tortalia.printseller.dialog.DaiMaiQYListDialog;
import com.tortalia.printseller.dialog.OriginDialog_switchType;
import com.tortalia.printseller.utils.ToastUtil;

public class DaiMaiActivity_modDM extends BaseActivity {
    /**
     * Success and error codes for the update request. Success shows a toast and closes the screen;
     * error shows the text in msg.obj as a toast.
     */
    private final int HANDLER_ADD_DM_OK = 1;
    private final int HANDLER_ADD_DM_ERR = -1;

    private final int HANDLER_GET_BANKNAMELIST_OK = 12;  //银行名称列表查询成功
    private final int HANDLER_GET_BANKNAMELIST_FAIL = -12; //银行名称列表查询失败
    /**
     * Handled by writing the chosen entry's bank name into et_b_bname, so msg.obj must be a
     * BankBean_bankNameList.ListBean.
     */
    private final int HANDLER_ON_BANKNAME_SELECT = 2;   //从下拉列表中选择银行


    private final int Handler_qy_ok = 3; //查询区域列表成功
    private final int Handler_qy_err = -3; //查询区域列表失败

    ImageButton mIb_back;
    TextView mTv_tittle;

    EditText et_name;
    EditText et_ph;
    EditText et_qy;
    EditText et_idnum;
    EditText et_addr;
    EditText et_b_name;
    EditText et_b_card;
    EditText et_b_bname;

    /**
     * Id of the chosen region that is sent with the update. myInitData loads it from the record,
     * and message 100 replaces it when a region is picked in the dialog.
     */
    String qy_id="";

    //----------------------------------支行列表需要的
    private Spinner mSp_select_bank_name; //银行支行下拉列表
    // 选择银行支行列表项后自动更新到银行支行文本框
    OriginDialog_switchType mOriginDialog_switchType; //下拉列表dialog
    BankAdapter_bankNameList mBankAdapter_bankNameList;
    private LinearLayout mLl_spin_item;
    /**
     * Kept in a field so it can be detached while the code itself sets the text of et_b_bname.
     */
    TextWatcher mBankNameTextWatcher;


    @Override
    public void myHandler(Message msg) {
        switch (msg.what) {

            case HANDLER_ADD_DM_OK:
                ToastUtil.StartToast(DaiMaiActivity_modDM.this, "修改成功");
                finish();
                break;
            case HANDLER_ADD_DM_ERR:
                ToastUtil.StartToast(DaiMaiActivity_modDM.this, msg.obj.toString());
                break;

            case Handler_qy_ok:
                showQYDialog();
                break;
            case Handler_qy_err:
                ToastUtil.StartToast(DaiMaiActivity_modDM.this, msg.obj.toString());
                break;

            // 100 is the code showQYDialog hands to the region dialog. msg.obj is the picked
            // region: its name is shown and its id is kept for submit.
            case 100:
                DaiMaiBean_qyList.ListBean bean = (DaiMaiBean_qyList.ListBean) msg.obj;
                et_qy.setText(bean.getName());
                qy_id = bean.getId();
                break;
            case HANDLER_GET_BANKNAMELIST_OK:
                // An empty result leaves the dropdown row as it is. Otherwise the adapter is
                // redrawn, the row is shown, and performClick opens the spinner list without a
                // tap.
                if (BankBean_bankNameList.instance().getList().size() == 0) {

                } else {
                    mBankAdapter_bankNameList.refreshView();
                    mLl_spin_item.setVisibility(View.VISIBLE);
                    mSp_select_bank_name.performClick();
                }
                break;
            case HANDLER_GET_BANKNAMELIST_FAIL:
                mBankAdapter_bankNameList.refreshView();
                ToastUtil.StartToast(this, msg.obj.toString());
                break;
            case HANDLER_ON_BANKNAME_SELECT:
                // The watcher is detached around setText because afterTextChanged calls
                // get_bank_list. If it stayed attached, choosing a name would send a new request
                // and reopen the dropdown right after the choice.
                BankBean_bankNameList.ListBean mListBean = (BankBean_bankNameList.ListBean) msg.obj;
                //设置支行银行名称
                et_b_bname.removeTextChangedListener(mBankNameTextWatcher);
                et_b_bname.setText(mListBean.getBank_name());
                et_b_bname.addTextChangedListener(mBankNameTextWatcher);
                mLl_spin_item.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_dai_mai_mod_dm);
    }

    @Override
    public void myInitView() {
        mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
        mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
        mIb_back.setVisibility(View.VISIBLE);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("代卖客户修改");
        mIb_back.setOnClickListener(this);

        et_name = (EditText) findViewById(R.id.act_dai_mai_mod_dm_et_name);
        et_ph = (EditText) findViewById(R.id.act_dai_mai_mod_dm_et_ph);
        et_qy = (EditText) findViewById(R.id.act_dai_mai_mod_dm_et_qy);
        et_idnum = (EditText) findViewById(R.id.act_dai_mai_mod_dm_et_idnum);
        et_addr = (EditText) findViewById(R.id.act_dai_mai_mod_dm_et_addr);
        et_b_name = (EditText) findViewById(R.id.act_dai_mai_mod_dm_et_b_name);
        et_b_card = (EditText) findViewById(R.id.act_dai_mai_mod_dm_et_b_card);
        et_b_bname = (EditText) findViewById(R.id.act_dai_mai_mod_dm_et_b_bname);

        findViewById(R.id.act_dai_mai_mod_dm_btn_submit).setOnClickListener(this);

        // ------------------------- 支行下拉列表需要的
        mSp_select_bank_name = (Spinner) findViewById(R.id.bank_bindcard_apin_select_bank);
        mLl_spin_item = (LinearLayout) findViewById(R.id.bank_bindcard_ll_spin_item);
        // Stays hidden until a non-empty bank name list arrives.
        mLl_spin_item.setVisibility(View.GONE);

        et_qy.setOnClickListener(this);

    }

    @Override
    public void myInitData() {
        // Needs the current bean of DaiMaiBean_list to be set before this screen opens. Every
        // field, and the region id, are read from it.
        et_name.setText(DaiMaiBean_list.instance().getBean().getDm_fm_name());
        et_ph.setText(DaiMaiBean_list.instance().getBean().getFm_ph());
        et_idnum.setText(DaiMaiBean_list.instance().getBean().getFm_idnum());
        et_addr.setText(DaiMaiBean_list.instance().getBean().getFm_addr());
        et_b_name.setText(DaiMaiBean_list.instance().getBean().getFm_bb_name());
        et_b_card.setText(DaiMaiBean_list.instance().getBean().getFm_bb_card());
        et_b_bname.setText(DaiMaiBean_list.instance().getBean().getFm_bb_bn());
        et_qy.setText(DaiMaiBean_list.instance().getBean().getQy_name());
        qy_id = DaiMaiBean_list.instance().getBean().getQy_id();

//        ---------------------------支行选择适配器
        mBankAdapter_bankNameList = new BankAdapter_bankNameList(this, mHandler);


        mSp_select_bank_name.setAdapter(mBankAdapter_bankNameList);


        //设置监听器,用于根据支行名称请求银行列表
        mBankNameTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, and each edit sends a separate bank name request with the
                // current text. The watcher is attached only after the fields above are filled, so
                // the pre-filled branch name sends no request.
                get_bank_list();
            }
        };

        //设置银行网点名称文本框的焦点改变监听器
        et_b_bname.addTextChangedListener(mBankNameTextWatcher);
        et_b_bname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Gaining focus requests the list for whatever text is already in the box. Losing
                // focus hides the dropdown row.
                if (hasFocus) {

                    get_bank_list();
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
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tittle_bar_ib_back:
                finish();
                break;
            case R.id.act_dai_mai_mod_dm_btn_submit:
                // Only name and phone are required. The other fields may be sent empty after
                // trimming.
                if("".equals(et_name.getText().toString().trim())){
                    ToastUtil.StartToast(this,"请输入鱼主姓名");
                    return;
                }

                if("".equals(et_ph.getText().toString().trim())){
                    ToastUtil.StartToast(this,"请输入鱼主电话");
                    return;
                }

                mLoadingDialog.show();
                // Argument order is user UUID, name, phone, id number, address, et_b_name,
                // et_b_card, et_b_bname, the record id from DaiMaiBean_list's bean, then qy_id.
                // The reply comes back as code 1 or -1.
                DaiMaiManager_modDM.instance().execute_http_post(mHandler, new int[]{HANDLER_ADD_DM_OK, HANDLER_ADD_DM_ERR}, new String[]{UserBean.instance().getUUID(),et_name.getText().toString().trim(),et_ph.getText().toString().trim(),et_idnum.getText().toString().trim(),et_addr.getText().toString().trim(),et_b_name.getText().toString().trim(),et_b_card.getText().toString().trim(),et_b_bname.getText().toString().trim(),DaiMaiBean_list.instance().getBean().getDm_fm_id(),qy_id});

                break;
            case R.id.act_dai_mai_mod_dm_et_qy:
                get_qy_list();
                break;
        }
    }

    private void get_bank_list() {
        mLoadingDialog.show();

        // Sends the trimmed branch box text as the search key, so an empty box still sends a
        // request with an empty key.
        BankManager_getBankNameList.instance().execute_http_post(mHandler, new int[]{HANDLER_GET_BANKNAMELIST_OK, HANDLER_GET_BANKNAMELIST_FAIL}, new String[]{UserBean.instance().getUUID(), et_b_bname.getText().toString().trim()});
    }

    /**
     * 显示区域列表dialog
     */
    public void get_qy_list(){
        // The region list is kept in the DaiMaiBean_qyList singleton. It is requested only while
        // that list is empty; after that the dialog opens straight from the cached list. A failed
        // request shows the error, and the next tap tries again.
        if(DaiMaiBean_qyList.instance().getList().size()!=0){
            showQYDialog();
            return;
        }
        DaiMaiManager_qyList.instance().execute_http_post(mHandler,new int[]{Handler_qy_ok,Handler_qy_err},new String[]{UserBean.instance().getUUID()});
    }

    /**
     * Called both for a cached region list and when Handler_qy_ok arrives. The dialog is given
     * code 100, which myHandler treats as a region choice.
     */
    public void showQYDialog(){
        DaiMaiQYListDialog.instance().showDialog(mHandler,this,100);
    }

    @Override
    public void myOnDestroy() {

    }

}
