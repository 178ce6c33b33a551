// Renderer stand-in: replaces Android's EGLContextImpl, whose native class init Robolectric cannot run or shadow
// (there is no display or GPU here). Compiled ahead of android-all on the test classpath.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
