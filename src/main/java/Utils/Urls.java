package Utils;

/**
 * Addresses of the school server. The server address is a setting: the system property
 * "school.server" (no trailing slash), "http://localhost:8080" when it is not set. Tests assign
 * ImageUrl and rootUrl to their own server. Each endpoint constant ends where the caller's payload
 * (query text or JSON array text) starts.
 */
public class Urls {

    public static String ImageUrl = System.getProperty("school.server", "http://localhost:8080");
    public static String rootUrl = ImageUrl + "/api/";

    public static String GetELearnQuestionsAndAnswers = "ELearning/GetELearnQuestionsAndAnswers?ELearnId=";
    public static String SaveELearnStudentAnswers = "ELearning/SaveELearnStudentAnswers?ELearnStudentAnswers=";
    public static String SaveELearning = "ELearning/SaveELearning?ELearning=";
    public static String SaveELearnLinkViews = "ELearning/SaveELearnLinkViews?ELearnLinkViews=";
    public static String SaveELearnApprovedStatus = "ELearning/SaveELearnApprovedStatus?ELearnId=";
    public static String SaveELearnEmployeeComments = "ELearning/SaveELearnEmployeeComments?ELearnEmployeeComments=";
    public static String SaveQuesELearning = "ELearning/SaveELearnQuestions?ELearnQuestions=";
    public static String SaveAnsELearning = "ELearning/SaveELearnAnswers?ELearnAnswers=";
    public static String postSavefirebaseresponse = "Firebase/SaveFirebaseResponse?";
    public static String GetELearning = "ELearning/GetELearning?";
    public static String GetSchoolClassSectionsByLogged = "School/GetSchoolClassSectionsByLogged?";
    public static String GetAssignmentListElearn = "ELearning/GetAssignmentList?";
    public static String GetEmployeeELearning = "ELearning/GetEmployeeELearning?";
    public static String GetELearnLinkViews = "ELearning/GetELearnLinkViews?ELearnId=";
    public static String SendSmsPost = "Sms/SendSmsPost?Sms=";
}
