// Stand-in for ExoPlayer r1, which no registry serves: MediaPlayer picks its own codecs.
package com.google.android.exoplayer;

public class MediaCodecSelector {

    public static final MediaCodecSelector DEFAULT = new MediaCodecSelector();
}
