/*
 * Waits for the local servers, runs the splash screen, and reads back the intent it started. It
 * then builds the named activity from that intent and pumps both the real clock and the looper so
 * that OkHttp answers get delivered. Finally it reads the rows through the adapter and draws the
 * decor view into a bitmap. NATIVE graphics mode makes draw produce real pixels, and the
 * qualifiers fix the screen size.
 */
package com.soldania;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldania.actvity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric plays Android's part. It launches SplashScreen, lets its 3 s pass, opens
 * the activity it starts (the chapter list), waits a little for the servers' answers, prints the
 * chapter titles the list shows and writes a picture of the screen to target/start-screen.png.
 * Run with `mvn -q test -Dtest=StartApp` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServers.ensureUp();
        Robolectric.buildActivity(SplashScreen.class).setup();
        // This advances Robolectric's clock 3 s so that the splash's delayed posts run; without it
        // no activity is started and next is null.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> listClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(listClass, next).setup().get();
        // There are 30 rounds of 100 ms, about 3 s in all. Each real sleep lets OkHttp's worker
        // finish, and each idle runs the Runnable it posted to the main looper.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println(list.getTitle());
        ListView listView = (ListView) list.findViewById(R.id.rv_book);
        ListAdapter rows = listView.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Passing a null convertView makes the adapter inflate a fresh row for every position.
            View row = rows.getView(i, null, listView);
            System.out.println(((TextView) row.findViewById(R.id.tv_chapter)).getText());
        }
        View screen = list.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream creates no directories, so target/ must already exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getPath());
    }
}
