package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeren.floating.FloatingConfig;

/**
 * Reloads the local config list when the package in message 0 is part of launchPackage.
 */
class CfgListLoadedHandler extends Handler
{
  final KeyConfigOverlay owner;

  CfgListLoadedHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  /**
   * The check is contains, not equals, so a package name found inside launchPackage also passes. A
   * null obj is skipped.
   */
  @Override
  public void handleMessage(Message message)
  {
    // parseCfgListJson has filled cloudCfgList before it sends message 0.
    if ((message.what == 0) && (message.obj != null) && (FloatingConfig.launchPackage.contains((String)message.obj)) && (this.owner.cloudCfgList != null))
     this.owner.loadLocalCfgList();
  }
}
