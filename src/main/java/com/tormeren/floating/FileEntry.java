package com.tormeren.floating;

import java.io.File;

/**
 * Represents a file entry and checked state.
 */
public class FileEntry {
    /**
     * A file paired with its selection flag; it starts with no file and unchecked.
     */
    public File file = null;
    public boolean checked = false;
}
