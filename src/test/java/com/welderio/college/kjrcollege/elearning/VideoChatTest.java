/*
 * Tests the chat shown beside each video in the player, the offer shown when a video ends, and
 * what a closed player leaves behind. The helpers chain: videosAs signs a role in and waits for
 * list rows, tap clicks a row's picture and takes the intent the list started, open builds a
 * player from that intent, and row finds a chat message by its exact text. Players opened from the
 * same intent share one chat, and a player for another video must not see those messages.
 */
package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.welderio.college.kjrcollege.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class VideoChatTest extends SchoolTestBase {

    /** Opens the video list as {@code who} (which signs him in to the chat) once it shows its videos. */
    static VideosList videosAs(String who) throws Exception {
        signIn(who);
        VideosList list = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> list.listvideos.getChildCount() > 0);
        return list;
    }

    /** Taps a video's picture in the list and returns the player intent the list sends. */
    static Intent tap(VideosList list, String title) {
        // Every row whose title matches exactly is clicked; if none matches, nothing is clicked
        // and the returned intent is whatever the list started earlier, or null.
        for (int i = 0; i < list.listvideos.getChildCount(); i++) {
            View row = list.listvideos.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txttitle)).getText().toString().equals(title)) {
                row.findViewById(R.id.list_image).performClick();
            }
        }
        return shadowOf(list).getNextStartedActivity();
    }

    static ELearnVideoViewActivity open(Intent intent) {
        return Robolectric.buildActivity(ELearnVideoViewActivity.class, intent).setup().get();
    }

    /** The chat row showing {@code text}, or null. */
    static View row(ELearnVideoViewActivity player, String text) {
        // Only rows currently laid out as children of the recycler view are searched, so a message
        // scrolled out of sight counts as absent.
        for (int i = 0; i < player.rvMessage.getChildCount(); i++) {
            View row = player.rvMessage.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvMessage)).getText().toString().equals(text)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aMessageReachesEveryoneWatchingThatVideoOnly() throws Exception {
        VideosList list = videosAs("student");
        Intent fractions = tap(list, "Adding fractions");
        Intent welcome = tap(list, "Welcome to E-Learning");
        // Two players show the fractions video and one shows the welcome video; the nano-time
        // suffix makes the text unique, so rows left by earlier sends cannot match.
        ELearnVideoViewActivity sender = open(fractions), same = open(fractions), other = open(welcome);
        String text = "Is 3/4 right? " + System.nanoTime();
        sender.etMessage.setText(text);
        sender.btnSend.performClick();
        waitFor(() -> row(same, text) != null);
        View mine = row(same, text);
        // The sender's own message shows no name line and is right-aligned; only the horizontal
        // bits of the container's gravity are compared.
        assertEquals(View.GONE, mine.findViewById(R.id.tvTitle).getVisibility());
        assertEquals(Gravity.RIGHT, ((LinearLayout) mine.findViewById(R.id.lyt_main)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertNull(row(other, text));

        // A second student opening the same video sees the message, this time with the sender's
        // name line visible.
        ELearnVideoViewActivity classmate = open(tap(videosAs("student2"), "Adding fractions"));
        waitFor(() -> row(classmate, text) != null);
        TextView name = row(classmate, text).findViewById(R.id.tvTitle);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Asha rao", name.getText().toString());
    }

    @Test
    public void theEndOfAVideoOffersAStudentItsTest() throws Exception {
        ELearnVideoViewActivity player = open(tap(videosAs("student"), "Adding fractions"));
        player.findViewById(R.id.play_video).performClick();
        // Advancing the main looper by 61 seconds of fake time runs the player's scheduled work;
        // the end-of-video dialog is expected afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Dialog offer = ShadowDialog.getLatestDialog();
        TextView take = offer.findViewById(R.id.txttakeatest);
        assertEquals(View.VISIBLE, take.getVisibility());
        take.performClick();
        Intent test = shadowOf(player).getNextStartedActivity();
        assertEquals(ELearningActivity.class.getName(), test.getComponent().getClassName());
        // The test screen is started with the video's item id, passed as the string "1".
        assertEquals("1", test.getStringExtra("ELearnId"));
    }

    @Test
    public void someoneWithNoStoredChatProfileCanStillChat() throws Exception {
        Intent fractions = tap(videosAs("student"), "Adding fractions");
        // Writing null under user/<uid> removes the signed-in account's stored chat profile before
        // the player opens.
        FirebaseDatabase.getInstance().getReference("user").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(null);
        ELearnVideoViewActivity player = open(fractions);
        player.etMessage.setText("Hello");
        player.btnSend.performClick();
        waitFor(() -> row(player, "Hello") != null);
        assertEquals(View.GONE, row(player, "Hello").findViewById(R.id.tvTitle).getVisibility());   // shown as his own
    }

    @Test
    public void aClosedPlayerNoLongerRunsOrListens() throws Exception {
        Intent fractions = tap(videosAs("student"), "Adding fractions");
        ActivityController<ELearnVideoViewActivity> screen = Robolectric.buildActivity(ELearnVideoViewActivity.class, fractions).setup();
        View play = screen.get().findViewById(R.id.play_video);
        // Two clicks start the video and then pause it; the seek bar is then moved while paused,
        // and the screen is cycled through stop and restart.
        play.performClick();
        play.performClick();
        screen.get().findViewById(R.id.video_seekbar).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));   // moved on while paused
        screen.pause().stop().start().resume();
        // The message count after the restart is the baseline. After destroy, a one-second idle
        // must leave nothing scheduled on the main looper, and a message sent from a new player
        // must not grow the destroyed screen's list.
        int shown = screen.get().messages.size();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        ELearnVideoViewActivity sender = open(fractions);
        sender.etMessage.setText("Anyone?");
        sender.btnSend.performClick();
        waitFor(() -> row(sender, "Anyone?") != null);
        assertEquals(shown, screen.get().messages.size());
    }
}
