/*
 * Robolectric tests of MyVideosActivity, run as a teacher and as an approver. open signs in, lets
 * VideosList load, then replays the intent its My Videos button starts, so the screen gets the
 * same extras as in the app. cards, row and shows read the card list, where each card holds a
 * nested RecyclerView of video rows, and the row's visible status view tells its state. Changes
 * made in a test, such as an approval or added questions, are checked by reopening the screen, or
 * VideosList as another user.
 */
package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utils.Urls;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welderio.college.kjrcollege.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyVideosTest extends SchoolTestBase {

    /** Signs in, opens VideosList as the app starts and taps its My Videos / Approve Videos button. */
    static MyVideosActivity open(String who) throws Exception {
        signIn(who);
        VideosList videos = Robolectric.buildActivity(VideosList.class).setup().get();
        // The tap is made only after VideosList has stored its class-section response in the
        // ClassSection preferences.
        waitFor(() -> videos.getSharedPreferences("ClassSection", 0).contains("ClassSectionresponse"));
        videos.btnmyvideos.performClick();
        Intent intent = shadowOf(videos).getNextStartedActivity();
        MyVideosActivity screen = Robolectric.buildActivity(MyVideosActivity.class, intent).setup().get();
        // Waits until at least one class card is attached.
        waitFor(() -> screen.listvideos.getChildCount() > 0);
        return screen;
    }

    /** "Class: title [status], ...; " per card, the status being the row's visible status text. */
    static String cards(MyVideosActivity screen) {
        StringBuilder text = new StringBuilder();
        // Only attached children are read, so a card or row that is not laid out is left out of
        // the text.
        for (int i = 0; i < screen.listvideos.getChildCount(); i++) {
            View card = screen.listvideos.getChildAt(i);
            text.append(((TextView) card.findViewById(R.id.classsection)).getText()).append(":");
            RecyclerView rows = card.findViewById(R.id.classswiselist);
            for (int j = 0; j < rows.getChildCount(); j++) {
                View row = rows.getChildAt(j);
                text.append(" ").append(((TextView) row.findViewById(R.id.txttitle)).getText()).append(" [");
                // Status views are read in this fixed order; a row with none visible gives "[]",
                // and a row with two gives their texts run together.
                for (int id : new int[]{R.id.txtapproved, R.id.txtrejected, R.id.txtapprove})
                    if (row.findViewById(id).getVisibility() == View.VISIBLE) text.append(((TextView) row.findViewById(id)).getText());
                text.append("]");
            }
            text.append("; ");
        }
        return text.toString();
    }

    static View row(MyVideosActivity screen, String title) {
        // Returns the first row, across all cards, whose title is exactly equal, or null;
        // tapPending uses the result without a null check.
        for (int i = 0; i < screen.listvideos.getChildCount(); i++) {
            RecyclerView rows = screen.listvideos.getChildAt(i).findViewById(R.id.classswiselist);
            for (int j = 0; j < rows.getChildCount(); j++)
                if (((TextView) rows.getChildAt(j).findViewById(R.id.txttitle)).getText().toString().equals(title)) return rows.getChildAt(j);
        }
        return null;
    }

    static boolean shows(MyVideosActivity screen, String title, int id) {
        View row = row(screen, title);
        return row != null && row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Dialog tapPending(MyVideosActivity screen) {
        // This is the row the teacher's list shows as Pending, and the dialog must name its
        // uploader.
        row(screen, "The water cycle").findViewById(R.id.txtapprove).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Meena Iyer", ((TextView) dialog.findViewById(R.id.txtname)).getText().toString());
        return dialog;
    }

    @Test
    public void teacherSeesHerVideosGroupedByClass() throws Exception {
        MyVideosActivity screen = open("teacher");
        // Rejected, pending and approved rows appear together in their class card, in this order.
        assertEquals("Class 1: Times tables song [Rejected] The water cycle [Pending] Plants and sunlight [Approved]"
                + " Adding fractions [Approved]; Class 2: Parts of speech [Approved]; ", cards(screen));
    }

    @Test
    public void thumbnailTapSendsTheRowsDateAndQuestionsCount() throws Exception {
        MyVideosActivity screen = open("teacher");
        row(screen, "Plants and sunlight").findViewById(R.id.list_image).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(ELearnVideoViewActivity.class.getName(), play.getComponent().getClassName());
        // not the card's last bound row (Adding fractions, 2 Sep 2024)
        assertEquals("3 Sep 2024 / 0", play.getStringExtra("Createddate") + " / " + play.getStringExtra("QuestionsCount"));
    }

    @Test
    public void questionsAreAddedToAVideoWhoseTitleHasAnAmpersandAndAHash() throws Exception {
        // Test setup: the title as the server keeps it after an edit.
        WorksheetTest.call(Urls.SaveELearning, Uri.encode("[{\"ELearnId\":\"5\",\"LinkTitle\":\"Nouns & verbs #1\"}]"));
        MyVideosActivity screen = open("teacher");
        row(screen, "Nouns & verbs #1").findViewById(R.id.txtaddquestions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etnoofquestion)).setText("3");
        ((EditText) dialog.findViewById(R.id.etquestionstime)).setText("15");
        dialog.findViewById(R.id.btnsave).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        // A fresh screen shows the question-list link only if the save reached the right video.
        MyVideosActivity again = open("teacher");
        assertTrue(shows(again, "Nouns & verbs #1", R.id.txtquestionlist));
    }

    @Test
    public void approverApprovesAPendingVideoAndStudentsThenSeeIt() throws Exception {
        MyVideosActivity screen = open("approver");
        assertEquals("Approve to Live", ((TextView) row(screen, "The water cycle").findViewById(R.id.txtapprove)).getText().toString());
        tapPending(screen).findViewById(R.id.layapprove).performClick();
        // Both the new status and the toast follow the request, and the toast text begins with a
        // space.
        waitFor(() -> shows(screen, "The water cycle", R.id.txtapproved) && " Notification Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(screen, "The water cycle", R.id.txtapproved));
        assertEquals(" Notification Sent Successfully", ShadowToast.getTextOfLatestToast());

        // Once approved, the video appears in a student's VideosList.
        signIn("student");
        VideosList videos = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> VideosListTest.titles(videos.listvideos).contains("The water cycle"));
        assertTrue(VideosListTest.titles(videos.listvideos).contains("The water cycle"));
    }

    @Test
    public void approverRejectsOnlyWithAReason() throws Exception {
        MyVideosActivity screen = open("approver");
        Dialog dialog = tapPending(screen);
        dialog.findViewById(R.id.layreject).performClick();
        // An empty reason stops at this toast, and the dialog stays open.
        assertEquals("Please Enter Reject reason", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowDialog.getLatestDialog());   // no loader: nothing was sent
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.editremarks)).setText("The sound is too low");
        dialog.findViewById(R.id.layreject).performClick();
        // With a reason given, the row turns Rejected and the dialog closes.
        waitFor(() -> shows(screen, "The water cycle", R.id.txtrejected));
        assertTrue(shows(screen, "The water cycle", R.id.txtrejected));
        assertFalse(dialog.isShowing());
        assertEquals("Status Updated", ShadowToast.getTextOfLatestToast());
    }
}
