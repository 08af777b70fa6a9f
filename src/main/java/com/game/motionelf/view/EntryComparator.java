/*
 * Orders entries by ascending position: compare delegates to compareEntries, which returns lhs
 * minus rhs, e.g. 2 - 5 = -3.
 */
package com.game.motionelf.view;

import java.util.Comparator;

class EntryComparator implements Comparator<Entry> {
    EntryComparator() {
    }

    public int compareEntries(Entry lhs, Entry rhs) {
        return lhs.position - rhs.position;
    }

    @Override
    public int compare(Entry lhs, Entry rhs) {
        return compareEntries(lhs, rhs);
    }
}
