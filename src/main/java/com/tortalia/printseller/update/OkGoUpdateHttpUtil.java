package com.tortalia.printseller.update;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HttpManager that UpdateManager_new hands to the update manager: a GET for the update JSON
 * and the APK download, both over OkHttp. The update manager calls both on its own thread, so
 * they block until the reply is read.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS) //设置连接超时时间
            .readTimeout(60, TimeUnit.SECONDS) //设置读取超时时间
            .retryOnConnectionFailure(true)
            .build();

    /**
     * 获取更新信息
     *
     * @param url 更新地址
     * @return 返回的json
     */
    @Override
    public String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            // Any code other than 200, or no body, is reported as an error.
            if (200 != response.code() || response.body() == null) {
                throw new IOException("网络繁忙,请稍后再试! code = " + response.code());
            }
            return response.body().string();
        }
    }

    /**
     * 下载文件
     *
     * @param url      文件地址
     * @param target   保存到的文件
     * @param progress 进度回调
     */
    @Override
    public void download(String url, File target, Progress progress) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (200 != response.code() || body == null) {
                throw new IOException("下载失败 code = " + response.code());
            }
            // contentLength is -1 when the server sends no length.
            long total = body.contentLength();
            long current = 0;
            byte[] buf = new byte[8192];
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(target)) {
                int len;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                    current += len;
                    progress.onProgress(current, total);
                }
            }
        }
    }
}
