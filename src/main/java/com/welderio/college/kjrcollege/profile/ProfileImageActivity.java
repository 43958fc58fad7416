/*
 * Shows one server image under a toolbar title. onCreate builds the image URL from the filepath
 * extra and hands it to Picasso, which fetches it in the background and sets it into the
 * ImageView. The up arrow finishes the activity.
 */
package com.welderio.college.kjrcollege.profile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.welderio.college.kjrcollege.R;

import Utils.Urls;

/**
 * Shows an image from the server. Extras: from (the calling screen, e.g. "notice"), Title (shown
 * in the toolbar) and filepath (a server path such as ~/Uploads/name.jpg).
 */
public class ProfileImageActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttitle;
    ImageView imgprofile;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_image);
        toolbar = findViewById(R.id.toolbar);
        txttitle = findViewById(R.id.txttitle);
        imgprofile = findViewById(R.id.imgprofile);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        from = getIntent().getStringExtra("from");
        txttitle.setText(getIntent().getStringExtra("Title"));
        String filepath = getIntent().getStringExtra("filepath");
        // With a missing or empty path nothing is loaded, and the ImageView keeps its layout
        // content.
        if (filepath != null && !filepath.equals("")) {
            // "~/" is replaced before "../../". For example, "../../Uploads/a b.jpg" becomes
            // Urls.ImageUrl + "/Uploads/a%20b.jpg"; only spaces are escaped.
            String url = Urls.ImageUrl + filepath.replace("~/", "/").replace("../../", "/").replaceAll(" ", "%20");
            Picasso.get().load(url).into(imgprofile);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
