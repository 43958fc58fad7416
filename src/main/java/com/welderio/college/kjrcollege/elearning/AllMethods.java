/*
 * Holds one static name string that any code in the process can read or replace.
 */
package com.welderio.college.kjrcollege.elearning;

public class AllMethods {
    public static String name = "";
}
