package com.tormeren.floating;

/**
 * Fields default to an empty label, a null hint and icon path, disabled, and index -1, which means
 * no position has been assigned yet.
 */
public class KeyBinding {

    public String label = "";

    public String hint = null;

    public String iconPath = null;

    public boolean enabled = false;

    public int index = -1;

}
