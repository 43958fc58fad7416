// Stand-in for the YouTube Android Player API (not available here): a player with no picture whose every video lasts 60 s of the main looper's clock.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Plays nothing: while playing, the main looper's clock moves the position, and every video ends
 * at 60 s whatever its id. No id is rejected, and no buffering, ad or error event is ever sent,
 * unlike the YouTube player.
 */
class StandInPlayer implements YouTubePlayer {
    static final int DURATION_MILLIS = 60_000;
    private static final int TICK_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private PlayerStyle style = PlayerStyle.DEFAULT;
    private int fullscreenFlags;

    private String videoId;
    private boolean cued;
    private boolean started;
    private boolean playing;
    /** Position when playback last started, paused or sought; plus the time since while playing. */
    private int position;
    private long playingSince;

    /** While playing: checks every second (or at the end, if sooner) whether the video has ended. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (getCurrentTimeMillis() >= DURATION_MILLIS) {
                position = DURATION_MILLIS;
                playing = false;
                if (stateListener != null) {
                    stateListener.onVideoEnded();
                }
                if (playbackListener != null) {
                    playbackListener.onStopped();
                }
            } else {
                scheduleTick();
            }
        }
    };

    @Override
    public void addFullscreenControlFlag(int flag) {
        // The flags are only stored, like the style in setPlayerStyle, and neither changes
        // anything here, unlike the YouTube player.
        fullscreenFlags |= flag;
    }

    @Override
    public void loadVideo(String videoId) {
        cueVideo(videoId);
        play();
    }

    @Override
    public void cueVideo(String videoId) {
        if (playing) {
            stop();
            if (playbackListener != null) {
                playbackListener.onStopped();
            }
        }
        this.videoId = videoId;
        cued = true;
        started = false;
        position = 0;
        if (stateListener != null) {
            // Both events arrive at once inside cueVideo, whereas the YouTube player reports
            // onLoaded later, once the video has loaded.
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        this.style = style;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    @Override
    public int getDurationMillis() {
        return DURATION_MILLIS;
    }

    @Override
    public int getCurrentTimeMillis() {
        if (!playing) {
            return position;
        }
        return (int) Math.min(DURATION_MILLIS, position + SystemClock.uptimeMillis() - playingSince);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** Starts from the current position (from 0 after the end); nothing happens before a video is cued. */
    @Override
    public void play() {
        if (!cued || playing) {
            return;
        }
        if (position >= DURATION_MILLIS) {
            position = 0;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        scheduleTick();
        if (!started) {
            started = true;
            if (stateListener != null) {
                stateListener.onVideoStarted();
            }
        }
        if (playbackListener != null) {
            playbackListener.onPlaying();
        }
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        stop();
        if (playbackListener != null) {
            playbackListener.onPaused();
        }
    }

    @Override
    public void seekToMillis(int millis) {
        position = Math.max(0, Math.min(DURATION_MILLIS, millis));
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            scheduleTick();
        }
        if (playbackListener != null) {
            playbackListener.onSeekTo(position);
        }
    }

    private void stop() {
        position = getCurrentTimeMillis();
        playing = false;
        handler.removeCallbacks(tick);
    }

    private void scheduleTick() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, Math.min(TICK_MILLIS, DURATION_MILLIS - getCurrentTimeMillis()));
    }
}
