// Stand-in for the Cardboard libGDX backend's camera, which no registry serves: a libGDX camera
// whose view is adjusted for the eye being drawn and whose projection is that eye's.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class CardboardCamera extends Camera
{
  private final Matrix4 eyeViewAdjustMatrix = new Matrix4();
  private final Matrix4 eyeProjection = new Matrix4();
  private final Vector3 target = new Vector3();
  
  public void setEyeViewAdjustMatrix(Matrix4 eyeViewAdjustMatrix)
  {
    this.eyeViewAdjustMatrix.set(eyeViewAdjustMatrix);
  }
  
  public void setEyeProjection(Matrix4 eyeProjection)
  {
    this.eyeProjection.set(eyeProjection);
  }
  
  @Override
  public void update()
  {
    update(true);
  }
  
  @Override
  public void update(boolean updateFrustum)
  {
    view.setToLookAt(position, target.set(position).add(direction), up).mulLeft(eyeViewAdjustMatrix);
    projection.set(eyeProjection);
    combined.set(projection).mul(view);
    if (updateFrustum)
    {
      invProjectionView.set(combined).inv();
      frustum.update(invProjectionView);
    }
  }
}
