package com.tormetia.loadout.windranger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.tormetia.loadout.windranger.model.ItemObject;
import com.tormetia.loadout.windranger.model.PartObject;

/**
 * The start: each part with a check box and its items, and the buttons that open the two viewers
 * on the checked parts.
 */
public class MainActivity extends Activity
{
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    
    LinearLayout linearLayout = findViewById(R.id.linearlayout_parts);
    for (final PartObject partObject : ModelManager.getInstance().getListPartObject(this))
    {
      CheckBox checkBox = new CheckBox(this);
      checkBox.setText(partObject.getName());
      checkBox.setChecked(partObject.isChecked());
      checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
          partObject.setChecked(isChecked);
        }
      });
      linearLayout.addView(checkBox);
      
      Spinner spinner = new Spinner(this);
      spinner.setAdapter(new ArrayAdapter<ItemObject>(this, android.R.layout.simple_spinner_item, partObject.getItemObjectList()));
      spinner.setSelection(partObject.getItemObjectList().indexOf(partObject.getSelectedItem()));
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
          partObject.setSelectedItem(position);
        }
        
        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
        }
      });
      linearLayout.addView(spinner);
    }
  }
  
  public void open3D(View view)
  {
    startActivity(new Intent(this, WindrangerLoadoutActivity.class));
  }
  
  public void openCardBoard(View view)
  {
    startActivity(new Intent(this, WindrangerLoadoutCardBoard.class));
  }
}
