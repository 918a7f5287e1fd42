package cn.ezandroid.ezfilter.b;

import android.opengl.GLES20;

/**
 * Stand-in for EZFilter's filter render (a renderer is not rebuilt): it keeps the fragment shader,
 * compiles it into the program f on the first frame and runs the hooks of each frame; it draws
 * nothing.
 */
public class d {
    /** The program handle. */
    protected int f;
    private String fragmentShader;
    private boolean programMade;

    protected void b(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /** Runs once the program exists. */
    protected void b() {
    }

    /** Runs once each frame. */
    protected void n() {
    }

    /** Binds the uniform values before a draw. */
    protected void d() {
    }

    /** Draws a frame. */
    public void a() {
        if (!programMade) {
            programMade = true;
            int shader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
            GLES20.glShaderSource(shader, fragmentShader);
            GLES20.glCompileShader(shader);
            f = GLES20.glCreateProgram();
            GLES20.glAttachShader(f, shader);
            GLES20.glLinkProgram(f);
            b();
        }
        n();
        // Binds uniforms but draws nothing, while EZFilter's render draws its frame after binding.
        d();
    }
}
