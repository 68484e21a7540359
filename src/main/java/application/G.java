/*
 * Application subclass that, at process start, stores the application context and the display's
 * pixel width and height in static fields for screens and helpers. It also offers a depth-first
 * walk that sets one typeface on every TextView in a view tree. ActivityEnhanced writes
 * currentActivity and currentClassName on every create and resume, so they name the last screen
 * brought up.
 */
package application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The application: holds the context, the screen on top and the display size for the screens and
 * helpers.
 */
public class G extends Application {

    public static Context context;
    /**
     * Set only from outside this class and never cleared here, so it can still refer to a screen
     * that has finished.
     */
    public static Activity currentActivity;
    public static String currentClassName = "";
    public static int screenWidth;
    public static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Read once in onCreate; nothing in this class refreshes them later.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Gives every TextView under view, Buttons included, the typeface of assets/fonts/fontName.ttf.
     */
    public static void overrideFonts(Context context, View view, String fontName) {
        // One Typeface is created per call and shared by the whole walk. createFromAsset throws if
        // fonts/<fontName>.ttf is not in the assets.
        applyTypeface(view, Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf"));
    }

    private static void applyTypeface(View view, Typeface typeface) {
        // A ViewGroup is never a TextView, so testing it first loses nothing. Buttons and
        // EditTexts extend TextView and get the font; any other leaf is skipped.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++)
                applyTypeface(viewGroup.getChildAt(index), typeface);
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }
}
