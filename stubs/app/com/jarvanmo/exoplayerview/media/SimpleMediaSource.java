// Stand-in for the exoplayerview library (no registry here serves it): holds the URL of the media that
// the app's Utils.ExoVideoView plays.
package com.jarvanmo.exoplayerview.media;

public class SimpleMediaSource {
    private final String url;

    public SimpleMediaSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
