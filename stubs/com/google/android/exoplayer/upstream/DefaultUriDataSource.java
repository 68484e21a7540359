// Stand-in for ExoPlayer r1, which no registry serves: opens a Uri for MediaPlayer.
package com.google.android.exoplayer.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Collections;

public class DefaultUriDataSource {

    private final Context context;
    private final String userAgent;

    /**
     * MediaPlayer reports no transfers, so transferListener is not used.
     */
    public DefaultUriDataSource(Context context, Object transferListener, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    /**
     * Gives mediaPlayer the Uri, with userAgent as the User-Agent header of its HTTP requests.
     */
    public void open(MediaPlayer mediaPlayer, Uri uri) throws IOException {
        mediaPlayer.setDataSource(context, uri, Collections.singletonMap("User-Agent", userAgent));
    }
}
