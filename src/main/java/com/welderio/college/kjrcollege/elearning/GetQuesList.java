/*
 * Question bean whose setters let code build one from parsed values; only the question id can be
 * read back.
 */
package com.welderio.college.kjrcollege.elearning;

/**
 * One question of a test, read from the cached questions reply.
 */
public class GetQuesList {

    private String ELearnQuestionId;
    private String ELearnQuestion;
    private String QuestionActualOption;
    private String ELearnId;

    public String getELearnQuestionId() {
        return ELearnQuestionId;
    }

    public void setELearnQuestionId(String ELearnQuestionId) {
        this.ELearnQuestionId = ELearnQuestionId;
    }

    public void setELearnQuestion(String ELearnQuestion) {
        this.ELearnQuestion = ELearnQuestion;
    }

    /**
     * The parameter's lower-case name does not matter; the assignment still targets the field.
     */
    public void setQuestionActualOption(String questionActualOption) {
        QuestionActualOption = questionActualOption;
    }

    public void setELearnId(String ELearnId) {
        this.ELearnId = ELearnId;
    }
}
