/*
 * Shows the chosen loadout in a Cardboard stereo view: the base body model plus one model per
 * checked part, drawn once for each eye. onCreate sizes three per-part arrays from the checked
 * list in ModelManager, and create() queues every model file with an AssetManager. onDrawEye polls
 * that manager until loading ends, builds the instances once, then draws them with each eye's view
 * and projection. The volume keys and the Cardboard trigger move the camera to a random point
 * around the origin.
 */
package com.tormetia.loadout.windranger;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.CardBoardAndroidApplication;
import com.badlogic.gdx.backends.android.CardBoardApplicationListener;
import com.badlogic.gdx.backends.android.CardboardCamera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.google.vrtoolkit.cardboard.Eye;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;
import com.tormetia.loadout.windranger.model.PartObject;

import java.util.ArrayList;
import java.util.Random;

public class WindrangerLoadoutCardBoard extends CardBoardAndroidApplication implements CardBoardApplicationListener
{
  private static final float Z_NEAR = 10f;
  private static final float Z_FAR = 1000f;
  private static final String MODEL_NAME = "base_body.g3db";
  
  private CardboardCamera cam;
  private Environment environment;
  
  private Model model;
  private Model[] modelPart;
  private ModelInstance modelInstance;
  private ModelInstance[] modelPartInstance;
  private ModelBatch modelBatch;
  
  /**
   * Filled by doneLoading, parts first and the body last; it stays empty until then, so early
   * frames only clear the screen.
   */
  public Array<ModelInstance> instances = new Array<ModelInstance>();
  
  AssetManager assets;
  /**
   * True from create() until doneLoading has run. It limits doneLoading to a single call even
   * though assets.update() keeps returning true once everything is loaded.
   */
  boolean loading;
  
  ArrayList<PartObject> partObjectArrayList;
  int size;
  
  /**
   * Model file names queued in create(), kept so that doneLoading fetches each part under exactly
   * the name it was loaded with.
   */
  private String[] loadedPart;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // The part list is built here if this process has not built it yet, as when the screen is
    // recreated after process death. The three arrays have one slot per checked part, indexed in
    // list order.
    ModelManager.getInstance().getListPartObject(this);
    partObjectArrayList = ModelManager.getInstance().getListPartObject();
    // Relies on the context call above having built the catalogue, since the no-argument getter
    // returns null otherwise. size is the number of checked parts and may be zero, in which case
    // only the body is loaded.
    size = partObjectArrayList.size();
    loadedPart = new String[size];
    modelPartInstance = new ModelInstance[size];
    modelPart = new Model[size];
    
    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    initialize(this, config);
  }
  
  @Override
  public void create()
  {
    cam = new CardboardCamera();
    // Starts above and in front of the origin, about 146 units away (sqrt(125² + 75²)), inside the
    // 10 to 1000 clipping range.
    cam.position.set(0f, 125f, 75f);
    cam.lookAt(0f, 0f, 0f);
    cam.near = Z_NEAR;
    cam.far = Z_FAR;
    
    environment = new Environment();
    environment.set(
        new ColorAttribute(ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f)
    );
    environment.add(
        new DirectionalLight().set(
            0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f
        )
    );
    
    modelBatch = new ModelBatch();
    assets = new AssetManager();
    
    // Slot i of loadedPart, modelPart and modelPartInstance all belong to the i-th checked part.
    for (int i = 0; i < size; i++)
    {
      loadedPart[i] = partObjectArrayList.get(i).getSelectedItem().getItemModelName();
      assets.load(loadedPart[i], Model.class);
    }
    
    assets.load(MODEL_NAME, Model.class);
    loading = true;
  }
  
  
  /**
   * Runs on the GL thread from onDrawEye once every queued asset has loaded. The models remain
   * owned by the AssetManager, which frees them in dispose().
   */
  private void doneLoading()
  {
    for (int i = 0; i < size; i++)
    {
      modelPart[i] = assets.get(loadedPart[i], Model.class);
      modelPartInstance[i] = new ModelInstance(modelPart[i]);
      instances.add(modelPartInstance[i]);
    }
    
    model = assets.get(MODEL_NAME, Model.class);
    modelInstance = new ModelInstance(model);
    instances.add(modelInstance);
    loading = false;
  }
  
  @Override
  public void resize(int width, int height)
  {
  }
  
  @Override
  public void render()
  {
  }
  
  @Override
  public void pause()
  {
  }
  
  @Override
  public void resume()
  {
  }
  
  @Override
  public void dispose()
  {
    modelBatch.dispose();
    instances.clear();
    assets.dispose();
  }
  
  @Override
  public void onNewFrame(HeadTransform headTransform)
  {
  }
  
  @Override
  public void onDrawEye(Eye eye)
  {
    // onDrawEye runs once per eye, so this check is made twice per frame. doneLoading clears the
    // flag, so the second eye and all later frames skip it.
    if (loading && assets.update())
    {
      doneLoading();
    }
    
    Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    
    // The eye's view matrix adjusts the shared camera, and the eye's projection uses the same near
    // and far planes as the camera, so each eye renders the same scene from its own offset.
    cam.setEyeViewAdjustMatrix(new Matrix4(eye.getEyeView()));
    float[] perspective = eye.getPerspective(Z_NEAR, Z_FAR);
    cam.setEyeProjection(new Matrix4(perspective));
    cam.update();
    
    modelBatch.begin(cam);
    modelBatch.render(instances, environment);
    modelBatch.end();
    
  }
  
  @Override
  public void onFinishFrame(Viewport viewport)
  {
  }
  
  @Override
  public void onRendererShutdown()
  {
  }
  
/* Change the viewing angle */
  
  public static final float MULTIPLIER = 100;
  
  @Override
  public void onCardboardTrigger()
  {
    changeView();
  }
  
  void changeView()
  {
    // Keys and the trigger arrive on the UI thread, so the camera is moved on the GL thread, between
    // frames and only after create() has made it.
    postRunnable(new Runnable()
    {
      @Override
      public void run()
      {
        // Move the camera to a random point on a sphere and look at the origin.
        // Both angles vary in the range -pi to pi.
        cam.position.set(randomVector(0.75f, -3.14f, 3.14f));
        cam.lookAt(0, 0, 0);
        cam.update();
      }
    });
    
  }
  
  /**
   * Picks two angles uniformly in [h_range1, h_range2) and treats them as spherical coordinates,
   * giving a point at distance r * MULTIPLIER from the origin. With r = 0.75 the camera lands 75
   * units out; for s = 0 and t = pi/2 the point is (75, 0, about 0).
   */
  Vector3 randomVector(float r, float h_range1, float h_range2)
  {
    
    Random rand = new Random();
    
    float s = rand.nextFloat() * (h_range2 - h_range1) + h_range1;
    float t = rand.nextFloat() * (h_range2 - h_range1) + h_range1;
    
    float x = (float) (r * Math.cos(s) * Math.sin(t)) * MULTIPLIER;
    float y = (float) (r * Math.sin(s) * Math.sin(t)) * MULTIPLIER;
    float z = (float) (r * Math.cos(t)) * MULTIPLIER;
    
    return new Vector3(x, y, z);
  }
  
/* Supporting dispatchKeyEvent */
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // Both volume keys return true for down and up events alike, so neither is passed to the
    // superclass. Only the down event moves the camera, giving one move per press; every other key
    // goes to the superclass, and its result is returned.
    boolean ret = true;
    int action = event.getAction();
    int keyCode = event.getKeyCode();
    switch (keyCode)
    {
      case KeyEvent.KEYCODE_VOLUME_UP:
        if (action == KeyEvent.ACTION_DOWN)
        {
          changeView();
        }
        break;
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        if (action == KeyEvent.ACTION_DOWN)
        {
          changeView();
        }
        break;
      default:
        ret = super.dispatchKeyEvent(event);
        break;
    }
    return ret;
  }
}
