// Stand-in for ExoPlayer r1, which no registry serves: it hands playback to android.media.MediaPlayer.
package com.google.android.exoplayer;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays the media of the renderers' sample source. Seeks and play/pause asked for before the media
 * is prepared are kept and applied once it is.
 */
public class ExoPlayer {

    public static final long UNKNOWN_TIME = -1;

    public static final class Factory {

        /**
         * MediaPlayer chooses its own buffering, so bufferSize is not used.
         */
        public static ExoPlayer newInstance(int bufferSize) {
            return new ExoPlayer();
        }
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean prepared;
    private boolean playWhenReady;
    private long requestedPosition;

    public void prepare(TrackRenderer... renderers) {
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                prepared = true;
                seekTo(requestedPosition);
                setPlayWhenReady(playWhenReady);
            }
        });
        try {
            renderers[0].source.open(mediaPlayer);
            mediaPlayer.prepareAsync();
        } catch (IOException exception) {
            // As with a failed load, the player stays unprepared and its duration unknown.
            Log.e("ExoPlayer", "cannot open the media", exception);
        }
    }

    public void sendMessage(TrackRenderer target, int messageType, Object message) {
        if (messageType == MediaCodecVideoTrackRenderer.MSG_SET_SURFACE)
            mediaPlayer.setSurface((Surface) message);
    }

    public void seekTo(long positionMs) {
        requestedPosition = positionMs;
        if (prepared)
            mediaPlayer.seekTo((int) positionMs);
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : UNKNOWN_TIME;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : requestedPosition;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared)
            return;
        if (playWhenReady)
            mediaPlayer.start();
        else if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    public void stop() {
        if (prepared)
            mediaPlayer.stop();
        prepared = false;
    }

    public void release() {
        mediaPlayer.release();
    }
}
