package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welderio.college.kjrcollege.R;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuestionPaperTest extends SchoolTestBase {

    @Before
    public void teacher() throws Exception {
        signIn("teacher");
    }

    /** The extras of QueationsList that VideoListAdapter fills from a seeded item (NoOfQuestions as the teacher typed it). */
    static Intent paper(String eLearnId, String noOfQuestions) {
        return new Intent().putExtra("ELearnId", eLearnId).putExtra("NoOfQuestions", noOfQuestions).putExtra("ClassID", "1")
                .putExtra("ThumbnailURL", "").putExtra("AttachmentPath", "").putExtra("ViewsCount", "0");
    }

    static ActivityController<QueationsList> openList(Intent intent) throws Exception {
        ActivityController<QueationsList> c = Robolectric.buildActivity(QueationsList.class, intent).setup();
        waitFor(() -> c.get().nodatafound.getVisibility() == View.VISIBLE || c.get().questionslist.getChildCount() > 0);
        return c;
    }

    static ElearnAdminQuesActivity1 openEditor(ActivityController<QueationsList> from, View tap) {
        from.pause();
        tap.performClick();
        return Robolectric.buildActivity(ElearnAdminQuesActivity1.class, shadowOf(from.get()).getNextStartedActivity()).setup().get();
    }

    static View row(RecyclerView list, int i) {
        return list.getChildAt(i);
    }

    /** Picks the option count in the txtOptions bottom sheet and fills question, options and the right one. */
    static void fill(ElearnAdminQuesActivity1 a, String question, String right, String... options) {
        if (options.length > 0) {
            a.txtOptions.performClick();
            ListView counts = ShadowDialog.getLatestDialog().findViewById(R.id.listDialog);
            counts.performItemClick(null, options.length - 2, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        a.Question_edit.setText(question);
        for (int i = 0; i < a.questRecyView.getChildCount(); i++) {
            EditText answer = row(a.questRecyView, i).findViewById(R.id.Answertext);
            if (i < options.length) answer.setText(options[i]);
            if (answer.getText().toString().equals(right)) row(a.questRecyView, i).findViewById(R.id.optionselect).performClick();
        }
        a.findViewById(R.id.QuesBtn).performClick();
    }

    static void assertQuestion(QueationsList list, int i, String text, String checked) {
        View r = row(list.questionslist, i);
        assertEquals("Q" + (i + 1) + " : " + text, ((TextView) r.findViewById(R.id.txtquestion)).getText().toString());
        RecyclerView options = r.findViewById(R.id.optionlist);
        for (int k = 0; k < options.getChildCount(); k++) {
            RadioButton b = (RadioButton) options.getChildAt(k);
            assertEquals(b.getText().toString(), b.getText().toString().equals(checked), b.isChecked());
        }
    }

    @Test
    public void addQuestionsOnAVideoSavesAPaperAndOpensItsEmptyList() throws Exception {
        VideosList screen = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> screen.listvideos.getChildCount() > 0);
        int at = VideosListTest.titles(screen.listvideos).indexOf("The water cycle");
        row(screen.listvideos, at).findViewById(R.id.txtaddquestions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etquestionstime)).setText("5");
        ((EditText) dialog.findViewById(R.id.etnoofquestion)).setText("2");
        dialog.findViewById(R.id.btnsave).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        QueationsList list = openList(shadowOf(screen).getNextStartedActivity()).get();
        assertEquals("Total No.Of Questions : 2  Duration : 5 Mins", list.durationTxt.getText().toString());
        assertEquals(View.VISIBLE, list.nodatafound.getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.btnaddquestion).getVisibility());

        VideosList again = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> again.listvideos.getChildCount() > 0);
        View saved = row(again.listvideos, VideosListTest.titles(again.listvideos).indexOf("The water cycle"));
        assertEquals(View.VISIBLE, saved.findViewById(R.id.txtquestionlist).getVisibility());
    }

    @Test
    public void aQuestionWithThreeOptionsIsAddedAndListedWithItsRightOption() throws Exception {
        ActivityController<QueationsList> c = openList(paper("4", "1"));
        ElearnAdminQuesActivity1 editor = openEditor(c, c.get().findViewById(R.id.btnaddquestion));
        assertEquals("1.", ((TextView) editor.findViewById(R.id.questiontxt)).getText().toString());
        fill(editor, "Where does rain come from?", "Clouds", "Rivers", "Clouds", "Trees");
        waitFor(editor::isFinishing);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        c.resume();
        waitFor(() -> c.get().questionslist.getChildCount() > 0);
        assertQuestion(c.get(), 0, "Where does rain come from?", "Clouds");
        assertEquals(3, ((RecyclerView) row(c.get().questionslist, 0).findViewById(R.id.optionlist)).getChildCount());
        assertEquals(View.GONE, c.get().findViewById(R.id.btnaddquestion).getVisibility());
    }

    @Test
    public void aQuestionIsEditedFromItsRow() throws Exception {
        ActivityController<QueationsList> c = openList(paper("1", "2"));
        ElearnAdminQuesActivity1 editor = openEditor(c, row(c.get().questionslist, 0).findViewById(R.id.txtedit));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("What is 1/2 + 1/4?", editor.Question_edit.getText().toString());
        editor.txtOptions.performClick();
        assertEquals("Options Cannot be Updatable", ShadowToast.getTextOfLatestToast());
        ((EditText) row(editor.questRecyView, 2).findViewById(R.id.Answertext)).setText("3/8");
        fill(editor, "What is 1/2 + 1/4 + 1/8?", "3/8");
        waitFor(editor::isFinishing);

        c.resume();
        waitFor(() -> c.get().questionslist.getChildCount() > 0
                && ((TextView) row(c.get().questionslist, 0).findViewById(R.id.txtquestion)).getText().toString().contains("1/8"));
        assertQuestion(c.get(), 0, "What is 1/2 + 1/4 + 1/8?", "3/8");
    }

    @Test
    public void anEmptyOptionStopsTheSave() throws Exception {
        ActivityController<QueationsList> c = openList(paper("4", "1"));
        ElearnAdminQuesActivity1 editor = openEditor(c, c.get().findViewById(R.id.btnaddquestion));
        fill(editor, "Where does rain come from?", "Clouds", "Rivers", "Clouds", "");
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = editor.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please Enter All Option", snack.getText().toString());
        assertFalse(editor.isFinishing());
    }
}
