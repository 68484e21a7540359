/*
 * Robolectric tests of the launcher screen ActivityMain: its sizes and auto-scroll at start, the
 * menu's intents, the video player's controls, and the close-app route. Before each test, a
 * 125-second video is registered for the shadow MediaPlayer, and the shadow of the player the
 * activity creates is captured, so playback state and position can be asserted. The main looper is
 * idled after setup and after each control click so that posted and timed work has run before
 * checks.
 */
package activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import application.G;

import ir.studiopanda.app.bushasproom.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import libraries.PandaStudioUsefulMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    private ShadowMediaPlayer mediaPlayer;

    @Before
    public void giveVideoToHost() {
        // The shadow MediaPlayer prepares only sources it has been told about. MediaInfo(125000,
        // 0) gives a duration of 125000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://videohost.example/teater/videos/video2.mp4"),
                new ShadowMediaPlayer.MediaInfo(125000, 0));
        // The listener keeps the shadow of whichever player is created next, which is the
        // activity's own player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayer = shadow);
    }

    private ActivityMain startMain() {
        // Takes the manifest's launch intent and checks that it names ActivityMain, so the screen
        // starts as the launcher would start it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(ActivityMain.class.getName(), launcher.getComponent().getClassName());
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Returns the next intent a click started, or null if none. The comment button and the offline
     * news tap are checked this way.
     */
    private static Intent click(ActivityMain activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithTheBannerAsTallAsTheScreenThenScrollsToTheMenu() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof G);
        assertEquals(RuntimeEnvironment.getApplication(), G.context);
        // The test application's onCreate ran before any activity, so G's static sizes already
        // match the display.
        assertEquals(G.context.getResources().getDisplayMetrics().widthPixels, G.screenWidth);

        ActivityMain activity = startMain();
        assertEquals(G.screenHeight, activity.findViewById(R.id.layBanner).getLayoutParams().height);
        // The surface height is expected to be 9/16 of the width with integer division: a width of
        // 1080 gives 607.
        assertEquals(G.screenWidth * 9 / 16, activity.findViewById(R.id.surfaceView).getLayoutParams().height);
        // The menu button is expected to use the iran_sans_b asset rather than iran_sans.
        assertEquals("fonts/iran_sans_b.ttf",
                shadowOf(((Button) activity.findViewById(R.id.btnAbout)).getTypeface()).getFontDescription().getFamilyName());

        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scrollBar);
        // The scroller moves the view when it is drawn, which computeScroll stands for here.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        scrollView.computeScroll();
        assertEquals(0, scrollView.getScrollY());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        scrollView.computeScroll();
        assertTrue(scrollView.getScrollY() > 0);
    }

    @Test
    public void menuOpensScreensAndPagesAndCommentDoesNothing() {
        ActivityMain activity = startMain();
        assertEquals(ActivityAbout.class.getName(), click(activity, R.id.btnAbout).getComponent().getClassName());
        assertEquals(ActivityFactors.class.getName(), click(activity, R.id.btnIntroduction).getComponent().getClassName());
        assertEquals(ActivityGallery.class.getName(), click(activity, R.id.btnGallery).getComponent().getClassName());
        assertEquals(ActivityTicket.class.getName(), click(activity, R.id.btnTicket).getComponent().getClassName());
        // The comment button starts nothing, so there is no next intent.
        assertNull(click(activity, R.id.btnComment));

        Intent news = click(activity, R.id.btnNews);
        assertEquals(Intent.ACTION_VIEW, news.getAction());
        assertEquals("https://www.samplechannel.example/", news.getDataString());
        assertEquals("https://t.me/samplechannel/", click(activity, R.id.btnTelegram).getDataString());
        assertEquals("https://www.instagram.com/samplechannel/", click(activity, R.id.btnInstagram).getDataString());

        // With no active network, the news button starts nothing and shows the disconnect toast
        // instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(activity, R.id.btnNews));
        assertEquals(activity.getString(R.string.internet_disconnect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPlayerControlsPlaybackAndFollowsThePosition() {
        // Keeps the ActivityController so the test can pause, resume and destroy the screen later.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = controller.get();
        ShadowLooper.idleMainLooper();
        ImageButton play = (ImageButton) activity.findViewById(R.id.btnPlay);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.mediacontroller_progress);
        // Setup alone leaves the player PREPARED, not playing.
        assertEquals(ShadowMediaPlayer.State.PREPARED, mediaPlayer.getState());

        play.performClick();
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // The seek bar counts whole seconds. After 3500 ms of play, progress is 3 and the time
        // shows 00:03; the 125000 ms duration gives a max of 125 and an end time of 02:05.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(3, seekBar.getProgress());
        assertEquals(125, seekBar.getMax());
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.time_current)).getText().toString());
        assertEquals("02:05", ((TextView) activity.findViewById(R.id.player_end_time)).getText().toString());

        // Fast forward is expected to add 10000 ms (3500 to 13500) and rewind to take it back (to
        // 3500).
        activity.findViewById(R.id.ffwd).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(13500, mediaPlayer.getCurrentPositionRaw());
        activity.findViewById(R.id.rew).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3500, mediaPlayer.getCurrentPositionRaw());
        // Calls the listener directly with fromUser true, as a drag would. Progress 75 maps to
        // 75000 ms; prev then seeks to 0.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 75, true);
        ShadowLooper.idleMainLooper();
        assertEquals(75000, mediaPlayer.getCurrentPositionRaw());
        activity.findViewById(R.id.prev).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, mediaPlayer.getCurrentPositionRaw());

        View surface = activity.findViewById(R.id.surfaceView);
        View controls = activity.findViewById(R.id.lin_media_controller);
        // Each tap on the surface toggles between hidden controls with the window's FULLSCREEN
        // flag set, and visible controls with it cleared.
        surface.performClick();
        assertEquals(View.GONE, controls.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        surface.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        play.performClick();
        assertEquals(android.R.drawable.ic_media_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(ShadowMediaPlayer.State.PAUSED, mediaPlayer.getState());

        // Playback restarts so the lifecycle can be traced: pause pauses the player, resume starts
        // it again, and destroy releases it to END.
        play.performClick();
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, mediaPlayer.getState());
        controller.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, mediaPlayer.getState());
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, mediaPlayer.getState());
        // Two seconds after destroy, no task is left on the main looper, so the timed position
        // updates must stop with the screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void nextSeeksToTheEnd() {
        ActivityMain activity = startMain();
        activity.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
        // Next is expected to seek to the full duration, 125000 ms.
        assertEquals(125000, mediaPlayer.getCurrentPositionRaw());
    }

    @Test
    public void closeAppBringsBackTheHomeScreenWhichFinishes() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        // Called while the About screen is on top, closeApp starts ActivityMain with CLEAR_TOP and
        // an EXIT extra; ActivityMain started with that intent finishes at once.
        PandaStudioUsefulMethods.closeApp();

        Intent home = shadowOf(about).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.getBooleanExtra("EXIT", false));
        assertTrue(Robolectric.buildActivity(ActivityMain.class, home).setup().get().isFinishing());
    }
}
