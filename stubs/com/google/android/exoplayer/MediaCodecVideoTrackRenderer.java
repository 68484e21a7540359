// Stand-in for ExoPlayer r1, which no registry serves: the video track of the sample source.
package com.google.android.exoplayer;

import android.content.Context;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

/**
 * MediaPlayer decodes and scales the video itself, so the codec selector and scaling mode are not
 * used.
 */
public class MediaCodecVideoTrackRenderer extends TrackRenderer {

    /**
     * A message whose object is the Surface that the video is drawn on.
     */
    public static final int MSG_SET_SURFACE = 1;

    public MediaCodecVideoTrackRenderer(Context context, ExtractorSampleSource source,
            MediaCodecSelector mediaCodecSelector, int videoScalingMode) {
        super(source);
    }
}
