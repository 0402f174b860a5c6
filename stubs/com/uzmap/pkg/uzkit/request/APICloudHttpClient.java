/*
 * Stand-in for the hybrid app engine's SDK (not served by any registry): its HTTP client. request()
 * sends the post as multipart/form-data through OkHttp off the main thread, and calls back on the
 * main thread with the response body, or with null data where the request failed.
 */
package com.uzmap.pkg.uzkit.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class APICloudHttpClient {
    private static APICloudHttpClient sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static APICloudHttpClient createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new APICloudHttpClient();
        }
        return sInstance;
    }

    public static APICloudHttpClient instance() {
        return sInstance;
    }

    public void request(final HttpPost post) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> file : post.params.files.entrySet()) {
            File f = new File(file.getValue());
            body.addFormDataPart(file.getKey(), f.getName(), RequestBody.create(f, null));
        }
        Request request = new Request.Builder().url(post.url).post(body.build()).build();
        mClient.newBuilder().callTimeout(post.timeout, TimeUnit.MILLISECONDS).build()
                .newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        finish(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        finish(response.body().string());
                    }

                    private void finish(String data) {
                        final HttpResult result = new HttpResult();
                        result.data = data;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (post.callback != null) {
                                    post.callback.onFinish(result);
                                }
                            }
                        });
                    }
                });
    }
}
