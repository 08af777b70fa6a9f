package com.tormeren.gamehelper;

/**
 * Address of the key-config server; the URL-encoded JSON query is appended to it.
 */
public class ServerUrls {

    /**
     * The same fixed address on every call; callers append the encoded query.
     */
    public static String getBaseUrl() {
        return "http://cfg.gamepad.example/cfglist/?data=";
    }
}
