/*
 * Runs a timed multiple-choice quiz for one e-learning item and shows the item's details in a
 * header taken from the launching intent. onCreate resets the shared static state and then calls
 * eLearnQuestionService, which parses the questions into static lists, starts the countdown and
 * hands the list to the nested ELearnQuesAdapter. The adapter shows one question per page, and the
 * Next and Previous buttons move between pages. Picking an option colours the answer, locks the
 * group, updates the static correct and wrong counters and appends a record to the static
 * jsonArray. Submit or the end of the timer opens showResultDialog, whose OK button sends the
 * records through saveStudenQuesAns and returns to VideosList.
 */
package com.welderio.college.kjrcollege.elearning;

import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity and its adapter share state through static fields rather than through arguments. A
 * new launch must therefore go through onCreate, which resets those fields, before any question is
 * bound or answered.
 */
public class ELearningActivity extends AppCompatActivity  {

    /**
     * These views are looked up with findViewById in onCreate, not bound by ButterKnife. They are
     * static so the click listeners and the response callback all reach the same instances.
     */
    public static AppCompatButton nextQuesBtn, prevQuesBtn, submitQuesBtn;
    public static RecyclerView questRecyView;
    /**
     * The countdown for the current test. onTimerStart creates it once the questions have loaded,
     * and cancelTimer cancels it and sets it to null. Because it is static, a timer from an
     * earlier launch is still reachable and is cancelled at the top of onCreate.
     */
    public static CountDownTimer countDownTimerStrt;
    public static AppCompatTextView noOfQuesTxt, remainTestTimeTxt;
    /**
     * sessionId is built from the current time in onCreate and goes into every answer record, so
     * one run's records share one session. StudId comes from AppController.
     */
    public static String sessionId,StudId;
    /**
     * Holds the entries parsed from listStudentsAttended. Each entry is the same studentsAttend
     * object added again after it has been overwritten.
     */
    public static ArrayList<NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListStudentsAttendedItem> noOfStdnAttendList;
    /**
     * countDownTime is the test length in minutes, parsed from the QuestionPaperMins extra.
     * correctAnsCount and wrongAnsCount are raised by the adapter's option listener and shown by
     * showResultDialog.
     */
    public static int countDownTime, correctAnsCount, wrongAnsCount,notAttemptQuesCount;
    /**
     * Collects one JSONObject per option selection, appended by the adapter. It is sent as one
     * unit by saveStudenQuesAns and is replaced with an empty array in onCreate.
     */
    public static JSONArray jsonArray;
    /**
     * The adapter instance created after a successful question response. The static field keeps it
     * reachable beyond the callback.
     */
    public static ELearnQuesAdapter eLearnQuesAdapter;
    private static String questionUrl;
    /**
     * The pattern separates every field with a colon, so splitting the formatted time on ':' gives
     * exactly six parts in onCreate.
     */
    public static String dateFormate = "MM:dd:yyyy:HH:mm:ss";
    /**
     * Created in onCreate. The loading indicator the network calls actually show is Loader, not
     * this dialog.
     */
    public static ProgressDialog pDialog;
    /**
     * The zero-based index of the question now on screen. Next and Previous change it, Submit sets
     * it back to 0, and it is passed to scrollToPosition.
     */
    public static  int butnClickCount;
    /**
     * remainingTestTime and noOfQues hold the raw intent strings. eLearnId is also read by the
     * adapter when it builds each answer record.
     */
    public static String remainingTestTime,noOfQues,eLearnId,eLearnQuesId,videotitle,videoThumbNail;
    /**
     * The parsed questions in server order. The adapter binds this same list, so its size sets the
     * number of pages and the last index where Submit appears.
     */
    public static ArrayList<NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem> questionArrayList;
    /**
     * The buffer for the options of the question being parsed. After each question it is replaced
     * with a new list, so every question keeps a list of its own.
     */
    public static ArrayList<NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem> listoptionsItemArrayList;
    /**
     * One object reused for every entry of listStudentsAttended. After parsing it holds the last
     * entry's StudentsAttended and OverallRank, which showResultDialog displays.
     */
    public static NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListStudentsAttendedItem studentsAttend;
    /**
     * Per-instance copies of intent extras, used only to fill the header views in onCreate.
     */
    String SubjectID, ClassID;
    String ThumbnailURL;
    String Createddate;
    String ViewsCount;
    String VideoDuration;
    String StdntViewsCount;
    String LinkTitle;
    String ClassName;
    String SectionName;
    String SubjectName;
    String SectionID;
    String LinkDescription;
    String AttachmentPath;
    String LinkURL;
    String QuestionPaperExists;
    /**
     * ButterKnife fills these header views when ButterKnife.bind runs in onCreate, after
     * setContentView.
     */
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.viewheader)
    View viewheader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtviews)
    TextView txtviews;
    @BindView(R.id.txtstudentviews)
    TextView txtstudentviews;
    @BindView(R.id.txtdescription)
    TextView txtdescription;
    @BindView(R.id.list_image)
    ImageView list_image;
    @BindView(R.id.txttime)
    TextView txttime;
    @BindView(R.id.txttitle)
    TextView txttitle;
    /**
     * status is 1 while the test runs. onFinish sets it to 0 before opening the result dialog,
     * which then shows the times-up title.
     */
    int status = 1,elementId=1;
    /**
     * The test length in milliseconds, set in onCreate and passed to onTimerStart when the
     * questions arrive. For example, "15" minutes becomes 900000.
     */
    int countDownTimerMul = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the header from the intent, resets the shared quiz state, builds the session id
        // and requests the questions. It also wires the navigation buttons, whose actions depend
        // on questionArrayList being filled later by the response.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elearn_student_ques_activity);
        // Binding has to come after setContentView; otherwise the annotated views would not be
        // found.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because the toolbar was installed as the action bar
        // just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(AppController.getInstance().getModuleName());
        txtName.setText(AppController.getInstance().getUserName());
        txtType.setTextColor(getResources().getColor(R.color.elearning));
        imgLogo.setBackgroundResource(R.drawable.elearningicon);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.elearning));
        viewheader.setBackgroundResource(R.color.elearning);
        txtClass.setText(AppController.getInstance().getPersonDesignation());
        imgPic.setVisibility(View.GONE);
        // These flags let the window paint its own status bar background, so the colour set below
        // is the one shown.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.elearning));
        }
        // The timer is static and survives the previous activity. Cancelling it stops an old
        // countdown from ticking into the new views or opening a result dialog here.
        if (countDownTimerStrt != null)
            countDownTimerStrt.cancel();

        // ThumbnailURL and LinkTitle are each read twice, into a static field and into an instance
        // field.
        videoThumbNail=getIntent().getStringExtra("ThumbnailURL");
        eLearnId=getIntent().getStringExtra("ELearnId");
        remainingTestTime=getIntent().getStringExtra("QuestionPaperMins");
        noOfQues=getIntent().getStringExtra("NoOfQuestions");
        videotitle=getIntent().getStringExtra("LinkTitle");
        ViewsCount = getIntent().getStringExtra("ViewsCount");
        ThumbnailURL = getIntent().getStringExtra("ThumbnailURL");
        VideoDuration = getIntent().getStringExtra("VideoDuration");
        LinkTitle = getIntent().getStringExtra("LinkTitle");
        ClassName = getIntent().getStringExtra("ClassName");
        SectionName = getIntent().getStringExtra("SectionName");
        SubjectName = getIntent().getStringExtra("SubjectName");
        Createddate = getIntent().getStringExtra("Createddate");
        StdntViewsCount = getIntent().getStringExtra("StdntViewsCount");
        ClassID = getIntent().getStringExtra("ClassID");
        SectionID = getIntent().getStringExtra("SectionID");
        SubjectID = getIntent().getStringExtra("SubjectID");
        LinkDescription = getIntent().getStringExtra("LinkDescription");
        AttachmentPath = getIntent().getStringExtra("AttachmentPath");
        LinkURL = getIntent().getStringExtra("LinkURL");
        QuestionPaperExists = getIntent().getStringExtra("QuestionPaperExists");



        // Logs the two extras that the header code below dereferences or displays directly.
        Log.e("StdntViewsCount",""+StdntViewsCount);
        Log.e("Createddate",""+Createddate);

        // These static views are used by the listeners set at the end of this method and by the
        // response callback.
        nextQuesBtn = findViewById(R.id.nextQuesBtn);
        prevQuesBtn = findViewById(R.id.prevQuesBtn);
        submitQuesBtn = findViewById(R.id.submitQuesBtn);
        questRecyView = findViewById(R.id.questRecyView);
        noOfQuesTxt = findViewById(R.id.noOfQuesTxt);
        remainTestTimeTxt = findViewById(R.id.remainTestTimeTxt);


        // StdntViewsCount must be present in the intent. The count is shown only when it is not
        // exactly "0", and ViewsCount below follows the same rule.
        if (!StdntViewsCount.equals("0"))
        {
            txtstudentviews.setVisibility(View.VISIBLE);
            txtstudentviews.setText(StdntViewsCount + " Views");
        }
        else
        {
            txtstudentviews.setVisibility(View.GONE);
        }
        // Turns a server-relative path into one that can be appended to Urls.ImageUrl. For
        // example, "~/Uploads/my thumb.jpg" becomes "/Uploads/my%20thumb.jpg". Both "~/" and
        // "../../" collapse to "/", and spaces are encoded as %20.
        String ThumbnailURLVideoDetails = ThumbnailURL;
        String getThumbnailURL =  ThumbnailURLVideoDetails.replace("~/", "/").replace("../../", "/");
        getThumbnailURL = getThumbnailURL.replaceAll(" ", "%20");
        Log.e("getThumbnailURL URL", Urls.ImageUrl + getThumbnailURL);
        // Picasso shows the default thumbnail while loading and on failure. The catch only logs an
        // exception thrown while building the request.
        try {
            Picasso.get().load(Urls.ImageUrl + getThumbnailURL)
                    .placeholder(R.drawable.defaultthumbnail)
                    .error(R.drawable.defaultthumbnail).into(list_image);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
        // Concatenating with "" shows a missing extra as the text "null" rather than throwing.
        txttitle.setText("" + LinkTitle);
        txtdate.setText("" + Createddate);
        try {
            txttime.setVisibility(View.VISIBLE);
            txttime.setText(VideoDuration + "");
        } catch (Exception e) {

        }

        // Each part is added only when it is non-empty. For example, "10", "B" and "Science" give
        // "10 - B ( Science )", and "10" with two empty parts gives "10". All three names must be
        // present in the intent.
        String extractClass = "";
        String extractSection = "";
        String extractSubject = "";
        if (!ClassName.equals("")) {
            extractClass = ClassName;
        }
        if (!SectionName.equals("")) {
            extractSection = " - " + SectionName;
        }
        if (!SubjectName.equals("")) {
            extractSubject = " ( " + SubjectName + " )";
        }
        // When class, section and subject are all empty, the item applies to everyone, so "All" is
        // shown instead of an empty line.
        if (ClassName.equals("") && SectionName.equals("") && SubjectName.equals("")) {
            txtdescription.setText("All");
        } else {
            txtdescription.setText(extractClass + extractSection + extractSubject);
        }

        if (!ViewsCount.equals("0"))
        {
            txtviews.setVisibility(View.VISIBLE);
            txtviews.setText(ViewsCount + " Views");
        }
        else
        {
            txtviews.setVisibility(View.GONE);
        }


        // Clears every static list and counter before the request. Otherwise a second launch would
        // append to the previous quiz's questions, records and score. notAttemptQuesCount is not
        // reset here.
        pDialog = new ProgressDialog(this);
        jsonArray = new JSONArray();
        // A fresh holder, so the result dialog reads zeros if the response has no
        // listStudentsAttended entries.
        studentsAttend = new NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListStudentsAttendedItem();
        questionArrayList = new ArrayList<>();
        noOfStdnAttendList = new ArrayList<>();
        listoptionsItemArrayList = new ArrayList<>();
        butnClickCount = 0; correctAnsCount = 0; wrongAnsCount = 0;

        /*disabled for Initial state of prev button*/
        prevQuesBtn.setVisibility(View.INVISIBLE);

        // Formats the current time with the colon pattern, splits it into month, day, year, hour,
        // minute and second, and joins them into a 14-digit string with no separators.
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormate);
        String dateTime = sdf.format(currentTime);
        // The six indexes below rely on dateFormate yielding exactly six colon-separated fields.
        String[] separated = dateTime.split(":");

        String month = separated[0];
        String date = separated[1];
        String year = separated[2];
        String hours = separated[3];
        String min = separated[4];
        String sec = separated[5];
        sessionId = month + date + year + hours + min + sec;
        // Taken once here and read later by the adapter when it builds each answer record.
        StudId=AppController.getInstance().getStudentId();

        Log.e("date", "date==>" + sessionId);

        // The questions are requested only when a connection is present. Offline, an info dialog
        // is shown whose OK closes the screen, and no timer is started.
        if (NetworkConncetion.CheckInternetConnection(ELearningActivity.this)) {
            eLearnQuestionService(eLearnId+"", ELearningActivity.this);
            Log.e("date", "eLearnId123==>" + eLearnId);
        } else {
            try {
                AlertDialog ad = new AlertDialog.Builder(ELearningActivity.this).create();
                ad.setTitle("Info");
                ad.setMessage("Internet not available, Cross check your internet connectivity and try again");
                ad.setIcon(android.R.drawable.ic_dialog_alert);
                ad.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                ad.show();
            } catch (Exception e) {
                Log.e("showDialog", "Show Dialog: " + e.getMessage());
            }
        }

        // QuestionPaperMins must be a decimal integer string. A missing or non-numeric value
        // throws here, and this runs even on the offline path.
        countDownTime = Integer.parseInt(remainingTestTime);

        // toMillis returns a long that is cast to int. Up to 35791 minutes fits, and anything
        // larger wraps around.
        countDownTimerMul = (int) TimeUnit.MINUTES.toMillis(countDownTime);

        // The request above is asynchronous, so the list logged here is still empty.
        Log.e("questionlist","questionList==>"+questionArrayList);


        // Advances one question. With three questions, the first tap moves to index 1 and shows
        // Previous. The second tap moves to index 2, the last, where Submit appears and Next is
        // hidden.
        nextQuesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                butnClickCount++;

                // The bounds check keeps scrollToPosition inside the adapter's range.
                if (butnClickCount < questionArrayList.size()) {
                    nextQuesBtn.setText("Next");
                    submitQuesBtn.setVisibility(View.GONE);
                    questRecyView.getLayoutManager().scrollToPosition(butnClickCount);

                }
                if (butnClickCount == 0) {
                    prevQuesBtn.setVisibility(View.INVISIBLE);
                    submitQuesBtn.setVisibility(View.GONE);
                    nextQuesBtn.setText("Next");
                } else if (butnClickCount == questionArrayList.size() - 1) {
                    prevQuesBtn.setVisibility(View.VISIBLE);
                    submitQuesBtn.setVisibility(View.VISIBLE);
                    nextQuesBtn.setVisibility(View.GONE);
                } else {
                    prevQuesBtn.setVisibility(View.VISIBLE);
                    submitQuesBtn.setVisibility(View.GONE);
                    nextQuesBtn.setText("Next");
                }
            }
        });
        // Stops the countdown so onFinish cannot open a second result dialog, then shows the
        // result. The button is visible only after the questions have loaded, and the timer starts
        // at that same point.
        submitQuesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimerStrt.cancel();
                showResultDialog(ELearningActivity.this);

                butnClickCount=0;

            }
        });
        // Steps back one question. It re-shows Next, which the forward handler hid on the last
        // page. On reaching index 0 it hides Previous again.
        prevQuesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                butnClickCount--;

                if (butnClickCount < questionArrayList.size()) {
                    questRecyView.getLayoutManager().scrollToPosition(butnClickCount);
                }
                if (butnClickCount == 0) {
                    prevQuesBtn.setVisibility(View.INVISIBLE);
                    submitQuesBtn.setVisibility(View.GONE);
                    nextQuesBtn.setText("Next");
                    nextQuesBtn.setVisibility(View.VISIBLE);
                } else if (butnClickCount == questionArrayList.size() - 1) {
                    prevQuesBtn.setVisibility(View.VISIBLE);
                    submitQuesBtn.setVisibility(View.VISIBLE);
                    nextQuesBtn.setVisibility(View.GONE);
                } else {
                    prevQuesBtn.setVisibility(View.VISIBLE);
                    submitQuesBtn.setVisibility(View.GONE);
                    nextQuesBtn.setText("Next");
                    nextQuesBtn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Builds and starts a countdown of timerMul milliseconds that ticks once per second. Each tick
     * shows the remaining time, and the finish handler sets status to 0 and opens the result
     * dialog.
     */
    public void onTimerStart(int timerMul) {
        countDownTimerStrt = new CountDownTimer(timerMul, 1000) {

            public void onTick(long millisUntilFinished) {
                // Whole minutes, then the seconds within the minute. For example, 125000 ms left
                // gives "02 min:05 sec".
                String clockMinSec = String.format(Locale.getDefault(), "%02d min:%02d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                );
                remainTestTimeTxt.setText("" + clockMinSec);
            }

            public void onFinish() {
                remainTestTimeTxt.setText("done!");
                // Set before showResultDialog so the dialog shows the times-up title.
                status = 0;
                showResultDialog(ELearningActivity.this);
            }
        };

        countDownTimerStrt.start();
    }

    /**
     * Stops and releases the static timer, then closes the activity. finish runs even when no
     * timer exists. It is called from the result dialog, the back button and the empty-quiz alert.
     */
    public void cancelTimer() {
        if (countDownTimerStrt != null) {
            countDownTimerStrt.cancel();
            countDownTime = 0;
            countDownTimerStrt = null;
        }
        finish();
    }

    /**
     * Fetches the quiz for eLearnId with a single GET. The id and "&CallingFlag=S" are appended to
     * the endpoint URL. On success it fills the static lists, starts the timer and installs the
     * adapter.
     */
    public void eLearnQuestionService(String eLearnId, final Context context) {
        String rooturl= Urls.rootUrl+Urls.GetELearnQuestionsAndAnswers;

        Log.e("url","" +rooturl);
        // Loader is shown here and hidden first thing in both the success and the error listener.
        Loader.showDialog(context);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, rooturl + eLearnId+"&CallingFlag=S", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Every key below is read with a throwing getter. A missing key jumps to
                        // the catch, which only prints the stack trace, so neither the timer nor
                        // the adapter is set up.
                        Loader.hideDialog();
                        try {
                            String msg = response.getString("Message");
                            int originCode = response.getInt("ResponseCode");
                            JSONObject responseObj = response.getJSONObject("Response");
                            JSONObject quesObj = responseObj.getJSONObject("ELearnQuestionsAndAnswers");

                            // These model objects mirror the response tree. quesModel is only
                            // filled and logged; the screen works from the static lists.
                            NewChangeELearnQues quesModel = new NewChangeELearnQues();
                            NewChangeELearnQues.Response responseObjectModel = new NewChangeELearnQues.Response();
                            NewChangeELearnQues.Response.ELearnQuestionsAndAnswers elearnModel = new NewChangeELearnQues.Response.ELearnQuestionsAndAnswers();

                            quesModel.setMessage(msg);
                            quesModel.setResponseCode(originCode);

                            Log.e("options response", "response==>" + response);

                            // Every entry overwrites the single studentsAttend object and adds it
                            // again. After the loop, the list holds that one object repeated and
                            // it carries the last entry's values.
                            JSONArray listStudentsAttendArray = quesObj.getJSONArray("listStudentsAttended");
                            for (int i = 0; i < listStudentsAttendArray.length(); i++) {
                                JSONObject joBj = listStudentsAttendArray.getJSONObject(i);
                                int studentsAttended = joBj.getInt("StudentsAttended");
                                double overAllRank = joBj.getDouble("OverallRank");

                                studentsAttend.setStudentsAttended(studentsAttended);
                                studentsAttend.setOverallRank(overAllRank);
                                noOfStdnAttendList.add(studentsAttend);
                            }
                            elearnModel.setListStudentsAttended(noOfStdnAttendList);

                            // ListQuestion Answers
                            JSONArray listQuesAnsArray = quesObj.getJSONArray("listquestionAnswers");
                            // Each question becomes one ListquestionAnswersItem, added in server
                            // order. Its options are collected into listoptionsItemArrayList.
                            for (int i = 0; i < listQuesAnsArray.length(); i++) {

                                JSONObject listObj = listQuesAnsArray.getJSONObject(i);
                                int ELearnQuestionId=listObj.getInt("ELearnQuestionId");
                                String ELearnQuestion=listObj.getString("ELearnQuestion");
                                String QuestionActualOption=listObj.getString("QuestionActualOption");
                                String ELearnId=listObj.getString("ELearnId");

                                NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem listquestionAnswersItem = new NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem();

                                listquestionAnswersItem.setELearnId(ELearnId);
                                listquestionAnswersItem.setELearnQuestion(ELearnQuestion);
                                listquestionAnswersItem.setELearnQuestionId(ELearnQuestionId);
                                listquestionAnswersItem.setQuestionActualOption(QuestionActualOption);
                                questionArrayList.add(listquestionAnswersItem);

                                Log.e("optquestionArrayList","questionArrayList==>"+questionArrayList);

                                // Option list
                                JSONArray optionArray = listObj.getJSONArray("listoptions");
                                for (int k = 0; k < optionArray.length(); k++) {
                                    // Each option keeps its id, its text and the id of its
                                    // question, and starts unchecked.
                                    JSONObject optionObj = optionArray.optJSONObject(k);
                                    String option;
                                    int optionId = optionObj.getInt("optionid");
                                    int eLearnQuestionid = optionObj.getInt("elearnquestionid");
                                    option = optionObj.getString("Option");

                                        NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = new NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem();

                                    listoptionsItem.setElearnquestionid(eLearnQuestionid);
                                    listoptionsItem.setOptionid(optionId);
                                    listoptionsItem.setOption(option);
                                    listoptionsItem.setChecked(false);
                                    listoptionsItemArrayList.add(listoptionsItem);

                                    Log.e("options LIst", "optionsLIst==>" + listoptionsItemArrayList);
                                    Log.e("options LIst1", "optionsLIst1option==>" + option);

                                    // The same list object is set on every pass, so the item ends
                                    // up referring to the complete option list of this question.
                                    listquestionAnswersItem.setListoptions(listoptionsItemArrayList);

                                }
                                elearnModel.setListquestionAnswers(questionArrayList);

                                responseObjectModel.setELearnQuestionsAndAnswers(elearnModel);

                                Log.e("options LIst1", "questions lisr==>" + questionArrayList);

                                 // A new buffer, so the next question's options do not land in the
                                 // list this question already holds.
                                 listoptionsItemArrayList= new ArrayList<>();
                            }

                           // The countdown starts only after parsing succeeds, so loading time
                           // does not count against the test.
                           onTimerStart(countDownTimerMul);

                            noOfQuesTxt.setText(questionArrayList.size()+"");

                            // With exactly one question there is nowhere to navigate, so Submit is
                            // shown at once.
                            if (questionArrayList.size()==1){
                                nextQuesBtn.setVisibility(View.INVISIBLE);
                                prevQuesBtn.setVisibility(View.INVISIBLE);
                                submitQuesBtn.setVisibility(View.VISIBLE);
                            }
                            else if (questionArrayList.size()==0){
                                nextQuesBtn.setVisibility(View.INVISIBLE);
                                AlertDialog ad = new AlertDialog.Builder(context).create();
                                ad.setTitle("Alert!");
                                ad.setMessage("No question were available to attend test");
                                ad.setIcon(android.R.drawable.ic_dialog_alert);
                                ad.setButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                        Intent intent= new Intent(ELearningActivity.this, VideosList.class);
                                        startActivity(intent);
                                        cancelTimer();
                                    }
                                });
                                ad.show();
                            }

                            questRecyView.setHasFixedSize(true);
                            // Every question keeps its own view, so an answered one's marks are never reused for another.
                            questRecyView.setItemViewCacheSize(questionArrayList.size());
                            // Vertical scrolling is turned off so the user cannot swipe between
                            // questions; the page changes only through scrollToPosition from the
                            // buttons.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                                    return false;
                                }
                            };
                            questRecyView.setNestedScrollingEnabled(false);
                            questRecyView.setLayoutManager(layoutManager);
                            questRecyView.setHorizontalScrollBarEnabled(false);
                            // The adapter gets the same list object that was filled above, so its
                            // item count equals the number of questions.
                            eLearnQuesAdapter = new ELearnQuesAdapter(context, questionArrayList);
                            questRecyView.setAdapter(eLearnQuesAdapter);
                            quesModel.setResponse(responseObjectModel);

                            Log.e("options response1", "response1==>" + responseObjectModel);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                Toast.makeText(context, "" + error, Toast.LENGTH_LONG).show();
                Log.e("error", "error==>" + error);
            }
        });
        // A 200000 ms timeout with 0 retries means the request is sent once and fails only after
        // that long wait.
        request.setRetryPolicy(new DefaultRetryPolicy(200000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the app-wide Volley queue held by AppController.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(request);

    }

    /**
     * Sends all answer records in one GET. The array's JSON text is appended directly to the
     * endpoint URL. It is static so the result dialog can call it with the activity as context for
     * Loader and the toasts.
     */
    private static void saveStudenQuesAns(JSONArray jsonArr,final Context context) {

        String rooturl=Urls.rootUrl+Urls.SaveELearnStudentAnswers;

        Loader.showDialog(context);

        Log.e("jsonArray","jsonArr11==>"+jsonArr);

        // The array's toString is concatenated as is, for example [{"StudentAnswersId":"32",...}],
        // with no extra encoding in this method.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, rooturl+jsonArr , null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Loader.hideDialog();
                        try {
                            String msg = response.getString("Message");
                            // The result is not used. Reading it makes a response without
                            // ResponseCode fall into the catch.
                            response.getInt("ResponseCode");
                            JSONObject responseObj = response.getJSONObject("Response");

                                 Log.e("options response","response==>"+responseObj);

                            // Read only to require the key. A Response object without AnswerId
                            // throws and skips the message check below.
                            responseObj.getString("AnswerId");

                            // Any message other than "success", compared after trimming and
                            // ignoring case, is shown to the user as a toast.
                            if (!msg.toString().trim().equalsIgnoreCase("success")){
                                Toast.makeText(context,""+msg, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                Toast.makeText(context, "" + error, Toast.LENGTH_LONG).show();
                Log.e("error", "error==>" + error);
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(200000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(request);

    }

    /**
     * super.onBackPressed already finishes the activity. The timer is cancelled before VideosList
     * starts so its finish handler cannot open a dialog after leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelTimer();

        startActivity(new Intent(ELearningActivity.this,VideosList.class));
        finish();
    }

    /**
     * Binds one question per page with up to five option buttons. When an option is checked, it
     * colours the answer, locks the group, updates the static counters and appends a record to the
     * static jsonArray.
     */
    public static class ELearnQuesAdapter extends RecyclerView.Adapter<ELearnQuesAdapter.ViewHolder>  {

        /**
         * Each holds the correct option's id and text from the latest binding of a question with
         * 2, 3, 4 or 5 options. These fields belong to the adapter, so each new binding overwrites
         * them.
         */
        String correctOptPositionTxt2 = null;
        String correctOptPositionTxt3 = null;
        String correctOptPositionTxt4 = null;
        String correctOptPositionTxt5;
        int correctOptPosition2,correctOptPosition3,correctOptPosition4,correctOptPosition5;
        /**
         * The correct option found while colouring a wrong answer. Its text, not its id, is used
         * to find the button to paint green.
         */
        int clickedRBpositionAns;
        String clickedRBpositionAnsTxt = null;
        /**
         * The id of the last option chosen in any question. The listener sets it and then copies
         * it into the answer record.
         */
        String optionId;
        private List<NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem> questionsList;
        private Context mContext;

        public ELearnQuesAdapter(Context context, List<NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem> questionsList) {
            this.questionsList = questionsList;
            mContext = context;
        }

        /**
         * Only notifies the RecyclerView of an insertion at position; it does not change
         * questionsList, and item is not used.
         */
        public void add(int position, String item) {
            notifyItemInserted(position);
        }

        @Override
        public ELearnQuesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ques_recy_activtiy, parent, false);
            ELearnQuesAdapter.ViewHolder viewHolder = new ELearnQuesAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ELearnQuesAdapter.ViewHolder holder, final int position) {
            final NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem questionsAndAnswers
                    = questionsList.get(position);
            final List<NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem> optionsList= new ArrayList<>();
            Log.e("question","question==>"+questionsAndAnswers.getELearnQuestion());
            final int questionId= questionsAndAnswers.getELearnQuestionId();
            final String questionActuOpt= questionsAndAnswers.getQuestionActualOption();
            String eLearnQuestion = questionsAndAnswers.getELearnQuestion();

            // getListoptions must not be null. The parser always sets a list, even an empty one.
            optionsList.addAll(questionsAndAnswers.getListoptions());

            // The number is position plus one, so the first question reads "1. ".
            holder.QuestionTxt.setText(position+1 + ". " + eLearnQuestion);

            // Shows exactly as many buttons as there are options, from 2 to 5. Any other count
            // takes no branch, and the buttons keep whatever visibility and text they already had.
            if (optionsList.size() == 2) {
                holder.optRadBtn01.setVisibility(View.VISIBLE);
                holder.optRadBtn02.setVisibility(View.VISIBLE);
                holder.optRadBtn03.setVisibility(View.GONE);
                holder.optRadBtn04.setVisibility(View.GONE);
                holder.optRadBtn05.setVisibility(View.GONE);

                if (optionsList.size() == 2) {
                    for (int i = 0; i < optionsList.size(); i++) {
                        NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = optionsList.get(i);

                            // QuestionActualOption is compared as a string with the option id
                            // turned into a string. For example, "33" matches the option whose id
                            // is 33.
                            if (questionActuOpt.equalsIgnoreCase(String.valueOf(optionsList.get(i).getOptionid()))) {
                                correctOptPosition2 = optionsList.get(i).getOptionid();
                                correctOptPositionTxt2 = optionsList.get(i).getOption();
                                Log.e("correctOptPosition", "correctOptPosition==>" + correctOptPosition2);
                            }
                            Log.e("getOption", "getOption==>" + optionsList.get(0).getOption());
                            // Button n shows option n-1 in server order. The listener relies on
                            // this order when it maps a checked button back to an option.
                            holder.optRadBtn01.setText(optionsList.get(0).getOption());
                            holder.optRadBtn02.setText(optionsList.get(1).getOption());
                        }


                }
            } else if (optionsList.size() == 3) {
                holder.optRadBtn01.setVisibility(View.VISIBLE);
                holder.optRadBtn02.setVisibility(View.VISIBLE);
                holder.optRadBtn03.setVisibility(View.VISIBLE);
                holder.optRadBtn04.setVisibility(View.GONE);
                holder.optRadBtn05.setVisibility(View.GONE);
                if (optionsList.size() == 3) {
                    for (int i = 0; i < optionsList.size(); i++) {
                        NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = optionsList.get(i);

                            if (questionActuOpt.equalsIgnoreCase(String.valueOf(optionsList.get(i).getOptionid()))) {
                                correctOptPosition3 = optionsList.get(i).getOptionid();
                                correctOptPositionTxt3 = optionsList.get(i).getOption();
                                Log.e("correctOptPosition", "correctOptPosition3==>" + correctOptPosition3);
                                Log.e("correctOptPosition", "correctOptPosition3==>" + correctOptPositionTxt3);
                            }

                            Log.e("getOption", "getOption==>" + optionsList.get(0).getOption());
                            holder.optRadBtn01.setText(optionsList.get(0).getOption());
                            holder.optRadBtn02.setText(optionsList.get(1).getOption());
                            holder.optRadBtn03.setText(optionsList.get(2).getOption());
                        }


                }
            } else if (optionsList.size() == 4) {
                holder.optRadBtn01.setVisibility(View.VISIBLE);
                holder.optRadBtn02.setVisibility(View.VISIBLE);
                holder.optRadBtn03.setVisibility(View.VISIBLE);
                holder.optRadBtn04.setVisibility(View.VISIBLE);
                holder.optRadBtn05.setVisibility(View.GONE);
                if (optionsList.size() == 4) {
                    for (int i = 0; i < optionsList.size(); i++) {
                        NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = optionsList.get(i);

                            if (questionActuOpt.equalsIgnoreCase(String.valueOf(optionsList.get(i).getOptionid()))) {
                                correctOptPosition4 = optionsList.get(i).getOptionid();
                                correctOptPositionTxt4 = optionsList.get(i).getOption();
                                Log.e("correctOptPosition", "correctOptPosition4==>" + correctOptPosition4);
                            }
                            Log.e("getOption", "getOption==>" + optionsList.get(0).getOption());
                            holder.optRadBtn01.setText(optionsList.get(0).getOption());
                            holder.optRadBtn02.setText(optionsList.get(1).getOption());
                            holder.optRadBtn03.setText(optionsList.get(2).getOption());
                            holder.optRadBtn04.setText(optionsList.get(3).getOption());
                        }

                }
            } else if (optionsList.size() == 5) {
                holder.optRadBtn01.setVisibility(View.VISIBLE);
                holder.optRadBtn02.setVisibility(View.VISIBLE);
                holder.optRadBtn03.setVisibility(View.VISIBLE);
                holder.optRadBtn04.setVisibility(View.VISIBLE);
                holder.optRadBtn05.setVisibility(View.VISIBLE);
                if (optionsList.size() == 5) {
                    for (int i = 0; i < optionsList.size(); i++) {
                        NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = optionsList.get(i);
                        if (questionActuOpt.equalsIgnoreCase(String.valueOf(optionsList.get(i).getOptionid()))) {
                            correctOptPosition5 = optionsList.get(i).getOptionid();
                            correctOptPositionTxt5 = optionsList.get(i).getOption();
                            Log.e("correctOptPosition", "correctOptPosition5==>" + correctOptPosition5);
                        }
                            holder.optRadBtn01.setText(optionsList.get(0).getOption());
                            holder.optRadBtn02.setText(optionsList.get(1).getOption());
                            holder.optRadBtn03.setText(optionsList.get(2).getOption());
                            holder.optRadBtn04.setText(optionsList.get(3).getOption());
                            holder.optRadBtn05.setText(optionsList.get(4).getOption());

                    }
                }
            }

            // Set on every bind. It runs once per check change and only reads the list and ids
            // captured for this page.
            holder.optionsRadGrp01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // The checked button's index picks the option, so optRadBtn01 means
                    // optionsList.get(0). A matching id counts as correct and any other as wrong.
                    if (checkedId == holder.optRadBtn01.getId()) {
                        optionId=String.valueOf(optionsList.get(0).getOptionid());
                        Log.e("optionID","optionId==>"+optionId);
                       if (optionId.equalsIgnoreCase(questionActuOpt)){
                           // The colouring and the counter update sit inside this version check.
                           // Below API 21 neither happens, though the record is still appended
                           // below.
                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                               holder.optRadBtn01.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                               holder.optRadBtn01.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                               holder.optRadBtn01.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                               correctAnsCount++;
                           }
                       }
                       else{
                           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                               holder.optRadBtn01.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                               holder.optRadBtn01.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.red)));
                               holder.optRadBtn01.setHighlightColor(ContextCompat.getColor(mContext, R.color.red));
                               wrongAnsCount++;
                               // Finds the correct option by id and paints green the other button
                               // whose text matches it, ignoring case. The first text match in the
                               // order written wins, so two options with the same text mark only
                               // one of them.
                               for (int i=0;i<optionsList.size();i++){
                                   NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = optionsList.get(i);
                                   if (questionActuOpt.equalsIgnoreCase(String.valueOf(optionsList.get(i).getOptionid()))) {
                                                clickedRBpositionAns= optionsList.get(i).getOptionid();
                                                clickedRBpositionAnsTxt= optionsList.get(i).getOption();
                                                Log.e("clickedRBpositionAns","clickedRBpositionAns==>"+clickedRBpositionAns);

                                            if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn02.getText()))){
                                                holder.optRadBtn02.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                                holder.optRadBtn02.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                                holder.optRadBtn02.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                            }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn03.getText()))){
                                               holder.optRadBtn03.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn03.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn03.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                            }
                                            else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn04.getText()))){
                                               holder.optRadBtn04.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn04.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn04.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn05.getText()))){
                                               holder.optRadBtn05.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn05.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn05.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                       }
                                   }
                               }

                       }

                        // Turning off every button stops the user from changing an answer once it
                        // has been chosen and scored.
                        holder.optRadBtn01.setClickable(false);
                        holder.optRadBtn02.setClickable(false);
                        holder.optRadBtn03.setClickable(false);
                        holder.optRadBtn04.setClickable(false);
                        holder.optRadBtn05.setClickable(false);

                    } else if (checkedId == holder.optRadBtn02.getId()) {
                        optionId=String.valueOf(optionsList.get(1).getOptionid());
                        Log.e("optionID","optionId==>"+optionId);
                           if (optionId.equalsIgnoreCase(questionActuOpt)){
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                   holder.optRadBtn02.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                   holder.optRadBtn02.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                   holder.optRadBtn02.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                   correctAnsCount++;
                               }
                           }
                           else {
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                               holder.optRadBtn02.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                               holder.optRadBtn02.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.red)));
                               holder.optRadBtn02.setHighlightColor(ContextCompat.getColor(mContext, R.color.red));
                                   wrongAnsCount++;
                               for (int i=0;i<optionsList.size();i++){
                                   NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = optionsList.get(i);
                                   if (questionActuOpt.equalsIgnoreCase(String.valueOf(optionsList.get(i).getOptionid()))) {
                                       clickedRBpositionAns= optionsList.get(i).getOptionid();
                                       clickedRBpositionAnsTxt= optionsList.get(i).getOption();
                                       Log.e("clickedRBpositionAns","clickedRBpositionAns==>"+clickedRBpositionAns);

                                           if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn01.getText()))){
                                               holder.optRadBtn01.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn01.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn01.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn03.getText()))){
                                               holder.optRadBtn03.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn03.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn03.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn04.getText()))){
                                               holder.optRadBtn04.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn04.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn04.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn05.getText()))){
                                               holder.optRadBtn05.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn05.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn05.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                       }
                                   }
                               }
                           }

                        holder.optRadBtn01.setClickable(false);
                        holder.optRadBtn02.setClickable(false);
                        holder.optRadBtn03.setClickable(false);
                        holder.optRadBtn04.setClickable(false);
                        holder.optRadBtn05.setClickable(false);
                        } else if (checkedId == holder.optRadBtn03.getId()) {
                        optionId=String.valueOf(optionsList.get(2).getOptionid());
                        Log.e("optionID","optionId==>"+optionId);
                           if (optionId.equalsIgnoreCase(questionActuOpt)){
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                   holder.optRadBtn03.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                   holder.optRadBtn03.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                   holder.optRadBtn03.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                   correctAnsCount++;
                               }
                           }
                           else {
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                               holder.optRadBtn03.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                               holder.optRadBtn03.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.red)));
                                   holder.optRadBtn03.setHighlightColor(ContextCompat.getColor(mContext, R.color.red));
                                   wrongAnsCount++;
                               for (int i=0;i<optionsList.size();i++){
                                   NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = optionsList.get(i);
                                   if (questionActuOpt.equalsIgnoreCase(String.valueOf(optionsList.get(i).getOptionid()))) {
                                       clickedRBpositionAns= optionsList.get(i).getOptionid();
                                       clickedRBpositionAnsTxt= optionsList.get(i).getOption();
                                       Log.e("clickedRBpositionAns","clickedRBpositionAns==>"+clickedRBpositionAns);

                                           if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn02.getText()))){
                                               holder.optRadBtn02.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn02.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn02.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn01.getText()))){
                                               holder.optRadBtn01.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn01.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn01.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn04.getText()))){
                                               holder.optRadBtn04.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn04.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn04.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn05.getText()))){
                                               holder.optRadBtn05.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn05.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn05.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                       }
                                   }
                               }
                           }
                        holder.optRadBtn01.setClickable(false);
                        holder.optRadBtn02.setClickable(false);
                        holder.optRadBtn03.setClickable(false);
                        holder.optRadBtn04.setClickable(false);
                        holder.optRadBtn05.setClickable(false);
                    } else if (checkedId == holder.optRadBtn04.getId()) {
                        optionId=String.valueOf(optionsList.get(3).getOptionid());
                        Log.e("optionID","optionId==>"+optionId);
                           if (optionId.equalsIgnoreCase(questionActuOpt)){
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                   holder.optRadBtn04.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                   holder.optRadBtn04.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                   holder.optRadBtn04.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                   correctAnsCount++;
                               }
                           }
                           else {
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                               holder.optRadBtn04.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                               holder.optRadBtn04.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.red)));
                                   holder.optRadBtn04.setHighlightColor(ContextCompat.getColor(mContext, R.color.red));
                                   wrongAnsCount++;
                               for (int i=0;i<optionsList.size();i++){
                                   NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = optionsList.get(i);
                                   if (questionActuOpt.equalsIgnoreCase(String.valueOf(optionsList.get(i).getOptionid()))) {
                                       clickedRBpositionAns= optionsList.get(i).getOptionid();
                                       clickedRBpositionAnsTxt= optionsList.get(i).getOption();
                                       Log.e("clickedRBpositionAns","clickedRBpositionAns==>"+clickedRBpositionAns);

                                           if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn02.getText()))){
                                               holder.optRadBtn02.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn02.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn02.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn03.getText()))){
                                               holder.optRadBtn03.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn03.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn03.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn01.getText()))){
                                               holder.optRadBtn01.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn01.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn01.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn05.getText()))){
                                               holder.optRadBtn05.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn05.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn05.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                       }
                                   }
                               }
                           }
                        holder.optRadBtn01.setClickable(false);
                        holder.optRadBtn02.setClickable(false);
                        holder.optRadBtn03.setClickable(false);
                        holder.optRadBtn04.setClickable(false);
                        holder.optRadBtn05.setClickable(false);
                    } else if (checkedId == holder.optRadBtn05.getId()) {
                        optionId=String.valueOf(optionsList.get(4).getOptionid());
                        Log.e("optionID","optionId==>"+optionId);
                           if (optionId.equalsIgnoreCase(questionActuOpt)){
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                   holder.optRadBtn05.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                   holder.optRadBtn05.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                   holder.optRadBtn05.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                   correctAnsCount++;
                               }
                           }
                           else {
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                               holder.optRadBtn05.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                               holder.optRadBtn05.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.red)));
                                   holder.optRadBtn05.setHighlightColor(ContextCompat.getColor(mContext, R.color.red));
                                   wrongAnsCount++;
                               for (int i=0;i<optionsList.size();i++){
                                   NewChangeELearnQues.Response.ELearnQuestionsAndAnswers.ListquestionAnswersItem.ListoptionsItem listoptionsItem = optionsList.get(i);
                                   if (questionActuOpt.equalsIgnoreCase(String.valueOf(optionsList.get(i).getOptionid()))) {
                                       clickedRBpositionAns= optionsList.get(i).getOptionid();
                                       clickedRBpositionAnsTxt= optionsList.get(i).getOption();
                                       Log.e("clickedRBpositionAns","clickedRBpositionAns==>"+clickedRBpositionAns);

                                           if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn02.getText()))){
                                               holder.optRadBtn02.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn02.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn02.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn03.getText()))){
                                               holder.optRadBtn03.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn03.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn03.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn04.getText()))){
                                               holder.optRadBtn04.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn04.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn04.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                           else if (clickedRBpositionAnsTxt.equalsIgnoreCase(String.valueOf(holder.optRadBtn01.getText()))){
                                               holder.optRadBtn01.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                                               holder.optRadBtn01.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.green)));
                                               holder.optRadBtn01.setHighlightColor(ContextCompat.getColor(mContext, R.color.green));
                                           }
                                       }
                                   }
                               }
                           }
                        holder.optRadBtn01.setClickable(false);
                        holder.optRadBtn02.setClickable(false);
                        holder.optRadBtn03.setClickable(false);
                        holder.optRadBtn04.setClickable(false);
                        holder.optRadBtn05.setClickable(false);
                    }

                    // One record per check change. StudentAnswersId is the chosen option id and
                    // ELearnAnswerId is the question's correct option. For example, choosing 32 on
                    // question 12 whose answer is "33" adds
                    // {"StudentAnswersId":"32","ELearnQuestionId":12,"ELearnAnswerId":"33",...}
                    // along with the student, item and session ids.
                    JSONObject jsonObject= new JSONObject();

                    try {
                        jsonObject.put("StudentAnswersId",optionId);
                        jsonObject.put("StudentId",StudId);
                        jsonObject.put("ELearnId",eLearnId);
                        jsonObject.put("ELearnQuestionId",questionId);
                        jsonObject.put("ELearnAnswerId",questionActuOpt);
                        jsonObject.put("SessionId",sessionId);
                        // Appended to the static array that showResultDialog later passes to
                        // saveStudenQuesAns.
                        jsonArray.put(jsonObject);

                        Log.e("jsonArray","jsonArr==>"+jsonArray.length());
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            Log.e("jsonArray","jsonArr1234==>"+jsonArray.get(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        /**
         * One page per question, so the last index here is where the navigation shows Submit.
         */
        @Override
        public int getItemCount() {
            return questionsList.size();
        }


        /**
         * Holds the question text, the radio group and the five option buttons from
         * ques_recy_activtiy. The adapter shows or hides buttons per question.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public RadioButton optRadBtn01,optRadBtn02,optRadBtn03,optRadBtn04,optRadBtn05;
            public AppCompatTextView QuestionTxt;
            public RadioGroup optionsRadGrp01;
            public RecyclerView optionRecyView;

            public ViewHolder(View view) {
                super(view);

                QuestionTxt = view.findViewById(R.id.questionTxt);
                optionsRadGrp01 = view.findViewById(R.id.optionsRadGrp01);
                optRadBtn01 = view.findViewById(R.id.optRadBtn01);
                optRadBtn02 = view.findViewById(R.id.optRadBtn02);
                optRadBtn03 = view.findViewById(R.id.optRadBtn03);
                optRadBtn04 = view.findViewById(R.id.optRadBtn04);
                optRadBtn05 = view.findViewById(R.id.optRadBtn05);
            }
        }
    }
    /**
     * Shows a non-cancelable score dialog built from the static counters and studentsAttend. Its
     * OK button sends the answers when there is a connection and then leaves for VideosList.
     */
    public void showResultDialog(Activity activity) {
        final Dialog dialog = new Dialog(ELearningActivity.this,android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.result_dial_layout);
        dialog.setCancelable(false);

        AppCompatTextView totalAnsTxt= dialog.findViewById(R.id.totalAnsQuesTxt);
        AppCompatTextView corrTxt = dialog.findViewById(R.id.corretAnsTxt);
        AppCompatTextView inCorrTxt = dialog.findViewById(R.id.inCorreAnsTxt);
        AppCompatTextView notAttemptTxt = dialog.findViewById(R.id.noOfStdtsAttenTxt);
        AppCompatTextView ratingTxt=dialog.findViewById(R.id.ratingTxt);
        AppCompatTextView dialTitleTxt=dialog.findViewById(R.id.dialTitle);
        RatingBar ratingBar= dialog.findViewById(R.id.ratingBar);

        // The rank goes through a string into a Float. For example, 4.25 becomes "4.25" and then
        // 4.25f, which is shown as text and on the five-star bar.
        Float ratingValue= Float.parseFloat(String.valueOf(studentsAttend.getOverallRank()));
        ratingBar.setNumStars(5);
        ratingBar.setMax(5);


        // A status of 0 means the timer ran out, so the title reports that time is up.
        if (status==0){
            dialTitleTxt.setText("Times up! and Result");
        }
        else {
            dialTitleTxt.setText("Final Result");
        }


        // The attempted count is correct plus wrong. For example, 3 correct and 1 wrong shows 4.
        totalAnsTxt.setText((correctAnsCount + wrongAnsCount) + "");
        corrTxt.setText(correctAnsCount + "");
        inCorrTxt.setText(wrongAnsCount + "");
        // This field shows the StudentsAttended value from the response, not a count of unanswered
        // questions.
        notAttemptTxt.setText(studentsAttend.getStudentsAttended() + "");
        ratingTxt.setText(ratingValue + "");
        ratingBar.setRating(ratingValue);

        Button okBtn= dialog.findViewById(R.id.okBtn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records are sent only with a connection and at least one answer. Otherwise the
                // dialog closes without sending, and the counters are cleared only after a send.
                if (NetworkConncetion.CheckInternetConnection(ELearningActivity.this)){

                    if (jsonArray.length()!=0) {
                        saveStudenQuesAns(jsonArray,ELearningActivity.this);

                        correctAnsCount=0;
                        wrongAnsCount=0;
                    }
                }

                // Dismissing before cancelTimer matters because cancelTimer finishes the activity
                // that owns this dialog.
                dialog.dismiss();

                Intent intent= new Intent(ELearningActivity.this,VideosList.class);
                startActivity(intent);
                cancelTimer();
            }
        });

        // Together with setCancelable(false), this means only the OK button can close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background lets the layout's own shape show, and the dialog spans the full
        // screen width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


    }

}
