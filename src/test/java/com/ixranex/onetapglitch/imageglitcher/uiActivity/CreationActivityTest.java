/*
 * Robolectric tests for the creations screen. They save empty files with chosen modification times
 * into the creations folder, open the screen with a "callingactivity" extra, and walk its two
 * tabs. Each tab's page is read as the first child of the frame layout. The tests check the order
 * of the lists, the intents that taps start, tab switching, the back button and the number of
 * banners after a resume.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.ixranex.onetapglitch.imageglitcher.R;
import com.ixranex.onetapglitch.imageglitcher.creation.SavedImagesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    /**
     * The test creates an empty file and sets its modification time, so newest-first order follows
     * the time given here rather than the wall clock. The method is static so that
     * ImageViewActivityTest can reuse it.
     */
    static File save(String name, long time) throws Exception {
        File file = new File(SavedImagesLoader.folder(), name);
        file.createNewFile();
        file.setLastModified(time);
        return file;
    }

    private ActivityController<CreationActivity> open(String call) {
        // setup() drives the screen through create, start and resume; the "callingactivity" extra
        // selects which tab is shown first.
        return Robolectric.buildActivity(CreationActivity.class, new Intent().putExtra("callingactivity", call)).setup();
    }

    private static AdapterView<?> shown(CreationActivity screen) {
        // The page of the selected tab is the first child of the frame layout.
        return (AdapterView<?>) ((ViewGroup) screen.findViewById(R.id.simpleFrameLayout)).getChildAt(0);
    }

    private static void tapTab(CreationActivity screen, int position) {
        ((ViewGroup) screen.findViewById(R.id.simpleTabLayout)).getChildAt(position).performClick();
        // Idling the main looper runs the work posted by the tab click before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsListVideosAndImagesNewestFirst() throws Exception {
        // One video and two images are saved; IMG_2, at 2000000, is the newest image.
        File video = save("VID_1.mp4", 1000000);
        save("IMG_1.jpg", 1000000);
        File newest = save("IMG_2.jpg", 2000000);
        CreationActivity screen = open("maincall").get();

        // Opened with "maincall", the screen starts on the videos tab.
        ListView videos = (ListView) shown(screen);
        assertEquals(1, videos.getCount());
        videos.performItemClick(null, 0, 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(video), play.getData());
        assertEquals("video/*", play.getType());

        tapTab(screen, 1);
        GridView images = (GridView) shown(screen);
        assertEquals(2, images.getCount());
        // Newest first means IMG_2 comes before IMG_1.
        assertEquals(newest, images.getItemAtPosition(0));
        // Position 1 is the older image, and that index is passed on unchanged as the Position
        // extra.
        images.performItemClick(null, 1, 1);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("Position", -1));

        tapTab(screen, 0);
        assertTrue(shown(screen) instanceof ListView);

        screen.findViewById(R.id.backbtn).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The back button both starts Home and finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secondCallStartsOnTheSelectedImagesTab() {
        // Opened with "secondcall", the screen starts on the images tab.
        ActivityController<CreationActivity> controller = open("secondcall");
        CreationActivity screen = controller.get();
        AdapterView<?> images = shown(screen);
        assertTrue(images instanceof GridView);
        // No file is saved in this test, so the grid is empty.
        assertEquals(0, images.getCount());

        // Images is the selected tab, so tapping it again keeps the same page.
        tapTab(screen, 1);
        // Tapping the tab that is already selected keeps the very same page object.
        assertSame(images, shown(screen));
        tapTab(screen, 0);
        assertEquals(0, ((ListView) shown(screen)).getCount());

        // Resumed again, the screen replaces its Facebook banner rather than adding a second.
        controller.pause().resume();
        // One child means the resume replaced the banner.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.banner_container)).getChildCount());
    }
}
