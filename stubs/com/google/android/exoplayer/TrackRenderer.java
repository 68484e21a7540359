// Stand-in for ExoPlayer r1, which no registry serves: the renderers' common base.
package com.google.android.exoplayer;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;

/**
 * A renderer of one track of its sample source's media.
 */
public abstract class TrackRenderer {

    final ExtractorSampleSource source;

    TrackRenderer(ExtractorSampleSource source) {
        this.source = source;
    }
}
