package com.tormeren.floating;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one guide entry; selected can be set but is never read in this class.
 */
public class GuideItem {

    private String name = "";

    private String desc = "";

    private String url = "";

    private boolean selected = false;

    public GuideItem() {

    }

    /** 构造函数 */
    public GuideItem(JSONObject json) {
        try {
            name = json.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            desc = json.getString("desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            url = json.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDesc() {
        return desc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
