/*
 * Binds a list of e-learning entries to recycler rows and turns taps on a row into new screens,
 * PDF downloads and server calls. onBindViewHolder reads each GetELearningObject and fills in the
 * title, date, view counts, thumbnail, scope label and worksheet labels. It also attaches click
 * handlers whose behaviour depends on the role value and an update flag held by AppController.
 * Handlers copy the row's fields into adapter-wide String fields just before building intents, so
 * those fields hold values from whichever handler ran last. Thumbnail taps record a view through
 * SaveLinkViews, and several paths hand control to the hosting activity through AdapterCallback,
 * which the constructor requires the context to implement. GetLinkDuration turns an ISO 8601
 * duration string into an mm:ss or hh:mm:ss label.
 */
package com.welderio.college.kjrcollege.elearning;

import Utils.Alert;
import Utils.Loader;
import Utils.Urls;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.Students.SchoolClassesSections;
import com.welderio.college.kjrcollege.profile.ProfileImageActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter keeps the list it is given as a reference rather than a copy. getItemCount and
 * binding therefore follow whatever the caller later puts into that list, and the caller has to
 * use RecyclerView's notify methods itself after changing it.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    /**
     * Set once in the constructor by casting the context. The thumbnail, upload and result
     * handlers forward to it, each with a different first argument.
     */
    private AdapterCallback adapterCallback;
    Context context;
    /**
     * Holds the rows shown, one GetELearningObject per adapter position. The empty list created
     * here is replaced by the constructor's argument before any binding happens.
     */
    ArrayList<GetELearningObject> arrayList=new ArrayList<>();
    /**
     * Holds per-student view counts, matched to rows by comparing a row's ELearnId with
     * getViewCountELearnID. Both onBindViewHolder and the thumbnail handler search it from start
     * to end without stopping at the first match, so if an id appears more than once, its last
     * entry wins.
     */
    ArrayList<GetELearningObject> arrayListviewcount=new ArrayList<>();
    ArrayList<SchoolClassesSections> arrayListsections=new ArrayList<>();
    ArrayList<LessonPlanningObject> arrayListsubjects=new ArrayList<>();
    /**
     * These are adapter-wide scratch copies of a single row's fields, not per-row state. Each
     * click handler overwrites the ones it needs from its own bean just before using them. The
     * add-questions reply handler reads them when the server answers, not when the request was
     * sent. StudentViewCount is also reset and recomputed for every bound row, so each row keeps
     * its own captured copy below.
     */
    String StudentViewCount,ClassID,SectionID,SubjectID,ELearnId,
            QuestionPaperMins,NoOfQuestions,LinkTitle,LinkDescription,
            LinkURL,ThumbnailURL,QuestionPaperExists,ViewsCount,
            AttachmentPath,QuestionsCount,ClassName,SectionName,SubjectName,Approvedstatus;

    /**
     * Requires the context to implement AdapterCallback. If it does not, construction fails with a
     * ClassCastException that carries a clearer message, so an adapter never exists without a
     * target for its callbacks.
     */
    public VideoListAdapter(Context context,ArrayList<GetELearningObject> arrayList,ArrayList<GetELearningObject> arrayListviewcount) {
        this.context = context;
        this.arrayList = arrayList;
        this.arrayListviewcount = arrayListviewcount;

        try {

            adapterCallback = ((AdapterCallback) context);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }

    }

    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates each row from item_videolist without attaching it to the parent, because
        // RecyclerView adds the view to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videolist, parent, false);
        VideoListAdapter.ViewHolder viewHolder = new VideoListAdapter.ViewHolder(view);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(VideoListAdapter.ViewHolder holder, int position) {

        // position indexes arrayList directly. The same position is captured by the callback
        // handlers below and passed to the activity together with the whole list.
        final GetELearningObject bean = arrayList.get(position);
        // Holds the id that is handed to the video player. It stays empty only if the outer try
        // fails before any branch assigns it.
        String splitvideoid = "";
        try {
            // Any link containing 'youtu' takes this branch, which covers both the long and the
            // short YouTube host names.
            if (bean.getLinkURL().contains("youtu")) {
                holder.txttime.setVisibility(View.VISIBLE);
                holder.txtdate.setVisibility(View.GONE);
                holder.txtviews.setVisibility(View.GONE);
                try {

                    String videoId = "";
                    // The id is whatever follows the marker, so a link ending in 'watch?v=XYZ'
                    // gives 'XYZ'. Anything after the id, such as further query parameters, stays
                    // part of it.
                    if (bean.getLinkURL().contains("watch?v=")) {
                        // split takes a regex, so the '?' is escaped.
                        String[] videoedid = bean.getLinkURL().split("watch\\?v=");
                        videoId = videoedid[1];
                    } else {
                        // Short links are split on 'youtu.be/' as a regex, in which the dot
                        // matches any character. A link with neither marker yields a one-element
                        // array, so index 1 throws and the catch falls back to the whole link as
                        // the id.
                        String[] videoedid = bean.getLinkURL().split("youtu.be/");
                        videoId = videoedid[1];
                    }
                    splitvideoid = videoId;
                    holder.txttime.setText("");

                } catch (Exception ex) {
                    splitvideoid = bean.getLinkURL();
                    holder.txttime.setText("");
                }
                // The duration label ends hidden on every path through this block; only its text
                // differs. For YouTube links the text is cleared, and that label text is what the
                // handlers later send as VideoDuration.
                holder.txttime.setVisibility(View.GONE);
            } else {
                // Non-YouTube rows take the id from the default link instead. They use the same
                // two markers and fall back to LinkURL when neither marker matches.
                try {
                    String videoId = "";
                    if (bean.getDefaultLink().contains("watch?v=")) {
                        String[] videoedid = bean.getDefaultLink().split("watch\\?v=");
                        videoId = videoedid[1];
                    } else {
                        String[] videoedid = bean.getDefaultLink().split("youtu.be/");
                        videoId = videoedid[1];
                    }
                    splitvideoid = videoId;
                } catch (Exception ex) {
                    splitvideoid = bean.getLinkURL();
                }

                holder.txttime.setVisibility(View.GONE);
                holder.txtdate.setVisibility(View.GONE);
                holder.txtviews.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            Log.e("exceduration",ex.toString()+"");
            holder.txttime.setVisibility(View.GONE);
            holder.txtdate.setVisibility(View.GONE);
            holder.txtviews.setVisibility(View.GONE);
        }
        // Stays empty unless a date is both parsed and formatted. A failure anywhere in the block
        // leaves it empty and hides the date label through the outer catch.
        String rowDate = "";
        try {


            // The separator picks the input pattern. A slash means month first with an AM/PM
            // marker; otherwise the pattern is day first with a 24-hour clock. Both render as the
            // day without a leading zero, a short month name and the year, so day 09 of month 05
            // starts with '9 May'. The month name follows the device locale.
            if(bean.getLastModifiedOn().contains("/")) {

                SimpleDateFormat currentTemplate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");
                Date currentTemplateDate = null;
                try {
                    currentTemplateDate = currentTemplate.parse(bean.getLastModifiedOn());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat targetTemplate = new SimpleDateFormat("d MMM yyyy");

                // If parsing failed, the date is still null and format throws. The outer catch
                // then hides txtdate, and the row passes on an empty date.
                String targetString = targetTemplate.format(currentTemplateDate);

                holder.txtdate.setVisibility(View.VISIBLE);
                holder.txtdate.setText(targetString);
                rowDate=targetString;
            }else {

                SimpleDateFormat currentTemplate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                Date currentTemplateDate = null;
                try {
                    currentTemplateDate = currentTemplate.parse(bean.getLastModifiedOn());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat targetTemplate = new SimpleDateFormat("d MMM yyyy");

                String targetString = targetTemplate.format(currentTemplateDate);

                holder.txtdate.setVisibility(View.VISIBLE);
                holder.txtdate.setText(targetString);
                rowDate=targetString;
            }

        }catch (Exception ex){
            holder.txtdate.setVisibility(View.GONE);
        }
        // This row's own date, for its handlers.
        final String formattedDate = rowDate;
        // Runs after the link block, so it decides the final visibility of the views label
        // whatever that block set. Only a count of exactly '0' hides the label.
        if(!bean.getViewsCount().equals("0")) {
            holder.txtviews.setVisibility(View.VISIBLE);
            holder.txtviews.setText(bean.getViewsCount() + " Views");
        }else {
            holder.txtviews.setVisibility(View.GONE);
        }


        holder.txttitle.setText(bean.getLinkTitle());
        // Reset before each bind so that a row with no matching count entry shows no student
        // views, instead of the value left by the previously bound row.
        StudentViewCount="0";
        // Role '0' is the role for which SaveLinkViews sends the student id. Only that role gets
        // per-student view counts and the worksheet upload controls.
        if (AppController.getInstance().getrole().equals("0")) {

            for (int i = 0; i < arrayListviewcount.size(); i++) {
                if (bean.getELearnId().equals(arrayListviewcount.get(i).getViewCountELearnID())) {
                    StudentViewCount=arrayListviewcount.get(i).getStudentViewCount()+"";
                }
            }
            if (!StudentViewCount.equals("0")) {
                holder.txtstudentviews.setVisibility(View.VISIBLE);
                holder.txtstudentviews.setText(StudentViewCount + " Views");
            }else {
                holder.txtstudentviews.setVisibility(View.GONE);
            }

            // With an attachment and no answer sheet, the row offers an upload. With an answer
            // sheet, the row shows the uploaded label, plus the underlined result link only when
            // the comment status is 'True' in any letter case. Without an attachment, all three
            // labels are hidden.
            if (!bean.getAttachmentPath().equals("")) {
                if (bean.getAnswerSheetPath().equals("")) {
                    holder.txtuploadworksheet.setVisibility(View.VISIBLE);
                    holder.txtworksheetuploaded.setVisibility(View.GONE);
                    holder.txtviewreulst.setVisibility(View.GONE);
                } else {
                    holder.txtuploadworksheet.setVisibility(View.GONE);
                    holder.txtworksheetuploaded.setVisibility(View.VISIBLE);
                    if(bean.getCommentStatus().equalsIgnoreCase("True")){
                        holder.txtviewreulst.setVisibility(View.VISIBLE);
                        holder.txtviewreulst.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                        Typeface font = Typeface.createFromAsset( context.getAssets(), "helvetica_neue_bold.ttf" );
                        holder.txtviewreulst.setTypeface(font);
                    }else {
                        holder.txtviewreulst.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.txtuploadworksheet.setVisibility(View.GONE);
                holder.txtworksheetuploaded.setVisibility(View.GONE);
                holder.txtviewreulst.setVisibility(View.GONE);
            }
        } else {
            // Other roles never see per-student counts or the worksheet upload and uploaded
            // labels.
            holder.txtstudentviews.setVisibility(View.GONE);
            holder.txtuploadworksheet.setVisibility(View.GONE);
            holder.txtworksheetuploaded.setVisibility(View.GONE);
        }
        // This row's own student view count, for its handlers.
        final String rowStudentViewCount = StudentViewCount;
        // The uploaded label's handler depends on the answer sheet type. A path containing '.pdf'
        // is downloaded and opened in a PDF viewer; any other path opens in the image screen.
        if(bean.getAnswerSheetPath().contains(".pdf")){
            holder.txtworksheetuploaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server-relative prefixes '~/' and '../../' become '/', and spaces become
                    // %20, before the path is appended to the image base URL.
                    String editpath=bean.getAnswerSheetPath().replace("~/","/").replace("../../","/");
                    editpath = editpath.replaceAll(" ", "%20");
                    String path= Urls.ImageUrl+editpath.replace("~/","/").replace("../../","/");
                    File file ;
                    // The local file name is the ELearnId plus 'C' or 'S', depending on whether
                    // the root URL contains 'college'; for example, id 42 gives '42C.pdf' in the
                    // public Downloads folder. The DownloadManager destination uses the same name,
                    // so the existence check below finds an earlier download.
                    if (Urls.rootUrl.contains("college")) {
                         file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + bean.getELearnId()+"C"+ ".pdf");
                    }else{
                        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + bean.getELearnId()+"S"+ ".pdf");

                    }
                    Intent pdfintent;
                    // A file that is already present is opened straight away and never downloaded
                    // again. Otherwise a download is queued, a loader is shown, and the poller
                    // below opens the file once the download completes.
                    if(!file.exists()){
                        DownloadManager mgr = null;
                        Loader.showDialog(context);
                        // Creates the public Downloads folder if it is absent, so the download
                        // destination can be written.
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
                        mgr = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri downloadUri = Uri.parse(path);
                        DownloadManager.Request requestnew;
                        if (Urls.rootUrl.contains("college")) {
                            // The destination name matches the file checked above, and the system
                            // shows a notification when the download completes.
                            requestnew = new DownloadManager.Request(downloadUri).setTitle("Worksheet").setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, bean.getELearnId()+"C"+ ".pdf")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        }else{
                            requestnew = new DownloadManager.Request(downloadUri).setTitle("Worksheet").setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, bean.getELearnId()+"S"+ ".pdf")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        }
                        Log.i("Download1",String.valueOf(requestnew));
                        // enqueue returns the id the query below filters on. The transfer itself
                        // is carried out by the system download service rather than by this
                        // handler.
                        final long downloadId = mgr.enqueue(requestnew);
                        // The cursor covers this download alone, in one of these states.
                        final DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        query.setFilterByStatus(DownloadManager.STATUS_PAUSED
                                | DownloadManager.STATUS_PENDING
                                | DownloadManager.STATUS_RUNNING
                                | DownloadManager.STATUS_SUCCESSFUL
                                | DownloadManager.STATUS_FAILED);
                        final DownloadManager downloads = mgr;
                        // Posts to the main looper so that each poll can hide the loader and start
                        // the chooser activity directly.
                        final Handler poll = new Handler(Looper.getMainLooper());
                        // Poll the download manager every half second, between the UI's own
                        // work, until the download succeeds or fails
                        poll.post(new Runnable() {
                            @Override
                            public void run() {
                            Intent pdfintent;

                            // Each pass closes its cursor before posting the next. Pending,
                            // running or paused rows poll again, and so does an empty cursor. The
                            // polling ends only through the return after success or failure.
                            Cursor c = downloads.query(query);
                            if (c.moveToFirst()) {
                                Log.i("FLAG", "Downloading");
                                // Looks up the status column by name. The value is one of the
                                // DownloadManager STATUS constants that the query admits.
                                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                int result;
                                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                    Log.i("FLAG", "done");
                                    result = 1;
                                }
                                else if (status == DownloadManager.STATUS_FAILED) {
                                    Log.i("FLAG", "Fail");
                                    // On failure the loader is hidden, the user is told and
                                    // nothing is opened. Success hides it just below. Both paths
                                    // leave through the return.
                                    Loader.hideDialog();
                                    Alert.shortMessage(context, "Download failed");
                                    result = 0;
                                }
                                else {
                                    c.close();
                                    poll.postDelayed(this, 500);
                                    return;
                                }
                                c.close();
                                if (result ==1) {

                                    Loader.hideDialog();
                                    pdfintent = new Intent(Intent.ACTION_VIEW);
                                    pdfintent.setDataAndType(Uri.fromFile(file), "application/pdf");
                                    pdfintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                    Intent intent = Intent.createChooser(pdfintent, "Open File");
                                    // If no installed app can show PDFs, the exception is caught
                                    // and the tap ends with no message.
                                    try {
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException a) {

                                    }
                                }
                                return;
                            }
                            c.close();
                            poll.postDelayed(this, 500);
                        }});
                        }else{
                        // An existing file is opened with the same chooser and flags as after a
                        // finished download, and no loader is shown.
                        pdfintent = new Intent(Intent.ACTION_VIEW);
                        pdfintent.setDataAndType(Uri.fromFile(file), "application/pdf");
                        pdfintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        Intent intent = Intent.createChooser(pdfintent, "Open File");
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException a) {

                        }
                    }
                }
            });
        }else{
            holder.txtworksheetuploaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Answer sheets that are not PDFs go to ProfileImageActivity with the raw,
                    // uncleaned path, marked with 'notice' as the origin and 'Attachment' as the
                    // title.
                    Intent intent=new Intent(context, ProfileImageActivity.class);
                    intent.putExtra("from","notice");
                    intent.putExtra("Title","Attachment");
                    intent.putExtra("filepath",bean.getAnswerSheetPath());
                    context.startActivity(intent);
                }
            });
        }
        // Builds the scope label from the class, then ' - section', then ' ( subject )', each
        // added only when non-empty. For example, class 'X', section 'A' and subject 'Maths' give
        // 'X - A ( Maths )'. When all three are empty, the label shows 'All'.
        String classname="",sectionname="",subjectname="";

        if(!bean.getClassName().equals("")) {
            classname=bean.getClassName();
        }
        if(!bean.getSectionName().equals("")) {
            sectionname=" - "+bean.getSectionName();
        }
        if(!bean.getSubjectName().equals("")) {
            subjectname=" ( "+bean.getSubjectName()+" )";
        }
        if(bean.getClassName().equals("")&&bean.getSectionName().equals("")&&bean.getSubjectName().equals("")){
            holder.txtdescription.setText("All");
        }else{
            holder.txtdescription.setText(classname+sectionname+subjectname);
        }

        // Thumbnail paths are cleaned of '~/' and '../../' the same way answer sheet paths are.
        // Picasso loads the image asynchronously and shows defaultthumbnail both while loading and
        // when loading fails.
        String editpath=bean.getThumbnailURL().replace("~/","/").replace("../../","/");
        editpath.replaceAll(" ", "%20");
        try {
            Picasso.get().load(Urls.ImageUrl + editpath).placeholder(R.drawable.defaultthumbnail).error(R.drawable.defaultthumbnail).into(holder.list_image);
        }
        catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
        // The question buttons appear only when the e-learning update flag is '1'. Rows that
        // already have a question paper ('True' in any case) show the list link; other rows show
        // the add link.
        if (AppController.getInstance().getElearnUpdate().equals("1")) {
        if(bean.getQuestionPaperExists().equalsIgnoreCase("True")){
            holder.txtaddquestions.setVisibility(View.GONE);
            holder.txtquestionlist.setVisibility(View.VISIBLE);
        }else{
            holder.txtaddquestions.setVisibility(View.VISIBLE);
            holder.txtquestionlist.setVisibility(View.GONE);
        }
        }else {
            holder.txtaddquestions.setVisibility(View.GONE);
            holder.txtquestionlist.setVisibility(View.GONE);
        }

        // Opens the question list for this row. It copies every field into the adapter-wide fields
        // first and also passes the row's own formatted date and the duration label's current
        // text.
        holder.txtquestionlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClassID=bean.getClassId();
                SectionID=bean.getSectionId();
                SubjectID=bean.getSubjectId();
                ELearnId=bean.getELearnId();
                QuestionPaperMins=bean.getQuestionPaperMins();
                NoOfQuestions=bean.getNoOfQuestions();
                LinkTitle=bean.getLinkTitle();
                LinkDescription=bean.getLinkDescription();
                AttachmentPath=bean.getAttachmentPath();
                LinkURL=bean.getLinkURL();
                ThumbnailURL=bean.getThumbnailURL();
                QuestionPaperExists=bean.getQuestionPaperExists();
                ClassName=bean.getClassName();
                SectionName=bean.getSectionName();
                SubjectName=bean.getSubjectName();
                ViewsCount=bean.getViewsCount();
                Approvedstatus=bean.getApprovedStatus();
                Intent intent = new Intent(context, QueationsList.class);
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
                intent.putExtra("Createddate", formattedDate);
                intent.putExtra("VideoDuration", holder.txttime.getText().toString());
                intent.putExtra("Approvedstatus", Approvedstatus);
                context.startActivity(intent);
            }
        });
        // Opens a dialog for setting the number of questions and the minutes for a new question
        // paper. It then saves the row with those values and, on success, moves on to the question
        // list.
        holder.txtaddquestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.item_conducttest);
                dialog.setCancelable(true);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);

                final EditText etquestionstime = dialog.findViewById(R.id.etquestionstime);
                final EditText etnoofquestion = dialog.findViewById(R.id.etnoofquestion);
                Button btnsave = dialog.findViewById(R.id.btnsave);

                // The fields are copied when the dialog opens. The save button and the server
                // reply read them later, at the time each of them runs.
                ClassID=bean.getClassId();
                SectionID=bean.getSectionId();
                SubjectID=bean.getSubjectId();
                ELearnId=bean.getELearnId();
                QuestionPaperMins=bean.getQuestionPaperMins();
                NoOfQuestions=bean.getNoOfQuestions();
                LinkTitle=bean.getLinkTitle();
                LinkDescription=bean.getLinkDescription();
                AttachmentPath=bean.getAttachmentPath();
                LinkURL=bean.getLinkURL();
                ThumbnailURL=bean.getThumbnailURL();
                QuestionPaperExists=bean.getQuestionPaperExists();
                ClassName=bean.getClassName();
                SectionName=bean.getSectionName();
                SubjectName=bean.getSubjectName();
                ViewsCount=bean.getViewsCount();
                Approvedstatus=bean.getApprovedStatus();

                btnsave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Validation checks the question count before the time, so only one
                        // message appears per tap. Both values are sent exactly as typed, with no
                        // numeric check here.
                        if (TextUtils.isEmpty(etnoofquestion.getText().toString())) {
                            Snackbar.make(v, "Please Enter No.Of Questions", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }else if(TextUtils.isEmpty(etquestionstime.getText().toString())){
                            Snackbar.make(v, "Please Enter Question Time", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        } else {
                            // Sends the row back as a single-element JSON array, with
                            // questionPaperExists and Status both '1', LinkType 'N' and the
                            // logged-in employee as UserId. Apart from these, only the two dialog
                            // values differ from the stored row.
                            JSONObject jsonObject = new JSONObject();
                            JSONArray sendarray = new JSONArray();
                            try {
                                jsonObject.put("ELearnId", ELearnId);
                                jsonObject.put("SchoolId", AppController.getInstance().getSchoolID());
                                jsonObject.put("ClassId", ClassID);
                                jsonObject.put("SectionId", SectionID);
                                jsonObject.put("SubjectId", SubjectID);
                                jsonObject.put("LinkTitle", LinkTitle);
                                jsonObject.put("LinkURL", LinkURL);
                                jsonObject.put("ThumbnailURL",ThumbnailURL);
                                jsonObject.put("LinkType", "N");
                                jsonObject.put("LinkDescription",LinkDescription);
                                jsonObject.put("questionPaperExists", "1");
                                jsonObject.put("QuestionPaperMins", etquestionstime.getText().toString());
                                jsonObject.put("NoOfQuestions", etnoofquestion.getText().toString());
                                jsonObject.put("AttachmentPath", AttachmentPath);
                                jsonObject.put("Status", "1");
                                jsonObject.put("UserId", AppController.getInstance().getEmpId());
                                jsonObject.put("ApprovedStatus", bean.getApprovedStatus());
                                sendarray.put(jsonObject);
                            } catch (Exception ex) {

                            }
                            // The JSON array travels inside the URL, not in a request body, so it
                            // is URL-encoded.
                            String URl = Urls.rootUrl + Urls.SaveELearning + Uri.encode(sendarray.toString());
                            URl.replaceAll(" ", "%20");
                            Log.e("SaveELearning", "" + URl);
                            // The loader stays up until one of the two listeners runs. Each
                            // listener hides it before doing anything else.
                            Loader.showDialog(context);
                            String URL = URl.replaceAll(" ", "%20");
                            // This is a POST whose data travels in the URL with no body, while
                            // getBodyContentType still declares JSON.
                            StringRequest strrequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.e("SaveELearning", "" + response);
                                    Loader.hideDialog();

                                    JSONObject jsonobject = null;
                                    try {
                                        jsonobject = new JSONObject(response);
                                        // A ResponseCode of 201 means saved: the question list
                                        // opens and the dialog closes. Codes 400 and 500 are only
                                        // logged, which leaves the dialog open so the user can try
                                        // again.
                                        if (Integer.parseInt(jsonobject.getString("ResponseCode")) == 201) {

                                            JSONObject responseObj = jsonobject.getJSONObject("Response");
                                            Log.e("SaveEleraningId", "" + responseObj.getString("SaveEleraningId"));
                                            Alert.shortMessage(context, "Saved Successfully");
                                            Intent intent = new Intent(context, QueationsList.class);
                                            // The entered minutes and count replace the copied
                                            // values, so the question list receives what was just
                                            // saved.
                                            QuestionPaperMins=etquestionstime.getText().toString();
                                            NoOfQuestions=etnoofquestion.getText().toString();
                                            QuestionPaperExists=bean.getQuestionPaperExists();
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
                                            intent.putExtra("Createddate", formattedDate);
                                            intent.putExtra("VideoDuration", holder.txttime.getText().toString());
                                            intent.putExtra("Approvedstatus", Approvedstatus);
                                            context.startActivity(intent);
                                            dialog.dismiss();

                                        } else if (Integer.parseInt(jsonobject.getString("ResponseCode")) == 400) {
                                            Log.e("SaveEleraningId", "" + jsonobject.getString("error"));

                                        } else if (Integer.parseInt(jsonobject.getString("ResponseCode")) == 500) {
                                            Log.e("SaveEleraningId", "" + jsonobject.getString("error"));
                                        }
                                    } catch (JSONException e) {
                                        // Reached when the reply is not JSON, or when it lacks the
                                        // ResponseCode or, for 201, the Response object.
                                        Alert.shortMessage(context, "Something Went Wrong Please try Again Later");
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Loader.hideDialog();

                                    try {

                                        // networkResponse is null for timeouts and lost
                                        // connections. The catch then shows the failure.
                                        Alert.shortMessage(context, error.getMessage() + " " + new String(error.networkResponse.data));

                                        // Reached only when a network response exists. A 400
                                        // status adds a second, shorter message after the detailed
                                        // one.
                                        if (error.networkResponse.statusCode == 400) {

                                            Alert.shortMessage(context, "Please try agian");
                                        }

                                    } catch (Exception e) {
                                        Alert.shortMessage(context, "Something Went Wrong Please try Again Later");
                                    }

                                }
                            })
                            {
                                @Override
                                public Map<String, String> getHeaders() throws AuthFailureError {
                                    HashMap<String, String> headers = new HashMap<String, String>();
                                    headers.put("Content-Type", "application/json; charset=utf-8");
                                    // Volley reads headers when it sends the request, so each save
                                    // carries the state id and authorization value that
                                    // AppController holds at that moment.
                                    headers.put("StateID", AppController.getInstance().getStateId());
                                    headers.put("Authorization", AppController.getInstance().getAuthorization());
                                    return headers;
                                }

                                @Override
                                public String getBodyContentType()
                                {
                                    return "application/json";
                                }

                            };
                            // Adding request to request queue
                            strrequest.setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // The retry policy set just above allows 200 seconds for a single
                            // attempt with no retries, so Volley never sends a slow save twice.
                            AppController.getInstance().getRequestQueue().add(strrequest);
                        }
                    }
                });
                dialog.show();
            }
        });

        // Only roles other than '0' get the arrow and a tap target on the content area, which
        // opens VideoViewlist for this row.
        if(AppController.getInstance().getrole().equals("0")){
            holder.imgnext.setVisibility(View.GONE);
        }else{
            holder.imgnext.setVisibility(View.VISIBLE);
            holder.layvideocontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoViewlist.class);

                    ClassID=bean.getClassId();
                    SectionID=bean.getSectionId();
                    SubjectID=bean.getSubjectId();
                    ELearnId=bean.getELearnId();
                    QuestionPaperMins=bean.getQuestionPaperMins();
                    NoOfQuestions=bean.getNoOfQuestions();
                    LinkTitle=bean.getLinkTitle();
                    LinkDescription=bean.getLinkDescription();
                    AttachmentPath=bean.getAttachmentPath();
                    LinkURL=bean.getLinkURL();
                    ThumbnailURL=bean.getThumbnailURL();
                    QuestionPaperExists=bean.getQuestionPaperExists();
                    ClassName=bean.getClassName();
                    SectionName=bean.getSectionName();
                    SubjectName=bean.getSubjectName();
                    ViewsCount=bean.getViewsCount();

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
                    intent.putExtra("Createddate", formattedDate);
                    intent.putExtra("ViewsCount", ViewsCount);
                    intent.putExtra("VideoDuration", holder.txttime.getText().toString());
                    context.startActivity(intent);
                }
            });
        }

        // Captured as final so that the thumbnail and callback handlers keep this row's video id.
        final String finalSplitvideoid = splitvideoid;
        // Every thumbnail tap first records a view through SaveLinkViews. What happens next
        // depends on the role and on whether the student has already viewed the item.
        holder.list_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClassID=bean.getClassId();
                SectionID=bean.getSectionId();
                SubjectID=bean.getSubjectId();
                ELearnId=bean.getELearnId();
                QuestionPaperMins=bean.getQuestionPaperMins();
                NoOfQuestions=bean.getNoOfQuestions();
                LinkTitle=bean.getLinkTitle();
                LinkDescription=bean.getLinkDescription();
                AttachmentPath=bean.getAttachmentPath();
                LinkURL=bean.getLinkURL();
                ThumbnailURL=bean.getThumbnailURL();
                QuestionPaperExists=bean.getQuestionPaperExists();
                ClassName=bean.getClassName();
                SectionName=bean.getSectionName();
                SubjectName=bean.getSubjectName();
                ViewsCount=bean.getViewsCount();
                QuestionsCount=bean.getQuestionsCount();

                // For role '0', the view count is recomputed at tap time into the shared field. A
                // first view (count '0') opens the player. A repeat view with no attachment and a
                // questions count of '0' also opens the player. Any other repeat view goes to the
                // activity callback as 'video', together with the recomputed count.
                if (AppController.getInstance().getrole().equals("0")) {

                    StudentViewCount="0";
                    for (int i = 0; i < arrayListviewcount.size(); i++) {
                        if (bean.getELearnId().equals(arrayListviewcount.get(i).getViewCountELearnID())) {
                            StudentViewCount=arrayListviewcount.get(i).getStudentViewCount()+"";
                        }
                    }
                    if (StudentViewCount.equals("0")) {


                        SaveLinkViews(bean.getELearnId(),bean.getAnswerSheetPath());
                        Log.e("adapter", "elearnid on adap: " + ELearnId);
                        Intent intent = new Intent(context, ELearnVideoViewActivity.class);
                        intent.putExtra("videoId", finalSplitvideoid);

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
                        intent.putExtra("Createddate", formattedDate);
                        intent.putExtra("StudentViewCount", StudentViewCount);
                        intent.putExtra("QuestionsCount", QuestionsCount);
                        intent.putExtra("VideoDuration", holder.txttime.getText().toString());
                        context.startActivity(intent);
                    } else if (bean.getAttachmentPath().equals("") && bean.getQuestionsCount().equals("0")) {
                        SaveLinkViews(bean.getELearnId(),bean.getAnswerSheetPath());
                        Intent intent = new Intent(context, ELearnVideoViewActivity.class);
                        intent.putExtra("videoId", finalSplitvideoid);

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
                        intent.putExtra("Createddate", formattedDate);
                        intent.putExtra("StudentViewCount", StudentViewCount);
                        intent.putExtra("QuestionsCount", QuestionsCount);
                        intent.putExtra("VideoDuration", holder.txttime.getText().toString());
                        context.startActivity(intent);

                    } else {
                        SaveLinkViews(bean.getELearnId(),bean.getAnswerSheetPath());
                        // The activity receives the row's comments, result, upload label, the
                        // whole list and this position, along with the video id, student count,
                        // duration text and formatted date.
                        adapterCallback.onMethodCallback("video", bean.getEmployeeComments(), bean.getStudentResult(), holder.txtuploadworksheet, bean.getELearnId(), arrayList, position, finalSplitvideoid, StudentViewCount, holder.txttime.getText().toString(),formattedDate);

                    }
                } else {
                    // Other roles always record the view and then open the player with the same
                    // extras as the student path.
                    SaveLinkViews(bean.getELearnId(),bean.getAnswerSheetPath());
                    Intent intent = new Intent(context, ELearnVideoViewActivity.class);
                    intent.putExtra("videoId", finalSplitvideoid);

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
                    intent.putExtra("Createddate", formattedDate);
                    intent.putExtra("StudentViewCount", StudentViewCount);
                    intent.putExtra("QuestionsCount", QuestionsCount);
                    intent.putExtra("VideoDuration", holder.txttime.getText().toString());
                    context.startActivity(intent);
                }

            }
        });
        // Upload and result taps pass the count captured at bind time rather than the shared
        // field, together with this row's position and id.
        holder.txtuploadworksheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adapterCallback.onMethodCallback("worksheet", bean.getEmployeeComments(), bean.getStudentResult(), holder.txtuploadworksheet, bean.getELearnId(), arrayList, position, finalSplitvideoid, rowStudentViewCount, holder.txttime.getText().toString(),formattedDate);

            }
        });
        holder.txtviewreulst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adapterCallback.onMethodCallback("result", bean.getEmployeeComments(), bean.getStudentResult(), holder.txtuploadworksheet, bean.getELearnId(), arrayList, position, finalSplitvideoid, rowStudentViewCount, holder.txttime.getText().toString(),formattedDate);

            }
        });
    }

    //  ==== SaveLinkViews===
    private void SaveLinkViews(final String ELearnId, final String AnswerSheetPath){

        // Records one view of an e-learning item for the current user. Role '0' is recorded with
        // the student id and flag 'S'; any other role with the employee id and flag 'A'.
        // LinkViewsId '0' and the answer sheet path go with it.
        final JSONObject jsonObject = new JSONObject();
        final JSONArray sendarray = new JSONArray();
        try {

            jsonObject.put("LinkViewsId", "0");
            jsonObject.put("ELearnId", ELearnId);
            jsonObject.put("SchoolId", AppController.getInstance().getSchoolID());

            if(AppController.getInstance().getrole().equals("0")){
                jsonObject.put("PersonId", AppController.getInstance().getStudentId());
                jsonObject.put("PersonFlag", "S");
            }else {
                jsonObject.put("PersonId", AppController.getInstance().getEmpId());
                jsonObject.put("PersonFlag", "A");
            }

            jsonObject.put("AnswerSheetPath",""+AnswerSheetPath);

            sendarray.put(jsonObject);
        } catch (Exception e) {

        }
        // The JSON array is carried in the URL and only spaces are escaped.
        final String URl = Urls.rootUrl + Urls.SaveELearnLinkViews + sendarray.toString();

        URl.replaceAll(" ", "%20");
        Log.e("SaveELearnLinkViews", "" + URl);
        // Shows the loader while the view is recorded, and both listeners hide it again. The reply
        // changes nothing in the list: the 201 case only logs the returned ELearningLinks.
        Loader.showDialog(context);
        String URL = URl.replaceAll(" ", "%20");
        StringRequest strrequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaveELearnLinkViews", "" + response);
                Loader.hideDialog();

                JSONObject jsonobject;
                try {
                    jsonobject = new JSONObject(response);
                    if (Integer.parseInt(jsonobject.getString("ResponseCode")) == 201) {

                        JSONObject responseObj = jsonobject.getJSONObject("Response");
                        Log.e("SaveELearnLinkViews", "" + responseObj.getString("ELearningLinks"));


                    } else if (Integer.parseInt(jsonobject.getString("ResponseCode")) == 400) {
                        Log.e("SaveEleraningId", "" + jsonobject.getString("error"));
                    } else if (Integer.parseInt(jsonobject.getString("ResponseCode")) == 500) {
                        Log.e("SaveEleraningId", "" + jsonobject.getString("error"));
                    }
                } catch (JSONException e) {
                    Alert.shortMessage(context, "Something Went Wrong Please try Again Later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();

                try {

                    // When there is no network response this throws, and the catch shows the
                    // failure.
                    Alert.shortMessage(context, error.getMessage() + " " + new String(error.networkResponse.data));
                    if (error.networkResponse.statusCode == 400) {
                        Alert.shortMessage(context, "Please try agian");
                    }
                } catch (Exception e) {
                    Alert.shortMessage(context, "Something Went Wrong Please try Again Later");
                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("StateID", AppController.getInstance().getStateId());
                headers.put("Authorization", AppController.getInstance().getAuthorization());
                return headers;
            }

            @Override
            public String getBodyContentType()
            {
                return "application/json";

            }

        };
        // Adding request to request queue
        strrequest.setRetryPolicy(new DefaultRetryPolicy(200000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The policy above allows one attempt with a 200-second timeout and no retries, so Volley
        // never posts a view twice.
        AppController.getInstance().getRequestQueue().add(strrequest);

    }
    /**
     * Fetches YouTube Data API statistics and contentDetails for one video id and writes the
     * video's duration into txtduration through GetLinkDuration. Only the first item is read. An
     * empty items array or a missing key ends in the JSONException catch, leaving the label
     * untouched.
     */
    private void GetVideoList(String videoId,final TextView txtduration,final TextView txtviewscount,final TextView txtvideofrom){

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        final String YOUTUBE_VIDEOS_URL ="https://www.googleapis.com/youtube/v3/videos?part=statistics,contentDetails&id="+videoId+"&key=YOUR_API_KEY";// youtube server address
        StringRequest strReq = new StringRequest(Request.Method.GET,
                YOUTUBE_VIDEOS_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject resp = new JSONObject(response);

                    JSONArray jsonArray = resp.getJSONArray("items");
                    JSONObject object = jsonArray.getJSONObject(0).getJSONObject("statistics");

                    JSONObject contentDetails = jsonArray.getJSONObject(0).getJSONObject("contentDetails");

                    Long viewcount = object.getLong("viewCount");
                    String duration = contentDetails.getString("duration");

                    // duration is an ISO 8601 string such as 'PT4M13S', which the method below
                    // parses.
                    GetLinkDuration(duration,txtduration);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                e.printStackTrace();

            }

        });
        // Uses a 30-second timeout with Volley's default retry count and backoff, unlike the
        // 200-second single-attempt server calls in this adapter.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(strReq);
    }
    /**
     * Parses a timestamp written as year-month-day, 'T', a time with milliseconds and 'Z', then
     * formats both it and the current time as 'd MMM yyyy'. If parsing fails, the date stays null,
     * format throws, and the outer catch ends the method quietly.
     */
    private void GetLinkTimeviews(String publishedAt,TextView txtvideofrom){
        try {
            SimpleDateFormat formatt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date publishedDate = null;
            try {
                publishedDate = formatt.parse(publishedAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat targetTemplate = new SimpleDateFormat("d MMM yyyy");
            String targetString = targetTemplate.format(publishedDate);

            Date currentTime= Calendar.getInstance().getTime();
            SimpleDateFormat today = new SimpleDateFormat("d MMM yyyy");
            String currentDate = today.format(currentTime);
        }catch (Exception ex){

        }

    }
    // ======get youtube video duration======
    private void GetLinkDuration(String duration,TextView txtduration){
        String time="";
        //PT20M20S
        Calendar cal = new GregorianCalendar();
        // Three patterns are tried in turn: minutes and seconds, then hours, minutes and seconds,
        // then seconds only. 'PT20M20S' parses with the first and prints '20:20'. 'PT1H2M3S' fails
        // the first at 'H', parses with the second and prints '01:02:03'. 'PT5S' reaches the third
        // and prints '00:05'.
        SimpleDateFormat sdf = new SimpleDateFormat("'PT'mm'M'ss'S'");
        try {

            // If all three patterns fail, as for 'PT2M' with no seconds part, cal keeps the
            // current time it was created with, and that time's fields are printed.
            cal.setTime(sdf.parse(duration));
        } catch (ParseException e) {
            try {

                sdf = new SimpleDateFormat("'PT'hh'H'mm'M'ss'S'");
                cal.setTime(sdf.parse(duration));
            } catch (ParseException e1) {
                try {

                    sdf = new SimpleDateFormat("'PT'ss'S'");
                    cal.setTime(sdf.parse(duration));
                } catch (ParseException e2) {


                }
            }
        }

        //now cal has a java Date
        cal.setTimeZone(TimeZone.getDefault());
        // Calendar.HOUR is the 12-hour field, so the hour part appears only when it is non-zero.
        // Each part is zero-padded to two digits by checking its string length, so 5 minutes and 3
        // seconds become '05:03'.
        if(cal.get(Calendar.HOUR) > 0) {
            if(String.valueOf(cal.get(Calendar.HOUR)).length() == 1) {
                time = time + "0" + cal.get(Calendar.HOUR);
            }else{
                time = time + cal.get(Calendar.HOUR);
            }
            time = time + ":";
        }
        if(String.valueOf(cal.get(Calendar.MINUTE)).length() ==1) {
            time = time + "0" + cal.get(Calendar.MINUTE);
        }else{
            time = time + cal.get(Calendar.MINUTE);
        }
        time = time + ":";
        if(String.valueOf(cal.get(Calendar.SECOND)).length() == 1) {
            time = time + "0" + cal.get(Calendar.SECOND);
        }else{
            time = time + cal.get(Calendar.SECOND);
        }
        Log.e("time", "" + time);
        txtduration.setText(time);
    }

    /**
     * regex2two matches a single digit that has a non-digit on both sides, and twoDigitReplacement
     * pads it with a leading zero; under replaceAll, 'PT5M3S' becomes 'PT05M03S'. These fields and
     * regexMap are static, so every adapter instance shares them.
     */
    private static HashMap<String, String> regexMap = new HashMap<String, String>();
    private static String regex2two = "(?<=[^\\d])(\\d)(?=[^\\d])";
    private static String twoDigitReplacement = "0$1";


    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so it reflects that list's current size.
        return arrayList.size();
    }
    /**
     * Implemented by the hosting context. In the calls here, 'from' is 'video', 'worksheet' or
     * 'result', and textView is always the row's upload label.
     */
    public interface AdapterCallback {
        void onMethodCallback(String from, String EmployeeComment, String Employeestudentresult, TextView textView, String elearnid, ArrayList<GetELearningObject> arrayList, int position, String videoid, String studentviews,String videoduration,String createddate);
    }
    /**
     * Looks up each row's views once, when the holder is created, so binding only has to set text,
     * visibility and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtdescription,txttitle,txtviews, txtdate,txttime, txtaddquestions, txtquestionlist,txtuploadworksheet,txtworksheetuploaded,txtstudentviews,txtviewreulst;
        ImageView list_image,imgnext;
        LinearLayout layvideocontent;
        public ViewHolder(View itemView) {
            super(itemView);

            txtdescription = itemView.findViewById(R.id.txtdescription);
            txttitle = itemView.findViewById(R.id.txttitle);
            txtviews = itemView.findViewById(R.id.txtviews);
            txtdate = itemView.findViewById(R.id.txtdate);
            txttime = itemView.findViewById(R.id.txttime);
            txtstudentviews = itemView.findViewById(R.id.txtstudentviews);
            txtaddquestions = itemView.findViewById(R.id.txtaddquestions);
            txtquestionlist = itemView.findViewById(R.id.txtquestionlist);
            txtuploadworksheet = itemView.findViewById(R.id.txtuploadworksheet);
            txtworksheetuploaded = itemView.findViewById(R.id.txtworksheetuploaded);
            txtviewreulst = itemView.findViewById(R.id.txtviewreulst);
            list_image = itemView.findViewById(R.id.list_image);
            imgnext = itemView.findViewById(R.id.imgnext);
            layvideocontent = itemView.findViewById(R.id.layvideocontent);
        }
    }
    /**
     * Returns every day from 'from' to 'to' inclusive, with both parsed as 'd MMM yyyy' in the
     * device locale and each day at midnight in the default time zone. Equal dates give one entry,
     * and 'to' before 'from' gives an empty list. An unparsable date stays null, and
     * Calendar.setTime throws on it.
     */
    private static List<Date> getbetweenDates(String from,String to){
        final ArrayList<Date> betweenDates = new ArrayList<Date>();
        DateFormat formt = new SimpleDateFormat("d MMM yyyy");

        Date date = null, date2 = null;
        try {
            date = formt.parse(from);
            date2 = formt.parse(to);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar start = Calendar.getInstance();
        start.setTime(date);
        Calendar end = Calendar.getInstance();
        end.setTime(date2);
        // after() is false on the end day itself, which is what makes the range inclusive; each
        // pass adds one calendar day.
        while (!start.after(end)) {
            betweenDates.add(start.getTime());
            start.add(Calendar.DATE, 1);
        }
        return  betweenDates;
    }
}
