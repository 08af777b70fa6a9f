package com.tormeren.floating.ui;

/**
 * What a stick does: its type (how it moves on the screen), three values (the X and Y
 * sensitivities and a third), a flag, and what the editor keeps for it (the "view" check box, the
 * radius in use). Built from a spec "type,valueA,valueB,valueC[,flag][,name]": the binding part of
 * a key-config stick line, or an entry of the stick types list.
 */
public class ActionSlot {
    private int type = 0;
    private int valueA = 0;
    private int valueB = 0;
    private int valueC = 0;
    private int flag = 0;
    private String name = "";
    private float offset = 0;
    public boolean checked = false;
    public boolean borderShown = false;

    public ActionSlot() {
    }

    /**
     * Numbers fill type, valueA, valueB, valueC and flag in order, and any further numbers are
     * dropped. A part that is not a number becomes the name and does not move on to the next
     * field, so the last such part wins. Missing fields stay 0. Example: "1,50,60,0,Left" gives
     * type 1, values 50, 60 and 0, flag 0 and the name Left.
     */
    public ActionSlot(String spec) {
        int field = 0;
        for (String part : spec.split(",")) {
            try {
                int value = Integer.parseInt(part.trim());
                if (field == 0) {
                    type = value;
                } else if (field == 1) {
                    valueA = value;
                } else if (field == 2) {
                    valueB = value;
                } else if (field == 3) {
                    valueC = value;
                } else if (field == 4) {
                    flag = value;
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

    /**
     * Same value as getType.
     */
    public int getKeyCode() {
        return type;
    }

    public int getValueA() {
        return valueA;
    }

    public void setValueA(int valueA) {
        this.valueA = valueA;
    }

    public int getValueB() {
        return valueB;
    }

    public void setValueB(int valueB) {
        this.valueB = valueB;
    }

    public int getValueC() {
        return valueC;
    }

    public void setValueC(int valueC) {
        this.valueC = valueC;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    /** The binding as a key-config stick line holds it: "type,valueA,valueB,valueC", with ",flag" when it is set. */
    public String getCode() {
        // Example: type 1, values 50, 60, 0 and flag 2 give "1,50,60,0,2". The name is never
        // written, and a flag of 0 is left out, which reads back as 0.
        return type + "," + valueA + "," + valueB + "," + valueC + (flag != 0 ? "," + flag : "");
    }
}
