// Stand-in for the YouTube Android Player API (not available here): the player interface and its listener types.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Something that can be initialized into a player (YouTubePlayerView). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** The stand-in never reports an error. */
    enum ErrorReason {
    }

    enum PlayerStyle {
        DEFAULT, CHROMELESS
    }

    void addFullscreenControlFlag(int flag);

    /** Cues the video and plays it. */
    void loadVideo(String videoId);

    /** Prepares the video at position 0 without playing it. */
    void cueVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    int getDurationMillis();

    int getCurrentTimeMillis();

    boolean isPlaying();

    void play();

    void pause();

    void seekToMillis(int millis);
}
