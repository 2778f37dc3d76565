package com.tormetia.loadout.windranger.model;

import java.util.ArrayList;

/**
 * One part of the loadout: its name, its items, the selected item and whether it is checked.
 */
public class PartObject
{
  private final String name;
  private final ArrayList<ItemObject> itemObjectList;
  private int selectedItem;
  private boolean checked;
  
  public PartObject(String name, ArrayList<ItemObject> itemObjectList)
  {
    this.name = name;
    this.itemObjectList = itemObjectList;
  }
  
  public String getName()
  {
    return name;
  }
  
  public ArrayList<ItemObject> getItemObjectList()
  {
    return itemObjectList;
  }
  
  public int getItemObjectSize()
  {
    return itemObjectList.size();
  }
  
  public void setSelectedItem(int selectedItem)
  {
    this.selectedItem = selectedItem;
  }
  
  public ItemObject getSelectedItem()
  {
    return itemObjectList.get(selectedItem);
  }
  
  public boolean isChecked()
  {
    return checked;
  }
  
  public void setChecked(boolean checked)
  {
    this.checked = checked;
  }
}
