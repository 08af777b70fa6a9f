/*
 * Holds one configuration's slot number, name, alias, remark and file as plain mutable fields with
 * getters and setters. Strings start empty, the slot starts at zero and the file at null, so a
 * getter returns null only if a setter stored it.
 */
package com.tormeren.floating.ui;

import java.io.File;

public class ConfigInfo {
    private int slot = 0;
    private String name = "";
    private String alias = "";
    /**
     * Stays null until setFile is called; getFile hands back this same reference.
     */
    private File file = null;
    private String remark = "";

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setFile(File f) {
        this.file = f;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public File getFile() {
        return this.file;
    }

    public String getRemark() {
        return this.remark;
    }
}
