/*
 * Holds one answer option: its id, the id of its question, its text and a count. All four are
 * Strings with no checks, so each returns null until its setter is called.
 */
package com.welderio.college.kjrcollege.elearning;

public class OptionsList {
    private String Optionid;
    private String Elearnquestionid;
    private String Option;
    /**
     * The count is kept as text, so any arithmetic on it needs parsing first.
     */
    private String OptionCount;

    public String getOptionid() {
        return Optionid;
    }

    public void setOptionid(String optionid) {
        Optionid = optionid;
    }

    public String getElearnquestionid() {
        return Elearnquestionid;
    }

    public void setElearnquestionid(String elearnquestionid) {
        Elearnquestionid = elearnquestionid;
    }

    public String getOption() {
        return Option;
    }

    public void setOption(String option) {
        Option = option;
    }

    public String getOptionCount() {
        return OptionCount;
    }

    public void setOptionCount(String optionCount) {
        OptionCount = optionCount;
    }
}
