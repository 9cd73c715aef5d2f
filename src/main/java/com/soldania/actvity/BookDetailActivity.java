/*
 * Shows one chapter passed in through the intent, reads it aloud with text-to-speech, and
 * surrounds it with banner, interstitial and native ads. onCreate fills the views, splits the
 * summary into speech chunks and loads the ads, and onClick then starts or stops narration from
 * those chunks. A scroll listener moves a header view at a fraction of the scroll speed to give a
 * parallax effect. The TextToSpeech instance comes from AppUtils at construction, and
 * onBackPressed stops it on every back press.
 */
package com.soldania.actvity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.soldania.R;
import com.soldania.ads.AdManager;
import com.soldania.model.Chapter;
import com.soldania.util.AppUtils;
import com.soldania.util.PreferenceStore;
import com.soldania.util.ThemeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BookDetailActivity extends BaseApiCallback implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener{
    private TextToSpeech textToSpeech;
    private Chapter chapter;
    private TextView storyHeader;
    private TextView chapterBy;
    private TextView chapterContent;
    /**
     * Sentence-sized pieces of the chapter summary. onCreate fills them, and onClick queues them
     * to be spoken one after another.
     */
    private List<String> ttsChunks = new ArrayList<>();
    // Parallax related UI
    private FrameLayout parallaxView;
    private FrameLayout scrollView;

    /**
     * Set once in onCreate to the creation time in milliseconds. onBackPressed measures the 30
     * second ad delay from it.
     */
    private long lastResumeTime=0l;
    /**
     * Keeps the interstitial to one showing per activity instance.
     */
    private boolean adShown = false;
    private AdManager adHelper;
    private AdView adView;
    public NativeExpressAdView nativeAd;
    public ImageView playButton;

    public BookDetailActivity(){
        textToSpeech = AppUtils.getTextToSpeech();
    }


    @Override
    public void onBackPressed() {
        long currentTimeStamp = new Date().getTime();
        // The interstitial is shown only once, and only after 30 seconds on the page. For example,
        // created at 0 ms and back pressed at 45000 ms qualifies. The activity then finishes
        // itself instead of running the default back handling. Earlier presses, or any press after
        // the ad, take the normal back path.
        if(!adShown && (currentTimeStamp - lastResumeTime) >= 30*1000) {
            adHelper.showInterstitial();
            adShown = true;
            finish();
        } else {
            super.onBackPressed();
        }
        // Runs on both paths, so narration stops whenever back is pressed.
        textToSpeech.stop();
    }

    @Override
    public void onClick(View view) {
        // While speaking, a tap stops narration. The button stays clickable, so the next tap plays
        // the chapter again from its start.
        if (textToSpeech.isSpeaking()){
            playButton.setImageDrawable(ContextCompat.getDrawable(BookDetailActivity.this, R.drawable.logo));
            textToSpeech.stop();
            playButton.setClickable(true);
        }
        else {
            HashMap<String, String> myHashAlarm = new HashMap();
            // Every chunk is queued with this same utterance id.
            myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
            // Chunks are queued from a copy of ttsChunks, so every tap queues the whole chapter.
            Iterator<String> it = new ArrayList<>(ttsChunks).listIterator();
            while (it.hasNext()){
                textToSpeech.speak(it.next(), TextToSpeech.QUEUE_ADD, myHashAlarm);
                // A 750 ms silence follows each chunk. QUEUE_ADD on both calls keeps the speech
                // and the pauses in order, behind anything already queued.
                textToSpeech.playSilence(750, TextToSpeech.QUEUE_ADD, null);
                it.remove();
            }
            playButton.setImageDrawable(ContextCompat.getDrawable(BookDetailActivity.this, R.drawable.pause));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(this);
        lastResumeTime = new Date().getTime();
        // Null when the intent lacks the extra. The chapter title, text and speech chunks are then
        // not set.
        chapter= getIntent().getParcelableExtra("book_data");
        setContentView(R.layout.activity_book_detail);

        storyHeader = (TextView)findViewById(R.id.tv_story_header);
        chapterBy = (TextView)findViewById(R.id.tv_chapter_by);
        chapterContent = (TextView)findViewById(R.id.tv_chapter_content);
        adView = (AdView)findViewById(R.id.adView);
        parallaxView = (FrameLayout)findViewById(R.id.fl_parallax_view);
        // The ScrollView is held in a FrameLayout field, which works because ScrollView extends
        // FrameLayout. Its scroll position drives onScrollChanged.
        scrollView = (ScrollView)findViewById(R.id.sv_detail);
        nativeAd = (NativeExpressAdView)findViewById(R.id.adView_native_detail);
        playButton = (ImageView)findViewById(R.id.iv_rounded_image);

        // Night mode here only swaps the text and background colors. The theme itself is set by
        // ThemeHelper above.
        if (PreferenceStore.getInstance().getBoolean(PreferenceStore.PrefKey.NIGHT_MODE)){
            chapterContent.setTextColor(ContextCompat.getColor(this,R.color.nightmode_color));
            scrollView.setBackgroundColor(ContextCompat.getColor(this,R.color.grey_background));
        }

        // Registered on the scroll view's tree observer so onScrollChanged runs on every scroll.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);

        playButton.setOnClickListener(this);
        if (chapter != null){
            storyHeader.setText(chapter.getChapterName());
            chapterContent.setText(chapter.getChapterSummary());
            // An empty summary gives a single empty chunk. Without a chapter, ttsChunks stays
            // empty and a tap queues nothing.
            ttsChunks = new ArrayList<> (Arrays.asList(chapter.getChapterSummary().split("।")));
        }
        adHelper = new AdManager(adView);
        adHelper.loadBanner();
        adHelper.loadInterstitial(getString(R.string.interstitial_ad_unit_detail));
        // The native ad is requested only when a network is available, and it becomes visible only
        // once it has loaded. Without a network it is removed from the layout.
        if (AppUtils.getInstance().isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            nativeAd.loadAd(adRequest);
            nativeAd.setAdListener(new AdListener() {
                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    nativeAd.setVisibility(View.VISIBLE);
                }
            });
        }
        else{
            nativeAd.setVisibility(View.GONE);
        }
        // The action bar is hidden on this screen.
        super.getDelegate().getSupportActionBar().hide();
    }

    @Override
    public void onScrollChanged() {
        int scrollY = scrollView.getScrollY();
        // The parallax view moves down by the scroll distance divided by 4.5. For example,
        // scrolling 90 px shifts it by 20 px.
        parallaxView.setTranslationY(scrollY / 4.5F);
    }
}
