/*
 * Tests how student 101 hands in a worksheet answer for the list's second row, and how worksheets,
 * answer sheets and staff results are shown to him. row reopens the list each time and stores it
 * in screen, which the other helpers read for started intents and the loaded items. tapUpload
 * opens that row's upload dialog and taps one of its buttons. Server state is seeded by plain HTTP
 * requests to the app's endpoints with JSON in the URL, and uploads are checked by fetching the
 * stored answer sheet back from the server. download swaps the shared server address to test both
 * failed and working downloads.
 */
package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utils.Urls;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.noticeboard.PDFVieweverActivity;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Student 101 and the worksheet of "Adding fractions" (item 1, the list's second row). */
public class WorksheetTest extends SchoolTestBase {
    VideosList screen;

    View row() throws Exception {
        screen = Robolectric.buildActivity(VideosList.class).setup().get();
        // At least two rows are needed, because the row at index 1 is the item under test.
        waitFor(() -> screen.listvideos.getChildCount() > 1);
        return screen.listvideos.getChildAt(1);
    }

    void tapUpload(int button) throws Exception {
        row().findViewById(R.id.txtuploadworksheet).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** Reopens the list, sees the worksheet uploaded; returns the answer sheet from the server. */
    byte[] uploaded() throws Exception {
        // The list is reopened only after the success toast, so the row reflects the server's
        // saved state.
        waitFor(() -> "Worksheet Uploaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, row().findViewById(R.id.txtworksheetuploaded).getVisibility());
        String path = screen.arrayListvideos.get(1).getAnswerSheetPath();
        // The stored path starts with ~/, which becomes / after ImageUrl; "~/Uploads/a.png" is
        // fetched from ImageUrl + "/Uploads/a.png".
        return new URL(Urls.ImageUrl + path.replace("~/", "/")).openStream().readAllBytes();
    }

    static File seed(String name) {
        return new File("stubs/server/files/" + name);
    }

    static void call(String endpoint, String json) throws Exception {
        // Only spaces are encoded, as %20, and every other character goes into the URL as written;
        // the stream is opened and closed just to send the request.
        new URL(Urls.rootUrl + endpoint + json.replace(" ", "%20")).openStream().close();
    }

    /** Student 101's view of item 1, as SaveLinkViews records it. */
    static void view(String answerSheet) throws Exception {
        // The answer sheet path may be empty, which records the view with nothing handed in.
        call(Urls.SaveELearnLinkViews, "[{\"LinkViewsId\":\"0\",\"ELearnId\":\"1\",\"SchoolId\":\"1\",\"PersonId\":\"101\",\"PersonFlag\":\"S\",\"AnswerSheetPath\":\"" + answerSheet + "\"}]");
    }

    /** Uploads thumb1.png as a cropped image of the phone. */
    void uploadCroppedImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tapUpload(R.id.button_image);
        // The pick request is answered with the seed image; the app then starts a crop, which runs
        // in a real CropImageActivity whose result code and intent are passed back to the list.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(seed("thumb1.png"))));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void croppedImageBecomesTheAnswerSheet() throws Exception {
        signIn("student");
        uploadCroppedImage();
        // The server's stored answer sheet must equal the seed image byte for byte.
        assertArrayEquals(Files.readAllBytes(seed("thumb1.png").toPath()), uploaded());
    }

    /** Uploads worksheet1.pdf as the phone's answers.pdf; returns its bytes. */
    byte[] uploadPdf() throws Exception {
        // A MediaStore row named answers.pdf is inserted, its DATA column gives the file path, and
        // the PDF bytes are written there after creating the parent folders, so the app's file
        // list points at a real file.
        ContentValues file = new ContentValues();
        file.put(MediaStore.MediaColumns.DISPLAY_NAME, "answers.pdf");
        file.put(MediaStore.MediaColumns.DATE_MODIFIED, 1725000000L);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Cursor row = resolver.query(resolver.insert(MediaStore.Files.getContentUri("external"), file), null, null, null, null);
        row.moveToFirst();
        File stored = new File(row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA)));
        stored.getParentFile().mkdirs();
        byte[] pdf = Files.readAllBytes(seed("worksheet1.pdf").toPath());
        Files.write(stored.toPath(), pdf);
        tapUpload(R.id.button_pdf);
        // The file list opens in a dialog once it has loaded; its first entry is clicked.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        return pdf;
    }

    @Test
    public void pdfFromThePhoneBecomesTheAnswerSheet() throws Exception {
        signIn("student");
        assertArrayEquals(uploadPdf(), uploaded());
    }

    @Test
    public void failedUploadIsShownAndNotSavedAsTheAnswerSheet() throws Exception {
        signIn("student");
        String server = Urls.ImageUrl;
        Urls.ImageUrl = server + "/nowhere";   // the upload's address answers 404
        uploadCroppedImage();
        // Each of the three upload ways must show the same 404 toast, counted 1, 2 and 3 in turn.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Error occurred! Http Status Code: 404", ShadowToast.getTextOfLatestToast());
        uploadPdf();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Error occurred! Http Status Code: 404", ShadowToast.getTextOfLatestToast());
        CovertImagestoPDF convert = convertImages();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Error occurred! Http Status Code: 404", ShadowToast.getTextOfLatestToast());
        // A failed upload must leave the convert screen open.
        assertFalse(convert.isFinishing());
        // ImageUrl is a shared static field, so it is restored before the list is reopened and
        // before any later test runs.
        Urls.ImageUrl = server;
        assertEquals(View.VISIBLE, row().findViewById(R.id.txtuploadworksheet).getVisibility());   // still nothing uploaded
    }

    static String pageNo(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.txtpageno)).getText().toString();
    }

    /** Opens the app's PDF viewer on a server file and waits for its first page. */
    static PDFVieweverActivity viewer(Intent intent) throws Exception {
        PDFVieweverActivity viewer = Robolectric.buildActivity(PDFVieweverActivity.class, intent).setup().get();
        // The page label stays empty until the first page has been drawn.
        waitFor(() -> !pageNo(viewer).isEmpty());
        return viewer;
    }

    /** Picks three pictures of the phone in CovertImagestoPDF and converts them, which uploads the PDF. */
    CovertImagestoPDF convertImages() throws Exception {
        tapUpload(R.id.convertimages);
        // The convert screen is built from the intent the list started when the convert button was
        // tapped.
        CovertImagestoPDF convert = Robolectric.buildActivity(CovertImagestoPDF.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        convert.findViewById(R.id.btnpickimages).performClick();
        Intent pick = shadowOf(convert).getNextStartedActivityForResult().intent, picked = new Intent();
        // The clip data holds three images, one per page of the PDF that is made.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(seed("thumb1.png"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(seed("thumb2.png"))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(seed("student101.png"))));
        shadowOf(convert).receiveResult(pick, Activity.RESULT_OK, picked);
        convert.findViewById(R.id.btnconvert).performClick();
        return convert;
    }

    @Test
    public void imagesBecomeOnePdfOfAsManyPages() throws Exception {
        signIn("student");
        CovertImagestoPDF convert = convertImages();
        // The convert screen finishes itself once the upload succeeds.
        waitFor(convert::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the loader
        uploaded();
        // The stored answer sheet is opened through the filepath extra; tapping the page moves
        // from "1 / 3" to "2 / 3".
        PDFVieweverActivity pages = viewer(new Intent().putExtra("filepath", screen.arrayListvideos.get(1).getAnswerSheetPath()));
        assertEquals("1 / 3", pageNo(pages));
        pages.findViewById(R.id.imgpdfpage).performClick();
        assertEquals("2 / 3", pageNo(pages));
    }

    @Test
    public void resultDialogShowsWhatStaffSaved() throws Exception {
        signIn("student");
        // Seeds a view with a PNG answer sheet and then the staff comment and result for view 1.
        view("~/Uploads/worksheet3.png");
        call(Urls.SaveELearnEmployeeComments, "[{\"LinkViewsId\":\"1\",\"CommentStatus\":\"1\",\"EmployeeComments\":\"Neat work\",\"StudentResult\":\"9/10\"}]");
        // The row's result link opens a dialog filled from the saved comment.
        row().findViewById(R.id.txtviewreulst).performClick();
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("9/10", ((TextView) result.findViewById(R.id.txtresult)).getText() + "");
        assertEquals("Neat work", ((TextView) result.findViewById(R.id.txtcomments)).getText() + "");
    }

    @Test
    public void worksheetTestShowsThePdfWorksheet() throws Exception {
        signIn("student");
        view("");
        row().findViewById(R.id.list_image).performClick();
        // In the dialog the thumbnail tap shows, the button_image button starts the app's PDF
        // viewer on the worksheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_image).performClick();
        PDFVieweverActivity worksheet = viewer(shadowOf(screen).getNextStartedActivity());
        assertEquals("1 / 1", pageNo(worksheet));
        Bitmap page = ((BitmapDrawable) ((ImageView) worksheet.findViewById(R.id.imgpdfpage)).getDrawable()).getBitmap();
        assertEquals(612 * 2, page.getWidth());   // the worksheet's MediaBox, drawn at twice its size
        // A white corner pixel shows the page was drawn on a white background.
        assertEquals(Color.WHITE, page.getPixel(0, 0));
    }

    @Test
    public void practiceTestSendsTheItemToThePlayer() throws Exception {
        signIn("student");
        view("");
        row().findViewById(R.id.list_image).performClick();
        // The convertimages button in the same dialog starts the player with the item's title,
        // link and section name.
        ShadowDialog.getLatestDialog().findViewById(R.id.convertimages).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals("Adding fractions", player.getStringExtra("LinkTitle"));
        assertEquals("https://www.youtube.com/watch?v=5juto2ze8Lg", player.getStringExtra("LinkURL"));
        assertEquals("A", player.getStringExtra("SectionName"));
    }

    /** Taps the view with the server in or out of reach and lets the download run; the started chooser, or null. */
    static Intent download(View view, boolean reachable) {
        String server = Urls.ImageUrl;
        // An unreachable local address makes the download fail.
        Urls.ImageUrl = reachable ? server : "http://127.0.0.1:1";
        view.performClick();
        // The address is restored right after the click, so only what the click itself read is
        // affected.
        Urls.ImageUrl = server;
        // Idling the main looper runs the download to its end; the loader must be closed and the
        // toast must say "Download failed" only on failure.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the loader
        assertEquals(reachable ? null : "Download failed", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Toasts are reset so the next call starts clean; the result is the next activity the
        // application started, which is null when nothing was opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aFailedPdfDownloadIsToldAndALaterOneOpens() throws Exception {
        signIn("student");
        view("~/Uploads/worksheet1.pdf");
        View uploaded = row().findViewById(R.id.txtworksheetuploaded);
        // The player is opened from the same list and run for 61 seconds of fake time, so the
        // end-of-video dialog with its worksheet link is shown.
        ELearnVideoViewActivity player = VideoChatTest.open(VideoChatTest.tap(screen, "Adding fractions"));
        player.findViewById(R.id.play_video).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        View worksheet = ShadowDialog.getLatestDialog().findViewById(R.id.txtworksheettest);
        ShadowToast.reset();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "1S.pdf");

        // Failures and successes alternate between the two entry points, and both save to the same
        // 1S.pdf; deleting it between calls makes the later download write it again.
        assertNull(download(uploaded, false));
        assertEquals(Uri.fromFile(saved), download(worksheet, true).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
        assertTrue(saved.delete());
        assertNull(download(worksheet, false));
        assertEquals(Uri.fromFile(saved), download(uploaded, true).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
    }
}
