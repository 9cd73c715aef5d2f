/*
 * Builds navigation drawer rows from two resource arrays matched by index: the label strings and
 * the icon resource IDs. getCount reports the label count, because the super constructor is given
 * no items and the adapter's own storage stays empty. Each getView inflates a new row, sets the
 * label and places a tinted icon on its left with 20 px padding.
 */
package com.soldania.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soldania.R;
import com.soldania.util.AppUtils;

import java.util.Arrays;
import java.util.List;

public final class DrawerListAdapter extends ArrayAdapter<String> {
    /**
     * Held open for the adapter's lifetime; entry i must be the icon for label i.
     */
    private TypedArray icons;
    private List<String> items;

    public DrawerListAdapter(Context context) {
        super(context, R.layout.drawer_list_item);
        items = Arrays.asList(context.getResources().getStringArray(R.array.item_tool_bar));
        icons = context.getResources().obtainTypedArray(R.array.toolbar_icons);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, View convertView, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so every call inflates a new row.
        View rowView = inflater.inflate(R.layout.drawer_list_item, null);

        TextView textView = (TextView) rowView.findViewById(R.id.tv_toolbar_text);
        textView.setText(items.get(position));

        textView.setCompoundDrawablesWithIntrinsicBounds(
                AppUtils.getInstance().getTintedDrawable(icons.getResourceId(position, -1)), null, null, null);
        textView.setCompoundDrawablePadding(20);
        return rowView;
    }

}
