/*
 * Lets the user choose to take a picture with the camera or to pick one from the gallery. Each
 * button closes the dialog and starts an activity for result on the given Activity. The request
 * code is ACT_CAMERA (1) or ACT_GALLERY (0), so the Activity's result handler can tell the two
 * sources apart. The camera path builds its intent around a file Uri for aFilePath, while the
 * gallery path needs no path.
 */
package com.tortalia.printseller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.utils.CameraUtil;

import java.io.File;

public class OriginDialog_switchType {

    private final static String TAG = OriginDialog_switchType.class.getSimpleName();

    private MyDialog dialog;
    private static OriginDialog_switchType mOriginDialog_switchType;
    /**
     * Request codes passed to startActivityForResult; the receiving Activity must compare against
     * these same values.
     */
    private final int ACT_GALLERY = 0;
    private final int ACT_CAMERA = 1;

    private OriginDialog_switchType() {
    }

    public static OriginDialog_switchType instance() {
        if (mOriginDialog_switchType == null) {
            synchronized (OriginDialog_switchType.class) {
                if (mOriginDialog_switchType == null) {
                    mOriginDialog_switchType = new OriginDialog_switchType();
                }
            }
        }
        return mOriginDialog_switchType;
    }

    public void showDialog(Activity aActivity, Context context, String aFilePath) {
        try {
            dialog = new MyDialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            /**
             * 拍摄照片获取图片对象
             */
            dialog.tv_carmer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File photo = new File(aFilePath);
                    // The file is handed to CameraUtil.createFile before its Uri is put into the
                    // camera intent.
                    CameraUtil.createFile(photo);
                    Intent intent = CameraUtil.openCamera(Uri.fromFile(photo));
                    // The dialog is closed before the camera activity starts.
                    dialog.dismiss();
                    aActivity.startActivityForResult(intent, ACT_CAMERA);
                }
            });

            /**
             * 从图库获取图片
             */
            dialog.tv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The gallery path ignores aFilePath and sends request code 0.
                    Intent intent = CameraUtil.openGallery();
                    dialog.dismiss();
                    aActivity.startActivityForResult(intent, ACT_GALLERY);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyDialog extends Dialog {

        /**
         * Both views are looked up once in the constructor, and showDialog attaches their click
         * handlers after show().
         */
        TextView tv_photo;
        TextView tv_carmer;

        MyDialog(Context context) {
            super(context, R.style.MainUpdateDialog);
            setContentView(R.layout.dialog_origin_switch_type);

            tv_carmer = findViewById(R.id.dialog_origin_switch_from_carmer);
            tv_photo = findViewById(R.id.dialog_origin_switch_from_photo);
        }

    }

}
