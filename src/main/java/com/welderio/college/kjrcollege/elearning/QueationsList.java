package com.welderio.college.kjrcollege.elearning;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.welderio.college.kjrcollege.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.ButterKnife;

/**
 * The questions of an e-learning item.
 */
public class QueationsList extends AppCompatActivity {
    TextView txtClass;
    Toolbar toolbar;
    CircleImageView imgLogo;
    CircleImageView imgLogoOuterRing;
    TextView txtMainSchoolName;
    TextView txtName;
    TextView txtType;
    CircleImageView imgPic;
    View viewheader;
    ImageView list_image;
    TextView txttitle;
    TextView txtdescription;
    TextView txtviews;
    TextView txtdate;
    TextView txttime;
    TextView durationTxt;
    TextView txtviewattachfile;
    TextView txtuploadattachment;
    CardView cardpdf;
    CardView cardimage;
    ImageView imgattachment;
    ImageView imgattachclose;
    ImageView imgpdfclose;
    ImageView nodatafound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queations_list);
        ButterKnife.bind(this);
    }
}
