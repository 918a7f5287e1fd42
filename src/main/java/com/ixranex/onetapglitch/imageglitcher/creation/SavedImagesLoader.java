/*
 * Scans the public Pictures/GlitchCreations folder for files whose names end in a given suffix and
 * sorts them newest first. Constructing a loader replaces the contents of the shared
 * SavedImages.images list with the folder's .jpg files. The camera writes its shots and videos
 * into this same folder, so a new file shows up on the next scan.
 */
package com.ixranex.onetapglitch.imageglitcher.creation;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Refills SavedImages.images with the shots of the creations folder, newest first.
 */
public class SavedImagesLoader {

    /**
     * Clearing the list and refilling it keeps the same list object, so adapters that already hold
     * SavedImages.images see the new contents.
     */
    public SavedImagesLoader() {
        SavedImages.images.clear();
        SavedImages.images.addAll(list(".jpg"));
    }

    /**
     * The folder the camera saves to, made if it is missing.
     */
    public static File folder() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GlitchCreations");
        // The result of mkdirs is ignored; it is false both on failure and when the folder already
        // exists.
        folder.mkdirs();
        return folder;
    }

    /**
     * The files of the creations folder whose names end so, newest first.
     */
    public static ArrayList<File> list(String ending) {
        ArrayList<File> files = new ArrayList<>();
        for (File file : folder().listFiles()) {
            if (file.getName().endsWith(ending)) {
                files.add(file);
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b to a sorts in descending order, so a file modified at 2000000 comes
                // before one modified at 1000000.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }
}
