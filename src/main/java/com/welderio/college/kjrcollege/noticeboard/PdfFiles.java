/*
 * Holds a device PDF's path, name and modified date; the date has a setter but no getter, so it
 * can be stored but not read back through this class.
 */
package com.welderio.college.kjrcollege.noticeboard;

/**
 * A PDF file found on the device.
 */
public class PdfFiles {

    private String filepath;
    private String filename;
    private String datemodified;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setDatemodified(String datemodified) {
        this.datemodified = datemodified;
    }
}
