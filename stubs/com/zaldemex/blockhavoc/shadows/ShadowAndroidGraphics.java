// Stand-in for the device's GPU driver under Robolectric: libGDX's AndroidGraphics asks EGL
// whether OpenGL ES 2.0 is there, and no JVM has EGL's natives. This shadow answers that it is.
package com.zaldemex.blockhavoc.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
