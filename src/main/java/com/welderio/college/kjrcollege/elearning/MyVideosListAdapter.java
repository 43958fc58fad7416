/*
 * Shows e-learning video links in a RecyclerView, one row per GetELearningObject that passes the
 * class-section filter applied once in the constructor. Binding sets each row's approval badge,
 * date, view count, class and subject line, thumbnail and role-dependent buttons from the row
 * object and from AppController's role and flags. Row taps copy the row's values into shared
 * adapter fields and from there into Intent extras that open QueationsList or
 * ELearnVideoViewActivity, and opening a video first posts a view record through SaveLinkViews.
 * The add-questions dialog posts a question-paper setup to the server, and a role "3" tap on a
 * pending row is handed to the host through AdapterCallback. The server calls go through
 * AppController's shared Volley queue with the Loader dialog shown while they run.
 */
package com.welderio.college.kjrcollege.elearning;

import Utils.Alert;
import Utils.Loader;
import Utils.Urls;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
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
import com.squareup.picasso.Picasso;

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
 * Adapter over the filtered list `videos`; the Context given to the constructor must also
 * implement AdapterCallback, or construction fails.
 */
public class MyVideosListAdapter extends RecyclerView.Adapter<MyVideosListAdapter.ViewHolder> {



    /**
     * Used for assets, dialogs, the Loader, Alert messages and starting activities, so it must be
     * an Activity-level context that implements AdapterCallback.
     */
    Context context;

    /**
     * Holds the caller's list itself, since the constructor assigns the reference rather than
     * copying it; filtering reads from it once.
     */
    ArrayList<GetELearningObject> allVideos=new ArrayList<>();
    /**
     * The rows actually shown; getItemCount and onBindViewHolder index into this list, not
     * allVideos.
     */
    ArrayList<GetELearningObject> videos=new ArrayList<>();

    /**
     * Reset to "0" at the start of every bind and passed to the video screen as the
     * "StudentViewCount" extra.
     */
    String StudentViewCount;

    /**
     * Classsection2 is the filter key from the constructor; formattedDate is overwritten by each
     * bind, so it ends up holding the date of whichever row was bound last.
     */
    String Classsection2,formattedDate;
    String ViewsCount = "0";
    String QuestionsCount;

    /**
     * Scratch fields shared by every row's click listeners: each click reloads them from its own
     * row before building an Intent, so their values belong to the most recent click.
     */
    String ClassID, SectionID, SubjectID, ELearnId, QuestionPaperMins, NoOfQuestions, LinkTitle, LinkDescription, AttachmentPath, LinkURL, ThumbnailURL, QuestionPaperExists, ClassName, SectionName, SubjectName,Approvedstatus;


    /**
     * Set from the Context in the constructor; receives approve requests for pending rows.
     */
    private AdapterCallback adapterCallback;

    /**
     * Filters the incoming list by class: an item is kept when its class id equals classsection,
     * and when classsection is "All" the items with class id "0" are kept instead. For example,
     * with classsection "5" only class-"5" items show, while "All" shows only the class-"0" items.
     */
    public MyVideosListAdapter(Context context, ArrayList<GetELearningObject> videos, String classsection) {

        this.context = context;
        this.allVideos = videos;
        this.Classsection2 = classsection;

        // The list is freshly created, so clearing it just makes the rebuild explicit.
        this.videos.clear();
        for(int i=0;i<allVideos.size();i++){
            if(Classsection2.equals(allVideos.get(i).getClassId())){
                Log.e("testing",Classsection2+"==="+allVideos.get(i).getClassId());
                this.videos.add(allVideos.get(i));
            }else if(Classsection2.equals("All")){
                // Under "All", items tied to a specific class are skipped; only the class-"0" ones
                // pass.
                if(allVideos.get(i).getClassId().equals("0")){
                    this.videos.add(allVideos.get(i));
                }
            }
        }

        // The cast fails fast here, so a host that forgets AdapterCallback crashes at construction
        // rather than later on an approve tap.
        try {
            adapterCallback = ((MyVideosListAdapter.AdapterCallback) context);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videolist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every view's visibility and text is set explicitly below, because recycled holders still
        // carry the state of the row they last showed.
        final GetELearningObject beantitaloverview = videos.get(position);
        // The result label is styled (underline, bold face) but kept hidden in every case here.
        holder.txtviewreulst.setVisibility(View.GONE);
        holder.txtviewreulst.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Loads the font from the app's assets on each bind; the file name must exist under assets
        // or createFromAsset throws.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "helvetica_neue_bold.ttf");
        holder.txtviewreulst.setTypeface(tf);

        // Approval status "1" means approved and "-1" rejected; any other value, including an
        // empty string, falls into the pending branch.
        if (beantitaloverview.getApprovedStatus().equals("1")){
            holder.viewapprove.setVisibility(View.VISIBLE);
            holder.viewpending.setVisibility(View.GONE);
            holder.viewreject.setVisibility(View.GONE);
        }
        else if (beantitaloverview.getApprovedStatus().equals("-1")){
            holder.viewapprove.setVisibility(View.GONE);
            holder.viewpending.setVisibility(View.GONE);
            holder.viewreject.setVisibility(View.VISIBLE);
        }
        else {
            holder.viewapprove.setVisibility(View.GONE);
            holder.viewpending.setVisibility(View.VISIBLE);
            holder.viewreject.setVisibility(View.GONE);
        }

        // Same three-way status rule as above, now for the text labels rather than the coloured
        // markers.
        if (beantitaloverview.getApprovedStatus().equals("1")){
            holder.txtapproved.setVisibility(View.VISIBLE);
            holder.txtapprove.setVisibility(View.GONE);
            holder.txtrejected.setVisibility(View.GONE);
        }
        else if (beantitaloverview.getApprovedStatus().equals("-1")){
            holder.txtapproved.setVisibility(View.GONE);
            holder.txtapprove.setVisibility(View.GONE);
            holder.txtrejected.setVisibility(View.VISIBLE);
        }
        else {
            holder.txtapproved.setVisibility(View.GONE);
            holder.txtapprove.setVisibility(View.VISIBLE);
            holder.txtrejected.setVisibility(View.GONE);
            // Role "3" users see an actionable "Approve to Live" label on pending rows; every
            // other role sees a plain "Pending".
            if (AppController.getInstance().getrole().equals("3")){
                holder.txtapprove.setText("Approve to Live");
            }
            else {
                holder.txtapprove.setText("Pending");
            }
        }

        // Stays empty when link parsing fails outright, which later makes the thumbnail tap show
        // the format message instead of opening the video.
        String videoid = "";
        try {

            // Links containing "youtu" are parsed from LinkURL; all others fall back to the row's
            // DefaultLink.
            if (beantitaloverview.getLinkURL().contains("youtu")) {

                holder.txttime.setVisibility(View.VISIBLE);
                holder.txtdate.setVisibility(View.GONE);
                holder.txtviews.setVisibility(View.GONE);

                try {
                    // The id is everything after the marker, so a link whose text ends in
                    // "watch?v=abc&t=5" yields "abc&t=5"; the question mark is escaped because
                    // split takes a regular expression.
                    if (beantitaloverview.getLinkURL().contains("watch?v=")){
                        videoid = beantitaloverview.getLinkURL().split("watch\\?v=")[1];
                    }else{
                        videoid = beantitaloverview.getLinkURL().split("youtu.be/")[1];
                    }

                } catch (Exception e) {
                    // When the marker is missing or nothing follows it, split has no second
                    // element and the whole LinkURL becomes the id.
                    videoid = beantitaloverview.getLinkURL();
                }
                // The duration label is cleared and hidden, so the "VideoDuration" extra read from
                // it on later clicks is an empty string.
                try {
                    holder.txttime.setText("");
                    holder.txttime.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("exceduration", "" + e.toString());
                    holder.txttime.setVisibility(View.GONE);
                    holder.txtdate.setVisibility(View.GONE);
                    holder.txtviews.setVisibility(View.GONE);
                }
            } else {
                try {
                    // Same id extraction applied to DefaultLink; a failure here falls back to
                    // LinkURL, not to DefaultLink.
                    if (beantitaloverview.getDefaultLink().contains("watch?v=")){
                        videoid = beantitaloverview.getDefaultLink().split("watch\\?v=")[1];
                    }else{
                        videoid = beantitaloverview.getDefaultLink().split("youtu.be/")[1];
                    }
                } catch (Exception e) {
                    videoid = beantitaloverview.getLinkURL();
                }
                holder.txttime.setVisibility(View.GONE);
                holder.txtdate.setVisibility(View.GONE);
                holder.txtviews.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Reached when the link getters fail outright, for example when LinkURL is null; the
            // row then has no playable id.
            videoid = "";
            Log.e("exceduration", "" + e.toString());
            holder.txttime.setVisibility(View.GONE);
            holder.txtdate.setVisibility(View.GONE);
            holder.txtviews.setVisibility(View.GONE);
        }

        try {

            // Two stored layouts are accepted: one with slashes and an AM/PM marker, the other
            // with dashes and a 24-hour clock; both are shown as "d MMM yyyy".
            String lastdatetime = beantitaloverview.getLastModifiedOn();
            if (lastdatetime.contains("/")) {
                String strtime = "MM/dd/yyyy HH:mm:ss a";
                SimpleDateFormat sdf = new SimpleDateFormat(strtime);
                Date date = null;
                try {
                    // On a parse failure date stays null, format(null) then throws, and the outer
                    // catch hides the date label.
                    date = sdf.parse(lastdatetime);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }


                SimpleDateFormat dmyFormat = new SimpleDateFormat("d MMM yyyy");
                String formattedDate1 = dmyFormat.format(date);
                holder.txtdate.setVisibility(View.VISIBLE);
                holder.txtdate.setText(formattedDate1);
                // Stored in the shared field as well as shown on the row.
                formattedDate = formattedDate1;
            } else {
                // Any value without a slash is read as day-month-year with dashes.
                String strtime = "dd-MM-yyyy HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(strtime);
                Date date = null;
                try {
                    date = sdf.parse(lastdatetime);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }


                SimpleDateFormat dmyFormat = new SimpleDateFormat("d MMM yyyy");
                String formattedDate1 = dmyFormat.format(date);
                holder.txtdate.setVisibility(View.VISIBLE);
                holder.txtdate.setText(formattedDate1);
                formattedDate=formattedDate1;
            }
        } catch (Exception e) {
            holder.txtdate.setVisibility(View.GONE);
        }

        // A count of "0" hides the label; any other string is shown with " Views" appended, e.g.
        // "12" becomes "12 Views".
        if (!beantitaloverview.getViewsCount().equals("0")) {
            holder.txtviews.setVisibility(View.VISIBLE);
            holder.txtviews.setText(beantitaloverview.getViewsCount() + " Views");
        } else {
            holder.txtviews.setVisibility(View.GONE);
        }

        holder.txttitle.setText(beantitaloverview.getLinkTitle());




        // Because this is set to "0" right before the check, the role "0" branch below always
        // takes the hiding path for txtstudentviews.
        StudentViewCount="0";
        // Role "0" is treated as a student here, matching SaveLinkViews, which sends the student
        // id with flag "S" for that role.
        if (AppController.getInstance().getrole().equals("0")) {
            if (!StudentViewCount.equals("0")) {
                holder.txtstudentviews.setVisibility(View.VISIBLE);
                holder.txtstudentviews.setText(StudentViewCount + " Views");
            } else {
                holder.txtstudentviews.setVisibility(View.GONE);
            }
            // Worksheet state for students: an attachment with no answer sheet shows the upload
            // prompt, an attachment with an answer sheet shows the uploaded label, and no
            // attachment shows neither.
            if (!beantitaloverview.getAttachmentPath().equals("")) {
                if (beantitaloverview.getAnswerSheetPath().equals("")) {
                    holder.txtuploadworksheet.setVisibility(View.VISIBLE);
                    holder.txtworksheetuploaded.setVisibility(View.GONE);
                } else {
                    holder.txtuploadworksheet.setVisibility(View.GONE);
                    holder.txtworksheetuploaded.setVisibility(View.VISIBLE);
                }
            } else {
                holder.txtuploadworksheet.setVisibility(View.GONE);
                holder.txtworksheetuploaded.setVisibility(View.GONE);
            }
        } else {
            holder.txtstudentviews.setVisibility(View.GONE);
            holder.txtuploadworksheet.setVisibility(View.GONE);
            holder.txtworksheetuploaded.setVisibility(View.GONE);
        }
        String sectionname = "";
        String subjectname = "";
        String classname = "";

        // Builds "class - section ( subject )", skipping empty parts; class "X", section "A",
        // subject "Maths" gives "X - A ( Maths )", and all three empty gives "All".
        if (!beantitaloverview.getClassName().equals("")) {
            classname = beantitaloverview.getClassName();
        }
        if (!beantitaloverview.getSectionName().equals("")) {
            sectionname = " - " + beantitaloverview.getSectionName();
        }
        if (!beantitaloverview.getSubjectName().equals("")) {
            subjectname = " ( " + beantitaloverview.getSubjectName() + " )";
        }
        if (beantitaloverview.getClassName().equals("") && beantitaloverview.getSectionName().equals("") && beantitaloverview.getSubjectName().equals("")) {
            holder.txtdescription.setText("All");
        } else {
            holder.txtdescription.setText(classname + sectionname+subjectname);

        }

        // Server paths may start with "~/" or "../../"; both become "/" so the path can be
        // appended to Urls.ImageUrl, e.g. "~/Uploads/a.png" becomes "/Uploads/a.png".
        String imageurl = beantitaloverview.getThumbnailURL().replace("~/", "/").replace("../../", "/");
        imageurl.replaceAll(" ", "%20");

        try {
            // Picasso loads asynchronously into the row image and falls back to the default
            // thumbnail both while loading and on failure.
            Picasso.get()
                    .load(Urls.ImageUrl + imageurl)
                    .placeholder(R.drawable.defaultthumbnail) // optional
                    .error(R.drawable.defaultthumbnail)         // optional
                    .into(holder.list_image);
        }
        catch (Exception e){
            Log.e("Exception",""+e.getMessage());
        }



        // When the e-learning update flag is "1", a row offers either its question list or an
        // add-questions action, never both; otherwise neither is shown.
        if (AppController.getInstance().getElearnUpdate().equals("1")) {
            // The comparison ignores case, so "True" and "true" both count as an existing question
            // paper.
            if (beantitaloverview.getQuestionPaperExists().equalsIgnoreCase("True")) {
                holder.txtaddquestions.setVisibility(View.GONE);
                holder.txtquestionlist.setVisibility(View.VISIBLE);
            } else {
                holder.txtaddquestions.setVisibility(View.VISIBLE);
                holder.txtquestionlist.setVisibility(View.GONE);
            }
        } else {
            holder.txtaddquestions.setVisibility(View.GONE);
            holder.txtquestionlist.setVisibility(View.GONE);
        }
        // Captured as final so the thumbnail listener can use the id computed for this bind.
        final String finalVideoid = videoid;
        holder.txtquestionlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the shared fields from this row so the extras below describe the tapped
                // row, not one clicked earlier.
                ClassID = beantitaloverview.getClassId();
                SectionID = beantitaloverview.getSectionId();
                SubjectID = beantitaloverview.getSubjectId();
                ELearnId = beantitaloverview.getELearnId();
                QuestionPaperMins = beantitaloverview.getQuestionPaperMins();
                NoOfQuestions = beantitaloverview.getNoOfQuestions();
                LinkTitle = beantitaloverview.getLinkTitle();
                LinkDescription = beantitaloverview.getLinkDescription();
                AttachmentPath = beantitaloverview.getAttachmentPath();
                LinkURL = beantitaloverview.getLinkURL();
                ThumbnailURL = beantitaloverview.getThumbnailURL();
                QuestionPaperExists = beantitaloverview.getQuestionPaperExists();
                ClassName = beantitaloverview.getClassName();
                SectionName = beantitaloverview.getSectionName();
                SubjectName = beantitaloverview.getSubjectName();
                ViewsCount = beantitaloverview.getViewsCount();
                Approvedstatus= beantitaloverview.getApprovedStatus();

                // QueationsList receives the row's ids, question settings, link data and names as
                // string extras under the keys below.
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
                // Date and duration come from the holder's labels at click time, not from the row
                // object.
                intent.putExtra("Createddate", holder.txtdate.getText().toString());
                intent.putExtra("VideoDuration", holder.txttime.getText().toString());
                intent.putExtra("Approvedstatus",Approvedstatus);

                context.startActivity(intent);
            }
        });
        holder.txtaddquestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the question-setup dialog fresh on every tap, sized to full width and
                // wrap-content height and centred.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.item_conducttest);
                dialog.setCancelable(true);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);

                final EditText etquestionstime = dialog.findViewById(R.id.etquestionstime);
                final EditText etnoofquestion = dialog.findViewById(R.id.etnoofquestion);

                Button btnsave = dialog.findViewById(R.id.btnsave);

                // Filled when the dialog opens; the save handler and its response listener read
                // these shared fields later, so a tap on another row in between replaces them.
                ClassID = beantitaloverview.getClassId();
                SectionID = beantitaloverview.getSectionId();
                SubjectID = beantitaloverview.getSubjectId();
                ELearnId = beantitaloverview.getELearnId();
                QuestionPaperMins = beantitaloverview.getQuestionPaperMins();
                NoOfQuestions = beantitaloverview.getNoOfQuestions();
                LinkTitle = beantitaloverview.getLinkTitle();
                LinkDescription = beantitaloverview.getLinkDescription();
                AttachmentPath = beantitaloverview.getAttachmentPath();
                LinkURL = beantitaloverview.getLinkURL();
                ThumbnailURL = beantitaloverview.getThumbnailURL();
                QuestionPaperExists = beantitaloverview.getQuestionPaperExists();
                ClassName = beantitaloverview.getClassName();
                SectionName = beantitaloverview.getSectionName();
                SubjectName = beantitaloverview.getSubjectName();
                ViewsCount = beantitaloverview.getViewsCount();
                Approvedstatus= beantitaloverview.getApprovedStatus();

                btnsave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validates the question count first, then the time; each empty field
                        // shows a Snackbar and leaves the dialog open without sending anything.
                        if (TextUtils.isEmpty(etnoofquestion.getText().toString())) {
                            Snackbar.make(v, "Please Enter No.Of Questions", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            return;
                        }
                        if (TextUtils.isEmpty(etquestionstime.getText().toString())) {
                            Snackbar.make(v, "Please Enter Question Time", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                            return;
                        } else {
                            // The payload re-sends the row's existing link data with
                            // questionPaperExists "1", Status "1" and LinkType "N", plus the two
                            // entered values and the employee id.
                            JSONObject jsonObject = new JSONObject();
                            JSONArray contacts = new JSONArray();

                            try {
                                jsonObject.put("ELearnId", ELearnId);
                                jsonObject.put("SchoolId", AppController.getInstance().getSchoolID());
                                jsonObject.put("ClassId", ClassID);
                                jsonObject.put("SectionId", SectionID);
                                jsonObject.put("SubjectId", SubjectID);
                                jsonObject.put("LinkTitle", LinkTitle);
                                jsonObject.put("LinkURL", LinkURL);
                                jsonObject.put("ThumbnailURL", ThumbnailURL);
                                jsonObject.put("LinkType", "N");
                                jsonObject.put("LinkDescription", LinkDescription);
                                jsonObject.put("questionPaperExists", "1");

                                jsonObject.put("QuestionPaperMins", etquestionstime.getText().toString());
                                jsonObject.put("NoOfQuestions", etnoofquestion.getText().toString());
                                jsonObject.put("AttachmentPath", AttachmentPath);
                                jsonObject.put("Status", "1");
                                jsonObject.put("UserId", AppController.getInstance().getEmpId());
                                jsonObject.put("Approvedstatus",Approvedstatus);
                                // Any exception while filling the object is swallowed; if put
                                // fails before this line, the array is sent empty.
                                contacts.put(jsonObject);
                            } catch (Exception e1) {

                            }


                            // The payload travels in the URL, not the body: a one-element JSON
                            // array, URL-encoded, is appended after Urls.rootUrl + Urls.SaveELearning.
                            final String url = Urls.rootUrl + Urls.SaveELearning + Uri.encode(contacts.toString());
                            url.replaceAll(" ", "%20");
                            Log.e("SaveELearning", "" + url);

                            // The Loader is shown before queuing; both the success and the error
                            // listener hide it first.
                            Loader.showDialog(context);

                            // The request uses this returned string, in which any remaining spaces
                            // are written as %20.
                            String result = url.replaceAll(" ", "%20");

                            // POST with no body override; the server reads everything from the URL
                            // built above.
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, result,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            Log.e("SaveELearning", "" + response);


                                            // Hidden before parsing so a malformed response still
                                            // clears the loader before the JSON error message.
                                            Loader.hideDialog();
                                            try {
                                                JSONObject jObj = new JSONObject(response);

                                                // ResponseCode arrives as a string and is parsed to
                                                // an int; 201 means saved, while 400 and 500 are
                                                // only logged and keep the dialog open.
                                                if (Integer.parseInt(jObj.getString("ResponseCode")) == 201) {
                                                    JSONObject jObjresponse = jObj.getJSONObject("Response");
                                                    Log.e("SaveEleraningId", "" + jObjresponse.getString("SaveEleraningId"));

                                                    Alert.shortMessage(context, "Saved Successfully");

                                                    Intent intent = new Intent(context, QueationsList.class);


                                                    // The entered minutes and count replace the row's
                                                    // stored values for the next screen.
                                                    QuestionPaperMins = etquestionstime.getText().toString();
                                                    NoOfQuestions = etnoofquestion.getText().toString();
                                                    // Taken from the row object, so this extra carries
                                                    // the value loaded with the list rather than the "1"
                                                    // just saved.
                                                    QuestionPaperExists = beantitaloverview.getQuestionPaperExists();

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
                                                    intent.putExtra("Createddate", holder.txtdate.getText().toString());
                                                    intent.putExtra("VideoDuration", holder.txttime.getText().toString());
                                                    intent.putExtra("Approvedstatus",Approvedstatus);

                                                    context.startActivity(intent);
                                                    // The dialog closes only after a 201 response has
                                                    // started QueationsList.
                                                    dialog.dismiss();
                                                } else if (Integer.parseInt(jObj.getString("ResponseCode")) == 400) {

                                                    // Failures reported inside a successful HTTP
                                                    // response are only logged; the user sees no message
                                                    // for them.
                                                    Log.e("SaveEleraningId", "" + jObj.getString("error"));

                                                } else if (Integer.parseInt(jObj.getString("ResponseCode")) == 500) {
                                                    Log.e("SaveEleraningId", "" + jObj.getString("error"));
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
                                        // Volley leaves networkResponse null when no response came
                                        // back, such as on a timeout or with no connection. The
                                        // dereference then throws, and the catch shows the failure
                                        // message.
                                        Alert.shortMessage(context, error.getMessage() + " " + new String(error.networkResponse.data));
                                        if (error.networkResponse.statusCode == 400) {
                                            Alert.shortMessage(context, "Please try agian");
                                        }
                                    } catch (Exception e) {
                                        Alert.shortMessage(context, "Something Went Wrong Please try Again Later");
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
                            // 200000 ms (200 seconds) timeout with zero retries, so a slow save is
                            // attempted exactly once.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    200000,
                                    0,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // Uses the app-wide queue from AppController rather than creating one
                            // per request.
                            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
                            requestQueue.add(stringRequest);
                        }
                    }
                });

                dialog.show();
            }
        });

        // The next-arrow image is shown only to role "3".
        if (AppController.getInstance().getrole().equals("3")) {
            holder.imgnext.setVisibility(View.VISIBLE);
        } else {
            holder.imgnext.setVisibility(View.GONE);
        }

        holder.list_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id means link parsing failed during bind; the user gets a message and
                // nothing is opened.
                if (!finalVideoid.equals("")) {
                    // Records the view on the server before the player opens; the two run
                    // independently, so the activity starts without waiting for the response.
                    SaveLinkViews(beantitaloverview.getELearnId());
                    ClassID = beantitaloverview.getClassId();
                    SectionID = beantitaloverview.getSectionId();
                    SubjectID = beantitaloverview.getSubjectId();
                    ELearnId = beantitaloverview.getELearnId();
                    QuestionPaperMins = beantitaloverview.getQuestionPaperMins();
                    NoOfQuestions = beantitaloverview.getNoOfQuestions();
                    LinkTitle = beantitaloverview.getLinkTitle();
                    LinkDescription = beantitaloverview.getLinkDescription();
                    AttachmentPath = beantitaloverview.getAttachmentPath();
                    LinkURL = beantitaloverview.getLinkURL();
                    ThumbnailURL = beantitaloverview.getThumbnailURL();
                    QuestionPaperExists = beantitaloverview.getQuestionPaperExists();
                    ClassName = beantitaloverview.getClassName();
                    SectionName = beantitaloverview.getSectionName();
                    SubjectName = beantitaloverview.getSubjectName();
                    ViewsCount = beantitaloverview.getViewsCount();
                    QuestionsCount = beantitaloverview.getQuestionsCount();

                    // ELearnVideoViewActivity receives the parsed video id plus the same row data
                    // as QueationsList, with the question count and student view count added.
                    Intent intent = new Intent(context, ELearnVideoViewActivity.class);
                    intent.putExtra("videoId", finalVideoid);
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
                    intent.putExtra("Createddate", holder.txtdate.getText().toString());
                    intent.putExtra("StudentViewCount", StudentViewCount);
                    intent.putExtra("QuestionsCount", QuestionsCount);
                    intent.putExtra("VideoDuration", holder.txttime.getText().toString());
                    context.startActivity(intent);
                } else {
                    Alert.shortMessage(context, "Youtube link is not in format");
                }
            }
        });

        holder.txtapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only role "3" can act on this label; for other roles the tap does nothing.
                if (AppController.getInstance().getrole().equals("3")){
                    if (beantitaloverview.getApprovedStatus().equals("1")){
                        Alert.shortMessage(context,"Elearn Video is already Approved");
                    }
                    else if (beantitaloverview.getApprovedStatus().equals("-1")){
                        Alert.shortMessage(context,"Elearn Video is already Rejected");
                    }
                    else {
                        // For pending rows, the host activity gets the id, employee name, class
                        // id, section id and title and handles the approval itself.
                        adapterCallback.onMethodCallback(beantitaloverview.getELearnId(),beantitaloverview.getEmployeeName(),beantitaloverview.getClassId(),beantitaloverview.getSectionId(),beantitaloverview.getLinkTitle());
                    }
                }
            }
        });

    }

    /**
     * Posts a single view record for one e-learning link on behalf of the current user, showing
     * the Loader until the server answers or fails.
     */
    private void SaveLinkViews(String linkid) {

        JSONObject jo = new JSONObject();
        JSONArray js = new JSONArray();
        try {
            // "0" is sent as the record id for the new view record.
            jo.put("LinkViewsId", "0");
            jo.put("ELearnId", linkid);
            jo.put("SchoolId", AppController.getInstance().getSchoolID());
            // Students (role "0") are recorded by student id with flag "S"; every other role is
            // recorded by employee id with flag "A".
            if (AppController.getInstance().getrole().equals("0")) {
                jo.put("PersonId", AppController.getInstance().getStudentId());
                jo.put("PersonFlag", "S");
            } else {
                jo.put("PersonId", AppController.getInstance().getEmpId());
                jo.put("PersonFlag", "A");
            }

            jo.put("AnswerSheetPath", "");
            js.put(jo);
        } catch (Exception e1) {

        }


        // The JSON array is appended to the URL, and only spaces are replaced with %20.
        final String url = Urls.rootUrl + Urls.SaveELearnLinkViews + js.toString();
        url.replaceAll(" ", "%20");
        Log.e("SaveELearnLinkViews", "" + url);

        // Shown here and hidden in both listeners; the video activity has already been asked to
        // start by then.
        Loader.showDialog(context);

        // Spaces in the JSON text become %20 in the string actually given to Volley.
        String result = url.replaceAll(" ", "%20");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, result,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("SaveELearnLinkViews", "" + response);


                        // Hidden before parsing so the loader clears even if the body is not valid
                        // JSON.
                        Loader.hideDialog();
                        try {
                            JSONObject jObj = new JSONObject(response);

                            // On 201 the returned "ELearningLinks" value is only logged; nothing
                            // in the list changes.
                            if (Integer.parseInt(jObj.getString("ResponseCode")) == 201) {
                                JSONObject jObjresponse = jObj.getJSONObject("Response");
                                Log.e("SaveELearnLinkViews", "" + jObjresponse.getString("ELearningLinks"));


                            } else if (Integer.parseInt(jObj.getString("ResponseCode")) == 400) {

                                // 400 and 500 codes inside a successful response are logged
                                // without a user message.
                                Log.e("SaveEleraningId", "" + jObj.getString("error"));

                            } else if (Integer.parseInt(jObj.getString("ResponseCode")) == 500) {
                                Log.e("SaveEleraningId", "" + jObj.getString("error"));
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
                    Alert.shortMessage(context, error.getMessage() + " " + new String(error.networkResponse.data));
                    if (error.networkResponse.statusCode == 400) {
                        Alert.shortMessage(context, "Please try agian");
                    }
                } catch (Exception e) {
                    Alert.shortMessage(context, "Something Went Wrong Please try Again Later");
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
        // Same single-attempt, 200-second policy as the save request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                200000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one RequestQueue carries the request.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches statistics and content details for one YouTube video and hands the ISO-style
     * duration string to GetLinkDuration for txtduration.
     */
    private void GetVideoList(final String videoid, final TextView txtduration, final TextView txtViewCount, final TextView txtdate) {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Queries the YouTube Data API v3 videos endpoint for the given id, asking for both the
        // statistics and contentDetails parts.
        String url = "https://www.googleapis.com/youtube/v3/videos?part=statistics,contentDetails&id=" + videoid + "&key=YOUR_YOUTUBE_API_KEY";

        // Request a string response
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // An unknown id gives an empty "items" array, so getJSONObject(0)
                            // throws and the catch just prints the stack trace.
                            JSONArray JArray = jobj.getJSONArray("items");

                            // Only the first item is read, since the request names a single id.
                            JSONObject jobj1 = JArray.getJSONObject(0);

                            JSONObject statOBJ = jobj1.getJSONObject("statistics");
                            JSONObject content = jobj1.getJSONObject("contentDetails");
                            Long Views = statOBJ.getLong("viewCount");
                            String durationstr = content.getString("duration");

                            // Only the duration is written to a view; the parsed view count stays
                            // in a local variable.
                            GetLinkDuration(durationstr, txtduration);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // 30-second timeout with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        queue.add(stringRequest);
    }

    /**
     * Reformats a timestamp of the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" shape and today's date as "d MMM
     * yyyy"; both results stay in local variables and txtdate is not changed.
     */
    private void GetLinkTimeviews(String date, TextView txtdate) {
        try {
            // The 'Z' is a quoted literal, so the time is read in the device's default zone rather
            // than as UTC.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date datedata = null;
            try {
                datedata = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If the parse above failed, datedata is null, format throws, and the outer catch
            // swallows it.
            DateFormat dmyFormat = new SimpleDateFormat("d MMM yyyy");
            final String formattedDate = dmyFormat.format(datedata);

            Date currentTime = Calendar.getInstance().getTime();
            DateFormat dmyFormat1 = new SimpleDateFormat("d MMM yyyy");
            final String CurrentDate = dmyFormat1.format(currentTime);

        } catch (Exception e) {

        }

    }

    /**
     * Converts a YouTube-style duration such as "PT4M13S" into "mm:ss", or "hh:mm:ss" when hours
     * are present, and writes it to txtduration.
     */
    private void GetLinkDuration(String duration, TextView txtduration) {

        // Try the "PTmMsS", "PThHmMsS" and "PTsS" duration layouts in turn
        Calendar cal = new GregorianCalendar();
        try {
            // Minutes-and-seconds form first: "PT4M13S" parses here as 4 minutes 13 seconds.
            Date date = new SimpleDateFormat("'PT'mm'M'ss'S'").parse(duration);
            cal.setTime(date);
        } catch (ParseException e) {
            try {
                // Hour form next: "PT1H2M3S" fails the first pattern at the 'H' and parses here,
                // later showing "01:02:03".
                Date date = new SimpleDateFormat("'PT'hh'H'mm'M'ss'S'").parse(duration);
                cal.setTime(date);
            } catch (ParseException e1) {
                try {
                    // Seconds-only last: "PT45S" fails both earlier patterns and parses here,
                    // later showing "00:45".
                    Date date = new SimpleDateFormat("'PT'ss'S'").parse(duration);
                    cal.setTime(date);
                } catch (ParseException e2) {
                }
            }
        }


        // The parsed Date and the calendar both use the default zone, so the clock fields read
        // below come back as the values that were parsed.
        cal.setTimeZone(TimeZone.getDefault());
        String strduration = "";

        // Calendar.HOUR is the 12-hour field (0 to 11); the hour part and its colon are added only
        // when it is above zero, so "PT4M13S" gives "04:13" with no hour prefix.
        if (cal.get(Calendar.HOUR) > 0) {
            String strhr = String.valueOf(cal.get(Calendar.HOUR));
            if (strhr.length() == 1) {
                strhr = "0" + cal.get(Calendar.HOUR);
            } else {
                strhr = "" + cal.get(Calendar.HOUR);
            }
            strduration = strduration + strhr + ":";
        }
        // Single-digit values get a leading zero: minute 4 becomes "04", while 13 stays "13".
        String strminutes = String.valueOf(cal.get(Calendar.MINUTE));
        if (strminutes.length() == 1) {
            strminutes = "0" + cal.get(Calendar.MINUTE);
        } else {
            strminutes = "" + cal.get(Calendar.MINUTE);
        }
        strduration = strduration + strminutes + ":";

        String strseconds = String.valueOf(cal.get(Calendar.SECOND));
        if (strseconds.length() == 1) {
            strseconds = "0" + cal.get(Calendar.SECOND);
        } else {
            strseconds = "" + cal.get(Calendar.SECOND);
        }
        strduration = strduration + strseconds;

        // The result is written to the view passed in by GetVideoList.
        txtduration.setText(strduration);
    }


    @Override
    public int getItemCount() {
        // Counts the filtered rows, not the full list passed to the constructor.
        return videos.size();
    }

    /**
     * Looks up every row view once per inflated item so binding only sets visibility, text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The three approval labels (txtapproved, txtrejected, txtapprove) are switched by status
         * in onBindViewHolder; txtapprove also carries the approve click.
         */
        TextView txtdescription,txttitle,txtviews,txtdate,txttime,txtstudentviews,txtaddquestions,txtquestionlist,txtuploadworksheet,txtworksheetuploaded,txtviewreulst,txtapproved,txtrejected,txtapprove;
        ImageView list_image,imgnext;
        LinearLayout layvideocontent;
        View viewapprove,viewreject,viewpending;

        /**
         * Each id must exist in item_videolist, or the field stays null and the first bind that
         * touches it throws.
         */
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
            txtapproved = itemView.findViewById(R.id.txtapproved);
            txtrejected = itemView.findViewById(R.id.txtrejected);
            txtapprove = itemView.findViewById(R.id.txtapprove);
            list_image = itemView.findViewById(R.id.list_image);
            imgnext = itemView.findViewById(R.id.imgnext);
            layvideocontent = itemView.findViewById(R.id.layvideocontent);
            viewapprove = itemView.findViewById(R.id.viewapprove);
            viewreject = itemView.findViewById(R.id.viewreject);
            viewpending = itemView.findViewById(R.id.viewpending);
        }
    }

    /**
     * Returns every calendar day from the start date to the end date inclusive, both read as "d
     * MMM yyyy"; dates three days apart give four entries, and a start after the end gives an
     * empty list.
     */
    private static List<Date> getbetweenDates(String Strstartdate, String Strenddate) {
        List<Date> dates = new ArrayList<Date>();
        // Both inputs must match this pattern; a string that fails to parse leaves its Date null,
        // and setTime then throws below.
        DateFormat df = new SimpleDateFormat("d MMM yyyy");

        Date startDate = null;
        Date endDate = null;

        try {
            startDate = df.parse(Strstartdate);
            endDate = df.parse(Strenddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Separate calendars so the start one can be advanced a day at a time while the end stays
        // fixed.
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);

        Calendar end = Calendar.getInstance();
        end.setTime(endDate);

        // The loop condition includes equality, which is what makes the end date part of the
        // result; each step adds one day and takes a fresh Date from the calendar.
        for (Date date = start.getTime(); start.before(end) || start.equals(end); start.add(Calendar.DATE, 1), date = start.getTime()) {
            dates.add(date);
        }
        return dates;
    }

    /**
     * Implemented by the hosting activity; the adapter calls it when a role "3" user taps the
     * approve label on a pending row, passing the id, employee name, class id, section id and
     * title.
     */
    public interface AdapterCallback {
        void onMethodCallback(String ElearnID,String EmployeeName,String ClassID,String SectionID,String LinkTitle);
    }
}
