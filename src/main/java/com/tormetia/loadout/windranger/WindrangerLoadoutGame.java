package com.tormetia.loadout.windranger;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.utils.Array;
import com.tormetia.loadout.windranger.model.PartObject;

import java.util.ArrayList;

/**
 * 3D view. It loads the selected model of each part it is given plus the base body, then draws
 * them.
 */
public class WindrangerLoadoutGame extends ApplicationAdapter
{
  private static final String MODEL_NAME = "base_body.g3db";
  
  public interface OnLoadingListener
  {
    void onStartedLoading();
    
    void onFinishedLoading();
  }
  
  private final ArrayList<PartObject> partObjectArrayList;
  private final OnLoadingListener onLoadingListener;
  
  private PerspectiveCamera cam;
  private Environment environment;
  private ModelBatch modelBatch;
  
  public Array<ModelInstance> instances = new Array<ModelInstance>();
  
  AssetManager assets;
  boolean loading;
  
  private final ArrayList<String> loadedModel = new ArrayList<String>();
  
  public WindrangerLoadoutGame(ArrayList<PartObject> partObjectArrayList, OnLoadingListener onLoadingListener)
  {
    this.partObjectArrayList = partObjectArrayList;
    this.onLoadingListener = onLoadingListener;
  }
  
  @Override
  public void create()
  {
    cam = new PerspectiveCamera(67f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    cam.position.set(0f, 125f, 75f);
    cam.lookAt(0f, 0f, 0f);
    cam.near = 10f;
    cam.far = 1000f;
    cam.update();
    
    environment = new Environment();
    environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.4f, 0.4f, 0.4f, 1f));
    environment.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f));
    
    modelBatch = new ModelBatch();
    assets = new AssetManager();
    
    // Parts first, body last: the instances are made in this order.
    for (PartObject partObject : partObjectArrayList)
    {
      loadedModel.add(partObject.getSelectedItem().getItemModelName());
    }
    loadedModel.add(MODEL_NAME);
    for (String modelName : loadedModel)
    {
      assets.load(modelName, Model.class);
    }
    loading = true;
    onLoadingListener.onStartedLoading();
  }
  
  @Override
  public void resize(int width, int height)
  {
    cam.viewportWidth = width;
    cam.viewportHeight = height;
    cam.update();
  }
  
  @Override
  public void render()
  {
    if (loading && assets.update())
    {
      for (String modelName : loadedModel)
      {
        instances.add(new ModelInstance(assets.get(modelName, Model.class)));
      }
      loading = false;
      onLoadingListener.onFinishedLoading();
    }
    
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
    
    modelBatch.begin(cam);
    modelBatch.render(instances, environment);
    modelBatch.end();
  }
  
  /**
   * The AssetManager owns the models, so disposing it frees them.
   */
  @Override
  public void dispose()
  {
    modelBatch.dispose();
    instances.clear();
    assets.dispose();
  }
}
