/*
 * Shows one row per student for an e-learning item: photo, name, class and section, view and test
 * counts, rank and, when the student has uploaded an answer sheet, the result. The hosting context
 * must implement AdapterCallback, and tapping a row's result area hands that student's views id,
 * comments, result and comment status back through it. Tapping the worksheet either opens a PDF or
 * passes any other file path to ProfileImageActivity. A PDF is first downloaded into the public
 * Downloads folder if it is not there, with DownloadManager polled on the main thread until the
 * download ends. The attachment path given to the constructor decides whether the worksheet parts
 * of a row are shown at all.
 */
package com.welderio.college.kjrcollege.elearning;

import Utils.Alert;
import Utils.Loader;
import Utils.Urls;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.profile.ProfileImageActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class StudentViewAdapter extends RecyclerView.Adapter<StudentViewAdapter.ViewHolder> {

    /**
     * Set from the context passed in; the constructor fails when that context does not implement
     * the interface.
     */
    private AdapterCallback adapterCallback;
    Context con;
    /**
     * Empty when the item has no attachment; in that case no row shows worksheet status.
     */
    String AttachmentPath;
    private ArrayList<GetELearningObject> arrayList;

    public StudentViewAdapter(Context con, ArrayList<GetELearningObject> arrayList, String AttachmentPath) {
        this.con = con;
        this.arrayList = arrayList;
        this.AttachmentPath=AttachmentPath;
        // The cast is checked here, so a wrong host fails at construction with a clear message
        // rather than at the first row tap.
        try {
            this.adapterCallback = ((AdapterCallback) con);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    public void add(int position, String item) {
        notifyItemInserted(position);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_studetntviews, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(itemView);
        // empty VM policy so that file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GetELearningObject bean = arrayList.get(position);

        // Server paths can start with "~/" or "../../"; both become "/", and spaces become %20, so
        // "~/Photos/a b.jpg" loads as Urls.ImageUrl + "/Photos/a%20b.jpg".
        String ImageUrl = bean.getViewePhoto().replace("~/","/").replace("../../","/");
        String URLstring = ImageUrl.replaceAll(" ", "%20");
        Log.e("getThumbnailURL URL", Urls.ImageUrl+URLstring);
        try {
            // A missing or failing image falls back to the default profile drawable; the catch
            // only logs errors thrown while setting up the request.
            Picasso.get().load(Urls.ImageUrl+URLstring).placeholder(R.drawable.profile_image).error(R.drawable.profile_image).into(holder.imgprofilepic);
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage() + "");
        }
        holder.txtstudentname.setText(bean.getVieweStudentName());
        holder.txtclasssection.setText(bean.getVieweClassName()+ " - "+ bean.getVieweSectionName());
        // An empty answer sheet path means nothing was uploaded, so the result is left out of the
        // summary line.
        if(bean.getViewAnswerSheetPath().equals("")){
            holder.txtviews.setText("Views : "+bean.getVieweViewsCount() +"   Tests : "+bean.getVieweTests()+"   Rank : "+bean.getVieweRanking());
        }else{
            holder.txtviews.setText("Views : "+bean.getVieweViewsCount() +"   Tests : "+bean.getVieweTests()+"   Rank : "+bean.getVieweRanking() +"   Result : "+bean.getViewStudentResult());
        }

        // With no attachment on the item, the not-uploaded notice and the worksheet link are both
        // hidden, whatever the student's answer sheet path is.
        if(AttachmentPath.equals("")){
            holder.txtnotuploaded.setVisibility(View.GONE);
            holder.txtworksheet.setVisibility(View.GONE);
        }else{
            // With an attachment, each row shows either the not-uploaded notice or the worksheet
            // link with its arrow, never both.
            if(bean.getViewAnswerSheetPath().equals("")){
                holder.txtnotuploaded.setVisibility(View.VISIBLE);
                holder.imgnext.setVisibility(View.GONE);
                holder.txtworksheet.setVisibility(View.GONE);
            } else {
                holder.txtnotuploaded.setVisibility(View.GONE);
                holder.txtworksheet.setVisibility(View.VISIBLE);
                holder.imgnext.setVisibility(View.VISIBLE);
            }
        }

        holder.layresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without an uploaded answer sheet ignore the tap, so the host is called only
                // for students who have something to review.
                if(!bean.getViewAnswerSheetPath().equals("")){
                    adapterCallback.onMethodCallback(bean.getViewLinkViewsId(),bean.getViewEmployeeComments(),bean.getViewStudentResult(),bean.getViewCommentStatus());
                }
            }
        });

        // The choice is made at bind time by whether the path contains ".pdf" anywhere. The
        // listener is replaced on every bind, so a recycled row gets the behaviour that fits its
        // student.
        if (bean.getViewAnswerSheetPath().contains(".pdf")) {
            holder.txtworksheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ImageUrl = bean.getViewAnswerSheetPath().replace("~/", "/").replace("../../", "/");
                    String URLstring = ImageUrl.replaceAll(" ", "%20");


                    // For example, "../../Sheets/x y.pdf" becomes Urls.ImageUrl +
                    // "/Sheets/x%20y.pdf".
                    String url = Urls.ImageUrl+URLstring.replace("~/", "/").replace("../../", "/");

                    File pdfFile;

                    // The local file name is the views id plus "C" when the root URL contains
                    // "college" and "S" otherwise, so views id 42 gives 42C.pdf or 42S.pdf. The
                    // download below builds the same name, so this existence check finds the file
                    // it wrote.
                    if(Urls.rootUrl.contains("college")){
                        pdfFile = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + bean.getViewLinkViewsId()+"C"+".pdf");
                    }else{
                        pdfFile = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + bean.getViewLinkViewsId()+"S"+".pdf");
                    }

                    // A file that is already there is opened as it is; once it exists it is never
                    // downloaded again.
                    if (pdfFile.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // The chooser lets the user pick a viewer each time, and
                        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the back stack once the
                        // user leaves it.
                        Intent newIntent = Intent.createChooser(intent, "Open File");
                        try {
                            con.startActivity(newIntent);
                        } catch (ActivityNotFoundException e) {
                            // no app can open the PDF
                        }
                    } else {

                        Loader.showDialog(con);
                        // Creating the Downloads directory first makes sure the destination exists
                        // before DownloadManager writes to it.
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS).mkdirs();

                        DownloadManager dm = (DownloadManager) con.getSystemService(con.DOWNLOAD_SERVICE);

                        Uri downloadUri = Uri.parse(url);

                        DownloadManager.Request request ;

                        if(Urls.rootUrl.contains("college")){
                            request = new DownloadManager.Request(downloadUri)
                                    .setTitle("Worksheet")
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, bean.getViewLinkViewsId()+"C"+".pdf")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        }else{
                            request = new DownloadManager.Request(downloadUri)
                                    .setTitle("Worksheet")
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, bean.getViewLinkViewsId()+"S"+".pdf")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        }
                        Log.i("Download1", String.valueOf(request));

                        // The returned id identifies this one download and is the only key the
                        // status queries filter on.
                        final long downloadId = dm.enqueue(request);
                        final DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);
                        // The filter includes every status, so the query returns this download in
                        // any state.
                        q.setFilterByStatus(DownloadManager.STATUS_FAILED |
                                DownloadManager.STATUS_PAUSED |
                                DownloadManager.STATUS_PENDING |
                                DownloadManager.STATUS_RUNNING |
                                DownloadManager.STATUS_SUCCESSFUL);

                        final Handler poll = new Handler(Looper.getMainLooper());
                        // poll every half second, between the UI's own work, until the download
                        // finishes or fails
                        poll.post(new Runnable() {
                            @Override
                            public void run() {
                            boolean downloading = true;
                            // Only a failed or successful status ends the polling. Paused, pending
                            // and running poll this download again. The loader shown before the
                            // download stays up until it ends.

                            Cursor cursor = dm.query(q);

                            // If the cursor is empty, downloading stays true and the next poll is
                            // still scheduled.
                            if (cursor.moveToFirst()) {
                                Log.i("FLAG", "Downloading");
                                // The status is read by the column's index, which is looked up by
                                // name on each pass.
                                int status = cursor.getInt(cursor
                                        .getColumnIndex(dm.COLUMN_STATUS));
                                switch (status) {
                                    case DownloadManager.STATUS_FAILED: {
                                        Log.i("FLAG", "Fail");
                                        downloading = false;
                                        Loader.hideDialog();
                                        // On failure the user sees only a short message, and
                                        // nothing is opened.
                                        Alert.shortMessage(con, "Download failed");
                                        break;
                                    }
                                    case DownloadManager.STATUS_PAUSED:
                                        break;
                                    case DownloadManager.STATUS_PENDING:
                                        break;
                                    case DownloadManager.STATUS_RUNNING:
                                        break;
                                    case DownloadManager.STATUS_SUCCESSFUL: {
                                        Log.i("FLAG", "done");
                                        downloading = false;

                                        Loader.hideDialog();
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // Opens the same path the existence check used; the
                                        // request wrote there because both build the name the same
                                        // way.
                                        intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        Intent newIntent = Intent.createChooser(intent, "Open File");
                                        try {
                                            con.startActivity(newIntent);
                                        } catch (ActivityNotFoundException e) {
                                            // no app can open the PDF
                                        }
                                        break;
                                    }
                                }
                            }
                            // Closed on every pass, since each pass opens a new cursor.
                            cursor.close();
                            if (downloading) {
                                // Reposts this same Runnable, so the loop keeps hold of the row's
                                // bean and context until the download ends.
                                poll.postDelayed(this, 500);
                            }
                        }});
                    }
                }
            });
        }else{
            holder.txtworksheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Answer sheets that are not PDFs are handed to ProfileImageActivity as the
                    // raw stored path, with "notice" as the source.
                    Intent in = new Intent(con, ProfileImageActivity.class);
                    in.putExtra("from", "notice");
                    in.putExtra("Title", "Attachment");
                    in.putExtra("filepath", bean.getViewAnswerSheetPath());
                    con.startActivity(in);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgprofilepic,imgnext;
        public TextView txtstudentname,txtclasssection,txtviews,txtnotuploaded;
        /**
         * txtworksheet is a LinearLayout that takes the tap for opening the answer sheet, and
         * layresult takes the tap for the host callback.
         */
        LinearLayout txtworksheet,layresult;

        public ViewHolder(View itemView) {
            super(itemView);
            imgprofilepic = itemView.findViewById(R.id.imgprofilepic);
            txtstudentname = itemView.findViewById(R.id.txtstudentname);
            txtclasssection = itemView.findViewById(R.id.txtclasssection);
            txtviews = itemView.findViewById(R.id.txtviews);
            txtnotuploaded = itemView.findViewById(R.id.txtnotuploaded);
            txtworksheet = itemView.findViewById(R.id.txtworksheet);
            layresult = itemView.findViewById(R.id.layresult);
            imgnext = itemView.findViewById(R.id.imgnext);
        }
    }

    /**
     * Implemented by the host; it receives the views id, employee comments, student result and
     * comment status of the tapped row.
     */
    public interface AdapterCallback {
        void onMethodCallback(String ViewsId, String EmployeeComments, String studentresult, String CommentStatus);
    }
}
