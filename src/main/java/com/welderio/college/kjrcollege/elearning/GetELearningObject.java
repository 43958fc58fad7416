/*
 * Gson fills an instance of this class from one server row, so a given instance usually has only
 * one group of fields set and the rest null. QueationsList, for example, parses each question
 * object and each of its options into separate instances. The class has no setters or constructor,
 * so Gson writes the fields by reflection. JSON keys must match field names exactly, and keys with
 * no matching field are dropped. Callers read values only through the getters, which return the
 * raw string, or null when the key was absent.
 */
package com.welderio.college.kjrcollege.elearning;

/**
 * One e-learning item as the server sends it, and the same bean for the other rows read through
 * it: the student's view counts (ViewCountELearnID, StudentViewCount), one student's view of an
 * item (the View and Viewe keys) and the questions and options of a test. Gson fills the fields,
 * whose names are the JSON keys; every value is a String.
 */
public class GetELearningObject {

    // item
    private String ELearnId;
    private String SchoolId;
    private String ClassId;
    private String SectionId;
    private String SubjectId;
    private String ClassName;
    private String SectionName;
    private String SubjectName;
    private String LinkTitle;
    private String LinkDescription;
    private String LinkURL;
    private String DefaultLink;
    private String ThumbnailURL;
    private String LinkType;
    private String AttachmentPath;
    private String AnswerSheetPath;
    private String CommentStatus;
    private String EmployeeComments;
    private String StudentResult;
    private String QuestionPaperMins;
    /**
     * Counts and minutes such as this one stay text, so any caller that needs a number must parse
     * it and handle null or non-numeric values itself.
     */
    private String NoOfQuestions;
    private String QuestionPaperExists;
    private String QuestionsCount;
    private String ViewsCount;
    private String StudentViewCount;
    /**
     * Kept as the server's text; nothing here parses or formats it as a date.
     */
    private String LastModifiedOn;
    private String ApprovedStatus;
    private String EmployeeName;
    private String UserId;

    // view count
    private String ViewCountELearnID;

    // view row
    private String ViewLinkViewsId;
    /**
     * The Viewe/View prefixes keep one student's view row apart from the item fields of the same
     * meaning, so ViewAnswerSheetPath and AnswerSheetPath, for instance, are separate values.
     */
    private String ViewePhoto;
    private String VieweStudentName;
    private String VieweClassName;
    private String VieweSectionName;
    private String VieweViewsCount;
    private String VieweTests;
    private String VieweRanking;
    private String ViewAnswerSheetPath;
    private String ViewStudentResult;
    private String ViewEmployeeComments;
    private String ViewCommentStatus;

    // question and option
    private String ELearnQuestionId;
    /**
     * Question rows fill this group; option rows fill the lower-case keys below.
     */
    private String ELearnQuestion;
    private String QuestionActualOption;
    /**
     * Lower case on purpose, because Gson matches names case-sensitively. An elearnquestionid key
     * fills this field and never ELearnQuestionId, so both can coexist in one instance.
     */
    private String optionid;
    private String elearnquestionid;
    private String Option;

    /**
     * Null on question and option rows, and on any other row without an ELearnId key.
     */
    public String getELearnId() {
        return ELearnId;
    }

    public String getClassId() {
        return ClassId;
    }

    public String getSectionId() {
        return SectionId;
    }

    public String getSubjectId() {
        return SubjectId;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getSectionName() {
        return SectionName;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public String getLinkTitle() {
        return LinkTitle;
    }

    public String getLinkDescription() {
        return LinkDescription;
    }

    public String getLinkURL() {
        return LinkURL;
    }

    public String getDefaultLink() {
        return DefaultLink;
    }

    public String getThumbnailURL() {
        return ThumbnailURL;
    }

    public String getAttachmentPath() {
        return AttachmentPath;
    }

    public String getAnswerSheetPath() {
        return AnswerSheetPath;
    }

    public String getCommentStatus() {
        return CommentStatus;
    }

    public String getEmployeeComments() {
        return EmployeeComments;
    }

    public String getStudentResult() {
        return StudentResult;
    }

    public String getQuestionPaperMins() {
        return QuestionPaperMins;
    }

    public String getNoOfQuestions() {
        return NoOfQuestions;
    }

    public String getQuestionPaperExists() {
        return QuestionPaperExists;
    }

    public String getQuestionsCount() {
        return QuestionsCount;
    }

    public String getViewsCount() {
        return ViewsCount;
    }

    public String getStudentViewCount() {
        return StudentViewCount;
    }

    public String getLastModifiedOn() {
        return LastModifiedOn;
    }

    public String getApprovedStatus() {
        return ApprovedStatus;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    /**
     * Set only on rows that carry the ViewCountELearnID key; an item row leaves it null.
     */
    public String getViewCountELearnID() {
        return ViewCountELearnID;
    }

    public String getViewLinkViewsId() {
        return ViewLinkViewsId;
    }

    public String getViewePhoto() {
        return ViewePhoto;
    }

    public String getVieweStudentName() {
        return VieweStudentName;
    }

    public String getVieweClassName() {
        return VieweClassName;
    }

    public String getVieweSectionName() {
        return VieweSectionName;
    }

    public String getVieweViewsCount() {
        return VieweViewsCount;
    }

    public String getVieweTests() {
        return VieweTests;
    }

    public String getVieweRanking() {
        return VieweRanking;
    }

    public String getViewAnswerSheetPath() {
        return ViewAnswerSheetPath;
    }

    public String getViewStudentResult() {
        return ViewStudentResult;
    }

    public String getViewEmployeeComments() {
        return ViewEmployeeComments;
    }

    public String getViewCommentStatus() {
        return ViewCommentStatus;
    }

    public String getELearnQuestionId() {
        return ELearnQuestionId;
    }

    public String getELearnQuestion() {
        return ELearnQuestion;
    }

    /**
     * Text as sent by the server; it is not checked against the option ids.
     */
    public String getQuestionActualOption() {
        return QuestionActualOption;
    }

    public String getOptionid() {
        return optionid;
    }

    /**
     * Reads the lower-case key, separate from getELearnQuestionId; a row fills only whichever of
     * the two keys it carries.
     */
    public String getElearnquestionid() {
        return elearnquestionid;
    }

    public String getOption() {
        return Option;
    }
}
