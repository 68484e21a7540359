// Stand-in for ExoPlayer r1, which no registry serves: MediaPlayer allocates its own buffers.
package com.google.android.exoplayer.upstream;

public class DefaultAllocator {

    public DefaultAllocator(int individualAllocationSize) {
    }
}
