package com.game.motionelf.entity;

/**
 * One row of a choice list: the text it shows.
 */
public class ListItem {
    private String text;

    /**
     * The text is fixed at construction; there is no setter.
     */
    public ListItem(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
