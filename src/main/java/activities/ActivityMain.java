/*
 * Builds the home screen: a banner as tall as the screen, a column of buttons that open other
 * screens or web links, and an inline video player built on ExoPlayer with its own control bar.
 * onCreate finds the views, sizes the banner and the 16:9 video surface, and then calls
 * initPlayer. initPlayer builds the sample source, the renderers and the player, hands the surface
 * to the video renderer, and wires the controls last through setupControls. The isPlaying flag is
 * shared by the play button, the lifecycle callbacks and the progress loop, which re-posts itself
 * each second only while that flag is true.
 */
package activities;

import android.content.Intent;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import application.G;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import ir.studiopanda.app.bushasproom.R;

import java.util.Formatter;
import java.util.Locale;

import libraries.PandaStudioUsefulMethods;

public class ActivityMain extends ActivityEnhanced {

    public ActivityMain() {

    }

    private LinearLayout layoutHolder, bannerLayout;
    private ScrollView scrollView;
    private Button aboutButton, introductionButton, newsButton, galleryButton, commentButton, ticketButton, telegramButton, instagramButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        layoutHolder = (LinearLayout) findViewById(R.id.layHolder);
        scrollView = (ScrollView) findViewById(R.id.scrollBar);

        bannerLayout = (LinearLayout) findViewById(R.id.layBanner);

        aboutButton = (Button) findViewById(R.id.btnAbout);
        introductionButton = (Button) findViewById(R.id.btnIntroduction);
        newsButton = (Button) findViewById(R.id.btnNews);
        galleryButton = (Button) findViewById(R.id.btnGallery);
        commentButton = (Button) findViewById(R.id.btnComment);
        ticketButton = (Button) findViewById(R.id.btnTicket);
        telegramButton = (Button) findViewById(R.id.btnTelegram);
        instagramButton = (Button) findViewById(R.id.btnInstagram);



        // The banner fills the whole screen height, so the buttons below it start off-screen until
        // the delayed scroll moves the content.
        bannerLayout.getLayoutParams().height = G.screenHeight;

        // This Handler is created on the main thread, so the runnable runs on the UI thread, half
        // a second later, after the first layout pass.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls down by the scroll view's bottom coordinate in pixels; the scroll view
                // limits the move to its content, so the buttons come into view.
                scrollView.smoothScrollBy(0, scrollView.getBottom());
            }
        }, 500);

        G.overrideFonts(G.context, layoutHolder, "iran_sans_b");

        // One listener serves all eight buttons and dispatches on the clicked view's id. New
        // screens are started from G.currentActivity rather than from this instance.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids with no case, such as btnComment, fall through and do nothing.
                switch (v.getId()) {
                    case R.id.btnAbout:
                        Intent intentAbout = new Intent(G.currentActivity, ActivityAbout.class);
                        G.currentActivity.startActivity(intentAbout);
                        break;

                    case R.id.btnIntroduction:
                        Intent intentIntroduction = new Intent(G.currentActivity, ActivityFactors.class);
                        G.currentActivity.startActivity(intentIntroduction);
                        break;

                    case R.id.btnNews:
                        // External links go through PandaStudioUsefulMethods.urlIntent instead of
                        // an Intent built here.
                        PandaStudioUsefulMethods.urlIntent("https://www.samplechannel.example/");
                        break;

                    case R.id.btnGallery:
                        Intent intentGallery = new Intent(G.currentActivity, ActivityGallery.class);
                        G.currentActivity.startActivity(intentGallery);
                        break;

                    case R.id.btnTicket:
                        Intent intentTicket = new Intent(G.currentActivity, ActivityTicket.class);
                        G.currentActivity.startActivity(intentTicket);
                        break;

                    case R.id.btnTelegram:
                        PandaStudioUsefulMethods.urlIntent("https://t.me/samplechannel/");
                        break;


                    case R.id.btnInstagram:
                        PandaStudioUsefulMethods.urlIntent("https://www.instagram.com/samplechannel/");
                        break;


                }
            }
        };

        // All eight buttons share the same listener, including commentButton, whose id has no case
        // in the switch.
        aboutButton.setOnClickListener(listener);
        introductionButton.setOnClickListener(listener);
        newsButton.setOnClickListener(listener);
        galleryButton.setOnClickListener(listener);
        commentButton.setOnClickListener(listener);
        ticketButton.setOnClickListener(listener);
        telegramButton.setOnClickListener(listener);
        instagramButton.setOnClickListener(listener);


        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        // Multiplying before dividing keeps integer precision; for example, a 1080 px wide screen
        // gives 1080 * 9 / 16 = 607 px for a 16:9 surface.
        surfaceView.getLayoutParams().height = G.screenWidth * 9 / 16;
        controllerLayout = (LinearLayout) findViewById(R.id.lin_media_controller);

        // We'll always want to keep the screen on while playing video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must follow the lookups above, because initPlayer sends the surface to the renderer and
        // setupControls uses controllerLayout. Position 0 ms starts from the beginning.
        initPlayer(0);

        // Playback starts automatically only when resumeOnCreate is true; otherwise it starts when
        // the user taps the play button.
        if (resumeOnCreate && player != null) {
            player.setPlayWhenReady(true);
            isPlaying = true;
            startProgressUpdates();
        }

        // PandaStudioUsefulMethods.closeApp brings this screen back with EXIT to close the app.
        if (getIntent().getBooleanExtra("EXIT", false))
            finish();

    }


    @Override
    protected void onDestroy() {
        // player is assigned in onCreate through initPlayer, so it is non-null here.
        // Progress loops stop re-posting at their next tick.
        isPlaying = false;
        // release frees the player's codecs and threads, and the player must not be used
        // afterwards.
        player.stop();
        player.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses output while the screen is hidden. isPlaying and the play icon are left as they
        // were, so onResume goes on playing.
        player.setPlayWhenReady(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPlaying is true only after the play button started playback, so a video the user
        // paused stays paused on return.
        if (isPlaying)
            player.setPlayWhenReady(true);
    }


    private SeekBar seekBar;
    private Handler progressHandler;
    private SurfaceView surfaceView;
    private ExoPlayer player;
    private TextView currentTimeView;
    private TextView endTimeView;
    private ImageButton playButton;
    private ImageButton ffwdButton;
    private ImageButton prevButton;
    private ImageButton rewButton;
    private ImageButton nextButton;
    private LinearLayout controllerLayout;
    private Formatter timeFormatter;
    private StringBuilder timeBuilder;
    private boolean resumeOnCreate = false;
    private boolean isPlaying=false;
    private boolean controlsVisible = true;

    /**
     * Runs at the end of initPlayer, because setupSeekBar reads player.getDuration and every click
     * handler calls player. The seek bar and time views must exist before startProgressUpdates
     * runs.
     */
    private void setupControls() {
        setupSurfaceClick();
        setupPlayButton();
        setupSeekBar();
        setupTimeViews();
        setupFfwdButton();
        setupRewButton();
        setupPrevButton();
        setupNextButton();
    }

    private void setupNextButton() {
        nextButton = (ImageButton) findViewById(R.id.next);
        nextButton.requestFocus();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeking to the reported duration jumps to the end of the single video.
                player.seekTo(player.getDuration());
            }
        });
    }

    private void setupRewButton() {
        rewButton = (ImageButton) findViewById(R.id.rew);
        rewButton.requestFocus();

        rewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and seek target are both in milliseconds.
                long currentPos = player.getCurrentPosition();
                player.seekTo(currentPos - 10000); // Jump back 10 seconds.
            }
        });
    }

    private void setupPrevButton() {
        prevButton = (ImageButton) findViewById(R.id.prev);
        prevButton.requestFocus();

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeks back to 0 ms, the start of the video.
                player.seekTo(0);
            }
        });
    }

    private void setupFfwdButton() {
        ffwdButton = (ImageButton) findViewById(R.id.ffwd);
        ffwdButton.requestFocus();

        ffwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentPosition = player.getCurrentPosition();
                // Jump forward 10 seconds.
                player.seekTo(currentPosition + 10000);
            }
        });
    }

    private void setupTimeViews() {
        currentTimeView = (TextView) findViewById(R.id.time_current);
        endTimeView = (TextView) findViewById(R.id.player_end_time);
    }

    private void setupSurfaceClick() {
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleControls();
            }
        });
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Hours are shown only when nonzero:
     * 3725000 ms gives 3725 s, which prints "1:02:05", while 65000 ms prints "01:05".
     */
    private String formatTime(int timeMs) {
        timeBuilder = new StringBuilder();
        // The default locale decides which digits the formatter uses.
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        // Integer division drops the leftover milliseconds, so 1999 ms counts as 1 second.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        timeBuilder.setLength(0);
        return hours > 0 ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Resets the bar, then posts a loop that refreshes the bar and both time labels every second
     * while playing.
     */
    private void startProgressUpdates() {
        seekBar.setProgress(0);
        seekBar.setMax(0);
        // The cast applies to getDuration before the division, so the maximum is in whole seconds;
        // for example, 125000 ms gives 125.
        seekBar.setMax((int) player.getDuration() / 1000);

        progressHandler = new Handler();
        progressHandler.post(new Runnable() {
            @Override
            public void run() {

                // When this check fails, the loop stops and does not re-post itself. It starts
                // again only when the play button or toggleControls calls startProgressUpdates
                // again.
                if (player != null && isPlaying) {

                    seekBar.setMax(0);
                    seekBar.setMax((int) player.getDuration() / 1000);

                    int currentPosition = (int) player.getCurrentPosition() / 1000;
                    seekBar.setProgress(currentPosition);
                    // The bar uses whole seconds, while the labels are formatted from the raw
                    // millisecond values.
                    currentTimeView.setText(formatTime((int) player.getCurrentPosition()));
                    endTimeView.setText(formatTime((int) player.getDuration()));

                    progressHandler.postDelayed(this, 1000);
                }
            }
        });
    }

    private void setupSeekBar() {
        seekBar = (SeekBar) findViewById(R.id.mediacontroller_progress);
        seekBar.requestFocus();

        seekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        // Ignore programmatic calls to setProgress
                        if (!fromUser) {
                            return;
                        }

                        // Bar progress is in seconds, so it is scaled back to milliseconds:
                        // progress 30 seeks to 30000 ms.
                        player.seekTo(progress * 1000);
                    }
                });

        seekBar.setMax(0);
        // Sets the same seconds-based maximum that the progress loop uses.
        seekBar.setMax((int) player.getDuration() / 1000);
    }

    /**
     * Tapping the video flips the control bar. Showing it again restarts progress updates so the
     * labels are current.
     */
    private void toggleControls() {
        if (controlsVisible) {
            hideControls();
            controlsVisible = false;
        } else {
            showControls();
            controlsVisible = true;
            startProgressUpdates();
        }
    }

    private void showControls() {
        controllerLayout.setVisibility(View.VISIBLE);
        // Clears full-screen mode while the controls are visible; hideControls adds it back.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void hideControls() {
        controllerLayout.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The icon shows the action of the next tap: pause while playing, play while paused.
     */
    private void setupPlayButton() {
        playButton = (ImageButton) findViewById(R.id.btnPlay);
        playButton.requestFocus();

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPlaying) {
                    playButton.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));
                    player.setPlayWhenReady(false);
                    isPlaying = false;

                } else {
                    playButton.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_pause));
                    player.setPlayWhenReady(true);
                    isPlaying = true;

                    // Restart the progress updates, which stop while paused.
                    startProgressUpdates();
                }

            }
        });
    }

    /**
     * The sample source's requested buffer is segmentSize * segmentCount = 65536 * 256 = 16777216
     * bytes.
     */
    private final int segmentSize = 65536, segmentCount = 256;
    private int bufferSize = 300000;
    /**
     * Passed to DefaultAllocator as the length in bytes of each individual allocation.
     */
    private int allocatorSize = 250000;

    private String videoPageUrl = "http://www.aparat.com/v/p8xBQ";

    private String videoUrl = "http://videohost.example/teater/videos/video2.mp4";
    /**
     * Sent by DefaultUriDataSource with each HTTP request for the video.
     */
    private String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.11; rv:40.0) Gecko/20100101 Firefox/40.0";

    /**
     * Builds a new player for videoUrl and seeks it to position, given in milliseconds. It assigns
     * the player field before setupControls, whose listeners and seek bar read it.
     */
    private void initPlayer(int position) {

        DefaultAllocator allocator = new DefaultAllocator(allocatorSize);

        // No transfer listener is given, so no bandwidth is measured.
        DefaultUriDataSource dataSource = new DefaultUriDataSource(this, null, userAgent);
        // One extractor source feeds both the video renderer and the audio renderer, which read
        // the file's separate tracks from it.
        ExtractorSampleSource extractorSampleSource = new ExtractorSampleSource(Uri.parse(videoUrl), dataSource, allocator, segmentSize * segmentCount);

        // Scale-to-fit stretches the decoded frames to fill the surface.
        MediaCodecVideoTrackRenderer videoTrackRenderer = new MediaCodecVideoTrackRenderer(this, extractorSampleSource,
                MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);

        MediaCodecAudioTrackRenderer audioTrackRenderer = new MediaCodecAudioTrackRenderer(extractorSampleSource, MediaCodecSelector.DEFAULT);

        player = ExoPlayer.Factory.newInstance(bufferSize);
        player.prepare(videoTrackRenderer, audioTrackRenderer);
        // Without this message the video renderer has no surface to draw on; the Surface reaches
        // the renderer on the player's own thread.
        player.sendMessage(videoTrackRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surfaceView.getHolder().getSurface());
        player.seekTo(position); // ms.

        // Called last so that the seek bar setup can read the prepared player's duration.
        setupControls();
    }

}
