/*
 * A Robolectric walk through the full-screen viewer. The test saves three shots and a media-store
 * row for the oldest, then opens the viewer at Position 1. It swipes, shares, resumes, cancels and
 * confirms a delete, and presses back. The shown page is found by the path its bitmap was decoded
 * from.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import static com.ixranex.onetapglitch.imageglitcher.uiActivity.CreationActivityTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixranex.onetapglitch.imageglitcher.R;
import com.ixranex.onetapglitch.imageglitcher.creation.SavedImages;
import com.ixranex.onetapglitch.imageglitcher.creation.SavedImagesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    private static String shownPath(ImageViewActivity viewer) {
        // The pager's first child is taken as the page on screen.
        ImageView page = (ImageView) ((ViewGroup) viewer.findViewById(R.id.view_pager)).getChildAt(0);
        return shadowOf(((BitmapDrawable) page.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    private static void fling(ViewGroup pager, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // The down and up events are 50 ms apart; moving from 300 to 100 drags left, toward the
        // next, older shot.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static AlertDialog askToDelete(ImageViewActivity viewer, int answer) {
        viewer.findViewById(R.id.deleteshare).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Sure to Delete ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(answer).performClick();
        // Idling lets the button's handler run before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void pagesSharesAndDeletes() throws Exception {
        File oldest = save("IMG_1.jpg", 1000000);
        File middle = save("IMG_2.jpg", 2000000);
        // The list is newest first, [IMG_3, IMG_2, IMG_1], so Position 1 is the middle shot.
        File newest = save("IMG_3.jpg", 3000000);
        // A built but uncreated activity is used only to get the content resolver.
        ContentResolver resolver = Robolectric.buildActivity(ImageViewActivity.class).get().getContentResolver();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, oldest.getName());
        Uri rowUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The fake provider names a new row's file itself; the scanner would record the real path.
        row.put(MediaStore.Images.Media.DATA, oldest.getAbsolutePath());
        // The row now carries the oldest shot's real path, which the delete should remove.
        resolver.update(rowUri, row, null, null);
        new SavedImagesLoader();
        ActivityController<ImageViewActivity> controller = Robolectric.buildActivity(ImageViewActivity.class, new Intent().putExtra("Position", 1)).setup();
        ImageViewActivity viewer = controller.get();
        assertEquals(middle.getPath(), shownPath(viewer));

        ViewGroup pager = (ViewGroup) viewer.findViewById(R.id.view_pager);
        fling(pager, 300, 100);
        // The first swipe moves to index 2, the oldest shot.
        assertEquals(oldest.getPath(), shownPath(viewer));
        fling(pager, 300, 100);
        // There is no page past the last one, so the second swipe stays on the oldest shot.
        assertEquals(oldest.getPath(), shownPath(viewer));

        viewer.findViewById(R.id.sharesc).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The shared stream is the file shown after the swipes, not the one the viewer opened on.
        assertEquals(Uri.fromFile(oldest), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Back from the chooser, the viewer replaces its Facebook banner rather than adding a second.
        controller.pause().resume();
        assertEquals(1, ((ViewGroup) viewer.findViewById(R.id.banner_container)).getChildCount());

        askToDelete(viewer, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling leaves both the file and the list untouched.
        assertTrue(oldest.exists());
        assertEquals(3, SavedImages.images.size());

        askToDelete(viewer, DialogInterface.BUTTON_POSITIVE);
        assertFalse(oldest.exists());
        // Confirming the delete removes the file, rescans the list and deletes the media-store
        // row.
        assertEquals(Arrays.asList(newest, middle), SavedImages.images);
        assertEquals(0, resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        Intent reopen = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(2, reopen.getIntExtra("Position", -1));
        // After the delete, the viewer starts a new viewer and finishes itself.
        assertTrue(viewer.isFinishing());

        viewer.findViewById(R.id.imageViewback).performClick();
        Intent back = shadowOf(viewer).getNextStartedActivity();
        assertEquals(CreationActivity.class.getName(), back.getComponent().getClassName());
        // Back leads to the creations screen with "secondcall", which opens on its images tab.
        assertEquals("secondcall", back.getStringExtra("callingactivity"));
    }
}
