/*
 * Lets a student pick images, draws them into one PDF and uploads it, then records the stored path
 * as the answer sheet for one e-learning item. The pick button fills imageUris through
 * onActivityResult. The convert button runs UploadFileToServerpdf, which builds the PDF with
 * createPdf and sends it with Global.upload away from the main thread. On a path reply,
 * SaveAttachment posts a link-views row and closes the screen when the server answers 201. The
 * loader shows during both the upload and the save.
 */
package com.welderio.college.kjrcollege.elearning;

import ServiceCalls.Global;
import Utils.Alert;
import Utils.Loader;
import Utils.Urls;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns images into one PDF worksheet.
 */
public class CovertImagestoPDF extends AppCompatActivity {
    /**
     * onActivityResult matches this code to recognise the image picker's reply.
     */
    private static final int PICK_IMAGES = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    TextView txtimagescount;
    /**
     * Read from the launching intent's "Elearnid" extra, or null when it is absent; it names the
     * PDF and is sent as ELearnId.
     */
    String Elearnid;
    /**
     * Picked images in the order the picker returns them; each successful pick replaces the whole
     * list.
     */
    ArrayList<Uri> imageUris = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covert_imagesto_pdf);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        Elearnid = getIntent().getStringExtra("Elearnid");
        txtimagescount = findViewById(R.id.txtimagescount);
        Button btnpickimages = findViewById(R.id.btnpickimages);
        Button btnconvert = findViewById(R.id.btnconvert);
        btnpickimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                // Lets the picker return several images at once through ClipData; a single pick
                // may come back through getData instead.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, PICK_IMAGES);
            }
        });
        btnconvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload task starts only when at least one image has been picked.
                if (imageUris.size() > 0) {
                    new UploadFileToServerpdf().execute();
                } else {
                    Alert.shortMessage(CovertImagestoPDF.this, "Please select images");
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGES && resultCode == RESULT_OK && data != null) {
            imageUris.clear();
            // ClipData is checked first because a multiple pick fills it, while a single pick
            // fills only getData.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    imageUris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                imageUris.add(data.getData());
            }
            // Three picked images, for example, show "3 images selected".
            txtimagescount.setText(imageUris.size() + " images selected");
        }
    }

    /** One page per image, each the size of its image. */
    private File createPdf() throws IOException {
        PdfDocument document = new PdfDocument();
        for (int i = 0; i < imageUris.size(); i++) {
            InputStream input = getContentResolver().openInputStream(imageUris.get(i));
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            // Each page is as large as its bitmap, so a 1200x1600 image gives a 1200x1600 page;
            // page numbers start at 1.
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i + 1).create());
            page.getCanvas().drawBitmap(bitmap, 0, 0, null);
            document.finishPage(page);
        }
        // The name depends only on the item id, so converting again for the same item overwrites
        // the earlier PDF in the cache folder.
        File file = new File(getCacheDir(), "Worksheet" + Elearnid + ".pdf");
        FileOutputStream output = new FileOutputStream(file);
        // The document must be written before it is closed, because a closed PdfDocument can no
        // longer be written.
        document.writeTo(output);
        output.close();
        document.close();
        return file;
    }

    private class UploadFileToServerpdf extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the loader covers both the drawing
            // and the upload.
            Loader.showDialog(CovertImagestoPDF.this);
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Drawing the PDF and the blocking upload both run here, away from the main
                // thread; an IOException from createPdf comes back as its text.
                return Global.upload(createPdf());
            } catch (IOException e) {
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Loader.hideDialog();
            // Only a reply starting with ~/ is taken as a stored path, such as ~/Uploads/name.pdf.
            // Anything else, such as the status-code or exception text from Global.upload, is
            // shown as a toast.
            if (!result.startsWith("~/")) {
                Alert.shortMessage(CovertImagestoPDF.this, result);
                return;
            }
            SaveAttachment(result);
        }
    }

    private void SaveAttachment(String path) {
        JSONObject jsonObject = new JSONObject();
        // The row goes into a one-element array because the payload is JSON array text added to
        // the endpoint.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("LinkViewsId", "0");
            jsonObject.put("ELearnId", Elearnid);
            jsonObject.put("SchoolId", AppController.getInstance().getSchoolID());
            // Sent as a student row, with the student id and flag S, as Global does for a person
            // whose role is "0".
            jsonObject.put("PersonId", AppController.getInstance().getStudentId());
            jsonObject.put("PersonFlag", "S");
            jsonObject.put("AnswerSheetPath", path);
            jsonArray.put(jsonObject);
        } catch (Exception e) {

        }
        // The array text goes into the URL, not the body, and only spaces are replaced with %20.
        String encodeURL = (Urls.rootUrl + Urls.SaveELearnLinkViews + jsonArray.toString()).replaceAll(" ", "%20");
        Loader.showDialog(CovertImagestoPDF.this);
        // SessionRequest adds the StateID and Authorization headers and sends a POST.
        Global.SessionRequest postReq = new Global.SessionRequest(encodeURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Loader.hideDialog();
                        try {
                            JSONObject reader = new JSONObject(response);
                            // Only ResponseCode 201 counts as saved and closes the screen; any
                            // other code, 200 included, asks the student to try again.
                            if (Integer.parseInt(reader.getString("ResponseCode")) == 201) {
                                Alert.shortMessage(CovertImagestoPDF.this, "Worksheet Uploaded");
                                finish();
                            } else {
                                Alert.shortMessage(CovertImagestoPDF.this, "Please try agian");
                            }
                        } catch (JSONException e) {
                            // Reached when the reply is not a JSON object or has no ResponseCode.
                            Alert.shortMessage(CovertImagestoPDF.this, "Something Went Wrong Please try Again Later");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The loader is hidden before the toast so that it does not stay on screen
                        // after a failed request.
                        Loader.hideDialog();
                        Alert.shortMessage(CovertImagestoPDF.this, "Please try agian");
                    }
                });
        AppController.getInstance().getRequestQueue().add(postReq);
    }
}
