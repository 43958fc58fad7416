/*
 * Shows one e-learning item whose details arrive as Intent extras: its thumbnail, title, class and
 * subject, views, question count and duration. Below them it lists the per-student view records
 * for the item. onCreate fills the header, wires the worksheet link and asks
 * Global.GetELearnLinkViews for the list, and onResume asks again. The results come back through
 * requestCompleted and are shown in a StudentViewAdapter. Tapping a row calls back
 * onMethodCallback, which stores that row's values in fields. Dialogview and SaveComments then
 * read those fields, and a successful save triggers a fresh fetch.
 */
package com.welderio.college.kjrcollege.elearning;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.welderio.college.kjrcollege.profile.ProfileImageActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewlist extends AppCompatActivity implements ApiInterface, StudentViewAdapter.AdapterCallback {
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.viewheader)
    View viewheader;
    @BindView(R.id.list_image)
    ImageView list_image;
    @BindView(R.id.txttitle)
    TextView txttitle;
    @BindView(R.id.txtdescription)
    TextView txtdescription;
    @BindView(R.id.txtviews)
    TextView txtviews;
    @BindView(R.id.txtduration)
    TextView txtduration;
    @BindView(R.id.txtattachfile)
    TextView txtattachfile;
    @BindView(R.id.txtdate)
    TextView txtdate;
    @BindView(R.id.viewlist)
    RecyclerView viewlist;
    @BindView(R.id.nodatafound)
    ImageView nodatafound;
    @BindView(R.id.txttime)
    TextView txttime;
    @BindView(R.id.layworksheet)
    FrameLayout layworksheet;

    /**
     * All of these are read from Intent extras in onCreate. ThumbnailURL, ClassName, SectionName,
     * SubjectName, ViewsCount and AttachmentPath have methods called on them there, so the caller
     * must supply them as non-null strings.
     */
    String Createddate, ClassID, SectionID, SubjectID, ELearnId, QuestionPaperMins, NoOfQuestions, LinkTitle, LinkDescription, AttachmentPath, LinkURL, ThumbnailURL, QuestionPaperExists;
    /**
     * The View* fields and CommentStatus hold the values of the row last tapped. onMethodCallback
     * sets them and Dialogview and its save button read them, so they change on every tap.
     */
    String ClassName, SectionName, SubjectName, ViewsCount, VideoDuration,ViewStudentResult,ViewCommentS,CommentStatus,ViewLinkViewsId;
    /**
     * Replaced as a whole by each list result rather than appended to.
     */
    ArrayList<GetELearningObject> arrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_viewlist);
        // Binding has to follow setContentView, because it looks up every @BindView id in the
        // layout just inflated.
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
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(VideoViewlist.this, R.color.elearning));
        }

        ClassID = getIntent().getStringExtra("ClassID");
        SectionID = getIntent().getStringExtra("SectionID");
        SubjectID = getIntent().getStringExtra("SubjectID");
        ELearnId = getIntent().getStringExtra("ELearnId");
        QuestionPaperMins = getIntent().getStringExtra("QuestionPaperMins");
        NoOfQuestions = getIntent().getStringExtra("NoOfQuestions");
        LinkTitle = getIntent().getStringExtra("LinkTitle");
        LinkDescription = getIntent().getStringExtra("LinkDescription");
        AttachmentPath = getIntent().getStringExtra("AttachmentPath");
        LinkURL = getIntent().getStringExtra("LinkURL");
        ThumbnailURL = getIntent().getStringExtra("ThumbnailURL");
        QuestionPaperExists = getIntent().getStringExtra("QuestionPaperExists");

        ClassName = getIntent().getStringExtra("ClassName");
        SectionName = getIntent().getStringExtra("SectionName");
        SubjectName = getIntent().getStringExtra("SubjectName");
        Createddate = getIntent().getStringExtra("Createddate");
        ViewsCount = getIntent().getStringExtra("ViewsCount");
        VideoDuration = getIntent().getStringExtra("VideoDuration");

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The server path is turned into a site-relative one; for example "~/Thumbs/v1.jpg"
        // becomes "/Thumbs/v1.jpg", which is then appended to Urls.ImageUrl.
        String getThumbnailURL = ThumbnailURL.replace("~/", "/").replace("../../", "/");
        String imgPath = getThumbnailURL.replaceAll(" ", "%20");

        Log.e("getThumbnailURL URL", Urls.ImageUrl + getThumbnailURL);
        try {
            // Picasso shows the default thumbnail while loading and again if the load fails. The
            // try only logs a thrown exception, so the rest of the screen is still built.
            Picasso.get().load(Urls.ImageUrl + getThumbnailURL).placeholder(R.drawable.defaultthumbnail).error(R.drawable.defaultthumbnail).into(list_image);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }

        // Concatenating with "" shows the text "null" when an extra is absent, instead of
        // throwing.
        txttitle.setText("" + LinkTitle);
        txtdate.setText("" + Createddate);
        // For example, NoOfQuestions "10" and QuestionPaperMins "30" give "Total No.Of Questions :
        // 10  Duration : 30 Mins".
        txtduration.setText("Total No.Of Questions : " + NoOfQuestions + "  Duration : " + QuestionPaperMins + " Mins");
        try {
            txttime.setVisibility(View.VISIBLE);
            txttime.setText("" + VideoDuration);
        } catch (Exception e) {
        }

        // The parts are joined only when non-empty. Class "BSc", section "A" and subject "Physics"
        // give "BSc - A ( Physics )", a subject alone gives " ( Physics )", and all three empty
        // show "All".
        String strClass = "";
        if (!ClassName.equals("")) {
            strClass = ClassName;
        }
        String strSection = "";
        if (!SectionName.equals("")) {
            strSection = " - " + SectionName;
        }
        String strSubjec = "";
        if (!SubjectName.equals("")) {
            strSubjec = " ( " + SubjectName + " )";
        }
        if(ClassName.equals("")&&SectionName.equals("")&&SubjectName.equals("")){
            txtdescription.setText("All");
        }else {
            txtdescription.setText(strClass + strSection + strSubjec);
        }
        // The views label is hidden only when the count is exactly the string "0"; "12" shows "12
        // Views".
        if (!ViewsCount.equals("0")){
            txtviews.setVisibility(View.VISIBLE);
            txtviews.setText(ViewsCount+" Views");
        }else {
            txtviews.setVisibility(View.GONE);
        }

        // The worksheet frame appears only when an attachment path was passed.
        if (!AttachmentPath.equals("")) {
            layworksheet.setVisibility(View.VISIBLE);
        } else {
            layworksheet.setVisibility(View.GONE);
        }

        String getWorksheetURL = AttachmentPath.replace("~/", "/").replace("../../", "/");
        String impPath2 = getWorksheetURL.replaceAll(" ", "%20");
        Log.e("GalleryAdapter URL", Urls.ImageUrl + getWorksheetURL);
        // The branch is picked once, when the screen is built: ".pdf" anywhere in the path means
        // download and open; any other path goes to ProfileImageActivity.
        if (getWorksheetURL.contains(".pdf")) {
            txtattachfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String getWorksheetURL = AttachmentPath.replace("~/", "/").replace("../../", "/");
                    String impPath2 = getWorksheetURL.replaceAll(" ", "%20");
                    // For example, "~/Docs/work sheet.pdf" becomes Urls.ImageUrl +
                    // "/Docs/work%20sheet.pdf".
                    String CunstomURL = Urls.ImageUrl + impPath2.replace("~/", "/").replace("../../", "/");
                    File pdfFile = null;
                    // The local name is ELearnId plus "C.pdf" for college builds or "S.pdf"
                    // otherwise; for example, ELearnId "42" gives "42C.pdf". It must match the
                    // destination name set for the download below, because the exists() check relies on it.
                    if (Urls.rootUrl.contains("college")) {
                        pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                                + File.separator + ELearnId + "C.pdf");
                    } else {
                        pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                                + File.separator + ELearnId + "S.pdf");
                    }

                    // A file of that name already in Downloads is opened straight away without
                    // contacting the server. A copy kept from an earlier download is therefore
                    // reused as it is.
                    if (!pdfFile.exists()) {
                        Loader.showDialog(VideoViewlist.this);
                        // Makes sure the public Downloads folder exists before DownloadManager is
                        // asked to write into it.
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
                        DownloadManager downloadManager = (DownloadManager) VideoViewlist.this.getSystemService(DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(CunstomURL);
                        DownloadManager.Request request = null;
                        if (Urls.rootUrl.contains("college")) {
                            request = new DownloadManager.Request(uri)
                                    .setTitle("Worksheet")
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ELearnId + "C.pdf")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        } else {
                            request = new DownloadManager.Request(uri)
                                    .setTitle("Worksheet")
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ELearnId + "S.pdf")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        }

                        Log.i("Download1", String.valueOf(request));
                        // The id returned by enqueue is the only link to this download; the query
                        // and the polling below filter on it.
                        final long downloadId = downloadManager.enqueue(request);

                        final DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        // All five states are ORed into the filter, so the query returns this
                        // download's row whatever state it is in.
                        query.setFilterByStatus(DownloadManager.STATUS_FAILED | DownloadManager.STATUS_PAUSED |
                                DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING |
                                DownloadManager.STATUS_SUCCESSFUL);

                        // Copied into a final local so the anonymous Runnable can read it.
                        final File downloadedFile = pdfFile;
                        final Handler poll = new Handler(Looper.getMainLooper());
                        // Poll the download manager every half second, between the UI's own
                        // work, until the download has finished or failed
                        poll.post(new Runnable() {
                            @Override
                            public void run() {
                            boolean downloading = true;
                            boolean downsuccess = false;
                            // Ends on success after opening the file. On failure, downloading is
                            // cleared, the loader is hidden, the user is told and nothing is opened.
                            Cursor c = downloadManager.query(query);
                            // If the cursor has no row, downloading stays true and polling simply
                            // continues.
                            if (c.moveToFirst()) {
                                Log.i("FLAG", "Downloading");
                                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                    downloading = false;
                                    downsuccess = true;
                                    Log.i("FLAG", "done");
                                } else if (status == DownloadManager.STATUS_FAILED) {
                                    downloading = false;
                                    downsuccess = false;
                                    Log.i("FLAG", "Fail");
                                    Loader.hideDialog();
                                    Alert.shortMessage(VideoViewlist.this, "Download failed");
                                }
                            }
                            c.close();
                            // Rescheduling happens only while the status is pending, running or
                            // paused. Success and failure both stop the loop.
                            if (downloading) {
                                poll.postDelayed(this, 500);
                            }
                            if (downsuccess == true) {
                                Loader.hideDialog();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(downloadedFile), "application/pdf");
                                // NO_HISTORY keeps the viewer off the back stack. The chooser lets
                                // the user pick among installed PDF handlers.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                Intent newIntent = Intent.createChooser(intent, "Open File");
                                try {
                                    // If no app can handle the chooser, the
                                    // ActivityNotFoundException is caught and nothing is shown.
                                    startActivity(newIntent);
                                } catch (ActivityNotFoundException e) {

                                }
                            }

                        }});

                    } else {
                        // This is the same viewer launch as after a finished download, used here
                        // for a file already present.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        Intent newIntent = Intent.createChooser(intent, "Open File");
                        try {
                            startActivity(newIntent);
                        } catch (ActivityNotFoundException e) {

                        }
                    }

                }
            });

        } else {
            txtattachfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-PDF attachment is handed over unprocessed: the raw AttachmentPath goes
                    // out with "from" set to "notice".
                    Intent intent = new Intent(VideoViewlist.this, ProfileImageActivity.class);
                    intent.putExtra("from", "notice");
                    intent.putExtra("Title", "Attachment");
                    intent.putExtra("filepath", AttachmentPath);
                    startActivity(intent);
                }
            });

        }
        // With a connection, the list is fetched here and again in onResume, which the activity
        // lifecycle runs right after onCreate.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.GetELearnLinkViews(this, ELearnId);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume also refreshes the list after a comment is saved, since SaveComments
        // calls onResume directly.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.GetELearnLinkViews(this, ELearnId);
        }
    }

    @Override
    public void requestCompleted(Object result, String ServiceType) {
        if (ServiceType.equals("ListELearnLinkViews")) {
            arrayList = (ArrayList<GetELearningObject>) result;
            if (arrayList.size() > 0) {
                nodatafound.setVisibility(View.GONE);
                viewlist.setVisibility(View.VISIBLE);
                Log.e("arrayListvideossize", "" + arrayList.size());
                // A new LayoutManager and adapter are set on each result. The adapter gets this
                // activity as its callback, which is how row taps reach onMethodCallback.
                viewlist.setLayoutManager(new LinearLayoutManager(VideoViewlist.this));
                StudentViewAdapter myAdapter = new StudentViewAdapter(VideoViewlist.this, arrayList, AttachmentPath);
                viewlist.setAdapter(myAdapter);

                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(VideoViewlist.this, DividerItemDecoration.VERTICAL);
                Drawable dividerDrawable = ContextCompat.getDrawable(VideoViewlist.this, R.drawable.line_divider);
                dividerItemDecoration.setDrawable(dividerDrawable);
                // The list is reloaded on every resume; the divider is added only the first time.
                if (viewlist.getItemDecorationCount() == 0) {
                    viewlist.addItemDecoration(dividerItemDecoration);
                }

            } else {
                nodatafound.setVisibility(View.VISIBLE);
                viewlist.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed list fetch leaves whatever list or no-data image is already shown.
     */
    @Override
    public void requestError(VolleyError error) {

    }

    @Override
    public void onMethodCallback(String LinkViewsId, String EmployeeComments, String StudentResult, String CommentStatus) {
        ViewLinkViewsId="";
        ViewCommentS="";
        ViewStudentResult="";
        this.CommentStatus="";

        ViewLinkViewsId=LinkViewsId;
        ViewCommentS=EmployeeComments;
        ViewStudentResult=StudentResult;
        this.CommentStatus=CommentStatus;
        Dialogview();
    }

    /**
     * Builds a dialog that cannot be cancelled, centred and full width, so only the cancel text or
     * a successful save closes it. A new dialog is inflated on every tap.
     */
    private void Dialogview() {
        final View view = getLayoutInflater().inflate(R.layout.dilaogresult, null);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);

        final EditText txtresult = view.findViewById(R.id.txtresult);
        final EditText txtcomments = view.findViewById(R.id.txtcomments);
        TextView txtcancel = view.findViewById(R.id.txtcancel);
        Button btnsave = view.findViewById(R.id.btnsave);
        // Status "1", the value SaveComments sends, shows the stored result and comments with save
        // hidden, and focusing the fields does not raise the soft keyboard. Any other status
        // leaves the fields empty and shows save.
        if (CommentStatus.equalsIgnoreCase("1")){
            btnsave.setVisibility(View.GONE);
            txtresult.setText(""+ViewStudentResult);
            txtcomments.setText(""+ViewCommentS);

            txtresult.setShowSoftInputOnFocus(false);
            txtcomments.setShowSoftInputOnFocus(false);

        }else {
            btnsave.setVisibility(View.VISIBLE);
        }
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed along so SaveComments can dismiss it, which it does only
                // after a 201 response. On any other outcome it stays open with the typed text.
                SaveComments(ViewLinkViewsId,txtresult.getText().toString(),txtcomments.getText().toString(),mBottomSheetDialog);
            }
        });
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();

    }

    /**
     * Sends the result and comment for one view row. The payload is a one-element JSON array,
     * URL-encoded in the URL, not the body, for example [{"LinkViewsId":"7","CommentStatus":"1",...}].
     */
    private void SaveComments(final String LinkViewsId, final String StudentResult, final String EmployeeComments, final Dialog mBottomSheetDialog) {

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("LinkViewsId", LinkViewsId);
            // Every save sends CommentStatus "1", whatever the row held before.
            jsonObject.put("CommentStatus", "1");
            jsonObject.put("EmployeeComments", EmployeeComments);
            jsonObject.put("StudentResult", StudentResult);

            jsonArray.put(jsonObject);
        } catch (Exception e) {

        }

        // The encoded JSON is appended directly to the endpoint path, so the whole request data
        // lives in the URL.
        String Url = Urls.rootUrl + Urls.SaveELearnEmployeeComments + Uri.encode(jsonArray.toString());
        // The payload is URL-encoded, so no spaces are left for this to escape.
        final String URL = Url.replaceAll(" ", "%20");
        Log.e("SaveELearnLinkViews", "" + Url);
        Loader.showDialog(this);
        final StringRequest jsonObjReq = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaveELearnLinkViews", "" + response);
                Loader.hideDialog();
                try {
                    JSONObject job = new JSONObject(response);
                    // ResponseCode arrives as a string and is parsed to an int. On 201 a toast is
                    // shown, the list is refetched and the dialog closes. On 400 and 500 only the
                    // error is logged, and other codes do nothing. A reply that is not JSON, or
                    // lacks a field read here, shows the generic message.
                    if (Integer.parseInt(job.getString("ResponseCode")) == 201) {
                        String EmployeeComments = job.getJSONObject("Response").getString("ELearningEmployeeComments");
                        Log.e("EmployeeComments", "" + EmployeeComments);
                        Alert.shortMessage(VideoViewlist.this, "Result Uploaded Successfully");
                        onResume();
                        mBottomSheetDialog.dismiss();
                    } else if (Integer.parseInt(job.getString("ResponseCode")) == 400) {
                        String error = job.getString("error");
                        Log.e("SaveEleraningId", "" + error);
                    } else if (Integer.parseInt(job.getString("ResponseCode")) == 500) {
                        String error = job.getString("error");
                        Log.e("SaveEleraningId", "" + error);
                    }
                } catch (JSONException e) {
                    Alert.shortMessage(VideoViewlist.this, "Something Went Wrong Please try Again Later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loader is hidden first, whatever the failure. Without a networkResponse, as
                // on a timeout or lost connection, reading its data throws, and the generic
                // message is shown instead. A 400 shows two toasts one after the other.
                Loader.hideDialog();
                try {
                    Alert.shortMessage(VideoViewlist.this, "" + error.getMessage() + " " + new String(error.networkResponse.data));
                    if (error.networkResponse.statusCode == 400) {
                        Alert.shortMessage(VideoViewlist.this, "Please try agian");
                    }
                } catch (Exception e) {
                    Alert.shortMessage(VideoViewlist.this, "Something Went Wrong Please try Again Later");
                }
            }
        }) {

            //This is for Headers If You Needed
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // StateID and Authorization come from the AppController session. Content-Type is
                // also declared through getBodyContentType below.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("StateID", AppController.getInstance().getStateId());
                params.put("Authorization", AppController.getInstance().getAuthorization());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // The timeout is 200000 ms, that is 200 seconds, and the retry count is 0, so Volley never
        // resends a save.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one request queue carries the save.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsonObjReq);


    }
}
