package com.welderio.college.kjrcollege.elearning;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.welderio.college.kjrcollege.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.ButterKnife;

/**
 * Creates an e-learning item.
 */
public class QuestionBankCreate extends AppCompatActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank_create);
        ButterKnife.bind(this);
    }
}
