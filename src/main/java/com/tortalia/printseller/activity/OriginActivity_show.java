/*
 * Shows a QR code whose content is the ORIGIN_SHOW prefix joined to the user code from SafeBean.
 * The code is drawn as a square whose side is half the screen height. Tapping the image sends a
 * view intent for a link built from the same prefix and the first member's master code. The title
 * bar back button closes the screen.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.utils.QRCodeUtils;
import com.tortalia.printseller.utils.ScreenUtils;

public class OriginActivity_show extends BaseActivity {
    /**
     * Side length of the square QR bitmap, set in myInitData; on a 1920-pixel-high screen it is
     * 960.
     */
    private int QR_WIDTH;
    private ImageButton mIb_back;
    private TextView mTv_tittle;
    private ImageView mIv_origin;

    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_origin_show);
    }

    @Override
    public void myInitView() {
        mIb_back=findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mTv_tittle=findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("溯源信息展示");

        mIv_origin=findViewById(R.id.origin);
        mIv_origin.setOnClickListener(this);
    }

    @Override
    public void myInitData() {
        //屏幕/2
        QR_WIDTH = ScreenUtils.getScreenHeight(this) / 2;

        // Both width and height take QR_WIDTH, so the bitmap is square.
        mIv_origin.setImageBitmap(QRCodeUtils.createQRImage(Constant.ORIGIN_SHOW+SafeBean.instance().getUserBeanCode(), QR_WIDTH, QR_WIDTH));
    }

    @Override
    public void myHandler(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.origin:
                Intent i=new Intent();
                // The plain action string is the standard view action, so the system picks an app
                // able to open the parsed URI.
                i.setAction("android.intent.action.VIEW");
                // get(0) needs the member list to hold at least one entry.
                i.setData(Uri.parse(Constant.ORIGIN_SHOW+ UserBean.instance().getMembers().get(0).getMmastercode()));
                startActivity(i);
                break;
            case R.id.tittle_bar_ib_back:
                finish();
                break;
        }
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void myOnDestroy() {

    }
}
