/*
 * Uploads local files to object storage using an access key, secret key, endpoint, bucket name and
 * folder read from SharedPreferencesUtils. The constructor builds the client once from the stored
 * settings; upload_file then sends one file and reports the outcome to the caller's Handler with
 * the caller's own success or failure message codes.
 */
package com.tortalia.printseller.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class OSSUtils {

    private OSS mOssClient;

    private SharedPreferencesUtils mSp;

    /**
     * If reading the settings or creating the client throws, mOssClient stays null, and each later
     * upload_file call ends in its catch block and reports failure.
     */
    public OSSUtils(Context context) {
        try {
            mSp = SharedPreferencesUtils.instance(context);
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(mSp.getString("accessKey"), mSp.getString("secretKey"));
            mOssClient = new OSSClient(context, mSp.getString("aliYunHost"), credentialProvider);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * putObject blocks until the request finishes, so this must be called from a background
     * thread; OK and Fail are the message what values posted to handler.
     */
    public void upload_file(Handler handler, int OK, int Fail, String filePath) {
        try {
            // The object key is the stored folder plus the file name, so "/sdcard/pics/a.jpg" with
            // fileDir "img" becomes "img/a.jpg".
            PutObjectRequest request = new PutObjectRequest(mSp.getString("bucketName"), mSp.getString("fileDir") + "/" + filePath.substring(filePath.lastIndexOf("/") + 1), filePath);
            PutObjectResult result = mOssClient.putObject(request);
            Log.e("ch", "UploadSuccess");
            Log.e("ch", result.getStatusCode() + "");
            Log.e("ch", result.getRequestId());
            // Any HTTP status other than 200 is reported with the Fail code, the same as an
            // exception.
            if (result.getStatusCode() != 200) {
                HandlerUtils.sendMessage(handler, Fail, "上传失败");
                return;
            }
            HandlerUtils.sendMessage(handler, OK, "上传成功");
        } catch (Exception e) {
            HandlerUtils.sendMessage(handler, Fail, "上传失败");
        }
    }

}
