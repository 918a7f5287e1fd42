/*
 * Runs the camera preview on a SurfaceView and, while the shared glitch flag is on, calls each
 * filter on every preview frame; a tap on the preview flips that flag. The camera is opened in
 * surfaceCreated and released in surfaceDestroyed, so the shot and record buttons work only while
 * the surface exists. Shots are written as IMG_<millis>.jpg and recordings as VID_<millis>.mp4
 * into the creations folder, and each file is handed to the media scanner. Recording unlocks the
 * camera for a MediaRecorder and locks it again when recording stops or fails.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.ixranex.onetapglitch.imageglitcher.R;
import com.ixranex.onetapglitch.imageglitcher.creation.SavedImagesLoader;
import com.ixranex.onetapglitch.imageglitcher.filter.SplitMirrorFilter;
import com.ixranex.onetapglitch.imageglitcher.filter.WaveFilter;
import com.ixranex.onetapglitch.imageglitcher.settings.GlitchSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera preview that a tap runs through the glitch filters; saves shots and records videos into
 * the creations folder.
 */
public class GlitchCameraActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * The camera's preview size, set before the filters are made.
     */
    public static int previewWidth;
    public static int previewHeight;

    SurfaceView preview;
    ImageView shotButton;
    ImageView recordButton;

    Camera camera;
    /**
     * This array is rebuilt on every surfaceCreated, after the preview size has been stored.
     */
    cn.ezandroid.ezfilter.b.d[] filters;
    /**
     * This field is non-null exactly while a recording runs; the record button and
     * surfaceDestroyed both branch on it.
     */
    MediaRecorder recorder;
    /**
     * This holds the file of the recording in progress; stopRecording hands its path to the media
     * scanner.
     */
    File video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glitch_camera);

        preview = (SurfaceView) findViewById(R.id.preview);
        shotButton = (ImageView) findViewById(R.id.shot);
        recordButton = (ImageView) findViewById(R.id.record);
        // Registering this activity as the holder's callback ties the camera's lifetime to the
        // surface instead of to onCreate.
        preview.getHolder().addCallback(this);

        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is a static in GlitchSettings, so its value is shared beyond this
                // screen and persists after this activity ends.
                GlitchSettings.active = !GlitchSettings.active;
            }
        });
        shotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeShot();
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // The filters are constructed only after previewWidth and previewHeight have been stored
        // from the camera parameters.
        filters = new cn.ezandroid.ezfilter.b.d[]{new SplitMirrorFilter(), new WaveFilter()};
        try {
            // If attaching the display fails, the error is only logged, and the callback and
            // preview are still started.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e("Camera", "Preview", e);
        }
        // Registering this activity routes every preview frame to onPreviewFrame.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A running recording is stopped first, because the recorder is using the camera that is
        // released below.
        if (recorder != null) {
            stopRecording();
        }
        // The preview callback is cleared before the camera is stopped and released, so no frame
        // is delivered to a released camera; the field is then nulled.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame bytes are not read; each frame only triggers every filter, in array order,
        // while the flag is on.
        if (GlitchSettings.active) {
            for (cn.ezandroid.ezfilter.b.d filter : filters) {
                filter.a();
            }
        }
    }

    private void takeShot() {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The millisecond timestamp gives each shot its own name, and the .jpg suffix is
                // what SavedImagesLoader matches.
                File shot = new File(SavedImagesLoader.folder(), "IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(shot);
                    out.write(data);
                    out.close();
                    // Scanning adds the new file to the media store so gallery apps can find it.
                    MediaScannerConnection.scanFile(GlitchCameraActivity.this, new String[]{shot.getPath()}, null, null);
                } catch (IOException e) {
                    Log.e("Camera", "Shot", e);
                }
                // The preview stops when a picture is taken, so without this restart it would stay
                // frozen after each shot.
                camera.startPreview();
            }
        });
    }

    private void startRecording() {
        // The .mp4 suffix is what VideosFragment lists.
        video = new File(SavedImagesLoader.folder(), "VID_" + System.currentTimeMillis() + ".mp4");
        // The camera must be unlocked before MediaRecorder.setCamera. The setters that follow keep
        // MediaRecorder's required order: sources, then output format, then encoder, size and
        // file, and prepare last.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The video is recorded at the preview size, for example 640 by 480.
        recorder.setVideoSize(previewWidth, previewHeight);
        recorder.setOutputFile(video.getPath());
        recorder.setPreviewDisplay(preview.getHolder().getSurface());
        try {
            recorder.prepare();
            recorder.start();
            recordButton.setImageResource(R.drawable.stop);
        } catch (IOException e) {
            Log.e("Camera", "Record", e);
            recorder.release();
            recorder = null;
            camera.lock();
        }
    }

    private void stopRecording() {
        // The order is stop, release, null, then lock: this hands the camera back to the app
        // before the next shot.
        recorder.stop();
        recorder.release();
        recorder = null;
        camera.lock();
        recordButton.setImageResource(R.drawable.record);
        // The finished video is scanned only after the recorder has closed the file.
        MediaScannerConnection.scanFile(this, new String[]{video.getPath()}, null, null);
    }

    /**
     * Back always leads to HomeActivity, which finished itself when it opened the camera.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(GlitchCameraActivity.this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Finishing takes the camera screen off the stack, so back from Home does not return here.
        finish();
    }
}
