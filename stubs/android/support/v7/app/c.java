// Stand-in for the support library's AppCompatActivity, under the shrunk name the app calls.
// Its action bar and fragment manager hand on to the framework's own.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.support.v4.b.r;

public class c extends Activity {

    public Delegate d() {
        return new Delegate();
    }

    public Fragments c() {
        return new Fragments(getFragmentManager());
    }

    public final class Delegate {
        public Bar a() {
            ActionBar bar = getActionBar();
            // Like AppCompat's own bar, it starts with the activity's title.
            if (bar.getTitle() == null) bar.setTitle(getTitle());
            return new Bar(bar);
        }
    }

    /** The action bar: a(CharSequence) title, a() title, a(boolean) home as up, a(Drawable) home indicator, c() hide. */
    public static final class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void a(CharSequence title) {
            bar.setTitle(title);
        }

        public CharSequence a() {
            return bar.getTitle();
        }

        public void a(boolean homeAsUp) {
            bar.setDisplayHomeAsUpEnabled(homeAsUp);
        }

        public void a(Drawable indicator) {
            bar.setHomeAsUpIndicator(indicator);
        }

        public void c() {
            bar.hide();
        }
    }

    /** The fragment manager: a() begins a transaction, a(String) finds by tag, b() pops the back stack. */
    public static final class Fragments {
        private final FragmentManager manager;

        Fragments(FragmentManager manager) {
            this.manager = manager;
        }

        public Transaction a() {
            return new Transaction(manager.beginTransaction());
        }

        public r a(String tag) {
            return (r) manager.findFragmentByTag(tag);
        }

        public void b() {
            manager.popBackStack();
        }
    }

    /** A fragment transaction: b(fragment, tag) adds it over the content, b() adds to the back stack, d() commits. */
    public static final class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        public Transaction a() {
            return this;
        }

        public Transaction b(r fragment, String tag) {
            transaction.add(android.R.id.content, fragment, tag);
            return this;
        }

        public Transaction b() {
            transaction.addToBackStack(null);
            return this;
        }

        public int d() {
            return transaction.commit();
        }
    }
}
