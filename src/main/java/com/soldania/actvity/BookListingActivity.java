/*
 * Main screen: it lists the chapters of a book in a RecyclerView, with a navigation drawer, a
 * night-mode toggle, a rating dialog, ads and analytics. The book comes from a Paper cache or,
 * failing that, a bundled JSON asset. When the last successful download is old enough, onCreate
 * fetches fresh data, and onBookDataLoaded swaps it into the adapter and rewrites the cache. The
 * drawer offers more apps, rating and sharing, and its toggle and the overridden setTitle keep the
 * action-bar title in step with the drawer state. Back presses close the more-apps fragment first,
 * then may show one interstitial before leaving.
 */
package com.soldania.actvity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdView;
import com.soldania.R;
import com.soldania.adapter.ChapterListAdapter;
import com.soldania.adapter.DrawerListAdapter;
import com.soldania.ads.AdManager;
import com.soldania.analytics.AnalyticsLogger;
import com.soldania.dialog.RatingDialog;
import com.soldania.fragment.MoreAppsFragment;
import com.soldania.model.Book;
import com.soldania.model.NetworkDTO;
import com.soldania.network.NetworkInfoManager;
import com.soldania.util.AppUtils;
import com.soldania.util.GsonHelper;
import com.soldania.util.LogUtils;
import com.soldania.util.PreferenceStore;
import com.soldania.util.StringUtils;
import com.soldania.util.ThemeHelper;

import io.paperdb.Paper;

import java.util.Date;

public class BookListingActivity extends BaseApiCallback implements RatingDialog.FeedbackListener, RatingDialog.RatingListener, MoreAppsFragment.MoreAppsFragmentListener {
    private RecyclerView bookRecyclerView;
    private ChapterListAdapter bookAdapter;
    private String[] drawerItems;
    private ListView drawerList;
    private DrawerLayout drawerLayout;
    private RatingDialog ratingDialog;
    /**
     * Set by the first back press that shows the interstitial, so this activity shows that ad at
     * most once.
     */
    private boolean interstitialShown = false;

    // Listing Ads
    private AdView adView;
    private AdManager adHelper;


    private ActionBarDrawerToggle drawerToggle;
    /**
     * defaultTitle is shown while the drawer is open. currentTitle, the last value passed to
     * setTitle, is shown while it is closed.
     */
    CharSequence defaultTitle;
    CharSequence currentTitle;


    /**
     * Wraps the whole title in a white foreground span before giving it to the action bar, so
     * callers pass plain text.
     */
    private void applyTitle(CharSequence title){
        Spannable colorTitle = new SpannableString(title);
        colorTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BookListingActivity.this, R.color.white)), 0,
                colorTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getDelegate().getSupportActionBar().setTitle(colorTitle);
    }
    /**
     * pageOpenThreshold becomes the dialog's minimum session count: onCreate passes 3 and the
     * drawer's rating item passes 1. Both dialog callbacks come back to this activity, through
     * onRated and onFeedback. The event is logged right after show() is called.
     */
    private void showRatingDialog(int pageOpenThreshold) {
        RatingDialog.RatingConfig config = new RatingDialog.RatingConfig(this);
        config.ratingThreshold = 4f;
        config.minSessions = pageOpenThreshold;
        config.feedbackListener = this;
        config.ratingListener = this;
        ratingDialog = new RatingDialog(config.context, config);
        ratingDialog.show();
        Answers.getInstance().logCustom(new CustomEvent("RATING_DIALOG_SHOWN"));
    }

    /**
     * Maps drawer positions 0, 1 and 2 to more apps, rating and sharing. Any other position only
     * updates the selection and the title.
     */
    private final class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> listView, View item, int position, long index) {
            switch (position){
                case 1: BookListingActivity.this.showRatingDialog(1); break;
                case 0:
                    MoreAppsFragment moreApps = MoreAppsFragment.newInstance();
                    // The fragment is added under the tag "moreApps", which onBackPressed looks up
                    // to decide whether back should pop it.
                    getSupportFragmentManager().beginTransaction().a().add(moreApps, "moreApps").addToBackStack().commit();
                    Answers.getInstance().logCustom(new CustomEvent("SHOW_MORE_APPS"));
                    break;
                case 2: {
                    AppUtils utils = AppUtils.getInstance();
                    try {
                        // The subject and text are fixed strings, and the chooser reuses the
                        // subject as its title. Any failure to start the chooser is logged, not
                        // thrown.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.SUBJECT",
                                "\u0935\u093f\u0915\u094d\u0930\u092e \u092c\u0947\u0924\u093e\u0932 \u0915\u0940 \u0915\u0939\u093e\u0928\u093f\u092f\u093e\u0901");
                        intent.putExtra("android.intent.extra.TEXT",
                                "\n\u0935\u093f\u0915\u094d\u0930\u092e \u092c\u0947\u0924\u093e\u0932 \u0915\u0940 \u092a\u094c\u0930\u093e\u0923\u093f\u0915 \u0915\u0925\u093e\u0913 \u0915\u093e \u0905\u0928\u0941\u092a\u092e \u0938\u0902\u0917\u094d\u0930\u0939\n\n"
                                + "https://play.google.com/store/apps/details?id=com.soldania \n");
                        startActivity(Intent.createChooser(intent,
                                "\u0935\u093f\u0915\u094d\u0930\u092e \u092c\u0947\u0924\u093e\u0932 \u0915\u0940 \u0915\u0939\u093e\u0928\u093f\u092f\u093e\u0901"));
                        Answers.getInstance().logCustom(new CustomEvent("SHARE_APP_INTENT_OPED"));
                    } catch (Exception e) {
                        LogUtils.logException(utils.TAG, e);
                    }
                    break;
                }
                default: break;
            }
            // Runs for every position. It marks the item checked, passes its label through the
            // overridden setTitle so it becomes currentTitle, then closes the drawer.
            drawerList.setItemChecked(position, true);
            setTitle(drawerItems[position]);
            drawerLayout.closeDrawer(drawerList);
        }
    }

    /**
     * Prefers the response that onBookDataLoaded cached under "book-data-listing". A blank or
     * missing cache falls back to the bundled asset. Paper must be initialised first, as onCreate
     * does, and the JSON is parsed afresh on each call, so each call returns a new Book.
     */
    public static Book loadBookData(){
        String data = null;
        data = Paper.book().read("book-data-listing");
        if (StringUtils.isBlank(data)){
            data = AppUtils.getInstance().readAsset("book-data.json");
        }
        return GsonHelper.getInstance().fromJson(data, Book.class);
    }

    /**
     * The book the list shows.
     */
    public static Book getBook() {
        return loadBookData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init PaperDB
        Paper.init(this);

        // The theme has to be applied before the content view is set.
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_book_listing);
        bookRecyclerView = (RecyclerView)findViewById(R.id.rv_book);
        adView = (AdView)findViewById(R.id.adView);

        // A null book leaves the drawer, adapter and toggle unset and skips the refresh. Only the
        // rating dialog, ads and analytics below still run.
        Book book = loadBookData();
        if (book == null){
            Toast.makeText(this, "Please update you app to get the latest stories.",
                    Toast.LENGTH_SHORT).show();
        }
        else {
            drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
            // Recycle View related.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            bookAdapter = new ChapterListAdapter(this, book);
            bookRecyclerView.setLayoutManager(mLayoutManager);
            bookRecyclerView.setItemAnimator(new DefaultItemAnimator());
            bookRecyclerView.setAdapter(bookAdapter);

            //Hamburger menu
            drawerList = (ListView)findViewById(R.id.left_drawer);
            drawerItems = getResources().getStringArray(R.array.item_tool_bar);
            defaultTitle = getTitle();
            currentTitle = defaultTitle;
            // Drawer shadow on the start edge
            Drawable shadow = ContextCompat.getDrawable(drawerLayout.getContext(), R.drawable.drawer_shadow);
            // The shadow drawable is applied by hand only when the platform does not draw drawer
            // shadows from elevation.
            if (!DrawerLayout.SET_DRAWER_SHADOW_FROM_ELEVATION) {
                drawerLayout.mShadowStart = shadow;
                drawerLayout.resolveShadowDrawables();
                drawerLayout.invalidate();
            }
            drawerList.setAdapter(new DrawerListAdapter(this));
            drawerList.setOnItemClickListener(new DrawerItemClickListener());
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getDelegate().getSupportActionBar().setHomeAsUpIndicator(AppUtils.getInstance().getTintedDrawable(R.drawable.ic_menu_black_24dp));
            applyTitle(getDelegate().getSupportActionBar().getTitle());
            // Opening the drawer shows defaultTitle and closing it restores currentTitle. Both
            // call invalidateOptionsMenu, so onPrepareOptionsMenu hides or shows the night-mode
            // item again.
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout) {
                @Override
                public final void onDrawerOpened() {
                    BookListingActivity.this.applyTitle(BookListingActivity.this.defaultTitle);
                    BookListingActivity.this.invalidateOptionsMenu();
                }
                @Override
                public final void onDrawerClosed() {
                    BookListingActivity.this.applyTitle(BookListingActivity.this.currentTitle);
                    BookListingActivity.this.invalidateOptionsMenu();
                }
            };
            drawerLayout.setDrawerListener(drawerToggle);
            boolean refreshBookData = false;
            if (AppUtils.getInstance().isNetworkAvailable()) {
                // Takes the milliseconds since the last successful listing download and divides
                // them by 86,400,000, the number of milliseconds in a day. Adding 0.5 before the
                // int cast rounds the result. The refresh runs when the rounded value is above 1,
                // that is after at least 1.5 days. For example, 36 hours gives 1.5 + 0.5 = 2, so
                // it refreshes, while 24 hours gives 1.5, which truncates to 1, so it does not.
                // abs counts a future timestamp the same way.
                double dayDiff = (Math.abs((double) ((new Date()).getTime() - AppUtils.getLastListingApiSuccessTimestamp())) / 8.64E07) + 0.5;
                if ((int) dayDiff > 1) refreshBookData = true;
            }
            if (refreshBookData) {
                // Request type 1 is the only type onBookDataLoaded acts on.
                fetchData(1, this, requestQueue);
            }
        }

        showRatingDialog(3);
        adHelper = new AdManager(adView);
        adHelper.loadBanner();
        adHelper.loadInterstitial(getString(R.string.interstitial_ad_unit_listing));

        // Analytics
        Bundle bundle= new Bundle();
        // The origin parameter joins the network lookup fields as key:value pairs separated by
        // "|", with latitude and longitude joined by a comma. With no network info it is an empty
        // string.
        NetworkDTO networkInfo = NetworkInfoManager.getInstance().networkInfo;
        StringBuilder paramBuilder = new StringBuilder();
        if (networkInfo != null) {
            paramBuilder.append("city:").append(networkInfo.getCity())
                    .append("|isp:").append(networkInfo.getIsp())
                    .append("|countryCode:").append(networkInfo.getCountryCode())
                    .append("|country:").append(networkInfo.getCountry())
                    .append("|ip:").append(networkInfo.getQuery())
                    .append("|region:").append(networkInfo.getRegion())
                    .append("|regionName:").append(networkInfo.getRegionName())
                    .append("|timeZone:").append(networkInfo.getTimezone())
                    .append("|org:").append(networkInfo.getOrg())
                    .append("|latLong:").append(networkInfo.getLat()).append(",").append(networkInfo.getLon())
                    .append("|provider:").append(networkInfo.getAs());
        }
        bundle.putString("origin", paramBuilder.toString());
        bundle.putString("item_name", "listing_page_loaded");
        new AnalyticsLogger().logEvent(bundle, "view_item_list");
    }

    @Override
    public final void onBookDataLoaded(int type, String response) {
        // Only a type 1 response whose JSON parses to a Book is used. Anything else leaves the
        // list, the timestamp and the cache unchanged. This activity starts the fetch only after
        // it has created the adapter.
        if (type == 1){
            Book book = GsonHelper.getInstance().fromJson(response, Book.class);
            if(book!=null){
                bookAdapter.book = book;
                // notify the adapter's observers that the data changed
                bookAdapter.mObservable.notifyChanged();
                // Recording the success time restarts the 1.5-day refresh clock. Caching the raw
                // response makes the next loadBookData start from this data instead of the asset.
                PreferenceStore.getInstance().setLong(PreferenceStore.PrefKey.LAST_LISTING_API_SUCCESS_TIMESTAMP, (new Date()).getTime());
                Paper.book().write("book-data-listing", response);

            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The banner follows the activity lifecycle: paused in onPause, resumed in onResume and
        // destroyed here.
        if (adHelper.adView != null) adHelper.adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The night-mode item restarts with theme 1 when switching to night mode and theme 0 when
        // switching back, then stores the flipped flag. The method does not return early, so the
        // home check below still runs.
        if (item.getItemId() == R.id.action_name){
            boolean nightMode = false;
            nightMode = PreferenceStore.getInstance().getBoolean(PreferenceStore.PrefKey.NIGHT_MODE);
            if (nightMode){
                ThemeHelper.restartWithTheme(this, 0);
            }
            else {
                ThemeHelper.restartWithTheme(this, 1);
            }
            PreferenceStore.getInstance().setBoolean(PreferenceStore.PrefKey.NIGHT_MODE, !nightMode);
        }
        // Home button toggles the start drawer
        boolean toggleHandled = false;
        ActionBarDrawerToggle toggle = this.drawerToggle;
        // The check below throws if no drawer has the start gravity.
        if (item != null && item.getItemId() == android.R.id.home && toggle.mDrawerIndicatorEnabled) {
            View drawer = toggle.mDrawerLayout.findDrawerWithGravity(Gravity.START);
            boolean drawerVisible = false;
            if (drawer != null) {
                drawerVisible = DrawerLayout.isDrawerVisible(drawer);
            }
            DrawerLayout layout = toggle.mDrawerLayout;
            View startDrawer = layout.findDrawerWithGravity(Gravity.START);
            if (startDrawer == null) {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
            }
            if (drawerVisible) {
                layout.closeDrawer(startDrawer);
            } else {
                layout.openDrawer(startDrawer);
            }
            toggleHandled = true;
        }
        return toggleHandled ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The night-mode item is hidden while the drawer is open. Its icon is the sun in night
        // mode and the moon otherwise. Without book data there is no drawer, so it is closed.
        boolean drawerOpen = drawerList != null && DrawerLayout.isDrawerOpen(drawerList);
        menu.findItem(R.id.action_name).setVisible(!drawerOpen);
        menu.findItem(R.id.action_name).setIcon(PreferenceStore.getInstance().getBoolean(PreferenceStore.PrefKey.NIGHT_MODE) ? ContextCompat.getDrawable(this,R.drawable.sun) : ContextCompat.getDrawable(this,R.drawable.moon));
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Stores the title so onDrawerClosed can restore it, and shows it in white.
     */
    @Override
    public void setTitle(CharSequence title) {
        currentTitle = title;
        applyTitle(currentTitle);
    }

    @Override
    public final void onRated(float rating, boolean thresholdCleared) {
        if (thresholdCleared){
            AppUtils instance = AppUtils.getInstance();
            Uri uri = Uri.parse("market://details?id=" + AppUtils.getContext().getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }

            try {
                instance.startActivity(intent);
            } catch (Exception e) {
            }
            RatingDialog.markNeverShow();
            ratingDialog.dismiss();
        }
        Answers.getInstance().logCustom(new CustomEvent("APP_RATED_"+ rating));
    }

    @Override
    public final void onFeedback(String feedback) {
        // The feedback text is sent as an attribute of the FEEDBACK event.
        Answers.getInstance().logCustom(new CustomEvent("FEEDBACK").putCustomAttribute("USER_FEEDBACK", feedback));
    }

    @Override
    public final void onMoreAppClicked(String url) {
        // The prefix check uses the trimmed URL, but the untrimmed url is passed on. Only Play
        // Store opens are logged, and any other URL, valid or not, goes to a custom tab.
        if (URLUtil.isValidUrl(url) && url.trim().startsWith("https://play.google.com/")){
            AppUtils.getInstance().openPlayStore(url);
            Answers.getInstance().logCustom(new CustomEvent("PLAY_STORE_OPENED").putCustomAttribute("Category", url));
        }
        else AppUtils.getInstance().openCustomTab(url);
    }

    @Override
    public void onPause() {
        if (adHelper.adView != null) adHelper.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adHelper.adView != null) adHelper.adView.resume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the more-apps fragment. Otherwise, the first press with a loaded
        // interstitial shows the ad and keeps the activity open. The next press, or any press with
        // no ad ready, leaves normally.
        if(AppUtils.getInstance().isFragmentActive(getSupportFragmentManager().findFragmentByTag("moreApps")))
            getSupportFragmentManager().popBackStack();
        else {
            if (!interstitialShown && adHelper.interstitialAd != null && adHelper.interstitialAd.isLoaded()){
                interstitialShown = true;
                adHelper.showInterstitial();
            } else {
                super.onBackPressed();
            }
        }
    }
}
