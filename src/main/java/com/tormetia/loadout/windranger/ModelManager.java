/*
 * Builds, once per process, the catalogue of wearable parts for the loadout viewer and hands out
 * either the whole catalogue or only its checked parts. The context-taking getListPartObject fills
 * five slot lists (weapon, quiver, head, shoulder, back), each led by a base entry, and wraps each
 * list in a PartObject. It picks a random starting item for each part and caches the result in the
 * singleton; later calls return that cached list and ignore their context. The no-argument
 * getListPartObject reads the same cached objects, so it returns null until the context-taking one
 * has run, which is why both activities call that one first.
 */
package com.tormetia.loadout.windranger;

import android.content.Context;
import android.util.Log;

import com.tormetia.loadout.windranger.model.ItemObject;
import com.tormetia.loadout.windranger.model.PartObject;

import java.util.ArrayList;
import java.util.Random;

public class ModelManager
{
  /**
   * Lazily created by getInstance; the part catalogue lives in this one instance for the life of
   * the process.
   */
  private static ModelManager INSTANCE;
  private static final String TAG = ModelManager.class.getSimpleName();
  /**
   * Null until first built by getListPartObject(Context). After that, the same list and
   * PartObjects are shared with every caller, so a selection or checked flag set on a part is seen
   * through both getters.
   */
  private ArrayList<PartObject> listPartObject;
  
  /**
   * Creates the instance on the first call without any locking, then returns that same object on
   * every later call.
   */
  public static ModelManager getInstance()
  {
    if (INSTANCE == null)
    {
      INSTANCE = new ModelManager();
    }
    return INSTANCE;
  }
  
  /**
   * Returns the cached list when it exists, so the context and the string lookups below are used
   * only on the first call. Each list below starts with a base entry whose label is "Base " plus
   * the slot name and whose third argument is -1. Every other entry takes a localized item name, a
   * .g3db model file name and a non-negative number.
   */
  public ArrayList<PartObject> getListPartObject(Context context)
  {
    if (listPartObject==null) {
    
    // Weapon list: the base bow plus sixteen items, seventeen entries in all.
    ArrayList<ItemObject> weaponArray = new ArrayList<ItemObject>();
    weaponArray.add(new ItemObject("Base " + context.getString(R.string.DOTA_WearableType_Weapon), "base_bow.g3db", -1));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Arc_of_the_Northern_Wind), "arc_of_the_northern_wind.g3db", 0));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Bloodwood_Arc), "bloodwood_arc.g3db", 1));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Bow_of_Tranquility), "bow_of_tranquility.g3db", 1));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Bow_of_the_Oyoloe), "bow_of_the_oyoloe.g3db", 0));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Bow_of_the_Sun_Vine), "bow_of_the_sun_vine.g3db", 1));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Featherfall_Bow), "featherfall_bow.g3db", 3));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gilded_Falcon_Bow), "gilded_falcon_bow.g3db", 1));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Iguanas_Bow), "iguanas_bow.g3db", 0));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Lyraleis_Breeze), "lyraleis_breeze.g3db", 3));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Makeshift_Hornwood_Bow), "makeshift_hornwood_bow.g3db", 0));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Natures_Shortbow), "natures_shortbow.g3db", 0));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Rainmaker), "rainmaker.g3db", 3));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Song_of_the_Wild_Wind), "song_of_the_wild_wind.g3db", 2));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sparrowhawk_Bow), "sparrowhawk_bow.g3db", 2));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Stinger), "stinger.g3db", 2));
    weaponArray.add(new ItemObject(context.getString(R.string.DOTA_Item_ZaruKina_Protectors_Bow), "zarukina_protectors_bow.g3db", 1));
    // Quiver list: eight entries with the base quiver at index 0.
    ArrayList<ItemObject> quiverArray = new ArrayList<ItemObject>();
    quiverArray.add(new ItemObject("Base " + context.getString(R.string.DOTA_WearableType_Quiver), "base_quiver.g3db", -1));
    quiverArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Barrel_Quiver), "barrel_quiver.g3db", 1));
    quiverArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Featherfall_Quiver), "featherfall_quiver.g3db", 0));
    quiverArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gilded_Falcon_Quiver), "gilded_falcon_quiver.g3db", 0));
    quiverArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Iguanas_Quiver), "iguanas_quiver.g3db", 1));
    quiverArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Quiver_of_Tranquility), "quiver_of_tranquility.g3db", 0));
    quiverArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Quiver_of_the_Wild_Wind), "quiver_of_the_wild_wind.g3db", 1));
    quiverArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sparrowhawk_Quiver), "sparrowhawk_quiver.g3db", 1));
    // Head list: fourteen entries with the base hair at index 0.
    ArrayList<ItemObject> headArray = new ArrayList<ItemObject>();
    headArray.add(new ItemObject("Base " + context.getString(R.string.DOTA_WearableType_Head), "base_hair.g3db", -1));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Braid_of_Tranquility), "braid_of_tranquility.g3db", 1));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Circlet_of_the_Northern_Wind), "circlet_of_the_northern_wind.g3db", 2));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Featherfall_Locks), "featherfall_locks.g3db", 2));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gilded_Falcon_Helm), "gilded_falcon_helm.g3db", 2));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Markswomans_Cap), "markswomans_cap.g3db", 0));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Mistral_Braid), "mistral_braid.g3db", 2));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Raiders_Patch), "raiders_patch.g3db", 2));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sparrowhawk_Hood), "sparrowhawk_hood.g3db", 1));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Style_of_the_Grove), "style_of_the_grove.g3db", 2));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Style_of_the_Wild_Wind), "style_of_the_wild_wind.g3db", 1));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Verdant_Coif), "verdant_coif.g3db", 0));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Windweave_Headband), "windweave_headband.g3db", 2));
    headArray.add(new ItemObject(context.getString(R.string.DOTA_Item_ZaruKina_Protectors_Hair), "zarukina_protectors_hair.g3db", 1));
    // Shoulder list: nine entries with the base shoulders at index 0.
    ArrayList<ItemObject> shoulderArray = new ArrayList<ItemObject>();
    shoulderArray.add(new ItemObject("Base " + context.getString(R.string.DOTA_WearableType_Shoulder), "base_shoulders.g3db", -1));
    shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Capelet_of_the_Wild_Wind), "capelet_of_the_wild_wind.g3db", 0));
    shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Featherfall_Spaulders), "featherfall_spaulders.g3db", 1));
    shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Gilded_Falcon_Wings), "gilded_falcon_wings.g3db", 1));
    shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Pauldrons_of_the_Northern_Wind), "pauldrons_of_the_northern_wind.g3db", 0));
    shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sentry_of_Tranquility), "sentry_of_tranquility.g3db", 2));
    shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Shoulderpads_of_the_Falcon), "shoulderpads_of_the_falcon.g3db", 1));
    shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sparrowhawk_Wings), "sparrowhawk_wings.g3db", 1));
    shoulderArray.add(new ItemObject(context.getString(R.string.DOTA_Item_ZaruKina_Protectors_Pads), "zarukina_protectors_pads.g3db", 0));
    // Back list: eight entries with the base cape at index 0.
    ArrayList<ItemObject> backArray = new ArrayList<ItemObject>();
    backArray.add(new ItemObject("Base " + context.getString(R.string.DOTA_WearableType_Back), "base_cape.g3db", -1));
    backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Cape_of_the_Wind_Leaf), "cape_of_the_wind_leaf.g3db", 0));
    backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Cloak_of_Tranquility), "cloak_of_tranquility.g3db", 0));
    backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Cloak_of_the_Northern_Wind), "cloak_of_the_northern_wind.g3db", 1));
    backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Featherfall_Cloak), "featherfall_cloak.g3db", 2));
    backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sparrowhawk_Cape), "sparrowhawk_cape.g3db", 2));
    backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Sylvan_Cascade), "sylvan_cascade.g3db", 6));
    backArray.add(new ItemObject(context.getString(R.string.DOTA_Item_Tail_of_the_Wild_Wind), "tail_of_the_wild_wind.g3db", 0));
    
    // Each PartObject pairs the localized slot name with its item list. The same slot string
    // resources also build the base labels above, so a part and its base entry share the slot
    // word.
    PartObject weapon = new PartObject(context.getString(R.string.DOTA_WearableType_Weapon), weaponArray);
    PartObject quiver = new PartObject(context.getString(R.string.DOTA_WearableType_Quiver), quiverArray);
    PartObject head = new PartObject(context.getString(R.string.DOTA_WearableType_Head), headArray);
    PartObject shoulder = new PartObject(context.getString(R.string.DOTA_WearableType_Shoulder), shoulderArray);
    PartObject back = new PartObject(context.getString(R.string.DOTA_WearableType_Back), backArray);
    
    // One generator serves all five picks. nextInt(n) yields 0 to n-1, so index 0, the base entry,
    // is among the possible picks. For n = 17 the pick lies in 0 to 16, and 6 would be the seventh
    // weapon entry, featherfall_bow.g3db.
    Random random = new Random();
    weapon.setSelectedItem(random.nextInt(weapon.getItemObjectSize()));
    quiver.setSelectedItem(random.nextInt(quiver.getItemObjectSize()));
    head.setSelectedItem(random.nextInt(head.getItemObjectSize()));
    shoulder.setSelectedItem(random.nextInt(shoulder.getItemObjectSize()));
    back.setSelectedItem(random.nextInt(back.getItemObjectSize()));
    
    // The order added here (weapon, quiver, head, shoulder, back) is the order both getters
    // return. It is also the order the Cardboard viewer indexes its per-part arrays by.
    ArrayList<PartObject> partObjectArrayList = new ArrayList<PartObject>();
    partObjectArrayList.add(weapon);
    partObjectArrayList.add(quiver);
    partObjectArrayList.add(head);
    partObjectArrayList.add(shoulder);
    partObjectArrayList.add(back);
    
    // The cache field is only set once all five parts are complete, so it goes straight from null
    // to a fully built list.
    listPartObject = partObjectArrayList;
    }
    
    
    return listPartObject;
  }
  
  /**
   * Filters the cached catalogue down to parts whose isChecked is true, keeping their order.
   * Returns null if the catalogue has not been built, and an empty list if nothing is checked. The
   * result is a new list, but it holds the same PartObject instances as the cache.
   */
  public ArrayList<PartObject> getListPartObject()
  {
    ArrayList<PartObject> list = null;
    if (listPartObject!=null) {
      list = new ArrayList<PartObject>();
      int lenListPartObject = listPartObject.size();
      for (int i = 0; i < lenListPartObject; i++)
      {
        PartObject partObject = listPartObject.get(i);
        // Logs every part's name at error level, whether checked or not, on each call.
        Log.e(TAG, partObject.getName());
        if (partObject.isChecked())
        {
          list.add(partObject);
        }
      
      }
    }
    return list;
  }
  
}
