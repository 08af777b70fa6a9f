package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeren.floating.FloatingConfig;

/**
 * Reloads the local config list when the package in message 0 is part of launchPackage.
 */
class WhitelistHandler extends Handler
{
  final KeyConfigOverlay owner;

  WhitelistHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    // Nothing reloads until cachedCfgList has been filled once.
    if ((message.what == 0) && (message.obj != null) && (FloatingConfig.launchPackage.contains((String)message.obj)) && (this.owner.cloudCfgList != null))
     this.owner.loadLocalCfgList();
  }
}
