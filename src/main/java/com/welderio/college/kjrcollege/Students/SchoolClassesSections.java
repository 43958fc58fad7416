/*
 * Holds one class-and-section pair as Gson fills it from the server's lstSections list. Global
 * puts an "All" entry with ids "0" first whenever the list has entries.
 */
package com.welderio.college.kjrcollege.Students;

/**
 * One section of a class (JSON keys ClassID, ClassName, SectionID, Section).
 */
public class SchoolClassesSections {

    /**
     * Gson fills these fields by name, so each name must match its JSON key exactly, case
     * included; a renamed field stays null.
     */
    private String ClassID;
    private String ClassName;
    private String SectionID;
    private String Section;

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getSectionID() {
        return SectionID;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }
}
