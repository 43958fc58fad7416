/*
 * Robolectric tests that run ELearningActivity the way a student opens a timed online test, and
 * read the outcome from its result dialog. open starts the activity with the extras VideosList
 * passes and waits for the questions to load; choose clicks an option in a laid-out question;
 * result reads a text from the newest dialog. Each test signs in first through the inherited
 * helpers. Answers saved by one attempt are read back when the same item is opened again, which
 * the first test relies on.
 */
package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utils.Urls;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.welderio.college.kjrcollege.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ELearningActivityTest extends SchoolTestBase {

    /** Opens the test as VideosList's "Online Test" does, with the item's values from the list. */
    static ELearningActivity open(String eLearnId, String mins) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ELearningActivity.class);
        // Keys and values alternate, and the loop below puts each pair as a string extra, so the
        // array must keep an even length. mins is the time limit in minutes.
        String[] extras = {"ThumbnailURL", "~/Uploads/thumb1.png", "ELearnId", eLearnId, "QuestionPaperMins", mins,
                "NoOfQuestions", "2", "LinkTitle", "Adding fractions", "ViewsCount", "1", "ClassName", "Class 1",
                "SubjectName", "Maths", "SectionName", "A", "Createddate", "02-09-2024", "StdntViewsCount", "1",
                "VideoDuration", "", "ClassID", "1", "SectionID", "11", "SubjectID", "1", "LinkDescription", "",
                "AttachmentPath", "", "LinkURL", "5juto2ze8Lg", "QuestionPaperExists", "True"};
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        ELearningActivity test = Robolectric.buildActivity(ELearningActivity.class, intent).setup().get();
        // setup() returns before the questions arrive, so the test waits until the list has an
        // adapter.
        waitFor(() -> test.questRecyView.getAdapter() != null);
        return test;
    }

    static void choose(ELearningActivity test, int question, int option) {
        ShadowLooper.idleMainLooper();   // lays out the question shown
        // A view holder exists only for a laid-out position; without the idle above, this lookup
        // returns null and the click throws.
        test.questRecyView.findViewHolderForAdapterPosition(question).itemView.findViewById(option).performClick();
    }

    static String result(int id) {
        // This reads the most recently shown dialog, so it must come after the action that opened
        // the result.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void rightAndWrongAnswersAreCountedAndSavedForTheNextLoad() throws Exception {
        signIn("student");
        ELearningActivity test = open("1", "10");
        choose(test, 0, R.id.optRadBtn01);          // 3/4, right
        test.nextQuesBtn.performClick();
        test.prevQuesBtn.performClick();
        assertEquals(View.VISIBLE, test.nextQuesBtn.getVisibility());
        test.nextQuesBtn.performClick();
        choose(test, 1, R.id.optRadBtn01);          // 1/3, wrong (1/2 is right)
        test.submitQuesBtn.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Final Result", result(R.id.dialTitle));
        // Two questions answered, one right and one wrong, and 0 students had attended before this
        // attempt.
        assertEquals("2 1 1 0", result(R.id.totalAnsQuesTxt) + " " + result(R.id.corretAnsTxt) + " "
                + result(R.id.inCorreAnsTxt) + " " + result(R.id.noOfStdtsAttenTxt));
        // Eleven minutes runs past the 10-minute limit; if the timer has stopped, the same dialog
        // is still the newest one.
        ShadowLooper.idleMainLooper(11, TimeUnit.MINUTES);   // the timer stopped on Submit
        assertSame(shown, ShadowDialog.getLatestDialog());

        shown.findViewById(R.id.okBtn).performClick();
        assertEquals(VideosList.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        // OK also saves the attempt; waiting for its loader to close keeps the reopen below from
        // racing the save.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // the save's loader

        test = open("1", "10");
        test.nextQuesBtn.performClick();
        // Submitting without answering leaves only the stored figures: the one earlier attempt and
        // its rating.
        test.submitQuesBtn.performClick();
        assertEquals("1 2.5", result(R.id.noOfStdtsAttenTxt) + " " + result(R.id.ratingTxt));
    }

    @Test
    public void aTestLeftWithBackDoesNotCarryIntoTheNext() throws Exception {
        signIn("student");
        ELearningActivity test = open("1", "10");
        choose(test, 0, R.id.optRadBtn01);
        test.nextQuesBtn.performClick();
        // Back leaves without submitting, and the reopened test must show that no answer carried
        // over.
        test.onBackPressed();

        test = open("1", "10");
        test.nextQuesBtn.performClick();
        assertEquals(View.VISIBLE, test.submitQuesBtn.getVisibility());
        test.submitQuesBtn.performClick();
        assertEquals("0", result(R.id.totalAnsQuesTxt));
    }

    @Test
    public void aQuestionFurtherOnDoesNotShowAnEarlierAnswer() throws Exception {
        // Test setup: questions 3 to 5 for item 1, two options each, as the question editor saves them.
        for (int q = 3; q <= 5; q++) {
            // Each answer names question id q, so this relies on the new questions being saved as
            // ids 3 to 5; with item 1's two questions, that makes five questions at positions 0 to
            // 4.
            WorksheetTest.call(Urls.SaveQuesELearning, "[{\"ELearnId\":\"1\",\"ELearnQuestionId\":\"0\",\"ELearnQuestion\":\"Q" + q
                    + "\",\"QuestionActualOption\":\"1\"}]");
            for (int order = 1; order <= 2; order++)
                WorksheetTest.call(Urls.SaveAnsELearning, "[{\"ELearnAnswerId\":\"0\",\"ELearnQuestionId\":\"" + q
                        + "\",\"ELearnAnswer\":\"A" + order + "\",\"AnswersOrder\":\"" + order + "\"}]");
        }
        signIn("student");
        ELearningActivity test = open("1", "10");
        choose(test, 0, R.id.optRadBtn01);
        for (int i = 1; i <= 4; i++) {
            test.nextQuesBtn.performClick();
            ShadowLooper.idleMainLooper();   // lays out the next question
        }
        View last = test.questRecyView.findViewHolderForAdapterPosition(4).itemView;
        // The fifth question is checked after the first was answered; -1 is RadioGroup's value for
        // no option checked.
        assertEquals(-1, ((RadioGroup) last.findViewById(R.id.optionsRadGrp01)).getCheckedRadioButtonId());
        assertTrue(last.findViewById(R.id.optRadBtn01).isClickable());
    }

    @Test
    public void whenTheTimeIsUpTheResultSaysSo() throws Exception {
        signIn("student");
        open("1", "10");
        // 601 seconds is one second past the 10 minutes passed as QuestionPaperMins.
        ShadowLooper.idleMainLooper(601, TimeUnit.SECONDS);
        assertEquals("Times up! and Result", result(R.id.dialTitle));
    }

    @Test
    public void withNoQuestionsTheAlertLeadsBackToTheList() throws Exception {
        signIn("student");
        // Item 2 has no questions, and the two-minute idle below runs past its 1-minute limit.
        ELearningActivity test = open("2", "1");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No question were available to attend test", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(VideosList.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);   // no result pops up on the closed screen
        assertSame(alert, ShadowDialog.getLatestDialog());
    }
}
