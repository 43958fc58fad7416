package ServiceCalls;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderio.college.kjrcollege.AppController;
import com.welderio.college.kjrcollege.Students.SchoolClassesSections;
import com.welderio.college.kjrcollege.elearning.GetELearningObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import Objects.TeacherSections;
import Objects.TeacherSubject;
import Utils.Alert;
import Utils.AndroidMultiPartEntity;
import Utils.ApiInterface;
import Utils.Loader;
import Utils.Urls;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The school server calls whose result goes back to the calling screen. The first argument of
 * each call is the screen, which must implement ApiInterface: the parsed reply comes back through
 * requestCompleted(object, flag) and a Volley error through requestError(error).
 */
public class Global {

    private static final String TAG = "Global";
    private static final Gson gson = new Gson();

    /**
     * Called with the reply's "Response" object (empty when the reply has none) and the raw reply.
     */
    private interface ReplyHandler {
        void onReply(JsonObject response, String reply);
    }

    /**
     * Items of a class, section and subject ("0" = all): first the student's own view counts
     * ("listElearningCount"), then the items ("GetLearninginfo").
     */
    public static void GetELearning(final Context context, String classId, String sectionId, String subjectId) {
        String query = "SchoolId=" + AppController.getInstance().getSchoolID()
                + "&ClassId=" + classId
                + "&SectionId=" + sectionId
                + "&SubjectId=" + subjectId
                + "&PersonId=" + personId()
                + "&PersonFlag=" + personFlag();
        post(context, Urls.GetELearning + query, new ReplyHandler() {
            @Override
            public void onReply(JsonObject response, String reply) {
                ApiInterface apiInterface = (ApiInterface) context;
                apiInterface.requestCompleted(list(response, "listElearningCount", GetELearningObject.class), "listElearningCount");
                apiInterface.requestCompleted(list(response, "ELearningList", GetELearningObject.class), "GetLearninginfo");
            }
        });
    }

    /**
     * Classes ("Classeslist") and sections ("SectionList") the signed-in person may see. The raw
     * reply is also kept in SharedPreferences "ClassSection", key "ClassSectionresponse".
     */
    public static void GetSchoolClassSectionsByLogged(final Context context) {
        String query = "SchoolId=" + AppController.getInstance().getSchoolID()
                + "&PersonId=" + personId()
                + "&PersonFlag=" + personFlag()
                + "&ClassId=" + AppController.getInstance().getClassId();
        post(context, Urls.GetSchoolClassSectionsByLogged + query, new ReplyHandler() {
            @Override
            public void onReply(JsonObject response, String reply) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("ClassSection", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("ClassSectionresponse", reply).apply();

                ApiInterface apiInterface = (ApiInterface) context;
                apiInterface.requestCompleted(withAll(list(response, "lstClasses", TeacherSections.class),
                        "{ClassID: '0', ClassName: 'All'}", TeacherSections.class), "Classeslist");
                apiInterface.requestCompleted(withAll(list(response, "lstSections", SchoolClassesSections.class),
                        "{ClassID: '0', ClassName: 'All', SectionID: '0', Section: 'All'}", SchoolClassesSections.class), "SectionList");
            }
        });
    }

    /**
     * Subjects ("teachersubject"): a student's class's, or all of the school's for staff.
     */
    public static void getAssignmentListElearn(final Context context) {
        String query = "SchoolId=" + AppController.getInstance().getSchoolID()
                + "&PersonId=" + personId()
                + "&PersonFlag=" + personFlag()
                + "&ClassId=" + AppController.getInstance().getClassId();
        post(context, Urls.GetAssignmentListElearn + query, new ReplyHandler() {
            @Override
            public void onReply(JsonObject response, String reply) {
                ((ApiInterface) context).requestCompleted(withAll(list(response, "lstSubjects", TeacherSubject.class),
                        "{SubjectID: '0', SubjectName: 'All', ClassID: '0'}", TeacherSubject.class), "teachersubject");
            }
        });
    }

    /**
     * The signed-in employee's items ("GetLearninginfo"); an approver gets every item of the school.
     */
    public static void GetEmployeeELearning(final Context context) {
        String query = "SchoolId=" + AppController.getInstance().getSchoolID()
                + "&EmpId=" + AppController.getInstance().getEmpId()
                + "&Role=" + AppController.getInstance().getrole();
        post(context, Urls.GetEmployeeELearning + query, new ReplyHandler() {
            @Override
            public void onReply(JsonObject response, String reply) {
                ((ApiInterface) context).requestCompleted(list(response, "ELearningList", GetELearningObject.class), "GetLearninginfo");
            }
        });
    }

    /**
     * The students' views of an item, one row each ("ListELearnLinkViews").
     */
    public static void GetELearnLinkViews(final Context context, String eLearnId) {
        post(context, Urls.GetELearnLinkViews + eLearnId, new ReplyHandler() {
            @Override
            public void onReply(JsonObject response, String reply) {
                ((ApiInterface) context).requestCompleted(list(response, "ListELearnLinkViews", GetELearningObject.class), "ListELearnLinkViews");
            }
        });
    }

    /**
     * Sends a notification; the new SmsId comes back with the flag "message".
     */
    public static void sendSmsPost(final Context context, String jsonArrayText) {
        post(context, Urls.SendSmsPost + Uri.encode(jsonArrayText), new ReplyHandler() {
            @Override
            public void onReply(JsonObject response, String reply) {
                ((ApiInterface) context).requestCompleted(text(response, "SmsId"), "message");
            }
        });
    }

    private static String personId() {
        if (AppController.getInstance().getrole().equals("0")) {
            return AppController.getInstance().getStudentId();
        }
        return AppController.getInstance().getEmpId();
    }

    private static String personFlag() {
        return AppController.getInstance().getrole().equals("0") ? "S" : "A";
    }

    private static String text(JsonObject jsonObject, String key) {
        if (jsonObject.has(key) && jsonObject.get(key).isJsonPrimitive()) {
            return jsonObject.get(key).getAsString();
        }
        return "";
    }

    private static <T> ArrayList<T> list(JsonObject response, String key, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        if (response.has(key) && response.get(key).isJsonArray()) {
            for (JsonElement element : response.getAsJsonArray(key)) {
                list.add(gson.fromJson(element, type));
            }
        }
        return list;
    }

    /**
     * Puts the "All" entry (ids "0") first when the list has entries, as MyVideosActivity does
     * with the cached classes and sections.
     */
    private static <T> ArrayList<T> withAll(ArrayList<T> list, String all, Class<T> type) {
        if (!list.isEmpty()) {
            list.add(0, gson.fromJson(all, type));
        }
        return list;
    }

    /**
     * POSTs rootUrl + endpoint + payload (spaces as %20, no body) with the session headers, the
     * loader showing meanwhile. Replies with ResponseCode 200, 201 or 204 go to the handler; 400
     * and 500 show their "error" text; a Volley error goes to the screen's requestError.
     */
    private static void post(final Context context, String endpointAndPayload, final ReplyHandler handler) {
        String url = (Urls.rootUrl + endpointAndPayload).replaceAll(" ", "%20");
        Log.e(TAG, "" + url);
        Loader.showDialog(context);
        SessionRequest strrequest = new SessionRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String reply) {
                Log.e(TAG, "" + reply);
                Loader.hideDialog();

                JsonObject jsonObject;
                try {
                    jsonObject = JsonParser.parseString(reply).getAsJsonObject();
                } catch (RuntimeException e) {
                    Alert.shortMessage(context, "Something Went Wrong Please try Again Later");
                    return;
                }
                String responseCode = text(jsonObject, "ResponseCode");
                if (responseCode.equals("200") || responseCode.equals("201") || responseCode.equals("204")) {
                    JsonObject response = new JsonObject();
                    if (jsonObject.has("Response") && jsonObject.get("Response").isJsonObject()) {
                        response = jsonObject.getAsJsonObject("Response");
                    }
                    handler.onReply(response, reply);
                } else {
                    String error = text(jsonObject, "error");
                    Alert.shortMessage(context, error.equals("") ? "Please try again" : error);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loader.hideDialog();
                ((ApiInterface) context).requestError(error);
            }
        });
        AppController.getInstance().getRequestQueue().add(strrequest);
    }

    /**
     * A request to the school server, a POST unless another method is given, with the session
     * headers (StateID, Authorization) and a 200-second timeout without retry.
     */
    public static class SessionRequest extends StringRequest {
        public SessionRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            this(Request.Method.POST, url, listener, errorListener);
        }

        public SessionRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
            setRetryPolicy(new DefaultRetryPolicy(200000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/json; charset=utf-8");
            headers.put("StateID", AppController.getInstance().getStateId());
            headers.put("Authorization", AppController.getInstance().getAuthorization());
            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/json";
        }
    }

    /**
     * Uploads a file to ImageUrl + /Home/fileUploadFromMobile as the app's upload tasks do
     * (blocking: call it off the main thread). Returns the server's reply, the stored file's path
     * such as ~/Uploads/name.pdf, or else the error's text.
     */
    public static String upload(File file) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(Urls.ImageUrl + "/Home/fileUploadFromMobile");
        try {
            AndroidMultiPartEntity entity = new AndroidMultiPartEntity(null);
            entity.addPart("PostedFile", new FileBody(file));
            entity.addPart("type", new StringBody("ELearning"));
            entity.addPart("StateID", new StringBody(AppController.getInstance().getstateshortname()));
            entity.addPart("school", new StringBody(AppController.getInstance().getSchoolID()));
            httppost.setEntity(entity);
            HttpResponse response = httpclient.execute(httppost);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                return EntityUtils.toString(response.getEntity());
            }
            return "Error occurred! Http Status Code: " + statusCode;
        } catch (IOException e) {
            return e.toString();
        }
    }
}
