// Stand-in for the GPU's EGL, which these machines lack: a Robolectric shadow of libGDX's
// AndroidGraphics whose OpenGL ES 2.0 check passes, so that libGDX activities start.
package com.tormetia.loadout.windranger;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics
{
  @Implementation
  protected boolean checkGL20()
  {
    return true;
  }
}
