package com.tormetia.loadout.windranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.utils.Array;
import com.tormetia.loadout.windranger.model.PartObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WindrangerLoadoutActivityTest
{
  /**
   * The instances are the checked parts' selected models, in list order, then the body.
   */
  static void assertDrawn(AssetManager assets, Array<ModelInstance> instances)
  {
    ArrayList<PartObject> parts = ModelManager.getInstance().getListPartObject();
    assertEquals(parts.size() + 1, instances.size);
    assertEquals(parts.size() + 1, assets.getLoadedAssets());
    for (int i = 0; i < parts.size(); i++)
    {
      assertSame(assets.get(parts.get(i).getSelectedItem().getItemModelName(), Model.class), instances.get(i).model);
    }
    assertSame(assets.get("base_body.g3db", Model.class), instances.peek().model);
  }
  
  private static WindrangerLoadoutGame play(WindrangerLoadoutActivity activity) throws InterruptedException
  {
    Gdx.gl = Gdx.gl20 = StubGL20.create();
    WindrangerLoadoutGame game = (WindrangerLoadoutGame) activity.getApplicationListener();
    game.create();
    for (int i = 0; i < 500 && game.loading; i++)
    {
      game.render();
      Thread.sleep(10);
    }
    return game;
  }
  
  @Test
  public void loadsAndDrawsTheCheckedPartsAndTheBody() throws InterruptedException
  {
    MainActivityTest.start(0, 3);
    ActivityController<WindrangerLoadoutActivity> controller = Robolectric.buildActivity(WindrangerLoadoutActivity.class).setup();
    WindrangerLoadoutActivity activity = controller.get();
    View progressBar = activity.findViewById(R.id.progressBar_center);
    LinearLayout linearLayout = activity.findViewById(R.id.linearlayout);
    assertEquals(View.VISIBLE, progressBar.getVisibility());
    assertEquals(1, linearLayout.getChildCount());
    assertTrue(linearLayout.getChildAt(0) instanceof GLSurfaceView);
    
    WindrangerLoadoutGame game = play(activity);
    assertDrawn(game.assets, game.instances);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, progressBar.getVisibility());
    
    controller.pause().stop().destroy();
    assertEquals(0, game.assets.getLoadedAssets());
  }
  
  @Test
  public void loadsOnlyTheBodyWhenNoPartIsChecked() throws InterruptedException
  {
    MainActivityTest.start();
    WindrangerLoadoutGame game = play(Robolectric.buildActivity(WindrangerLoadoutActivity.class).setup().get());
    assertDrawn(game.assets, game.instances);
  }
  
  @Test
  public void loadsOnlyTheBodyAfterProcessDeath() throws Exception
  {
    MainActivityTest.killProcess();
    WindrangerLoadoutGame game = play(Robolectric.buildActivity(WindrangerLoadoutActivity.class).setup().get());
    assertDrawn(game.assets, game.instances);
  }
}
