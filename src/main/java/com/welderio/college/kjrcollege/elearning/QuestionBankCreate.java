/*
 * Form for creating a new e-learning item. The class, section and subject lists arrive through
 * requestCompleted, after the Global calls in onCreate. The thumbnail, worksheet and video are
 * uploaded as soon as they are picked. Each upload's server path goes into ThumbnailURL,
 * AttachmentPath or the link box, depending on the request code. Save checks the fields in order,
 * then sends all values as one JSON object inside an array, percent-encoded into the request URL.
 * A 201 reply closes the screen.
 */
package com.welderio.college.kjrcollege.elearning;

import Objects.TeacherSections;
import Objects.TeacherSubject;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;
import com.welderio.college.kjrcollege.Students.SchoolClassesSections;
import com.welderio.college.kjrcollege.homework.BottomAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an e-learning item.
 */
public class QuestionBankCreate extends AppCompatActivity implements ApiInterface {
    TextView txtClass;
    Toolbar toolbar;
    CircleImageView imgLogo;
    CircleImageView imgLogoOuterRing;
    TextView txtMainSchoolName;
    TextView txtName;
    TextView txtType;
    CircleImageView imgPic;
    View viewheader;
    TextView txtattachfile;
    EditText txtclasses;
    EditText txtsections;
    EditText txtsubject;
    EditText txtlessons;
    EditText txttitle;
    EditText txttopicname;
    EditText txtlinks;
    ImageView imgthumbnail;
    ImageView imgattachment;
    ImageView imgclose;
    ImageView imgattachclose;
    ImageView imgpdfclose;
    Button btnuploadthumbnail;
    Button btnsave;
    Button btnheadersave;
    CheckBox cbconducttest;
    EditText etquestionstime;
    EditText etnoofquestion;
    LinearLayout layimg;
    LinearLayout layquestions;
    CardView cardpdf;
    CardView cardimage;
    Button btnchoosevideo;

    /**
     * These must differ from CropImage's own request codes, because onActivityResult tests those
     * first.
     */
    static final int PICK_WORKSHEET = 301, PICK_VIDEO = 302;
    /**
     * All three lists are empty until requestCompleted replaces them. While they are empty,
     * chooseDialog opens nothing, so the pickers do nothing.
     */
    ArrayList<TeacherSections> teacherSections = new ArrayList<>();
    ArrayList<SchoolClassesSections> schoolClassesSectionsArrayList = new ArrayList<>();
    ArrayList<TeacherSubject> teacherSujectList = new ArrayList<>();
    /**
     * An empty ClassID means no class is chosen, and save refuses. Section and subject "0" go with
     * the "All" text the class picker sets.
     */
    String ClassID = "", Sectionid = "0", Subjectid = "0";
    /**
     * "" means nothing uploaded, and "" is what save sends in that case; uploads set these and the
     * close icons clear them.
     */
    String ThumbnailURL = "", AttachmentPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank_create);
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
            window.setStatusBarColor(ContextCompat.getColor(QuestionBankCreate.this, R.color.elearning));
        }
        // Without a connection neither call is made, the lists stay empty and no picker can open.
        if (NetworkConncetion.CheckInternetConnection(QuestionBankCreate.this)) {
            Global.GetSchoolClassSectionsByLogged(QuestionBankCreate.this);
            Global.getAssignmentListElearn(QuestionBankCreate.this);
        }

        txtclasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // names is built in the same order as teacherSections, so a tapped position
                // indexes both.
                final List<String> names = new ArrayList<>();
                for (int i = 0; i < teacherSections.size(); i++) {
                    names.add(teacherSections.get(i).getClassName());
                }
                chooseDialog("Select Class", names, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // A new class may not own the old section or subject, so both reset to
                        // "All" and "0".
                        ClassID = teacherSections.get(position).getClassID();
                        txtclasses.setText(names.get(position));
                        txtsections.setText("All");
                        txtsubject.setText("All");
                        Sectionid = "0";
                        Subjectid = "0";
                    }
                });
            }
        });
        txtsections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<SchoolClassesSections> sections = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (int i = 0; i < schoolClassesSectionsArrayList.size(); i++) {
                    // Keeps sections of the chosen class plus every row whose SectionID is "0",
                    // whatever its class. sections and names are filled together so their
                    // positions match.
                    if (schoolClassesSectionsArrayList.get(i).getClassID().equals(ClassID) || schoolClassesSectionsArrayList.get(i).getSectionID().equals("0")) {
                        sections.add(schoolClassesSectionsArrayList.get(i));
                        names.add(schoolClassesSectionsArrayList.get(i).getSection());
                    }
                }
                chooseDialog("Select Section", names, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        Sectionid = sections.get(position).getSectionID();
                        txtsections.setText(sections.get(position).getSection());
                    }
                });
            }
        });
        txtsubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<TeacherSubject> subjects = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (int i = 0; i < teacherSujectList.size(); i++) {
                    // ClassID is first in the comparison and never null, so it cannot throw.
                    // Before a class is picked it is "", which leaves only rows whose SubjectID is
                    // "0".
                    if (ClassID.equals(teacherSujectList.get(i).getClassID()) || teacherSujectList.get(i).getSubjectID().equals("0")) {
                        subjects.add(teacherSujectList.get(i));
                        names.add(teacherSujectList.get(i).getSubjectName());
                    }
                }
                // After this message chooseDialog still runs, but it returns at once on the empty
                // list.
                if (names.size() == 0) {
                    Snackbar.make(view, "No Subject found", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                chooseDialog("Select Subject", names, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        Subjectid = subjects.get(position).getSubjectID();
                        txtsubject.setText(subjects.get(position).getSubjectName());
                    }
                });
            }
        });
        btnuploadthumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back in onActivityResult, which sends it to cropping
                // before upload.
                CropImage.startPickImageActivity(QuestionBankCreate.this);
            }
        });
        txtattachfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile("*/*", new String[]{"application/pdf", "image/*"}, PICK_WORKSHEET);
            }
        });
        btnchoosevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile("video/*", null, PICK_VIDEO);
            }
        });
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the path means save sends an empty ThumbnailURL.
                ThumbnailURL = "";
                layimg.setVisibility(View.GONE);
            }
        });
        // Shared by both close icons, because one AttachmentPath backs both the PDF card and the
        // image card.
        View.OnClickListener removeAttachment = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttachmentPath = "";
                cardimage.setVisibility(View.GONE);
                cardpdf.setVisibility(View.GONE);
            }
        };
        imgattachclose.setOnClickListener(removeAttachment);
        imgpdfclose.setOnClickListener(removeAttachment);
        cbconducttest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                layquestions.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        View.OnClickListener save = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first failing check shows its message and stops. Test fields are checked
                // only when the box is ticked, and they are not trimmed, so a lone space passes.
                if (TextUtils.isEmpty(ClassID)) {
                    Snackbar.make(v, "Please Select Class", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (TextUtils.isEmpty(txttitle.getText().toString().trim())) {
                    Snackbar.make(v, "Please Enter Title", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (TextUtils.isEmpty(txtlinks.getText().toString().trim())) {
                    Snackbar.make(v, "Please Enter Link", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (cbconducttest.isChecked() && TextUtils.isEmpty(etnoofquestion.getText().toString())) {
                    Snackbar.make(v, "Please Enter No.Of Questions", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else if (cbconducttest.isChecked() && TextUtils.isEmpty(etquestionstime.getText().toString())) {
                    Snackbar.make(v, "Please Enter Question Time", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    SaveELearning();
                }
            }
        };
        btnsave.setOnClickListener(save);
        // The header and bottom buttons run the same checks.
        btnheadersave.setOnClickListener(save);
    }

    /** The bottom-sheet list of VideosList's pickers; a tap hands the position on and closes it. */
    private void chooseDialog(String title, List<String> items, final AdapterView.OnItemClickListener listener) {
        // With nothing to list, no sheet is shown and the caller's tap does nothing.
        if (items.size() == 0) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_emp_cov, null);
        LinearLayout lay1 = view.findViewById(R.id.lay1);
        lay1.setBackgroundColor(getResources().getColor(R.color.elearning));
        ImageView txtBottomOK = view.findViewById(R.id.txtBottomOK);
        ImageView txtBottomCancel = view.findViewById(R.id.txtBottomCancel);
        TextView txtBottomTitle = view.findViewById(R.id.txtBottomTitle);
        txtBottomTitle.setText(title);
        ListView listView = view.findViewById(R.id.listDialog);
        final Dialog mBottomSheetDialog = new Dialog(QuestionBankCreate.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        // Not cancelable, so only OK, Cancel or picking an item closes the sheet.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        };
        txtBottomOK.setOnClickListener(close);
        txtBottomCancel.setOnClickListener(close);
        listView.setAdapter(new BottomAdapter(QuestionBankCreate.this, R.layout.item_bottom, items.toArray(new String[0])));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the position in items, which callers map back into their own
                // parallel lists.
                listener.onItemClick(parent, view, position, id);
                mBottomSheetDialog.dismiss();
            }
        });
    }

    private void pickFile(String type, String[] mimeTypes, int requestCode) {
        // CATEGORY_OPENABLE asks for content that can be opened as a stream, which filePath needs
        // for copying.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // First step: the picked image opens in the crop screen with guidelines and multi-touch
        // on.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            CropImage.activity(CropImage.getPickImageResultUri(this, data))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setMultiTouchEnabled(true)
                    .start(this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // Second step: the crop's request code reaches onPostExecute's last branch, so a
                // cropped image always becomes the thumbnail.
                new UploadFileToServer(filePath(result.getUri()), requestCode).execute();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if ((requestCode == PICK_WORKSHEET || requestCode == PICK_VIDEO) && resultCode == RESULT_OK && data != null) {
            // Worksheets and videos skip cropping and upload straight from the chosen Uri.
            new UploadFileToServer(filePath(data.getData()), requestCode).execute();
        }
    }

    /** A file Uri's own path; other content is copied to the cache under its type's extension. */
    private String filePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The extension comes from the content's MIME type. For example, "application/pdf" gives
        // "pdf" and a file named "upload<millis>.pdf"; an unknown type gives no extension.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(getCacheDir(), "upload" + System.currentTimeMillis() + (extension == null ? "" : "." + extension));
        // Try-with-resources closes both streams. On an IOException the path is still returned, so
        // the upload may send a partial or empty file.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("filePath", "" + e);
        }
        return file.getPath();
    }

    /** Uploads a thumbnail, worksheet or video (by the request code that picked it) and shows where it went. */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        final String path;
        final int requestCode;

        UploadFileToServer(String path, int requestCode) {
            this.path = path;
            this.requestCode = requestCode;
        }

        @Override
        protected void onPreExecute() {
            Loader.showDialog(QuestionBankCreate.this);
        }

        @Override
        protected String doInBackground(Void... params) {
            // The upload runs off the main thread; its reply text goes to onPostExecute.
            return Global.upload(new File(path));
        }

        @Override
        protected void onPostExecute(String result) {
            Loader.hideDialog();
            Log.e("UploadFileToServer", "" + result);
            // Only a reply starting with "~/" counts as a stored file; any other text is shown to
            // the user as is.
            if (!result.startsWith("~/")) {
                Alert.shortMessage(QuestionBankCreate.this, result);
                return;
            }
            if (requestCode == PICK_VIDEO) {
                // A video's server path becomes the link, so it is saved as LinkURL with LinkType
                // "N", since it does not contain "youtu".
                txtlinks.setText(result);
            } else if (requestCode == PICK_WORKSHEET) {
                AttachmentPath = result;
                // The check ignores case and looks only at the end, so "~/Files/a.PDF" shows the
                // PDF card and hides the image card.
                cardpdf.setVisibility(result.toLowerCase().endsWith(".pdf") ? View.VISIBLE : View.GONE);
                cardimage.setVisibility(result.toLowerCase().endsWith(".pdf") ? View.GONE : View.VISIBLE);
                showImage(result, imgattachment);
            } else {
                ThumbnailURL = result;
                layimg.setVisibility(View.VISIBLE);
                showImage(result, imgthumbnail);
            }
        }
    }

    private void showImage(String path, ImageView into) {
        try {
            // Only "~/" is rewritten here. For example, "~/Files/t.jpg" loads Urls.ImageUrl +
            // "/Files/t.jpg".
            Picasso.get().load(Urls.ImageUrl + path.replace("~/", "/")).placeholder(R.drawable.defaultthumbnail).error(R.drawable.defaultthumbnail).into(into);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    private void SaveELearning() {
        String link = txtlinks.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        JSONArray sendarray = new JSONArray();
        try {
            // "0" marks a new item rather than an edit.
            jsonObject.put("ELearnId", "0");
            jsonObject.put("SchoolId", AppController.getInstance().getSchoolID());
            jsonObject.put("ClassId", ClassID);
            jsonObject.put("SectionId", Sectionid);
            jsonObject.put("SubjectId", Subjectid);
            jsonObject.put("LinkTitle", txttitle.getText().toString().trim());
            jsonObject.put("LinkURL", link);
            jsonObject.put("ThumbnailURL", ThumbnailURL);
            // "youtu" matches both youtube.com and youtu.be links; every other link is "N".
            jsonObject.put("LinkType", link.contains("youtu") ? "Y" : "N");
            jsonObject.put("LinkDescription", txttopicname.getText().toString().trim());
            // When no test is set, the minutes and question count go as "" rather than the field
            // contents.
            jsonObject.put("questionPaperExists", cbconducttest.isChecked() ? "1" : "0");
            jsonObject.put("QuestionPaperMins", cbconducttest.isChecked() ? etquestionstime.getText().toString() : "");
            jsonObject.put("NoOfQuestions", cbconducttest.isChecked() ? etnoofquestion.getText().toString() : "");
            jsonObject.put("AttachmentPath", AttachmentPath);
            // Each new item goes with Status "1" and ApprovedStatus "0".
            jsonObject.put("Status", "1");
            jsonObject.put("UserId", AppController.getInstance().getEmpId());
            jsonObject.put("ApprovedStatus", "0");
            // The server takes an array, even though it holds only this one object.
            sendarray.put(jsonObject);
        } catch (Exception ex) {

        }
        // The whole array is percent-encoded so the JSON's quotes and braces can sit in the URL.
        String URL = Urls.rootUrl + Urls.SaveELearning + Uri.encode(sendarray.toString());
        Log.e("SaveELearning", "" + URL);
        Loader.showDialog(QuestionBankCreate.this);
        Global.SessionRequest strrequest = new Global.SessionRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("SaveELearning", "" + response);
                Loader.hideDialog();
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    // Only 201 counts as saved. The new id is only logged, and finish returns to
                    // the previous screen.
                    if (Integer.parseInt(jsonobject.getString("ResponseCode")) == 201) {
                        Log.e("SaveEleraningId", "" + jsonobject.getJSONObject("Response").getString("SaveEleraningId"));
                        Alert.shortMessage(QuestionBankCreate.this, "Saved Successfully");
                        finish();
                    } else {
                        Log.e("SaveEleraningId", "" + jsonobject.optString("error"));
                        Alert.shortMessage(QuestionBankCreate.this, "Please try agian");
                    }
                } catch (JSONException e) {
                    Alert.shortMessage(QuestionBankCreate.this, "Something Went Wrong Please try Again Later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                Alert.shortMessage(QuestionBankCreate.this, "Please try agian");
            }
        });
        AppController.getInstance().getRequestQueue().add(strrequest);
    }

    @Override
    public void requestCompleted(Object object, String fromWhere) {
        // Each tag replaces one list wholesale with an unchecked cast; unknown tags are ignored.
        if (fromWhere.equals("Classeslist")) {
            teacherSections = (ArrayList<TeacherSections>) object;
        } else if (fromWhere.equals("SectionList")) {
            schoolClassesSectionsArrayList = (ArrayList<SchoolClassesSections>) object;
        } else if (fromWhere.equals("teachersubject")) {
            teacherSujectList = (ArrayList<TeacherSubject>) object;
        }
    }

    @Override
    public void requestError(VolleyError error) {
    }
}
