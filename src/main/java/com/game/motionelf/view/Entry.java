/*
 * Holds one pager item object together with its position and a selection flag.
 */
package com.game.motionelf.view;

class Entry {
    Object object;
    int position;
    boolean selected;

    Entry() {
    }
}
