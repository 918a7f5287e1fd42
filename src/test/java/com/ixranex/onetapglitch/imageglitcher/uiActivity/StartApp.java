/*
 * Resolves the app's own launcher activity from the manifest, starts it, and prints its view tree
 * depth first.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher would and prints what the screen shows. Not part of the tests:
 * README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Matching MAIN with LAUNCHER within the app's own package finds the launcher entry
        // without naming the class.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The activity class is loaded by its manifest name, and setup() runs create, start and
        // resume.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        System.out.println(screen.getClass().getSimpleName() + " shows:");
        // Printing starts at the content root, so the window decoration is left out.
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    /**
     * Each view prints on one line, indented two spaces per depth. For example, a LinearLayout
     * holding a TextView with id title prints "LinearLayout", then "  TextView #title" followed by
     * its text in quotes.
     */
    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        // A TextView prints its text and never its content description; other views print the
        // description only when it is non-null.
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        } else if (view.getContentDescription() != null) {
            line += " [" + view.getContentDescription() + "]";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
