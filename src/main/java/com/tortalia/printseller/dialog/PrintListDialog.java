/*
 * Shows a cancelable grid of printers from DialogAdapter_printList and sends the tapped position
 * to a Handler under the caller's key, then closes the dialog. After showing the dialog,
 * showDialog sets the title from the shared PrintBean_printList instance, using the first
 * printer's market and zone names. The title is blank when that list is empty.
 */
package com.tortalia.printseller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.adapter.DialogAdapter_printList;
import com.tortalia.printseller.bean.PrintBean_printList;
import com.tortalia.printseller.utils.HandlerUtils;

import java.util.ArrayList;

/**
 * 打印机列表选择对话框
 */
public class PrintListDialog {

    private final static String TAG = PrintListDialog.class.getSimpleName();

    private MyDialog dialog;
    private static PrintListDialog mPrintListDialog;

    private PrintListDialog() {
    }

    public static PrintListDialog instance() {
        if (mPrintListDialog == null) {
            synchronized (PrintListDialog.class) {
                if (mPrintListDialog == null) {
                    mPrintListDialog = new PrintListDialog();
                }
            }
        }
        return mPrintListDialog;
    }

    public void showDialog(Handler aHandler, Context context, int aHandlerKey) {
        try {
            dialog = new MyDialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // The listener is attached after show(), using the grid view that the constructor
            // already found.
            dialog.mGv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HandlerUtils.sendMessage(aHandler, aHandlerKey, position);
                    dialog.dismiss();
                }
            });
            // The title is set after the dialog is shown and reads the printer list as it stands
            // at that moment.
            dialog.setTittle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyDialog extends Dialog {

        public DialogAdapter_printList adapter;
        private final TextView mTv_tittle;
        /**
         * Package-private so that the outer showDialog can attach the item click listener.
         */
        GridView mGv_list;

        MyDialog(Context context) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_printlist);
            mTv_tittle = findViewById(R.id.dialog_printlist_tv_tittle);
            mGv_list = findViewById(R.id.dialog_printlist_gv_list);
            adapter = new DialogAdapter_printList(context);
            mGv_list.setAdapter(adapter);
        }

        void setTittle() {
            ArrayList<PrintBean_printList.PrinterBean> printer = PrintBean_printList.instance().getPrinter();
            // An empty list gives a blank title and avoids calling get(0) on an empty list.
            if (printer.size() == 0) {
                mTv_tittle.setText("");
                return;
            }
            // The first printer's market and zone names are joined with a space, so "North" and
            // "Zone 3" become "North Zone 3".
            mTv_tittle.setText(printer.get(0).getMarket_name() + " " + printer.get(0).getZone_name());
        }
    }
}
