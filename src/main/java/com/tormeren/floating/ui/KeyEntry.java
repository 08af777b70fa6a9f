package com.tormeren.floating.ui;

/**
 * What a gamepad key does on the screen: its type (plus 256 for the negative direction), a value
 * whose meaning depends on the type (radius, sensitivity, fps, turn time, angle) and an extra value
 * (sensitivity or check flags). Built from a spec "type,data[,extra][,name]": the binding part of a
 * key-config line, or an entry of the type list.
 */
public class KeyEntry {
    private int type = 0;
    private int data = 0;
    private int extra = 0;
    private String name = "";

    public KeyEntry() {
    }

    /**
     * Numbers fill type, data and extra in order, and any further numbers are dropped. A part that
     * is not a number becomes the name and does not move on to the next field. Missing fields stay
     * 0. Example: "22,5,3,Aim" gives type 22, data 5, extra 3 and the name Aim.
     */
    public KeyEntry(String spec) {
        int field = 0;
        for (String part : spec.split(",")) {
            try {
                int value = Integer.parseInt(part.trim());
                if (field == 0) {
                    type = value;
                } else if (field == 1) {
                    data = value;
                } else if (field == 2) {
                    extra = value;
                }
                field++;
            } catch (NumberFormatException e) {
                name = part;
            }
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    /** The motion level of type 20, 0 for off. */
    public void setValue(int value) {
        this.data = value;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    /** The check flags of types 22, 23 and 122: 1 relative, 2 reverse, 4 prohibit. */
    public void setFlags(int flags) {
        this.extra = flags;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return name;
    }

    /**
     * Same value as getType.
     */
    public int getKeyCode() {
        return type;
    }

    /** The direction angle of type 27. */
    public int getRotation() {
        return data;
    }

    /** The binding as a key-config line holds it: "type,data", with ",extra" when it is set. */
    public String getCode() {
        // Example: type 22, data 5 and extra 0 give "22,5". The name is never written.
        return type + "," + data + (extra != 0 ? "," + extra : "");
    }
}
