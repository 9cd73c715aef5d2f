// Stand-in for the support library's AppCompatActivity.
// Its action bar and fragment manager hand on to the framework's own.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

public class AppCompatActivity extends Activity {

    public Delegate getDelegate() {
        // A new delegate is made on each call, whereas the library keeps one per activity.
        return new Delegate();
    }

    public Fragments getSupportFragmentManager() {
        return new Fragments(getFragmentManager());
    }

    public final class Delegate {
        public Bar getSupportActionBar() {
            // With no framework action bar this throws NullPointerException, whereas the library
            // returns null.
            ActionBar bar = getActionBar();
            // Like AppCompat's own bar, it starts with the activity's title.
            if (bar.getTitle() == null) bar.setTitle(getTitle());
            return new Bar(bar);
        }
    }

    /** The action bar. */
    public static final class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void setTitle(CharSequence title) {
            bar.setTitle(title);
        }

        public CharSequence getTitle() {
            return bar.getTitle();
        }

        public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
        }

        public void setHomeAsUpIndicator(Drawable indicator) {
            bar.setHomeAsUpIndicator(indicator);
        }

        public void hide() {
            bar.hide();
        }
    }

    /** The fragment manager. */
    public static final class Fragments {
        private final FragmentManager manager;

        Fragments(FragmentManager manager) {
            this.manager = manager;
        }

        public Transaction beginTransaction() {
            return new Transaction(manager.beginTransaction());
        }

        public Fragment findFragmentByTag(String tag) {
            return (Fragment) manager.findFragmentByTag(tag);
        }

        public void popBackStack() {
            manager.popBackStack();
        }
    }

    /** A fragment transaction: add puts the fragment over the content. */
    public static final class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        public Transaction a() {
            return this;
        }

        public Transaction add(Fragment fragment, String tag) {
            // The library's add(fragment, tag) attaches the fragment to no container view.
            transaction.add(android.R.id.content, fragment, tag);
            return this;
        }

        public Transaction addToBackStack() {
            transaction.addToBackStack(null);
            return this;
        }

        public int commit() {
            return transaction.commit();
        }
    }
}
