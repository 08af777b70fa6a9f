package com.tormeren.floating;

/**
 * One category of a game's strategy text: its title, its image and the button under it (type,
 * value = the detail page URL, text).
 */
public class StrategyItem {
    /**
     * Every field starts as an empty string, so a getter returns null only after a setter was
     * given null.
     */
    private String title = "";
    private String image = "";
    private String buttonType = "";
    private String buttonValue = "";
    private String buttonText = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * The button's value is the detail page URL; StrategyButtonListener appends "&hidden=1" to it.
     */
    public String getDetailUrl() {
        return buttonValue;
    }

    public void setButtonValue(String buttonValue) {
        this.buttonValue = buttonValue;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
