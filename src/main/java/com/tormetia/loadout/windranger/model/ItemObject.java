package com.tormetia.loadout.windranger.model;

/**
 * One item of a part: its shown name, its model file in the assets, and the third value that
 * ModelManager gives it (-1 for the Base item).
 */
public class ItemObject
{
  private final String name;
  private final String itemModelName;
  private final int quality;
  
  public ItemObject(String name, String itemModelName, int quality)
  {
    this.name = name;
    this.itemModelName = itemModelName;
    this.quality = quality;
  }
  
  public String getItemModelName()
  {
    return itemModelName;
  }
  
  /**
   * The name, as lists of items show it.
   */
  @Override
  public String toString()
  {
    return name;
  }
}
