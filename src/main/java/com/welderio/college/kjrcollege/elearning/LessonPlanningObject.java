package com.welderio.college.kjrcollege.elearning;

/**
 * A subject of a class from lesson planning (only read by VideosList's unused subject picker).
 */
public class LessonPlanningObject {

    private String SubjectClass_ID;
    private String SubjectName;
    private String ClassSubjectID;

    public String getSubjectClass_ID() {
        return SubjectClass_ID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public String getClassSubjectID() {
        return ClassSubjectID;
    }
}
