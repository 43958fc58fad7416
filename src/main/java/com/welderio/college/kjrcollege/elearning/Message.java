/*
 * Plain chat-message holder. It is read and written through matching getters and setters, and
 * every field can be null.
 */
package com.welderio.college.kjrcollege.elearning;

/**
 * One chat message of an e-learning item, stored in the Firebase database. time is epoch seconds
 * as text, gmail the sender's email. key is the database key, set after reading.
 */
public class Message {

    private String message;
    private String name;
    private String time;
    private String eLearnId;
    private String uid;
    private String gmail;
    private String key;

    /**
     * Must stay public with no arguments, because the Firebase database's object mapping creates
     * instances this way before calling the setters.
     */
    public Message() {
    }

    /**
     * Fills everything except key, which stays null until setKey is called after a read.
     */
    public Message(String message, String name, String time, String eLearnId, String uid, String gmail) {
        this.message = message;
        this.name = name;
        this.time = time;
        this.eLearnId = eLearnId;
        this.uid = uid;
        this.gmail = gmail;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    /**
     * Being text, times compare as strings, so seconds of different lengths misorder. For example,
     * "999" sorts after "1000".
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getELearnId() {
        return eLearnId;
    }

    public void setELearnId(String eLearnId) {
        this.eLearnId = eLearnId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGmail() {
        return gmail;
    }

    public void setGmail(String gmail) {
        this.gmail = gmail;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
