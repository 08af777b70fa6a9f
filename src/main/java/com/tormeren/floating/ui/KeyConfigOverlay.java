/*
 * Runs a full-screen floating editor over a game where the user places virtual gamepad keys and
 * two joysticks, and saves, imports or names the key configs behind them. buildViews inflates the
 * layout, wraps each key button in a FloatingTouchButton (two per key type) and each joystick in a
 * FloatingImageButton, collects them in keyViews and joystickViews, and adds the view to the
 * WindowManager. Configs are comma-separated GB2312 text files in a shared cfg folder. loadCfgFile
 * feeds each line to applyCfgLine, and saveCfgToPackage records every placed key into outputLines,
 * which saveCfgOutput writes out. Handler subclasses carry events between the popups, the buttons
 * and this class, and uiHandler reports to the owner. removeOverlay tears the views down and
 * clears the lists, so buildViews must run again before any view is used.
 */
package com.tormeren.floating.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeren.floating.ActivityUpYunSync;
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.floating.AppUtils;
import com.tormeren.floating.ProfileStore;
import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.FloatingWindow;
import com.tormeren.floating.GuideItem;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.GamepadState;
import com.tormeren.gamehelper.FloatingUtils;
import com.tormeren.gamehelper.ServerUrls;
import com.android.motionelf.MotionSettings;
import com.game.motionelf.DrawableResources;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All Handler fields are created with the no-argument constructor during construction, so the
 * object must be built on a thread that has a Looper, and their messages run on that thread.
 */
public class KeyConfigOverlay
{
	/**
	 * Alpha 204 marks the selected tab. The other tab gets the same RGB with alpha 0, so it has no
	 * visible background.
	 */
	private static final int SELECTED_TAB_COLOR = Color.argb(204, 41, 42, 43);
	public Context context;
	public Handler uiHandler = null;
	private WindowManager windowManager;
	/**
	 * Holds every key wrapper made by buildViews, both copies of each type. The visibility loops
	 * and resetKeys walk this list.
	 */
	private ArrayList<FloatingTouchButton> keyViews = new ArrayList<FloatingTouchButton>();
	private ArrayList<FloatingImageButton> joystickViews = new ArrayList<FloatingImageButton>();	
	/**
	 * Lines for the file being saved, in write order. saveCfgToPackage clears the list first and
	 * saveCfgOutput writes it line by line.
	 */
	private ArrayList<String> outputLines = new ArrayList<String>();
	/**
	 * Lines that loadCfgFile could not apply. The next save appends them unchanged after the known
	 * entries, so unknown codes survive a load and save round trip.
	 */
	private ArrayList<String> failedLines = new ArrayList<String>();
	/**
	 * Cloud entries from parseCfgListJson. That method only appends; removeOverlay is where the
	 * list is cleared.
	 */
	ArrayList<GuideItem> cloudCfgList = new ArrayList<GuideItem>();
	ImageView imageA;
	ImageView imageB;
	ImageView imageC;
	
	Boolean overlayShown = false;
	/**
	 * True while the base tab is selected. setOverlayVisible uses it to decide which unplaced keys
	 * to show.
	 */
	private Boolean baseMode = true;
	private View overlayView;
	private View backgroundView = null;
	private View backgroundView1 = null;
	private Button baseButton;
	private Button expandButton;
	private ImageView editButtonImage;
	private ImageView keyRadiusImage = null;
	Button plusButton = null;
    private Button closeButton;
    private Button activeCfgButton;
    private Button saveAsButton;
    private Button importButton;
	boolean imageAEnabled = false;
	boolean imageBEnabled = false;
	boolean imageCEnabled = false;
	/**
	 * Set from a 233 line when a file is loaded, and written back as a 233 line on save when it is
	 * not empty.
	 */
	private String currentCfgName = "";
	
	int cfgFlag = 1;
	
	/**
	 * Lets removeOverlay call removeView at most once per addView. showOverlayView sets it again
	 * when buildViews adds the view.
	 */
	private boolean overlayAdded = true;

	/**
	 * The file found by setCfgMode 0. It is passed to saveCfgOutput as oldFile, and onShow and
	 * mode 2 reset it to null.
	 */
	File cfgFile = null;
	
	/**
	 * Mode 0 needs an existing config file for the current launchPackage. If there is none, it
	 * returns before the overlay is made visible or the hint is reset. Modes 1 and 2 always
	 * continue to the shared steps below.
	 */
	public void setCfgMode(int mode)
	{
	
		cfgMode = mode;
		if(cfgMode == 0)
		{			
			File f = ProfileStore.getConfigFile(FloatingConfig.launchPackage);
			if (f==null || !f.exists() )
				return;
			configLayout.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
			cfgFile = f;
			// cfgFile is assigned before message 0 is sent, so the file is already in place when
			// ShowHandler handles the message.
			showHandler.sendEmptyMessage(0);
		}
		else if(cfgMode == 1)
		{
			configLayout.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);	
		    // In mode 1 the button layout alone is shown, and hideRunnable is queued to run 8000
		    // ms (8 seconds) later on delayHandler.
		    delayHandler.postDelayed(hideRunnable, 8000);
		}
		else if(cfgMode == 2)
		{
			configLayout.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
			cfgFile = null;
		}
		
		// A mode value other than 0, 1 or 2 matches no branch but still reaches these shared steps
		// with the layouts left as they were.
		overlayView.setVisibility(View.VISIBLE);
		setHintState(0);
		
		// The page runnable is queued on uiHandler, so it runs after the visibility and hint
		// changes above.
		uiHandler.post(new ShowPageRunnable(this));
	}
	
	 public Handler confirmResetHandler = new ConfirmResetHandler(this);
	 public Handler helpAnswerHandler = new HelpAnswerHandler(this);
	 /**
	  * A plain Handler bound to the constructing thread. In this class it only delays
	  * hideRunnable.
	  */
	 Handler delayHandler = new Handler();
	 Runnable hideRunnable = new HideRunnable(this);
	 public Handler showHandler = new ShowHandler(this);
	 public Handler stateHandler = new StateHandler(this);
	 public Handler saveHandler = new SaveHandler(this);
	 public Handler joystickHandler = new JoystickHandler(this);
	

	 FloatingTouchButton draggedKey = null;
	 public Handler keyTouchHandler = new KeyTouchHandler(this);
	 
	/**
	 * -1 matches no hint state, so the first setHintState call after construction or setHintText
	 * always redraws.
	 */
	private int shownHintState = -1;
	KeyConfigPanel keyPanel = null;
	ConfigPanel joystickPanel = null;
	/**
	 * Both KeyConfigPanel and ConfigPanel are built with this handler, so it receives messages
	 * from either panel.
	 */
	private Handler messageHandler = new MessageHandler(this);
	View configLayout = null;
	View buttonLayout = null;
	private TextView hintText = null;
	private boolean flagBoolean = false;
	ImportWindow importWindow = null;	
	public Handler cfgListLoadedHandler = new CfgListLoadedHandler(this);
	ConfigSaveDialog saveDialog = null;
	private Handler importHandler = new ImportHandler(this);
	private Handler importResultHandler = new ImportResultHandler(this);
	private SaveAsWindow saveAsWindow = null;
	private Handler configApplyHandler = new ConfigApplyHandler(this);
	private NameInputWindow nameInputWindow = null;

	private Handler cfgFileHandler = new CfgFileHandler(this);
	ConfirmDialog confirmDialog = null;
	private Handler fileLoadHandler = new FileLoadHandler(this);
	private Handler primaryOnHandler = new PrimaryOnHandler(this);
	private Handler primaryOffHandler = new PrimaryOffHandler(this);
	private Handler secondaryOnHandler = new SecondaryOnHandler(this);
	private Handler secondaryOffHandler = new SecondaryOffHandler(this);
	private Handler tertiaryOnHandler = new TertiaryOnHandler(this);
	private Handler tertiaryOffHandler = new TertiaryOffHandler(this);
	private Handler cfgMessageHandler = new CfgMessageHandler(this);
	/**
	 * Starts at 0 and is changed only by setCfgMode.
	 */
	private int cfgMode = 0;
	public NoticePopup noticePopup = null;
	private Handler noticeClosedHandler = new NoticeClosedHandler(this);
	
	/**
	 * Creates no views. onShow (through buildViews) must run before any method that touches
	 * overlayView or the key fields.
	 */
	public KeyConfigOverlay(Context context, Handler uiHandler)
	{
		this.context = context;
		this.uiHandler = uiHandler;
	}

	/**
	 * Message 2 asks the owner to refresh. saveCfgFile sends it after the copy and the teardown.
	 */
	final void sendRefreshMessage()
	{
		uiHandler.sendEmptyMessage(2);
	}

	/**
	 * keyRadiusImage is null after removeOverlay, so this works only while the views built by
	 * buildViews exist.
	 */
	final void hideKeyRadius()
	{
		keyRadiusImage.setVisibility(View.GONE);
	}

	
	/**
	 * Selects the base tab. Placed keys (shown true) are always made visible. Unplaced keys are
	 * visible only if their type is in the base list below, which matches isBasePageType without
	 * the joystick types 16 and 17. Every joystick is set visible whether placed or not.
	 */
	final void showBaseKeys()
	{
		baseMode = true;
		baseButton.setBackgroundColor(SELECTED_TAB_COLOR);
		expandButton.setBackgroundColor(Color.argb(0, 41, 42, 43));
		for (int i = 0; i < keyViews.size(); i++)
		{
			FloatingTouchButton touchBtn = keyViews.get(i);
			if (touchBtn.shown == false)
			{
				// face buttons, d-pad, shoulder buttons and triggers belong to the base page
				if (touchBtn.type == 4
						|| touchBtn.type == 5
						|| touchBtn.type == 7
						|| touchBtn.type == 8
						|| touchBtn.type == 0
						|| touchBtn.type == 2
						|| touchBtn.type == 3
						|| touchBtn.type == 1
						|| touchBtn.type == 10
						|| touchBtn.type == 11
						|| touchBtn.type == 12
						|| touchBtn.type == 13)
				{
					touchBtn.setVisibility(View.VISIBLE);
				}
				else
				{
					touchBtn.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				touchBtn.setVisibility(View.VISIBLE);
			}
		}
		
		for (int i = 0; i < joystickViews.size(); i++)
		{
			FloatingImageButton joystickBtn = joystickViews.get(i);
			joystickBtn.setVisibleFlag(true);
		}
	}

	/**
	 * Selects the expand tab, mirroring showBaseKeys for unplaced keys: base-type keys are hidden
	 * and all others shown. Joysticks stay visible only if placed.
	 */
	final void showExpandKeys()
	{
		baseMode = false;
		baseButton.setBackgroundColor(Color.argb(0, 41, 42, 43));
		expandButton.setBackgroundColor(SELECTED_TAB_COLOR);
		
		for (int i = 0; i < keyViews.size(); i++)
		{
			FloatingTouchButton touchBtn = keyViews.get(i);
			// Placed keys are skipped here, so they keep whatever visibility they already had.
			// showBaseKeys, by contrast, sets them visible again.
			if (touchBtn.shown == false)
			{
				if (touchBtn.type == 4
						|| touchBtn.type == 5
						|| touchBtn.type == 7
						|| touchBtn.type == 8
						|| touchBtn.type == 0
						|| touchBtn.type == 2
						|| touchBtn.type == 3
						|| touchBtn.type == 1
						|| touchBtn.type == 10
						|| touchBtn.type == 11
						|| touchBtn.type == 12
						|| touchBtn.type == 13)
				{
					touchBtn.setVisibility(View.INVISIBLE);
				}
				else
				{
					touchBtn.setVisibility(View.VISIBLE);
				}
			}
		}
		
		for (int i = 0; i < joystickViews.size(); i++)
		{
			FloatingImageButton joystickBtn = joystickViews.get(i);
			if (joystickBtn.shown == false)
			{
				joystickBtn.setVisibleFlag(false);
			}
			else
			{
				joystickBtn.setVisibleFlag(true);
			}
		}
	}
	
	/**
	 * Each key type has a primary wrapper and a second copy, named with a 2 suffix (keyM12 to
	 * keyM42 for the M keys). applyCfgLine fills the primary first and then the copy.
	 */
	private FloatingTouchButton keyA;
	private FloatingTouchButton keyB;
	private FloatingTouchButton keyX;
	private FloatingTouchButton keyY;
	private FloatingTouchButton keyA2;
	private FloatingTouchButton keyB2;
	private FloatingTouchButton keyX2;
	private FloatingTouchButton keyY2;
	private FloatingTouchButton keyLt;
	private FloatingTouchButton keyThr;
	private FloatingTouchButton keyLt2;
	private FloatingTouchButton keyThr2;

	private FloatingTouchButton keyLb;
	private FloatingTouchButton keyRb;
	private FloatingTouchButton keyRt;
	
	private FloatingTouchButton keyStart;
	private FloatingTouchButton keyUp;
	private FloatingTouchButton keyLeft;
	private FloatingTouchButton keyDown;
	private FloatingTouchButton keyRight;

	private FloatingTouchButton keyLb2;
	private FloatingTouchButton keyRb2;
	private FloatingTouchButton keyRt2;

	private FloatingTouchButton keyStart2;
	private FloatingTouchButton keyUp2;
	private FloatingTouchButton keyLeft2;
	private FloatingTouchButton keyDown2;
	private FloatingTouchButton keyRight2;

	private FloatingTouchButton keyBack;
	private FloatingTouchButton keyHome;
	private FloatingTouchButton keyMenu;

	private FloatingTouchButton keyBack2;
	private FloatingTouchButton keyHome2;
	private FloatingTouchButton keyMenu2;

	private FloatingTouchButton keySelect;
	private FloatingTouchButton keySelect2;
	private FloatingTouchButton keyThl;
	private FloatingTouchButton keyThl2;
	private FloatingTouchButton keyC;
	private FloatingTouchButton keyC2;
	private FloatingTouchButton keyZ;
	private FloatingTouchButton keyZ2;
	private FloatingTouchButton keyM1;
	private FloatingTouchButton keyM12;
	private FloatingTouchButton keyM2;
	private FloatingTouchButton keyM22;
	private FloatingTouchButton keyM3;
	private FloatingTouchButton keyM32;
	private FloatingTouchButton keyM4;
	private FloatingTouchButton keyM42;
	private FloatingTouchButton keyLta = null;
	private FloatingTouchButton keyLtb = null;
	private FloatingTouchButton keyLtx = null;
	private FloatingTouchButton keyLty = null;
	private FloatingTouchButton keyLtrb = null;
	private FloatingTouchButton keyLtrt = null;
	
	private FloatingTouchButton keyLta2 = null;
	private FloatingTouchButton keyLtb2 = null;
	private FloatingTouchButton keyLtx2 = null;
	private FloatingTouchButton keyLty2 = null;
	private FloatingTouchButton keyLtrb2 = null;
	private FloatingTouchButton keyLtrt2 = null;
	/**
	 * Each joystick has a single wrapper, of type 16 (left) or 17 (right), with no second copy.
	 */
	private FloatingImageButton leftJoystick;
	private FloatingImageButton rightJoystick;

	/**
	 * The window is created and shown only once. Later calls do nothing while the reference
	 * exists, even if the window was hidden.
	 */
	private void showCfgListPopup()
	{
		if (importWindow == null)
		{
			importWindow = new ImportWindow(context, windowManager, importHandler);
			importWindow.show();
		}

	}
	/**
	 * Dismiss drops the reference, so the next show builds a new window. The hide variants keep
	 * the instance for reuse.
	 */
	final void dismissCfgListPopup()
	{		
		if(importWindow != null)
		{
		    importWindow.dismiss();
		    importWindow = null;
		}
	}
	
	private void hideCfgListPopup()
	{
		if(importWindow != null)
			importWindow.hide();
	}
	private void  showCfgSavePopup() {
		if (saveDialog == null)
		{
			saveDialog = new ConfigSaveDialog(context, windowManager, importResultHandler);
			saveDialog.show();
		}
		
	}


	private void hideCfgSavePopup()
	{		
		if(saveDialog != null)
			saveDialog.hide();
	}

	final void dismissCfgSavePopup()
	{		
		if(saveDialog != null)
		{
		    saveDialog.dismiss();
		    saveDialog = null;
		}
	}

	/**
	 * Unlike the other show helpers, this one only calls createView and does not call show on the
	 * window.
	 */
	private void showSaveAsWindow()
	{		
		if(saveAsWindow == null)
		{
		    saveAsWindow = new SaveAsWindow(context, windowManager, configApplyHandler);
		    saveAsWindow.createView();
		}
	}
	

	
	private void hideSaveAsWindow()
	{
		if(saveAsWindow != null)
			saveAsWindow.hide();
	}

	final void dismissSaveAsWindow()
	{		
		if(saveAsWindow != null)
		{
		    saveAsWindow.dismiss();
		    saveAsWindow = null;
		}
	}
			
	
	/**
	 * Lists the local config files for the current launchPackage and hands them to the save-as
	 * window, creating that window if needed.
	 */
	final void showSaveAsList()
	{
		ArrayList<ConfigInfo> cl = new ArrayList<ConfigInfo>();
		// Only the local config files of the current launchPackage are listed; cloud entries are
		// not included here.
		cl.addAll(FloatingUtils.listConfigFiles(FloatingConfig.launchPackage));
		if(saveAsWindow == null)
		{
		    saveAsWindow = new SaveAsWindow(context, windowManager, configApplyHandler);
		    saveAsWindow.createView();
		}

		saveAsWindow.showWithItems(cl);
		cl.clear();
	}

	/**
	 * Writes the current layout to a temporary file named launchPackage + ".tmp.x9.cfg". For example,
	 * launchPackage "game" gives "game.tmp.x9.cfg". That file is then copied over the active config
	 * launchPackage + ".x9.cfg".
	 */
	final void saveAsCfg()
	{
		// The suffix comes out as ".tmp.x9.cfg". saveCfg writes launchPackage plus this suffix,
		// the same path that is rebuilt on the next line for the copy.
		String tmpSuffix = String.format(".%s.x9.cfg", "tmp");
		saveCfg(tmpSuffix);

		File f = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/", FloatingConfig.launchPackage +tmpSuffix);
		copyCfgFile(f);
	}

	/**
	 * Adds only the 233 name line; the key lines are recorded by saveCfgToPackage before this is
	 * called.
	 */
	private void saveCurrentCfg()
	{
		appendCurrentCfgLine();
	}
		
	/**
	 * Reads the default display metrics with no orientation swap, so the result can differ from
	 * AppConfig.screenWidth, which updateScreenMetrics takes from the real size and swaps to
	 * landscape. loadCfgFile passes these values to applyCfgLine.
	 */
	private float screenWidth()
	{
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		return dm.widthPixels;
	}

	private float screenHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		return dm.heightPixels;
	}
	
	/**
	 * Rejoins the fields from offs onward with commas. For example, ["4","0.5","0.5","1","a","b"]
	 * from offs 4 gives "a,b", and an offs at or past the length gives "".
	 */
	private String joinFrom(String args[], int offs)
	{
		StringBuffer buff = new StringBuffer();
		for (int i = offs; i < args.length; i++)
		{
			buff.append(args[i]);
			if (i < args.length - 1)
				buff.append(",");
		}
		return buff.toString();
	}

	/**
	 * Lazily creates the save dialog, then fills it with the given entry for the current
	 * launchPackage.
	 */
	void saveCfgEntry(ConfigInfo info)
	{
		if (saveDialog == null)
		{
			saveDialog = new ConfigSaveDialog(context, windowManager, importResultHandler);
			saveDialog.show();
		}		
		saveDialog.showFor(info, FloatingConfig.launchPackage, info.getRemark());
	}
	
	/**
	 * The indicator is placed at the button's radius origin and scaled by radius/360 ×
	 * screenHeight × 2 / (45 × scale). For example, radius 90, screenHeight 720 and scale 1.0 give
	 * 0.25 × 720 × 2 / 45 = 8.
	 */
	void showKeyRadius(FloatingTouchButton touchBtn, int radius)
	{
		if (keyRadiusImage.getVisibility() != View.VISIBLE)
		{
			keyRadiusImage.setVisibility(View.VISIBLE);
		}
		
		keyRadiusImage.setX(touchBtn.getRadiusX());
		keyRadiusImage.setY(touchBtn.getRadiusY());
		float ratio = (float) radius / 360.0f * ((float) AppConfig.screenHeight) * 2.0f / (45.0f * AppConfig.scale);

		keyRadiusImage.setScaleX(ratio);
		keyRadiusImage.setScaleY(ratio);
		
	}
	
	/**
	 * The chosen file is copied over the active config before the overlay is closed or hidden, and
	 * the owner is only asked to refresh once both are done.
	 */
	void saveCfgFile(File f)
	{
		copyCfgFile(f);		
		showOrRemoveOverlay();
		sendRefreshMessage();
	}

	private void setCheckStub(boolean flag)
	{
		if (flag)
		{}
		else
		{}
	}
	/**
	 * The active config path is always launchPackage + ".x9.cfg" in the shared cfg folder. Any
	 * existing file there is replaced by the copy.
	 */
	private void copyCfgFile(File f)
	{
		File target = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/", FloatingConfig.launchPackage +".x9.cfg");
		// The source and destination are passed as path strings.
		FloatingUtils.copyFile(f.getPath(), target.getPath());
	}

	private boolean isBasePageType(int keyCode)
	{
		// key codes that are shown on the base page, including both joysticks
		switch (keyCode)
		{
		case 4:
		case 5:
		case 7:
		case 8:
		case 0:
		case 2:
		case 3:
		case 1:
		case 10:
		case 11:
		case 12:
		case 13:
		case 16:
		case 17:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Resetting shownHintState to -1 makes the next setHintState call redraw, whatever state it
	 * asks for.
	 */
	final void setHintText(String s)
	{
		hintText.setEnabled(false);
		shownHintState = -1;
		hintText.setText(s);
	}


	/**
	 * Created and shown once. Later callers reuse the same dialog through showMessage.
	 */
	public void showConfirmDialog()
	{
		if(confirmDialog == null)
		{
			confirmDialog = new ConfirmDialog(context, windowManager);
			confirmDialog.show();	
		}		
	}
	
	/**
	 * The service's question over the game, its yes labelled btnText: yes makes the all-keys-off
	 * config the game's active one (fileLoadHandler).
	 */
	public void showDialog(String title, String msg, String btnText)
	{
		showConfirmDialog();
		confirmDialog.showMessage(title, msg, btnText, fileLoadHandler);
	}

	/**
	 * Asks whether to open the help screen on setting up keys; yes opens it (helpAnswerHandler).
	 */
	public void showHelp()
	{
		showConfirmDialog();
		confirmDialog.showMessage(context.getString(ResourceIds2.str_matter_notice), "是否打开按键设置的帮助说明？", null, helpAnswerHandler);
	}
	
	public void hideConfirmDialog()
	{		
		if(confirmDialog != null)
			confirmDialog.hide();
	}
	
	public void dismissConfirmDialog()
	{
		if(confirmDialog != null)
		{
		    confirmDialog.dismiss();
		    confirmDialog = null;	
		}
	}
	
	/**
	 * buildViews calls this before addView, so overlayAdded is already true when the view is
	 * attached.
	 */
	public void showOverlayView()
	{
		overlayAdded = true;		
		overlayView.setVisibility(View.VISIBLE);
	}



	/**
	 * For a config named "race" this adds "233,race". Nothing is added when the name is null or
	 * empty.
	 */
	public void appendCurrentCfgLine()
	{
		if (currentCfgName!=null && !currentCfgName.equals("") && outputLines!=null) 
		{
			StringBuffer buff = new StringBuffer();
			buff.append("233").append(",").append(currentCfgName);
			outputLines.add(buff.toString());
		}
	}

	/**
	 * Only creates and initialises the popup; it shows no text. showNotice creates it the same way
	 * and then calls showFor.
	 */
	public void showNoticePopup()
	{
		if ( noticePopup == null ) 
		{
			noticePopup = new NoticePopup(context, noticeClosedHandler);
		noticePopup.init();
		}
	}
	
	public void hideNoticePopup()
	{
		if ( noticePopup != null ) 
		{
		noticePopup.hide();
		}
	}

	/**
	 * Positions are stored as fractions of AppConfig's landscape screen size, formatted with four
	 * decimals under Locale.US so the separator is always "." and never clashes with the comma
	 * field separator. Ratios above 1.0 are written as 0.99; all others are written as they are.
	 * For example, code 4 at x 640, y 360 on 1280×720 gives "4,0.5000,0.5000," followed by the
	 * binding code.
	 */
	public String encodeKeyPosition(int keyCode, float x, float y, KeyEntry ke)
	{
		String startEntry = "";

		startEntry += keyCode;
		startEntry += ",";
		startEntry += String.format(Locale.US, "%.04f", x / AppConfig.screenWidth > 1.0f ? 0.99f : x / AppConfig.screenWidth);
		startEntry += ",";
		startEntry += String.format(Locale.US, "%.04f", y / AppConfig.screenHeight > 1.0f ? 0.99f : y / AppConfig.screenHeight);
		startEntry += ",";
		startEntry += ke.getCode();
		return startEntry;
	}
	
	/**
	 * "joystick" and "fps" produce the same text, and any other keyName returns "". 242 is written
	 * for the left stick and 243 for the right, which applyCfgLine maps back. For example, left at
	 * x 320, y 540 with step 0.15 on 1280×720 gives "242,0.2500,0.7500,0.1500," followed by the
	 * slot code.
	 */
	public String encodeActionEntry(boolean isLeft, float x, float y, float step, String keyName, ActionSlot slot)
	{
		String entry = "";
		if (keyName.equals("joystick"))
		{
			if( isLeft )
			{
				entry += "242" + ",";
			}
			else
			{
				entry += "243" + ",";
			}
			entry += String.format(Locale.US, "%.04f", x / AppConfig.screenWidth > 1.0f ? 0.99f : x / AppConfig.screenWidth);
			entry += ",";
			entry += String.format(Locale.US, "%.04f", y / AppConfig.screenHeight > 1.0f ? 0.99f : y / AppConfig.screenHeight);
			entry += ",";
			entry += String.format(Locale.US, "%.04f", step);
			entry += ",";
			entry += slot.getCode();
		}
		else if (keyName.equals("fps"))
		{
			if( isLeft )
			{
				entry += "242" + ",";
			}
			else
			{
				entry += "243" + ",";
			}
			entry += String.format(Locale.US, "%.04f", x / AppConfig.screenWidth > 1.0f ? 0.99f : x / AppConfig.screenWidth);
			entry += ",";
			entry += String.format(Locale.US, "%.04f", y / AppConfig.screenHeight > 1.0f ? 0.99f : y / AppConfig.screenHeight);
			entry += ",";
			entry += String.format(Locale.US, "%.04f", step);
			entry += ",";
			entry += slot.getCode();
		}
		return entry;
	}

	/**
	 * Metrics are updated before buildViews so AppConfig holds the current size and scale when the
	 * views are created. Each call inflates and adds a new overlay view; removeOverlay is the
	 * matching teardown.
	 */
	public void onShow()
	{
		cfgFile = null;
		updateScreenMetrics();
		buildViews();
		// The new overlay starts hidden, with its keys reset, until setCfgMode makes it visible.
		hideOverlay();

		if ( FloatingConfig.showHelp )
		{
			// With help on, every popup is created up front, so later show calls find existing
			// instances.
			showAllPopups();
		}
	}

	/**
	 * Requests the cloud config list for the current launch package, with the query passed as
	 * URL-encoded JSON. The reply goes to CfgListListener with the given handler. Without a
	 * request queue it only logs.
	 */
	public void downloadCfgList(final Handler handler)
	{
		
		// FloatingWindow.instance must already be set when this runs.
		com.android.volley.RequestQueue queue = FloatingWindow.instance.getVolleyQueue();
		
		if(queue != null)
		{
			// The request cache is cleared before each request, so the list is always fetched
			// fresh instead of being served from cache.
			queue.getCache().clear();
			String pkgName = AppUtils.getPkgName(FloatingConfig.launchPackage);
			
			JSONObject jsonObject = new JSONObject();
			
			try {
				jsonObject.put("pkgname",pkgName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			String str = jsonObject.toString();
			// The one-argument URLEncoder.encode uses the platform default charset. The JSON
			// {"pkgname":"x"} becomes %7B%22pkgname%22%3A%22x%22%7D on the end of the base URL.
			String url = ServerUrls.getBaseUrl() + URLEncoder.encode(str);
			
			// A GET request with a null JSON body. The success and error listeners receive this
			// object so they can call back into it.
			com.android.volley.toolbox.JsonObjectRequest req = new com.android.volley.toolbox.JsonObjectRequest(
					com.android.volley.Request.Method.GET, url, (org.json.JSONObject) null,
					new CfgListListener(this,handler), new CfgListErrorListener(this));
			
			queue.add(req);
		}
		else
		{
			Log.e("downloadCFGList", "mRequestQueue=null");
		}
	}

	/**
	 * Switches the icon between the on and off selector drawables.
	 */
	public void setRadioBoxIcon(ImageView icon, boolean selected)
	{
		icon.setBackgroundResource(selected ? DrawableResources.selector_x9_radiobox_on : DrawableResources.selector_x9_radiobox_off);
	}

	/**
	 * Only placed keys are recorded, by their centre, which is where loading puts them back. The ""
	 * check covers an encoder that produced nothing.
	 */
	public void recordKeyButton(FloatingTouchButton ftb)
	{
		if (ftb != null && ftb.shown)
		{
			String entry = encodeKeyPosition(ftb.type, ftb.getCenterX(), ftb.getCenterY(), ftb.config);
			if (entry.equals(""))
				return;
			if (outputLines != null)
			{
				outputLines.add(entry);
			}
		}
	}

	/**
	 * The stored step is the radius as a fraction of AppConfig.screenHeight. For example, radius
	 * 108 on a 720 px height gives 0.15. Unplaced or null joysticks write nothing.
	 */
	public void recordJoystick(FloatingImageButton fib, boolean left)
	{
		if (fib != null && fib.shown)
		{
			String action;
			if (left)
			{
				action = encodeActionEntry(true, fib.getCenterX(), fib.getCenterY(), fib.getRadius() / AppConfig.screenHeight, "joystick", fib.config);
			}
			else
			{
				action = encodeActionEntry(false, fib.getCenterX(), fib.getCenterY(), fib.getRadius() / AppConfig.screenHeight, "joystick", fib.config);
			}
			if (outputLines != null)
			{
				outputLines.add(action);
			}
		}
	}

	/**
	 * The panel is built once and reloaded on every call. A key is bound only when the sender is a
	 * FloatingTouchButton; the instanceof test also rejects null.
	 */
	public void showKeyMapping(final Object sender)
	{
        if (keyPanel == null)
        {
    		keyPanel = new KeyConfigPanel(context, windowManager, messageHandler);
    		keyPanel.createPanelView();
        }
        keyPanel.reloadPanel();
    	if (sender !=null && sender instanceof FloatingTouchButton)
    	{
    	    FloatingTouchButton tb = (FloatingTouchButton)sender;
    	    keyPanel.bindKey(tb);
    	}

        overlayShown = true;		
	}

	/**
	 * The window is created once, and each call refills it with the given name.
	 */
	public void showNameInput(String name)
	{
		if (nameInputWindow == null)
		{
			nameInputWindow = new NameInputWindow(context, windowManager, cfgFileHandler);
			nameInputWindow.init();
		}
		nameInputWindow.showWithName(name);
	}

	/**
	 * outputLines is cleared before the guard, so a null folder, or one equal to this app's own
	 * package, leaves the list empty and writes nothing. Each placed key is then recorded in a
	 * fixed order, then the right and left joysticks, the name line and the failed lines. The file
	 * name is folder + cfgName; for example, "game" with ".tmp.x9.cfg" gives "game.tmp.x9.cfg".
	 */
	public void saveCfgToPackage(String folder, String cfgName)
	{
		if (outputLines != null)
		{
			outputLines.clear();
		}
		if (folder == null || folder.equals(context.getPackageName()))
		{
			return;
		}
		
		recordKeyButton(keyA);
		recordKeyButton(keyB);
		recordKeyButton(keyX);
		recordKeyButton(keyY);
		recordKeyButton(keyA2);
		recordKeyButton(keyB2);
		recordKeyButton(keyX2);
		recordKeyButton(keyY2);
		recordKeyButton(keyLb);
		recordKeyButton(keyRb);
		recordKeyButton(keyRt);
		recordKeyButton(keyLt);		
		recordKeyButton(keyThr);
		recordKeyButton(keyStart);
		recordKeyButton(keyUp);
		recordKeyButton(keyLeft);
		recordKeyButton(keyDown);		
		recordKeyButton(keyRight);
		recordKeyButton(keyBack);
		recordKeyButton(keyHome);
		recordKeyButton(keyMenu);
		recordKeyButton(keyLb2);
		recordKeyButton(keyRb2);
		recordKeyButton(keyRt2);
		recordKeyButton(keyLt2);
		recordKeyButton(keyThr2);
		recordKeyButton(keyStart2);
		recordKeyButton(keyUp2);
		recordKeyButton(keyLeft2);
		recordKeyButton(keyDown2);
		recordKeyButton(keyRight2);
		recordKeyButton(keyBack2);
		recordKeyButton(keyHome2);
		recordKeyButton(keyMenu2);

		recordKeyButton(keyLta);
		recordKeyButton(keyLtb);
		recordKeyButton(keyLtx);
		recordKeyButton(keyLty);
		recordKeyButton(keyLtrb);
		recordKeyButton(keyLtrt);
		
		recordKeyButton(keyLta2);
		recordKeyButton(keyLtb2);
		recordKeyButton(keyLtx2);
		recordKeyButton(keyLty2);
		recordKeyButton(keyLtrb2);
		recordKeyButton(keyLtrt2);
		
		recordKeyButton(keySelect);
		recordKeyButton(keySelect2);
		
		recordKeyButton(keyThl);
		recordKeyButton(keyThl2);

		recordKeyButton(keyC);
		recordKeyButton(keyC2);
		recordKeyButton(keyZ);
		recordKeyButton(keyZ2);
		recordKeyButton(keyM1);
		recordKeyButton(keyM12);
		recordKeyButton(keyM2);
		recordKeyButton(keyM22);
		recordKeyButton(keyM3);
		recordKeyButton(keyM32);
		recordKeyButton(keyM4);
		recordKeyButton(keyM42);		


		recordJoystick(rightJoystick, false);
		recordJoystick(leftJoystick, true);

		// The name line comes after the key and joystick lines and before the carried-over failed
		// lines.
		saveCurrentCfg();

		if (failedLines != null && failedLines.size() > 0 && outputLines != null)
		{
			outputLines.addAll(failedLines);
		}
		
		saveCfgOutput(cfgFile, folder + cfgName);			
	}

	/**
	 * replace removes every ".cfg", so "pad.cfg" becomes "pad" and "a.cfg.cfg" becomes "a". The
	 * remark holds the file argument and the alias holds the remark argument. The entry goes to
	 * importHandler as what 0.
	 */
	public void addCloudCfgEntry(String file, String cfg, String remark)
	{
		String name = cfg.replace(".cfg", "");
			ConfigInfo cli = new ConfigInfo();
			cli.setSlot(1);
			cli.setName(name);
			cli.setAlias(remark);
			cli.setRemark(file);
			cli.setFile(FloatingConfig.getConfigFile(FloatingConfig.launchPackage, name));
			Message msg = new Message();
			msg.what = 0;
			msg.obj = cli;
			importHandler.sendMessage(msg);				
	}

	/**
	 * The list is accepted only when err is 0, the action is get_cfg_list and pkgname matches the
	 * current launchPackage. Entries with an empty url are skipped. Items are appended to
	 * cloudCfgList without clearing it first. Any JSON error is printed and the handler is not
	 * called.
	 */
	public void parseCfgListJson(JSONObject response, Handler handler)
	{
		int err = -1;
		
		try {
			err = response.getInt("err");
			if(err == 0 && response.getString("action").equals("get_cfg_list"))
			{
				String pkgName = response.getString("pkgname");
				if(AppUtils.getPkgName(FloatingConfig.launchPackage).equals(pkgName))
				{
					JSONArray ar = new JSONArray();
					ar = response.getJSONArray("list");
					for (int i=0; i<ar.length(); i++)
					{
						JSONObject entry = (JSONObject)ar.get(i);
						// A missing "url" key throws JSONException, which ends the loop in the
						// catch below. Later entries are then dropped and the handler is not
						// called.
						if(entry.get("url").equals("") == false)
						{
							GuideItem cfgListInfo = new GuideItem(entry);
							cloudCfgList.add(cfgListInfo);	
						}
						
					}

					if (handler != null)
					{
						Message msg = new Message();
						// The handler receives the package name from the reply, which matched the
						// current one above.
						msg.obj = pkgName;
						msg.what = 0;
						handler.sendMessage(msg);
					}
				}
			}	
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Does nothing until buildViews has set backgroundView, and again after removeOverlay clears
	 * it. When shown, the editing background and tool buttons appear, unplaced keys follow the
	 * selected tab, and placed keys stay visible. When hidden, only placed keys and joysticks stay
	 * visible, so the layout remains on screen over the game. The plus button's tag records the
	 * state as "on" or "off".
	 */
	public void setOverlayVisible(boolean isVisible) 
	{
		if ( backgroundView != null )
		{
			backgroundView.setVisibility( isVisible ? View.VISIBLE : View.INVISIBLE );
			backgroundView1.setVisibility( isVisible ? View.VISIBLE : View.INVISIBLE );
	        closeButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	        activeCfgButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	        saveAsButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	        importButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	        
			if ( isVisible )
			{
				plusButton.setTag( "on" );
			}
			else
			{
				plusButton.setTag( "off" );
			}
			
			for ( int i = 0; i < keyViews.size(); ++i )
			{
				FloatingTouchButton view = keyViews.get( i );
				if ( view == null )
					continue;
				
				if ( isVisible )
				{
					if ( view.shown == false )
					{
						if ( baseMode )
						{
							if ( isBasePageType( view.type ))
							{
								view.setVisibleFlag(true);
							}
							else
							{
								view.setVisibleFlag(false);
							}
						}
						else
						{
							if ( !isBasePageType( view.type ))
							{
								view.setVisibleFlag(true);
							}
							else
							{
								view.setVisibleFlag(false);
							}
						}
					}
					else
					{
						view.setVisibleFlag(true);
					}
				}
				else
				{
					if ( view.shown == false )
					{
						view.setVisibleFlag(false);
					}
					else
					{
						view.setVisibleFlag(true);
					}
				}
			}
			
			for ( int i = 0; i < joystickViews.size(); i++ )
			{
				FloatingImageButton joystick = joystickViews.get( i );
				if ( isVisible )
				{
					// On the base tab every joystick is shown, placed or not, which matches
					// showBaseKeys.
					if ( baseMode )
					{
						joystick.setVisibleFlag(true);
					}
					else
					{
						if ( joystick.shown == false )
						{
							joystick.setVisibleFlag(false);
						}
						else
						{
							joystick.setVisibleFlag(true);
						}
					}
				}
				else
				{
					if ( joystick.shown == false )
					{
						joystick.setVisibleFlag(false);
					}
					else
					{
						joystick.setVisibleFlag(true);
					}
				}
			}
		}
	}
	
	/**
	 * Code 233 stores the config name. Codes 230 to 232 are accepted and ignored, so they are kept
	 * out of failedLines and are not written by the next save. Any other code returns false, and
	 * the line is kept as failed.
	 */
	public boolean applyCfgLine(int code, String s)
	{
		boolean flag = true;
		switch (code)
		{
		case 233:
			currentCfgName = s.toString();
			break;
		case 230:
		case 231:
		case 232:
			break;
		default:
			flag = false;
			break;
		}
		return flag;
	}

	/**
	 * For each key code the first unplaced primary takes the position. Once the primary is placed,
	 * every further line with that code goes to the copy, so the copy shows the last such line.
	 * arg is used only by the joystick codes, 240 or 242 for left and 241 or 243 for right. The
	 * key types 16 and 17 themselves are not load codes and return false.
	 */
	public boolean applyCfgLine(int code, float x, float y, float arg, String file, float width, float height)
	{
		boolean flag = true;
		switch (code)
		{		
		case 4:
			if(keyA.shown == false)
			{
				keyA.show(x, y, file, width, height);
			}
			else
			{
				keyA2.show(x, y, file, width, height);
			}
			break;
		case 5:
			if(keyB.shown == false)
			{
				keyB.show(x, y, file, width, height);
			}
			else
			{
				keyB2.show(x, y, file, width, height);
			}
			break;
		case 7:
			if(keyX.shown == false)
			{
				keyX.show(x, y, file, width, height);
			}
			else
			{
				keyX2.show(x, y, file, width, height);
			}
			break;
		case 8:
			if(keyY.shown == false)
			{
				keyY.show(x, y, file, width, height);
			}
			else
			{
				keyY2.show(x, y, file, width, height);
			}
			break;
			
		case 9:
			if(keyStart.shown == false)
			{
				keyStart.show(x, y, file, width, height);
			}
			else
			{
				keyStart2.show(x, y, file, width, height);
			}
			break;
		case 0:
			if(keyUp.shown == false)
			{
				keyUp.show(x, y, file, width, height);
			}
			else
			{
				keyUp2.show(x, y, file, width, height);
			}
			break;
		case 2:
			if(keyDown.shown == false)
			{
				keyDown.show(x, y, file, width, height);
			}
			else
			{
				keyDown2.show(x, y, file, width, height);
			}
			break;
		case 1:
			if(keyRight.shown == false)
			{
				keyRight.show(x, y, file, width, height);
			}
			else
			{
				keyRight2.show(x, y, file, width, height);
			}
			break;
		case 3:
			if(keyLeft.shown == false)
			{
				keyLeft.show(x, y, file, width, height);
			}		
			else
			{
				keyLeft2.show(x, y, file, width, height);
			}
			break;			
		case 10:
			if(keyLb.shown == false)
			{
				keyLb.show(x, y, file, width, height);
			}
			else
			{
				keyLb2.show(x, y, file, width, height);
			}
			break;
		case 11:
			if(keyRb.shown == false)
			{
				keyRb.show(x, y, file, width, height);
			}
			else
			{
				keyRb2.show(x, y, file, width, height);
			}
			break;
		case 12:
			if(keyLt.shown == false)
			{
				keyLt.show(x, y, file, width, height);
			}
			else
			{
				keyLt2.show(x, y, file, width, height);
			}
			break;
		case 13:
			if(keyRt.shown == false)
			{
				keyRt.show(x, y, file, width, height);
			}
			else
			{
				keyRt2.show(x, y, file, width, height);
			}
			break;
		case 14:
			if(keyThl.shown == false)
			{
				keyThl.show(x, y, file, width, height);
			}
			else
			{
				keyThl2.show(x, y, file, width, height);
			}
			break;
		case 15:
			if(keyThr.shown == false)
			{
				keyThr.show(x, y, file, width, height);
			}
			else
			{
				keyThr2.show(x, y, file, width, height);
			}
			break;
			
		case 6:
			if(keySelect.shown == false)
			{
				keySelect.show(x, y, file, width, height);
			}
			else
			{
				keySelect2.show(x, y, file, width, height);
			}
			break;
		case 18:
			if(keyBack.shown == false)
			{
				keyBack.show(x, y, file, width, height);
			}
			else
			{
				keyBack2.show(x, y, file, width, height);
			}
			break;
		case 19:
			if(keyHome.shown == false)
			{
				keyHome.show(x, y, file, width, height);
			}
			else
			{
				keyHome2.show(x, y, file, width, height);
			}
			break;
		case 20:
			if(keyMenu.shown == false)
			{
				keyMenu.show(x, y, file, width, height);
			}
			else
			{
				keyMenu2.show(x, y, file, width, height);
			}
			break;
			
		case 21:
			if(keyLta.shown == false)
			{
				keyLta.show(x, y, file, width, height);
			}
			else
			{
				keyLta2.show(x, y, file, width, height);
			}
			break;
		case 22:
			if(keyLtb.shown == false)
			{
				keyLtb.show(x, y, file, width, height);
			}
			else
			{
				keyLtb2.show(x, y, file, width, height);
			}
			break;
		case 23:
			if(keyLtx.shown == false)
			{
				keyLtx.show(x, y, file, width, height);
			}
			else
			{
				keyLtx2.show(x, y, file, width, height);
			}
			break;
		case 24:
			if(keyLty.shown == false)
			{
				keyLty.show(x, y, file, width, height);
			}
			else
			{
				keyLty2.show(x, y, file, width, height);
			}
			break;
		case 25:
			if(keyLtrb.shown == false)
			{
				keyLtrb.show(x, y, file, width, height);
			}
			else
			{
				keyLtrb2.show(x, y, file, width, height);
			}
			break;
		case 26:
			if(keyLtrt.shown == false)
			{
				keyLtrt.show(x, y, file, width, height);
			}
			else
			{
				keyLtrt2.show(x, y, file, width, height);
			}
			break;
		case 37:
			if(keyC.shown == false)
			{
				keyC.show(x, y, file, width, height);
			}
			else
			{
				keyC2.show(x, y, file, width, height);
			}
			break;
		case 38:
			if(keyZ.shown == false)
			{
				keyZ.show(x, y, file, width, height);
			}
			else
			{
				keyZ2.show(x, y, file, width, height);
			}
			break;			
		case 39:
			if(keyM1.shown == false)
			{
				keyM1.show(x, y, file, width, height);
			}
			else
			{
				keyM12.show(x, y, file, width, height);
			}
			break;
		case 40:
			if(keyM2.shown == false)
			{
				keyM2.show(x, y, file, width, height);
			}
			else
			{
				keyM22.show(x, y, file, width, height);
			}
			break;
		case 41:
			if(keyM3.shown == false)
			{
				keyM3.show(x, y, file, width, height);
			}
			else
			{
				keyM32.show(x, y, file, width, height);
			}
			break;
		case 42:
			if(keyM4.shown == false)
			{
				keyM4.show(x, y, file, width, height);
			}
			else
			{
				keyM42.show(x, y, file, width, height);
			}
			break;
			
		case 240:
		case 242: // left joystick
			leftJoystick.show(x, y, arg, file, width, height);
			break;
		case 241:
		case 243: // right joystick
			rightJoystick.show(x, y, arg, file, width, height);
			break;
		default:
			flag = false;
			break;
		}
		return flag;
	}

	/**
	 * Returns true when the whole file is read without an exception, even if some lines were kept
	 * as failed. A null file returns false. Any exception, such as a non-numeric field throwing
	 * NumberFormatException, stops reading and returns false, while lines already applied stay in
	 * effect.
	 */
	public boolean loadCfgFile(File file)
	{
		boolean flag = false;
		if (file == null)
		{				
			flag = false;
			return flag;
		}
		FileInputStream inst = null;
		InputStreamReader insr = null;
		BufferedReader bufr = null;
		try
		{
			inst = new FileInputStream(file);
			// The charset must match the GB2312 that saveCfgOutput writes.
			insr = new InputStreamReader(inst, "GB2312");
			bufr = new BufferedReader(insr);
			String globalLine;
			String totalCfgEntry = "";
			// lineCount is never advanced, so reading only stops at end of file; empty lines are skipped
			int lineCount = 0;
			failedLines.clear();
			// The size is read once, before the loop, and passed to every applied line.
			float width = screenWidth();
			float height = screenHeight();
			while (lineCount < MotionSettings.maxLines && (globalLine = bufr.readLine()) != null)
			{
				if (globalLine.equals(""))
					continue;
				totalCfgEntry = globalLine.replace("\r\n", "");
				String args[] = totalCfgEntry.split(",");
				if (args != null)
				{
					boolean applied = false;
					
					// The field count selects the format. 2 fields: code and text. 8 or 9 fields:
					// code, x, y, arg, then the rest rejoined. 5 or 6 fields: code, x, y, then the
					// rest rejoined, with arg 0. Any other count leaves applied false and the line
					// is kept as failed.
					if (args.length == 2)
					{
						int code = Integer.valueOf(args[0]);
						String part = args[1];
						applied = applyCfgLine(code, part);
					}					
					else if (args.length == 8 || args.length == 9)
					{
						int code = Integer.valueOf(args[0]);
						float x = Float.valueOf(args[1]);
						float y = Float.valueOf(args[2]);
						float arg = Float.valueOf(args[3]);
						// For example, "4,0.5,0.5,1,a,b,c,d" has 8 fields and gives code 4, x 0.5,
						// y 0.5, arg 1 and binding "a,b,c,d".
						String binding = joinFrom(args, 4);
						applied = applyCfgLine(code, x, y, arg, binding, width, height);
					}
					else if (args.length == 5 || args.length == 6)
					{
						int code = Integer.valueOf(args[0]);
						float x = Float.valueOf(args[1]);
						float y = Float.valueOf(args[2]);
						float arg = 0;
						// For example, "4,0.5,0.5,p,q" has 5 fields and gives binding "p,q", with
						// arg 0.
						String binding = joinFrom(args, 3);
						applied = applyCfgLine(code, x, y, arg, binding, width, height);
					}
					if (!applied)
					{
						failedLines.add(totalCfgEntry);
					}

				}
			}
			flag = true;
		}
		catch (Exception e)
		{
			flag = false;
		}
		finally
		{
			if (bufr != null)
				try
				{
					bufr.close();
				}
				catch (IOException e)
				{}
			if (insr != null)
				try
				{
					insr.close();
				}
				catch (IOException e)
				{}
			if (inst != null)
				try
				{
					inst.close();
				}
				catch (IOException e)
				{}
		}
		return flag;
	}


	
	/**
	 * The folder is created if needed. An existing target is deleted before the content check, so
	 * an empty outputLines leaves no file at all and returns false. Each line is followed by
	 * newLine. The result is true only if every line is written and the writer closes without an
	 * exception.
	 */
	public boolean saveCfgOutput(File oldFile, String fileName)
	{
		boolean flag = false;
		File dir = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/");
	     if(!dir.exists()){
	         dir.mkdirs();
	     }
		File target = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/", fileName);
		
		
		if(target.exists())
			target.delete();
		if (outputLines == null || outputLines.size() <= 0)
			return flag;
		BufferedWriter bw = null;
		try
		{
			target.createNewFile();
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(target), "GB2312"));
			if (outputLines != null && outputLines.size() > 0)
			{
				for (int i = 0; i < outputLines.size(); i++)
				{		
					String str = outputLines.get(i);
					bw.write(str);
					bw.newLine();
				}
			}
			bw.close();
			flag = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			flag = false;
			try
			{
				if (bw != null)
					bw.close();
			}
			catch (IOException e2)
			{
			}
		}
		return flag;
	}

    /**
     * AppConfig is filled with the real display size where getRealSize exists, otherwise with the
     * metrics size, then swapped so width is the larger side. Scale is relative to a 1280 px
     * width: 1920 gives 1.5. dpiScale is scale × 160 / densityDpi, so 1.5 at 480 dpi gives 0.5.
     */
    public void updateScreenMetrics()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        if (Build.VERSION.SDK_INT >= 17)
        {
        	Point realSize = new Point();
        	// NoSuchMethodError covers a runtime without getRealSize; the metrics values are used
        	// instead.
        	try
        	{
        	((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(realSize);
        	AppConfig.screenWidth = realSize.x;
			AppConfig.screenHeight = realSize.y;
        	}
        	catch(NoSuchMethodError e)
        	{
        		   Log.i("error", "it can't work");
        		   AppConfig.screenWidth = metrics.widthPixels;
        		   AppConfig.screenHeight = metrics.heightPixels;
        	}
        }
        else
        {
        	AppConfig.screenWidth = metrics.widthPixels;
			AppConfig.screenHeight = metrics.heightPixels;
        }

        // The swap always stores landscape values, whatever the current rotation.
        if (AppConfig.screenWidth < AppConfig.screenHeight)
        {
           int temp = AppConfig.screenWidth ;
           AppConfig.screenWidth = AppConfig.screenHeight;
          AppConfig.screenHeight= temp;
        }
        AppConfig.densityDpi = metrics.densityDpi;
        AppConfig.scale = AppConfig.screenWidth * 1.0f / 1280.0f;
        AppConfig.dpiScale = AppConfig.scale * 160.0f / AppConfig.densityDpi;
     }

	/**
	 * Redraws only when the state changes. Unknown states still update shownHintState but leave
	 * the text as it was.
	 */
	public void setHintState(int state)
	{
		if (shownHintState != state)
		{
			shownHintState = state;
			switch (state)
			{
			case 0:

				String s = context.getResources().getString(ResourceIds2.str_selfdefine_tips1);
				SpannableString string = new SpannableString(s);
				// The highlight covers characters 16 to 20 of the resource text. A text shorter
				// than 20 characters makes setSpan throw IndexOutOfBoundsException.
				string.setSpan(new ForegroundColorSpan(Color.CYAN), 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				string.setSpan(new UnderlineSpan(), 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				hintText.setText(string);
				hintText.getPaint().setAntiAlias(true);
				hintText.setEnabled(true);
				
			break;
			case 1:
				hintText.setText(context.getResources().getText(ResourceIds2.str_selfdefine_tips2));
				hintText.setEnabled(false);
				break;
			case 2:
				hintText.setText(context.getResources().getText(ResourceIds2.str_selfdefine_tips3));
				hintText.setEnabled(false);
				break;
			case 3:
				hintText.setText(context.getResources().getText(ResourceIds2.str_selfdefine_tips4));
				hintText.setEnabled(false);
				break;
			}
		}
	}

	/**
	 * Unlike showKeyMapping, the panel is shown on every call. Only a FloatingImageButton sender
	 * is bound.
	 */
	public void showJoystickMapping(final Object sender)
	{
        if (joystickPanel == null)
        {
    		joystickPanel = new ConfigPanel(context, windowManager, messageHandler);
    		joystickPanel.createView();
        }
        joystickPanel.show();
    	if (sender !=null && sender instanceof FloatingImageButton)
    	{
    	    FloatingImageButton tb = (FloatingImageButton)sender;
    	    joystickPanel.bind(tb);
    	}

        overlayShown = true;		
	}

	/**
	 * cfgName is appended directly to launchPackage to form the file name, so it should start with
	 * the separator, as in ".tmp.x9.cfg".
	 */
	public void saveCfg(String cfgName)
	{
		saveCfgToPackage(FloatingConfig.launchPackage, cfgName);
	}

	/**
	 * Popups are hidden and every key and joystick is reset before the overlay is hidden. The view
	 * stays attached to the WindowManager, unlike removeOverlay.
	 */
	public void hideOverlay() 
	{
		hideAllPopups();
		resetKeys();
		setCheckStub(false);
		overlayView.setVisibility(View.GONE);
	}

	/**
	 * States 0 to 3 choose minus, plus, recycle and active recycle. Any other value leaves the
	 * background as it was.
	 */
	public void setPlusButtonState(int state)
	{
		if (plusButton != null)
		{
			switch (state)
			{
			case 0:
				plusButton.setBackgroundResource(DrawableResources.x9_minus);
				break;
			case 1:
				plusButton.setBackgroundResource(DrawableResources.x9_plus);
				break;
			case 2:
				plusButton.setBackgroundResource(DrawableResources.x9_recycle);
				break;
			case 3:
				plusButton.setBackgroundResource(DrawableResources.x9_recycle_active);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * what is left at 0; the string travels in obj.
	 */
	public void sendCfgMessage(String obj)
	{
		Message msg = new Message();
		msg.obj = obj;
		cfgMessageHandler.sendMessage(msg);
	}


	public void showNotice(String text)
	{
		if(noticePopup == null)
		{
			noticePopup = new NoticePopup(context, noticeClosedHandler);
		    noticePopup.init();
		}
		noticePopup.showFor(text);
		
	}

	/**
	 * True only while the overlay is visible with the button layout showing, as setCfgMode 1
	 * leaves it. buttonLayout is read without a null check.
	 */
	public boolean isOverlayShowingHint()
	{
		return overlayView!=null && overlayView.getVisibility()==View.VISIBLE && buttonLayout.getVisibility()==View.VISIBLE;
	}
	
	public boolean isOverlayVisible()
	{
		return overlayView!=null && overlayView.getVisibility()==View.VISIBLE;
	}
	
    /**
     * Calls reset on every key and joystick wrapper, placed or not.
     */
    public void resetKeys() {
		for (int i = 0; i < keyViews.size(); i++)
		{
			keyViews.get(i).reset();
		}
		for (int i = 0; i < joystickViews.size(); i++)
		{
			joystickViews.get(i).reset();
		}
    }

    /**
     * Mode 0 looks up bindings with an empty config name; any other mode uses GamepadState.cfgName.
     */
    public void refreshKeyLabels()
    {
		for (int i = 0; i < keyViews.size(); i++)
		{
			FloatingTouchButton ftb = keyViews.get(i);
			// Each key's shown flag is passed along, so placed and unplaced keys can get different
			// bindings.
			ftb.initConfig(0 == GamepadState.mode ? FloatingConfig.getKeyBinding("", ftb.type, ftb.shown)
			        : FloatingConfig.getKeyBinding(GamepadState.cfgName, ftb.type, ftb.shown));
		}
    }

	/**
	 * The help activity is started by class name in this app's package when the metadata is "0".
	 * "1" and any other value start nothing.
	 */
	public void openHelpActivity()
    {
		if(FloatingUtils.getMetaData(context, "TormerenAndroidProjectID").equals("0"))
		{
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(context.getPackageName(), "com.mobile.activity.help.mobile_activity_xiaomi_instruction"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		else if(FloatingUtils.getMetaData(context, "TormerenAndroidProjectID").equals("1"))
		{
		}
    }

	/**
	 * Picks the sync activity from MotionSettings and passes it the current launchPackage as the
	 * package and game id.
	 */
	public void openCloudSyncActivity()
	{
		Intent intent;
		if(MotionSettings.isUpYunSync())
		{
			intent = new Intent(context, ActivityUpYunSync.class);
		}
		else
		{
			intent = new Intent(context, ActivityX5WebView.class);
		}
		
		// The sync page receives the launchPackage as its gid query value, and the same value goes
		// in the package extra.
		intent.putExtra("path", "http://sync.example/cfgsync/?os=android&gid="+ FloatingConfig.launchPackage + "&ver=apiv3_4");
		intent.putExtra("orientation", 0);
		intent.putExtra("action", "cloud_sync");
		intent.putExtra("package", FloatingConfig.launchPackage);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Clears overlayShown, removes the view from the window, dismisses every popup and panel, and
	 * nulls the view fields before clearing the lists. setOverlayVisible checks backgroundView, so
	 * it stays inert until buildViews runs again.
	 */
	public void removeOverlay()
    {
    	overlayShown = false;
		if (overlayAdded)
		{
			overlayAdded = false;
			if (overlayView != null)
			{
				overlayView.setVisibility(View.GONE);
				// removeView is reached only while overlayAdded is true, so it pairs with the
				// single addView in buildViews.
				windowManager.removeView(overlayView);
			}
		}
		
		if(confirmDialog != null)
		{
			confirmDialog.dismiss();
			confirmDialog = null;
		}
		
		if(saveDialog != null)
		{
		    saveDialog.dismiss();
		    saveDialog = null;
		}
		
		if(nameInputWindow != null)
		{
		    nameInputWindow.dismiss();
		    nameInputWindow = null;
		}
		
		if(importWindow != null)
		{
		    importWindow.dismiss();
		    importWindow = null;
		}
		
		if(saveAsWindow != null)
		{
		    saveAsWindow.dismiss();
		    saveAsWindow = null;
		}
		

		dismissJoystickPopup();
		dismissMappingPopup();
		backgroundView = null;
		backgroundView1 = null;
	    plusButton = null;
	    closeButton = null;
	    activeCfgButton = null;
	    editButtonImage = null;
	    keyRadiusImage = null;
	    imageA = null;
	    imageB = null;
	    imageC = null;
	    overlayView = null;
	    if(keyViews != null)
	    	keyViews.clear();
	    if(joystickViews != null)
	    	joystickViews.clear();
	    if(outputLines != null)
	    	outputLines.clear();
	    if(failedLines != null)
	    	failedLines.clear();
	    if(cloudCfgList != null)
	    	cloudCfgList.clear();
		// Message 1 is sent only after the whole teardown is done.
		uiHandler.sendEmptyMessage(1);	    
    }
	    
	public void showOrRemoveOverlay()
	{
		// Hide the overlay while help is on, otherwise remove it
		if ( !FloatingConfig.showHelp )
		{
			removeOverlay();
		}
		else
		{
			hideOverlay();
		}
	}
	
	/**
	 * Creates every popup, each of them only if it does not exist yet. The mapping and joystick
	 * panels are only created here, not shown.
	 */
	public void showAllPopups()
	{
		showMappingPopup();
		showJoystickPopup();
		showConfirmDialog();
		showCfgSavePopup();
		showNameInputPopup();
		showCfgListPopup();
		showSaveAsWindow();
		showNoticePopup();
	}
	
	/**
	 * Hides each existing popup but keeps the instances, so a later show reuses them.
	 */
	public void hideAllPopups()
	{
		hideMappingPopup();
		hideJoystickPopup();
		hideConfirmDialog();
		hideCfgSavePopup();
		hideNameInputPopup();
		hideCfgListPopup();
		hideSaveAsWindow();
		hideNoticePopup();
	}
	
	/**
	 * Only creates the panel. showKeyMapping is what reloads it and binds a key.
	 */
	public void showMappingPopup()
	{
		if (keyPanel == null)
        {
    		keyPanel = new KeyConfigPanel(context, windowManager, messageHandler);
    		keyPanel.createPanelView();
        }		
	}
	
	public void hideMappingPopup()
	{
		if (keyPanel != null)
		{
			keyPanel.hidePanel();
		}
	}
	
	public void dismissMappingPopup()
	{
		if(keyPanel != null)
		{
			keyPanel.destroyPanel();
			keyPanel = null;
		}
	}
	
	public void showJoystickPopup()
	{
        if (joystickPanel == null)
        {
    		joystickPanel = new ConfigPanel(context, windowManager, messageHandler);
    		joystickPanel.createView();
        }		
	}
	
	/**
	 * ConfigPanel's removeOverlay tears the panel down before the reference is dropped.
	 */
	public void dismissJoystickPopup()
	{
		if(joystickPanel != null)
		{
			joystickPanel.removeOverlay();
			joystickPanel = null;
		}
	}

	public void hideJoystickPopup()
	{
		if(joystickPanel != null)
			joystickPanel.hide();
	}
	
	/**
	 * windowManager is fetched first because the wrappers and the later popups use it. Every key
	 * wrapper reports to keyTouchHandler and both joysticks report to joystickHandler. Click
	 * listeners are attached after addView. saveAsButton and importButton are looked up only at
	 * that point, so setOverlayVisible must not run before this method finishes.
	 */
	public void buildViews()
    {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		overlayView = View.inflate(context, LayoutIds.selfdefine_key_x9_new, null);
		hintText  = (TextView) overlayView.findViewById(ResourceIds.btn_hint);
		configLayout = overlayView.findViewById(ResourceIds.layout_config);
		buttonLayout = overlayView.findViewById(ResourceIds.layout_button);
		editButtonImage = (ImageView) overlayView.findViewById(ResourceIds.iv_button);		
		editButtonImage.setOnClickListener(new EditButtonClickListener(this));
		
		backgroundView = overlayView.findViewById(ResourceIds.background);
		backgroundView1 = overlayView.findViewById(ResourceIds.background1);
        closeButton = (Button) overlayView.findViewById(ResourceIds.btn_close);
        activeCfgButton = (Button) overlayView.findViewById(ResourceIds.active_cfg);
		baseButton = (Button) overlayView.findViewById(ResourceIds.btn_base);
		expandButton = (Button) overlayView.findViewById(ResourceIds.btn_expand);		
		keyRadiusImage = (ImageView) overlayView.findViewById(ResourceIds.image_key_radius);
		
		plusButton = (Button) overlayView.findViewById(ResourceIds.btn_plus);
		// Add key
		keyA = new FloatingTouchButton(context, (Button )overlayView.findViewById(ResourceIds.x9_a), 4, keyTouchHandler);
		
		// Each key type gets two wrappers built with the same type code. applyCfgLine places the
		// primary first and the copy second.
		keyB = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_b), 5, keyTouchHandler);
		keyX = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_x), 7, keyTouchHandler);
		keyY = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_y), 8, keyTouchHandler);
                                                                  
		keyA2 = new FloatingTouchButton(context, (Button )overlayView.findViewById(ResourceIds.x9_a2), 4, keyTouchHandler);
		keyB2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_b2), 5, keyTouchHandler);
		keyX2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_x2), 7, keyTouchHandler);
		keyY2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_y2), 8, keyTouchHandler);
		
		keyLb = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_lb), 10, keyTouchHandler);
		keyRb = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_rb), 11, keyTouchHandler);
		keyRt = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_rt), 13, keyTouchHandler);
		
		keyLt = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_lt), 12, keyTouchHandler);
		keyThr = new FloatingTouchButton(context, (Button )overlayView.findViewById(ResourceIds.x9_thr ), 15, keyTouchHandler);
		keyStart = new FloatingTouchButton(context, (Button )overlayView.findViewById(ResourceIds.x9_start), 9, keyTouchHandler);
		
		keyUp = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_up), 0, keyTouchHandler);
		keyLeft = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_left), 3, keyTouchHandler);
		keyDown = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_down), 2, keyTouchHandler);
		keyRight = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_right), 1, keyTouchHandler);


		keyLb2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_lb2), 10, keyTouchHandler);
		keyRb2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_rb2), 11, keyTouchHandler);
		keyRt2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_rt2), 13, keyTouchHandler);

		keyLt2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_lt2), 12, keyTouchHandler);
		keyThr2 = new FloatingTouchButton(context, (Button )overlayView.findViewById(ResourceIds.x9_thr2 ), 15, keyTouchHandler);
		keyStart2 = new FloatingTouchButton(context, (Button )overlayView.findViewById(ResourceIds.x9_start2), 9, keyTouchHandler);
		
		keyUp2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_up2), 0, keyTouchHandler);
		keyLeft2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_left2), 3, keyTouchHandler);
		keyDown2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_down2), 2, keyTouchHandler);
		keyRight2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_right2), 1, keyTouchHandler);
		
		keyBack = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_back), 18, keyTouchHandler);
		keyHome = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_home), 19, keyTouchHandler);
		keyMenu = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_menu), 20, keyTouchHandler);

		keyBack2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_back2), 18, keyTouchHandler);
		keyHome2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_home2), 19, keyTouchHandler);
		keyMenu2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_menu2), 20, keyTouchHandler);
		
		
		keyLta = new FloatingTouchButton(context, (Button )overlayView.findViewById(ResourceIds.x9_lta), 21, keyTouchHandler);
		keyLta2 = new FloatingTouchButton(context, (Button )overlayView.findViewById(ResourceIds.x9_lta2), 21, keyTouchHandler);
		keyLtb = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_ltb), 22, keyTouchHandler);
		keyLtb2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_ltb2), 22, keyTouchHandler);
		keyLtx = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_ltx), 23, keyTouchHandler);
		keyLtx2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_ltx2), 23, keyTouchHandler);
		keyLty = new FloatingTouchButton(context, (Button )overlayView.findViewById(ResourceIds.x9_lty), 24, keyTouchHandler);
		keyLty2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_lty2), 24, keyTouchHandler);
		keyLtrb = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_ltrb), 25, keyTouchHandler);
		keyLtrb2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_ltrb2), 25, keyTouchHandler);
		keyLtrt = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_ltrt), 26, keyTouchHandler);
		keyLtrt2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_ltrt2), 26, keyTouchHandler);

		
		keySelect = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_select), 6, keyTouchHandler);
		keySelect2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_select2), 6, keyTouchHandler);
		
		keyThl = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_thl), 14, keyTouchHandler);
		keyThl2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_thl2), 14, keyTouchHandler);
		
		keyC = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_c), 37, keyTouchHandler);
		keyC2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_c2), 37, keyTouchHandler);
		
		keyZ = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_z), 38, keyTouchHandler);
		keyZ2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_z2), 38, keyTouchHandler);
		
		keyM1 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_m1), 39, keyTouchHandler);
		keyM12 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_m12), 39, keyTouchHandler);
		keyM2 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_m2), 40, keyTouchHandler);
		keyM22 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_m22), 40, keyTouchHandler);
		keyM3 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_m3), 41, keyTouchHandler);
		keyM32 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_m32), 41, keyTouchHandler);
		keyM4 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_m4), 42, keyTouchHandler);
		keyM42 = new FloatingTouchButton(context, (Button)overlayView.findViewById(ResourceIds.x9_m42), 42, keyTouchHandler);

		keyViews.add(keyA);
		keyViews.add(keyB);
		keyViews.add(keyX);
		keyViews.add(keyY);

		keyViews.add(keyA2);
		keyViews.add(keyB2);
		keyViews.add(keyX2);
		keyViews.add(keyY2);
		
		keyViews.add(keyLb);
		keyViews.add(keyRb);
		keyViews.add(keyRt);		
		keyViews.add(keyLt);
		keyViews.add(keyThr);

		keyViews.add(keyStart);
		keyViews.add(keyUp);
		keyViews.add(keyLeft);
		keyViews.add(keyDown);
		keyViews.add(keyRight);		
		
		keyViews.add(keyBack);
		keyViews.add(keyHome);
		keyViews.add(keyMenu);

		keyViews.add(keyLt2);
		keyViews.add(keyThr2);
		keyViews.add(keyLb2);
		keyViews.add(keyRb2);
		keyViews.add(keyRt2);		
		
		keyViews.add(keyStart2);
		keyViews.add(keyUp2);
		keyViews.add(keyLeft2);
		keyViews.add(keyDown2);
		keyViews.add(keyRight2);

		keyViews.add(keyBack2);
		keyViews.add(keyHome2);
		keyViews.add(keyMenu2);

		keyViews.add(keyLta);
		keyViews.add(keyLtb);
		keyViews.add(keyLtx);
		keyViews.add(keyLty);
		keyViews.add(keyLtrb);
		keyViews.add(keyLtrt);


		keyViews.add(keyLta2);
		keyViews.add(keyLtb2);
		keyViews.add(keyLtx2);
		keyViews.add(keyLty2);
		keyViews.add(keyLtrb2);
		keyViews.add(keyLtrt2);
		
		keyViews.add(keySelect);
		keyViews.add(keySelect2);
		
		keyViews.add(keyThl);
		keyViews.add(keyThl2);

		keyViews.add(keyC);
		keyViews.add(keyC2);
		keyViews.add(keyZ);
		keyViews.add(keyZ2);
		keyViews.add(keyM1);
		keyViews.add(keyM12);
		keyViews.add(keyM2);
		keyViews.add(keyM22);
		keyViews.add(keyM3);
		keyViews.add(keyM32);
		keyViews.add(keyM4);
		keyViews.add(keyM42);
		

		// Every key and joystick is anchored to the plus button.
		for (int i = 0; i < keyViews.size(); i++)
		{
			keyViews.get(i).setAnchorButton(plusButton);
		}
		
		leftJoystick = new FloatingImageButton(context, (ImageView )overlayView.findViewById(ResourceIds.x9_left_js), 16, joystickHandler);
		rightJoystick = new FloatingImageButton(context, (ImageView)overlayView.findViewById(ResourceIds.x9_right_js), 17, joystickHandler);
		
		joystickViews.add(leftJoystick);
		joystickViews.add(rightJoystick);
		
		for (int i = 0; i < joystickViews.size(); i++)
		{
			joystickViews.get(i).setAnchorButton(plusButton);
		}
		showOverlayView();
    	WindowManager.LayoutParams overlayViewLayoutParams = new WindowManager.LayoutParams();
    	// Devices whose manufacturer string does not contain the listed name, on SDK 19 to 24, get
    	// a TYPE_TOAST window with fullscreen and in-screen layout flags. Every other device gets
    	// TYPE_PHONE.
    	if(!Build.MANUFACTURER.toLowerCase().contains("xiaomi") && Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25)
    	{
    		overlayViewLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            overlayViewLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            overlayViewLayoutParams.flags |=  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    	}
    	else
    	{
    		overlayViewLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    	}
    	// With these two flags, touches outside the overlay's own views pass to the windows behind
    	// it, and the overlay never takes key focus.
    	overlayViewLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    	overlayViewLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;        
        overlayViewLayoutParams.gravity = Gravity.CENTER;        
    	// FILL_PARENT and MATCH_PARENT are the same constant, so the overlay covers the whole
    	// screen.
    	overlayViewLayoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
    	overlayViewLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    	overlayViewLayoutParams.format = PixelFormat.TRANSPARENT;
		windowManager.addView(overlayView, overlayViewLayoutParams);

        closeButton.setOnClickListener(new EditorCloseClickListener(this));
        activeCfgButton.setOnClickListener(new ActiveCfgClickListener(this));
		baseButton.setOnClickListener(new BaseClickListener(this));
		expandButton.setOnClickListener(new ExpandClickListener(this));
		
		saveAsButton = (Button) overlayView.findViewById(ResourceIds.btn_saveas);
        saveAsButton.setOnClickListener(new SaveAsClickListener(this));
        
		importButton = (Button) overlayView.findViewById(ResourceIds.btn_import);
        importButton.setOnClickListener(new ImportClickListener(this));

		// The tag starts at "on", matching the visible state, and setOverlayVisible switches it.
		plusButton.setTag("on");
		plusButton.setOnClickListener(new PlusClickListener(this));
		hintText.setOnClickListener(new HintClickListener(this));
    }

	/**
	 * Sends what 500: the owner opens the help page on how to place keys.
	 */
	public void sendHelpPageMessage()
	{
		uiHandler.sendEmptyMessage(500);		
	}

	/**
	 * Uses cached cloud entries when there are any. Otherwise it starts a download and shows only
	 * the local list for now. cfgListLoadedHandler receives the result later.
	 */
	public void loadCloudCfgList()
	{
		ArrayList<ConfigInfo> cl = new ArrayList<ConfigInfo>();
		ArrayList<ConfigInfo> cl2 = new ArrayList<ConfigInfo>();

		String pkgName = FloatingConfig.launchPackage;
		cl.addAll(FloatingUtils.listConfigEntries(pkgName));
		if (cloudCfgList != null && cloudCfgList.size() > 0)
		{
			for(int i = 0; i < cloudCfgList.size(); i++)
			{
				GuideItem cfg = cloudCfgList.get(i);
				ConfigInfo ci = new ConfigInfo();
				ci.setSlot(1);
				ci.setName(cfg.getName());
				ci.setAlias(cfg.getDesc());
				ci.setRemark(cfg.getUrl());
				// The remark holds the cloud download URL, and the file is the local path that
				// entry's name maps to.
				ci.setFile(FloatingConfig.getConfigFile(pkgName, cfg.getName()));
				cl2.add(ci);
			}

		}
		else
		{
			// With an empty cache the window first gets an empty cloud list, and
			// cfgListLoadedHandler receives the download result later.
			downloadCfgList(cfgListLoadedHandler);
		}

		if (importWindow == null)
		{
			importWindow = new ImportWindow(context, windowManager, importHandler);
			importWindow.show();
		}

		importWindow.setItems(cl, cl2);
		
	}

	/**
	 * Never downloads. With no cached cloud entries the import window gets an empty second list.
	 */
	public void loadLocalCfgList()
	{
		ArrayList<ConfigInfo> cl = new ArrayList<ConfigInfo>();
		ArrayList<ConfigInfo> cl2 = new ArrayList<ConfigInfo>();
		String pkgName = FloatingConfig.launchPackage;
		cl.addAll(FloatingUtils.listConfigEntries(pkgName));
		if (cloudCfgList != null)
		{
			for(int i = 0; i < cloudCfgList.size(); i++)
			{
				GuideItem cfg = cloudCfgList.get(i);
				ConfigInfo ci = new ConfigInfo();
				ci.setSlot(1);
				ci.setName(cfg.getName());
				ci.setAlias(cfg.getDesc());
				ci.setRemark(cfg.getUrl());
				ci.setFile(FloatingConfig.getConfigFile(pkgName, cfg.getName()));
				cl2.add(ci);
			}
		}
		if (importWindow == null)
		{
			importWindow = new ImportWindow(context, windowManager, importHandler);
			importWindow.show();
		}
		importWindow.setItems(cl, cl2);
	}

	/**
	 * After the lists are reloaded, the window is switched to tab 0.
	 */
	public void refreshCfgList()
	{
		loadCloudCfgList();
		if (importWindow != null)
		{
			importWindow.selectTab(0);
		}
	}

	/**
	 * Creates and initialises the window once without filling it; showNameInput supplies the name.
	 */
	public void showNameInputPopup()
	{
		if(nameInputWindow == null)
		{
			nameInputWindow = new NameInputWindow(context, windowManager, cfgFileHandler);
		    nameInputWindow.init();
		}
	}

	public void hideNameInputPopup()
	{
		if(nameInputWindow != null)
			nameInputWindow.hide();
	}

}
