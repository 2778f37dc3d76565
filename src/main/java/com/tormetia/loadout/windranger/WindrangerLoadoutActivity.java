package com.tormetia.loadout.windranger;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Hosts the libGDX game inside the layout and shows the progress bar while the game loads models.
 */
public class WindrangerLoadoutActivity extends AndroidApplication implements WindrangerLoadoutGame.OnLoadingListener
{
  
  private WindrangerLoadoutGame game;
  
  private ProgressBar progressBar;
  
  public static final String EXTRA_MODEL_NAME = "EXTRA_MODEL_NAME";
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Set up in full screen.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    );
    
    setContentView(R.layout.model_main);
    
    
    //加载动画
    progressBar = findViewById(R.id.progressBar_center);
    progressBar.setIndeterminate(true);
    progressBar.setVisibility(View.VISIBLE);
    
    // Only checked parts reach the game. The part list is built here if this process has not
    // built it yet, as when the screen is recreated after process death.
    ModelManager.getInstance().getListPartObject(this);
    game = new WindrangerLoadoutGame(ModelManager.getInstance().getListPartObject(), this);
    
    // Initialize the whole View as an LibGDX View.
    View gameView = initializeForView(game, new AndroidApplicationConfiguration());
    
    // Set layout
    LinearLayout linearLayout = findViewById(R.id.linearlayout);
    // Removing the children first leaves the libGDX view as the only child of the layout.
    linearLayout.removeAllViews();
    linearLayout.addView(gameView);
    
  }
  
  @Override
  public void onStartedLoading()
  {
    // runOnUiThread lets these callbacks arrive on any thread while the progress bar still changes
    // on the UI thread.
    runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        progressBar.setVisibility(View.VISIBLE);
      }
    });
  }
  
  @Override
  public void onFinishedLoading()
  {
    runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        progressBar.setVisibility(View.GONE);
      }
    });
  }
  
  @Override
  protected void onDestroy()
  {
    // The game is disposed before the activity tears down its base state.
    if (game != null)
    {
      game.dispose();
    }
    super.onDestroy();
  }
  
}
