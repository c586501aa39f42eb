package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.AddWaterAdapter_selectDevList;
import com.tortalia.printseller.utils.HandlerUtils;

/**
 * Process-wide holder for the device picker. Each row comes from AddWaterAdapter_selectDevList,
 * and a tap reports the row position back to the caller.
 */
public class AddWaterDialog_selectDev {

    public static final String TAG = "AddWaterDialog_selectDev";

    private MyDialog mMyDialog;

    private AddWaterDialog_selectDev() {

    }

    private static volatile AddWaterDialog_selectDev mLoginDialog_phoneBindCardList = null;

    /**
     * Double-checked lazy creation. The volatile field keeps a half-built instance from being seen
     * by another thread.
     */
    public static AddWaterDialog_selectDev instance() {
        if (mLoginDialog_phoneBindCardList == null) {
            synchronized (AddWaterDialog_selectDev.class) {
                if (mLoginDialog_phoneBindCardList == null) {
                    mLoginDialog_phoneBindCardList = new AddWaterDialog_selectDev();
                }
            }
        }
        return mLoginDialog_phoneBindCardList;
    }

    /**
     * Builds a new dialog on every call and replaces the held one, so dismissDialog only reaches
     * the most recent dialog. aSelectPosition is the key handed to HandlerUtils.sendMessage, not a
     * row index.
     */
    public void showDialog(Context context, Handler aHandler, int aSelectPosition) {
        this.mMyDialog = new MyDialog(context, aHandler, aSelectPosition);
        this.mMyDialog.setCancelable(true);
        this.mMyDialog.setCanceledOnTouchOutside(true);
        this.mMyDialog.show();
    }

    public void dismissDialog() {
        if (this.mMyDialog != null && this.mMyDialog.isShowing())
            this.mMyDialog.dismiss();
    }


    private class MyDialog extends Dialog {
        public MyDialog(Context context, final Handler aHandler, final int aSelectPosition) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_water_select_dev_list);

            ListView mlv_print = (ListView) findViewById(R.id.dialog_add_water_select_dev_lv);
            mlv_print.setAdapter(new AddWaterAdapter_selectDevList(context));
            mlv_print.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The result is sent before dismissal, so the handler gets it even though the
                    // dialog then closes.
                    HandlerUtils.sendMessage(aHandler, aSelectPosition, position);
                    dismissDialog();
                }
            });
        }
    }
}
