package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tormeren.floating.FloatingConfig;
import com.tormeren.gamehelper.FloatingUtils;
import com.game.motionelf.ResourceIds2;

/**
 * Handles config imports. Any message with a nonnegative what and a ConfigInfo obj is an import.
 * 100 (the cloud sync row) opens the sync page and 10000 shows a notice.
 */
class ImportHandler extends Handler
{
  final KeyConfigOverlay owner;

  ImportHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    if ((message.what >= 0) && (message.obj != null) && ((message.obj instanceof ConfigInfo)))
    {
      ConfigInfo cfg = (ConfigInfo)message.obj;
      Log.e("", "padhelper import cfg=" + cfg.getFile());
      // An existing file becomes the active config at once. Without a file, only entries with
      // slot 1 or 2 and a nonempty remark are saved.
      if ((cfg.getFile() != null) && (cfg.getFile().exists()))
      {
        FloatingUtils.reportImportLocalConfig(this.owner.context, FloatingConfig.launchPackage);
        this.owner.saveCfgFile(cfg.getFile());
        Log.e("", "padhelper file exist");
        if (cfg.getSlot() == 2)
          this.owner.showNotice(this.owner.context.getString(ResourceIds2.str_lib_text_77));
        // A pending reconnect is finished here and reported to the UI handler as message 100. The
        // flag is cleared so the report happens once.
        if (FloatingConfig.reconnecting)
        {
          this.owner.showNotice(this.owner.context.getString(ResourceIds2.str_lib_text_77));
          Log.e("", "padhelper import ok 100");
          FloatingConfig.reconnecting = false;
          this.owner.uiHandler.sendEmptyMessage(100);
        }
      }
      else if ((cfg.getSlot() == 1) && (!cfg.getRemark().equals("")))
      {
        this.owner.saveCfgEntry(cfg);
      }
      else if ((cfg.getSlot() == 2) && (!cfg.getRemark().equals("")))
      {
        this.owner.saveCfgEntry(cfg);
      }
    }
    else if (message.what == 100)
    {
      this.owner.openCloudSyncActivity();
    }
    else if (message.what == 10000)
    {
      this.owner.showNotice(this.owner.context.getString(ResourceIds2.str_lib_text_78));
      // Returns early so the list popup stays open while the notice shows.
      return;
    }
    if (!FloatingConfig.showHelp)
      this.owner.dismissCfgListPopup();
  }
}
