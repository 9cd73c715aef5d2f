/*
 * Shows a dialog asking the user to rate the app, gated by a stored session count and a never-show
 * flag kept in PreferenceStore. A RatingConfig supplies the session minimum, rating threshold,
 * texts, colors, icon and listeners, and onCreate applies them with built-in fallbacks. Touching
 * the rating bar either opens the app's market page, when the rating reaches the threshold, or
 * swaps the view to a feedback form, and either way sets the never-show flag. Button clicks close
 * the dialog, and the Never button and a non-empty feedback submission also set that flag.
 */
package com.soldania.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.soldania.R;
import com.soldania.util.PreferenceStore;

/**
 * Acts as its own click listener for all four buttons and its own rating bar listener, both
 * registered in onCreate.
 */
public final class RatingDialog extends AppCompatDialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    /**
     * Copied from the config in the constructor, so later changes to those two config fields do
     * not reach this dialog; the rest of the config is read when onCreate runs.
     */
    private int minSessions;
    private float ratingThreshold;

    private Context context;

    private TextView titleView;
    private TextView negativeButton;
    private TextView positiveButton;
    private ImageView iconView;
    private RatingBar ratingBar;

    private EditText feedbackInput;
    private TextView feedbackTitleView;
    private TextView feedbackSubmitButton;
    private TextView feedbackCancelButton;
    private LinearLayout feedbackButtonLayout;

    private LinearLayout buttonLayout;

    /**
     * Records whether the last rating reached ratingThreshold; onRatingChanged sets it before
     * passing it to RatingListener.
     */
    private boolean rated = true;
    private RatingConfig config;


    /**
     * Fallback texts, each used only when the matching RatingConfig text is null or empty.
     */
    private String defaultTitle = "हमारी एप्लिकेशन का मूल्याङ्कन करके हमें प्रोतसाहित करें";
    private String laterLabel = "शायद बाद में/Maybe Later";
    private String neverLabel = "\u0915\u092d\u0940 \u0928\u0939\u0940\u0901/Never";
    private String commentLabel = "प्रतिक्रिया/Comment";
    private String submitLabel = "जमा करें/Submit";
    private String cancelLabel = "रद्द करें/Cancel";
    private String feedbackHint = "अपने सुझाव हमें दें और\n हम इस पर काम करेंगे।\n Please give your suggestions.";

    /**
     * Sets the flag that show() checks, so once set the dialog stays hidden except when
     * minSessions is 1.
     */
    public static void markNeverShow() {
        PreferenceStore.getInstance().setBoolean(PreferenceStore.PrefKey.SHOW_NEVER, true);
    }

    public RatingDialog(Context context, RatingConfig config) {
        super(context);
        this.context = context;
        this.config = config;
        minSessions = config.minSessions;
        ratingThreshold = config.ratingThreshold;
    }

    @Override
    public final void onClick(View view) {
        // Negative button: closes the dialog and sets the never-show flag, so later show() calls
        // stay silent unless minSessions is 1.
        if (view.getId() == R.id.dialog_rating_button_negative) {
            dismiss();
            markNeverShow();
            Answers.getInstance().logCustom(new CustomEvent("RATING_DIALOG_NEVER"));

        } else if (view.getId() == R.id.dialog_rating_button_positive) {
            // Positive button only closes the dialog and leaves stored state untouched, so the
            // session counting in show() can bring it back.
            dismiss();
        } else if (view.getId() == R.id.dialog_rating_button_feedback_submit) {
            String feedback = feedbackInput.getText().toString().trim();
            // A blank entry is rejected with a shake and the dialog stays open; because of trim(),
            // text of only spaces counts as empty.
            if (TextUtils.isEmpty(feedback)) {
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                feedbackInput.startAnimation(shake);
            } else {
                if (null != config.feedbackListener) {
                    config.feedbackListener.onFeedback(feedback);
                }
                dismiss();
                markNeverShow();
            }
        } else if (view.getId() == R.id.dialog_rating_button_feedback_cancel) {
            // Cancel in the feedback stage closes without calling the listener; the never-show
            // flag was already set when the low rating was chosen.
            dismiss();
            Answers.getInstance().logCustom(new CustomEvent("RATING_DIALOG_CANCELED"));

        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android only accepts window feature requests
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Removes the default dialog window background, leaving only what the layout draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_rating);

        titleView = (TextView) findViewById(R.id.dialog_rating_title);
        negativeButton = (TextView) findViewById(R.id.dialog_rating_button_negative);
        positiveButton = (TextView) findViewById(R.id.dialog_rating_button_positive);
        feedbackTitleView = (TextView) findViewById(R.id.dialog_rating_feedback_title);
        feedbackSubmitButton = (TextView) findViewById(R.id.dialog_rating_button_feedback_submit);
        feedbackCancelButton = (TextView) findViewById(R.id.dialog_rating_button_feedback_cancel);
        ratingBar = (RatingBar) findViewById(R.id.dialog_rating_rating_bar);
        iconView = (ImageView) findViewById(R.id.dialog_rating_icon);
        feedbackInput = (EditText) findViewById(R.id.dialog_rating_feedback);
        buttonLayout = (LinearLayout) findViewById(R.id.dialog_rating_buttons);
        feedbackButtonLayout = (LinearLayout) findViewById(R.id.dialog_rating_feedback_buttons);
        titleView.setText(TextUtils.isEmpty(config.titleText) ? defaultTitle : config.titleText);
        positiveButton.setText(TextUtils.isEmpty(config.positiveText) ? laterLabel : config.positiveText);
        negativeButton.setText(TextUtils.isEmpty(config.negativeText) ? neverLabel : config.negativeText);
        feedbackTitleView.setText(TextUtils.isEmpty(config.feedbackTitleText) ? commentLabel : config.feedbackTitleText);
        feedbackSubmitButton.setText(TextUtils.isEmpty(config.submitText) ? submitLabel : config.submitText);
        feedbackCancelButton.setText(TextUtils.isEmpty(config.cancelText) ? cancelLabel : config.cancelText);
        feedbackInput.setHint(TextUtils.isEmpty(config.hintText) ? feedbackHint : config.hintText);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Resolves the theme's colorAccent with references followed, so typedValue.data holds the
        // color itself; it is the default text color for both positive-style buttons.
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);

        int color = typedValue.data;

        // Config colors are color resource ids with 0 meaning unset; ContextCompat.getColor turns
        // a set id into a color value, and each unset one falls back to black, the accent or
        // grey_500.
        titleView.setTextColor(config.titleColor != 0 ? ContextCompat.getColor(context, config.titleColor)
                : ContextCompat.getColor(context, R.color.black));
        positiveButton.setTextColor(config.positiveColor != 0 ? ContextCompat.getColor(context, config.positiveColor)
                : color);
        negativeButton.setTextColor(config.negativeColor != 0 ? ContextCompat.getColor(context, config.negativeColor)
                : ContextCompat.getColor(context, R.color.grey_500));

        // The feedback stage reuses the title, positive and negative colors, so its title, submit
        // and cancel texts match the first stage.
        feedbackTitleView.setTextColor(config.titleColor != 0 ? ContextCompat.getColor(context, config.titleColor)
                : ContextCompat.getColor(context, R.color.black));
        feedbackSubmitButton.setTextColor(config.positiveColor != 0 ? ContextCompat.getColor(context, config.positiveColor)
                : color);
        feedbackCancelButton.setTextColor(config.negativeColor != 0 ? ContextCompat.getColor(context, config.negativeColor)
                : ContextCompat.getColor(context, R.color.grey_500));
        if (config.feedbackColor != 0) {
            feedbackInput.setTextColor(ContextCompat.getColor(context, config.feedbackColor));
        }
        // Backgrounds are shared the same way: submit takes the positive background and cancel the
        // negative one.
        if (config.positiveBackground != 0) {
            positiveButton.setBackgroundResource(config.positiveBackground);
            feedbackSubmitButton.setBackgroundResource(config.positiveBackground);
        }
        if (config.negativeBackground != 0) {
            negativeButton.setBackgroundResource(config.negativeBackground);
            feedbackCancelButton.setBackgroundResource(config.negativeBackground);
        }

        if (config.accentColor != 0) {
            // Above KitKat the progress drawable is cast to a LayerDrawable, which throws
            // ClassCastException for any other drawable type; layers 2 and 1 take the accent and
            // layer 0 takes grey_200. Older versions tint the whole drawable with the accent
            // instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                LayerDrawable progress = (LayerDrawable) ratingBar.getProgressDrawable();

                Drawable starDrawable = progress.getDrawable(2);
                starDrawable.setColorFilter(ContextCompat.getColor(context, config.accentColor), PorterDuff.Mode.SRC_ATOP);
                starDrawable = progress.getDrawable(1);
                starDrawable.setColorFilter(ContextCompat.getColor(context, config.accentColor), PorterDuff.Mode.SRC_ATOP);
                starDrawable = progress.getDrawable(0);
                starDrawable.setColorFilter(ContextCompat.getColor(context, R.color.grey_200), PorterDuff.Mode.SRC_ATOP);

            } else {
                DrawableCompat.setTint(ratingBar.getProgressDrawable(), ContextCompat.getColor(context, config.accentColor));
            }
        }

        // The app's launcher icon is always loaded but shown only when config.icon is null.
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        iconView.setImageDrawable(config.icon != null ? config.icon : icon);

        ratingBar.setOnRatingBarChangeListener(this);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        feedbackSubmitButton.setOnClickListener(this);
        feedbackCancelButton.setOnClickListener(this);

        // With minSessions 1, show() ignores the never-show flag, so the Never button is hidden
        // here.
        if (minSessions == 1) {
            negativeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the rating from the bar, not the rating argument. With the default threshold 1,
        // any rating of 1 or more opens the market page and only 0 leads to the feedback form;
        // with threshold 4, every rating below 4 leads to the form.
        if (ratingBar.getRating() >= ratingThreshold) {
            rated = true;
            final Context context = this.context;
            // Opens the market details page for this package through ACTION_VIEW; if no activity
            // handles that URI, a toast is shown and the dialog still closes.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
            }
            dismiss();
        } else {
            rated = false;
            // Turns the dialog into the feedback form: the feedback views appear and the icon,
            // title, rating bar and first button row go away. The field is named explicitly
            // because the parameter shadows it.
            feedbackTitleView.setVisibility(View.VISIBLE);
            feedbackInput.setVisibility(View.VISIBLE);
            feedbackButtonLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            this.ratingBar.setVisibility(View.GONE);
        }

        if (config.ratingListener != null) {
            config.ratingListener.onRated(ratingBar.getRating(), rated);
        }
        // Any rating change, high or low, sets the never-show flag, so after rating the dialog is
        // not shown again unless minSessions is 1.
        markNeverShow();
    }

    @Override
    public final void show() {
        // Decides from stored state whether to call super.show(); with minSessions 1 it always
        // shows, without reading or changing any preference.
        boolean show = true;
        int minSessions = this.minSessions;

        if (minSessions != 1) {
            boolean isNever = PreferenceStore.getInstance().getBoolean(PreferenceStore.PrefKey.SHOW_NEVER);
            if (isNever) {
                show = false;
            } else {
                // SESSION_COUNT defaults to 1 when never stored. Trace with minSessions 3: stored
                // 1 becomes 2, hidden; 2 becomes 3, hidden; 3 is reset to 1 and the dialog shows,
                // so it appears on every third call while the flag is unset.
                int sessionCount = PreferenceStore.getInstance().preferences
                        .getInt(PreferenceStore.PrefKey.SESSION_COUNT.name(), 1);
                if (minSessions == sessionCount) {
                    /*
                        If min sessions number is reached,
                        Reset to 1 so we can increment from there.
                    */
                    PreferenceStore.getInstance().setInt(PreferenceStore.PrefKey.SESSION_COUNT, 1);

                } else if (minSessions > sessionCount) {
                    /*
                        If less than min sessions number is reached.
                        Just increment the sessions count
                     */
                    PreferenceStore.getInstance().setInt(PreferenceStore.PrefKey.SESSION_COUNT, sessionCount + 1);
                    show = false;

                } else {
                    /*
                        If greater than min sessions number is reached.
                        Reset to 2
                     */
                    PreferenceStore.getInstance().setInt(PreferenceStore.PrefKey.SESSION_COUNT, 2);
                    // A count above the minimum, e.g. a stored 5 with minSessions 3, is reset to
                    // 2, so the dialog shows on the second call after this one.
                    show = false;

                }
            }
        }
        if (show) {
            super.show();
        }
    }

    /**
     * Holds the settings the dialog reads; fields without an access modifier can be set only from
     * code in this package, and for each of them null, empty or 0 leaves the dialog's default in
     * place.
     */
    public static final class RatingConfig {

        /**
         * Context
         */
        public final Context context;
        /**
         * Minimum App Sessions before showing the dialog
         */
        public int minSessions = 1;
        /**
         * Rating at or above which the user is sent to the Play Store; below it feedback is asked for
         */
        public float ratingThreshold = 1f;

        /*
        Title text to Display
         */
        String titleText;
        /*
        Text for the positive button
         */
        String positiveText;
        /*
        Text for the negative button
         */
        String negativeText;
        /*
        Title text to display during the feedback stage
         */
        String feedbackTitleText;
        /*
        Text for feedback submit button
         */
        String submitText;

        /**
         * Text for feedback cancel button
         */
        String cancelText;
        /**
         * Text for feedback input hint
         */
        String hintText;

        /**
         * RatingListener instance
         */
        public RatingListener ratingListener;
        /*
        FeedbackListener instance
         */
        public FeedbackListener feedbackListener;

        /*
        Icon for the ratings dialog
         */
        Drawable icon;

        /*
         Positive button background resource
          */
         int positiveBackground;
        /*
         Negative button background resource
          */
          int negativeBackground;

        /**
         * Title text color
         */
         int titleColor;
        /**
         * Color of positive button text
         */
         int positiveColor;
        /**
         * Color of negative button text
         */
         int negativeColor;

        /**
         * Color of feedback input text
         */
         int feedbackColor;
        /**
         * Color of rating bar accent color
         */
         int accentColor;

        /**
         * Only the context is required; minSessions defaults to 1, so without changes the dialog
         * shows on every show() call.
         */
        public RatingConfig(Context context) {
            this.context = context;
        }

    }


    /**
     * Listens for the feedback given by the user
     */
    public interface FeedbackListener {
        /**
         * Called only with non-empty trimmed text, before the dialog closes.
         */
        void onFeedback(String feedback);
    }

    /**
     * Listens for the ratings selected by the user.
     * This tells which rating corresponds to which selection given by the `ratingThreshold`
     */
    public interface RatingListener {
        /**
         * Called on every rating change; thresholdCleared is true when the rating was at or above
         * ratingThreshold.
         */
        void onRated(float rating, boolean thresholdCleared);

    }

}
