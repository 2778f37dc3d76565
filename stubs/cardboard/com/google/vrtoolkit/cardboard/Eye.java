// Stand-in for the Cardboard SDK's Eye, which no registry serves: the left or the right eye, with
// its view adjustment and its perspective projection.
package com.google.vrtoolkit.cardboard;

import android.opengl.Matrix;

public class Eye
{
  private static final float INTERPUPILLARY_DISTANCE = 0.064f;
  private static final float FIELD_OF_VIEW = 90f;
  
  private final float[] eyeView = new float[16];
  
  public Eye(boolean left)
  {
    Matrix.setIdentityM(eyeView, 0);
    Matrix.translateM(eyeView, 0, (left ? 0.5f : -0.5f) * INTERPUPILLARY_DISTANCE, 0f, 0f);
  }
  
  public float[] getEyeView()
  {
    return eyeView;
  }
  
  public float[] getPerspective(float zNear, float zFar)
  {
    float[] perspective = new float[16];
    Matrix.perspectiveM(perspective, 0, FIELD_OF_VIEW, 1f, zNear, zFar);
    return perspective;
  }
}
