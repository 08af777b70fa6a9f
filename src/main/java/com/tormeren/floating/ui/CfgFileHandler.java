/*
 * Saves the overlay's current config under a name carried by the message. If a temporary config
 * file exists, it is copied to the named file and then deleted. Otherwise the overlay saves under
 * that name and reloads the file it just wrote. In both cases the overlay is then shown or
 * removed, and its UI handler gets message 2.
 */
package com.tormeren.floating.ui;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.tormeren.floating.FloatingConfig;
import com.tormeren.gamehelper.FloatingUtils;

import java.io.File;

class CfgFileHandler extends Handler
{
  final KeyConfigOverlay owner;

  CfgFileHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    // message.obj must be a String. The name "a" gives the suffix ".a.x9.cfg", which is appended
    // to launchPackage to form the target file name.
    String suffix = String.format(".%s.x9.cfg", (String)message.obj);
    File tmpFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/", FloatingConfig.launchPackage + ".tmp" + ".x9.cfg");
    File targetFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/", FloatingConfig.launchPackage + suffix);
    if (tmpFile.exists())
    {
      FloatingUtils.copyFile(tmpFile.getPath(), targetFile.getPath());
      // Deleting the temporary file makes the next message take the save branch, unless a new
      // temporary file appears first.
      tmpFile.delete();
    }
    else
    {
      this.owner.saveCfg(suffix);
      File cfgFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/", FloatingConfig.launchPackage + suffix);
      this.owner.loadCfgFile(cfgFile);
    }
    this.owner.showOrRemoveOverlay();
    this.owner.uiHandler.sendEmptyMessage(2);
  }
}
