/*
 * Covers the question-paper flow: VideosList's add-questions dialog, the QueationsList screen
 * showing a paper's questions, and the two editors ElearnAdminQuesActivity1 and
 * ElearnAdminQuesActivity, all against the seeded server that SchoolTestBase resets before each
 * test. paper builds the extras a list reads, and openList waits until the list shows rows or its
 * empty notice. openEditor pauses the list, taps a control and opens the activity that tap
 * started. type and fill drive the option-count sheet, the question field and the answer rows,
 * while saveWithFailingAnswers switches Urls.rootUrl mid-save so the answer requests fail. After
 * each save the paused list is resumed and polled until its rows show what was saved.
 */
package com.welderio.college.kjrcollege.elearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Utils.Urls;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welderio.college.kjrcollege.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        // Only ELearnId and NoOfQuestions vary between tests; paper("1", "2") opens seeded paper 1
        // expecting two questions, and the other extras keep fixed values.
        return new Intent().putExtra("ELearnId", eLearnId).putExtra("NoOfQuestions", noOfQuestions).putExtra("ClassID", "1")
                .putExtra("ThumbnailURL", "").putExtra("AttachmentPath", "").putExtra("ViewsCount", "0");
    }

    /**
     * Returns the controller rather than the activity so tests can pause and resume the list;
     * either a visible empty notice or at least one row means the question reply has been handled.
     */
    static ActivityController<QueationsList> openList(Intent intent) throws Exception {
        ActivityController<QueationsList> c = Robolectric.buildActivity(QueationsList.class, intent).setup();
        waitFor(() -> c.get().nodatafound.getVisibility() == View.VISIBLE || c.get().questionslist.getChildCount() > 0);
        return c;
    }

    /**
     * Pausing first gives the list a valid paused state, so the later resume() is a proper
     * lifecycle step and runs the list's resume code.
     */
    static ElearnAdminQuesActivity1 openEditor(ActivityController<QueationsList> from, View tap) {
        from.pause();
        tap.performClick();
        return Robolectric.buildActivity(ElearnAdminQuesActivity1.class, shadowOf(from.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * getChildAt counts attached views, not adapter positions; the two agree only while every row
     * is laid out, and the tall h1500dp screen from SchoolTestBase leaves room for every row these
     * tests make.
     */
    static View row(RecyclerView list, int i) {
        return list.getChildAt(i);
    }

    /** Picks a count (2 to 5) in the txtOptions bottom sheet. */
    static void pickOptions(View txtOptions, int count) {
        txtOptions.performClick();
        ListView counts = ShadowDialog.getLatestDialog().findViewById(R.id.listDialog);
        counts.performItemClick(null, count - 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the option count in the txtOptions bottom sheet and fills question, options and the right one. */
    static void type(ElearnAdminQuesActivity1 a, String question, String right, String... options) {
        // With no options the count is left unchanged, so an edit or a retry keeps the rows
        // already shown.
        if (options.length > 0) pickOptions(a.txtOptions, options.length);
        a.Question_edit.setText(question);
        // Walks every attached row, even past options.length, so on an edit the existing row whose
        // text equals right still gets selected; a null right never matches, because equals(null)
        // is false.
        for (int i = 0; i < a.questRecyView.getChildCount(); i++) {
            EditText answer = row(a.questRecyView, i).findViewById(R.id.Answertext);
            if (i < options.length) answer.setText(options[i]);
            if (answer.getText().toString().equals(right)) row(a.questRecyView, i).findViewById(R.id.optionselect).performClick();
        }
    }

    /** As type, then taps save. */
    static void fill(ElearnAdminQuesActivity1 a, String question, String right, String... options) {
        type(a, question, right, options);
        a.findViewById(R.id.QuesBtn).performClick();
    }

    /** Taps save while the answers' address is closed: the question is saved, its answers fail. */
    static void saveWithFailingAnswers(ElearnAdminQuesActivity1 a) throws Exception {
        // The working root is kept and restored after the failure toast, so the retry tap that
        // follows reaches the server again.
        String root = Urls.rootUrl;
        a.findViewById(R.id.QuesBtn).performClick();
        // The switch comes after the tap, so the question request already sent keeps the working
        // root, while the requests that follow its reply use this one and fail; the wait ends when
        // their failure toast appears.
        Urls.rootUrl = "http://127.0.0.1:1/api/";
        waitFor(() -> "Something Went Wrong Please try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        Urls.rootUrl = root;
    }

    /**
     * Collects the radio-button captions of question row i in display order; every child of
     * optionlist is cast to RadioButton.
     */
    static List<String> optionTexts(QueationsList list, int i) {
        RecyclerView options = row(list.questionslist, i).findViewById(R.id.optionlist);
        List<String> texts = new ArrayList<>();
        for (int k = 0; k < options.getChildCount(); k++) texts.add(((RadioButton) options.getChildAt(k)).getText().toString());
        return texts;
    }

    static String answer(RecyclerView rows, int i) {
        return ((EditText) row(rows, i).findViewById(R.id.Answertext)).getText().toString();
    }

    /**
     * Rows are numbered from one, so row 0 with text T must read "Q1 : T". Each option must be
     * checked exactly when its caption equals checked, and the caption is the failure message, so
     * a wrong option is named.
     */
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
        // Seeds paper 4 with this title through the save endpoint before VideosList loads, with
        // the JSON Uri-encoded first; the title's & and # must come back intact for indexOf to
        // find it.
        WorksheetTest.call(Urls.SaveELearning, Uri.encode("[{\"ELearnId\":\"4\",\"LinkTitle\":\"The water cycle & rain #1\"}]"));
        VideosList screen = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> screen.listvideos.getChildCount() > 0);
        int at = VideosListTest.titles(screen.listvideos).indexOf("The water cycle & rain #1");
        row(screen.listvideos, at).findViewById(R.id.txtaddquestions).performClick();
        // The add-questions tap opens a dialog for minutes and question count; 5 and 2 reappear in
        // the paper header checked below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etquestionstime)).setText("5");
        ((EditText) dialog.findViewById(R.id.etnoofquestion)).setText("2");
        dialog.findViewById(R.id.btnsave).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        QueationsList list = openList(shadowOf(screen).getNextStartedActivity()).get();
        // Two questions and five minutes give exactly this header, including the two spaces before
        // Duration.
        assertEquals("Total No.Of Questions : 2  Duration : 5 Mins", list.durationTxt.getText().toString());
        assertEquals(View.VISIBLE, list.nodatafound.getVisibility());
        // A new paper has no questions yet, so both the empty notice and the add button show.
        assertEquals(View.VISIBLE, list.findViewById(R.id.btnaddquestion).getVisibility());

        // A fresh VideosList reloads the videos; the question-list link on the seeded row now
        // shows because the paper exists.
        VideosList again = Robolectric.buildActivity(VideosList.class).setup().get();
        waitFor(() -> again.listvideos.getChildCount() > 0);
        View saved = row(again.listvideos, VideosListTest.titles(again.listvideos).indexOf("The water cycle & rain #1"));
        assertEquals(View.VISIBLE, saved.findViewById(R.id.txtquestionlist).getVisibility());
    }

    @Test
    public void aQuestionWithThreeOptionsIsAddedAndListedWithItsRightOption() throws Exception {
        // Paper 4 asks for one question, so once one is added the add button hides, as asserted at
        // the end.
        ActivityController<QueationsList> c = openList(paper("4", "1"));
        ElearnAdminQuesActivity1 editor = openEditor(c, c.get().findViewById(R.id.btnaddquestion));
        assertEquals("1.", ((TextView) editor.findViewById(R.id.questiontxt)).getText().toString());
        // Three options select sheet item 1; Clouds is the second row's text, so that row's select
        // button is tapped.
        fill(editor, "Where does rain come from?", "Clouds", "Rivers", "Clouds", "Trees");
        waitFor(editor::isFinishing);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        // Resuming the paused list lets it show the new question once the reply arrives.
        c.resume();
        waitFor(() -> c.get().questionslist.getChildCount() > 0);
        assertQuestion(c.get(), 0, "Where does rain come from?", "Clouds");
        assertEquals(3, ((RecyclerView) row(c.get().questionslist, 0).findViewById(R.id.optionlist)).getChildCount());
        assertEquals(View.GONE, c.get().findViewById(R.id.btnaddquestion).getVisibility());
    }

    @Test
    public void aQuestionIsEditedFromItsRow() throws Exception {
        // Seeded paper 1 holds two questions, and the first row's edit link opens the editor
        // already filled.
        ActivityController<QueationsList> c = openList(paper("1", "2"));
        ElearnAdminQuesActivity1 editor = openEditor(c, row(c.get().questionslist, 0).findViewById(R.id.txtedit));
        // Idling lets the loaded question and answers bind before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("What is 1/2 + 1/4?", editor.Question_edit.getText().toString());
        // On an edit the option count is fixed, so tapping it brings up a toast instead of the
        // sheet.
        editor.txtOptions.performClick();
        assertEquals("Options Cannot be Updatable", ShadowToast.getTextOfLatestToast());
        ((EditText) row(editor.questRecyView, 2).findViewById(R.id.Answertext)).setText("3/8");
        // No options are passed, so the count stays and only the question text changes; the row
        // just retyped to 3/8 becomes the right answer.
        fill(editor, "What is 1/2 + 1/4 + 1/8?", "3/8");
        waitFor(editor::isFinishing);

        c.resume();
        // The wait is for the 1/8 text, not just for rows, because rows from before the edit
        // already count as children.
        waitFor(() -> c.get().questionslist.getChildCount() > 0
                && ((TextView) row(c.get().questionslist, 0).findViewById(R.id.txtquestion)).getText().toString().contains("1/8"));
        assertQuestion(c.get(), 0, "What is 1/2 + 1/4 + 1/8?", "3/8");
    }

    @Test
    public void anEmptyOptionStopsTheSave() throws Exception {
        ActivityController<QueationsList> c = openList(paper("4", "1"));
        ElearnAdminQuesActivity1 editor = openEditor(c, c.get().findViewById(R.id.btnaddquestion));
        // The third option is empty, so save is refused with a Snackbar and the editor stays open.
        fill(editor, "Where does rain come from?", "Clouds", "Rivers", "Clouds", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the Snackbar through the Material library's snackbar_text id in the window's decor
        // view.
        TextView snack = editor.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please Enter All Option", snack.getText().toString());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aSaveRetriedAfterItsAnswersFailedSendsEachAnswerOnce() throws Exception {
        ActivityController<QueationsList> c = openList(paper("4", "1"));
        ElearnAdminQuesActivity1 editor = openEditor(c, c.get().findViewById(R.id.btnaddquestion));
        // Only types; saveWithFailingAnswers does the first tap, so the question saves while its
        // answers fail.
        type(editor, "Where does rain come from?", "Clouds & rain", "Rivers", "Clouds & rain", "Trees");
        saveWithFailingAnswers(editor);
        // The retry must leave each option exactly once and in order: no repeats from the failed
        // round and none missing.
        editor.findViewById(R.id.QuesBtn).performClick();
        waitFor(editor::isFinishing);

        c.resume();
        waitFor(() -> c.get().questionslist.getChildCount() > 0);
        assertEquals(Arrays.asList("Rivers", "Clouds & rain", "Trees"), optionTexts(c.get(), 0));
    }

    @Test
    public void anEditRetriedAfterItsAnswersFailedKeepsTheTexts() throws Exception {
        ActivityController<QueationsList> c = openList(paper("1", "2"));
        ElearnAdminQuesActivity1 editor = openEditor(c, row(c.get().questionslist, 0).findViewById(R.id.txtedit));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) row(editor.questRecyView, 2).findViewById(R.id.Answertext)).setText("1/8 of a cake");
        // Retypes the third option of the seeded question, lets the answer update fail once, then
        // retries.
        saveWithFailingAnswers(editor);
        editor.findViewById(R.id.QuesBtn).performClick();
        waitFor(editor::isFinishing);

        c.resume();
        waitFor(() -> c.get().questionslist.getChildCount() > 0 && optionTexts(c.get(), 0).contains("1/8 of a cake"));
        // The first two seeded texts are unchanged and the third holds the retyped text.
        assertEquals(Arrays.asList("3/4", "2/6", "1/8 of a cake"), optionTexts(c.get(), 0));
    }

    @Test
    public void aRecycledOptionRowShowsAndEditsOnlyItsOwnAnswer() throws Exception {
        ActivityController<QueationsList> c = openList(paper("4", "1"));
        ElearnAdminQuesActivity1 editor = openEditor(c, c.get().findViewById(R.id.btnaddquestion));
        // The first pass makes four rows with none marked right; the second drops to three and
        // marks Clouds, so the rows are rebound with new data.
        type(editor, "Where does rain come from?", null, "Rivers", "Clouds", "Trees", "Hail");
        type(editor, "Where does rain come from?", "Clouds", "Rivers", "Clouds", "Trees");
        // Binding the holder for position 1 to position 2 by hand imitates RecyclerView reusing a
        // view; it must then show only Trees and drop the checked state it had for Clouds.
        ElearnAdminQuesActivity1.AnswerAddView.ViewHolder held =
                (ElearnAdminQuesActivity1.AnswerAddView.ViewHolder) editor.questRecyView.findViewHolderForAdapterPosition(1);
        editor.AnsView.onBindViewHolder(held, 2);
        assertEquals("Trees", held.Answertext.getText().toString());
        assertFalse(held.selectionState.isChecked());
        // Typing into the rebound holder must change only the third option, turning Trees into
        // Snow while Clouds stays right.
        held.Answertext.setText("Snow");
        editor.findViewById(R.id.QuesBtn).performClick();
        waitFor(editor::isFinishing);

        c.resume();
        waitFor(() -> c.get().questionslist.getChildCount() > 0);
        assertQuestion(c.get(), 0, "Where does rain come from?", "Clouds");
        assertEquals(Arrays.asList("Rivers", "Clouds", "Snow"), optionTexts(c.get(), 0));
    }

    @Test
    public void aRecycledQuestionRowShowsOnlyItsOwnOptionsAndAnswer() throws Exception {
        // Paper 1 allows three questions and holds two seeded ones, so one more can be added.
        ActivityController<QueationsList> c = openList(paper("1", "3"));
        ElearnAdminQuesActivity1 editor = openEditor(c, c.get().findViewById(R.id.btnaddquestion));
        type(editor, "Which is smaller?", "1/3", "1/3", "1/2");
        saveWithFailingAnswers(editor);   // the question stays without options
        c.resume();
        // Three rows: the two seeded questions and the new one, which has no options.
        waitFor(() -> c.get().questionslist.getChildCount() == 3);

        QuestionsAdpter.ViewHolder first = (QuestionsAdpter.ViewHolder) c.get().questionslist.findViewHolderForAdapterPosition(0);
        OptionsAdapter.ViewHolder right = (OptionsAdapter.ViewHolder) first.optionlist.findViewHolderForAdapterPosition(0);
        // The first seeded question's first option is its right one, so it starts checked.
        assertTrue(right.rd_btn_option.isChecked());
        ((OptionsAdapter) first.optionlist.getAdapter()).onBindViewHolder(right, 1);
        // Bound to position 1, the same holder must show 2/6 unchecked, so the checked state
        // follows the bound item.
        assertEquals("2/6", right.rd_btn_option.getText().toString());
        assertFalse(right.rd_btn_option.isChecked());

        ((QuestionsAdpter) c.get().questionslist.getAdapter()).onBindViewHolder(first, 2);
        // The inner option list updates on the looper, so idling comes before its children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 bound to position 2 must read Q3 and drop both options it showed before.
        assertEquals("Q3 : Which is smaller?", first.txtquestion.getText().toString());
        assertEquals(0, first.optionlist.getChildCount());
    }

    @Test
    public void answerLetterRowsKeepOneButtonEachInTheirOwnGroup() {
        // AnswerAddView is built directly from the application context with a count of 2, outside
        // any activity.
        AnswerAddView letters = new AnswerAddView(RuntimeEnvironment.getApplication(), 2);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        AnswerAddView.ViewHolder first = letters.onCreateViewHolder(parent, 0), second = letters.onCreateViewHolder(parent, 0);
        // Binding the same holder twice must not add its letter button again; its group keeps the
        // Correct button plus one letter button tagged A.
        letters.onBindViewHolder(first, 0);
        letters.onBindViewHolder(first, 0);
        RadioGroup group = first.itemView.findViewById(R.id.optionsRadGrp);
        assertEquals(2, group.getChildCount());   // its "Correct" button and its letter's
        assertEquals("A", group.getChildAt(1).getTag());
        // The unbound second holder has its own two buttons, so holders do not share one group.
        assertEquals(2, ((RadioGroup) second.itemView.findViewById(R.id.optionsRadGrp)).getChildCount());
    }

    /** ElearnAdminQuesActivity, which no screen starts, opened with the extras it reads. */
    static ElearnAdminQuesActivity admin(Intent extras) {
        // ClassID 1 is added to whatever extras are given, and idling lets the rows built from
        // them appear before use.
        ElearnAdminQuesActivity a = Robolectric.buildActivity(ElearnAdminQuesActivity.class, extras.putExtra("ClassID", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void theAdminScreenPostsEachRowsAnswerAndAQuestionWithReservedCharacters() throws Exception {
        // Opened in add mode for paper 4.
        ElearnAdminQuesActivity a = admin(new Intent().putExtra("SaveELearningQuestionsId", "0").putExtra("type", "add").putExtra("SaveEleraningId", "4"));
        // Picking 3 and then 4 rebuilds the rows twice; letters run from A at row 0, so the fourth
        // row reads D.
        pickOptions(a.txtOptions, 3);
        pickOptions(a.txtOptions, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("D", ((TextView) row(a.questRecyView, 3).findViewById(R.id.AnswerTxt)).getText().toString());
        // The question holds &, : and #, which must come back unchanged in the list.
        a.Question_edit.setText("Rain & snow: which falls #1?");
        String[] texts = {"Rain", "Snow", "Hail", "Fog"};
        for (int i = 0; i < 4; i++) ((EditText) row(a.questRecyView, i).findViewById(R.id.Answertext)).setText(texts[i]);
        // Row 0, Rain, is marked right.
        row(a.questRecyView, 0).findViewById(R.id.optionselect).performClick();
        a.findViewById(R.id.QuesBtn).performClick();
        waitFor(a::isFinishing);

        // The list opens only after the admin screen has finished, so it shows the new question
        // with its four options in order.
        QueationsList list = openList(paper("4", "1")).get();
        assertEquals("Q1 : Rain & snow: which falls #1?", ((TextView) row(list.questionslist, 0).findViewById(R.id.txtquestion)).getText().toString());
        assertEquals(Arrays.asList(texts), optionTexts(list, 0));
    }

    @Test
    public void theAdminScreenEditsAStoredQuestionWithAllItsOptionsAndItsAnswer() throws Exception {
        openList(paper("1", "2"));   // keeps the reply that the edit reads
        // Edit mode for stored question 2 of paper 1; the list extra of 3 matches the three rows
        // asserted, and the second row comes up checked as the stored answer.
        ElearnAdminQuesActivity a = admin(new Intent().putExtra("SaveELearningQuestionsId", "2").putExtra("type", "edit")
                .putExtra("SaveEleraningId", "1").putExtra("DBElearningQuestionsId", "2").putExtra("actualanswerId", "5")
                .putExtra("ELearnQuestion", "Which fraction is the largest?").putExtra("list", 3));
        assertEquals(3, a.questRecyView.getChildCount());
        assertEquals("1/5", answer(a.questRecyView, 2));
        RadioButton stored = row(a.questRecyView, 1).findViewById(R.id.optionselect);
        assertTrue(stored.isChecked());
        // Selecting row 0 must clear row 1, so only one option is right at a time.
        row(a.questRecyView, 0).findViewById(R.id.optionselect).performClick();
        assertFalse(stored.isChecked());

        // Growing to five rows keeps the loaded texts, so row 2 still reads 1/5, and the added
        // rows start empty.
        pickOptions(a.txtOptions, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, a.questRecyView.getChildCount());
        assertEquals("1/5", answer(a.questRecyView, 2));
        assertEquals("", answer(a.questRecyView, 4));

        ElearnAdminQuesActivity.AnswerAddView rows = a.AnsView;
        // Two new holders from the adapter; binding the first to position 1 tags its select button
        // with 1 and brings it up checked.
        ElearnAdminQuesActivity.AnswerAddView.ViewHolder first = rows.onCreateViewHolder(a.questRecyView, 0), later = rows.onCreateViewHolder(a.questRecyView, 0);
        rows.onBindViewHolder(first, 1);
        RadioButton bound = first.itemView.findViewById(R.id.optionselect);
        assertEquals(1, bound.getTag());
        assertTrue(bound.isChecked());
    }
}
