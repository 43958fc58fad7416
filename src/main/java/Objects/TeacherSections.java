package Objects;

/**
 * One class the signed-in person may pick (JSON keys ClassID, ClassName).
 */
public class TeacherSections {

    private String ClassID;
    private String ClassName;

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }
}
