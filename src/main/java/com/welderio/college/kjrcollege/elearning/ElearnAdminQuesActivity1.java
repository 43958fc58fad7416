/*
 * Adds or edits one multiple-choice question of an e-learning set and saves it through two chained
 * Volley POST requests, each carrying its JSON array in the URL. When adding, the user picks 2 to
 * 5 options, types the question and the answers in a RecyclerView, and marks one correct row. The
 * inner adapter writes each row's text into array, a blank marker into jsonarrayEdit, and the
 * chosen row into AnsPos, Edit_Option_id and check_valid, all fields of the activity. The save
 * button checks those fields and sends the question first; a 201 reply supplies the question id,
 * which then goes with every answer in the second request, and the screen closes when that one
 * also returns 201. In edit mode the option count is fixed, and the rows are filled from the
 * intent and from a question list response cached in SharedPreferences.
 */
package com.welderio.college.kjrcollege.elearning;

import Utils.Alert;
import Utils.Loader;
import Utils.Urls;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.homework.BottomAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity and its inner adapter share state through fields. The adapter writes answer rows,
 * the checked row and the valid flag, and the save methods read them later.
 */
public class ElearnAdminQuesActivity1 extends AppCompatActivity {

    /**
     * The header views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderType)
    TextView txtType;

    @BindView(R.id.txtHeaderClass)
    TextView txtClass;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewheader)
    View viewheader;

    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;

    /**
     * Looked up by id rather than bound. It holds the question text that both question saves read
     * and URL-encode.
     */
    EditText Question_edit;
    /**
     * Shows the option rows. Its adapter is replaced whenever an option count is picked or an
     * edited question's options load.
     */
    RecyclerView questRecyView;
    /**
     * Shows the question's number followed by a dot, worked out in onCreate.
     */
    private TextView QuestionTxt;

    String stateID;
    /**
     * AnsText is copied from an answer box whenever a radio button changes and is passed to
     * SaveELearningQues. SaveEleraningId comes from the intent and is sent as ELearnId in both
     * question requests.
     */
    private String AnsText,SaveEleraningId;
    /**
     * Shows the option count as text. The save button parses it back into opcnt, so it must hold a
     * number before saving.
     */
    @BindView(R.id.txtOptions)
    EditText txtOptions;

    ArrayList<OptionsList> opList = new ArrayList<>();

    /**
     * The option counts offered in the picker dialog, filled with "2" to "5" in onCreate.
     */
    ArrayList<String> Optionsl = new ArrayList<>();
    Integer optioncount = 0;

    /**
     * QuestionId only numbers the label. questionId is the stored question's id, sent as
     * ELearnQuestionId, and after a question save returns 201 it is replaced by the server's id.
     */
    int QuestionId,questionId = 0 ;
    /**
     * Made visible by chooseOptionDialog or by the edit-mode load once rows exist.
     */
    private AppCompatButton QuesBtn;

    ArrayList<GetQuesList> qList = new ArrayList<>();

    /**
     * An array copy of Optionsl for BottomAdapter. The dialog's click handler indexes it by list
     * position.
     */
    String[] Options;
    /**
     * The letter labels A to E. The first opcnt of them are copied into option3.
     */
    ArrayList<String> Options2;

    /**
     * Both come from intent extras. A type of "edit" switches the screen into edit mode, and any
     * other value means adding.
     */
    private String ClassID, type;
    /*For edit*/
    private String ELearnQuestion, option_des;
    ArrayList<OptionsList> qsList = new ArrayList<>();
    /**
     * The question text as last read by a save method.
     */
    private String QEdit = "";
    /**
     * The zero-based row of the chosen answer, as a string; the add path sends it plus one. It
     * starts at "1", so only check_valid stops a save when no answer has been chosen.
     */
    private String AnsPos = "1";
    /**
     * The option id of the stored correct answer in edit mode, taken from the intent and copied
     * into Edit_Option_id.
     */
    private String actualOptionId;

    List<String> sList = new ArrayList<>();


    /*Answer List*/
    AnswerAddView AnsView;
    /**
     * The options of the edited question from the cached response, with index h holding row h. The
     * adapter and the check listener read option ids from it by row index.
     */
    private ArrayList<OptionsList> subarrayList = new ArrayList<>();


    /*Ans ListId*/
    int Ansid=0;
    /**
     * The letters for the first opcnt rows; row i's hint is "Answer " plus element i.
     */
    ArrayList option3 = new ArrayList();

    /*options*/
    int opcnt = 0;
    int opt,QuestionPaperMins;
    /**
     * The answer objects for the request, keyed by AnswersOrder, the row number counted from 1.
     * Each new object first removes the old one of the same order, so there is at most one per
     * order. Each new adapter resets it.
     */
    JSONArray array = new JSONArray();
    /**
     * The option id of the chosen answer in edit mode. It starts as the stored answer, follows the
     * checked row, and is sent as QuestionActualOption.
     */
    private String Edit_Option_id;
    /**
     * Blank markers, one per row number that has been bound in add mode or edited. Answerempty
     * holds the row's text, or "ELearnAnswerEmpty" when the row is empty. The save button refuses
     * to save while any marker is blank.
     */
    JSONArray jsonarrayEdit = new JSONArray();
    JSONObject object = new JSONObject();
    /**
     * The answer request array, rebuilt by each answer save.
     */
    JSONArray ansary = new JSONArray();

    /*Validation Check*/
    private int check_valid = 0;

    /**
     * A scratch value for the next blank marker: the row's text, or "ELearnAnswerEmpty" when the
     * row is empty.
     */
    private String ELearnAnswer="";
    /**
     * The Answerempty values gathered from jsonarrayEdit on each press of the save button.
     */
    ArrayList<String> Elearnanswerempty = new ArrayList<>();

    /**
     * Fills the header, reads the intent extras, numbers the question and wires the option picker
     * and the save button. In edit mode it also fills the form from the intent and from the cached
     * question list, then builds the option rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elearn_admin_ques1);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        stateID = AppController.getInstance().getstateshortname();

        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(AppController.getInstance().getModuleName());
        txtName.setText(AppController.getInstance().getUserName());
        txtType.setTextColor(getResources().getColor(R.color.elearning));
        imgLogo.setBackgroundResource(R.drawable.elearningicon);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.elearning));
        viewheader.setBackgroundResource(R.color.elearning);

        txtClass.setText(AppController.getInstance().getPersonDesignation());

        Question_edit = findViewById(R.id.questionedit);
        QuestionTxt = findViewById(R.id.questiontxt);
        questRecyView = findViewById(R.id.questRecyView);

        // Drawing the system bar backgrounds without the translucent flag lets the status bar
        // colour set below take effect. setStatusBarColor needs API 21, hence the version check.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.elearning));

        }


        /*To Get Question */
        QuestionId = Integer.parseInt(getIntent().getStringExtra("SaveELearningQuestionsId"));
        type = getIntent().getStringExtra("type");
        ClassID = getIntent().getStringExtra("ClassID");
        SaveEleraningId = getIntent().getStringExtra("SaveEleraningId");
        txtOptions = findViewById(R.id.txtOptions);
        // Both id extras are parsed as ints, so they must arrive as numeric strings; a missing or
        // non-numeric value throws inside onCreate.
        questionId = Integer.parseInt(getIntent().getStringExtra("DBElearningQuestionsId"));


        // Example: a QuestionId of 0 shows "1."; adding with a QuestionId of 3 shows "4."; editing
        // with a QuestionId of 3 shows "3.".
        if (QuestionId == 0) {
            QuestionTxt.setText(String.valueOf(QuestionId + 1) + ".");
        } else if (type.equals("edit")) {
            QuestionTxt.setText(String.valueOf(QuestionId) + ".");
        } else {
            QuestionTxt.setText(String.valueOf((QuestionId + 1)) + ".");
        }

        QuesBtn = findViewById(R.id.QuesBtn);

        // The picker offers 2 to 5 options, within the five letters held in Options2.
        Optionsl.add("2");
        Optionsl.add("3");
        Optionsl.add("4");
        Optionsl.add("5");

        // In edit mode the option count comes from the "list" extra and stays fixed. opcnt and the
        // letter list are set here so the rows built later get their hints.
        if (type.equals("edit")) {
            ELearnQuestion=getIntent().getStringExtra("ELearnQuestion");
            actualOptionId = getIntent().getStringExtra("actualanswerId");
            Question_edit.setText(ELearnQuestion);
            txtOptions.setText(""+getIntent().getStringExtra("list"));
            opcnt = Integer.parseInt(txtOptions.getText().toString());

            Options2 = new ArrayList<>();
            Options2.add("A");
            Options2.add("B");
            Options2.add("C");
            Options2.add("D");
            Options2.add("E");

            Log.e("optionstxt", "optionsText==>" + getIntent().getStringExtra("list"));
            option3.clear();
            // Only counts from 1 to 5 add letters, so an opcnt above 5 leaves option3 empty.
            // Example: "3" gives A, B, C.
            for (int i = 0; i < opcnt; i++) {
                if (opcnt > 0 && opcnt <= 5) {
                    option3.add(Options2.get(i));
                }
            }

            // The chosen answer starts as the stored one; checking another row later overwrites
            // it.
            Edit_Option_id=actualOptionId;

        }

        // In edit mode the count cannot change and only a message is shown; otherwise the picker
        // dialog opens.
        txtOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(type.equals("edit")){
                    Alert.shortMessage(ElearnAdminQuesActivity1.this,"Options Cannot be Updatable");
                }else {
                    chooseOptionDialog();
                }

            }
        });

        // Checks run in order: question text, then no blank markers, then a chosen answer. Only
        // after all three pass does the question save start, and its success chains into the
        // answer save.
        QuesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Parsed before any check, so the option count text must already hold a number
                // when the button is pressed.
                opcnt = Integer.parseInt(txtOptions.getText().toString());
                if (TextUtils.isEmpty(Question_edit.getText().toString())) {
                    Snackbar.make(view, "Please Enter Question", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                } else {

                    // Cleared on each press so values from earlier presses do not linger. An entry
                    // without Answerempty is skipped by the empty catch.
                    Elearnanswerempty.clear();
                    for (int i = 0; i < jsonarrayEdit.length(); i++) {
                        try {
                            String list = jsonarrayEdit.getJSONObject(i).getString("Answerempty");
                            Elearnanswerempty.add(list);
                        } catch (Exception e) {

                        }
                    }
                    // Example: rows 1 and 2 filled and row 3 bound but empty give the markers
                    // [text, text, ELearnAnswerEmpty], so the save stops here.
                    if (Elearnanswerempty.contains("ELearnAnswerEmpty")) {
                        Snackbar.make(view, "Please Enter All Option", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    }else {
                        // check_valid becomes 1 when a radio button is checked, or when an
                        // edit-mode row binds holding the stored answer; nothing in this class
                        // sets it back to 0.
                        if (check_valid == 0) {
                            Snackbar.make(view, "Please Select Correct Answer Option", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                        } else {
                            // An edit save sends the option id of the chosen answer, while an add
                            // sends its position. Both go through the question request first.
                            if (type.equals("edit")) {
                                SaveELearningQues1(String.valueOf(questionId));
                            } else {
                                SaveELearningQues(AnsText);
                            }
                        }
                    }
                }
            }
        });

        // Edit mode reads the question list response cached under QuestionList/optionslist. An
        // empty or missing value fails JSON parsing and shows the generic error.
        if (type.equals("edit")) {

            SharedPreferences getdtl = getSharedPreferences("QuestionList", Context.MODE_PRIVATE);
            String response = getdtl.getString("optionslist", "");
            Log.e("optionresponse", "" + response);

            try {
                JSONObject jsnobjt = new JSONObject(response);
                // Only code 200 with a Response object fills the rows; codes 204 and 500 show the
                // server's error text instead.
                if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 200) {

                    if (jsnobjt.has("Response")) {
                        JSONArray questionlist = jsnobjt.getJSONObject("Response").getJSONObject("ELearnQuestionsAndAnswers").getJSONArray("listquestionAnswers");

                        if (questionlist.length() > 0) {
                            for (int i = 0; i < questionlist.length(); i++) {

                                JSONObject object = questionlist.getJSONObject(i);

                                GetQuesList bean = new GetQuesList();
                                bean.setELearnQuestionId(object.getString("ELearnQuestionId"));
                                bean.setELearnQuestion(object.getString("ELearnQuestion"));
                                bean.setQuestionActualOption(object.getString("QuestionActualOption"));
                                bean.setELearnId(object.getString("ELearnId"));

                                Log.e("getting qs main", "" + bean.getELearnQuestionId() + questionId);
                                // Only the question whose ELearnQuestionId matches the
                                // DBElearningQuestionsId extra supplies the options.
                                if (bean.getELearnQuestionId().equals(String.valueOf(questionId))) {
                                    JSONArray optionlist = object.getJSONArray("listoptions");

                                   /*Option ListView*/
                                    subarrayList.clear();
                                    // subarrayList was cleared just before, so a match rebuilds it
                                    // from scratch. Each bean's OptionCount records its zero-based
                                    // position h.
                                    if (optionlist.length() > 0) {
                                        for (int h = 0; h < optionlist.length(); h++) {
                                            JSONObject optionObject = optionlist.getJSONObject(h);
                                            OptionsList bean1 = new OptionsList();

                                            bean1.setElearnquestionid(optionObject.getString("elearnquestionid"));
                                            Log.e("getting qs ", "" + bean1.getElearnquestionid() + questionId);
                                            bean1.setOptionid(optionObject.getString("optionid"));
                                            bean1.setOption(optionObject.getString("Option"));
                                            bean1.setOptionCount(String.valueOf(h));
                                            subarrayList.add(bean1);

                                            Log.e("bean1", "" + subarrayList.size());
                                            // A new adapter is set on each pass, so the one left
                                            // in place comes from the last pass and has
                                            // optionlist.length() rows; for example, 4 options
                                            // leave a 4-row adapter. Each constructor call also
                                            // resets array and jsonarrayEdit.
                                            AnsView = new AnswerAddView(ElearnAdminQuesActivity1.this, h + 1);
                                            questRecyView.setHasFixedSize(true);
                                            questRecyView.setLayoutManager(new LinearLayoutManager(this));
                                            questRecyView.setAdapter(AnsView);

                                        }

                                        // The save button appears only when the matched question
                                        // has at least one option.
                                        QuesBtn.setVisibility(View.VISIBLE);
                                    }

                                }


                            }
                        }
                    }
                } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 204) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, jsnobjt.getString("error"));

                } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 500) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, jsnobjt.getString("error"));
                }
            } catch (JSONException e) {
                Alert.shortMessage(ElearnAdminQuesActivity1.this, "Something Went Wrong Please try Again Later");
                Log.e("exception", "" + e.toString());
                e.printStackTrace();
            }


        }
    }

    /**
     * Draws OptionCount rows, each an answer box plus a radio button, and writes into the
     * activity's fields. Typed text goes into array and jsonarrayEdit; the checked row goes into
     * AnsPos (and Edit_Option_id in edit mode) and into check_valid.
     */
    class AnswerAddView extends RecyclerView.Adapter<AnswerAddView.ViewHolder> implements View.OnClickListener {
        Context context;
        Integer OptionCount;
        RadioButton selectionState;
        ArrayList<String> option= new ArrayList<>();

        EditText Answertext;
        String anstxt;
        /**
         * The radio buttons sit in separate rows, so a single choice is kept by hand through this
         * reference to the button currently checked.
         */
        private CompoundButton lastCheckedRB = null;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tag is the row index, set in onBindViewHolder before this listener is
                // attached.
                int selectedRB_ID = (int) buttonView.getTag();

                if (lastCheckedRB == null) {
                    lastCheckedRB = buttonView;
                } else {
                    // Unchecking the old button fires this listener again for that button first,
                    // which sets AnsPos to the old row. The assignments below then run for the new
                    // button and overwrite it.
                    lastCheckedRB.setChecked(false);
                    lastCheckedRB = buttonView;
                    lastCheckedRB.setChecked(isChecked);
                }

                // Copies the current text of Answertext, which points at the answer box of the row
                // bound most recently.
                AnsText=Answertext.getText().toString();
                AnsPos = String.valueOf(selectedRB_ID);
                if (type.equals("edit")) {
                    // The row index picks the option id from subarrayList; for example, checking
                    // row 2 takes subarrayList.get(2).getOptionid().
                    Edit_Option_id = subarrayList.get(Integer.parseInt(AnsPos)).getOptionid();
                }
                // Only a check sets check_valid; the nested call that unchecks the old button
                // leaves it unchanged.
                if (isChecked) {
                    check_valid = 1;
                }

            }
        };

        /**
         * length becomes the row count that getItemCount returns.
         */
        public AnswerAddView(Context context, int length) {
            this.context = context;
            this.OptionCount = length;
            // A new adapter starts fresh blank-marker and answer lists, so markers from a
            // previously chosen option count do not block saving and its dropped rows are not sent.
            jsonarrayEdit = new JSONArray();
            array = new JSONArray();
        }

        @Override
        public AnswerAddView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quesoptionview, parent, false);
            return new AnswerAddView.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AnswerAddView.ViewHolder holder, final int i) {
            // The adapter-wide fields now point at this holder's views, so any code using them
            // after binding sees the last bound row.
            Answertext = holder.Answertext;
            selectionState = holder.selectionState;
            // A recycled holder first drops the watcher and check listener of the row it showed
            // before, so setting this row's text and check below reaches no other row.
            Answertext.removeTextChangedListener(holder.watcher);
            selectionState.setOnCheckedChangeListener(null);

            Log.e("option3",""+option3);
            Log.e("opcnt",""+opcnt);
            // Hints and blank markers need an opcnt from 1 to 5. For a larger count only AnswerTxt
            // is cleared, and for 0 nothing in this block runs.
            if(opcnt>0){
                if (opcnt <=5) {
                    /*Generating answer order wise list*/
                    Answertext.setHint("Answer " + option3.get(i));

                    if(!type.equals("edit")){
                        // The row shows its own typed text and check, not those of the row a
                        // recycled holder showed before.
                        Answertext.setText("");
                        // Row i's text is restored from the answer object whose AnswersOrder is i
                        // + 1; for example, row 0 reads order 1.
                        for (int j = 0; j < array.length(); j++) {
                            if (array.optJSONObject(j).optInt("AnswersOrder") == i + 1) Answertext.setText(array.optJSONObject(j).optString("ELearnAnswer"));
                        }
                        // AnsPos is a zero-based row, and the rebound row is checked again only
                        // once a real check has happened.
                        if (check_valid == 1 && AnsPos.equals(String.valueOf(i))) {
                            lastCheckedRB = selectionState;
                            selectionState.setChecked(true);
                        } else if (selectionState == lastCheckedRB) {
                            selectionState.setChecked(false);
                            lastCheckedRB = null;
                        }
                        // Each row bound in add mode registers a marker holding its restored text,
                        // or the blank value.
                        if(Answertext.getText().toString().equals("")){
                            ELearnAnswer="ELearnAnswerEmpty";
                        }else {
                            ELearnAnswer=Answertext.getText().toString();
                        }
                        JSONObject object = new JSONObject();
                        try {

                            object.put("AnswersOrder", i + 1);
                            object.put("Answerempty", ELearnAnswer);
                            // Every put is preceded by removing the entry of the same order, so at
                            // most one entry per order exists and the removal inside this forward
                            // loop has only one match to find.
                            for (int j = 0; j < jsonarrayEdit.length(); j++) {
                                if (jsonarrayEdit.getJSONObject(j).getString("AnswersOrder").equals(object.getString("AnswersOrder"))) {
                                    jsonarrayEdit.remove(j);
                                }
                            }
                        } catch (Exception e) {
                        }

                        jsonarrayEdit.put(object);
                        Log.e("jsonarrayEditedit", "" + jsonarrayEdit.toString());
                    }

                }else {
                    holder.AnswerTxt.setText("");
                }
            }

            Log.e("option3333",""+option);

            // Rows below opcnt get their stored text and check from subarrayList, and others are
            // blanked. The row's answer object is then put into array with its stored option id,
            // so a row left untouched is still sent on save.
            if (type.equals("edit")) {
                Log.e("position + optioncount",""+i+"optioncount" + opcnt);

                // Rows within the loaded option count get their saved text. A row whose option id
                // equals the chosen answer (the stored one until another row is checked) is
                // checked, and a recycled holder that showed the chosen row is unchecked.
                if (i <opcnt) {
                    Answertext.setText(String.valueOf(subarrayList.get(i).getOption()));

                    if (subarrayList.get(i).getOptionid().equals(Edit_Option_id)) {
                        lastCheckedRB = selectionState;
                        selectionState.setChecked(true);
                        check_valid = 1;
                    } else if (selectionState == lastCheckedRB) {
                        selectionState.setChecked(false);
                        lastCheckedRB = null;
                    }

                }else {
                    Answertext.setText("");
                }

                try {
                    Log.e("opcnt data", "" + opcnt);
                    JSONObject object = new JSONObject();

                    if (type.equals("edit")) {
                        Log.e("edit optionid data", "" + subarrayList.get(i).getOptionid());
                        object.put("ELearnAnswerId", String.valueOf(subarrayList.get(i).getOptionid()));
                    } else {
                        Log.e("optionid data", "" + opcnt);
                        object.put("ELearnAnswerId", Ansid);
                    }
                    object.put("AnswersOrder", i + 1);
                    object.put("ELearnAnswer", Answertext.getText().toString());

                    for (int j = 0; j < array.length(); j++) {
                        Log.e("objectbefore", "" + object.toString());
                        Log.e("array before", "" + array.toString());
                        if (array.getJSONObject(j).getString("AnswersOrder").equals(object.getString("AnswersOrder"))) {
                            array.remove(j);
                        }
                    }
                    // Replaces this row's earlier object, keeping one per AnswersOrder.
                    array.put(object);
                    Log.e("before text data", "" + array.toString());

                } catch (Exception e) {

                }

            }
            // Attached after the row's text is set, so that setText does not fire it. It is kept
            // in the holder so the next bind can detach it.
            Answertext.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }


                @Override
                public void afterTextChanged(Editable s) {

                    // Every edit of the text rebuilds this row's answer object and blank marker.
                    // Example: typing "x" in row 1 of an add gives {ELearnAnswerId:0,
                    // AnswersOrder:2, ELearnAnswer:"x"} and the marker {AnswersOrder:2,
                    // Answerempty:"x"}.
                    try {
                        Log.e("opcnt data", "" + opcnt);
                        JSONObject object = new JSONObject();
                        if (type.equals("edit")) {
                            Log.e("edit optionid data", "" + subarrayList.get(i).getOptionid());
                            object.put("ELearnAnswerId", String.valueOf(subarrayList.get(i).getOptionid()));
                        } else {
                            Log.e("optionid data", "" + opcnt);
                            // Ansid stays 0, as nothing in this class assigns it.
                            object.put("ELearnAnswerId", Ansid);
                        }
                        object.put("AnswersOrder", i + 1);
                        object.put("ELearnAnswer", s.toString());
                        // Clearing the box marks the row blank again, so saving is refused until
                        // the row is refilled.
                        if(s.toString().equals("")){
                            ELearnAnswer="ELearnAnswerEmpty";
                        }else {
                            ELearnAnswer=s.toString();
                        }
                        for (int j = 0; j < array.length(); j++) {
                            Log.e("objectbefore", "" + object.toString());
                            Log.e("array before", "" + array.toString());
                            if (array.getJSONObject(j).getString("AnswersOrder").equals(object.getString("AnswersOrder"))) {
                                array.remove(j);
                            }
                        }
                        array.put(object);

                        JSONObject blankMarker = new JSONObject();
                        try {

                            blankMarker.put("AnswersOrder", i + 1);
                            blankMarker.put("Answerempty", ELearnAnswer);
                            for (int j = 0; j < jsonarrayEdit.length(); j++) {
                                if (jsonarrayEdit.getJSONObject(j).getString("AnswersOrder").equals(blankMarker.getString("AnswersOrder"))) {
                                    jsonarrayEdit.remove(j);
                                }
                            }
                        } catch (Exception e) {
                        }

                        jsonarrayEdit.put(blankMarker);
                        Log.e("before text data", "" + array.toString());
                        Log.e("jsonarrayEdit", "" + jsonarrayEdit.toString());

                    } catch (Exception e) {
                    }
                }
            });

            /*Set radio Button Clicked position*/
            selectionState.setTag(i);
            // Attached last, after the check state is set, so binding does not run the selection
            // logic.
            selectionState.setOnCheckedChangeListener(checkedChangeListener);

        }

        @Override
        public void onClick(View v) {
            if (v instanceof Button) {
                ((Integer) v.getTag()).intValue();
            }

        }

        @Override
        public int getItemCount() {
            // Fixed when the adapter is constructed.
            return OptionCount;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView AnswerTxt;
            EditText Answertext;
            RadioButton selectionState;
            /**
             * The watcher attached at the last bind, kept so the next bind can remove it.
             */
            TextWatcher watcher;

            public ViewHolder(View view) {
                super(view);
                // Each holder keeps its own row views; onBindViewHolder points the adapter's
                // Answertext and selectionState at the bound row's.
                Answertext = view.findViewById(R.id.Answertext);
                AnswerTxt = view.findViewById(R.id.AnswerTxt);
                selectionState = view.findViewById(R.id.optionselect);

            }
        }
    }

    /**
     * Shows a bottom-anchored list of option counts. A pick sets txtOptions and opcnt, rebuilds
     * the letter list and installs a fresh adapter with that many rows; OK and cancel only close
     * the dialog.
     */
    private void chooseOptionDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.elearning));
        ImageView imageOk = view.findViewById(R.id.txtBottomOK);
        ImageView imageCancel = view.findViewById(R.id.txtBottomCancel);
        ListView listDialog = view.findViewById(R.id.listDialog);
        TextView txtTitle = view.findViewById(R.id.txtBottomTitle);
        txtTitle.setText("Select Options");

        final Dialog mBottomSheetDialog = new Dialog(ElearnAdminQuesActivity1.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Back and touches outside do not close it; only the two icons or a pick do.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        imageOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        // BottomAdapter takes an array, so the list is copied in order.
        Options = new String[Optionsl.size()];

        for (int i = 0; i < Optionsl.size(); i++) {
            Options[i] = Optionsl.get(i);
        }
        Log.e("Options", String.valueOf(Optionsl.size()));
        BottomAdapter adapter = new BottomAdapter(ElearnAdminQuesActivity1.this, R.layout.item_bottom, Options);
        listDialog.setAdapter(adapter);
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("position", "" + Options[position]);
                txtOptions.setText(Options[position]);
                // opcnt is read back from the chosen text; for example, picking "4" gives 4 and
                // the letters A to D.
                opcnt = Integer.parseInt(txtOptions.getText().toString());
                mBottomSheetDialog.dismiss();

                Options2 = new ArrayList<>();
                Options2.add("A");
                Options2.add("B");
                Options2.add("C");
                Options2.add("D");
                Options2.add("E");

                option3.clear();
                for (int i = 0; i < opcnt; i++) {
                    if (opcnt > 0 && opcnt <= 5) {
                        option3.add(Options2.get(i));
                    }

                }

                int selectedCount = Integer.parseInt(Options[position]);

                // The loop ends with c equal to selectedCount, so the adapter left on the list has
                // that many rows. Each new adapter also clears array and jsonarrayEdit, so text
                // typed under an earlier count is dropped.
                for (int c = 0; c <= selectedCount; c++) {

                    AnsView = new AnswerAddView(ElearnAdminQuesActivity1.this, c);
                    questRecyView.setHasFixedSize(true);
                    questRecyView.setLayoutManager(new LinearLayoutManager(ElearnAdminQuesActivity1.this));
                    questRecyView.setAdapter(AnsView);

                }

                // The save button appears once a count is picked.
                QuesBtn.setVisibility(View.VISIBLE);

            }
        });

    }

    /*Save Ques*/
    private void SaveELearningQues(final String AnsText) {
        // Sends the question as a one-element JSON array appended to the save URL, with spaces
        // turned into %20. On code 201 it stores the returned question id and starts the answer
        // save.
        JSONObject data = new JSONObject();
        JSONArray sary = new JSONArray();

        try {
            Log.e("eqs", QEdit);
            QEdit = Question_edit.getText().toString();

            data.put("ELearnId", SaveEleraningId);
            data.put("ELearnQuestionId", questionId);
            // opcnt was parsed by the save button just before this call.
            data.put("NoOfOptions", opcnt);
            // The question text is URL-encoded because the whole JSON travels in the URL.
            data.put("ELearnQuestion", URLEncoder.encode(QEdit, "utf-8"));
            // AnsPos is zero-based, so the server receives a one-based choice; for example, AnsPos
            // "2" sends 3.
            data.put("QuestionActualOption", Integer.parseInt(AnsPos) + 1);
            data.put("QuestionOrder", "1");
            data.put("Status", "1");
            data.put("UserId", AppController.getInstance().getEmpId());
            sary.put(data);
            Log.e("obj", "" + data);
        } catch (Exception e) {
        }

        // The JSON array string is appended directly after the endpoint path.
        String url = Urls.rootUrl + Urls.SaveQuesELearning + sary.toString();
        url.replaceAll(" ","%20");
        Log.e("SaveELearning", "" + url);
        // Every response path, success or error, hides this loader again.
        Loader.showDialog(ElearnAdminQuesActivity1.this);
        String getUrl = url.replaceAll(" ","%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaveELearning", "" + response);
                Loader.hideDialog();

                try {
                    JSONObject jsnobjt = new JSONObject(response);
                    // 201 means saved. Its Response.SaveELearningQuestionsId becomes questionId
                    // and is passed on as the answers' question id.
                    if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 201) {
                        String SaveELearningQuestionsId = jsnobjt.getJSONObject("Response").getString("SaveELearningQuestionsId");
                        Log.e("SaveQuestionsId", "" + SaveELearningQuestionsId);
                        questionId = Integer.parseInt(SaveELearningQuestionsId);
                        SaveEditELearningQues(SaveELearningQuestionsId);
                    } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 400) {
                        Log.e("SaveEleraningId", "" + jsnobjt.getString("error"));
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 500) {
                        Log.e("SaveEleraningId", "" + jsnobjt.getString("error"));
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    }
                } catch (JSONException e) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, "Something Went Wrong Please try Again Later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                try {
                    // A missing networkResponse (for example a timeout) throws here and is caught,
                    // and the catch shows the failure text.
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, error.getMessage() + " " + new String(error.networkResponse.data));
                    if (error.networkResponse.statusCode == 400) {
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    }
                } catch (Exception e) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, "Something Went Wrong Please try Again Later");
                }
            }
        }) {
            // StateID and Authorization are read from AppController on each request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("StateID", AppController.getInstance().getStateId());
                headers.put("Authorization", AppController.getInstance().getAuthorization());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // A 200000 ms timeout with zero retries: each save is sent once, and a timeout goes
        // straight to the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * The edit counterpart of SaveELearningQues sends the same request, except that
     * QuestionActualOption carries Edit_Option_id (an option id, not a position). Success chains
     * into SaveEditELearningQues1.
     */
    private void SaveELearningQues1(final String questId) {
        JSONObject data = new JSONObject();
        JSONArray sary = new JSONArray();
        try {
            Log.e("eqs", QEdit);
            QEdit = Question_edit.getText().toString();

            data.put("ELearnId", SaveEleraningId);
            // questionId is the id of the question being edited, taken from the
            // DBElearningQuestionsId extra.
            data.put("ELearnQuestionId", questionId);
            data.put("NoOfOptions", opcnt);
            data.put("ELearnQuestion", URLEncoder.encode(QEdit, "utf-8"));
            data.put("QuestionActualOption", String.valueOf(Edit_Option_id));
            data.put("QuestionOrder", "1");
            data.put("Status", "1");
            data.put("UserId", AppController.getInstance().getEmpId());
            sary.put(data);
            Log.e("obj", "" + data);
        } catch (Exception e) {
        }

        String url = Urls.rootUrl + Urls.SaveQuesELearning + sary.toString();
        url.replaceAll(" ","%20");
        Log.e("SaveELearning", "" + url);
        Loader.showDialog(ElearnAdminQuesActivity1.this);
        String getUrl = url.replaceAll(" ","%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaveELearning", "" + response);
                Loader.hideDialog();

                try {
                    JSONObject jsnobjt = new JSONObject(response);
                    if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 201) {
                        String SaveELearningQuestionsId = jsnobjt.getJSONObject("Response").getString("SaveELearningQuestionsId");
                        Log.e("SaveQuestionsId", "" + SaveELearningQuestionsId);
                        // The returned id replaces questionId and becomes the answers' question
                        // id.
                        questionId = Integer.parseInt(SaveELearningQuestionsId);
                        SaveEditELearningQues1(SaveELearningQuestionsId);
                    } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 400) {
                        Log.e("SaveEleraningId", "" + jsnobjt.getString("error"));
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 500) {
                        Log.e("SaveEleraningId", "" + jsnobjt.getString("error"));
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    }
                } catch (JSONException e) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, "Something Went Wrong Please try Again Later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                try {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, error.getMessage() + " " + new String(error.networkResponse.data));
                    if (error.networkResponse.statusCode == 400) {
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    }
                } catch (Exception e) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, "Something Went Wrong Please try Again Later");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("StateID", AppController.getInstance().getStateId());
                headers.put("Authorization", AppController.getInstance().getAuthorization());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(stringRequest);

    }

    /**
     * Sends all option rows collected in array for a newly saved question. questionId is the one
     * returned by the server.
     */
    private void SaveEditELearningQues(final String questionId) {
        // The questionId parameter, the id returned by the server, hides the field of the same
        // name inside this method.
        Log.e("array.length()++++--+", "" + array.length());
        Log.e("array.data()++++--+", "data" + array.toString());
        // A retried save sends each answer once, encoded once: the request array starts empty and
        // gets copies of the stored answer objects.
        ansary = new JSONArray();
        try {
            for (int i = 0; i < array.length(); i++) {
                // Copying through toString leaves the objects held in array unencoded, so a later
                // retry encodes from the original text.
                JSONObject arrayobject = new JSONObject(array.getJSONObject(i).toString());
                String ELearnAnswerId = arrayobject.getString("ELearnAnswerId");
                String ELearnAnswer = arrayobject.getString("ELearnAnswer");
                String AnswersOrder = arrayobject.getString("AnswersOrder");
                // Each copy is completed with the question id, its encoded text, status and user
                // id before being added to the request array.
                arrayobject.put("ELearnQuestionId", questionId);
                arrayobject.put("ELearnAnswerId", ELearnAnswerId);
                arrayobject.put("ELearnAnswer", URLEncoder.encode(ELearnAnswer, "utf-8"));
                arrayobject.put("AnswersOrder", AnswersOrder);
                arrayobject.put("Status", "1");
                arrayobject.put("UserId", AppController.getInstance().getEmpId());

                ansary.put(arrayobject);
                Log.e("object+++++--", "" + arrayobject);
            }
        } catch (Exception e) {
        }

        // The answers array is appended to the answer endpoint the same way as the question was.
        String url = Urls.rootUrl + Urls.SaveAnsELearning + ansary.toString();
        url.replaceAll(" ","%20");
        Log.e("SaveELearning", "" + url);
        Loader.showDialog(ElearnAdminQuesActivity1.this);
        String getUrl = url.replaceAll(" ","%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaveELearning", "" + response);
                Loader.hideDialog();

                try {
                    JSONObject jsnobjt = new JSONObject(response);
                    // On 201 the AnswerId key must be present: a missing key throws, lands in the
                    // catch and the screen stays open. Otherwise the screen closes.
                    if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 201) {
                        jsnobjt.getJSONObject("Response").getString("AnswerId");
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Saved Successfully");

                        Log.e("AnswerId", "" + SaveEleraningId);
                        finish();

                    } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 400) {
                        Log.e("SaveEleraningId", "" + jsnobjt.getString("error"));
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 500) {
                        Log.e("SaveEleraningId", "" + jsnobjt.getString("error"));
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    }
                } catch (JSONException e) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, "Something Went Wrong Please try Again Later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                try {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, error.getMessage() + " " + new String(error.networkResponse.data));
                    if (error.networkResponse.statusCode == 400) {
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    }
                } catch (Exception e) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, "Something Went Wrong Please try Again Later");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("StateID", AppController.getInstance().getStateId());
                headers.put("Authorization", AppController.getInstance().getAuthorization());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(stringRequest);

    }

    /**
     * Same answer save as SaveEditELearningQues, used after an edit.
     */
    private void SaveEditELearningQues1(final String questionId) {
        // In edit mode, array holds one object per bound row with its stored option id as
        // ELearnAnswerId, and each becomes one answer in the request.
        Log.e("array.length()++++--+", "" + array.length());
        Log.e("array.data()++++--+", "data" + array.toString());
        // A retried save sends each answer once, encoded once: the request array starts empty and
        // gets copies of the stored answer objects.
        ansary = new JSONArray();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject arrayobject = new JSONObject(array.getJSONObject(i).toString());
                String ELearnAnswerId = arrayobject.getString("ELearnAnswerId");
                String ELearnAnswer = arrayobject.getString("ELearnAnswer");
                String AnswersOrder = arrayobject.getString("AnswersOrder");
                arrayobject.put("ELearnQuestionId", questionId);
                arrayobject.put("ELearnAnswerId", ELearnAnswerId);
                arrayobject.put("ELearnAnswer", URLEncoder.encode(ELearnAnswer, "utf-8"));
                arrayobject.put("AnswersOrder", AnswersOrder);
                arrayobject.put("Status", "1");
                arrayobject.put("UserId", AppController.getInstance().getEmpId());

                ansary.put(arrayobject);
                Log.e("object+++++--", "" + arrayobject);
            }
        } catch (Exception e) {
        }

        String url = Urls.rootUrl + Urls.SaveAnsELearning + ansary.toString();
        url.replaceAll(" ","%20");
        Log.e("SaveELearning", "" + url);
        Loader.showDialog(ElearnAdminQuesActivity1.this);
        String getUrl = url.replaceAll(" ","%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaveELearning", "" + response);
                Loader.hideDialog();

                try {
                    JSONObject jsnobjt = new JSONObject(response);
                    if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 201) {
                        jsnobjt.getJSONObject("Response").getString("AnswerId");
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Saved Successfully");

                        // Both branches close the screen after a successful save.
                        if (type.equals("edit")) {
                            finish();
                        } else {
                            finish();
                        }

                        Log.e("AnswerId", "" + SaveEleraningId);

                    } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 400) {
                        Log.e("SaveEleraningId", "" + jsnobjt.getString("error"));
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    } else if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 500) {
                        Log.e("SaveEleraningId", "" + jsnobjt.getString("error"));
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please Try Again");
                    }
                } catch (JSONException e) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, "Something Went Wrong Please try Again Later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                try {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, error.getMessage() + " " + new String(error.networkResponse.data));
                    if (error.networkResponse.statusCode == 400) {
                        Alert.shortMessage(ElearnAdminQuesActivity1.this, "Please try agian");
                    }
                } catch (Exception e) {
                    Alert.shortMessage(ElearnAdminQuesActivity1.this, "Something Went Wrong Please try Again Later");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("StateID", AppController.getInstance().getStateId());
                headers.put("Authorization", AppController.getInstance().getAuthorization());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(stringRequest);

    }




}
