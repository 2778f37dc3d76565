// Stand-in for the Cardboard libGDX backend's listener, which no registry serves: a libGDX
// ApplicationListener that is also told of each Cardboard frame, eye and trigger.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.ApplicationListener;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;

public interface CardBoardApplicationListener extends ApplicationListener
{
  void onNewFrame(HeadTransform headTransform);
  
  void onDrawEye(Eye eye);
  
  void onFinishFrame(Viewport viewport);
  
  void onRendererShutdown();
  
  void onCardboardTrigger();
}
