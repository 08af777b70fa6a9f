package com.tormeren.gamehelper;

/**
 * Addresses of the app's servers.
 */
public class ApiUrls {

    /** The game hall's catalogue: promotions, modes, columns and games (JSON). */
    public static String hallUrl = "http://hall.example/api/hall.json";
}
