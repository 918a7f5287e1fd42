/*
 * Holds the one static list of saved shots that the grid and the pager both index by position.
 */
package com.ixranex.onetapglitch.imageglitcher.creation;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved shots, newest first, as SavedImagesLoader last listed them.
 */
public class SavedImages {
    public static ArrayList<File> images = new ArrayList<>();
}
