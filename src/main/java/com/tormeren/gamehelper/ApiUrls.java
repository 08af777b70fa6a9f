package com.tormeren.gamehelper;

/**
 * Addresses of the app's server calls.
 */
public class ApiUrls {
    /** The feedback form posts its fields here. */
    public static String feedbackUrl = "http://data.gamepad.example/api/android/feedback";
}
