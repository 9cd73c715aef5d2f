/*
 * Lets a screen fetch one of two resources over HTTP and receive the answer on the main thread.
 * When the device is online and the NetworkInfoManager singleton holds no info yet, onCreate
 * starts a type-2 fetch whose callback is that manager, not the activity. fetchData picks the URL
 * and enqueues an OkHttp call. The call's worker thread reads the status and body and posts them
 * to the main looper. There the callback's onResponse and then onBookDataLoaded run with the same
 * values, so subclasses react by overriding those two methods.
 */
package com.soldania.actvity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.soldania.R;
import com.soldania.network.HttpClientFactory;
import com.soldania.network.NetworkInfoManager;
import com.soldania.network.ResponseCallback;
import com.soldania.util.AppUtils;
import com.soldania.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the screens that ask the servers for data. fetchData asks the server of a type (1 the
 * book data, 2 the network info) off the main thread and hands the answer back on the main thread
 * through onResponse and onBookDataLoaded.
 */
public class BaseApiCallback extends AppCompatActivity implements ResponseCallback {

    private static final String TAG = LogUtils.getTag(BaseApiCallback.class);

    /**
     * One client is shared by every instance, so all calls share its connection pool and
     * dispatcher threads.
     */
    protected static final OkHttpClient requestQueue = new OkHttpClient();

    private static final HttpClientFactory httpClientFactory = new HttpClientFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The network info is asked for while the network is up and none is held yet.
        if (AppUtils.isNetworkAvailable() && NetworkInfoManager.getInstance().networkInfo == null) {
            // The manager is passed as the callback, so the network info reaches the manager
            // whether or not this screen is still open.
            fetchData(2, NetworkInfoManager.getInstance(), requestQueue);
        }
    }

    @Override
    public void onResponse(int statusCode, String response) {
        LogUtils.info(TAG, "Response status " + statusCode);
    }

    public void onBookDataLoaded(int type, String response) {
    }

    public void fetchData(final int type, final BaseApiCallback callback, OkHttpClient requestQueue) {
        // Any type other than 1 selects the network-info URL, so 0 or 3 also fetch network info.
        String url = AppUtils.getContext().getString(type == 1 ? R.string.book_data_url : R.string.network_info_url);
        // getClient(false) yields "no-cache, max-age=86400", as AppTest checks, so this request
        // revalidates instead of taking a cached answer.
        Request request = httpClientFactory.getClient(false).url(url).build();
        // OkHttp runs its callback on a worker thread, and the handlers touch views, so results
        // are posted to the main looper.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        requestQueue.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged; neither callback runs, so callers get no answer at
                // all.
                LogUtils.logException(TAG, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int statusCode = response.code();
                // The body is read here on the worker thread because string() blocks and can be
                // read only once. Non-2xx answers still reach both callbacks with whatever body
                // came back.
                final String body = response.body().string();
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // onResponse always runs before onBookDataLoaded for one answer, and both
                        // get the same status and body.
                        callback.onResponse(statusCode, body);
                        callback.onBookDataLoaded(type, body);
                    }
                });
            }
        });
    }
}
