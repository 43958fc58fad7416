/*
 * Tests the video list screen: which items each role sees, the staff filter pickers, the thumbnail
 * tap that opens the player and records a view, result links on recycled rows, and saving the chat
 * token with the server. titles reads the title of each laid-out row in order, and row and listed
 * build on it. open waits on the Global log, so every server call the screen made has replied
 * before any assertion runs.
 */
package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utils.Urls;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.welderio.college.kjrcollege.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class VideosListTest extends SchoolTestBase {

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.txttitle)).getText().toString());
        }
        return titles;
    }

    static View row(RecyclerView list, String title) {
        // indexOf gives -1 for a missing title, and getChildAt(-1) returns null rather than a row.
        return list.getChildAt(titles(list).indexOf(title));
    }

    /** Opens the screen and waits until every ServiceCalls.Global call has its reply (Global logs each url and each reply). */
    static VideosList open() throws Exception {
        VideosList screen = Robolectric.buildActivity(VideosList.class).setup().get();
        // Each call logs its url, which starts with http, and its reply under Global, so the log
        // is complete when the url lines times two equal all lines; 3 urls and 6 lines ends the
        // wait, while 3 urls and 5 lines keeps it waiting.
        waitFor(() -> ShadowLog.getLogsForTag("Global").stream().filter(l -> l.msg.startsWith("http")).count() * 2
                == ShadowLog.getLogsForTag("Global").size());
        return screen;
    }

    @Test
    public void studentSeesTheVideosOfHisClass() throws Exception {
        signIn("student");
        VideosList screen = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> screen.listvideos.getChildCount() > 0);
        List<String> titles = titles(screen.listvideos);
        assertTrue(titles.toString(), titles.contains("Adding fractions"));
        assertTrue(titles.toString(), titles.contains("Welcome to E-Learning"));
        // Exactly two items belong to the student's own class.
        assertEquals(titles.toString(), 2, titles.size());

        // General videos: the approved ones of the whole school and of his class (all sections), not another class's.
        screen.btngeneralvideos.performClick();
        // The general view holds three items, listed newest first as asserted below.
        waitFor(() -> screen.listvideos.getChildCount() == 3);
        assertEquals(Arrays.asList("Plants and sunlight", "Welcome to E-Learning", "Adding fractions"), titles(screen.listvideos));
        assertEquals(View.VISIBLE, screen.btnmyvideos.getVisibility());
    }

    /** Taps a picker field and, in the list it offers, the entry of that name. */
    static void choose(TextView field, String entry) {
        field.performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.listDialog);
        // The entry's position comes from the dialog's adapter; a null view and id 0 are passed
        // because only the position is used here.
        items.performItemClick(null, ((ArrayAdapter<String>) items.getAdapter()).getPosition(entry), 0);
    }

    static List<String> listed(VideosList screen, int count) throws Exception {
        waitFor(() -> screen.listvideos.getChildCount() == count);
        return titles(screen.listvideos);
    }

    @Test
    public void staffPickersListTheChosenClassSectionAndSubjectAndAllAgain() throws Exception {
        signIn("teacher");
        VideosList screen = open();
        // The filter counts trace as 6 for all, 5 for Class 1, 3 for its section A, 5 again for
        // all sections, 2 for Class 2, 1 for English and 6 when the class goes back to All; listed
        // waits for each exact count.
        assertEquals(6, screen.listvideos.getChildCount());   // staff see pending and rejected items too
        choose(screen.txtclasses, "Class 1");   // asks the server for that class
        assertEquals(5, listed(screen, 5).size());
        choose(screen.txtsections, "A");   // Class 1's A, not Class 2's
        assertEquals(Arrays.asList("Times tables song", "The water cycle", "Adding fractions"), listed(screen, 3));
        choose(screen.txtsections, "All");
        assertEquals(5, listed(screen, 5).size());
        choose(screen.txtclasses, "Class 2");
        assertEquals(Arrays.asList("Parts of speech", "Welcome to E-Learning"), listed(screen, 2));
        choose(screen.txtsubject, "English");
        assertEquals(Arrays.asList("Parts of speech"), listed(screen, 1));
        choose(screen.txtclasses, "All");
        assertEquals(6, listed(screen, 6).size());
    }

    @Test
    public void thumbnailOpensThePlayerWithTheRowsVideoAndDateAndCountsAView() throws Exception {
        signIn("teacher");
        VideosList screen = open();
        row(screen.listvideos, "Parts of speech").findViewById(R.id.list_image).performClick();   // a watch link, not the last row bound
        // The player intent carries the tapped row's video id and date; the second tap, on another
        // row, must carry that row's id.
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(ELearnVideoViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("SceDmiBEESI", player.getStringExtra("videoId"));
        assertEquals("5 Sep 2024", player.getStringExtra("Createddate"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the view is saved

        row(screen.listvideos, "The water cycle").findViewById(R.id.list_image).performClick();
        assertEquals("al-do-HGuIk", shadowOf(screen).getNextStartedActivity().getStringExtra("videoId"));

        // A fresh open of the list must show the one view saved by the first tap.
        TextView views = row(open().listvideos, "Parts of speech").findViewById(R.id.txtviews);
        assertEquals("1 Views", views.getText().toString());
    }

    /**
     * The short h480dp screen lays out only some rows, so rows are recycled and rebound while
     * scrolling.
     */
    @Test
    @Config(qualifiers = "h480dp")
    public void aRecycledRowKeepsNoResultLinkOfAnother() throws Exception {
        WorksheetTest.view("~/Uploads/worksheet3.png");   // "Adding fractions", the oldest of his class, has a result
        // Puts a result of 9/10 on view 1, which belongs to the fractions item.
        WorksheetTest.call(Urls.SaveELearnEmployeeComments, "[{\"LinkViewsId\":\"1\",\"CommentStatus\":\"1\",\"StudentResult\":\"9/10\"}]");
        for (int i = 1; i <= 8; i++) {   // newer videos without worksheets
            // Each lesson is inserted as approved for the student's class, so eight rows without
            // worksheets come before the older item.
            WorksheetTest.call(Urls.SaveELearning, "[{\"ELearnId\":\"0\",\"SchoolId\":\"1\",\"ClassId\":\"1\",\"SectionId\":\"11\",\"SubjectId\":\"1\",\"LinkTitle\":\"Lesson " + i
                    + "\",\"LinkURL\":\"https://youtu.be/dQw4w9WgXcQ\",\"ApprovedStatus\":\"1\"}]");
        }
        signIn("student");
        RecyclerView list = open().listvideos;
        list.scrollBy(0, 100000);   // down to "Adding fractions", then up again a little at a time
        // The list is scrolled up 50 pixels at a time until it reaches the top. After each step,
        // every laid-out row other than the fractions one must have its result link gone, even
        // when that row was rebound from the fractions item.
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -50);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!titles(list).get(i).equals("Adding fractions")) {
                    assertEquals(titles(list).get(i), View.GONE, list.getChildAt(i).findViewById(R.id.txtviewreulst).getVisibility());
                }
            }
        }
    }

    @Test
    public void firstOpeningAndLaterOnesSaveTheChatTokenWithTheServer() throws Exception {
        signIn("student");
        String id = "9" + System.nanoTime();   // a person this process has not signed up yet
        // Overwriting StudentId in the Login preferences makes the screen register this new
        // person.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putString("StudentId", id).commit();
        open();   // signs up
        waitFor(() -> !ShadowLog.getLogsForTag("res").isEmpty());
        open();   // the account exists now: signs in
        waitFor(() -> ShadowLog.getLogsForTag("res").size() == 2);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The account name is built from S, the student id and a fixed mail domain.
        assertEquals("S" + id + "@gmail.com", AllMethods.name);
        for (int i = 0; i < 2; i++) {   // the request the app sent and the server's answer to it, as the app logged them
            // Both registrations must send the same user id, token, e-mail and parent id, and each
            // logged reply must report Success.
            assertTrue(ShadowLog.getLogsForTag("url").get(i).msg.contains("User_ID=" + uid + "&FirebaseToken="
                    + FirebaseInstanceId.getInstance().getToken() + "&Email_Id=S" + id + "@gmail.com&Parent_Id=501"));
            assertTrue(ShadowLog.getLogsForTag("res").get(i).msg, ShadowLog.getLogsForTag("res").get(i).msg.contains("\"message\":\"Success\""));
        }

        // A one-element array lets the anonymous listener hand back the snapshot; the single-value
        // read of user/<uid> must return the stored e-mail.
        User[] saved = new User[1];
        FirebaseDatabase.getInstance().getReference("user/" + uid).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                saved[0] = snapshot.getValue(User.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> saved[0] != null);
        assertEquals("S" + id + "@gmail.com", saved[0].getEmail());
    }
}
