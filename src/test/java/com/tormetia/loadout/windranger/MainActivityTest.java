package com.tormetia.loadout.windranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.tormetia.loadout.windranger.model.PartObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
  private static final String[] PARTS = {"Weapon", "Quiver", "Head", "Shoulder", "Back"};
  
  /**
   * Starts the app as a user does and leaves just the given parts checked, by their check boxes.
   */
  static MainActivity start(Integer... checkedParts)
  {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (int i = 0; i < PARTS.length; i++)
    {
      checkBox(activity, i).setChecked(Arrays.asList(checkedParts).contains(i));
    }
    return activity;
  }
  
  /**
   * Drops the part list, as when Android kills the process and later recreates a screen in a new one.
   */
  static void killProcess() throws ReflectiveOperationException
  {
    Field instance = ModelManager.class.getDeclaredField("INSTANCE");
    instance.setAccessible(true);
    instance.set(null, null);
  }
  
  private static CheckBox checkBox(MainActivity activity, int part)
  {
    return (CheckBox) ((LinearLayout) activity.findViewById(R.id.linearlayout_parts)).getChildAt(2 + 2 * part);
  }
  
  private static Spinner spinner(MainActivity activity, int part)
  {
    return (Spinner) ((LinearLayout) activity.findViewById(R.id.linearlayout_parts)).getChildAt(3 + 2 * part);
  }
  
  @Test
  public void showsThePartsAndOpensTheViewersOnTheCheckedOnes()
  {
    MainActivity activity = start(1, 4);
    ArrayList<PartObject> all = ModelManager.getInstance().getListPartObject(activity);
    for (int i = 0; i < PARTS.length; i++)
    {
      assertEquals(PARTS[i], checkBox(activity, i).getText().toString());
      assertEquals("Base " + PARTS[i], spinner(activity, i).getItemAtPosition(0).toString());
      assertSame(all.get(i).getSelectedItem(), spinner(activity, i).getSelectedItem());
    }
    
    Spinner back = spinner(activity, 4);
    int pick = (back.getSelectedItemPosition() + 1) % back.getCount();
    back.setSelection(pick);
    shadowOf(Looper.getMainLooper()).idle();
    
    ArrayList<PartObject> checked = ModelManager.getInstance().getListPartObject();
    assertEquals(2, checked.size());
    assertSame(all.get(1), checked.get(0));
    assertSame(all.get(4), checked.get(1));
    assertSame(back.getItemAtPosition(pick), checked.get(1).getSelectedItem());
    
    activity.findViewById(R.id.button_3d).performClick();
    assertEquals(WindrangerLoadoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.findViewById(R.id.button_cardboard).performClick();
    assertEquals(WindrangerLoadoutCardBoard.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
  
  @Test
  public void noCheckedPartGivesAnEmptyList()
  {
    start();
    assertTrue(ModelManager.getInstance().getListPartObject().isEmpty());
  }
}
