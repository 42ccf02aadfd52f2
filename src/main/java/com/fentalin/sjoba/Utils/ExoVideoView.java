/*
 * Plays a SimpleMediaSource's URL in the platform VideoView, starting from a chosen millisecond
 * offset, and stops playback on release.
 */
package com.fentalin.sjoba.Utils;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.jarvanmo.exoplayerview.media.SimpleMediaSource;

/**
 * Plays a notification's video inline.
 */
public class ExoVideoView extends VideoView {

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(SimpleMediaSource source) {
        play(source, 0);
    }

    /**
     * Sets the URI first so that the seek applies to the new video, then starts it.
     */
    public void play(SimpleMediaSource source, int positionMs) {
        setVideoURI(Uri.parse(source.getUrl()));
        seekTo(positionMs);
        start();
    }

    public void releasePlayer() {
        stopPlayback();
    }
}
