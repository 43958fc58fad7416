// Stand-in for the YouTube Android Player API (not available here): why initialization failed (the stand-in never fails).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
