package com.soldania.actvity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.soldania.R;

public class SplashScreen extends Activity {

    private static int SPLASH_DELAY_MS = 3000;
    private TextView titleView;
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_splash);
        titleView = (TextView) findViewById(R.id.tv_vikram_betal);
        // The title pulses from alpha 1 to 0.5 and back over 3000 ms, the same as SPLASH_DELAY_MS.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(titleView, "alpha", new float[]{1.0f, 0.5f, 1.0f});
        alphaAnimation.setDuration(SPLASH_DELAY_MS).start();
        // Animation Ends

        // We set a final call back to execute after the Splash Screen
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing afterwards keeps back navigation from returning to the splash screen.
                Intent intent = new Intent(SplashScreen.this, BookListingActivity.class);
                startActivity(intent);
                finish();
            }
        }, SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends cancels the pending start of the listing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
