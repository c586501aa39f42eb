/*
 * Shows the activity_spare_10025 layout only: apart from myOnCreate, every BaseActivity hook has
 * an empty body, so the screen sets no listeners, loads no data and ignores clicks and messages.
 */
package com.tortalia.printseller.activity;

import android.os.Message;
import android.view.View;

import com.tortalia.printseller.R;

public class SpareActivity_10025 extends BaseActivity {


    @Override
    public void myOnCreate() {
        setContentView(R.layout.activity_spare_10025);
    }

    @Override
    public void myOnDestroy() {

    }

    @Override
    public void myInitView() {

    }

    @Override
    public void myInitData() {

    }

    @Override
    public void myOnResume() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void myHandler(Message message) {

    }
}
