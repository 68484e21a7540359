// Stand-in for ExoPlayer r1, which no registry serves: the audio track of the sample source.
package com.google.android.exoplayer;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

/**
 * MediaPlayer decodes the audio itself, so the codec selector is not used.
 */
public class MediaCodecAudioTrackRenderer extends TrackRenderer {

    public MediaCodecAudioTrackRenderer(ExtractorSampleSource source, MediaCodecSelector mediaCodecSelector) {
        super(source);
    }
}
