/*
 * Lists e-learning videos grouped by class, and lets role "3" approve or reject an item and notify
 * the groups it targets. `onCreate` loads cached class and section data from `SharedPreferences`
 * into `teacherSections` and `schoolClassesSectionsArrayList`. It then fetches the e-learning list
 * through `Global`, whose result reaches `requestCompleted`. `GetAdapter` reduces that list to
 * distinct classes for `ClassesAdapter`, which calls back into `onMethodCallback` with the chosen
 * item. That callback fills `groupArray` and `Elearntitle` and opens the approval dialog.
 * `SaveStatus` posts the decision, sends a notification to `groupArray` on approval, and
 * refetches, so it relies on `onMethodCallback` having run first for the same item.
 */
package com.welderio.college.kjrcollege.elearning;

import Objects.TeacherSections;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.Students.SchoolClassesSections;
import com.welderio.college.kjrcollege.noticeboard.PdfFiles;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * `requestCompleted` and `requestError` receive results of `Global` calls through `ApiInterface`,
 * and `onMethodCallback` receives item taps from the list adapter.
 */
public class MyVideosActivity extends AppCompatActivity implements ApiInterface, MyVideosListAdapter.AdapterCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layclasssection)
    LinearLayout layclasssection;
    @BindView(R.id.txtsubject)
    EditText txtsubject;
    @BindView(R.id.txtclasses)
    EditText txtclasses;
    @BindView(R.id.txtsections)
    EditText txtsections;
    @BindView(R.id.btnmyvideos)
    Button btnmyvideos;
    @BindView(R.id.btngeneralvideos)
    Button btngeneralvideos;
    @BindView(R.id.listvideos)
    RecyclerView listvideos;
    @BindView(R.id.laylesson)
    TextInputLayout laylesson;
    @BindView(R.id.txtlessons)
    EditText txtlessons;
    @BindView(R.id.btncreatevideo)
    ImageButton btncreatevideo;
    @BindView(R.id.imgnodatafound)
    ImageView imgnodatafound;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.viewheader)
    View viewheader;
    String ClassID;
    String SectionID;
    String stateID;
    /**
     * `teacherSections` holds every cached class with an "All" entry (ID "0") first.
     * `teacherSectionsfilter` holds the classes that have at least one video, repeated once per
     * matching video.
     */
    ArrayList<TeacherSections> teacherSections = new ArrayList<>();
    ArrayList<TeacherSections> teacherSectionsfilter = new ArrayList<>();
    /**
     * Cached sections with their class IDs, headed by an "All" entry whose IDs are all "0".
     * `onMethodCallback` searches it to expand a class into its sections.
     */
    ArrayList<SchoolClassesSections> schoolClassesSectionsArrayList = new ArrayList<>();
    ArrayList<GetELearningObject> arrayListvideos = new ArrayList<>();
    String[] spinnerclasses;
    String[] spinnersections;

    /**
     * `Classsection` and `ClasssectionIDs` hold class names and IDs in the same order, duplicates
     * included. The lists ending in 2 keep the last occurrence of each and are passed to
     * `ClassesAdapter`.
     */
    ArrayList<String> Classsection = new ArrayList<>();
    ArrayList<String> ClasssectionIDs = new ArrayList<>();
    ArrayList<String> Classsection2 = new ArrayList<>();
    ArrayList<String> ClasssectionIDs2 = new ArrayList<>();
    /**
     * Recipient groups for the approval notification. `onMethodCallback` rebuilds it for every
     * tapped item, and `SaveStatus` reads it.
     */
    JSONArray groupArray = new JSONArray();
    /**
     * Both are set by `onMethodCallback`. `Elearntitle` becomes the notification text after an
     * approval.
     */
    String Elearnidfromcallback, Elearntitle;

    private String selectedFilePath;
    private Uri mCropImageUri;
    String Section;
    String ClassName;
    String Subjectname;
    String Subjectid = "0";

    String buttonstatus = "0";
    String filePath = null;
    String filePathattachment = null;
    String pdfpath = null;
    int CAMERA_REQUEST = 0;
    long totalSize = 0;
    String ImageAttachment = "";
    ArrayList<PdfFiles> pdfFiles = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);
        stateID = AppController.getInstance().getstateshortname();


        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Not null here, because `setSupportActionBar` has just installed the toolbar as the
        // action bar.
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
        // The flag changes let the window draw its own status bar background, which
        // `setStatusBarColor` needs before its color shows.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.elearning));
        }

        try {
            // With nothing cached, parsing the stored text fails, the `JSONException` is logged,
            // and both lists stay empty.
            SharedPreferences sharedPreferences = getSharedPreferences("ClassSection", MODE_PRIVATE);
            String data = sharedPreferences.getString("ClassSectionresponse", "");
            Log.e("Classsectionresponse", "" + data);

            JSONObject jsonObject;
            Loader.hideDialog();
            JSONArray ClassesJsonArray, SectionJsonArray;
            // cached classes and sections, each list prefixed with an "All" entry
            try {
                jsonObject = new JSONObject(data);

                // A non-numeric code throws `NumberFormatException` rather than `JSONException`,
                // so only the outer catch stops it, and nothing is logged.
                int responseCode = Integer.parseInt(jsonObject.getString("ResponseCode"));
                if (responseCode == 200) {
                    if (jsonObject.has("Response")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("Response");
                        ClassesJsonArray = jsonObject1.getJSONArray("lstClasses");
                        SectionJsonArray = jsonObject1.getJSONArray("lstSections");

                        // With no classes, no "All" entry is added and `spinnerclasses` stays
                        // null.
                        if (ClassesJsonArray.length() > 0) {


                            // The body acts only at the last index, so exactly one "All" entry is
                            // added, whatever the array's length, before the real classes are
                            // appended.
                            for (int i = 0; i < ClassesJsonArray.length(); i++) {

                                TeacherSections teacherSection = new TeacherSections();
                                JSONObject classObject = ClassesJsonArray.getJSONObject(i);
                                if (i == ClassesJsonArray.length() - 1) {
                                    teacherSection.setClassID("0");
                                    teacherSection.setClassName("All");
                                    teacherSections.add(teacherSection);
                                }
                            }

                            for (int i = 0; i < ClassesJsonArray.length(); i++) {

                                TeacherSections teacherSection = new TeacherSections();
                                JSONObject classObject = ClassesJsonArray.getJSONObject(i);
                                teacherSection.setClassID(classObject.getString("ClassID"));
                                teacherSection.setClassName(classObject.getString("ClassName"));

                                teacherSections.add(teacherSection);
                            }
                            //classes
                            Log.e("schoolClassesSectionsA", "" + teacherSections.size());
                            // Index 0 is "All", and the following entries follow the JSON order of
                            // `lstClasses`.
                            spinnerclasses = new String[teacherSections.size()];
                            for (int i = 0; i < teacherSections.size(); i++) {

                                spinnerclasses[i] = teacherSections.get(i).getClassName();

                            }

                        }

                        if (SectionJsonArray.length() > 0) {


                            // As with classes, the last-index check adds a single "All" entry with
                            // class and section IDs "0" ahead of the real sections.
                            for (int i = 0; i < SectionJsonArray.length(); i++) {

                                SchoolClassesSections classSection = new SchoolClassesSections();
                                JSONObject sectionObject = SectionJsonArray.getJSONObject(i);
                                if (i == SectionJsonArray.length() - 1) {
                                    classSection.setClassID("0");
                                    classSection.setClassName("All");
                                    classSection.setSectionID("0");
                                    classSection.setSection("All");
                                    schoolClassesSectionsArrayList.add(classSection);
                                }
                            }

                            for (int i = 0; i < SectionJsonArray.length(); i++) {

                                SchoolClassesSections classSection = new SchoolClassesSections();
                                JSONObject sectionObject = SectionJsonArray.getJSONObject(i);
                                classSection.setClassID(sectionObject.getString("ClassID"));
                                classSection.setClassName(sectionObject.getString("ClassName"));
                                classSection.setSectionID(sectionObject.getString("SectionID"));
                                classSection.setSection(sectionObject.getString("Section"));

                                schoolClassesSectionsArrayList.add(classSection);
                            }
                            // Filled only when sections exist; index 0 holds "All".
                            spinnersections = new String[schoolClassesSectionsArrayList.size()];
                            for (int i = 0; i < schoolClassesSectionsArrayList.size(); i++) {

                                spinnersections[i] = schoolClassesSectionsArrayList.get(i).getSection();

                            }

                        }
                    }

                }

                else if (Integer.parseInt(jsonObject.getString("ResponseCode")) == 204) {

                   Loader.hideDialog();


                }
                else if (Integer.parseInt(jsonObject.getString("ResponseCode")) == 500) {

                    Loader.hideDialog();

                }
            }
            catch (JSONException e) {
                Log.e("exception", "" + e.toString());

                Log.e("exception", "" + e.toString());
                Loader.hideDialog();
            }

            }catch (Exception e){
        }

        // Only started when a connection is detected; the result arrives later in
        // `requestCompleted` with flag "GetLearninginfo".
        if (NetworkConncetion.CheckInternetConnection(MyVideosActivity.this)) {

            Global.GetEmployeeELearning(MyVideosActivity.this);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen comes to the front, and `SaveStatus` calls it directly, so the
        // list is refetched after every status change.
        if (NetworkConncetion.CheckInternetConnection(MyVideosActivity.this)) {

            Global.GetEmployeeELearning(MyVideosActivity.this);
        }
    }

    @Override
    public void requestCompleted(Object response, String flag) {
        switch (flag) {
            case "GetLearninginfo": {
                arrayListvideos.clear();

                // The response object becomes the field itself through an unchecked cast. If it
                // holds other element types, the failure shows up later when `GetAdapter` reads
                // items.
                arrayListvideos = (ArrayList<GetELearningObject>) response;
                Log.e("arraylist", "" + arrayListvideos.size());


                break;
            }
            case "message": {
                try {
                    // Catching here keeps a failing toast from stopping the list rebuild that
                    // follows.
                    Alert.shortMessage(MyVideosActivity.this, " Notification Sent Successfully");

                } catch (Exception e) {

                }
                break;
            }


        }
        // Runs for every flag, including "message" and unknown ones, so the list is rebuilt from
        // whatever `arrayListvideos` holds now.
        GetAdapter(arrayListvideos);
    }

    @Override
    public void requestError(VolleyError error) {

    }

    /**
     * The same six lists are cleared and refilled on each call, so repeated responses do not pile
     * up entries.
     */
    private void GetAdapter(ArrayList<GetELearningObject> arrayListvideos) {
        Classsection2.clear();
        Classsection.clear();
        ClasssectionIDs.clear();
        ClasssectionIDs2.clear();
        teacherSectionsfilter.clear();
        // A class is added once for every video whose `ClassId` matches it. A class with three
        // videos appears three times, and "All" is added only if some video has class ID "0".
        for (int i = 0; i < teacherSections.size(); i++) {
            for (int j = 0; j < arrayListvideos.size(); j++) {
                if (teacherSections.get(i).getClassID().equals(arrayListvideos.get(j).getClassId())) {
                    teacherSectionsfilter.add(teacherSections.get(i));
                }

            }
        }
        for (int k = 0; k < teacherSectionsfilter.size(); k++){
            Classsection.add(teacherSectionsfilter.get(k).getClassName());
            ClasssectionIDs.add(teacherSectionsfilter.get(k).getClassID());
        }
        // keep only the last occurrence of each class name and class id
        for (int i = 0; i < Classsection.size(); i++) {
            int c = 0;
            for (int j = i + 1; j < Classsection.size(); j++) {
                if (Classsection.get(i).equals(Classsection.get(j))) {
                    c++;
                }
            }
            if (c < 1) {
                Classsection2.add(Classsection.get(i));
            }
        }
        for (int i = 0; i < ClasssectionIDs.size(); i++) {
            int c = 0;
            for (int j = i + 1; j < ClasssectionIDs.size(); j++) {
                if (ClasssectionIDs.get(i).equals(ClasssectionIDs.get(j))) {
                    c++;
                }
            }
            if (c < 1) {
                ClasssectionIDs2.add(ClasssectionIDs.get(i));
            }
        }

        Log.e("Classsection", "" + Classsection2.toString());
        Log.e("Classsection", "" + ClasssectionIDs2.toString());

        // At least one class with videos shows the list with a new layout manager and adapter.
        // Otherwise the no-data image replaces it.
        if (ClasssectionIDs2.size() > 0) {
            listvideos.setVisibility(View.VISIBLE);
            listvideos.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            ClassesAdapter adapter = new ClassesAdapter(MyVideosActivity.this, arrayListvideos, Classsection2, ClasssectionIDs2);

             listvideos.setAdapter(adapter);
            listvideos.startAnimation(AnimationUtils.loadAnimation(MyVideosActivity.this, R.anim.custom_bounce_entry));

            imgnodatafound.setVisibility(View.GONE);
        } else {
            imgnodatafound.setVisibility(View.VISIBLE);
            listvideos.clearAnimation();
            listvideos.setVisibility(View.GONE);
        }


    }

    @Override
    public void onMethodCallback(String Elearnid, String name, String ClassId, String SectionId,String eLearnName) {
        // Rebuilt for every tap, so a later approval notifies only the groups of the last tapped
        // item.
        groupArray = new JSONArray();
        Elearnidfromcallback = "";
        Elearntitle="";
        Elearnidfromcallback = Elearnid;
        Elearntitle = eLearnName;
        Log.e("Elearnidfromcallback", "" + Elearnidfromcallback);
        ClassID = ClassId;
        SectionID = SectionId;
        try {
            // Class "0" with section "0" targets one group "0" of type "A". A real class with
            // section "0" adds one "C" group per section cached for that class; for class "5" with
            // sections "12" and "13", that gives two entries. When both are set, the single
            // section is used. Class "0" with a non-zero section matches no branch, and
            // `groupArray` stays empty.
            if (ClassID.equals("0")&&SectionID.equals("0")) {
                JSONObject object = new JSONObject();
                object.put("groupid","0");
                object.put("grouptype", "A");

                groupArray.put(object);
            }else if (!ClassID.equals("0")&& SectionID.equals("0")){
                for (int i=0;i<schoolClassesSectionsArrayList.size();i++) {
                    JSONObject object = new JSONObject();
                    // The "All" section row has class ID "0", so it never matches here, because
                    // this branch only runs for a non-zero class.
                    if (ClassID.equals(schoolClassesSectionsArrayList.get(i).getClassID())) {
                        try {
                            object.put("groupid", schoolClassesSectionsArrayList.get(i).getSectionID());
                            object.put("grouptype", "C");

                            groupArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else if (!ClassID.equals("0")&& !SectionID.equals("0")){
                JSONObject object = new JSONObject();
                object.put("groupid", SectionID);
                object.put("grouptype", "C");
                groupArray.put(object);
            }

        }catch (Exception e){

        }
        Log.e("groupArrayfrom ",""+groupArray.toString());

        // Only role "3" gets the approve and reject dialog. For other roles the tap only records
        // the IDs and groups.
        if (AppController.getInstance().getrole().equals("3")) {
            DilaogFile(Elearnid, name);
        }
    }
    private void DilaogFile(String Elearnid, String Name) {

        View view = getLayoutInflater().inflate(R.layout.dialog_approve, null);

        TextView txtcancel = view.findViewById(R.id.txtcancel);
        TextView txtname = view.findViewById(R.id.txtname);
        EditText editremarks = view.findViewById(R.id.editremarks);

        LinearLayout layapprove = view.findViewById(R.id.layapprove);
        LinearLayout layreject = view.findViewById(R.id.layreject);

        txtname.setText("" + Name);
        final Dialog mBottomSheetDialog = new Dialog(this,
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // The dialog can't be dismissed by touching outside or pressing back, so only cancel or a
        // status saved with code 201 closes it.
        mBottomSheetDialog.setCancelable(false);

        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        layapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank remark is sent as "ok" with status "1". A rejection sends "-1" and is
                // refused until a reason is typed.
                String remarks = editremarks.getText().toString();
                if (remarks.equals("")) {
                    SaveStatus(Elearnid, "1", "ok", mBottomSheetDialog);
                } else {
                    SaveStatus(Elearnid, "1", remarks, mBottomSheetDialog);
                }

            }
        });

        layreject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editremarks.getText().toString())) {
                    Alert.shortMessage(MyVideosActivity.this, "Please Enter Reject reason");
                } else {
                    SaveStatus(Elearnid, "-1", editremarks.getText().toString(), mBottomSheetDialog);
                }
            }
        });

        mBottomSheetDialog.show();
    }

    private void SaveStatus(String Elearnid, String Status, String Reason, Dialog mBottomSheetDialog) {

        // Only the reason goes through `Uri.encode`, so it can hold spaces or '&'. The other
        // values are appended raw.
        String url = Urls.rootUrl + Urls.SaveELearnApprovedStatus + Elearnid +
                "&ApprovedStatus=" + Status +
                "&RejectedReason=" + Uri.encode(Reason) +
                "&CreatedBy=" + AppController.getInstance().getEmpId();


        if (url.contains(" ")) {
            url.replaceAll(" ", "%20");
        }
        Log.e("ApprovedStatus", "" + url);

        Loader.showDialog(MyVideosActivity.this);
        // Replaces spaces left in the unencoded parts with "%20", so the URL stays valid.
        url = url.replaceAll(" ", "%20");

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("SaveELearnLinkViews", "" + response);

                Loader.hideDialog();

                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject resObj;
                    // Only 201 counts as success. Codes 400 and 500 are just logged, and the
                    // dialog stays open for another try.
                    if (Integer.parseInt(object.getString("ResponseCode")) == 201) {
                        resObj = object.getJSONObject("Response");
                        Log.e("ApprovedStatus", "" + resObj.getString("ELearnApprovedStatus"));
                        Alert.shortMessage(MyVideosActivity.this, "Status Updated");
                        if (AppController.getInstance().getrole().equals("3")){
                            // A notification follows only an approval by role "3". It carries
                            // `Elearntitle` and `groupArray` from the last `onMethodCallback`,
                            // sent as a one-element JSON array.
                            if (Status.equals("1")) {
                                try {
                                    JSONArray jsonArray = new JSONArray();
                                    JSONObject object1 = new JSONObject();
                                    object1.put("SchoolID", AppController.getInstance().getSchoolID());
                                    object1.put("IsEmployee", "0");

                                    object1.put("SmsType", "L");
                                    object1.put("Message", Elearntitle);
                                    object1.put("CreatedBy", AppController.getInstance().getEmpId());
                                    object1.put("ModifiedBy", AppController.getInstance().getEmpId());
                                    object1.put("Groups", groupArray);

                                    jsonArray.put(object1);
                                    Log.e("data", "" + jsonArray.toString());

                                    Global.sendSmsPost(MyVideosActivity.this, jsonArray.toString());
                                } catch (JSONException e) {

                                }
                            }
                        }
                        mBottomSheetDialog.dismiss();
                        // Calls `onResume` directly to reuse its refetch, which rebuilds the list
                        // through `requestCompleted` and `GetAdapter`.
                        MyVideosActivity.this.onResume();



                    } else if (Integer.parseInt(object.getString("ResponseCode")) == 400) {
                        Log.e("SaveEleraningId", "" + object.getString("error"));

                    } else if (Integer.parseInt(object.getString("ResponseCode")) == 500) {

                        Log.e("SaveEleraningId", "" + object.getString("error"));
                    }
                } catch (JSONException e) {

                    // Also reached when the body is not JSON or lacks "ResponseCode", "Response"
                    // or "error".
                    Alert.shortMessage(MyVideosActivity.this, "Something Went Wrong Please try Again Later");
                }


            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Loader.hideDialog();
                        try {
                            // networkResponse is null when no response arrived, such as on a
                            // timeout. The exception is caught, and the failure message is shown.
                            Alert.shortMessage(MyVideosActivity.this, error.getMessage() + " " + new String(error.networkResponse.data));

                            // A 400 response shows this second message after the server's own
                            // text.
                            if (error.networkResponse.statusCode == 400) {
                                Alert.shortMessage(MyVideosActivity.this, "Please try agian");
                            }
                        } catch (Exception e) {
                            Alert.shortMessage(MyVideosActivity.this, "Something Went Wrong Please try Again Later");
                        }

                    }
                }) {


            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");

                // The server reads the state and authorization from these headers, not from the
                // URL.
                params.put("StateID", AppController.getInstance().getStateId());
                params.put("Authorization", AppController.getInstance().getAuthorization());


                return params;
            }

        };
        // With a 200000 ms timeout and zero retries, the request is sent once and waits up to 200
        // seconds before the error listener runs.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(jsonObjReq);
    }

}
