// Stand-in for ExoPlayer r1, which no registry serves: the media at a Uri, read through a data source.
package com.google.android.exoplayer.extractor;

import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

import java.io.IOException;

/**
 * MediaPlayer buffers by itself, so the allocator and the buffer size are not used.
 */
public class ExtractorSampleSource {

    private final Uri uri;
    private final DefaultUriDataSource dataSource;

    public ExtractorSampleSource(Uri uri, DefaultUriDataSource dataSource, DefaultAllocator allocator,
            int requestedBufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
    }

    public void open(MediaPlayer mediaPlayer) throws IOException {
        dataSource.open(mediaPlayer, uri);
    }
}
