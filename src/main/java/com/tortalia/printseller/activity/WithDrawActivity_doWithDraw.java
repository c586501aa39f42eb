/*
 * Moves money from the user's balance to a chosen bank card and confirms the move with a payment
 * password. On start it reads the fee rate, restores the last chosen card from SharedPreferences,
 * shows the SafeBean balance and asks the server whether the user's identity is recorded. While
 * the amount is typed, the field is held within the balance and to one decimal, and the button
 * label shows the fee. Pressing the button validates the input, opens a PayPassDialog and sends
 * the MD5 of the entered password. myHandler then opens the order state screen, shows a limit tip
 * or toasts the failure.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.bean.WithdrawBean_getUserIdCardEnroll;
import com.tortalia.printseller.data.WithDrawManager_doWithDrawWithPwd;
import com.tortalia.printseller.data.WithdrawManager_getUserIdCardEnroll;
import com.tortalia.printseller.dialog.TipDialog;
import com.tortalia.printseller.dialog.WithdrawDialog_recordUserInformation;
import com.tortalia.printseller.utils.MyMD5Util;
import com.tortalia.printseller.utils.SharedPreferencesUtils;
import com.tortalia.printseller.utils.ToastUtil;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WithDrawActivity_doWithDraw extends BaseActivity
{
	
	private String TAG = "WithDrawActivity_doWithDraw";
	
	private ImageButton mIb_back;
	
	private TextView mTv_tittle;
	
	private Button mBtn_doWithdraw;
	
	private LinearLayout mLl_selectBank;
	
	private EditText mEt_money;
	
	private TextView mTv_bank_alias;
	
	private TextView mTv_balance;
	
	private LinearLayout mLl_fee;
	
	private TextView mTv_fee;
	
	/**
	 * Fee rate as a fraction of the amount; it stays 0 when the rate is missing or fails to parse,
	 * which hides the fee row and the fee in the button label.
	 */
	private double mFee = 0.000;
	
	private TextView mTv_withdrawAll;
	
	/**
	 * Id of the chosen card; empty means none is chosen, and that blocks the withdrawal.
	 */
	private String mCurrentSelectBankId = "";
	
	/**
	 * Codes handed to the managers; their replies come back in myHandler under these what values.
	 */
	private final int HANDLER_WITHDRAW_OK = 1,
					  HANDLER_WITHDRAW_FAIL = -1,
					  HANDLER_WITHDRAW_LIMIT = 2,
					  HANDLER_GET_RECORD_USER_INFOORMATION = 3;
	
	@Override
	public void myHandler(Message msg) {
		// Every reply closes the loading dialog first, whichever branch follows.
		mLoadingDialog.dismiss();
		
		switch (msg.what) {
		// -3 has no named constant; it opens WithdrawActivity_submitUserIdCardImg and removes this
		// screen from the back stack.
		case -3:
			startActivity(new Intent(this,WithdrawActivity_submitUserIdCardImg.class));

			finish();

			break;
		case HANDLER_GET_RECORD_USER_INFOORMATION:
			// "1" means the user's identity information is already recorded
			if(!"1".equals(WithdrawBean_getUserIdCardEnroll.instance().getEnroll()))
			{
					WithdrawDialog_recordUserInformation.instance().showLogOutDialog(mHandler, this);
			}

			break;
		case HANDLER_WITHDRAW_OK:
			// mPwdDialog is assigned only once the withdraw button passes validation; the try
			// keeps a reply that arrives without it from crashing the handler.
			try
			{
				mPwdDialog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			ToastUtil.StartToast(this, "转出成功!");
			// The time part uses hyphens, so 2:05:09 p.m. prints as 14-05-09; the value is the
			// device time when the reply arrives.
			SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
			Intent intent = new Intent();
			intent.putExtra("order_id", WithDrawManager_doWithDrawWithPwd.instance().mSerial_id);
			intent.putExtra("date", time.format(new Date()));
			intent.putExtra("type", "withdraw");
			intent.setClass(WithDrawActivity_doWithDraw.this,RecordActivity_orderState.class);
			startActivity(intent);
			finish();
			break;
		// 9 is the code given to TipDialog in the limit branch, so this closes that tip.
		case 9:
			TipDialog.instance().dismissDialog();
			break;
		case HANDLER_WITHDRAW_LIMIT:
			try
			{
				mPwdDialog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// The limit text is both shown in a tip and toasted, and the field is then filled with
			// the manager's mMaxMoney, which passes through the text watcher's trimming.
			TipDialog.instance().showLogOutDialog(mHandler, this, msg.obj.toString(), 9, null);

			mEt_money.setText(WithDrawManager_doWithDrawWithPwd.instance().mMaxMoney);
			ToastUtil.StartToast(this, msg.obj.toString());
			break;
		case HANDLER_WITHDRAW_FAIL:
			try
			{
				mPwdDialog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			ToastUtil.StartToast(this, msg.obj.toString());
			break;

		}
	}
	
	

	@Override
	public void myOnCreate() {
		setContentView(R.layout.activity_withdraw_dowithdraw);
	}

	@Override
	public void myOnResume() {

	}

	@Override
	public void myInitView() {
		mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
		mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
		mTv_tittle.setVisibility(View.VISIBLE);
		mTv_tittle.setText("转出");
		mIb_back.setVisibility(View.VISIBLE);
		mIb_back.setOnClickListener(this);
		
		

		
		mEt_money = (EditText) findViewById(R.id.withdraw_dowithdraw_et_money);
		mTv_balance = (TextView) findViewById(R.id.withdraw_dowithdraw_tv_balance);
		mTv_withdrawAll = (TextView) findViewById(R.id.withdraw_dowithdraw_tv_withdraw_all);
		mLl_selectBank = (LinearLayout) findViewById(R.id.withdraw_dowithdraw_ll_select_bank);
		mBtn_doWithdraw = (Button) findViewById(R.id.withdraw_dowithdraw_btn_dowithdraw);
		mTv_bank_alias = (TextView) findViewById(R.id.withdraw_dowithdraw_tv_bank_alias);

		mTv_fee = (TextView)findViewById(R.id.withdraw_dowithdraw_tv_fee);
		mLl_fee = (LinearLayout)findViewById(R.id.withdraw_dowithdraw_ll_fee);

		
		
		mLl_selectBank.setOnClickListener(this);
		mTv_withdrawAll.setOnClickListener(this);
		mBtn_doWithdraw.setOnClickListener(this);
	


	}
	
	PayPassDialog mPwdDialog;

	
	private String discountStr;

	@Override
	public void myInitData() {

		try
		{
			mFee = Double.parseDouble(UserBean.instance().getWithdraw_fee());

			// Shown as a percentage, so a rate of 0.006 displays as about 0.6.
			mTv_fee.setText(""+mFee*100);
		}
		catch (Exception e)
		{
		}

		// An exact comparison holds here because 0 comes only from the initial value or a parsed
		// zero.
		if(0.000 == mFee)
		{
			mLl_fee.setVisibility(View.GONE);
		}
		else
		{
			mLl_fee.setVisibility(View.VISIBLE);
		}



		// A card chosen earlier is restored so the user need not pick it again.
		if(!"".equals(SharedPreferencesUtils.instance(this).getString("bank_select_id")))
		{
			mCurrentSelectBankId = SharedPreferencesUtils.instance(this).getString("bank_select_id");
			mTv_bank_alias.setText(SharedPreferencesUtils.instance(this).getString("bank_select_alias"));
		}
		mTv_balance.setText("可用余额 "+SafeBean.instance().getBala()+" 元");
		
		
		mEt_money.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
					discountStr = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s,int start,int before,int count) 
                { 
					// Empty text skips every check so the field can be cleared.
					if(!"".equals(s.toString()))
					{
									
						try
						{
							Double amount = 0.00 ,balance = 0.00;

							amount = Double.parseDouble(s.toString());
							balance = Double.parseDouble(SafeBean.instance().getBala());

							// Amounts above the balance are replaced by the balance, and setText
							// runs this watcher again with the new text.
							if(amount > balance)
							{
								mEt_money.setText(SafeBean.instance().getBala());
							}

						}
						catch (Exception e)
						{
							// Text that does not parse, such as a lone ".", is also replaced by
							// the balance.
							mEt_money.setText(SafeBean.instance().getBala());
						}
					
						if(s.toString().contains("."))
						{
							String [] parts = s.toString().split("\\.");

							// Keeps at most one digit after the point: for 12.345, parts[0] is
							// "12", so substring(0, 4) gives 12.3.
							if(parts.length>1&& !TextUtils.isEmpty(parts[1])&&parts[1].length()>1)
							{
								mEt_money.setText(s.toString().substring(0, parts[0].length()+2));
							}
						}

						// Puts the cursor at the end so typing continues after the last digit,
						// even after a replacement.
						mEt_money.setSelection(mEt_money.getText().length());
					
						

					}
                }

                @Override
                public void afterTextChanged(Editable s)
                { 
					// The fee label is built only when a rate exists.
					if(0.000 != mFee)
					{
						String str = mEt_money.getText().toString().trim();

						if(!"".equals(str))
						{
							try
							{
								Double money = Double.parseDouble(str);

								// The fee is amount times rate, rounded up to one decimal with a
								// floor of 0.1: at a rate of 0.006, 55 gives 0.33 and shows as
								// 0.4, and 10 gives 0.06 and shows as 0.1.
								NumberFormat format = NumberFormat.getNumberInstance();
								format.setMaximumFractionDigits(1);
								format.setRoundingMode(RoundingMode.UP);

								mBtn_doWithdraw.setText("确认转出"+" (含服务费 : "+(money*mFee < 0.1?"0.1" :format.format(money*mFee) )+" 元)");
							}
							catch (Exception e)
							{
								// Text that fails to parse falls back to the plain label.
								mBtn_doWithdraw.setText("确认转出");
							}
						}
						else
						{
							mBtn_doWithdraw.setText("确认转出");
						}
				    }
                   
                }
            });

		// Asks for the identity record state; the reply arrives as
		// HANDLER_GET_RECORD_USER_INFOORMATION, and 0 is passed as the second code.
		WithdrawManager_getUserIdCardEnroll.instance().execute_http_post(mHandler, new int[]{
				HANDLER_GET_RECORD_USER_INFOORMATION,
				0
			}, new String[]{
				UserBean.instance().getUUID()
			});
	}

	@Override
	public void myOnDestroy() {

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The card is taken only when the result code is 10010, the same number used as the
		// request code when the bank list is opened.
		switch(resultCode)
		{
		case 10010:
		 try{
			 String code = data.getStringExtra("code");
			
			 mCurrentSelectBankId = data.getStringExtra("id");
			 String alias = data.getStringExtra("alias");
			 ToastUtil.StartToast(this, alias);
			 // Only the last four characters of the card code are shown, so a code ending in 6789
			 // shows as the alias followed by ( 6789 ); a code shorter than four characters makes
			 // substring throw, and the catch absorbs it.
			 mTv_bank_alias.setText(alias+"  ( " +code.substring(code.length()-4, code.length())+" )");
			 
			 // Saved so that myInitData can restore this card when the screen opens again.
			 SharedPreferencesUtils.instance(this).setString("bank_select_id", data.getStringExtra("id"));
			 SharedPreferencesUtils.instance(this).setString("bank_select_alias", alias+"  ( " +code.substring(code.length()-4, code.length())+" )");
			 
			 ToastUtil.StartToast(this, "已选择 "+alias);
		 }catch(Exception e){
			 e.printStackTrace();
		 }
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tittle_bar_ib_back:
			this.finish();
			break;
		case R.id.withdraw_dowithdraw_tv_withdraw_all:
			// Fills in the whole balance, which the text watcher then trims to one decimal, so
			// 12.34 becomes 12.3.
			mEt_money.setText(SafeBean.instance().getBala());

			break;
		case R.id.withdraw_dowithdraw_ll_select_bank:
			Intent intent = new Intent();
			
			intent.putExtra("mod", "select");
			intent.setClass(this, BankActivity_list.class);
			startActivityForResult(intent, 10010);
			break;

		case R.id.withdraw_dowithdraw_btn_dowithdraw:
			// The checks run in order: card chosen, amount entered, amount parses, amount not
			// zero, amount within balance. Each failure toasts and returns before any dialog
			// opens.
			if("".equals(mCurrentSelectBankId))
			{
				ToastUtil.StartToast(this, "请选择银行卡!");

				return;
			}
			
			final String money = mEt_money.getText().toString().trim();

			if("".equals(money))
			{
				ToastUtil.StartToast(this, "请输入转出金额!");
				return;
			}
			
			Double amount = 0.00 ,balance = 0.00;

			try
			{
				amount = Double.parseDouble(money);
				balance = Double.parseDouble(SafeBean.instance().getBala());
			}
			catch (NumberFormatException nfe)
			{
				ToastUtil.StartToast(this, "请输入正确的金额!");
				return;
			}
			
			// The comparison is exact, so 0 and 0.0 are caught and any positive fraction passes.
			if(0.00 == amount)
			{
				ToastUtil.StartToast(this, "转出金额不能为0哦!");
				return;
			}
			
			if(amount > balance)
			{
				ToastUtil.StartToast(this, "转出金额超过账户余额!");
				return;
			}
				
			// A new dialog is built on each press and replaces the earlier reference in
			// mPwdDialog.
			mPwdDialog = new PayPassDialog(this);
			mPwdDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
				@Override
				public void onPassFinish(String passContent)
				{
					mLoadingDialog.show();
					// The password is sent only as its MD5 digest, along with the user UUID, the
					// card id and the amount as typed.
					WithDrawManager_doWithDrawWithPwd.instance().execute_http_post(mHandler, new int[]{
							HANDLER_WITHDRAW_OK,
							HANDLER_WITHDRAW_FAIL,
							HANDLER_WITHDRAW_LIMIT
						}, new String[]{
							UserBean.instance().getUUID(),
							mCurrentSelectBankId,
							money,
							MyMD5Util.encrypt(passContent)
						});
					
				}

				@Override
				public void onPayClose() {
					mPwdDialog.dismiss();
				}

				@Override
				public void onPayForget() {
					mPwdDialog.dismiss();
					ToastUtil.StartToast(WithDrawActivity_doWithDraw.this, "如果忘记密码,请去窗口重置");
				}
			});

			break;
		}
		
	}

}
