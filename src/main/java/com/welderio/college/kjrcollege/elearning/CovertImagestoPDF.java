package com.welderio.college.kjrcollege.elearning;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welderio.college.kjrcollege.R;

import butterknife.ButterKnife;

/**
 * Turns images into one PDF worksheet.
 */
public class CovertImagestoPDF extends AppCompatActivity {
    Toolbar toolbar;
    TextView txtMainSchoolName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covert_imagesto_pdf);
        ButterKnife.bind(this);
    }
}
