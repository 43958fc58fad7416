package com.welderio.college.kjrcollege.Students;

/**
 * Only the part of the students' section-wise list that the e-learning module refers to
 * (ClassesAdapter keeps a field of this type and forwards closedialog to it).
 */
public class StudentsSectionwiseadapter {

    public void closedialog() {
    }
}
