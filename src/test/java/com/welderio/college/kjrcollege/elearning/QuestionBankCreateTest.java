/*
 * Drives the teacher's create-video screen end to end under Robolectric, against the school server
 * that SchoolTestBase resets before each test. openCreate signs in, opens VideosList, follows the
 * intent its create button starts and picks the first class. pick, choose and file take the place
 * of taps on list dialogs, the phone's file chooser and files on disk. The first test fills every
 * field, attaches a cropped thumbnail and a PDF, saves, then reopens the teacher's own list
 * through openMyVideos and checks that the new item shows as Pending. The second test taps save
 * with fields missing, checks each Snackbar in turn, and then checks that nothing with that link
 * was stored.
 */
package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.welderio.college.kjrcollege.R;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuestionBankCreateTest extends SchoolTestBase {

    /**
     * Static so that openMyVideos can tap the my-videos button on the same list activity that
     * openCreate built; only openCreate sets it, so openMyVideos needs openCreate called earlier
     * in the same test.
     */
    static VideosList list;

    /** Signs the teacher in, opens the list, taps its create button and picks the first class. */
    static QuestionBankCreate openCreate() throws Exception {
        signIn("teacher");
        list = Robolectric.buildActivity(VideosList.class).setup().get();
        // Polls the main looper until spinnerclasses is assigned, so the create tap comes after
        // the list has finished its own loading.
        waitFor(() -> list.spinnerclasses != null);
        list.btncreatevideo.performClick();
        // getNextStartedActivity removes and returns the intent the click started, so the create
        // screen receives whatever extras the list put on it.
        Intent intent = shadowOf(list).getNextStartedActivity();
        QuestionBankCreate screen = Robolectric.buildActivity(QuestionBankCreate.class, intent).setup().get();
        // Both lists fill asynchronously; picking a class before they arrive would open an empty
        // dialog.
        waitFor(() -> !screen.teacherSections.isEmpty() && !screen.teacherSujectList.isEmpty());
        pick(screen.txtclasses, 1);   // after "All"
        return screen;
    }

    /**
     * Clicks the field to open its list dialog, then selects the given position in the ListView
     * with id listDialog inside the newest dialog; the click must open such a dialog or the lookup
     * has nothing to return.
     */
    static void pick(View field, int position) {
        field.performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.listDialog);
        items.performItemClick(null, position, position);
    }

    /** Answers the picker the last tap started with a file, as the phone's chooser would. */
    static void choose(Activity screen, File file) {
        // Takes the most recent start-for-result and checks it is a GET_CONTENT request, then
        // answers with RESULT_OK and a file URI; passing the same intent back lets Robolectric
        // match it to its request code.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static File file(String name, byte[] bytes) throws Exception {
        // Each call makes its own temporary directory, so two files with the same name never
        // overwrite each other.
        File f = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /**
     * Searches the view tree depth first and returns the first TextView (buttons included) whose
     * whole text equals text; the loop condition doubles as the ViewGroup check, so leaf views
     * skip it, and null means no match yet.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Uses the list from the last openCreate; waitFor gives up after about ten seconds without
     * failing, so an empty list then shows up only in the later assertions.
     */
    static MyVideosActivity openMyVideos() throws Exception {
        list.btnmyvideos.performClick();
        MyVideosActivity mine = Robolectric.buildActivity(MyVideosActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> !mine.arrayListvideos.isEmpty());
        return mine;
    }

    @Test
    public void teacherSavesAVideoWithThumbnailAndWorksheetAndSeesItPending() throws Exception {
        QuestionBankCreate screen = openCreate();
        // Position 1 in the subject dialog is the first real subject; the next assertion pins
        // which seeded subject that is.
        pick(screen.txtsubject, 1);
        assertEquals("Maths", screen.txtsubject.getText().toString());
        screen.txttitle.setText("Shapes & sizes #1");
        screen.txttopicname.setText("Circles and squares");
        screen.txtlinks.setText("https://youtu.be/abcdefghijk");

        screen.btnuploadthumbnail.performClick();
        // Only create() is run on the crop activity, and whatever result code and intent it has
        // set by then are handed back to the create screen as the crop's result.
        choose(screen, file("thumb.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(() -> screen.layimg.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.layimg.getVisibility());

        screen.txtattachfile.performClick();
        choose(screen, file("sheet.pdf", "%PDF-1.4 worksheet".getBytes()));
        waitFor(() -> screen.cardpdf.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.cardpdf.getVisibility());

        // Ticking the conduct-test box shows layquestions at once, with no network step, so the
        // check runs without waiting.
        screen.cbconducttest.performClick();
        assertEquals(View.VISIBLE, screen.layquestions.getVisibility());
        screen.etquestionstime.setText("15");
        screen.etnoofquestion.setText("3");
        // The screen finishing is the sign that the save reply came back; the toast is checked
        // only after that.
        screen.btnheadersave.performClick();
        waitFor(screen::isFinishing);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        MyVideosActivity mine = openMyVideos();
        // find returns the title's own TextView; the line below climbs its parents until one
        // contains a txtapprove view, which is the row holding that title.
        View row = find(mine.listvideos, "Shapes & sizes #1");
        while (row.findViewById(R.id.txtapprove) == null) row = (View) row.getParent();
        TextView status = row.findViewById(R.id.txtapprove);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Pending", status.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtquestionlist).getVisibility());
        // Index 0 is taken to be the video just saved; the title assertion confirms it.
        GetELearningObject saved = mine.arrayListvideos.get(0);
        assertEquals("Shapes & sizes #1", saved.getLinkTitle());
        // The path itself is the failure message, so a wrong extension shows in the report.
        assertTrue(saved.getThumbnailURL(), saved.getThumbnailURL().endsWith(".png"));
        assertTrue(saved.getAttachmentPath(), saved.getAttachmentPath().endsWith(".pdf"));
        assertEquals("15", saved.getQuestionPaperMins());
    }

    /**
     * Taps save, then advances the main looper's clock in 100 ms steps, at most 50 steps (5 s),
     * until a view whose text is exactly message appears anywhere in the window. After the check
     * it lets 4 s pass and asserts that the activity is still open, which shows the save was
     * refused.
     */
    static void saveIsStoppedWith(QuestionBankCreate screen, String message) {
        screen.btnsave.performClick();
        for (int i = 0; i < 50 && find(screen.getWindow().getDecorView(), message) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // a Snackbar still showing goes first
        }
        assertNotNull(message, find(screen.getWindow().getDecorView(), message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));   // it times out, leaving no Snackbar to later tests
        assertFalse(screen.isFinishing());
    }

    @Test
    public void saveIsStoppedUntilTitleAndTheTestsMinutesAndCountAreGiven() throws Exception {
        QuestionBankCreate screen = openCreate();
        // A link without a title; the three calls below expect the messages in the order the
        // screen checks them: title, then question count, then question time.
        screen.txtlinks.setText("https://youtu.be/notitle0000");
        saveIsStoppedWith(screen, "Please Enter Title");
        screen.txttitle.setText("No test fields");
        // Ticking conduct-test adds the question count and time to what save requires.
        screen.cbconducttest.performClick();
        saveIsStoppedWith(screen, "Please Enter No.Of Questions");
        screen.etnoofquestion.setText("3");
        saveIsStoppedWith(screen, "Please Enter Question Time");
        // The screen is closed without a save, and the list is reopened to check that none of the
        // refused taps stored the notitle link.
        screen.finish();
        MyVideosActivity mine = openMyVideos();
        for (GetELearningObject item : mine.arrayListvideos) assertFalse(item.getLinkURL().contains("notitle"));
    }
}
