/*
 * Shows a book's chapters as RecyclerView rows, each with a title, a summary and a cover image
 * that is tried from Picasso's cache first. When a row's position is a multiple of five and the
 * network is up, the row also carries a native ad. onBindViewHolder always calls bindChapter
 * first, which hides the ad view, and only ad-type rows then load an ad and reveal it. A tapped
 * row's position travels as the view tag to onClick, which finds the chapter through
 * BookListingActivity.getBook(), logs an analytics event and opens BookDetailActivity with that
 * chapter under the "book_data" extra.
 */
package com.soldania.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.soldania.R;
import com.soldania.actvity.BookDetailActivity;
import com.soldania.actvity.BookListingActivity;
import com.soldania.analytics.AnalyticsLogger;
import com.soldania.model.Book;
import com.soldania.model.Chapter;
import com.soldania.util.AppUtils;
import com.soldania.util.PreferenceStore;
import com.soldania.util.StringUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public final class ChapterListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Its chapter list drives both the row count and binding, so the book and its chapter list
     * must be non-null; getItemCount and onBindViewHolder dereference them unchecked.
     */
    public Book book;
    BookListingActivity activity;

    public ChapterListAdapter(BookListingActivity activity, Book book) {
        this.activity = activity;
        this.book = book;
    }


    /**
     * When the chapter is null or its name is blank, nothing is set, so a recycled holder keeps
     * the text, image, tag and ad visibility from its previous binding.
     */
    private void bindChapter(Chapter chapter, ChapterViewHolder holder, int position) {
        if (chapter != null && StringUtils.isNotBlank(chapter.getChapterName())) {
            final String title = chapter.getChapterName();
            final String summary = chapter.getChapterSummary();
            final String image_url = chapter.getImage_url();

            holder.chapterTitle.setText(title);
            holder.chapterSummary.setText(summary);
            final ImageView imageView = holder.chapterImage;
            // The same drawable fills both slots. If the first request calls back through onError(),
            // the same URL is requested again without NetworkPolicy.OFFLINE.
            Picasso.with(activity).load(image_url).networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(activity.getApplicationContext().getResources().getDrawable(R.drawable.my_logo))
                    .error(activity.getApplicationContext().getResources().getDrawable(R.drawable.my_logo))
                    .into(imageView, new Callback() {
                        @Override
                        public final void onSuccess() {
                        }

                        @Override
                        public final void onError() {
                            Picasso.with(activity).load(image_url)
                                    .placeholder(activity.getApplicationContext().getResources().getDrawable(R.drawable.my_logo))
                                    .error(activity.getApplicationContext().getResources().getDrawable(R.drawable.my_logo))
                                    .into(imageView, null);
                        }
                    });
            // The position at bind time is stored so that onClick can cast it back to Integer and
            // index the chapter list.
            holder.chapterClickArea.setTag(position);
            holder.chapterClickArea.setOnClickListener(this);

            // Every bound row starts with its ad hidden; only the ad branch of onBindViewHolder
            // can make it visible again.
            holder.adView.setVisibility(View.GONE);
        }
    }


    @Override
    public final int getItemCount() {
        // Row count equals chapter count, so ad rows are not extra items; the ad shares a row with
        // a chapter.
        return book.getChapter().size();
    }

    // every fifth row also shows a native ad while the network is available
    @Override
    public final int getItemViewType(int position) {
        // Example: online, positions 0, 5 and 10 give 1 and position 3 gives 0; offline, every
        // position gives 0. Connectivity is checked on each call, so the answer for one position
        // can change between calls.
        if (position % 5 == 0 && AppUtils.getInstance().isNetworkAvailable()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_chapter, viewGroup, false);
        return new ChapterViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ChapterViewHolder holder = (ChapterViewHolder) viewHolder;
        // The type is recomputed here with a fresh network check rather than read from the holder.
        final int type = getItemViewType(position);

        // The chapter is fetched before the switch because both branches bind it.
        Chapter chapter = book.getChapter().get(position);

        switch (type) {
            case 0:
                bindChapter(chapter, holder, position);
                break;

            case 1:
            default:
                bindChapter(chapter, holder, position);
                // Connectivity is checked again, and if it is gone the ad stays hidden and no
                // request is made.
                if (!AppUtils.getInstance().isNetworkAvailable()) {
                    holder.adView.setVisibility(View.GONE);
                } else {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    holder.adView.loadAd(adRequest);

                    // The ad view stays hidden, as bindChapter left it, until the listener's
                    // onAdLoaded() runs.
                    holder.adView.setAdListener(new AdListener() {
                        @Override
                        public final void onAdLoaded() {
                            super.onAdLoaded();
                            holder.adView.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
        }


    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_chapter: {
                BookListingActivity listingActivity = activity;
                // The position set as the tag in bindChapter; it indexes the list returned by
                // BookListingActivity.getBook(), not this adapter's book field.
                int position = (Integer) v.getTag();
                Chapter chapter = BookListingActivity.getBook().getChapter().get(position);
                Bundle bundle = new Bundle();
                // The bundle is empty, so the event carries only its name.
                new AnalyticsLogger().logEvent(bundle, "listing_page_item_click");
                Intent intent = new Intent(listingActivity, BookDetailActivity.class);
                intent.putExtra("book_data", chapter);
                listingActivity.startActivity(intent);
            }
        }
    }


    /**
     * Views are looked up once per holder. The night-mode preference is read only here, so a
     * holder keeps the colours chosen when it was created even if the preference later changes.
     */
    final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout chapterView;
        public RelativeLayout chapterClickArea;
        public ImageView chapterImage;
        public TextView chapterTitle;
        public TextView chapterSummary;
        public NativeExpressAdView adView;

        public ChapterViewHolder(View view) {
            super(view);
            chapterView = (RelativeLayout) view.findViewById(R.id.rl_chapter_view);
            chapterImage = (ImageView) view.findViewById(R.id.iv_chapter_image);
            chapterTitle = (TextView) view.findViewById(R.id.tv_chapter);
            chapterSummary = (TextView) view.findViewById(R.id.tv_chapter_summary);
            chapterClickArea = (RelativeLayout) view.findViewById(R.id.rl_chapter);
            adView = (NativeExpressAdView) view.findViewById(R.id.adView_native_listing);
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            if (preferenceStore.getBoolean(PreferenceStore.PrefKey.NIGHT_MODE)) {
                chapterView.setBackgroundColor(ContextCompat.getColor(AppUtils.getContext(), R.color.grey_background));
                chapterTitle.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.nightmode_color2));
                chapterSummary.setTextColor(ContextCompat.getColor(AppUtils.getContext(), R.color.nightmode_color));
            }
        }
    }
}
