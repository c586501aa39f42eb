/*
 * Previews and saves a text scale chosen on a slider set to five ticks. myInitData reads the saved
 * index and divides each sample TextView's current size by that index's factor to get a base size.
 * The slider listener multiplies those bases by the new factor for a live preview. Leaving by the
 * title back button or the back key saves the index and shuts the app down after a delay if the
 * index changed; otherwise it just finishes.
 */
package com.tortalia.printseller.activity;

import android.graphics.Color;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.application.MyApplication;
import com.tortalia.printseller.fontsliderbar.FontSliderBar;
import com.tortalia.printseller.utils.DisplayUtils;
import com.tortalia.printseller.utils.ToastUtil;

public class TextSizeActivity_show extends BaseActivity{
    TextView tvContent1;
    TextView tvContent2;
    TextView tvContent3;
    ImageView ivUserhead;
    FontSliderBar fontSliderBar;

    private ImageButton mIb_back;
    private TextView mTv_tittle;
    /**
     * Base sizes in pixels with the saved factor taken out, so every preview scales from the same
     * base instead of compounding.
     */
    private float textsize1;
    private float textsize2;
    private float textsize3;
    /**
     * Index loaded from preferences. It is compared with the slider on exit to decide whether
     * anything changed.
     */
    private int currentIndex;
    private float textSizef;
    /**
     * Guards saveAndExit, so repeated back presses during the exit delay neither save again nor
     * start another exit thread.
     */
    private boolean isClickable = true;


    @Override
    public void myHandler(Message msg) {

    }


    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_textsizeshow);
    }

    @Override
    public void myInitView() {
        mIb_back = findViewById(R.id.tittle_bar_ib_back);
        mIb_back.setVisibility(View.VISIBLE);
        mIb_back.setOnClickListener(this);

        mTv_tittle = findViewById(R.id.tittle_bar_tv_tittle);
        mTv_tittle.setVisibility(View.VISIBLE);
        mTv_tittle.setText("字体设置");
        fontSliderBar = (FontSliderBar) findViewById(R.id.fsb);
        tvContent1 = (TextView) findViewById(R.id.tv_chatcontent1);
        tvContent2 = (TextView) findViewById(R.id.tv_chatcontent);
        tvContent3 = (TextView) findViewById(R.id.tv_chatcontent3);
        ivUserhead = (ImageView) findViewById(R.id.iv_userhead);
    }

    @Override
    public void myInitData() {
        // Defaults to 1 when nothing is saved, which gives a factor of 1.1.
        currentIndex = MyApplication.getMyInstance().getPreferencesHelper().getValueInt("currentIndex",1);
        textSizef = 0.1F * currentIndex + 1;
        // Example: index 2 gives a factor of 1.2, so a view now at 24 px gets a base of 20 px.
        // setTextSize later multiplies that base by the chosen factor.
        textsize1 = tvContent1.getTextSize()/textSizef;
        textsize2 = tvContent2.getTextSize()/textSizef;
        textsize3 = tvContent3.getTextSize()/textSizef;
        fontSliderBar.setTickCount(5)
                .setTickHeight(DisplayUtils.convertDip2Px(this, 15))
                .setBarColor(Color.GRAY)
                .setTextColor(Color.BLACK)
                .setTextPadding(DisplayUtils.convertDip2Px(this, 10))
                .setTextSize(DisplayUtils.convertDip2Px(this, 14))
                .setThumbRadius(DisplayUtils.convertDip2Px(this, 10))
                .setThumbColorNormal(Color.GRAY)
                .setThumbColorPressed(Color.GRAY)
                .setOnSliderBarChangeListener(new FontSliderBar.OnSliderBarChangeListener() {
                    @Override
                    public void onIndexChanged(FontSliderBar fontSliderBar, int index) {
                        if(index>5){return;}
                        // Preview factor from the slider: index 1 gives 1.1 and index 3 gives 1.3.
                        // Indexes above 5 are ignored.
                        setTextSize(index * 0.1F + 1);
                    }
                })
                .setThumbIndex(currentIndex)
                .withAnimation(false)
                .applay();
    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tittle_bar_ib_back:
                // An unchanged index means nothing to save, so the screen just closes.
                if(fontSliderBar.getCurrentIndex() != currentIndex) {
                    if (isClickable) {
                        isClickable = false;
                        saveAndExit();
                    }
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    public void myOnDestroy() {

    }

    /**
     * TextView.setTextSize(float) takes sp, so each scaled pixel size goes through px2sp first.
     */
    private void setTextSize(float size) {
        tvContent1.setTextSize(DisplayUtils.px2sp(this, textsize1*size));
        tvContent2.setTextSize(DisplayUtils.px2sp(this, textsize2*size));
        tvContent3.setTextSize(DisplayUtils.px2sp(this, textsize3*size));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(currentIndex != fontSliderBar.getCurrentIndex()) {
                if (isClickable) {
                    isClickable = false;
                    saveAndExit();
                }
            }else{
                finish();
            }
            // Returning true consumes the back key, so the default finish does not run alongside
            // saveAndExit.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }




    private void saveAndExit(){
        // This stored index is what myInitData reads as currentIndex next time.
        MyApplication.getMyInstance().getPreferencesHelper().setValue("currentIndex",fontSliderBar.getCurrentIndex());
        ToastUtil.StartToast(getApplicationContext(),"请再次打开 蓝泉商户端 ");
        // The 1500 ms wait runs off the UI thread, so the toast can still show before exit is
        // called.
        Thread t = new Thread(){
            @Override
            public void run() {
                SystemClock.sleep(1500);
                new MyApplication().exit();
            }
        };
        t.start();
    }
}
