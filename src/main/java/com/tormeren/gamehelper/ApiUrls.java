package com.tormeren.gamehelper;

/**
 * Addresses of the app's server calls: the game hall's catalogue, the feedback form, the strategy
 * text of a game (its JSON query is appended), the update check, the game list and the upload of
 * the games that have key configs.
 */
public class ApiUrls {

    /** The game hall's catalogue: promotions, modes, columns and games (JSON). */
    public static String hallUrl = "http://hall.example/api/hall.json";

    /** The feedback form posts its fields here. */
    public static String feedbackUrl = "http://data.gamepad.example/api/android/feedback";

    /**
     * The JSON query goes right after "data=", so it must be URL-encoded first.
     */
    public static String strategyUrl = "http://api.gamepad.example/strategy/?data=";

    /**
     * Each getter returns the same fixed address on every call; only the public fields can be
     * reassigned.
     */
    public static String getUpdateUrl() {
        return "http://api.gamepad.example/games/update";
    }

    public static String getAppCheckUrl() {
        return "http://api.gamepad.example/games/list";
    }

    public static String getUploadUrl() {
        return "http://api.gamepad.example/games/configs";
    }
}
