/*
 * Holds a chat user's name, email and uid as plain getter and setter pairs, with nothing checked
 * or derived.
 */
package com.welderio.college.kjrcollege.elearning;

/**
 * A chat user, stored in the Firebase database under user/{uid}.
 */
public class User {

    private String name;
    private String email;
    private String uid;

    /**
     * Firebase's object mapping creates users through this no-argument constructor before calling
     * the setters.
     */
    public User() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
