/*
 * Tests the staff screen listing who viewed a video, with the result dialog and the file downloads
 * reached from it. Views come from students tapping thumbnails in the video list; the test waits
 * until the app has logged one answered save per tap. viewers then signs in as a teacher, taps the
 * video's row, builds the screen that tap started and waits for a given student's row. Rows are
 * found by a substring of a chosen text view, so a partial title such as "Welcome" is enough.
 */
package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utils.Urls;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welderio.college.kjrcollege.R;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class VideoViewlistTest extends SchoolTestBase {

    /** The row whose TextView id shows the text, or null. */
    static View row(RecyclerView list, int id, String text) {
        // contains, not equals, is used, and the first laid-out row that matches wins; null means
        // no visible row shows that text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(id)).getText().toString().contains(text)) return row;
        }
        return null;
    }

    /** Signs in and opens VideosList until the video's row shows. */
    static VideosList videos(String who, String title) throws Exception {
        signIn(who);
        VideosList screen = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> row(screen.listvideos, R.id.txttitle, title) != null);
        return screen;
    }

    /** The teacher taps the video's row in VideosList; the screen it starts, with the views of the given student shown. */
    static VideoViewlist viewers(String title, String name) throws Exception {
        VideosList list = videos("teacher", title);
        row(list.listvideos, R.id.txttitle, title).findViewById(R.id.layvideocontent).performClick();
        VideoViewlist screen = Robolectric.buildActivity(VideoViewlist.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> row(screen.viewlist, R.id.txtstudentname, name) != null);
        return screen;
    }

    static long savedViews() {
        // Counts the log lines under SaveELearnLinkViews that mention ResponseCode; these lines
        // build up during a test, so callers compare against a count taken beforehand.
        return ShadowLog.getLogsForTag("SaveELearnLinkViews").stream().filter(l -> l.msg.contains("ResponseCode")).count();
    }

    /** The student taps the video's thumbnail so many times and the app's view saves are answered. */
    static void watch(String who, String title, int times) throws Exception {
        VideosList screen = videos(who, title);
        long before = savedViews();
        for (int i = 0; i < times; i++) {
            row(screen.listvideos, R.id.txttitle, title).findViewById(R.id.list_image).performClick();
        }
        // The wait ends only when exactly one new answered save has been logged per tap; for
        // example 2 taps over a baseline of 3 means a count of 5.
        waitFor(() -> savedViews() == before + times);
    }

    @Test
    public void staffSeeEachViewerWithHisViews() throws Exception {
        // One student watches twice and the other once, so the header shows 2 + 1 = 3 views while
        // the list holds one row per student, 2 rows.
        watch("student", "Welcome", 2);
        watch("student2", "Welcome", 1);
        VideoViewlist screen = viewers("Welcome", "Ravi Kumar");
        assertEquals("1 Sep 2024", screen.txtdate.getText().toString());
        assertEquals("3 Views", screen.txtviews.getText().toString());
        assertEquals(2, screen.viewlist.getAdapter().getItemCount());
        View asha = row(screen.viewlist, R.id.txtstudentname, "Asha Rao");
        // Each row's summary line gives that student's own view count, here 2, with tests and rank
        // still 0.
        assertEquals("Views : 2   Tests : 0   Rank : 0", ((TextView) asha.findViewById(R.id.txtviews)).getText().toString());
        assertEquals("Class 1 - A", ((TextView) asha.findViewById(R.id.txtclasssection)).getText().toString());
        View ravi = row(screen.viewlist, R.id.txtstudentname, "Ravi Kumar");
        assertEquals("Views : 1   Tests : 0   Rank : 0", ((TextView) ravi.findViewById(R.id.txtviews)).getText().toString());
        assertEquals(View.GONE, screen.nodatafound.getVisibility());
    }

    @Test
    public void savedResultIsReadOnlyAndReachesTheStudent() throws Exception {
        // Test setup: the student's answer sheet, as VideosList.SaveAttachment sends it after an upload.
        HttpURLConnection upload = (HttpURLConnection) new URL(Urls.rootUrl + Urls.SaveELearnLinkViews
                + "[{\"LinkViewsId\":\"0\",\"ELearnId\":\"1\",\"SchoolId\":\"1\",\"PersonId\":\"101\",\"PersonFlag\":\"S\","
                + "\"AnswerSheetPath\":\"~/Uploads/answer101.png\"}]").openConnection();
        // The answer sheet record is sent straight to the save endpoint, with its JSON in the URL,
        // before any screen opens; the reply body must contain 201.
        upload.setRequestMethod("POST");
        assertTrue(new String(upload.getInputStream().readAllBytes()).contains("201"));

        VideoViewlist screen = viewers("Adding fractions", "Asha Rao");
        row(screen.viewlist, R.id.txtstudentname, "Asha Rao").findViewById(R.id.layresult).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txtresult)).setText("A+");
        ((TextView) dialog.findViewById(R.id.txtcomments)).setText("Neat work & no #blots");
        // Saving must put the result text into the student's row and close the dialog.
        dialog.findViewById(R.id.btnsave).performClick();
        waitFor(() -> row(screen.viewlist, R.id.txtviews, "Result : A+") != null);
        assertFalse(dialog.isShowing());

        // Reopening the dialog shows the saved result and comment with the save button gone; the &
        // and # in the comment have meaning in a URL and must come back unchanged.
        row(screen.viewlist, R.id.txtstudentname, "Asha Rao").findViewById(R.id.layresult).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, again.findViewById(R.id.btnsave).getVisibility());
        assertEquals("A+", ((TextView) again.findViewById(R.id.txtresult)).getText().toString());
        assertEquals("Neat work & no #blots", ((TextView) again.findViewById(R.id.txtcomments)).getText().toString());

        // On the student's side, the result link in the video's row becomes visible and opens the
        // same comment.
        VideosList student = videos("student", "Adding fractions");
        View result = row(student.listvideos, R.id.txttitle, "Adding fractions").findViewById(R.id.txtviewreulst);
        assertEquals(View.VISIBLE, result.getVisibility());
        result.performClick();
        assertEquals("Neat work & no #blots", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtcomments)).getText().toString());
    }

    @Test
    public void staffOpenTheStudentsPdfAnswerSheetAndTheWorksheetAfterAFailedDownload() throws Exception {
        // Records a view whose answer sheet is the PDF worksheet on the server.
        WorksheetTest.view("~/Uploads/worksheet1.pdf");
        VideoViewlist screen = viewers("Adding fractions", "Asha Rao");
        View answerSheet = row(screen.viewlist, R.id.txtstudentname, "Asha Rao").findViewById(R.id.txtworksheet);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "1S.pdf");
        // With the server out of reach, tapping the attachment starts nothing; the answer sheet
        // then downloads, and the saved file must equal the seed PDF byte for byte.
        assertNull(WorksheetTest.download(screen.txtattachfile, false));
        Intent chooser = WorksheetTest.download(answerSheet, true);
        assertArrayEquals(Files.readAllBytes(WorksheetTest.seed("worksheet1.pdf").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a view intent of type application/pdf pointing at the downloaded file.
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(Uri.fromFile(saved), open.getData());

        // Once the file is deleted, a failed answer-sheet download must not recreate it. A
        // worksheet whose name contains a space is then copied into the uploads folder and set as
        // the attachment path, and its download still lands in the same 1S.pdf.
        assertTrue(saved.delete());
        assertNull(WorksheetTest.download(answerSheet, false));
        Files.copy(WorksheetTest.seed("worksheet1.pdf").toPath(), new File(uploads, "work sheet.pdf").toPath(), StandardCopyOption.REPLACE_EXISTING);
        screen.AttachmentPath = "~/Uploads/work sheet.pdf";
        assertEquals(Uri.fromFile(saved), WorksheetTest.download(screen.txtattachfile, true).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
    }
}
