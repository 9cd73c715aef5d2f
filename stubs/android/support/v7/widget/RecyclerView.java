// Stand-in for the support library's RecyclerView: a framework ListView that shows a
// RecyclerView.Adapter through a BaseAdapter, one holder per row view, kept as its tag for reuse.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rows are always laid out in a vertical list. */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setItemAnimator(DefaultItemAnimator itemAnimator) {
    }

    public void setAdapter(Adapter adapter) {
        // A null adapter throws NullPointerException here, whereas the library's setAdapter(null)
        // clears the list.
        super.setAdapter(adapter.mObservable);
    }

    public abstract static class Adapter {
        /** The rows the list shows; notifyChanged() tells the list that the data changed. */
        public final Rows mObservable = new Rows();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final class Rows extends BaseAdapter {

            public void notifyChanged() {
                notifyDataSetChanged();
            }

            @Override
            public int getCount() {
                return getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The app may put its own tag on a row view; such a row gets a new holder.
                ViewHolder holder;
                if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    // getItemViewType is never consulted, so every row gets the same kind of
                    // holder; the library passes the view type to onCreateViewHolder.
                    holder = onCreateViewHolder(parent);
                    holder.itemView.setTag(holder);
                }
                onBindViewHolder(holder, position);
                return holder.itemView;
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
