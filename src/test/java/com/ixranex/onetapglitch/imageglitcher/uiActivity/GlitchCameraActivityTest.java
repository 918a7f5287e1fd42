/*
 * A Robolectric walk through the camera screen. The test fires the surface callbacks by hand to
 * open the camera, feeds preview frames with the glitch flag off and on, takes a shot, records and
 * stops a video, destroys the surface and presses back. WaveFilter's private static touchXValue is
 * read through reflection to show whether a frame ran the filters.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import com.ixranex.onetapglitch.imageglitcher.creation.SavedImages;
import com.ixranex.onetapglitch.imageglitcher.creation.SavedImagesLoader;
import com.ixranex.onetapglitch.imageglitcher.filter.WaveFilter;
import com.ixranex.onetapglitch.imageglitcher.settings.GlitchSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GlitchCameraActivityTest {

    private static float waveTouchX() {
        // The field is private, so it is read through reflection.
        return ReflectionHelpers.getStaticField(WaveFilter.class, "touchXValue");
    }

    @Test
    public void previewsGlitchesShootsRecordsAndGoesHome() {
        GlitchCameraActivity activity = Robolectric.buildActivity(GlitchCameraActivity.class).setup().get();
        SurfaceHolder holder = activity.preview.getHolder();
        // The test fires the surface callbacks itself, calling every registered one with the
        // holder.
        for (SurfaceHolder.Callback callback : shadowOf(activity.preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = activity.camera;
        // These values are the shadow camera's default preview size.
        assertEquals(640, GlitchCameraActivity.previewWidth);
        assertEquals(480, GlitchCameraActivity.previewHeight);
        assertTrue(shadowOf(camera).isPreviewing());

        // Off: a frame runs no filter. On: WaveFilter's n() centres the touch point on the preview.
        ReflectionHelpers.setStaticField(WaveFilter.class, "touchXValue", 0f);
        // An empty frame is enough, since onPreviewFrame never reads the bytes.
        shadowOf(camera).invokePreviewCallback(new byte[0]);
        assertEquals(0f, waveTouchX(), 0f);
        activity.preview.performClick();
        assertTrue(GlitchSettings.active);
        shadowOf(camera).invokePreviewCallback(new byte[0]);
        // The value 320 is half of previewWidth, 640.
        assertEquals(320f, waveTouchX(), 0f);
        activity.preview.performClick();
        assertFalse(GlitchSettings.active);

        activity.shotButton.performClick();
        // A fresh scan is needed so that the shot just written appears in SavedImages.images.
        new SavedImagesLoader();
        assertEquals(1, SavedImages.images.size());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(SavedImages.images.get(0).getPath()));
        // The preview is running again because the picture callback restarts it.
        assertTrue(shadowOf(camera).isPreviewing());

        activity.recordButton.performClick();
        // The recorder is kept in a local, so its state can still be checked after the activity
        // nulls its field.
        MediaRecorder recorder = activity.recorder;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        File video = new File(shadowOf(recorder).getOutputPath());
        // The video goes into the same creations folder as the shots.
        assertEquals(SavedImagesLoader.folder(), video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4"));
        activity.recordButton.performClick();
        assertNull(activity.recorder);
        // Stopping releases the recorder and then scans the video's path.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));

        for (SurfaceHolder.Callback callback : shadowOf(activity.preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        // Destroying the surface releases the camera.
        assertTrue(shadowOf(camera).isReleased());
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
