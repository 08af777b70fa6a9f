/*
 * Builds and drives a full-screen overlay window for editing how one floating key button behaves.
 * The constructor loads the category list and starts a polling thread. createPanelView then
 * inflates the layout, adds it to the WindowManager hidden, and wires the listeners. bindKey
 * matches the button's config to a list entry, and showKeyConfig, given an entry, shows the
 * controls for its type and loads its value. Step and adjust methods change selectedKey's data or
 * extra within fixed ranges, update progress bars and post text through messageHandler;
 * saveCurrentConfig writes the selected entry back into the button's config, and closePanel or
 * destroyPanel remove the window.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormeren.floating.FloatingConfig;
import com.tormeren.layout.TVRelativeLayout;
import com.game.motionelf.DrawableResources;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.ResourceIds2;

import java.util.ArrayList;

public class KeyConfigPanel {
    Context context = null;
    private WindowManager windowManager = null;
    private FloatingTouchButton keyButton = null;
    View rootView = null;
    private TextView titleText;
    TextView descText;
    private TVRelativeLayout descLayout;
    TVRelativeLayout descLayout2;
    private Button desc2Button;
    TextView desc2Text;
    private TVRelativeLayout radiusLayout = null;
    Button radiusPlusButton;
    Button radiusMinusButton;
    private TextView radiusValueText = null;
    private ProgressBar radiusProgress = null;
    Button radiusPbButton;
    private TVRelativeLayout sensitivityLayout = null;
    Button sensitivityUpButton;
    Button sensitivityDownButton;
    private TextView sensitivityTitleText = null;

    private ProgressBar sensitivityProgress = null;
    Button sensitivityPbButton;
    TextView sensitivityValueText = null;

    private TVRelativeLayout fpsLayout = null;
    Button fpsUpButton;
    Button fpsDownButton;
    TextView fpsValueText = null;
    private ProgressBar fpsProgress = null;
    Button fpsPbButton;
    private View shadowView1 = null;

    private TVRelativeLayout configLayout = null;
    CheckBox motionCheckBox = null;

    private TVRelativeLayout jsLinkLayout = null;
    CheckBox reverseCheckBox = null;
    CheckBox prohibitCheckBox = null;
    CheckBox relativeCheckBox = null;

    private View shadowView2 = null;
    private TVRelativeLayout turnroundLayout = null;
    private ProgressBar turnroundProgress = null;
    TextView turnroundValueText = null;
    Button turnroundUpButton;
    Button turnroundDownButton;
    Button turnroundPbButton;
    private View shadowView3 = null;
    private Button confirmButton = null;
    private Button cancelButton = null;

    private ListView keyListView = null;
    private Button showButton = null;

    /**
     * Caller-supplied handler: it receives the posted text runnables, plus messages 2 (radius in
     * arg1, key button in obj) and 3.
     */
    Handler messageHandler = null;
    int sensitivityUpPressed = 0;
    int sensitivityDownPressed = 0;
    int radiusPlusPressed = 0;
    int radiusMinusPressed = 0;
    int sensitivityLevelUpPressed = 0;
    int sensitivityLevelDownPressed = 0;
    int fpsUpPressed = 0;
    int fpsDownPressed = 0;
    int turnroundUpPressed = 0;
    int turnroundDownPressed = 0;
    /**
     * Set by hidePanel and closePanel, cleared by reloadPanel.
     */
    boolean hidden = false;
    int holdTicks = 0;
    /**
     * ConfigMessageHandler uses Handler's no-argument constructor, so this handler is bound to the
     * Looper of the thread that constructs the panel.
     */
    Handler updateHandler = new ConfigMessageHandler(this);
    float lastTouchX = 0;

    /**
     * Raw list of KeyEntry objects; index 0 may be a placeholder that bindKey inserted when no
     * entry matched.
     */
    private ArrayList keyEntries = new ArrayList();
    /**
     * Set by findMatchingEntry or by bindKey's placeholder path and read by saveCurrentConfig; it
     * is meaningful only until keyEntries is rebuilt.
     */
    public int selectedIndex = 0;
    /**
     * When false, saveCurrentConfig adds 256 to the stored type; findMatchingEntry and setPositive
     * change it.
     */
    public boolean positiveFlag = true;

    /**
     * Entry the step and adjust methods edit in place. showKeyConfig sets it only for types 2, 20,
     * 21, 22, 23, 26, 27 and 122; other types leave the previous value.
     */
    public KeyEntry selectedKey = null;
    private KeyItemAdapter keyAdapter = null;

    /**
     * The view is not created here, so createPanelView must run before any method that touches
     * views.
     */
    public KeyConfigPanel(Context context, WindowManager windowManager, Handler handler) {
        this.context = context;
        this.windowManager = windowManager;
        messageHandler = handler;
        keyEntries.clear();
        keyEntries.addAll(FloatingConfig.buildCategoryList(context));
        startLoader();
    }

    /**
     * Each text update is posted to messageHandler, so the TextView change runs on that handler's
     * thread, not on the caller's.
     */
    private void postValueText(String text) {
        messageHandler.post(new SetSensitivityTextRunnable(this, text));
    }

    private void postTurnroundValue(int ticks) {
        messageHandler.post(new TimeLabelRunnable(this, ticks));
    }

    private void postSensitivityValue(String text) {
        messageHandler.post(new SetSensitivityTextAltRunnable(this, text));
    }

    private void postFpsValue(String text) {
        messageHandler.post(new SetFpsTextRunnable(this, text));
    }



    /**
     * Runs PollingRunnable on a new thread; the constructor and each reloadPanel call start one.
     */
    private void startLoader() {
        new Thread(new PollingRunnable(this)).start();
    }

    private void showShadows() {
        shadowView1.setVisibility(View.VISIBLE);
        shadowView2.setVisibility(View.VISIBLE);
    }

    /**
     * One instance is shared by the four progress-bar buttons that createPanelView attaches it to.
     */
    public View.OnTouchListener pbTouchListener = new ScrollTouchListener(this);
    /**
     * Shared by the reverse, prohibit and relative check boxes.
     */
    public CompoundButton.OnCheckedChangeListener flagCheckListener = new ModeCheckListener(this);
    boolean motionEnabled = false;
    public CompoundButton.OnCheckedChangeListener motionCheckListener = new ToggleCheckListener(this);
    /**
     * Shared by all eight plus/minus and up/down buttons.
     */
    public View.OnTouchListener stepTouchListener = new KeyPressTouchListener(this);

    /**
     * Writes the entry at selectedIndex into the key button's config; nothing is written when there
     * is no key button or config.
     */
    final void saveCurrentConfig() {
        // selectedIndex must be a valid index into keyEntries, because this get runs before the
        // key button check.
        KeyEntry entry = (KeyEntry) keyEntries.get(selectedIndex);
        if (keyButton != null && keyButton.config != null) {
            // A type 122 entry is rewritten in place to type 22, and its extra is raised by 8 when
            // below 8; for example, extra 3 becomes 11. findMatchingEntry pairs a config of type
            // 22 with extra at least 8 back to a 122 entry in a freshly built list.
            if (entry.getType() == 122) {
                entry.setType(22);
                if (entry.getExtra() < 8) {
                    entry.setExtra(entry.getExtra() + 8);
                }
            }

            // an offset of 256 on the type marks the negative direction
            keyButton.config.setType((positiveFlag ? 0 : 256) + entry.getType());
            keyButton.config.setData(entry.getData());
            keyButton.config.setName(entry.getName());
            keyButton.config.setExtra(entry.getExtra());
            Log.e("tormeren", "tormeren save type=" + keyButton.config.getType() + ",data=" + entry.getData() + ",extra=" + entry.getExtra());
        }
    }

    /**
     * Must run before bindKey, setCheckFlags or any step method, since those use the views
     * found here; the view is added to the window hidden.
     */
    public void createPanelView() {
        // Inflated with no parent; the window manager holds it once addView runs below.
        rootView = View.inflate(context, LayoutIds.selfdefine_config_key, null);
        shadowView1 = rootView.findViewById(ResourceIds.layout_shadow1);
        shadowView2 = rootView.findViewById(ResourceIds.layout_shadow2);
        configLayout = (TVRelativeLayout) rootView.findViewById(ResourceIds.layout_cf);
        motionCheckBox = (CheckBox) rootView.findViewById(ResourceIds.checkbox_motion);
        // The listener fields are initialised when the panel is constructed, so they are non-null
        // when attached here.
        motionCheckBox.setOnCheckedChangeListener(motionCheckListener);
        titleText = (TextView) rootView.findViewById(ResourceIds.tv_title);
        descText = (TextView) rootView.findViewById(ResourceIds.tv_desc);
        descLayout2 = (TVRelativeLayout) rootView.findViewById(ResourceIds.layout_desc2);
        desc2Text = (TextView) rootView.findViewById(ResourceIds.tv_desc2);
        descLayout = (TVRelativeLayout) rootView.findViewById(ResourceIds.layout_desc);
        desc2Button = (Button) rootView.findViewById(ResourceIds.btn_desc2);
        jsLinkLayout = (TVRelativeLayout) rootView.findViewById(ResourceIds.layout_js_link);
        reverseCheckBox = (CheckBox) rootView.findViewById(ResourceIds.checkbox_reverse);
        prohibitCheckBox = (CheckBox) rootView.findViewById(ResourceIds.checkbox_prohibit);
        relativeCheckBox = (CheckBox) rootView.findViewById(ResourceIds.checkbox_relative);
        reverseCheckBox.setOnCheckedChangeListener(flagCheckListener);
        prohibitCheckBox.setOnCheckedChangeListener(flagCheckListener);
        relativeCheckBox.setOnCheckedChangeListener(flagCheckListener);
        radiusLayout = (TVRelativeLayout) rootView.findViewById(ResourceIds.layout_radius);
        radiusValueText = (TextView) rootView.findViewById(ResourceIds.tv_value_radius);
        radiusPlusButton = (Button) rootView.findViewById(ResourceIds.btn_plus);
        radiusMinusButton = (Button) rootView.findViewById(ResourceIds.btn_minus);
        radiusProgress = (ProgressBar) rootView.findViewById(ResourceIds.progress_radius);
        radiusPlusButton.setOnTouchListener(stepTouchListener);
        radiusMinusButton.setOnTouchListener(stepTouchListener);
        radiusPbButton = (Button)rootView.findViewById(ResourceIds.btn_pb_radius);
        sensitivityLayout = (TVRelativeLayout) rootView.findViewById(ResourceIds.layout_sensitivity);
        sensitivityTitleText = (TextView)rootView.findViewById(ResourceIds.tv_title_sensitivity);
        sensitivityProgress = (ProgressBar)rootView.findViewById(ResourceIds.progress_sensitivity);
        sensitivityUpButton = (Button) rootView.findViewById(ResourceIds.btn_up);
        sensitivityDownButton = (Button) rootView.findViewById(ResourceIds.btn_down);
        sensitivityValueText = (TextView)rootView.findViewById(ResourceIds.tv_value_sensitivity);
        sensitivityDownButton.setOnTouchListener(stepTouchListener);
        sensitivityUpButton.setOnTouchListener(stepTouchListener);
        sensitivityPbButton = (Button)rootView.findViewById(ResourceIds.btn_pb_sensitivity);
        fpsLayout = (TVRelativeLayout) rootView.findViewById(ResourceIds.layout_fps);
        fpsProgress = (ProgressBar)rootView.findViewById(ResourceIds.progress_fps);
        fpsUpButton = (Button) rootView.findViewById(ResourceIds.btn_fps_up);
        fpsDownButton = (Button) rootView.findViewById(ResourceIds.btn_fps_down);
        fpsValueText = (TextView)rootView.findViewById(ResourceIds.tv_value_fps);
        fpsDownButton.setOnTouchListener(stepTouchListener);
        fpsUpButton.setOnTouchListener(stepTouchListener);
        fpsPbButton = (Button)rootView.findViewById(ResourceIds.btn_pb_fps);
        radiusPbButton.setOnTouchListener(pbTouchListener);
        sensitivityPbButton.setOnTouchListener(pbTouchListener);
        fpsPbButton.setOnTouchListener(pbTouchListener);
        turnroundLayout = (TVRelativeLayout) rootView.findViewById(ResourceIds.layout_turnround);
        turnroundProgress = (ProgressBar)rootView.findViewById(ResourceIds.progress_turnround);
        turnroundUpButton = (Button) rootView.findViewById(ResourceIds.btn_turnround_up);
        turnroundDownButton = (Button) rootView.findViewById(ResourceIds.btn_turnround_down);
        turnroundValueText = (TextView)rootView.findViewById(ResourceIds.tv_value_turnround);
        turnroundDownButton.setOnTouchListener(stepTouchListener);
        turnroundUpButton.setOnTouchListener(stepTouchListener);
        turnroundPbButton = (Button)rootView.findViewById(ResourceIds.btn_pb_turnround);
        shadowView3 = rootView.findViewById(ResourceIds.layout_shadow3);
        turnroundPbButton.setOnTouchListener(pbTouchListener);
        confirmButton = (Button) rootView.findViewById(ResourceIds.btn_confirm);
        cancelButton = (Button) rootView.findViewById(ResourceIds.btn_cancel);
        keyListView = (ListView) rootView.findViewById(ResourceIds.listview);
        showButton = (Button) rootView.findViewById(ResourceIds.btn_show);
        // Syncs showButton's background with positiveFlag; it needs showButton, so it must follow
        // the lookups.
        setPositive(positiveFlag);
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        // On API 19 to 24, except for one manufacturer's devices, the window uses TYPE_TOAST with
        // full-screen and in-screen layout flags; everywhere else it uses TYPE_PHONE.
        if (!Build.MANUFACTURER.toLowerCase().contains("xiaomi") && Build.VERSION.SDK_INT >= 19
                && Build.VERSION.SDK_INT < 25) {
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            wmParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            wmParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Not focusable, so key input stays with other windows; not touch-modal, so touches
        // outside the window's bounds go to windows behind it.
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //设置悬浮窗的长得宽
        wmParams.gravity = Gravity.CENTER;
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.format = PixelFormat.TRANSPARENT;
        //显示自定义悬浮窗口
        windowManager.addView(rootView, wmParams);

        // Click listeners are attached only after the view is in the window.
        confirmButton.setOnClickListener(new ActionClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        showButton.setOnClickListener(new ToggleClickListener(this));
        descLayout.setOnClickListener(new ShowDescListener(this));

        desc2Button.setOnClickListener(new HideViewClickListener(this));
        // Clickable shadows take the taps that land on them.
        shadowView1.setClickable(true);
        shadowView1.setOnClickListener(new EmptyClickListener(this));
        shadowView2.setClickable(true);
        shadowView2.setOnClickListener(new NoopClickListener(this));
        showShadows();

        // The adapter is created here, so bindKey's placeholder path and bindKeyList need this
        // method to have run first.
        keyAdapter = new KeyItemAdapter(this, context);
        keyListView.setAdapter(keyAdapter);
        // The panel is added hidden; reloadPanel makes it visible.
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Decodes the bit mask that getCheckFlags builds: bit 1 is relative, 2 is reverse and 4 is
     * prohibit, and higher bits are ignored. For example, extra 11 from a saved type 122 entry
     * checks reverse and relative. setChecked fires flagCheckListener whenever a box changes
     * state.
     */
    public void setCheckFlags(int flag) {
        boolean reverseCheck = (flag & 2) != 0;
        boolean prohibitCheck = (flag & 4) != 0;
        boolean relativeCheck = (flag & 1) != 0;
        reverseCheckBox.setChecked(reverseCheck);
        prohibitCheckBox.setChecked(prohibitCheck);
        relativeCheckBox.setChecked(relativeCheck);
    }

    /**
     * Moves extra by delta within 1..127. A step that would leave the range is dropped, not
     * clamped; for example, extra 125 with delta 5 stays 125, and nothing is posted.
     */
    public void adjustSensitivity(int delta, boolean increase){
        if (selectedKey != null) {
            int i = selectedKey.getExtra();
            if (increase) {
                i += delta;
                if (i > 127) {
                    return;
                } else {
                    sensitivityProgress.setProgress(i);
                    selectedKey.setExtra(i);
                    postValueText(String.valueOf(i));
                    return;
                }
            }
            i -= delta;
            if (i < 1) {
                return;
            } else {
                sensitivityProgress.setProgress(i);
                selectedKey.setExtra(i);
                postValueText(String.valueOf(i));
                return;
            }
        }
    }

    /**
     * Selects and loads the list entry that matches the key button's config. When nothing
     * matches, a placeholder is put at index 0 and selected. Types may carry the +256 direction
     * offset, so both forms are compared.
     */
    public void bindKey(FloatingTouchButton keyButton) {
        this.keyButton = keyButton;
        if (this.keyButton.config != null) {
            // On success, findMatchingEntry sets selectedIndex and positiveFlag as a side effect.
            if (!findMatchingEntry(this.keyButton.config)) {
                KeyEntry entry = new KeyEntry();
                // The placeholder keeps the config's raw type, including any +256 offset, and
                // positiveFlag keeps its previous value.
                entry.setType(this.keyButton.config.getType());
                entry.setData(this.keyButton.config.getData());
                entry.setName(this.context.getString(ResourceIds2.str_lib_text_79));
                keyEntries.add(0, entry);
                selectedIndex = 0;
                // Needs keyAdapter from createPanelView.
                keyAdapter.setItems(keyEntries);
            }
            // Values from the config are copied into the matched entry only for certain types, and
            // mostly only when the entry's type equals the config's type, either directly or after
            // removing the offset.
            KeyEntry entry = (KeyEntry) keyEntries.get(selectedIndex);
            keyListView.setSelection(selectedIndex);
            // For types 20 and 2, data is copied whenever the types match.
            if (entry.getType() == 20
                    || entry.getType() == 2) {
                if (entry.getType() == this.keyButton.config.getType()
                        || entry.getType() == this.keyButton.config.getType() - 256) {
                    entry.setData(this.keyButton.config.getData());
                }
            } else {
                // For type 122 the config's type is not compared, because findMatchingEntry pairs
                // a 122 entry with a config of type 22. Data is copied only in 1..255, and extra
                // only when positive.
                if (entry.getType() == 122) {
                    Log.e("", "tormeren type=" + entry.getType());
                    if (this.keyButton.config.getData() > 0 && this.keyButton.config.getData() < 256) {
                        entry.setData(this.keyButton.config.getData());
                    }
                    if (this.keyButton.config.getExtra() > 0) {
                        entry.setExtra(this.keyButton.config.getExtra());
                    }
                }
                // The empty branch is taken unless the entry is type 22 or 23 and its type matches
                // the config's; only then are data (1..255) and positive extra copied.
                if (entry.getType() != 22 && entry.getType() != 23 || (entry.getType() != this.keyButton.config.getType()
                        && entry.getType() != this.keyButton.config.getType() - 256)) {
                } else {
                    if (this.keyButton.config.getData() > 0 && this.keyButton.config.getData() < 256) {
                        entry.setData(this.keyButton.config.getData());
                    }
                    if (this.keyButton.config.getExtra() > 0) {
                        entry.setExtra(this.keyButton.config.getExtra());
                    }
                }
                // Type 21 copies data only when it is positive and the types match.
                if (entry.getType() == 21 && (entry.getType() == this.keyButton.config.getType()
                        || entry.getType() == this.keyButton.config.getType() - 256) && this.keyButton.config.getData() > 0) {
                    entry.setData(this.keyButton.config.getData());
                }
                // Types 27 and 26 copy extra and data separately, each only when it is positive.
                if (entry.getType() == 27 && (entry.getType() == this.keyButton.config.getType()
                        || entry.getType() == this.keyButton.config.getType() - 256)) {
                    if (this.keyButton.config.getExtra() > 0) {
                        entry.setExtra(this.keyButton.config.getExtra());
                    }
                    if (this.keyButton.config.getData() > 0) {
                        entry.setData(this.keyButton.config.getData());
                    }
                }
                if (entry.getType() == 26 && (entry.getType() == this.keyButton.config.getType()
                        || entry.getType() == this.keyButton.config.getType() - 256)) {
                    if (this.keyButton.config.getExtra() > 0) {
                        entry.setExtra(this.keyButton.config.getExtra());
                    }
                    if (this.keyButton.config.getData() > 0) {
                        entry.setData(this.keyButton.config.getData());
                    }
                }
            }
        }
        // Reapplies positiveFlag to refresh showButton, since findMatchingEntry may have changed
        // it.
        this.setPositive(this.positiveFlag);
        // Reads keyButton.type, so a null key button throws here even though the config check
        // above is skipped.
        String str = String.format(context.getResources().getString(ResourceIds2.str_config_key_title), FloatingConfig.getKeyLabel(this.keyButton.type));
        titleText.setText(str);
    }
    /**
     * Both branches show the same layouts; only shadowView1 differs, hidden when show is true.
     */
    public void showSensitivityPanel(boolean show){
        if(show){
            radiusLayout.setVisibility(View.INVISIBLE);
            sensitivityLayout.setVisibility(View.VISIBLE);
            fpsLayout.setVisibility(View.INVISIBLE);
            shadowView1.setVisibility(View.INVISIBLE);
        }else{
            radiusLayout.setVisibility(View.INVISIBLE);
            sensitivityLayout.setVisibility(View.VISIBLE);
            fpsLayout.setVisibility(View.INVISIBLE);
            shadowView1.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Works in two passes: a strict pass, then a fallback to the first entry whose type matches.
     * On a match it sets selectedIndex and positiveFlag and returns true; on false both are left
     * unchanged.
     */
    public boolean findMatchingEntry(KeyEntry config) {
        boolean match = false;
        Log.e("", "tormeren type=" + config.getType() + ",data=" + config.getData() + ",extra=" + config.getExtra());
        int i = 0;
        KeyEntry entry;
        while (true) {
            if (i >= keyEntries.size())
                break;
            entry = (KeyEntry) keyEntries.get(i);
            // A 122 entry with extra at least 8 matches a config of type 22 (positive) or 278
            // (negative) whose extra is also at least 8, and data is not compared. A 122 entry
            // that fails the extra test goes to the else branch, whose type 27 condition means it
            // cannot match there.
            if (entry.getType() == 122 && config.getExtra() >= 8 && entry.getExtra() >= 8) {
                if (config.getType() == 22) {
                    selectedIndex = i;
                    positiveFlag = true;
                    return true;
                }
                if (config.getType() - 256 == 22) {
                    selectedIndex = i;
                    positiveFlag = false;
                    return true;
                }
            } else {
                // In this pass only type 27 entries match, and they need equal data as well as
                // equal type.
                if (entry.getType() == config.getType() && entry.getData() == config.getData()) {
                    if (entry.getType() == 27) {
                        selectedIndex = i;
                        positiveFlag = true;
                        return true;
                    }
                }
                if (config.getType() - 256 == entry.getType() && entry.getData() == config.getData() && entry.getType() == 27) {
                    selectedIndex = i;
                    positiveFlag = false;
                    return true;
                }
            }
            i++;
        }

        // The fallback compares type alone, so the first entry of that type wins even when data
        // differs. For example, config type 283 picks the first type 27 entry with positiveFlag
        // false.
        for (i = 0; i < keyEntries.size(); i++) {
            entry = (KeyEntry) keyEntries.get(i);
            if (entry.getType() == config.getType()) {
                selectedIndex = i;
                positiveFlag = true;
                return true;
            }
            if (config.getType() - 256 == entry.getType()) {
                selectedIndex = i;
                positiveFlag = false;
                return true;
            }
        }
        return match;
    }

    /**
     * Inverse of setCheckFlags; for example, reverse and relative checked gives 3.
     */
    public int getCheckFlags() {
        int i = 0;
        if (reverseCheckBox.isChecked()) {
            i += 2;
        }
        if (prohibitCheckBox.isChecked()) {
            i += 4;
        }
        if (relativeCheckBox.isChecked()) {
            i += 1;
        }
        return i;
    }

    /**
     * Out-of-range results (outside 1..127) are dropped, but the text, progress bar and message 2
     * are still updated with the unchanged data. For example, data 126 with delta 3 leaves 126 and
     * sends 126.
     */
    public void adjustRadius(int delta, boolean increase) {
        if (selectedKey != null) {
            int n = selectedKey.getData();
            if (increase) {
                delta += n;
                if (delta <= 127)
                    selectedKey.setData(delta);
            } else {
                delta = n - delta;
                if (delta >= 1)
                    selectedKey.setData(delta);
            }
            radiusValueText.setText(String.valueOf(selectedKey.getData()));
            radiusProgress.setProgress(selectedKey.getData());
            // Message 2 carries the radius in arg1 and the key button in obj; stepRadius and
            // showKeyConfig send the same shape.
            Message message = new Message();
            message.what = 2;
            message.arg1 = selectedKey.getData();
            message.obj = keyButton;
            messageHandler.sendMessage(message);
        }
    }



    public void showKeyConfig(KeyEntry entry) {
        Log.e("tormeren", "tormeren checkKeyConfig key=" + entry.getType());
        // The second description text mirrors the first.
        descText.setText(FloatingConfig.getRotationConfigKey(context, entry.getType(), entry.getData()));
        desc2Text.setText(descText.getText());
        // The sensitivity title is reset on every call; only type 26 replaces it below.
        sensitivityTitleText.setText(context.getResources().getString(ResourceIds2.str_lib_text_86));
        if (entry.getType() == 20) {
            selectedKey = entry;
            int i = selectedKey.getData();
            // For type 20, data above 0 checks the motion box, sets motionEnabled and unshadows
            // sensitivity. Data of 0 or less unchecks the box and leaves shadowView1 covering the
            // sensitivity controls. setChecked fires motionCheckListener when the state changes.
            if (i > 0) {
                motionEnabled = true;
                motionCheckBox.setChecked(true);
                sensitivityProgress.setProgress(i);
                postSensitivityValue(String.valueOf(i));
                radiusLayout.setVisibility(View.INVISIBLE);
                sensitivityLayout.setVisibility(View.VISIBLE);
                fpsLayout.setVisibility(View.INVISIBLE);
                jsLinkLayout.setVisibility(View.INVISIBLE);
                configLayout.setVisibility(View.VISIBLE);
                shadowView1.setVisibility(View.INVISIBLE);
                shadowView2.setVisibility(View.INVISIBLE);
                turnroundLayout.setVisibility(View.VISIBLE);
                shadowView3.setVisibility(View.VISIBLE);
            } else {
                motionCheckBox.setChecked(false);
                radiusLayout.setVisibility(View.INVISIBLE);
                sensitivityLayout.setVisibility(View.VISIBLE);
                fpsLayout.setVisibility(View.INVISIBLE);
                jsLinkLayout.setVisibility(View.INVISIBLE);
                configLayout.setVisibility(View.VISIBLE);
                shadowView1.setVisibility(View.VISIBLE);
                shadowView2.setVisibility(View.INVISIBLE);
                turnroundLayout.setVisibility(View.VISIBLE);
                shadowView3.setVisibility(View.VISIBLE);
            }
        } else {
            // Types 22, 23 and 122 send message 2 with their data as the radius; every other
            // non-20 type sends message 3.
            if (entry.getType() != 22
                    && entry.getType() != 23
                    && entry.getType() != 122) {
                messageHandler.sendEmptyMessage(3);
            } else {
                Message message = new Message();
                message.what = 2;
                message.arg1 = entry.getData();
                message.obj = keyButton;
                messageHandler.sendMessage(message);
            }
            turnroundLayout.setVisibility(View.VISIBLE);
            shadowView3.setVisibility(View.VISIBLE);
            // Radius controls plus the reverse, prohibit and relative flags, which are decoded
            // from extra.
            if (entry.getType() == 22
                    || entry.getType() == 23 || entry.getType() == 122) {
                selectedKey = entry;
                radiusLayout.setVisibility(View.VISIBLE);
                sensitivityLayout.setVisibility(View.INVISIBLE);
                fpsLayout.setVisibility(View.INVISIBLE);
                jsLinkLayout.setVisibility(View.VISIBLE);
                configLayout.setVisibility(View.INVISIBLE);
                shadowView1.setVisibility(View.INVISIBLE);
                shadowView2.setVisibility(View.INVISIBLE);
                radiusProgress.setProgress(entry.getData());
                radiusValueText.setText(String.valueOf(entry.getData()));
                setCheckFlags(selectedKey.getExtra());
            } else if (entry.getType() == 27) {
                selectedKey = entry;
                radiusLayout.setVisibility(View.INVISIBLE);
                sensitivityLayout.setVisibility(View.VISIBLE);
                fpsLayout.setVisibility(View.INVISIBLE);
                jsLinkLayout.setVisibility(View.VISIBLE);
                configLayout.setVisibility(View.INVISIBLE);
                shadowView1.setVisibility(View.INVISIBLE);
                shadowView2.setVisibility(View.VISIBLE);
                sensitivityProgress.setProgress(entry.getExtra());
                postValueText(String.valueOf(entry.getExtra()));
            } else if (entry.getType() == 26) {
                selectedKey = entry;
                sensitivityTitleText.setText(context.getResources().getString(ResourceIds2.str_lib_text_144));
                radiusLayout.setVisibility(View.INVISIBLE);
                sensitivityLayout.setVisibility(View.VISIBLE);
                fpsLayout.setVisibility(View.INVISIBLE);
                jsLinkLayout.setVisibility(View.VISIBLE);
                configLayout.setVisibility(View.INVISIBLE);
                shadowView1.setVisibility(View.INVISIBLE);
                shadowView2.setVisibility(View.VISIBLE);
                turnroundLayout.setVisibility(View.VISIBLE);
                shadowView3.setVisibility(View.INVISIBLE);
                sensitivityProgress.setProgress(entry.getExtra());
                postValueText(String.valueOf(entry.getExtra()));
                turnroundProgress.setProgress(entry.getData());
                postTurnroundValue(entry.getData());
            } else if (entry.getType() == 21) {
                selectedKey = entry;
                radiusLayout.setVisibility(View.INVISIBLE);
                sensitivityLayout.setVisibility(View.VISIBLE);
                fpsLayout.setVisibility(View.INVISIBLE);
                jsLinkLayout.setVisibility(View.VISIBLE);
                configLayout.setVisibility(View.INVISIBLE);
                shadowView1.setVisibility(View.INVISIBLE);
                shadowView2.setVisibility(View.VISIBLE);
                // this type keeps its value in units of 256
                sensitivityProgress.setProgress(entry.getData() / 256);
                // For example, data 2560 shows 10; any remainder below 256 is lost to integer
                // division.
                postValueText(String.valueOf(entry.getData() / 256));
            } else if (entry.getType() == 2) {
                selectedKey = entry;
                radiusLayout.setVisibility(View.INVISIBLE);
                sensitivityLayout.setVisibility(View.INVISIBLE);
                fpsLayout.setVisibility(View.VISIBLE);
                jsLinkLayout.setVisibility(View.VISIBLE);
                configLayout.setVisibility(View.INVISIBLE);
                shadowView1.setVisibility(View.INVISIBLE);
                shadowView2.setVisibility(View.VISIBLE);
                fpsProgress.setProgress(entry.getData());
                postFpsValue(String.valueOf(entry.getData()));
            } else {
                radiusLayout.setVisibility(View.INVISIBLE);
                sensitivityLayout.setVisibility(View.VISIBLE);
                fpsLayout.setVisibility(View.INVISIBLE);
                jsLinkLayout.setVisibility(View.VISIBLE);
                configLayout.setVisibility(View.INVISIBLE);
                shadowView1.setVisibility(View.VISIBLE);
                shadowView2.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Steps extra by one within 1..127, the same as adjustSensitivity with delta 1; a step past
     * either end does nothing.
     */
    public void stepSensitivityExtra(boolean increase) {
        if (this.selectedKey != null) {
            int i = this.selectedKey.getExtra();
            if (increase) {
                i += 1;
                if (i > 127)
                    return;
                sensitivityProgress.setProgress(i);
                this.selectedKey.setExtra(i);
                postValueText(String.valueOf(i));
            } else {
                i--;
                if (i < 1)
                    return;
                sensitivityProgress.setProgress(i);
                this.selectedKey.setExtra(i);
                postValueText(String.valueOf(i));
            }

        }
    }

    /**
     * The window stays attached, so reloadPanel can show it again.
     */
    public void hidePanel() {
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
        hidden = true;
    }

    /**
     * Type 20 keeps the value in data directly and updates it through postSensitivityValue. Every
     * other type stores value × 256 in data and uses postValueText. Results outside 1..127 are
     * dropped.
     */
    public void adjustValue(int delta, boolean increase) {
        if (selectedKey != null) {
            if (selectedKey.getType() == 20) {
                int m = selectedKey.getData();
                if (increase) {
                    delta = m + delta;
                    if (delta <= 127) {
                        sensitivityProgress.setProgress(delta);
                        selectedKey.setData(delta);
                        postSensitivityValue(String.valueOf(delta));
                    }
                } else {
                    delta = m - delta;
                    if (delta >= 1) {
                        sensitivityProgress.setProgress(delta);
                        selectedKey.setData(delta);
                        postSensitivityValue(String.valueOf(delta));
                    }
                }
            } else {
                // For example, data 2560 with delta 3 upward gives 13, which is stored as 3328.
                int m = selectedKey.getData() / 256;
                if (increase) {
                    delta = m + delta;
                    if (delta <= 127) {
                        sensitivityProgress.setProgress(delta);
                        selectedKey.setData(delta * 256);
                        postValueText(String.valueOf(delta));
                    }
                } else {
                    delta = m - delta;
                    if (delta >= 1) {
                        sensitivityProgress.setProgress(delta);
                        selectedKey.setData(delta * 256);
                        postValueText(String.valueOf(delta));
                    }
                }
            }
        }

    }

    /**
     * Keeps data within 5..100; for example, at 5 a down step is ignored.
     */
    public void stepTurnround(boolean increase) {
        if (selectedKey != null) {
            int i = selectedKey.getData();
            if (increase) {
                i += 1;
                if (i > 100) {
                    return;
                } else {
                    turnroundProgress.setProgress(i);
                    selectedKey.setData(i);
                    postTurnroundValue(i);
                }
            } else {
                i--;
                if (i < 5) {
                    return;
                } else {
                    turnroundProgress.setProgress(i);
                    selectedKey.setData(i);
                    postTurnroundValue(i);
                }
            }
        }
    }

    /**
     * Rebuilds the list from scratch, which drops any placeholder bindKey put in; selectedIndex
     * is not reset here.
     */
    public void reloadPanel() {
        // After closePanel or destroyPanel has removed the view, rootView is null and nothing
        // happens.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            descLayout2.setVisibility(View.GONE);
            keyEntries.clear();
            keyEntries.addAll(FloatingConfig.buildCategoryList(context));
            bindKeyList();
            hidden = false;
            // Starts another PollingRunnable thread each time, in addition to the one the
            // constructor started.
            startLoader();
        }
    }

    /**
     * Keeps data within 1..10.
     */
    public void stepFps(boolean increase) {
        if (selectedKey != null) {
            int i = selectedKey.getData();
            if (increase) {
                i += 1;
                if (i > 10) {
                    return;
                } else {
                    fpsProgress.setProgress(i);
                    selectedKey.setData(i);
                    postFpsValue(String.valueOf(i));
                }
            } else {
                i--;
                if (i < 1) {
                    return;
                } else {
                    fpsProgress.setProgress(i);
                    selectedKey.setData(i);
                    postFpsValue(String.valueOf(i));
                }
            }
        }
    }


    /**
     * new Handler() binds to the calling thread's Looper, so the caller needs one;
     * KeyPanelCloseRunnable runs 100 ms later on that thread.
     */
    public void scheduleClose() {
        new Handler().postDelayed(new KeyPanelCloseRunnable(this), 100L);
    }

    /**
     * Steps data by one within 1..127 with no ×256 scaling for any type, unlike stepValue.
     */
    public void stepSensitivityLevel(boolean increase) {
        if (selectedKey != null) {
            int i = selectedKey.getData();
            if (increase) {
                i += 1;
                if (i > 127) {
                    return;
                } else {
                    sensitivityProgress.setProgress(i);
                    selectedKey.setData(i);
                    postSensitivityValue(String.valueOf(i));
                    return;
                }
            } else {
                i--;
                if (i < 1) {
                    return;
                } else {
                    sensitivityProgress.setProgress(i);
                    selectedKey.setData(i);
                    postSensitivityValue(String.valueOf(i));
                    return;
                }
            }
        }
    }

    /**
     * Requires rootView to be non-null, because setVisibility runs before any check. Unlike
     * closePanel, it leaves keyAdapter and hidden as they are.
     */
    public void destroyPanel() {
        keyEntries.clear();
        rootView.setVisibility(View.INVISIBLE);
        windowManager.removeView(rootView);
        rootView = null;
    }

    /**
     * Steps data by one within 1..127. Unlike adjustRadius, a rejected step returns before the
     * text, progress bar or message 2 are updated.
     */
    public void stepRadius(boolean increase) {
        if (selectedKey != null) {
            int i = selectedKey.getData();
            if (increase) {
                i += 1;
                if (i > 127) {
                    return;
                } else {
                    selectedKey.setData(i);
                }
            } else {
                i--;
                if (i < 1) {
                    return;
                } else {
                    selectedKey.setData(i);
                }
            }
            radiusValueText.setText(String.valueOf(selectedKey.getData()));
            radiusProgress.setProgress(selectedKey.getData());
            Message message = new Message();
            message.what = 2;
            message.arg1 = selectedKey.getData();
            message.obj = this.keyButton;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * With FloatingConfig.showHelp set, the panel is only hidden and stays attached. Otherwise the
     * adapter is reset and dropped and the window is removed, so createPanelView must run again
     * before the panel can be shown. The else branch requires rootView to be non-null.
     */
    public void closePanel() {
        if (FloatingConfig.showHelp) {
            hidePanel();
        } else {
            if (keyAdapter != null) {
                keyAdapter.reset();
                keyAdapter = null;
            }
            rootView.setVisibility(View.INVISIBLE);
            windowManager.removeView(rootView);
            rootView = null;
            hidden = true;
        }

    }

    /**
     * Types 20 and 26 step data directly. Other types step data / 256 and store the result × 256;
     * for example, 2560 steps up to 11 and is stored as 2816. Values stay within 1..127.
     */
    public void stepValue(boolean increase) {
        if (this.selectedKey != null) {
            if ((this.selectedKey.getType() == 20) || (this.selectedKey
                    .getType() == 26)) {
                int i = this.selectedKey.getData();
                if (increase) {
                    i += 1;
                    if (i > 127) {
                        return;
                    } else {
                        sensitivityProgress.setProgress(i);
                        this.selectedKey.setData(i);
                        postSensitivityValue(String.valueOf(i));
                    }
                } else {
                    i -= 1;
                    if (i < 1) {
                        return;
                    } else {
                        sensitivityProgress.setProgress(i);
                        this.selectedKey.setData(i);
                        postSensitivityValue(String.valueOf(i));
                    }
                }
            } else {
                int i = this.selectedKey.getData() / 256;
                if (increase) {
                    i += 1;
                    if (i > 127) {
                        return;
                    } else {
                        sensitivityProgress.setProgress(i);
                        this.selectedKey.setData(i * 256);
                        postValueText(String.valueOf(i));
                    }
                } else {
                    i -= 1;
                    if (i < 1) {
                        return;
                    } else {
                        sensitivityProgress.setProgress(i);
                        this.selectedKey.setData(i * 256);
                        postValueText(String.valueOf(i));
                    }
                }
            }
        }
    }

    /**
     * Installs a new ItemSelectListener on every call; it needs keyAdapter from createPanelView.
     */
    public void bindKeyList() {
        keyAdapter.setItems(keyEntries);
        keyListView.setOnItemClickListener(new ItemSelectListener(this));
    }

    public void setPositive(boolean positive) {
        positiveFlag = positive;
        showButton.setBackgroundResource(positive ?
                DrawableResources.selector_x9_radiobox_on : DrawableResources.selector_x9_radiobox_off);
    }
}
