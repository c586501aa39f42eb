/*
 * Shows the app's About screen: a version label, a QR code for the download address, and a
 * manually started update check. The screen runs its own lifecycle hooks in a fixed order: layout,
 * activity registration, loading dialog, views, then data. `UpdateManager_new` gets `mHandler`.
 * Every message first closes the loading dialog and is then passed to `myHandler`, which shows a
 * toast for the two update codes. Tapping the version or the QR code opens the same address in
 * `AgentWebViewActivity`.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.application.MyApplication;
import com.tortalia.printseller.dialog.LoadingDialog;
import com.tortalia.printseller.update.UpdateManager_new;
import com.tortalia.printseller.utils.PrivacyUtils;
import com.tortalia.printseller.utils.QRCodeUtils;
import com.tortalia.printseller.utils.ScreenUtils;
import com.tortalia.printseller.utils.ToastUtil;

public class AboutActivity_about extends FragmentActivity implements View.OnClickListener{
	
	private ImageButton mIb_back;
    private TextView mTv_tittle;
    private TextView mTvVersion;
    private ImageView mIvDowm;
    private TextView mTvAgreement;
    private int QR_WIDTH ;
    
    private final int HANDLER_UPDATE_IS_NEW = 21;
    private final int HANDLER_UPDATE_USER_CANCEL = 22;
    public LoadingDialog mLoadingDialog;
    /**
     * The Handler is created while the activity is built on the main thread, so it binds to that
     * thread's looper and `handleMessage` runs on the UI thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                // 加载框可能尚未创建，忽略
            }
            myHandler(msg);
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // `myOnResume` is empty here, so resuming only ends in the `System.gc()` request.
        myOnResume();
		System.gc();
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// `mLoadingDialog` is assigned in `onCreate`, so this call expects `onCreate` to have
    	// finished. Unlike the handler, it has no try/catch.
    	if(mLoadingDialog.isShowing()){
			mLoadingDialog.dismiss();
		}
    	myOnDestroy();
		// Undoes the `addActivity` registration made in `onCreate`.
		new MyApplication().removeActivity(this);
    	
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myOnCreate();
        new MyApplication().addActivity(this);
        // Must be created before `myInitData`, because the update check started there can post to
        // `mHandler` and `onDestroy` reads this dialog.
        mLoadingDialog = new LoadingDialog(this);
        myInitView();
        myInitData();
    }
    
    public void myHandler(Message msg){
    	// Both known codes toast `msg.obj.toString()`, so a sender must put a non-null object in
    	// `obj`; any other `what` is ignored.
    	switch (msg.what){
    		case HANDLER_UPDATE_IS_NEW:
    			 ToastUtil.StartToast(this,msg.obj.toString());
    			 break;
    		case HANDLER_UPDATE_USER_CANCEL:
    			ToastUtil.StartToast(this,msg.obj.toString());
    			break;
		}
    }
    
    public void myOnResume() {
    	
    }
    
    public void myOnCreate() {
        setContentView(R.layout.activity_about_about);;
    }
    
    public void myInitView() {
    	
    	mIb_back = (ImageButton) findViewById(R.id.tittle_bar_ib_back);
		mIb_back.setVisibility(View.VISIBLE);
		mIb_back.setOnClickListener(this);
    	
    	mTv_tittle = (TextView) findViewById(R.id.tittle_bar_tv_tittle);
    	mTv_tittle.setVisibility(View.VISIBLE);
    	mTv_tittle.setText("关于");
    	
    	mTvVersion = findViewById(R.id.version);
    	mTvVersion.setOnClickListener(this);
    	mIvDowm = findViewById(R.id.down);
    	mIvDowm.setOnClickListener(this);
    	mTvAgreement = findViewById(R.id.agreement);
    	mTvAgreement.setOnClickListener(this);
    }
    
    public void myInitData() {
    	// The QR bitmap is square and half the screen height; a 1920 px tall screen gives a 960 ×
    	// 960 image.
    	QR_WIDTH = ScreenUtils.getScreenHeight(this) / 2;
		mIvDowm.setImageBitmap(QRCodeUtils.createQRImage("http://download.example:8672",  QR_WIDTH,  QR_WIDTH));
		mTvVersion.setText("客户通卖家版:  V "+ UpdateManager_new.getPackageVersionName(this));
		//手动检测是否有新版本
		UpdateManager_new.check_update (AboutActivity_about.this,this, mHandler);
    }

    @Override
    public void onConfigurationChanged(Configuration cfg) {
    	super.onConfigurationChanged(cfg);

    }

	public void myOnDestroy() {

	   
    }
	public void onClick(View view) {
		switch(view.getId()) {
            // The version label and the QR image fall through to the same branch and open the same
            // download page.
            case R.id.version:
			case R.id.down:
				Intent intent = new Intent(this, AgentWebViewActivity.class);
				intent.putExtra("url","http://download.example:8672");
				startActivity(intent);
				break;
			case R.id.agreement:
				// The listener only dismisses the dialog, so closing it takes no further action.
				PrivacyUtils.showPrivacyDialog(this, (dialog, which) -> dialog.dismiss());
				break;
			case R.id.tittle_bar_ib_back:
				finish();
				break;
            default:
                break;
		}
	}
}
