/*
 * Plain mutable holder for one item's label, flags, code, mode, position and sensitivity.
 */
package com.tormeren.floating;

public class ItemConfig {
    public String label;
    public boolean enabled;
    public int code;
    public int mode;
    public float x;
    public int flag;
    public float sensitivity;
    public float y;
}
