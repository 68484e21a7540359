/*
 * Robolectric tests of the secondary screens: the title each puts in the custom action bar, their
 * content from resources, the gallery's tap into the slideshow and its paging, the ticket header
 * size and buy button, and the static fade helper. The text helper reads any TextView by id under
 * a given root, and screens are searched from the window's decor view.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import application.G;

import com.bumptech.glide.request.GenericRequest;
import com.bumptech.glide.request.ThumbnailRequestCoordinator;

import ir.studiopanda.app.bushasproom.R;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsItsTextUnderItsTitle() {
        ActivityAbout activity = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        assertEquals(activity.getString(R.string.activity_main_about), text(activity.getWindow().getDecorView(), R.id.txtActionbarTitle));
        assertEquals(activity.getString(R.string.about_text), text(activity.getWindow().getDecorView(), R.id.txtAbout));
    }

    @Test
    public void introductionListsTheCastAndCrew() {
        ActivityFactors activity = Robolectric.buildActivity(ActivityFactors.class).setup().get();
        assertEquals(activity.getString(R.string.activity_main_introduction), text(activity.getWindow().getDecorView(), R.id.txtActionbarTitle));
        ListView list = (ListView) activity.findViewById(R.id.lstFactors);
        // Checking index 2 confirms the adapter keeps the array order, not just the first entry.
        assertEquals(activity.getResources().getStringArray(R.array.factors)[2], list.getAdapter().getItem(2));
    }

    @Test
    public void galleryTapOpensTheSlideshowThatFollowsItsPages() throws Exception {
        ActivityGallery activity = Robolectric.buildActivity(ActivityGallery.class).setup().get();
        assertEquals(activity.getString(R.string.activity_main_gallery), text(activity.getWindow().getDecorView(), R.id.txtActionbarTitle));

        GridView grid = (GridView) activity.findViewById(R.id.grdGallery);
        // Idling lets the grid lay out its cells, so getChildAt(1) is a real view before the
        // click.
        ShadowLooper.idleMainLooper();
        // Position 1 goes through the gallery's click listener, which builds the Bundle the dialog
        // reads.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();

        DialogFragment slideshow = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals(1, slideshow.getArguments().getInt("position"));
        View root = slideshow.getView();
        String[] names = activity.getResources().getStringArray(R.array.gallery_names);
        String[] dates = activity.getResources().getStringArray(R.array.gallery_dates);
        // Position 1 of three images is shown one-based as "2 of 3", with the name and date taken
        // from index 1 of the parallel arrays.
        assertEquals("2 of 3", text(root, R.id.lbl_count));
        assertEquals(names[1], text(root, R.id.title));
        assertEquals(dates[1], text(root, R.id.date));

        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        // At page 2 of 3 all pages are made; each ImageView holds its Glide request with a thumbnail.
        Field full = ThumbnailRequestCoordinator.class.getDeclaredField("full");
        // Reflection reads each page's full Glide request model from the view's tag. The models
        // are compared as sets, so the order of the pager's children does not matter.
        Field model = GenericRequest.class.getDeclaredField("model");
        full.setAccessible(true);
        model.setAccessible(true);
        Set<Object> loaded = new HashSet<>();
        for (int index = 0; index < pager.getChildCount(); index++)
            loaded.add(model.get(full.get(pager.getChildAt(index).getTag())));
        Set<Object> expected = new HashSet<>();
        for (String large : activity.getResources().getStringArray(R.array.gallery_large))
            expected.add("http://media.example/images/gallery/" + large);
        assertEquals(expected, loaded);

        // Turning to page index 2 must update the counter, title and date together.
        pager.setCurrentItem(2);
        assertEquals("3 of 3", text(root, R.id.lbl_count));
        assertEquals(names[2], text(root, R.id.title));
        assertEquals(dates[2], text(root, R.id.date));
    }

    @Test
    public void ticketSizesItsHeaderAndBuyOpensTheTicketSite() {
        ActivityTicket activity = Robolectric.buildActivity(ActivityTicket.class).setup().get();
        assertEquals(activity.getString(R.string.activity_main_ticket), text(activity.getWindow().getDecorView(), R.id.txtActionbarTitle));
        // Expected header height is the screen width divided by 1.618, truncated to int: a width
        // of 1080 gives 667.
        assertEquals((int) (G.screenWidth / 1.618), activity.findViewById(R.id.imgHeader).getLayoutParams().height);

        activity.findViewById(R.id.btnBuyTicket).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.tiwall.com/", site.getDataString());
    }

    @Test
    public void alphaAnimationFadesOutAndKeepsTheFinalAlpha() {
        View view = new View(G.context);
        // The static helper takes the view, a duration in ms and a target visibility; INVISIBLE is
        // expected to fade alpha from 1 to 0.
        ActivityTicket.startAlphaAnimation(view, 300, View.INVISIBLE);

        Animation animation = view.getAnimation();
        Transformation transformation = new Transformation();
        // Sampling at 0 and 300 ms gives the start and end alpha; fillAfter keeps the end value
        // once the animation stops.
        animation.getTransformation(0, transformation);
        assertEquals(1f, transformation.getAlpha(), 0f);
        animation.getTransformation(300, transformation);
        assertEquals(0f, transformation.getAlpha(), 0f);
        assertTrue(animation.getFillAfter());
    }
}
