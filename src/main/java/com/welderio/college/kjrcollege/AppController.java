package com.welderio.college.kjrcollege;

import android.app.Application;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

/**
 * The app's Application. The signed-in person is read from the SharedPreferences "Login", which
 * the app's sign-in writes: each getter reads the key named like the getter without "get" and
 * returns "" when the key is absent.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Picasso.get() expects its manifest provider, which only a merged manifest brings.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // An earlier Application of this process has set it.
        }
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /** The one request queue of the app, started on first use and kept for the app's life. */
    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    private String getLogin(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("Login", MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public String getstateshortname() {
        return getLogin("stateshortname");
    }

    public String getSchoolName() {
        return getLogin("SchoolName");
    }

    public String getModuleName() {
        return getLogin("ModuleName");
    }

    public String getUserName() {
        return getLogin("UserName");
    }

    public String getPersonDesignation() {
        return getLogin("PersonDesignation");
    }

    public String getStudentId() {
        return getLogin("StudentId");
    }

    public String getEmpId() {
        return getLogin("EmpId");
    }

    public String getParentId() {
        return getLogin("ParentId");
    }

    public String getClassId() {
        return getLogin("ClassId");
    }

    public String getSEctionID() {
        return getLogin("SEctionID");
    }

    public String getClassTeacher() {
        return getLogin("ClassTeacher");
    }

    public String getrole() {
        return getLogin("role");
    }

    public String getUserType() {
        return getLogin("UserType");
    }

    public String getElearnCreate() {
        return getLogin("ElearnCreate");
    }

    public String getElearnUpdate() {
        return getLogin("ElearnUpdate");
    }

    public String getSchoolID() {
        return getLogin("SchoolID");
    }

    public String getStateId() {
        return getLogin("StateId");
    }

    public String getAuthorization() {
        return getLogin("Authorization");
    }
}
