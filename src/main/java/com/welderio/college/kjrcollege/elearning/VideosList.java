/*
 * Shows the e-learning video list for the signed-in student or staff member, lets staff narrow it
 * by class, section and subject, and opens per-video actions such as watching, taking a test or
 * uploading a worksheet. Server calls go out through Global helpers and come back through
 * requestCompleted, which stores each payload by its tag and then rebuilds the visible list from
 * the full list arrayListvideos using the shared filter ids ClassID, Sectionid and Subjectid,
 * where "0" means all. On creation it also signs the user into Firebase Authentication, creating
 * the account first when it can, and posts the resulting uid and messaging token to the backend.
 * Worksheet uploads run in two steps: a multipart file upload that returns a server path, then
 * SaveAttachment, which links that path to the e-learning item tapped last.
 */
package com.welderio.college.kjrcollege.elearning;

import Objects.TeacherSections;
import Objects.TeacherSubject;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.AndroidMultiPartEntity;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.PermissionPage;
import Utils.Urls;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.Students.SchoolClassesSections;
import com.welderio.college.kjrcollege.homework.BottomAdapter;
import com.welderio.college.kjrcollege.noticeboard.PDFVieweverActivity;
import com.welderio.college.kjrcollege.noticeboard.PdfFiles;
import com.welderio.college.kjrcollege.profile.ProfileImageActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiInterface so Global's request helpers can hand results to requestCompleted and
 * errors to requestError, and VideoListAdapter.AdapterCallback so taps on a list row reach
 * onMethodCallback.
 */
public class VideosList extends AppCompatActivity implements ApiInterface, VideoListAdapter.AdapterCallback {
    /**
     * Holds the e-learning id passed with the most recent row tap; Dilaogworksheet's convert
     * button and SaveAttachment both read it later, so an uploaded worksheet is linked to
     * whichever row was tapped last.
     */
    String Elearnidfromcallback;
    private static final String TAG = "VideoList";
    @BindView(R.id.btngeneralvideos)
    Button btngeneralvideos;
    @BindView(R.id.btnmyvideos)
    Button btnmyvideos;
    @BindView( R.id.layclasssection)
    LinearLayout layclasssection;
    @BindView(R.id.txtclasses)
    EditText txtclasses;
    @BindView(R.id.txtsections)
    EditText txtsections;
    @BindView(R.id.listvideos)
    RecyclerView listvideos;
    @BindView(R.id.btncreatevideo)
    ImageButton btncreatevideo;
    @BindView(R.id.laylesson)
    TextInputLayout laylesson;
    @BindView(R.id.imgnodatafound)
    ImageView imgnodatafound;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;

    @BindView(R.id.txtlessons)
    EditText txtlessons;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.viewheader)
    View viewheader;
    @BindView(R.id.txtsubject)
    EditText txtsubject;

    /**
     * State short name captured in onCreate; both upload tasks send it as the StateID form part,
     * while the JSON requests take their StateID header from getStateId instead.
     */
    String stateID;
    User u;
    FirebaseDatabase database;
    FirebaseAuth auth;

    /**
     * Subjects delivered under the "teachersubject" tag; the subject field's click handler filters
     * it by ClassID into filterSubjects.
     */
    ArrayList<TeacherSubject> teacherSujectList = new ArrayList<>();
    /**
     * Subset of teacherSujectList offered in the subject picker; its indexes match subjectsLIst,
     * so a tapped position selects the subject at the same index.
     */
    ArrayList<TeacherSubject> filterSubjects = new ArrayList<>();
    /**
     * Classes from the "Classeslist" response; chooseClassDialog maps a picked class name back to
     * its id through this list.
     */
    ArrayList<TeacherSections> teacherSections = new ArrayList<>();
    /**
     * Sections from the "SectionList" response, scanned by chosesectiondoialog for entries of the
     * current class.
     */
    ArrayList<SchoolClassesSections> schoolClassesSectionsArrayList = new ArrayList<>();
    /**
     * Full, unfiltered video list from the "GetLearninginfo" response; every filter pass reads
     * from it and writes into arrayListvideossection or arrayListvideossubject, leaving it intact
     * for the next pass.
     */
    ArrayList<GetELearningObject> arrayListvideos = new ArrayList<>();
    /**
     * Per-video view counts from the "listElearningCount" response, passed unchanged to each new
     * VideoListAdapter.
     */
    ArrayList<GetELearningObject> arrayListviewcount = new ArrayList<>();
    ArrayList<GetELearningObject> arrayListvideosclass = new ArrayList<>();
    /**
     * Filtered copies that feed the visible list: section picking fills arrayListvideossection,
     * while subject picking and every server response fill arrayListvideossubject.
     */
    ArrayList<GetELearningObject> arrayListvideossection = new ArrayList<>();
    ArrayList<GetELearningObject> arrayListvideossubject = new ArrayList<>();
    /**
     * Read by ChooseSubjects1 and ChooseSubjects, which match subjects to ClassID through it.
     */
    ArrayList<LessonPlanningObject> subjectinformation = new ArrayList<>();
    /**
     * Current filter ids, each "0" for all. Students get their own class and section in onCreate;
     * staff change them through the pickers. They are sent to GetELearning and reused for local
     * filtering, so changing one without refetching or refiltering leaves the list out of step
     * with the field labels.
     */
    String ClassID = "0", Sectionid = "0", Subjectid = "0";
    String buttonstatus = "0", filePath = null, filePathattachment = null, pdfpath = null;
    int CAMERA_REQUEST = 0;
    /**
     * Byte length of the multipart body being uploaded, set just before the request executes and
     * read by the progress listener to turn bytes sent into a percentage.
     */
    long totalSize = 0;
    /**
     * Server path returned by the latest successful upload, the same value handed to
     * SaveAttachment.
     */
    String ImageAttachment = "";
    ArrayList<PdfFiles> pdfFiles = new ArrayList<>();
    /**
     * Used for students: "1" after switching to general videos and "0" for their own class;
     * onResume reads it to decide which list to reload when this screen comes back.
     */
    String ClassName, Section, Subjectname, Studentrbstatus="0";
    private String selectedFilePath;
    /**
     * Label arrays for the bottom-sheet pickers. spinnerclasses and spinnersections stay null
     * until their responses arrive; spinnersubject is rebuilt by both the section picker and
     * ChooseSubjects1, so it holds whichever list was built last; subjectsLIst is rebuilt on every
     * tap of the subject field.
     */
    String[] spinnerclasses, spinnersections, spinnersubject, subjectsLIst;
    private String type_signup_signin_check = "";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Binds views, styles the header in the e-learning colour, resets the unread counter, starts
     * Firebase sign-in, configures the screen by role and issues the first loads. The list itself
     * is drawn from the responses and from onResume, which the platform runs right after this
     * method on first start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos_list);
        stateID = AppController.getInstance().getstateshortname();
        ButterKnife.bind(VideosList.this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        u = new User();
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
        // Drawing system bar backgrounds and clearing the translucent flag let the status bar
        // colour set below take effect; setStatusBarColor exists only from Lollipop, hence the
        // version guard.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(VideosList.this, R.color.elearning));
        }
        // Opening this screen zeroes this user's e-learning notification counter, stored under the
        // student id followed by "elearncount", for example "42elearncount" for id 42; commit
        // writes synchronously before the method continues.
        sharedPreferences = getSharedPreferences("notificationcount", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(AppController.getInstance().getStudentId() + "elearncount", 0);
        editor.commit();
        String email, password;
        // Firebase credentials are derived from the role: role "0" uses the letter S with the
        // student id, every other role uses E with the employee id, so the same person maps to the
        // same account on any device.
        if (AppController.getInstance().getrole().equals("0")) {
            email = "S" + AppController.getInstance().getStudentId() + "@gmail.com";
            password = "S" + AppController.getInstance().getStudentId() + "@portal.example";
        } else {
            email = "E" + AppController.getInstance().getEmpId() + "@gmail.com";
            password = "E" + AppController.getInstance().getEmpId() + "@portal.example";
        }
        password = password.trim();
        email = email.trim();
        Log.e("useremail-ug", "@@@@@@---"+email);
        // signUp tries to create the account and falls back to signIn when creation fails, so this
        // one call covers both the first launch and later ones.
        signUp(AppController.getInstance().getUserName(), email, password);
        // Students see neither class/section pickers nor the lesson field; their filter is fixed
        // to their own class and section, and the general-videos button offers the school-wide
        // list instead.
        if (AppController.getInstance().getrole().equals("0")) {
            layclasssection.setVisibility(View.GONE);
            laylesson.setVisibility(View.GONE);
            ClassID = AppController.getInstance().getClassId();
            Sectionid = AppController.getInstance().getSEctionID();
            btngeneralvideos.setVisibility(View.VISIBLE);
            btnmyvideos.setVisibility(View.GONE);
        } else {
            // Staff get the button that opens MyVideosActivity; role "3" sees it labelled for
            // approving videos, every other staff role for their own videos.
            btngeneralvideos.setVisibility(View.GONE);
            btnmyvideos.setVisibility(View.VISIBLE);
            if (AppController.getInstance().getrole().equals("3")) {
                btnmyvideos.setText("Approve Videos");
            } else {
                btnmyvideos.setText("My Videos");
            }

            layclasssection.setVisibility(View.VISIBLE);
            laylesson.setVisibility(View.GONE);
        }

        // Switches a student to videos from every class: literal zeros are requested for class,
        // section and subject, and the subject field resets to All so later local filtering keeps
        // every row. The buttons swap so the hidden one becomes the way back.
        btngeneralvideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Studentrbstatus="1";
                txtsubject.setText("All");
                Subjectid="0";
                if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
                    Global.GetELearning(VideosList.this, "0", "0", "0");
                }
                btnmyvideos.setVisibility(View.VISIBLE);
                btngeneralvideos.setVisibility(View.GONE);
            }
        });
        btnmyvideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For students this returns to their own class and section with subject All; for
                // staff it opens MyVideosActivity instead.
                if (AppController.getInstance().getrole().equals("0")) {
                    Studentrbstatus="0";
                    txtsubject.setText("All");
                    Subjectid="0";
                    if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
                        Global.GetELearning(VideosList.this, ClassID, Sectionid, Subjectid);
                    }
                    btngeneralvideos.setVisibility(View.VISIBLE);
                    btnmyvideos.setVisibility(View.GONE);
                } else {

                    Intent intent = new Intent(VideosList.this, MyVideosActivity.class);
                    startActivity(intent);
                }
            }
        });
     // Staff need the class and section lists for the pickers; the "SectionList" response also
     // triggers the first staff video fetch.
     if (!AppController.getInstance().getrole().equals("0")) {
            if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
                Global.GetSchoolClassSectionsByLogged(VideosList.this);
            }
        }
        // Issued for every role; its response reaches requestCompleted like the others and also
        // triggers a redraw of the list.
        if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
            Global.getAssignmentListElearn(VideosList.this);
        }
        // The create button shows only when getElearnCreate returns exactly "1", and opens
        // QuestionBankCreate.
        if (AppController.getInstance().getElearnCreate().equals("1")) {
            btncreatevideo.setVisibility(View.VISIBLE);

            btncreatevideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VideosList.this, QuestionBankCreate.class);
                    startActivity(intent);
                }
            });
        } else {
            btncreatevideo.setVisibility(View.GONE);
        }
        // Opens the class picker only once spinnerclasses holds entries; before the "Classeslist"
        // response the array is null, the length check throws inside the try and the tap does
        // nothing.
        txtclasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if (spinnerclasses.length>0){
                        chooseClassDialog();
                    }
                }catch (Exception e){

                }

            }
        });
        // Same guard for sections, keyed on spinnersections from the "SectionList" response.
        txtsections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    if (spinnersections.length>0){
                        chosesectiondoialog();
                    }
                }catch (Exception e){

                }

            }
        });
        txtsubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Subjects are offered for the current ClassID plus any entry whose subject id is
                // "0", which acts as the All choice. For example, with ClassID "5" and entries All
                // (id 0), Maths (class 5) and Science (class 6), the picker lists All and Maths.
                if (teacherSujectList.size() > 0) {
                    List<String> listsubjects = new ArrayList<>();
                    listsubjects.clear();
                    filterSubjects.clear();
                    Log.e("outsidesize", "" + teacherSujectList.size());
                    for (int count = 0; count < teacherSujectList.size(); count++) {
                        Log.e("insidesize", "" + teacherSujectList.size());
                        Log.e("inside", "" + teacherSujectList.get(count).getSubjectID() + "---" + teacherSujectList.get(count).getSubjectName() + "---" + teacherSujectList.get(count).getClassID() + "--count--" + count);
                        // contentEquals compares ClassID with the entry's class id character by
                        // character; an empty ClassID skips the class match, so only the "0"
                        // subjects survive.
                        if ((!TextUtils.isEmpty(ClassID) && ClassID.contentEquals(teacherSujectList.get(count).getClassID())) || (teacherSujectList.get(count).getSubjectID().equals("0"))) {
                            filterSubjects.add((teacherSujectList.get(count)));
                            listsubjects.add(teacherSujectList.get(count).getSubjectName());
                        }
                    }

                    // The picker opens only when more than one subject survives; with just one,
                    // such as a lone All entry, the tap shows nothing and the filter stays as it
                    // is.
                    subjectsLIst = new String[listsubjects.size()];
                    for (int counts = 0; counts < listsubjects.size(); counts++) {
                        subjectsLIst[counts] = listsubjects.get(counts);
                    }
                    if (subjectsLIst.length > 0) {
                        if (subjectsLIst.length != 1)
                            chooseSubjectsDialog();
                    }
                } else
                    Snackbar.make(view, "No Subject found", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
            }
        });
    }
    /**
     * Creates the Firebase account; on success it writes a User record under user/<uid> in the
     * Realtime Database, stores the email in AllMethods.name and registers the uid with the
     * backend. Any failure, including an account that already exists, is handled by signing in
     * with the same credentials.
     */
    private void signUp(final String name, final String email, final String password) {


        auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(VideosList.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "createUserWithEmail:success");
                            FirebaseUser fbuser = auth.getCurrentUser();
                            User user = new User();
                            user.setName(name);
                            user.setEmail(fbuser.getEmail());
                            user.setUid(fbuser.getUid());
                            Log.e(TAG, "signup");
                            AllMethods.name = fbuser.getEmail();
                            Log.e(TAG, "onDataChange: " + AllMethods.name);

                            // setValue replaces whatever was stored at this uid's node, so the
                            // record always reflects the latest name and email.
                            database.getReference("user")
                                    .child(fbuser.getUid())
                                    .setValue(user);
                            SaveFireBaseResponseInDB(fbuser.getUid(), email, FirebaseInstanceId.getInstance().getToken());
                        } else {
                            // Account already exists or creation failed: fall back to signing in
                            Log.w(TAG, "createUserWithEmail:failure", task.getException());
                            signIn(email, password);
                        }


                    }
                });
    }
    /**
     * Signs in with the derived credentials and on success repeats the signUp success steps,
     * taking the display name from AppController. A failure is only logged, so backend
     * registration is skipped for this session.
     */
    private void signIn(final String email, String password) {
        auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithEmail:success");
                            FirebaseUser fbuser = auth.getCurrentUser();
                            System.out.println("Login success..........");

                            User user = new User();
                            user.setName(AppController.getInstance().getUserName());
                            user.setEmail(fbuser.getEmail());
                            user.setUid(fbuser.getUid());
                            Log.e(TAG, "signin");
                            AllMethods.name = fbuser.getEmail();
                            Log.e(TAG, "onDataChange: " + AllMethods.name);
                            database.getReference("user")
                                    .child(fbuser.getUid())
                                    .setValue(user);
                            String firebasetoken = FirebaseInstanceId.getInstance().getToken();
                            SaveFireBaseResponseInDB(fbuser.getUid(), email, firebasetoken);
                        } else {
                            Log.w(TAG, "signInWithEmail:failure", task.getException());
                        }
                    }
                });
    }
    /**
     * Registers the Firebase uid, email and messaging token with the backend through a POST whose
     * parameters travel in the query string. The user type picks which ids are sent: Admin sends
     * the employee id with parent and section 0, Teacher adds getClassTeacher as the section,
     * Parent sends the parent id and section id with employee 0. Types are matched by exact
     * string.
     */
    private void SaveFireBaseResponseInDB(String userid, String emailid, String firebasetoken) {
        Loader.showDialog(VideosList.this);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        Loader.showDialog(VideosList.this);
        String url = "";
        if (AppController.getInstance().getUserType().equals("Admin")) {
            url = Urls.rootUrl + Urls.postSavefirebaseresponse + "User_ID=" + userid + "&FirebaseToken=" + firebasetoken + "&Email_Id=" + emailid + "&Parent_Id=0&Employee_Id=" + AppController.getInstance().getEmpId() + "&Section_Id=0&School_Id=" + AppController.getInstance().getSchoolID() + "&FirebaseDataId=0";
            Log.e("url", "" + url);

        }

        if (AppController.getInstance().getUserType().equals("Teacher")) {
            url = Urls.rootUrl + Urls.postSavefirebaseresponse + "User_ID=" + userid + "&FirebaseToken=" + firebasetoken + "&Email_Id=" + emailid + "&Parent_Id=0&Employee_Id=" + AppController.getInstance().getEmpId() + "&Section_Id=" + AppController.getInstance().getClassTeacher() + "&School_Id=" + AppController.getInstance().getSchoolID() + "&FirebaseDataId=0";
            Log.e("url", "" + url);

        }

        if (AppController.getInstance().getUserType().equals("Parent")) {
            url = Urls.rootUrl + Urls.postSavefirebaseresponse + "User_ID=" + userid + "&FirebaseToken=" + firebasetoken + "&Email_Id=" + emailid + "&Parent_Id=" + AppController.getInstance().getParentId() + "&Employee_Id=0&Section_Id=" + AppController.getInstance().getSEctionID() + "&School_Id=" + AppController.getInstance().getSchoolID() + "&FirebaseDataId=0";
            Log.e("url", "" + url);

        }
        // Only spaces are percent-encoded; every other character of the ids, email and token goes
        // into the URL as is.
        String encodedUrl = url.replace(" ", "%20");

        StringRequest postReq = new StringRequest(Request.Method.POST, encodedUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("res", "" + response);
                        Loader.hideDialog();
                        try {
                            JSONObject reader = new JSONObject(response);
                            // Any reply whose message is not "Success" brings up a retry toast; a
                            // reply that cannot be parsed as JSON is ignored.
                            if (reader.getString("message").equals("Success")) {
                                int status = Integer.parseInt(reader.getString("OK"));

                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry please try again", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException a) {

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only closes the loader; registration is not attempted
                        // again.
                        Loader.hideDialog();

                    }
                }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each JSON request in this class sends the state id and the authorization value
                // from AppController as headers.
                HashMap<String, String> headers = new HashMap<String, String>();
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
        // One attempt with a 200000 ms timeout and zero retries, so a slow server has up to 200
        // seconds before the error listener runs.
        postReq.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(postReq);

    }
    /**
     * Bottom sheet listing spinnerclasses. Choosing a class resets section and subject to All and
     * refetches from the server for that class, since local filtering never narrows by class. OK
     * and Cancel both just close the sheet; back presses and outside taps are ignored.
     */
    private void chooseClassDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.elearning));
        ImageView txtBottomOK = view.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = view.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = view.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Class");
        ListView listView = view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(VideosList.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        txtBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        BottomAdapter bottomAdapter = new BottomAdapter(VideosList.this, R.layout.item_bottom, spinnerclasses);
        listView.setAdapter(bottomAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtclasses.setText(spinnerclasses[position]);
                arrayListvideossection.clear();
                arrayListvideossubject.clear();
                for (int i = 0; i < teacherSections.size(); i++) {
                    // Class names are matched by text; if two entries share a name, the last one
                    // sets ClassID, and if none matches, ClassID keeps its previous value.
                    if (spinnerclasses[position].equals(teacherSections.get(i).getClassName())) {
                        ClassID = teacherSections.get(i).getClassID();
                        ClassName = teacherSections.get(i).getClassName();

                    }
                }
                Log.e("classid", "" + ClassID);
                txtsections.setText("All");
                txtsubject.setText("All");
                Sectionid = "0";
                Subjectid = "0";

                // The refetch depends on the network check; offline, the labels change to All but
                // the old list stays on screen.
                if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
                    Global.GetELearning(VideosList.this, ClassID, Sectionid, Subjectid);
                }
                mBottomSheetDialog.dismiss();

            }
        });

    }
    /**
     * Builds the section picker for the current ClassID, keeping sections of that class plus any
     * entry with section id "0" as All. offeredSections is filled in the same order as the labels,
     * so the tapped position maps to its section. A choice filters the already loaded
     * arrayListvideos locally, with no server call, and resets the subject to All.
     */
    private void chosesectiondoialog() {
        // spinnersubject is reused here for section labels, replacing any subject labels
        // ChooseSubjects1 left in it.
        spinnersubject = new String[0];
        List< String > listsectionsdialog = new ArrayList<>();
        final List<SchoolClassesSections> offeredSections = new ArrayList<>();
        Log.e("class", "" + ClassID);
        // ClassID starts as "0", not empty, so the picker still opens before a class is chosen and
        // then lists sections whose class id is "0" plus the All entries.
        if (!ClassID.equals("")) {
            for (int i = 0; i < schoolClassesSectionsArrayList.size(); i++) {
                if (schoolClassesSectionsArrayList.get(i).getClassID().equals(ClassID) || schoolClassesSectionsArrayList.get(i).getSectionID().equals("0")) {
                    listsectionsdialog.add(schoolClassesSectionsArrayList.get(i).getSection());
                    offeredSections.add(schoolClassesSectionsArrayList.get(i));
                    Log.e("clas", "if-" + schoolClassesSectionsArrayList.get(i).getClassID());
                }
            }
            spinnersubject = listsectionsdialog.toArray(new String[listsectionsdialog.size()]);
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
            LinearLayout lay1 = view.findViewById(R.id.lay1);
            lay1.setBackgroundColor(getResources().getColor(R.color.elearning));
            ImageView txtBottomOK = view.findViewById(R.id.txtBottomOK);
            ImageView txtBottomCancel = view.findViewById(R.id.txtBottomCancel);
            TextView txtBottomTitle = view.findViewById(R.id.txtBottomTitle);
            txtBottomTitle.setText("Select Section");
            ListView listView = view.findViewById(R.id.listDialog);
            final Dialog mBottomSheetDialog = new Dialog(VideosList.this, R.style.MaterialDialogSheet);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();
            txtBottomOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                }
            });
            txtBottomCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                }
            });
            BottomAdapter bottomAdapter = new BottomAdapter(VideosList.this, R.layout.item_bottom, spinnersubject);
            listView.setAdapter(bottomAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    txtsections.setText(spinnersubject[position]);
                    arrayListvideossection.clear();
                    arrayListvideossubject.clear();
                    Sectionid = offeredSections.get(position).getSectionID();
                    Section = offeredSections.get(position).getSection();

                    // Section "0" copies every video; otherwise only videos with that exact
                    // section id remain. For example, Sectionid "12" keeps a video in section 12
                    // and drops one in section 13 or one marked "0".
                    for(int k=0;k<arrayListvideos.size();k++){
                        if (Sectionid.equals("0")){
                            arrayListvideossection.add(arrayListvideos.get(k));
                        }else{
                            if (Sectionid.equals(arrayListvideos.get(k).getSectionId())) {
                                arrayListvideossection.add(arrayListvideos.get(k));
                            }
                        }
                    }

                    txtsubject.setText("All");
                    Subjectid="0";
                    // arrayListviewcount is passed as is; counts are not filtered along with the
                    // videos.
                    GetAdapter(arrayListvideossection,arrayListviewcount);
                    mBottomSheetDialog.dismiss();
                }
            });
        }

    }
    /**
     * Subject picker built from subjectsLIst, with filterSubjects supplying the id at the same
     * index. The choice is applied locally to arrayListvideos by rules that differ by role, and
     * the result replaces the visible list.
     */
    public void chooseSubjectsDialog() {

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.elearning));
        ImageView txtBottomOK = view.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = view.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = view.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Subject");
        ListView listView = view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(VideosList.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        txtBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        BottomAdapter bottomAdapter = new BottomAdapter(VideosList.this, R.layout.item_bottom, subjectsLIst);
        listView.setAdapter(bottomAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                arrayListvideossubject.clear();
                arrayListvideossection.clear();
                txtsubject.setText(subjectsLIst[position]);
                Subjectid=filterSubjects.get(position).getSubjectID().toString();
                Subjectname=filterSubjects.get(position).getSubjectName().toString();
                // Students: subject "0" keeps everything; otherwise a video must match the subject
                // and be in the student's section or marked section "0". For example, Subjectid
                // "7" with Sectionid "12" keeps videos (7,12) and (7,0) but drops (7,13).
                if (AppController.getInstance().getrole().equals("0")){
                    for(int k=0;k<arrayListvideos.size();k++){
                                 if (Subjectid.equals("0")){
                                     arrayListvideossubject.add(arrayListvideos.get(k));
                                 }else{
                                     if (Subjectid.equals(arrayListvideos.get(k).getSubjectId())&&(Sectionid.equals(arrayListvideos.get(k).getSectionId())|| arrayListvideos.get(k).getSectionId().equals("0"))) {
                                         arrayListvideossubject.add(arrayListvideos.get(k));
                                     }
                                 }

                    }
                }else{
                    // Staff: four cases of subject and section being "0" or set. Subject "0" with
                    // section "12" keeps only section 12; subject "7" with section "0" keeps
                    // subject 7 in any section; with both set both must match exactly, so section
                    // "0" videos are dropped.
                    for(int k=0;k<arrayListvideos.size();k++){
                            if (Subjectid.equals("0")){
                                if (Sectionid.equals("0")){
                                    arrayListvideossubject.add(arrayListvideos.get(k));
                                }else{
                                    if (Sectionid.equals(arrayListvideos.get(k).getSectionId())){
                                        arrayListvideossubject.add(arrayListvideos.get(k));
                                    }
                                }

                            }else{
                                if (Sectionid.equals("0")){
                                    if (Subjectid.equals(arrayListvideos.get(k).getSubjectId())){
                                        arrayListvideossubject.add(arrayListvideos.get(k));
                                    }
                                }else{
                                    if (Subjectid.equals(arrayListvideos.get(k).getSubjectId())&&(Sectionid.equals(arrayListvideos.get(k).getSectionId()))){
                                        arrayListvideossubject.add(arrayListvideos.get(k));
                                    }
                                }
                            }
                    }
                }
                // This filtering has to stay in step with the identical branches at the end of
                // requestCompleted, which rerun it after every response.
                GetAdapter(arrayListvideossubject,arrayListviewcount);
                mBottomSheetDialog.dismiss();
            }
        });

    }
    /**
     * Lists subjects from subjectinformation whose class id equals ClassID, then opens
     * ChooseSubjects, or shows a message when none match. An empty ClassID opens nothing.
     */
    private void ChooseSubjects1() {
        spinnersubject = new String[0];
        List<String> listsubjects = new ArrayList<>();
        Log.e("class", "" + ClassID);
        if (!ClassID.equals("")) {
            for (int i = 0; i < subjectinformation.size(); i++) {
                if (subjectinformation.get(i).getSubjectClass_ID().equals(ClassID)) {
                    listsubjects.add(subjectinformation.get(i).getSubjectName());
                    Log.e("clas", "if-" + subjectinformation.get(i).getSubjectName());
                }
            }

            spinnersubject = listsubjects.toArray(new String[listsubjects.size()]);
            if (spinnersubject.length>0){
                ChooseSubjects();
            }else{
                Alert.shortMessage(VideosList.this,"No Subject found");
            }



        }

    }
    /**
     * Subject picker over spinnersubject. Selection looks up the entry by both name and class and
     * stores its getClassSubjectID as Subjectid along with its name; it clears the filtered lists
     * but neither rebuilds nor redraws the visible list.
     */
    private void ChooseSubjects() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.elearning));
        ImageView txtBottomOK = view.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = view.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = view.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText("Select Subject");
        ListView listView = view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(VideosList.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        txtBottomOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        txtBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        BottomAdapter bottomAdapter = new BottomAdapter(VideosList.this, R.layout.item_bottom, spinnersubject);
        listView.setAdapter(bottomAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtsubject.setText(spinnersubject[position]);
                arrayListvideosclass.clear();
                arrayListvideossection.clear();
                arrayListvideossubject.clear();
                for (int i = 0; i < subjectinformation.size(); i++) {
                    if (spinnersubject[position].equals(subjectinformation.get(i).getSubjectName()) && ClassID.equals(subjectinformation.get(i).getSubjectClass_ID())) {
                        Subjectid = subjectinformation.get(i).getClassSubjectID();
                        Subjectname = subjectinformation.get(i).getSubjectName();
                    }
                }
                mBottomSheetDialog.dismiss();
            }
        });

    }
    /**
     * Runs after onCreate, whenever the user returns from an opened activity, and when
     * SaveAttachment calls it directly. It refetches with the current filter: staff and students
     * on their own class send ClassID, Sectionid and Subjectid, while students who switched to
     * general videos request all zeros.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppController.getInstance().getrole().equals("0")){
            if (Studentrbstatus.equals("0")){
                btngeneralvideos.setVisibility(View.VISIBLE);
                btnmyvideos.setVisibility(View.GONE);
                if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
                    Global.GetELearning(VideosList.this, ClassID, Sectionid, Subjectid);
                }
            }else{
                btngeneralvideos.setVisibility(View.GONE);
                btnmyvideos.setVisibility(View.VISIBLE);
                if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
                    Global.GetELearning(VideosList.this, "0", "0", "0");
                }
            }
        }else{
            if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
                Global.GetELearning(VideosList.this, ClassID, Sectionid, Subjectid);
            }
        }

    }
    /**
     * Single sink for Global responses, told apart by the fromWhere tag. After storing the payload
     * it rebuilds the visible list from arrayListvideos with the current filter, so even the class
     * and section responses redraw the list from whatever videos are loaded.
     */
    @Override
    public void requestCompleted(Object object, String fromWhere) {
        if (fromWhere.equals("Classeslist")) {
            // The labels are built from this same list in the same order, so each class offered in
            // the picker has a matching entry to map back to an id.
            teacherSections = (ArrayList) object;
            Log.e("schoolClassesSectionsA", "" + teacherSections.size());
            spinnerclasses = new String[teacherSections.size()];
            for (int i = 0; i < teacherSections.size(); i++) {
                spinnerclasses[i] = teacherSections.get(i).getClassName();
            }



        }
        else if (fromWhere.equals("SectionList")) {

            schoolClassesSectionsArrayList = (ArrayList) object;
            spinnersections = new String[schoolClassesSectionsArrayList.size()];
            for (int i = 0; i < schoolClassesSectionsArrayList.size(); i++) {
                spinnersections[i] = schoolClassesSectionsArrayList.get(i).getSection();
            }


            // Students start their fetch on the "teachersubject" response instead; staff fetch
            // once sections are known, using the filter ids current at that moment.
            if (AppController.getInstance().getrole().equals("0")) {

            } else {
                if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
                    Global.GetELearning(VideosList.this, ClassID, Sectionid, Subjectid);
                }
            }

        }else if (fromWhere.equals("teachersubject")){
            // Students request their videos here, once the subjects for the subject picker have
            // arrived.
            teacherSujectList = (ArrayList<TeacherSubject>) object;
            if (AppController.getInstance().getrole().equals("0")) {
                if (NetworkConncetion.CheckInternetConnection(VideosList.this)) {
                    Global.GetELearning(VideosList.this, ClassID, Sectionid, Subjectid);
                }
            }
        } else if (fromWhere.equals("GetLearninginfo")) {
            // clear empties the previous list object before the field is pointed at the new
            // payload; the visible list is unaffected because the adapter holds
            // arrayListvideossubject or arrayListvideossection, separate lists.
            arrayListvideos.clear();
            arrayListvideos = (ArrayList) object;
            Log.e("arraylist", "" + arrayListvideos.size());


        }else if (fromWhere.equals("listElearningCount")) {
            arrayListviewcount.clear();

            arrayListviewcount = (ArrayList) object;
        }

        // Same filtering as the subject picker's, rerun on every response so a refetch keeps the
        // chosen subject and section applied.
        if (AppController.getInstance().getrole().equals("0")) {
            arrayListvideossubject.clear();
            for (int k = 0; k < arrayListvideos.size(); k++) {
                if (Subjectid.equals("0")) {
                    arrayListvideossubject.add(arrayListvideos.get(k));
                } else {
                    if (Subjectid.equals(arrayListvideos.get(k).getSubjectId()) && (Sectionid.equals(arrayListvideos.get(k).getSectionId()) || arrayListvideos.get(k).getSectionId().equals("0"))) {
                        arrayListvideossubject.add(arrayListvideos.get(k));
                    }
                }
            }
            GetAdapter(arrayListvideossubject, arrayListviewcount);
        }else {

            arrayListvideossubject.clear();
            for (int k = 0; k < arrayListvideos.size(); k++) {
                if (Subjectid.equals("0")) {
                    if (Sectionid.equals("0")) {
                        arrayListvideossubject.add(arrayListvideos.get(k));
                    } else {
                        if (Sectionid.equals(arrayListvideos.get(k).getSectionId())) {
                            arrayListvideossubject.add(arrayListvideos.get(k));
                        }
                    }

                } else {
                    if (Sectionid.equals("0")) {
                        if (Subjectid.equals(arrayListvideos.get(k).getSubjectId())) {
                            arrayListvideossubject.add(arrayListvideos.get(k));
                        }
                    } else {
                        if (Subjectid.equals(arrayListvideos.get(k).getSubjectId()) && (Sectionid.equals(arrayListvideos.get(k).getSectionId()))) {
                            arrayListvideossubject.add(arrayListvideos.get(k));
                        }
                    }
                }
            }
            GetAdapter(arrayListvideossubject, arrayListviewcount);
        }
    }
    /**
     * Creates a new layout manager and adapter on each call; the parameters shadow the fields of
     * the same names. An empty list hides the RecyclerView and shows the no-data image instead.
     */
    private void GetAdapter(ArrayList<GetELearningObject> arrayListvideos, ArrayList<GetELearningObject> arrayListviewcount) {
        if (arrayListvideos.size() > 0) {
            listvideos.setVisibility(View.VISIBLE);
            imgnodatafound.setVisibility(View.GONE);
            Log.e("arrayListvideossize", "" + arrayListvideos.size());
            listvideos.setLayoutManager(new LinearLayoutManager(VideosList.this));
            VideoListAdapter allListAdapter = new VideoListAdapter(VideosList.this, arrayListvideos, arrayListviewcount);
            listvideos.setAdapter(allListAdapter);
        } else {
            listvideos.setVisibility(View.GONE);
            imgnodatafound.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does nothing, so a failed request leaves the current list as it was.
     */
    @Override
    public void requestError(VolleyError error) {

    }

    /**
     * Called by VideoListAdapter for a row action. The id is stored first so later worksheet steps
     * can use it; status "video" opens the action dialog, "result" shows the stored result, and
     * any other status opens the worksheet upload dialog.
     */
    @Override
    public void onMethodCallback(String status, String comments, String result, TextView txtresult, String elearnid, ArrayList<GetELearningObject> arrayListvideos, int position, String videoid, String StdntViewsCount, String Duration, String Createddate) {
        Elearnidfromcallback = "";
        Elearnidfromcallback = elearnid;
        Log.e("Elearnidfromcallback", "" + Elearnidfromcallback);
        if (status.equals("video")) {
            Dilaogvideo(arrayListvideos, position, videoid, StdntViewsCount, Duration, Createddate);
        } else if (status.equals("result")) {
            Dialogviewresult(comments, result);
        } else {
            Dilaogworksheet();
        }
    }
    /**
     * Action dialog for one video, reusing the file chooser layout with relabelled buttons: the
     * image button opens the worksheet attachment, the pdf button the online test and the convert
     * button the video player. Fields of the chosen row are copied into finals so the click
     * handlers can pass them on; the local ClassID shadows the filter field.
     */
    private void Dilaogvideo(ArrayList<GetELearningObject> arrayListvideos, int position, final String videoid, final String StdntViewsCount, final String Duration, final String Createddate) {

        final GetELearningObject getELearningObject = arrayListvideos.get(position);
        View view = getLayoutInflater().inflate(R.layout.filechooserdialog, null);
        final Dialog mBottomSheetDialog = new Dialog(VideosList.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        Button btnClose = view.findViewById(R.id.button_close);
        Button onlinetest = view.findViewById(R.id.button_pdf);
        Button worksheetimages = view.findViewById(R.id.button_image);
        Button convertimages = view.findViewById(R.id.convertimages);
        TextView title = view.findViewById(R.id.txtname);
        View bar = view.findViewById(R.id.viewbar);
        title.setText("Practice Test");
        worksheetimages.setText("WorkSheet Test");
        onlinetest.setText("Online Test");
        convertimages.setText("Watch Video");
        final String ClassID = getELearningObject.getClassId();
        final String SectionID = getELearningObject.getSectionId();
        final String SubjectID = getELearningObject.getSubjectId();
        final String ELearnId = getELearningObject.getELearnId();
        final String QuestionPaperMins = getELearningObject.getQuestionPaperMins();
        final String NoOfQuestions = getELearningObject.getNoOfQuestions();
        final String LinkTitle = getELearningObject.getLinkTitle();
        final String LinkDescription = getELearningObject.getLinkDescription();
        final String LinkURL = getELearningObject.getLinkURL();
        final String AttachmentPath = getELearningObject.getAttachmentPath();
        final String ThumbnailURL = getELearningObject.getThumbnailURL();
        final String QuestionPaperExists = getELearningObject.getQuestionPaperExists();
        final String ClassName = getELearningObject.getClassName();
        final String SectionName = getELearningObject.getSectionName();
        final String SubjectName = getELearningObject.getSubjectName();
        final String ViewsCount = getELearningObject.getViewsCount();
        final String QuestionsCount = getELearningObject.getQuestionsCount();

        // The worksheet button is shown only when the row has an attachment path; an empty string
        // hides it and its divider.
        if (AttachmentPath.equals("")) {
            worksheetimages.setVisibility(View.GONE);
            bar.setVisibility(View.GONE);
        } else {
            worksheetimages.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);
        }
        // The online test needs questions: an empty or "0" count hides the button.
        if (QuestionsCount.equals("")) {
            onlinetest.setVisibility(View.GONE);
        } else {
            if (QuestionsCount.equals("0")) {
                onlinetest.setVisibility(View.GONE);
            } else {
                onlinetest.setVisibility(View.VISIBLE);
            }
        }

            convertimages.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);


        worksheetimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A path containing ".pdf" anywhere opens the PDF viewer; any other path is shown
                // as an image.
                if (AttachmentPath.contains(".pdf")){
                    Intent intent = new Intent(VideosList.this, PDFVieweverActivity.class);
                    intent.putExtra("Title", "Attachment");
                    intent.putExtra("filepath", AttachmentPath);
                    startActivity(intent);
                    mBottomSheetDialog.dismiss();
                }else{
                    Intent intent = new Intent(VideosList.this, ProfileImageActivity.class);
                    intent.putExtra("from", "notice");
                    intent.putExtra("Title", "Attachment");
                    intent.putExtra("filepath", AttachmentPath);
                    startActivity(intent);
                    mBottomSheetDialog.dismiss();
                }


            }
        });
        // Extras must use the keys ELearnVideoViewActivity reads; this launch sends the student
        // view count as StudentViewCount, while the online test below uses StdntViewsCount.
        convertimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("videolist", "elearnid on videolist: "+ELearnId);
                Intent intent = new Intent(VideosList.this, ELearnVideoViewActivity.class);
                intent.putExtra("videoId", videoid);
                intent.putExtra("ClassID", ClassID);
                intent.putExtra("SectionID", SectionID);
                intent.putExtra("SubjectID", SubjectID);
                intent.putExtra("ELearnId", ELearnId);
                intent.putExtra("QuestionPaperMins", QuestionPaperMins);
                intent.putExtra("NoOfQuestions", NoOfQuestions);
                intent.putExtra("LinkTitle", LinkTitle);
                intent.putExtra("LinkDescription", LinkDescription);
                intent.putExtra("AttachmentPath", AttachmentPath);
                intent.putExtra("LinkURL", LinkURL);
                intent.putExtra("ThumbnailURL", ThumbnailURL);
                intent.putExtra("QuestionPaperExists", QuestionPaperExists);
                intent.putExtra("ClassName", ClassName);
                intent.putExtra("SectionName", SectionName);
                intent.putExtra("SubjectName", SubjectName);
                intent.putExtra("ViewsCount", ViewsCount);
                intent.putExtra("Createddate", Createddate);
                intent.putExtra("StudentViewCount", StdntViewsCount);
                intent.putExtra("QuestionsCount", QuestionsCount);
                intent.putExtra("VideoDuration", Duration);
                startActivity(intent);
                mBottomSheetDialog.dismiss();
            }
        });
        // Online test launch with the same row data; the keys here must match what
        // ELearningActivity reads.
        onlinetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideosList.this, ELearningActivity.class);
                intent.putExtra("ThumbnailURL", ThumbnailURL);
                intent.putExtra("ELearnId", ELearnId);
                intent.putExtra("QuestionPaperMins", QuestionPaperMins);
                intent.putExtra("NoOfQuestions", NoOfQuestions);
                intent.putExtra("LinkTitle", LinkTitle);
                intent.putExtra("ViewsCount", ViewsCount);
                intent.putExtra("ClassName", ClassName);
                intent.putExtra("SubjectName", SubjectName);
                intent.putExtra("SectionName", SectionName);
                intent.putExtra("Createddate", Createddate);
                intent.putExtra("StdntViewsCount", StdntViewsCount);
                intent.putExtra("VideoDuration", Duration);
                intent.putExtra("ClassID", ClassID);
                intent.putExtra("SectionID", SectionID);
                intent.putExtra("SubjectID", SubjectID);
                intent.putExtra("LinkDescription", LinkDescription);
                intent.putExtra("AttachmentPath", AttachmentPath);
                intent.putExtra("LinkURL", LinkURL);
                intent.putExtra("QuestionPaperExists", QuestionPaperExists);
                startActivity(intent);
                mBottomSheetDialog.dismiss();

            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }
    /**
     * Read-only view of a result and its comments: the save button is hidden and the soft keyboard
     * is suppressed on focus. Concatenating with "" shows a null value as the text null.
     */
    private void Dialogviewresult(String comments, String result) {
        View view = getLayoutInflater().inflate(R.layout.dilaogresult, null);
        final Dialog mBottomSheetDialog = new Dialog(VideosList.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        EditText edresult = view.findViewById(R.id.txtresult);
        EditText edcomments = view.findViewById(R.id.txtcomments);
        TextView txtcancel = view.findViewById(R.id.txtcancel);
        Button btnsave = view.findViewById(R.id.btnsave);
        edresult.setText("" + result);
        edcomments.setText("" + comments);
        btnsave.setVisibility(View.GONE);
        edresult.setShowSoftInputOnFocus(false);
        edcomments.setShowSoftInputOnFocus(false);
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }
    /**
     * Worksheet actions for the row stored in Elearnidfromcallback: convert images into a PDF,
     * pick and crop one image, or pick a PDF already on the device. The last two both end in an
     * upload followed by SaveAttachment. Button labels come from the layout.
     */
    private void Dilaogworksheet() {
        View view = getLayoutInflater().inflate(R.layout.filechooserdialog, null);
        final Dialog mBottomSheetDialog = new Dialog(VideosList.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        Button btnClose = view.findViewById(R.id.button_close);
        Button uploadpdf = view.findViewById(R.id.button_pdf);
        Button worksheetimages = view.findViewById(R.id.button_image);
        Button convertimages = view.findViewById(R.id.convertimages);
        View bar = view.findViewById(R.id.viewbar);

            convertimages.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);

        convertimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CovertImagestoPDF receives the stored id under the key Elearnid, with that exact
                // casing.
                Intent intent = new Intent(VideosList.this, CovertImagestoPDF.class);
                intent.putExtra("Elearnid", Elearnidfromcallback);
                startActivity(intent);
                mBottomSheetDialog.dismiss();
            }
        });
        worksheetimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without read permission the dialog stays open and nothing is picked;
                // PermissionPage.readPermission decides this.
                if (PermissionPage.readPermission(VideosList.this)) {
                    selectImage();
                    mBottomSheetDialog.dismiss();
                }
            }
        });
        uploadpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PDF scan runs off the main thread; this dialog closes straight away while
                // the loader covers the scan.
                new GetPdfFilesfromDevice().execute();
                mBottomSheetDialog.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Shows the loader, scans MediaStore for PDFs on a worker thread, then on the main thread
     * shows the picker or a message. The loader is hidden by DisplayPDFDialog in the first case
     * and here in the second.
     */
    private class GetPdfFilesfromDevice extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            Loader.showDialog(VideosList.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            showFileChooser();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (pdfFiles.size() > 0) {
                DisplayPDFDialog(pdfFiles);
            } else {
                Toast.makeText(VideosList.this, "No PDF Files in your device", Toast.LENGTH_SHORT).show();
                Loader.hideDialog();
            }
            super.onPostExecute(aVoid);
        }
    }
    /**
     * List adapter for the PDF picker, one row per file with its name and a PDF icon. getItem
     * returns null, so click handlers index the list directly instead.
     */
    private class CustomArrayAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<PdfFiles> pdfFiles;

        public CustomArrayAdapter(Context mContext, ArrayList<PdfFiles> pdfFiles) {
            this.pdfFiles = pdfFiles;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            return pdfFiles.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PdfFiles obj = pdfFiles.get(position);
            // A supplied convertView is reused; a row is inflated only for new views.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_items_name, parent, false);
            }
            TextView tvName = convertView.findViewById(R.id.tvName);
            CircleImageView ivIcon = convertView.findViewById(R.id.ivIcon);
            tvName.setText(obj.getFilename() + "");
            ivIcon.setBackgroundResource(R.drawable.pdficon);
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
    /**
     * Fills pdfFiles from MediaStore's external files whose data path ends with .pdf, sorted by
     * title ascending. The list is cleared only when rows are found, so a scan with no results
     * keeps the previous entries. Any exception, including one from the logging below, ends the
     * scan and keeps the files added so far; try-with-resources closes the cursor.
     */
    private void showFileChooser() {
        try (Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Files.getContentUri("external"), null, MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'", null, MediaStore.Files.FileColumns.TITLE + " ASC")) {
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                pdfFiles.clear();
                do {
                    PdfFiles obj = new PdfFiles();
                    obj.setFilepath(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                    File pdfFile = new File(obj.getFilepath());
                    obj.setFilename(pdfFile.getName());
                    // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to give the
                    // milliseconds Date expects; 90 seconds becomes 90000 ms.
                    long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000;
                    String dateModified = DateFormat.format("dd/MM/yyyy ", new Date(date)).toString();
                    obj.setDatemodified(dateModified);
                    pdfFiles.add(obj);
                    Log.e("1", cursor.getColumnName(0) + "  @@   " + cursor.getString(0));
                    Log.e("2", cursor.getColumnName(1) + "-" + cursor.getString(1) + "-" + pdfFile.getName());
                    Log.e("3", cursor.getColumnName(2) + "-" + cursor.getString(2));
                    Log.e("4", cursor.getColumnName(3) + "-" + cursor.getString(3));
                    Log.e("5", cursor.getColumnName(4) + "-" + cursor.getString(4));
                    Log.e("6", cursor.getColumnName(5) + "-" + cursor.getString(5));
                    Log.e("7", cursor.getColumnName(6) + "-" + cursor.getString(6));
                    Log.e("8", cursor.getColumnName(7) + "-" + cursor.getString(7));
                    Log.e("9", cursor.getColumnName(8) + "-" + cursor.getString(8));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }
    }
    /**
     * Opens the CropImage chooser; its result returns to onActivityResult with
     * PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    private void selectImage() {
        if (PermissionPage.readPermission(VideosList.this)) {
            CropImage.startPickImageActivity(this);
        }
    }
    /**
     * Cancelable picker over the scanned PDFs. It hides the loader started by
     * GetPdfFilesfromDevice, and on a tap stores the file's path in pdfpath and starts
     * UploadFileToServerpdf, skipping null or empty paths.
     */
    private void DisplayPDFDialog(final ArrayList<PdfFiles> pdfFiles) {
        final Dialog dialog = new Dialog(VideosList.this);
        dialog.setContentView(R.layout.pdflist_dialog);
        dialog.setCancelable(true);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        ImageView ivOK = dialog.findViewById(R.id.ivOK);
        ivOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        CustomArrayAdapter cad = new CustomArrayAdapter(VideosList.this, pdfFiles);
        ListView listView = dialog.findViewById(R.id.listView);
        listView.setAdapter(cad);
        Loader.hideDialog();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFilePath = pdfFiles.get(position).getFilepath();
                Log.e("path", ">>" + selectedFilePath);
                dialog.dismiss();
                if (selectedFilePath != null && !selectedFilePath.equals("")) {
                    pdfpath = selectedFilePath;
                    new UploadFileToServerpdf().execute();

                }
            }
        });
        dialog.show();
    }
    /**
     * Uploads the file at pdfpath as a multipart POST to the file upload endpoint, with type
     * ELearning, the state id and the school id as extra parts. A reply starting with "~/" is
     * taken as the stored file's server path and handed to SaveAttachment; any other text, such as
     * HTTP status or exception messages, is shown to the user.
     */
    private class UploadFileToServerpdf extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The loader appears with the first progress report and stays up until onPostExecute hides
         * it.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            Loader.showDialog(VideosList.this);
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Urls.ImageUrl + "/Home/fileUploadFromMobile");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Progress is bytes sent over totalSize as a percentage: 5000 of
                                // 20000 bytes gives 25.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });
                File imageFile = new File(pdfpath);
                entity.addPart("PostedFile", new FileBody(imageFile));
                entity.addPart("type", new StringBody("ELearning"));
                entity.addPart("StateID", new StringBody(stateID));
                String schoolID = AppController.getInstance().getSchoolID();
                entity.addPart("school", new StringBody(schoolID));
                Log.e("filePath>>> 2", "" + imageFile.toString());
                // totalSize must be set before execute, because the progress listener reads it
                // while the body is written.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // Only status 200 counts as success; any other code becomes a message carrying
                // that status.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                    Log.e("responsestring", "" + responseString);
                    Log.e("responsestringto", "" + responseString.toString());

                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                // Protocol and I/O failures become the exception's text, so doInBackground returns
                // a string in these cases too.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Loader.hideDialog();
            // Server paths begin with "~/"; anything else is error text shown as a short message,
            // and no attachment is saved.
            if (!result.startsWith("~/")) {
                Alert.shortMessage(VideosList.this, result);
                return;
            }
            ImageAttachment = "";
            ImageAttachment = result;
            Log.e("ImagePath", "" + ImageAttachment);
            SaveAttachment(result);

            super.onPostExecute(result);
        }

    }
    /**
     * Handles the two-step image flow: a picked image may first need read permission, then goes to
     * the cropper; a successful crop yields a local file whose path is uploaded. A crop error is
     * reported in a toast, and a cancelled crop does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            // For API >= 23 we need to check specifically that we have permissions to read external storage.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // request permissions and handle the result in onRequestPermissionsResult()
                mCropImageUri = imageUri;
                // Request code 0 is not checked in onRequestPermissionsResult, which relies on
                // mCropImageUri instead.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropped image's URI path is used directly as the file path for the upload
                // task.
                File file1 = new File(result.getUri().getPath());
                filePathattachment = file1.getPath();
                Log.e("file&uri", result.getUri() + "---" + file1.getPath());
                new UploadFileToServerattchment().execute();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }

        }
    }
    /**
     * Same upload as UploadFileToServerpdf, but the file comes from filePathattachment, the
     * cropped image; both share totalSize and the same rule that a reply must start with "~/".
     */
    private class UploadFileToServerattchment extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            Loader.showDialog(VideosList.this);
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        private String uploadFile() {
            String responseString = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Urls.ImageUrl + "/Home/fileUploadFromMobile");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });
                File imageFile = new File(filePathattachment);
                entity.addPart("PostedFile", new FileBody(imageFile));
                entity.addPart("type", new StringBody("ELearning"));
                entity.addPart("StateID", new StringBody(stateID));
                String schoolID = AppController.getInstance().getSchoolID();
                entity.addPart("school", new StringBody(schoolID));
                Log.e("filePath>>> 2", "" + imageFile.toString());
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                    Log.e("responsestring", "" + responseString);
                    Log.e("responsestringto", "" + responseString.toString());

                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Loader.hideDialog();
            if (!result.startsWith("~/")) {
                Alert.shortMessage(VideosList.this, result);
                return;
            }
            ImageAttachment = "";
            ImageAttachment = result;
            Log.e("ImageAttachment", "" + ImageAttachment);
            SaveAttachment(result);

            super.onPostExecute(result);
        }

    }
    /**
     * Compresses the bitmap into a memory buffer as JPEG at quality 100, then inserts the bitmap
     * into the MediaStore images table with the title "Title" and returns the URI from that
     * insert.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * Reads the first row of the URI's query and returns its DATA column as a file path.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }
    /**
     * Picked image URI kept while the read permission request is pending, so the crop can start
     * once it is granted.
     */
    private Uri mCropImageUri;
    /**
     * Starts the crop when a picked image is pending and the first requested permission was
     * granted; every other outcome shows a cancel toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Opens the cropper with guidelines and multi-touch; its result arrives with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }
    /**
     * Records an uploaded worksheet against the row stored in Elearnidfromcallback. It builds a
     * one-element JSON array with LinkViewsId "0", the school, the person and a flag, S with the
     * student id for role "0" and A with the employee id otherwise, plus the server path, and
     * posts it. ResponseCode 201 confirms and reloads the list; 400 and 500 are only logged.
     */
    private void SaveAttachment(String path) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("LinkViewsId", "0");
            jsonObject.put("ELearnId", Elearnidfromcallback);
            jsonObject.put("SchoolId", AppController.getInstance().getSchoolID());
            if (AppController.getInstance().getrole().equals("0")) {
                jsonObject.put("PersonId", AppController.getInstance().getStudentId());
                jsonObject.put("PersonFlag", "S");
            } else {
                jsonObject.put("PersonId", AppController.getInstance().getEmpId());
                jsonObject.put("PersonFlag", "A");
            }

            jsonObject.put("AnswerSheetPath", path);
            jsonArray.put(jsonObject);
        } catch (Exception e) {

        }

        // The JSON array is appended to the URL rather than sent as a body, so its braces and
        // quotes travel in the URL; only spaces are encoded.
        String url = Urls.rootUrl + Urls.SaveELearnLinkViews + jsonArray.toString();
        url.replaceAll(" ", "%20");
        Log.e("SaveELearnLinkViews", "" + url);
        Loader.showDialog(VideosList.this);
        String encodeURL = url.replaceAll(" ","%20");
        StringRequest postReq = new StringRequest(Request.Method.POST, encodeURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("SaveELearnLinkViews", "" + response);
                        Loader.hideDialog();
                        try {
                            JSONObject reader = new JSONObject(response);
                            int status = Integer.parseInt(reader.getString("ResponseCode"));
                            if (status == 201) {
                                // success
                                Log.e("SaveELearnLinkViews", "" + reader.getJSONObject("Response").getString("ELearningLinks"));
                                Alert.shortMessage(VideosList.this,"Worksheet Uploaded");
                                // onResume is called directly to rerun the list reload without a
                                // lifecycle change.
                                onResume();
                            } else if (status == 400) {
                                // failure
                                Log.e("SaveEleraningId", "" + reader.getString("error"));
                            } else if (status == 500) {
                                Log.e("SaveEleraningId", "" + reader.getString("error"));
                            }

                        } catch (JSONException e) {
                            // A reply that is not valid JSON shows a generic failure message.
                            Alert.shortMessage(VideosList.this, "Something Went Wrong Please try Again Later");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Loader.hideDialog();
                        //  Handle error

                        try {
                            // When there is no HTTP response, as on a timeout, networkResponse is
                            // null and the resulting exception falls through to the generic
                            // message below.
                            Alert.shortMessage(VideosList.this, error.getMessage() + " " + new String(error.networkResponse.data));
                            if (error.networkResponse.statusCode == 400) {
                                Alert.shortMessage(VideosList.this, "Please try agian");
                            }
                        } catch (Exception e) {
                            Alert.shortMessage(VideosList.this, "Something Went Wrong Please try Again Later");
                        }
                    }
                }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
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
        // Same single-attempt policy as the token registration, with a 200000 ms timeout.
        postReq.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(postReq);

    }
}
