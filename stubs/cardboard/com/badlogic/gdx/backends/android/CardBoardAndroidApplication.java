// Stand-in for the Cardboard libGDX backend's activity, which no registry serves: libGDX's own
// AndroidApplication, each frame drawn the Cardboard way, once for each eye.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.ApplicationListener;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;

public class CardBoardAndroidApplication extends AndroidApplication
{
  private static final Eye[] EYES = {new Eye(true), new Eye(false)};
  
  public void initialize(final CardBoardApplicationListener listener, AndroidApplicationConfiguration config)
  {
    initialize(new ApplicationListener()
    {
      @Override
      public void create()
      {
        listener.create();
      }
      
      @Override
      public void resize(int width, int height)
      {
        listener.resize(width, height);
      }
      
      @Override
      public void render()
      {
        listener.onNewFrame(new HeadTransform());
        for (Eye eye : EYES)
        {
          listener.onDrawEye(eye);
        }
        listener.onFinishFrame(new Viewport());
      }
      
      @Override
      public void pause()
      {
        listener.pause();
      }
      
      @Override
      public void resume()
      {
        listener.resume();
      }
      
      @Override
      public void dispose()
      {
        listener.dispose();
      }
    }, config);
  }
  
  /**
   * The headset's renderer shuts down with the activity, and the listener's resources with it.
   */
  @Override
  protected void onDestroy()
  {
    getApplicationListener().dispose();
    super.onDestroy();
  }
}
