/*
 * Opens the deep link carried in a push-notification extra, sending Play Store links to the store
 * and other valid URLs to a custom tab, then finishes.
 */
package com.soldania.actvity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.URLUtil;

import com.soldania.R;
import com.soldania.model.PushNotification;
import com.soldania.util.AppUtils;

public class DeepLinkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        PushNotification notification = getIntent().getParcelableExtra("notification");
        String deepLink = notification.getDeepLinkUrl();
        // An invalid URL skips both branches, so the activity stays open on its layout.
        if (URLUtil.isValidUrl(deepLink))
        {
            if(deepLink.trim().startsWith("https://play.google.com/")) {
                AppUtils.getInstance().openPlayStore(deepLink);
                finish();
            }
            else {
                AppUtils.getInstance().openCustomTab(deepLink);
                finish();
            }
        }
    }
}
