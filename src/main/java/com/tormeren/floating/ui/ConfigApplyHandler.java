package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.GuideItem;
import com.tormeren.gamehelper.FloatingUtils;

/**
 * For a nonnegative what with a GuideItem obj, it deletes the item's URL file, saves, and shows
 * the name input with the item's name.
 */
class ConfigApplyHandler extends Handler
{
  final KeyConfigOverlay owner;

  ConfigApplyHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    if (message.what >= 0)
    {
      // A nonnegative what without a GuideItem is dropped, and the save-as window stays open.
      if ((message.obj == null) || (!(message.obj instanceof GuideItem)))
        return;
      GuideItem item = (GuideItem)message.obj;
      FloatingUtils.deleteFile(item.getUrl());
      if (!FloatingConfig.showHelp)
         this.owner.dismissSaveAsWindow();
       this.owner.saveAsCfg();
       this.owner.showNameInput(item.getName());
      return;
    }
    if (!FloatingConfig.showHelp)
       this.owner.dismissSaveAsWindow();
  }
}
