/*
 * Lists other apps in a RecyclerView, one row per MoreAppList entry, showing its image, name and
 * description. Each row's background colour is picked by position from AppUtils' colour list. An
 * image URL is first tried offline through Picasso, with an ImageLoadCallback given the URL and
 * the target view; a blank URL shows a fixed drawable instead. Tapping a row sends that entry's
 * deep-link URL to the fragment listener, using the position stored as the container's tag.
 */
package com.soldania.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldania.R;
import com.soldania.fragment.MoreAppsFragment.MoreAppsFragmentListener;
import com.soldania.model.MoreAppList;
import com.soldania.util.AppUtils;
import com.soldania.util.ImageLoadCallback;
import com.soldania.util.StringUtils;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class MoreAppsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * One list backs the row count, binding and click lookup, so positions in tags always index
     * this same list.
     */
    private List<MoreAppList> items;
    private MoreAppsFragmentListener listener;

    public MoreAppsAdapter(MoreAppsFragmentListener listener, List<MoreAppList> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_more_apps, parent, false);
        MoreAppViewHolder moreAppViewHolder = new MoreAppViewHolder(itemView);
        return moreAppViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoreAppViewHolder moreAppViewHolder = (MoreAppViewHolder) holder;
        final MoreAppList item = items.get(position);

        String imageUrl = item.getImageUrl();

        ImageView image = moreAppViewHolder.image;
        if (StringUtils.isNotBlank(imageUrl)) {
            AppUtils appUtils = AppUtils.getInstance();
            // NetworkPolicy.OFFLINE restricts this first request to Picasso's caches; while
            // loading or on failure, the phone drawable is shown.
            Picasso.with(AppUtils.getContext()).load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(ContextCompat.getDrawable(AppUtils.getContext(), R.drawable.common_full_open_on_phone))
                    .error(ContextCompat.getDrawable(AppUtils.getContext(), R.drawable.common_full_open_on_phone))
                    .into(image, new ImageLoadCallback(appUtils, imageUrl, image));
        } else {
            // Set unconditionally, so it also replaces any image a recycled holder was still
            // showing.
            image.setImageResource(R.drawable.common_full_open_on_phone);
        }

        // The colour list must have at least as many entries as items, otherwise get(position)
        // throws IndexOutOfBoundsException; for example, with six apps and five colours, row 5
        // fails.
        moreAppViewHolder.container.setBackgroundColor(AppUtils.getInstance().getMoreAppsBackgroundColors().get(position));
        moreAppViewHolder.title.setText(item.getName());

        moreAppViewHolder.subtitle.setText(item.getDescription());

        // The position is stored on the container, the same view that is given the click listener,
        // so onClick reads it from v directly.
        moreAppViewHolder.container.setTag(position);
        moreAppViewHolder.container.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_apps_items: {
                int position = (Integer) v.getTag();
                // The break stops at the only case; clicks from views with any other ID do
                // nothing.
                listener.onMoreAppClicked(items.get(position).getDeepLinkUrl());
                break;
            }
        }
    }

    final class MoreAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;
        public RelativeLayout container;

        public MoreAppViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_item_image);
            title = (TextView) itemView.findViewById(R.id.tv_item_title);
            subtitle = (TextView) itemView.findViewById(R.id.tv_item_subtext);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_apps_items);
        }
    }
}
