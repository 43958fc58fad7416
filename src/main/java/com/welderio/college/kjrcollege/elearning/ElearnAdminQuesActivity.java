/*
 * Runs the screen where an admin adds one multiple-choice e-learning question with 2 to 5 answer
 * rows, or edits an existing one. onCreate reads the intent extras. In edit mode it builds the
 * question card, whose adapter parses a cached question list from shared preferences to refill the
 * stored answers. Picking an option count in the bottom dialog rebuilds the card or the answer
 * list. The Save button starts a chain of four POST requests, each called only when the previous
 * reply has ResponseCode 201: question, question again, answers, answers again; the last one
 * finishes the activity. All steps share activity fields: questionId, optioncount, AnsPos and
 * option3, plus Question_edit and questRecyView, which are set only when the question card's row
 * holder is created.
 */
package com.welderio.college.kjrcollege.elearning;

import Utils.Alert;
import Utils.Loader;
import Utils.Urls;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.homework.BottomAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields here are shared by the two inner adapters and the save steps. The adapters are non-static
 * inner classes, so they read type, optioncount and subarrayList directly, and they write AnsPos,
 * AnsText, option3, Question_edit and questRecyView.
 */
public class ElearnAdminQuesActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;

    /**
     * Shows the chosen option count. Its text is parsed back into optioncount when a count is
     * picked, so it must hold a plain integer string.
     */
    @BindView(R.id.txtOptions)
    EditText txtOptions;
    /**
     * Not bound here: QuestionAddView.ViewHolder assigns it from the inflated card, and every save
     * step reads the question text from it.
     */
    EditText Question_edit;
    @BindView(R.id.viewheader)
    View viewheader;
    /**
     * recyclerView holds the single question card; questRecyView is found inside that card and
     * holds the answer rows.
     */
    RecyclerView recyclerView,questRecyView;
    AnswerAddView AnsView;

    String stateID;
    QuestionAddView adaptermain;
    ArrayList<OptionsList> opList = new ArrayList<>();
    /**
     * Counts offered in the dialog, filled in onCreate with "2" to "5"; the top value matches the
     * five labels AnswerAddView can give.
     */
    ArrayList<String> Optionsl = new ArrayList<>();
    Integer optioncount = 0;
    private AppCompatButton QuesBtn;
    ArrayList<GetQuesList> qList = new ArrayList<>();
    ArrayList<OptionsList> qsList = new ArrayList<>();

    /**
     * Array copy of Optionsl, rebuilt each time the dialog opens. The dialog adapter and the click
     * handler both index into it by position.
     */
    String[] Options;
    /**
     * type is compared only with "edit"; any other value takes the add path. QEdit holds the
     * question text read during the latest save step.
     */
    private String ClassID, SaveEleraningId, QEdit = "", type;
    /**
     * actualOptionId is the stored answer's option id from the intent, matched against each stored
     * option in edit mode.
     */
    private String AnsText, ELearnQuestion, option_des,actualOptionId;
     /**
      * Sent as QuestionActualOption. Until a radio button is picked, the first option counts as
      * the answer, or when editing the stored answer.
      */
     private String AnsPos = "1";
    List<String> sList = new ArrayList<String>();
    /**
     * Options of the question being edited, parsed in QuestionAddView from the cached response.
     * AnswerAddView fills its rows from this list by position.
     */
    private ArrayList<OptionsList> subarrayList = new ArrayList<OptionsList>();
    /**
     * QuestionId comes from the "SaveELearningQuestionsId" extra and only sets the number shown on
     * the card and the add-mode loop count. questionId is the server id sent as ELearnQuestionId:
     * 0 in add mode until a save reply sets it, and read from the intent in edit mode. Ansid is
     * sent as ELearnAnswerId in the first answer post.
     */
    int QuestionPaperMins, QuestionId, questionId = 0, opt, Ansid = 0;
    /**
     * Labels A to E for the current answer adapter. Its size sets how many entries each answer
     * save posts.
     */
    ArrayList option3 = new ArrayList();

    /**
     * Fills the header from AppController, tints the bars, reads the extras and, in edit mode,
     * prefills the question card. Then it wires the count picker and the Save button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elearn_admin_ques);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        stateID = AppController.getInstance().getstateshortname();
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(AppController.getInstance().getModuleName());
        txtName.setText(AppController.getInstance().getUserName());
        txtType.setTextColor(getResources().getColor(R.color.elearning));
        imgLogo.setBackgroundResource(R.drawable.students);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.elearning));
        viewheader.setBackgroundResource(R.color.elearning);
        txtClass.setText(AppController.getInstance().getPersonDesignation());
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds
        // and the status bar is not translucent, so both flags are set first.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.elearning));
        }
        // The extra must be a numeric string. A missing or non-numeric value makes parseInt throw,
        // and onCreate stops here.
        QuestionId = Integer.parseInt(getIntent().getStringExtra("SaveELearningQuestionsId"));
        Log.e("NoOfQuestions", "" + QuestionId );
        Log.e("EleraningId", "" + SaveEleraningId);
        ClassID = getIntent().getStringExtra("ClassID");
        SaveEleraningId = getIntent().getStringExtra("SaveEleraningId");
        type = getIntent().getStringExtra("type");
        txtOptions = findViewById(R.id.txtOptions);
        recyclerView = findViewById(R.id.radioOption);
        QuesBtn = findViewById(R.id.QuesBtn);
        Optionsl.add("2");
        Optionsl.add("3");
        Optionsl.add("4");
        Optionsl.add("5");
        // Edit mode also reads the stored question, its id and its actual answer id, and shows
        // Save at once.
        if (type.equals("edit")) {
            ELearnQuestion = getIntent().getStringExtra("ELearnQuestion");
            // DBElearningQuestionsId must also be numeric. It becomes the server id sent with
            // every save and matched against the cached list.
            questionId=Integer.parseInt(getIntent().getStringExtra("DBElearningQuestionsId"));
            actualOptionId=getIntent().getStringExtra("actualanswerId");
            QuesBtn.setVisibility(View.VISIBLE);
            // Arrays.asList wraps the whole extra string as a single list element.
            sList = Arrays.asList(getIntent().getStringExtra("Option_list"));
            // Number of stored options, defaulting to 0. It also seeds the picker text so a later
            // save sends the same NoOfOptions.
            optioncount = getIntent().getIntExtra("list", 0);
            Log.e("filelist", "" + getIntent().getIntExtra("list", 0));
            Log.e("filelist dd", "" + sList.size());
            txtOptions.setText(""+getIntent().getIntExtra("list",0));
            Log.e("df", "" + sList.size());
            // count is raised to at least 1 so the card is built even when no option count came
            // in.
            int count = optioncount;
            if (count == 0) {
                count = 1;
            }
            // Each pass replaces the adapter, so only the last QuestionAddView stays attached. In
            // edit mode the card ignores its answer-count argument and builds rows from the stored
            // options; for example, optioncount 4 passes 3 and still yields four rows.
            for (int index = 0; index < count; index++) {
                adaptermain = new QuestionAddView(this, optioncount - 1, QuestionId);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adaptermain);

            }
        }
        // Tapping the count field opens the picker instead of editing the text directly.
        txtOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseOptionDialog();
            }
        });

        // Starts the save chain with the question request; the later steps are triggered from the
        // reply handlers.
        QuesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveELearningQues(AnsText);

            }
        });

    }
    /**
     * Shows a bottom-aligned list of Optionsl. Picking an entry sets optioncount and rebuilds the
     * answer list (edit) or the whole card (add). OK and Cancel only close the dialog.
     */
    private void chooseOptionDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.profile));
        ImageView btnOK = view.findViewById(R.id.txtBottomOK);
        ImageView btnCancel = view.findViewById(R.id.txtBottomCancel);
        ListView lst = view.findViewById(R.id.listDialog);
        TextView header = view.findViewById(R.id.txtBottomTitle);
        header.setText("Select Options");
        final Dialog mBottomSheetDialog = new Dialog(ElearnAdminQuesActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Back presses and outside taps do not close the sheet; only the two buttons or a pick do.
        mBottomSheetDialog.setCancelable(false);
        // Full width with wrapped height, pinned to the bottom, so the dialog behaves as a bottom
        // sheet.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        // Rebuilt on every opening so the adapter and the click handler read the same array.
        Options = new String[Optionsl.size()];
        for (int i = 0; i < Optionsl.size(); i++) {
            Options[i] = Optionsl.get(i);
        }
        Log.e("Options",String.valueOf(Optionsl.size()));
        BottomAdapter adapter = new BottomAdapter(ElearnAdminQuesActivity.this,
                R.layout.item_bottom, Options);
        lst.setAdapter(adapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.e("position", Options[position]);
                mBottomSheetDialog.dismiss();
                // Save becomes visible only once a count has been chosen.
                QuesBtn.setVisibility(View.VISIBLE);
                txtOptions.setText(Options[position]);
                // QuesCount only sets how many loop passes run in add mode. It is raised to 1 when
                // QuestionId is 0, and since each pass replaces the adapter, the card still has
                // one row.
                Integer QuesCount = QuestionId;
                if(QuesCount==0){
                    QuesCount=1;
                }
                // Options holds only digit strings, so this parse succeeds. For example, picking
                // "3" sets optioncount to 3.
                optioncount = Integer.valueOf(txtOptions.getText().toString());
                // In edit mode only the answer list is rebuilt, with optioncount as its row
                // count. In add mode the question card is rebuilt and builds its answer list from
                // optioncount. For example, choosing "4" gives rows A to D.
                if(type.equals("edit")){
                    {
                        // Relies on questRecyView having been set when the edit-mode card built in
                        // onCreate created its row holder.
                        AnsView = new AnswerAddView(ElearnAdminQuesActivity.this,optioncount);
                        questRecyView.setHasFixedSize(true);
                        questRecyView.setLayoutManager(new LinearLayoutManager(ElearnAdminQuesActivity.this));
                        questRecyView.setAdapter(AnsView);
                    }

                }else {
                    for (int index = 0; index < QuesCount; index++) {
                        // The card's bind reads the field optioncount to size its answer list, so
                        // it must be updated before this adapter binds.
                        adaptermain = new QuestionAddView(ElearnAdminQuesActivity.this, optioncount, QuestionId);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ElearnAdminQuesActivity.this));
                        recyclerView.setAdapter(adaptermain);

                    }
                }
            }

        });
    }
    /**
     * First save step. It posts the question with its id, option count, text and 1-based answer
     * position. On 201 it stores the returned id in questionId and calls SaveELearningQues1. Codes
     * 400 and 500 are only logged, and a reply that is not JSON shows a failure message.
     */
    private void SaveELearningQues(final String ansText) {

        JSONArray jsar1 = new JSONArray();
        JSONObject jsob=new JSONObject();
        // Question_edit must already be set by the card's holder; the current text is read into
        // QEdit here.
        try { Log.e("eqs", QEdit); QEdit =Question_edit.getText().toString();           jsob = new JSONObject();
            jsob.put("ELearnId", SaveEleraningId);
            // 0 for a new question, or the intent's id when editing.
            jsob.put("ELearnQuestionId", questionId);
            jsob.put("NoOfOptions", optioncount);
            jsob.put("ELearnQuestion", QEdit);
            // 1-based position of the picked row. For example, picking row C sends "3".
            jsob.put("QuestionActualOption", AnsPos);
            // QuestionOrder and Status are always sent as "1" from this screen.
            jsob.put("QuestionOrder", "1");
            jsob.put("Status", "1");
            jsob.put("UserId", AppController.getInstance().getEmpId());
            // The server receives a one-element array.
            jsar1.put(jsob);
            Log.e("obj", "" + jsob);
        } catch (Exception ignored) {
        }
        // The payload travels in the URL as a JSON array appended to the endpoint, not in the
        // request body, so it is URL-encoded whole.
        String saveQuestList=Urls.rootUrl+Urls.SaveQuesELearning+Uri.encode(jsar1.toString());
        saveQuestList.replaceAll(" ", "%20");
        Log.e("SaveELearning",""+saveQuestList);
        // Each request shows the loader here, and both its listeners hide it, so only one loader
        // is open per step.
        Loader.showDialog(ElearnAdminQuesActivity.this);
        String url = saveQuestList.replaceAll(" ", "%20");
        // The request is a POST with no body. The JSON header and the StateID and Authorization
        // values from AppController go in the headers.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("SaveELearning",""+response);
                        Loader.hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The chain goes on only when the JSON body's ResponseCode is 201; the
                            // HTTP status alone does not decide it.
                            if (Integer.parseInt(jsonObject.getString("ResponseCode")) ==201) {
                                JSONObject res=jsonObject.getJSONObject("Response");
                                String questionId=res.getString("SaveELearningQuestionsId");
                                Log.e("SaveQuestionsId",""+questionId);
                                // The local questionId shadows the field, so the field is named
                                // through the outer instance.
                                ElearnAdminQuesActivity.this.questionId = Integer.parseInt(questionId);
                                SaveELearningQues1(questionId);

                            } else if (Integer.parseInt(jsonObject.getString("ResponseCode")) == 400) {
                                // On 400 or 500 the loader is already hidden and the screen stays
                                // open with no message to the user.
                                Log.e("SaveEleraningId",""+jsonObject.getString("error"));
                            } else if (Integer.parseInt(jsonObject.getString("ResponseCode")) == 500) {
                                Log.e("SaveEleraningId",""+jsonObject.getString("error"));
                            }
                        } catch (JSONException e) {
                            Alert.shortMessage(ElearnAdminQuesActivity.this, "Something Went Wrong Please try Again Later");
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Loader.hideDialog();
                        try {
                            // Without a network response, such as after a timeout, this line
                            // throws, and the catch below shows the failure text.
                            Alert.shortMessage(ElearnAdminQuesActivity.this, error.getMessage() + " " + new String(error.networkResponse.data));
                            // Reached only when a network response exists. A 400 status adds a
                            // second short message after the raw body.
                            int statusCode = error.networkResponse.statusCode;
                            if (statusCode == 400) {
                                Alert.shortMessage(ElearnAdminQuesActivity.this, "Please try agian");
                            }
                        } catch (Exception e) {
                            Alert.shortMessage(ElearnAdminQuesActivity.this, "Something Went Wrong Please try Again Later");
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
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

        // Timeout is 200 * 1000 = 200000 ms, 200 seconds. With 0 retries the POST is sent once and
        // never repeated, so the backoff multiplier has no effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200 * 1000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //add the request object to the queue to be executed
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Second save step. It sends the same question payload, but ELearnQuestionId now holds the id
     * that step one stored in the field. On 201 it stores the returned id again and calls
     * SaveEditELearningQues with it.
     */
    private void SaveELearningQues1(final String questionId) {

        JSONArray jsar1 = new JSONArray();
        JSONObject jsob=new JSONObject();
        try { Log.e("eqs", QEdit); QEdit =Question_edit.getText().toString();           jsob = new JSONObject();
            jsob.put("ELearnId", SaveEleraningId);
            // Read through the outer instance because the parameter of the same name shadows the
            // field.
            jsob.put("ELearnQuestionId", ElearnAdminQuesActivity.this.questionId);
            jsob.put("NoOfOptions", optioncount);
            jsob.put("ELearnQuestion", QEdit);
            jsob.put("QuestionActualOption", AnsPos);
            jsob.put("QuestionOrder", "1");
            jsob.put("Status", "1");
            jsob.put("UserId", AppController.getInstance().getEmpId());
            jsar1.put(jsob);
            Log.e("obj", "" + jsob);
        } catch (Exception ignored) {
        }
        // Same question endpoint and the same in-URL encoding as step one.
        String saveQuestList=Urls.rootUrl+Urls.SaveQuesELearning+Uri.encode(jsar1.toString());
        saveQuestList.replaceAll(" ", "%20");
        Log.e("SaveELearning",""+saveQuestList);
        Loader.showDialog(ElearnAdminQuesActivity.this);
        String url = saveQuestList.replaceAll(" ", "%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("SaveELearning",""+response);
                        Loader.hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (Integer.parseInt(jsonObject.getString("ResponseCode")) ==201) {
    // Response.SaveELearningQuestionsId must be present; otherwise getJSONObject or getString
    // throws JSONException, caught below.
    JSONObject res=jsonObject.getJSONObject("Response");
    String questId=res.getString("SaveELearningQuestionsId");
    Log.e("SaveQuestionsId",""+questId);
    ElearnAdminQuesActivity.this.questionId = Integer.parseInt(questId);
    // The id is handed on as a String, and it also becomes each answer's ELearnQuestionId in the
    // next step.
    SaveEditELearningQues(questId);

}else if(Integer.parseInt(jsonObject.getString("ResponseCode"))==400){
    Log.e("SaveEleraningId",""+jsonObject.getString("error"));

}else if (Integer.parseInt(jsonObject.getString("ResponseCode")) == 500) {
    Log.e("SaveEleraningId",""+jsonObject.getString("error"));

}
        } catch (JSONException e) {
                // Any missing key in the reply lands here and shows the generic failure text.
                Alert.shortMessage(ElearnAdminQuesActivity.this, "Something Went Wrong Please try Again Later");
                }
        }
        },

        new Response.ErrorListener() {
@Override
public void onErrorResponse(VolleyError error) {
        // Same error handling as step one: the raw body when there is a network response, and the
        // generic text otherwise.
        Loader.hideDialog();
        try {
        Alert.shortMessage(ElearnAdminQuesActivity.this, error.getMessage() + " " + new String(error.networkResponse.data));
        int statusCode = error.networkResponse.statusCode;
        if (statusCode == 400) {
        Alert.shortMessage(ElearnAdminQuesActivity.this, "Please try agian");
        }
        } catch (Exception e) {
            Alert.shortMessage(ElearnAdminQuesActivity.this, "Something Went Wrong Please try Again Later");
        }
        }
        }) {

@Override
public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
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

        // Same 200-second timeout and zero retries as step one.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200 * 1000,
        0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //add the request object to the queue to be executed
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
        }

    /**
     * Posts one answer entry per label in option3. Each entry carries the text typed in its own
     * answer row, and AnswersOrder counts from 0. Example: with labels A, B and C the orders are
     * 0, 1 and 2.
     */
    private void SaveEditELearningQues(final String questionId) {

        JSONArray jsar1 = new JSONArray();
        JSONObject jsob;
        try {
            // The loop bound equals the row count the current AnswerAddView was built with,
            // because its constructor refills option3.
            for (int i = 0; i < option3.size(); i++) {
                jsob = new JSONObject();
                // Each entry in this post carries the same Ansid.
                jsob.put("ELearnAnswerId",Ansid);
                // This is the String parameter, the id returned by step two, not the int field.
                jsob.put("ELearnQuestionId", questionId);
                // A row that is not laid out has no holder. The cast then fails, the catch below
                // ends the loop, and only the entries already gathered are sent.
                jsob.put("ELearnAnswer", ((AnswerAddView.ViewHolder) questRecyView.findViewHolderForAdapterPosition(i)).Answertext.getText().toString());
                jsob.put("AnswersOrder", i);
                jsob.put("Status", "1");
                jsob.put("UserId", AppController.getInstance().getEmpId());
                jsar1.put(jsob);

            }
        } catch (Exception ignored) {
        }
        // Answers go to a separate endpoint, encoded into the URL the same way as the question.
        String saveQuestList=Urls.rootUrl+Urls.SaveAnsELearning+ Uri.encode(jsar1.toString());
        saveQuestList.replaceAll(" ", "%20");
        Log.e("SaveELearning",""+saveQuestList);
        Loader.showDialog(ElearnAdminQuesActivity.this);
        String url = saveQuestList.replaceAll(" ", "%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("SaveELearning",""+response);
                        Loader.hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On 201 the returned AnswerId and the same question id are passed to
                            // the fourth step.
                            if (Integer.parseInt(jsonObject.getString("ResponseCode")) ==201) {
                                JSONObject res=jsonObject.getJSONObject("Response");
                                String AnswerId=res.getString("AnswerId");
                                SaveEditELearningQues1(AnswerId,questionId);
                                // The label says AnswerId, but the value logged is
                                // SaveEleraningId.
                                Log.e("AnswerId",""+ SaveEleraningId);

                            }else if(Integer.parseInt(jsonObject.getString("ResponseCode"))==400){
                                Log.e("SaveEleraningId",""+jsonObject.getString("error"));

                            }else if (Integer.parseInt(jsonObject.getString("ResponseCode")) == 500) {
                                Log.e("SaveEleraningId",""+jsonObject.getString("error"));

                            }
                        } catch (JSONException e) {
                            Alert.shortMessage(ElearnAdminQuesActivity.this, "Something Went Wrong Please try Again Later");
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Loader.hideDialog();
                        try {
                            Alert.shortMessage(ElearnAdminQuesActivity.this, error.getMessage() + " " + new String(error.networkResponse.data));
                            int statusCode = error.networkResponse.statusCode;
                            if (statusCode == 400) {
                                Alert.shortMessage(ElearnAdminQuesActivity.this, "Please try agian");
                            }
                        } catch (Exception e) {
                            Alert.shortMessage(ElearnAdminQuesActivity.this, "Something Went Wrong Please try Again Later");
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200 * 1000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //add the request object to the queue to be executed
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
    /**
     * Fourth step. It rebuilds the answer entries, each now carrying the AnswerId from step three
     * as ELearnAnswerId. On 201 it shows a success message and closes the screen.
     */
    private void SaveEditELearningQues1(final String answerId,final String questionId1) {

        JSONArray jsar1 = new JSONArray();
        JSONObject jsob;
        try {
            // Rows are read from questRecyView again, so edits typed between the two answer posts
            // are included.
            for (int i = 0; i < option3.size(); i++) {
                jsob = new JSONObject();
                // Every entry gets the same answerId from the step-three reply.
                jsob.put("ELearnAnswerId",answerId);
                jsob.put("ELearnQuestionId", questionId1);
                jsob.put("ELearnAnswer", ((AnswerAddView.ViewHolder) questRecyView.findViewHolderForAdapterPosition(i)).Answertext.getText().toString());
                jsob.put("AnswersOrder", i);
                jsob.put("Status", "1");
                jsob.put("UserId", AppController.getInstance().getEmpId());
                jsar1.put(jsob);
            }
        } catch (Exception ignored) {
        }

        String saveQuestList=Urls.rootUrl+Urls.SaveAnsELearning+ Uri.encode(jsar1.toString());
        saveQuestList.replaceAll(" ", "%20");
        Log.e("SaveELearning",""+saveQuestList);
        Loader.showDialog(ElearnAdminQuesActivity.this);
        String url = saveQuestList.replaceAll(" ", "%20");
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("SaveELearning",""+response);
                        Loader.hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (Integer.parseInt(jsonObject.getString("ResponseCode")) ==201) {
                                JSONObject res=jsonObject.getJSONObject("Response");
                                String AnswerId=res.getString("AnswerId");
                                // Both branches below finish the activity, so add and edit end the
                                // same way.
                                Alert.shortMessage(ElearnAdminQuesActivity.this, "Saved Successfully");
                                if (type.equals("edit")) {
                                    ElearnAdminQuesActivity.this.finish();

                                } else {
                                    ElearnAdminQuesActivity.this.finish();

                                }
                                Log.e("AnswerId",""+ SaveEleraningId);

                            }else if(Integer.parseInt(jsonObject.getString("ResponseCode"))==400){
                                Log.e("SaveEleraningId",""+jsonObject.getString("error"));

                            }else if (Integer.parseInt(jsonObject.getString("ResponseCode")) == 500) {
                                Log.e("SaveEleraningId",""+jsonObject.getString("error"));

                            }
                        } catch (JSONException e) {
                            Alert.shortMessage(ElearnAdminQuesActivity.this, "Something Went Wrong Please try Again Later");
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Loader.hideDialog();
                        try {
                            // A missing network response makes this line throw, and the catch
                            // shows the generic text.
                            Alert.shortMessage(ElearnAdminQuesActivity.this, error.getMessage() + " " + new String(error.networkResponse.data));
                            int statusCode = error.networkResponse.statusCode;
                            if (statusCode == 400) {
                                Alert.shortMessage(ElearnAdminQuesActivity.this, "Please try agian");
                            }
                        } catch (Exception e) {
                            Alert.shortMessage(ElearnAdminQuesActivity.this, "Something Went Wrong Please try Again Later");
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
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

        // Same single-attempt, 200-second policy as the earlier steps.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(200 * 1000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //add the request object to the queue to be executed
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
    /**
     * Lists the answer rows, each with a letter label, an editable text and a radio button. Each
     * radio sits in its own RadioGroup, so single choice across rows is kept by hand through
     * lastCheckedRB.
     */
    class AnswerAddView extends RecyclerView.Adapter<AnswerAddView.ViewHolder> {
        Context context;
        /**
         * Last answer text captured by the row group listener, copied into AnsText when a radio is
         * checked.
         */
        String anstxt;
        /**
         * Row count, taken from the constructor's total.
         */
        Integer QuestionCount;
        ArrayList<String> Options2 = new ArrayList<>();
        private int lastSelectedPosition = -1;
        ArrayList<String> option = new ArrayList<>();
        boolean opscheck = false;

        public AnswerAddView(Context context, int total) {
            this.context = context;
            QuestionCount=total;
            // Fixed labels; the constructor copies the first total of them into option3.
            Options2.add("A");
            Options2.add("B");
            Options2.add("C");
            Options2.add("D");
            Options2.add("E");
            // The activity-level option3 is refilled with this adapter's labels, and its size sets
            // how many answer entries the save steps post. total must stay at most 5, the number
            // of labels above. Example: total 3 gives A, B and C.
            option3.clear();
            for (int index = 0; index < total; index++) {
                option3.add(Options2.get(index));

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quesoptionview, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            Log.e("option3", "" + option3);
            holder.AnswerTxt.setText(String.valueOf(option3.get(position)));
            Log.e("option3333", "" + option);
            if (type.equals("edit")) {
                Log.e("position + optioncount",""+position+optioncount);
                // Rows beyond the stored options are emptied, so a reused holder shows no old
                // text.
                if(position<subarrayList.size()){
                    holder.Answertext.setText(String.valueOf(subarrayList.get(position).getOption()));
                    // Each option id is compared with the actualanswerId extra.
                    if (subarrayList.get(position).getOptionid().equals(actualOptionId)) {
                        // The stored answer counts as picked: another pick unchecks it, and a
                        // save keeps its position.
                        holder.selectionState.setChecked(true);
                        lastCheckedRB = holder.selectionState;
                        AnsPos = String.valueOf(position + 1); }
                }else{
                    holder.Answertext.setText("");

                }

            }
            // Fires on changes inside this row's own group.
            holder.optionsRadGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // The answer text is copied into AnsText when the radio group changes.
                    AnsText = holder.Answertext.getText().toString();
                    anstxt =AnsText ;

                anstxt =AnsText ;
                }
            });

            // A new listener is made on every bind and kept in the adapter field. Every row's
            // listener shares lastCheckedRB.
            checkedListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The tag is the row position set just below. The tag is set after the
                    // listener is attached, so the listener must not fire before the tag exists.
                    int checkID = (int) compoundButton.getTag();
                    if (lastCheckedRB == null)
                        lastCheckedRB = compoundButton; // this is the user's first ever selection
                    else {
                        if (checkID != (int) lastCheckedRB.getTag()) { // checkID is the newly selected button
                            // Unchecking the old button runs its listener at once, while
                            // lastCheckedRB still points to it. That inner call sets AnsPos to the
                            // old row, and this outer call then overwrites it. Example: B (tag 1)
                            // was picked and the user taps D (tag 3): the inner call sets "2",
                            // then this one sets "4".
                            lastCheckedRB.setChecked(false); // uncheck the old one
                            lastCheckedRB = compoundButton; // update who the last checked button is
                        }
                    }

                    AnsText = anstxt ;
                    // AnsPos is 1-based: row A (tag 0) gives "1".
                    AnsPos = String.valueOf(checkID+1);

                }};

            holder.selectionState.setOnCheckedChangeListener(checkedListener);
            holder.selectionState.setTag(position);
        }
        @Override
        public int getItemCount() {

            // Equals the total passed to the constructor, so it must not exceed option3's size, or
            // the label lookup in the bind throws.
            return QuestionCount;

        }
        /**
         * Null until the first pick, or until an edit-mode bind marks the stored answer.
         */
        private CompoundButton lastCheckedRB = null;
        private CompoundButton.OnCheckedChangeListener checkedListener;



        /**
         * Answertext is the editable answer read by the save steps; AnswerTxt shows the letter.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            EditText Answertext;
            TextView AnswerTxt;
            RadioGroup optionsRadGrp;
            RadioButton selectionState;

            public ViewHolder(View itemView) {
                super(itemView);
                Answertext = itemView.findViewById(R.id.Answertext);
                AnswerTxt = itemView.findViewById(R.id.AnswerTxt);
                selectionState = itemView.findViewById(R.id.optionselect);
                optionsRadGrp = itemView.findViewById(R.id.optionsRadGrp);
            }
        }
    }

    /**
     * Shows the single question card: its number, the question editor and the nested answer list.
     * Binding the card is what creates the answer adapter, from the cached list in edit mode or
     * from optioncount in add mode.
     */
    class QuestionAddView extends RecyclerView.Adapter<QuestionAddView.ViewHolder> {
        Context context;
        int QuestionCount,AnswerCount;


        /**
         * QuestionCount takes the index argument and sets the number shown on the card.
         * AnswerCount takes total and is only logged.
         */
        public QuestionAddView(Context context, int total, int index) {
            this.context = context;
            QuestionCount = index;
            AnswerCount=total;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quesview, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Shows the index plus one: QuestionId 0 displays "1.".
            holder.QuestionTxt.setText(String.valueOf(QuestionCount+1)+ ".");
            if (type.equals("edit")) {
                // The editor is the activity field that the holder just assigned, so it holds the
                // card's own editor here.
                Question_edit.setText(ELearnQuestion);
                
            }
            holder.QuestionTxt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    // While the text has focus, the parent is asked not to intercept touches so
                    // the text can scroll itself. A scroll action hands interception back.
                    if (holder.QuestionTxt.hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });
            Log.e("AnswerCount",""+AnswerCount);
            if (type.equals("edit") ) {

                // Reads a cached list reply from the "QuestionList" preferences. An empty or
                // missing value makes the JSONObject constructor throw, and the failure message is
                // shown.
                SharedPreferences prefs2 = getSharedPreferences(
                        "QuestionList", Context.MODE_PRIVATE);
                String QList = prefs2.getString("optionslist", "");
                Log.e("optionresponse",""+QList);
                try {
                    JSONObject jsonObject = new JSONObject(QList);
                    // This cached reply expects ResponseCode 200, not the 201 used by the saves.
                    if (Integer.parseInt(jsonObject.getString("ResponseCode")) ==200) {
                        if(jsonObject.has("Response")){
                            JSONObject res=jsonObject.getJSONObject("Response");
                            JSONObject res2=res.getJSONObject("ELearnQuestionsAndAnswers");
                            JSONArray jsonArray = res2.getJSONArray("listquestionAnswers");
                            if(jsonArray.length()>0) {
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject object = jsonArray.getJSONObject(index);
                                    GetQuesList getQuesList = new GetQuesList();
                                    getQuesList.setELearnQuestionId(object.getString("ELearnQuestionId"));
                                    getQuesList.setELearnQuestion(object.getString("ELearnQuestion"));
                                    getQuesList.setQuestionActualOption(object.getString("QuestionActualOption"));
                                    getQuesList.setELearnId(object.getString("ELearnId"));
                                    Log.e("getting qs main", getQuesList.getELearnQuestionId()+questionId);
                                        // Only the entry whose id matches questionId supplies the
                                        // stored options.
                                        if (getQuesList.getELearnQuestionId().equals(String.valueOf(questionId))) {
                                        JSONArray array = object.getJSONArray("listoptions");
                                        // Cleared first so a rebind does not add the options
                                        // twice.
                                        subarrayList.clear();

                                        if (array.length() > 0) {
                                            for (int i2 = 0; i2 < array.length(); i2++) {
                                                JSONObject optionObject = array.getJSONObject(i2);
                                                OptionsList options = new OptionsList();
                                                options.setElearnquestionid(optionObject.getString("elearnquestionid"));
                                                Log.e("getting qs ", options.getElearnquestionid()+questionId);
                                                options.setOptionid(optionObject.getString("optionid"));
                                                options.setOption(optionObject.getString("Option"));
                                                // OptionCount keeps the 0-based index as a string.
                                                options.setOptionCount(String.valueOf(i2));
                                                subarrayList.add(options);
                                                Log.e("bean1",""+subarrayList.size());
                                                // The count i2 + 1 grows with the loop, so the last
                                                // adapter has one row per stored option.
                                                AnsView = new AnswerAddView(context, i2 + 1);
                                                questRecyView.setHasFixedSize(true);
                                                questRecyView.setLayoutManager(new LinearLayoutManager(context));
                                                questRecyView.setAdapter(AnsView);
                                            }
                                        }
                                    }

                                }
                            }else{
                                // An empty question list hides the card list altogether.
                                recyclerView.setVisibility(View.GONE);

                            }
                        }

                    }else if(Integer.parseInt(jsonObject.getString("ResponseCode"))==204){
                        // For 204 and 500 the server's error text is shown to the user.
                        Alert.shortMessage(context, jsonObject.getString("error"));

                    }else if (Integer.parseInt(jsonObject.getString("ResponseCode")) == 500) {
                        Alert.shortMessage(context, jsonObject.getString("error"));

                    }
                } catch (JSONException e) {
                    Alert.shortMessage(context, "Something Went Wrong Please try Again Later");
                    Log.e("exception", "" + e.toString());
                    e.printStackTrace();
                }
            }else {
                // Add mode sizes the answer list from optioncount; a count of 0 gives no rows.
                AnsView = new AnswerAddView(context, optioncount);
                questRecyView.setHasFixedSize(true);
                questRecyView.setLayoutManager(new LinearLayoutManager(context));
                questRecyView.setAdapter(AnsView);

            }
            }
        @Override
        public int getItemCount() {

            // Always one card, whatever the counts passed in.
            return 1;

        }

        /**
         * The constructor assigns the activity fields Question_edit and questRecyView, so they
         * point to the views of the most recently created card holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView QuestionTxt;

            public ViewHolder(View itemView) {
                super(itemView);
                Question_edit = itemView.findViewById(R.id.Questionedit);
                QuestionTxt = itemView.findViewById(R.id.QuestionTxt);
                questRecyView = itemView.findViewById(R.id.questRecyView);

            }
        }
    }

}
