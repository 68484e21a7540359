/*
 * Robolectric tests of the shared UI parts: the custom action bar's title, home and back buttons,
 * the chained CustomSnackbar builder, and SquareLayout's measuring. The first two tests run inside
 * an About screen so the bar and the holder layout exist. CustomActionBar.notifyTitle is called
 * statically with only a string id, and the About screen's title must still change.
 */
package controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activities.ActivityAbout;
import activities.ActivityMain;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import application.G;

import ir.studiopanda.app.bushasproom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ControllersTest {

    @Test
    public void actionBarSetsTitlesGoesHomeAndBack() {
        ActivityAbout activity = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.txtActionbarTitle);
        // No view or activity is passed, yet the title on the shown About screen is expected to
        // change.
        CustomActionBar.notifyTitle(R.string.activity_main_gallery);
        assertEquals(activity.getString(R.string.activity_main_gallery), title.getText().toString());

        activity.findViewById(R.id.btnHome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
        // Home starts ActivityMain with CLEAR_TOP; back then finishes the current screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void snackbarPutsItsActionBeforeTheTextAndCallsIt() {
        ActivityAbout activity = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        final boolean[] clicked = {false};
        // Each setter returns the builder, so the calls chain; show comes last, once view, text,
        // action and duration are set.
        new CustomSnackbar()
                .setView((ViewGroup) activity.findViewById(R.id.layHolder))
                .setText(R.string.internet_disconnect)
                .setActionTitle(R.string.action_back)
                .setDuration(Snackbar.LENGTH_INDEFINITE)
                .setAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clicked[0] = true;
                    }
                })
                .show();
        // Idling runs the snackbar's posted show, so its views are in the holder before the
        // lookups.
        ShadowLooper.idleMainLooper();

        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        Button action = (Button) activity.findViewById(R.id.snackbar_action);
        ViewGroup snackbar = (ViewGroup) text.getParent();
        // The action button is expected at index 0, before the text at index 1. The text and
        // action colors must come from the app's own color resources.
        assertEquals(0, snackbar.indexOfChild(action));
        assertEquals(1, snackbar.indexOfChild(text));
        assertEquals(activity.getString(R.string.internet_disconnect), text.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.colorSnackbarText), text.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.colorSnackbarActionText), action.getCurrentTextColor());

        action.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void squareLayoutIsAsTallAsItIsWide() {
        SquareLayout layout = new SquareLayout(G.context);
        // Given an exact width of 300 and no height limit, the layout must measure its height
        // equal to its width, 300.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, layout.getMeasuredHeight());
    }
}
