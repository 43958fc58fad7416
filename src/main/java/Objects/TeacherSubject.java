package Objects;

/**
 * One subject of a class (JSON keys SubjectID, SubjectName, ClassID).
 */
public class TeacherSubject {

    private String SubjectID;
    private String SubjectName;
    private String ClassID;

    public String getSubjectID() {
        return SubjectID;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public String getClassID() {
        return ClassID;
    }
}
