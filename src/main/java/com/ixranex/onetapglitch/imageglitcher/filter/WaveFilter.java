/*
 * Shifts each pixel sideways along a sine wave whose phase advances with wall-clock time, giving a
 * moving ripple. The constructor sets the shader and starts the clock, b() looks up uniform
 * locations with f as the program handle, n() recomputes the phase, and d() uploads the stored
 * values. The touch and half-size fields are static, so all instances share them, and halfWidth
 * and halfHeight are read from GlitchCameraActivity once, when the class is initialized.
 */
package com.ixranex.onetapglitch.imageglitcher.filter;

import android.opengl.GLES20;

import com.ixranex.onetapglitch.imageglitcher.uiActivity.GlitchCameraActivity;

public class WaveFilter extends cn.ezandroid.ezfilter.b.d {
    private static float touchXValue;
    private static float touchYValue;

    private static float halfWidth = GlitchCameraActivity.previewWidth / 2f;
    private static float halfHeight = GlitchCameraActivity.previewHeight / 2f;

    private String offsetUniformName = "offset";
    private int offsetLocation;
    private int touchXLocation;
    private int touchYLocation;
    private int widthLocation;
    private int heightLocation;
    private String touchXUniformName = "touchX";
    private String touchYUniformName = "touchY";
    private float offsetValue;
    private long startTime;

    public WaveFilter() {
        super();
        // The shader moves x by sin(y * 8π + offset) / 100, so four full waves span the height and
        // no pixel shifts more than 0.01 of the width.
        b("precision mediump float;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform float offset;\n" +
                "\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec2 texcoord = textureCoordinate;\n" +
                "    texcoord.x += sin(texcoord.y * 4.0 * 2.0 * 3.14159 + offset) / 100.0;\n" +
                "    gl_FragColor = texture2D(inputImageTexture, texcoord);\n" +
                "}");
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void b() {
        super.b();
        offsetLocation = GLES20.glGetUniformLocation(f, offsetUniformName);
        touchXLocation = GLES20.glGetUniformLocation(f, touchXUniformName);
        touchYLocation = GLES20.glGetUniformLocation(f, touchYUniformName);
        widthLocation = GLES20.glGetUniformLocation(f, "width");
        heightLocation = GLES20.glGetUniformLocation(f, "width");

    }

    @Override
    protected void d() {
        super.d();
        GLES20.glUniform1f(offsetLocation, offsetValue);
        GLES20.glUniform1f(touchXLocation, touchXValue);
        GLES20.glUniform1f(touchYLocation, touchYValue);
        GLES20.glUniform1f(widthLocation, GlitchCameraActivity.previewWidth);
        GLES20.glUniform1f(heightLocation, GlitchCameraActivity.previewHeight);

    }


    // Centers the touch point and advances the wave offset, restarting the clock after 20 seconds
    @Override
    protected void n() {
        super.n();
        touchXValue = halfWidth;
        touchYValue = halfHeight;
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - startTime;
        if (deltaTime > 20000) {
            startTime = System.currentTimeMillis();
        }
        // The phase grows 0.2π every 100 ms, one full cycle per second; at 5000 ms it is about
        // 31.4. The reset fires only after the delta passes 20000 ms, which is 40π, a whole number
        // of cycles, so the restart causes little visible jump.
        offsetValue = deltaTime / 100.0f * 2.0f * 3.14159f * 0.1f;
    }
}
