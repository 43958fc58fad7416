/*
 * Shows one e-learning item's card, built from the launching intent's extras, and the list of its
 * questions. The questions are fetched afresh on every resume, and the raw reply is cached before
 * parsing. Each question object and each of its "listoptions" entries become GetELearningObject
 * rows in two flat lists. QuestionsAdpter gets both lists with ELearnId and ClassID. The add
 * button opens ElearnAdminQuesActivity1 for the next question and is hidden once the paper holds
 * NoOfQuestions questions.
 */
package com.welderio.college.kjrcollege.elearning;

import ServiceCalls.Global;
import Utils.Alert;
import Utils.Loader;
import Utils.Urls;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.noticeboard.PDFVieweverActivity;
import com.welderio.college.kjrcollege.profile.ProfileImageActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The question paper of an e-learning item: the video card from the extras and the paper's
 * questions with their options. The reply is kept in SharedPreferences "QuestionList", key
 * "optionslist", where ElearnAdminQuesActivity1 reads it when editing.
 */
public class QueationsList extends AppCompatActivity {
    TextView txtClass;
    Toolbar toolbar;
    CircleImageView imgLogo;
    CircleImageView imgLogoOuterRing;
    TextView txtMainSchoolName;
    TextView txtName;
    TextView txtType;
    CircleImageView imgPic;
    View viewheader;
    ImageView list_image;
    TextView txttitle;
    TextView txtdescription;
    TextView txtviews;
    TextView txtdate;
    TextView txttime;
    TextView durationTxt;
    TextView txtviewattachfile;
    TextView txtuploadattachment;
    CardView cardpdf;
    CardView cardimage;
    ImageView imgattachment;
    ImageView imgattachclose;
    ImageView imgpdfclose;
    ImageView nodatafound;

    RecyclerView questionslist;
    Button btnaddquestion;

    /**
     * All of these come from intent extras. ThumbnailURL, ViewsCount and AttachmentPath are
     * dereferenced without a null check, and NoOfQuestions is parsed as an int, so the launcher
     * must supply each of them.
     */
    String ClassID, ELearnId, QuestionPaperMins, NoOfQuestions, LinkTitle, LinkDescription, AttachmentPath, ThumbnailURL, ViewsCount, Createddate, VideoDuration;
    /**
     * Question rows in reply order. Each reply replaces this with a new list, so an adapter built
     * from an earlier reply keeps its own old list.
     */
    ArrayList<GetELearningObject> arraylistquestion = new ArrayList<>();
    /**
     * Options of every question in one list, appended question by question in the same order as
     * the questions.
     */
    ArrayList<GetELearningObject> arraylistoption = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queations_list);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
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
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(QueationsList.this, R.color.elearning));
        }

        // Looked up directly here rather than taken from the binding.
        questionslist = findViewById(R.id.questionslist);
        btnaddquestion = findViewById(R.id.btnaddquestion);

        ClassID = getIntent().getStringExtra("ClassID");
        ELearnId = getIntent().getStringExtra("ELearnId");
        QuestionPaperMins = getIntent().getStringExtra("QuestionPaperMins");
        NoOfQuestions = getIntent().getStringExtra("NoOfQuestions");
        LinkTitle = getIntent().getStringExtra("LinkTitle");
        LinkDescription = getIntent().getStringExtra("LinkDescription");
        AttachmentPath = getIntent().getStringExtra("AttachmentPath");
        ThumbnailURL = getIntent().getStringExtra("ThumbnailURL");
        ViewsCount = getIntent().getStringExtra("ViewsCount");
        Createddate = getIntent().getStringExtra("Createddate");
        VideoDuration = getIntent().getStringExtra("VideoDuration");

        // Turns a server path into one under Urls.ImageUrl. "~/" is replaced first, then "../../".
        // For example, "~/Files/t.jpg" becomes "/Files/t.jpg".
        String getThumbnailURL = ThumbnailURL.replace("~/", "/").replace("../../", "/");
        try {
            // A failure while building the image request is only logged, so the image view keeps
            // whatever it showed before.
            Picasso.get().load(Urls.ImageUrl + getThumbnailURL).placeholder(R.drawable.defaultthumbnail).error(R.drawable.defaultthumbnail).into(list_image);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
        // Prefixing "" means a missing extra shows as the text "null" instead of throwing.
        txttitle.setText("" + LinkTitle);
        txtdescription.setText("" + LinkDescription);
        txtdate.setText("" + Createddate);
        txttime.setText("" + VideoDuration);
        // With NoOfQuestions "10" and QuestionPaperMins "30", this reads "Total No.Of Questions :
        // 10  Duration : 30 Mins".
        durationTxt.setText("Total No.Of Questions : " + NoOfQuestions + "  Duration : " + QuestionPaperMins + " Mins");
        // Only the exact text "0" hides the count. Any other value, even "", shows, so "" appears
        // as " Views".
        if (!ViewsCount.equals("0")) {
            txtviews.setVisibility(View.VISIBLE);
            txtviews.setText(ViewsCount + " Views");
        } else {
            txtviews.setVisibility(View.GONE);
        }

        // The worksheet shows as a PDF card or as the image itself; none hides the link.
        if (AttachmentPath.equals("")) {
            txtviewattachfile.setVisibility(View.GONE);
        } else if (AttachmentPath.contains(".pdf")) {
            cardpdf.setVisibility(View.VISIBLE);
        } else {
            cardimage.setVisibility(View.VISIBLE);
            Picasso.get().load(Urls.ImageUrl + AttachmentPath.replace("~/", "/").replace("../../", "/")).placeholder(R.drawable.defaultthumbnail).error(R.drawable.defaultthumbnail).into(imgattachment);
        }
        txtviewattachfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same ".pdf" test, made at tap time, picks the viewer screen; both viewers
                // get the raw server path.
                Intent intent = new Intent(QueationsList.this, AttachmentPath.contains(".pdf") ? PDFVieweverActivity.class : ProfileImageActivity.class);
                intent.putExtra("from", "notice");
                intent.putExtra("Title", "Attachment");
                intent.putExtra("filepath", AttachmentPath);
                startActivity(intent);
            }
        });

        // A new question is numbered after the ones the paper has; "0" tells the editor it is new.
        btnaddquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(QueationsList.this, ElearnAdminQuesActivity1.class);
                in.putExtra("SaveEleraningId", ELearnId);
                // This is the size of the last loaded reply; it stays 0 until the first reply
                // arrives.
                in.putExtra("SaveELearningQuestionsId", String.valueOf(arraylistquestion.size()));
                in.putExtra("DBElearningQuestionsId", "0");
                in.putExtra("type", "add");
                in.putExtra("ClassID", ClassID);
                startActivity(in);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also refreshes the list when the question editor closes.
        GetQuestions();
    }

    private void GetQuestions() {
        // ELearnId is appended to the endpoint as-is, without encoding, followed by CallingFlag=S.
        String url = Urls.rootUrl + Urls.GetELearnQuestionsAndAnswers + ELearnId + "&CallingFlag=S";
        Log.e("GetQuestions", "" + url);
        // Both the reply and error paths below hide this loader.
        Loader.showDialog(QueationsList.this);
        Global.SessionRequest stringRequest = new Global.SessionRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("GetQuestions", "" + response);
                Loader.hideDialog();
                // The reply is stored before any checks, so a non-200 or malformed reply still
                // replaces the cached copy the editor reads.
                SharedPreferences.Editor editor = getSharedPreferences("QuestionList", Context.MODE_PRIVATE).edit();
                editor.putString("optionslist", response);
                editor.apply();

                // Fresh lists, so rows from an earlier reply never mix with this one.
                arraylistquestion = new ArrayList<>();
                arraylistoption = new ArrayList<>();
                try {
                    JSONObject jsnobjt = new JSONObject(response);
                    // For any code other than 200 both lists stay empty, so the no-data image
                    // shows and the add button appears if NoOfQuestions is above 0.
                    if (Integer.parseInt(jsnobjt.getString("ResponseCode")) == 200) {
                        JSONArray questionlist = jsnobjt.getJSONObject("Response").getJSONObject("ELearnQuestionsAndAnswers").getJSONArray("listquestionAnswers");
                        Gson gson = new Gson();
                        for (int i = 0; i < questionlist.length(); i++) {
                            JSONObject object = questionlist.getJSONObject(i);
                            // Gson takes the whole question object and ignores the nested
                            // listoptions array, because no field matches that key.
                            arraylistquestion.add(gson.fromJson(object.toString(), GetELearningObject.class));
                            JSONArray optionlist = object.getJSONArray("listoptions");
                            for (int h = 0; h < optionlist.length(); h++) {
                                // Each option becomes its own row, added to the shared option
                                // list.
                                arraylistoption.add(gson.fromJson(optionlist.getJSONObject(h).toString(), GetELearningObject.class));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // The rows parsed before the error are kept, and the display code below still
                    // runs on them.
                    Alert.shortMessage(QueationsList.this, "Something Went Wrong Please try Again Later");
                }

                if (arraylistquestion.size() > 0) {
                    nodatafound.setVisibility(View.GONE);
                    questionslist.setVisibility(View.VISIBLE);
                    questionslist.setLayoutManager(new LinearLayoutManager(QueationsList.this));
                    // A new adapter is built on each reply, which also replaces the one from the
                    // previous resume.
                    questionslist.setAdapter(new QuestionsAdpter(QueationsList.this, arraylistquestion, arraylistoption, ELearnId, ClassID));
                } else {
                    nodatafound.setVisibility(View.VISIBLE);
                    questionslist.setVisibility(View.GONE);
                }
                // Questions can be added until the paper holds its number of questions.
                if (arraylistquestion.size() < Integer.parseInt(NoOfQuestions)) {
                    btnaddquestion.setVisibility(View.VISIBLE);
                } else {
                    btnaddquestion.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request both lists, the list view and the button keep their previous
                // state.
                Loader.hideDialog();
                Alert.shortMessage(QueationsList.this, "Something Went Wrong Please try Again Later");
            }
        });
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }
}
