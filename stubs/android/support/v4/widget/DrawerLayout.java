// Stand-in for the support library's DrawerLayout. Children with a left/right (or start/end)
// layout_gravity are drawers: hidden after inflation, shown when opened, and a drawer is open
// exactly while it is visible. The content is the other child.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    /** False: the shadow is set by hand through mShadowStart and resolveShadowDrawables(). */
    public static boolean SET_DRAWER_SHADOW_FROM_ELEVATION = false;
    /** The start-edge shadow, applied by resolveShadowDrawables(). */
    public Drawable mShadowStart;
    private Drawable shadow;
    private ActionBarDrawerToggle listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(child) != 0) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The drawer opens at once, with no slide, and any view is accepted; the library animates the
     * opening, calls onDrawerOpened once it settles, and throws IllegalArgumentException for a
     * view that is not a drawer.
     */
    public void openDrawer(View drawer) {
        if (isDrawerOpen(drawer)) {
            return;
        }
        drawer.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onDrawerOpened();
        }
    }

    /**
     * The drawer closes at once and onDrawerClosed runs immediately, whereas the library calls it
     * only after the slide out settles.
     */
    public void closeDrawer(View drawer) {
        if (!isDrawerOpen(drawer)) {
            return;
        }
        drawer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDrawerClosed();
        }
    }

    /** Whether the drawer is open; as in the library, a null view throws. */
    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    /** Whether the drawer is visible; with no sliding this is the same as open. */
    public static boolean isDrawerVisible(View drawer) {
        return isDrawerOpen(drawer);
    }

    /** The drawer child on the side of the given gravity, or null. */
    public View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int side = side(child);
            if (side != 0 && side == wanted) {
                return child;
            }
        }
        return null;
    }

    /** The name of a drawer gravity, for messages. */
    public static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    /** Applies mShadowStart as the shadow drawn beside the open start drawer. */
    public void resolveShadowDrawables() {
        shadow = mShadowStart;
        invalidate();
    }

    public void setDrawerListener(ActionBarDrawerToggle listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View drawer = findDrawerWithGravity(Gravity.START);
        if (shadow != null && isDrawerOpen(drawer)) {
            int width = shadow.getIntrinsicWidth();
            int x = side(drawer) == Gravity.LEFT ? drawer.getRight() : drawer.getLeft() - width;
            shadow.setBounds(x, drawer.getTop(), x + width, drawer.getBottom());
            shadow.draw(canvas);
        }
    }

    /** Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for any other child. */
    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }
}
