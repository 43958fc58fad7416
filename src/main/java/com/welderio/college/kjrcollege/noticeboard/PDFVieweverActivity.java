/*
 * Downloads a server PDF into the app's cache and shows it one rendered page at a time. onCreate
 * builds the URL from the filepath extra and runs download on a background thread while a loader
 * is shown. Back on the UI thread, it renders page 0 and sets the tap listener, but only if the
 * download succeeded and the activity is not finishing. showPage reopens the cached file for every
 * page and stores the wrapped index in page, which the listener advances, so it must not run
 * before download has returned true.
 */
package com.welderio.college.kjrcollege.noticeboard;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welderio.college.kjrcollege.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import Utils.Alert;
import Utils.Loader;
import Utils.Urls;

/**
 * Shows a PDF from the server a page at a time; a tap on the page shows the next one, after the
 * last the first. Extras: Title (shown in the toolbar) and filepath (a server path such as
 * ~/Uploads/name.pdf).
 */
public class PDFVieweverActivity extends AppCompatActivity {

    private static final String TAG = "PDFVieweverActivity";

    Toolbar toolbar;
    TextView txttitle;
    ImageView imgpdfpage;
    TextView txtpageno;
    /**
     * The cache name is fixed, so each opening overwrites the previous download and showPage reads
     * the latest one.
     */
    File file;
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewever);
        toolbar = findViewById(R.id.toolbar);
        txttitle = findViewById(R.id.txttitle);
        imgpdfpage = findViewById(R.id.imgpdfpage);
        txtpageno = findViewById(R.id.txtpageno);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        txttitle.setText(getIntent().getStringExtra("Title"));
        String filepath = getIntent().getStringExtra("filepath");
        // Without a path the activity stays open showing only its title; nothing is downloaded and
        // no tap listener is set.
        if (filepath == null || filepath.equals("")) {
            Alert.shortMessage(PDFVieweverActivity.this, "File not found");
            return;
        }
        // Example: "~/Uploads/Term notes.pdf" gives Urls.ImageUrl + "/Uploads/Term%20notes.pdf";
        // only spaces are escaped.
        final String url = Urls.ImageUrl + filepath.replace("~/", "/").replaceAll(" ", "%20");
        file = new File(getCacheDir(), "pdfviewer.pdf");

        Loader.showDialog(PDFVieweverActivity.this);
        // The network I/O runs off the main thread, where Android throws
        // NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean downloaded = download(url, file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loader.hideDialog();
                        if (isFinishing()) {
                            return;
                        }
                        if (downloaded) {
                            showPage(0);
                            imgpdfpage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showPage(page + 1);
                                }
                            });
                        } else {
                            Alert.shortMessage(PDFVieweverActivity.this, "Unable to download the file");
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private boolean download(String url, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode sends the request; any status but 200, such as 404, returns false,
            // and the outer finally still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "HTTP " + connection.getResponseCode() + " for " + url);
                return false;
            }
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
                input.close();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "" + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void showPage(int index) {
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(descriptor);
            try {
                // The modulo wraps a tap past the last page: with 3 pages, index 3 becomes 0. A
                // file with no pages throws here, and the catch reports it as unable to open.
                this.page = index % renderer.getPageCount();
                PdfRenderer.Page page = renderer.openPage(this.page);
                // The bitmap is twice the page's point size: a 612 x 792 page gives 1224 x 1584,
                // about 7.8 MB at 4 bytes per pixel.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                // The bitmap starts out transparent; white gives blank areas a paper background.
                bitmap.eraseColor(Color.WHITE);
                // With a null clip and a null transform, the page is scaled to fill the whole
                // bitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows one open page at a time, and the page must be closed before
                // the renderer.
                page.close();
                imgpdfpage.setImageBitmap(bitmap);
                // The number is shown one-based, so index 2 of 5 reads "3 / 5".
                txtpageno.setText((this.page + 1) + " / " + renderer.getPageCount());
            } finally {
                renderer.close();
                descriptor.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e);
            Alert.shortMessage(PDFVieweverActivity.this, "Unable to open the file");
        }
    }
}
