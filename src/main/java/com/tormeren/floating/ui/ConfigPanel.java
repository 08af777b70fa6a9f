/*
 * Builds and manages a full-screen overlay that lists the available action slots, lets the user
 * pick one for a FloatingImageButton and tune its radius and X/Y sensitivity, then writes the
 * choice back into that button's config. createView must run before bind, show or refreshList,
 * because those use the views and adapter it creates. Six pressed flags and holdTicks are shared
 * with ButtonTouchListener, RepeatRunnable and PanelHandler to give press-and-hold stepping, while
 * SeekTouchListener drives the same setters from horizontal drags. Types 0 and 1 tune valueB, and
 * type 4 tunes valueA as X and valueB as Y.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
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
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.ResourceIds2;

import java.util.ArrayList;

/**
 * Floating overlay panel for picking and tuning the action bound to one floating button; the
 * repeat thread runs from construction until hide(), hideOverlay() or removeOverlay() sets stopped.
 */
public class ConfigPanel {

    Button btnUp;
    Button btnDown;
    Button btnPbSensitivity;
    CheckBox checkboxXyAuto;
    Button btnUpY;
    Button btnDownY;
    Button btnPbSensitivityY;
    CheckBox checkboxView;
    private TextView titleView;
    TextView descView;
    View layoutDesc2;
    TextView descView2;
    private Button btnDesc2;
    private TVRelativeLayout layoutDesc;
    private View layoutRadius;
    Button btnPlus;
    Button btnMinus;
    private TextView radiusValueView;
    Button btnPbRadius;

    View panelView = null;
    private Button btnConfirm = null;
    private Button btnCancel = null;
    private ListView listView = null;

    private Button btnRadiusDisable = null;
    private ProgressBar radiusProgress = null;

    private TVRelativeLayout layoutSensitivity = null;
    private TextView titleSensitivity = null;
    private Button btnSensitivityDisable = null;
    private TextView sensitivityValueView = null;
    private ProgressBar sensitivityProgress = null;

    TVRelativeLayout layoutSensitivityY = null;
    private TextView titleSensitivityY = null;
    private Button btnSensitivityDisableY = null;
    TextView sensitivityYValueView = null;
    ProgressBar sensitivityYProgress = null;

    private Button btnBorderDisable = null;

    Context context = null;
    private WindowManager windowManager = null;
    Handler handler = null;
    FloatingImageButton settingsHost = null;

    /**
     * Slots shown in the list, indexed by selectedIndex; the constructor and show() reload it,
     * bind() may prepend to it, and hiding or removing the overlay clears it.
     */
    private ArrayList configs = new ArrayList();

    /**
     * Index into configs of the slot to apply; applyItemSettings does nothing when it is out of
     * range.
     */
    public int selectedIndex = 0;
    /**
     * Pressed flags are 1 while the matching button is held and 0 otherwise; ButtonTouchListener
     * writes them and RepeatRunnable polls them from its own thread.
     */
    int upPressed = 0;
    int downPressed = 0;
    int plusPressed = 0;
    int minusPressed = 0;
    int upYPressed = 0;
    int downYPressed = 0;
    /**
     * RepeatRunnable's loop exits on its next pass once this is true.
     */
    boolean stopped = false;
    /**
     * Counts 100 ms ticks while any button is held and is shared by all six buttons; repeats begin
     * once it passes 5.
     */
    int holdTicks = 0;
    /**
     * PanelHandler uses Handler's no-arg constructor, so it binds to the Looper of the thread that
     * constructs the panel, and its steps run there.
     */
    Handler repeatHandler = new PanelHandler(this);
    /**
     * X position of the drag anchor used by SeekTouchListener.
     */
    float lastTouchX = 0;
    private ConfigAdapter adapter = null;
    public CompoundButton.OnCheckedChangeListener checkedListener = new CheckedChangeListener(this);

    public View.OnTouchListener seekTouchListener = new SeekTouchListener(this);
    public View.OnTouchListener buttonTouchListener = new ButtonTouchListener(this);
    /**
     * Slot that the sensitivity controls edit; only showItem sets it, and only for types 0, 1 and
     * 4.
     */
    public ActionSlot selectedItem = null;

    /**
     * Loads the slot list and starts the repeat thread at once; views exist only after createView.
     */
    public ConfigPanel(Context context, WindowManager windowManager, Handler handler) {
        this.context = context;
        this.windowManager = windowManager;
        this.handler = handler;
        configs.clear();
        configs.addAll(FloatingConfig.loadStrategyList(context));
        startRepeatThread();
    }

    /**
     * Decides from an action type whether the radius control is live: types 1, 3, 5 and 6 enable
     * it, type 4 follows checkboxView, and 2, 9 and every other value disable it.
     */
    void applyMode(int type) {
        switch (type) {
            case 1: 
            case 5: 
            case 6: 
                updateRadius(true);
                break;
            case 2:
            case 9: 
                updateRadius(false);
                break;
            case 3:
                updateRadius(true);
                break;
            case 4: 
                if (checkboxView.isChecked())
                    updateRadius(true);
                else {
                    updateRadius(false);
                }
                break;
            default:
                updateRadius(false);
                break;
        }
    }

    /**
     * Sets X sensitivity (valueA) and its readout directly, without the 1..127 check the step
     * methods apply; it mirrors Y into X when XY-auto is on.
     */
    void setSensitivity(int value) {
        if (selectedItem != null) {
            selectedItem.setValueA(value);
            sensitivityValueView.setText(String.valueOf(value));
            sensitivityProgress.setProgress(value);
        }
    }

    /**
     * Sets Y sensitivity (valueB) and its readout directly; it mirrors X into Y when XY-auto is
     * on.
     */
    void setSensitivityY(int value) {
        if (selectedItem != null) {
            selectedItem.setValueB(value);
            sensitivityYValueView.setText(String.valueOf(value));
            sensitivityYProgress.setProgress(value);
        }
    }

    /**
     * true hides the disable overlay and shows ten times the host's scale, so a scale of 1.5 shows
     * 15; with no host bound the readout stays as it was. false puts the overlay over the control.
     */
    final void updateRadius(boolean visible) {
        if (visible) {
            btnRadiusDisable.setVisibility(View.GONE);
            if (settingsHost != null) {
                radiusValueView.setText(String.valueOf(((int) (10 * this.settingsHost.getScale()))));
                radiusProgress.setProgress((int) (10 * this.settingsHost.getScale()));
            }
        } else {
            btnRadiusDisable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The thread only changes flags and sends messages to repeatHandler, so the view updates run
     * on that handler's thread.
     */
    private void startRepeatThread() {
        new Thread(new RepeatRunnable(this)).start();
    }

    /**
     * Starting state after inflation: the radius, sensitivity and border controls are covered by
     * their disable overlays, and the Y overlay is removed.
     */
    private void resetControls() {
        btnRadiusDisable.setVisibility(View.VISIBLE);
        btnSensitivityDisable.setVisibility(View.VISIBLE);
        btnBorderDisable.setVisibility(View.VISIBLE);
        btnSensitivityDisableY.setVisibility(View.GONE);
    }

    /**
     * Copies the selected slot's type, three values and flag into the bound button's config; it
     * does nothing when the index is out of range or no button or config is bound.
     */
    final void applyItemSettings() {
        if (this.selectedIndex < 0 || this.selectedIndex >= this.configs.size()) {
            return;
        }
        ActionSlot item = (ActionSlot) this.configs.get(this.selectedIndex);
        if (this.settingsHost == null || this.settingsHost.config == null) {
            return;
        }
        // Only type 4 carries the checkbox state into the config, as the border getRadius reads.
        if (item.getType() == 4) {
            this.settingsHost.config.borderShown = this.checkboxView.isChecked();
        }
        this.settingsHost.config.setType(item.getType());
        this.settingsHost.config.setValueA(item.getValueA());
        this.settingsHost.config.setValueB(item.getValueB());
        this.settingsHost.config.setValueC(item.getValueC());
        this.settingsHost.config.setFlag(item.getFlag());
    }

    /**
     * Inflates the layout, looks up every control, wires the touch, click and check listeners and
     * adds the view to the window manager; the panel starts invisible until show().
     */
    public void createView() {
        panelView = View.inflate(this.context, LayoutIds.selfdefine_config_js, null);

        titleView = panelView.findViewById(ResourceIds.tv_title);
        descView = panelView.findViewById(ResourceIds.tv_desc);
        descView = panelView.findViewById(ResourceIds.tv_desc);
        layoutDesc2 = panelView.findViewById(ResourceIds.layout_desc2);
        descView2 = panelView.findViewById(ResourceIds.tv_desc2);
        layoutDesc = panelView.findViewById(ResourceIds.layout_desc);
        btnDesc2 = panelView.findViewById(ResourceIds.btn_desc2);
        btnConfirm = panelView.findViewById(ResourceIds.btn_confirm);
        btnCancel = panelView.findViewById(ResourceIds.btn_cancel);
        listView = panelView.findViewById(ResourceIds.listview);

        btnBorderDisable = panelView.findViewById(ResourceIds.btn_border_disable);
        checkboxView = panelView.findViewById(ResourceIds.checkbox_view);
        checkboxView.setOnCheckedChangeListener(this.checkedListener);
        btnPlus = panelView.findViewById(ResourceIds.btn_plus);
        btnMinus = panelView.findViewById(ResourceIds.btn_minus);
        layoutRadius = panelView.findViewById(ResourceIds.layout_radius);
        radiusValueView = panelView.findViewById(ResourceIds.tv_value_radius);
        radiusProgress = panelView.findViewById(ResourceIds.progress_radius);
        btnPbRadius = panelView.findViewById(ResourceIds.btn_pb_radius);
        btnRadiusDisable = panelView.findViewById(ResourceIds.btn_radius_disable);

        layoutSensitivity = panelView.findViewById(ResourceIds.layout_sensitivity);
        titleSensitivity = panelView.findViewById(ResourceIds.tv_title_sensitivity);
        sensitivityValueView = panelView.findViewById(ResourceIds.tv_value_sensitivity);
        btnUp = panelView.findViewById(ResourceIds.btn_up);
        btnDown = panelView.findViewById(ResourceIds.btn_down);
        sensitivityProgress = panelView.findViewById(ResourceIds.progress_sensitivity);
        btnPbRadius = panelView.findViewById(ResourceIds.btn_pb_radius);
        btnPbSensitivity = panelView.findViewById(ResourceIds.btn_pb_sensitivity);
        btnSensitivityDisable = panelView.findViewById(ResourceIds.btn_sensitivity_disable);
        checkboxXyAuto = panelView.findViewById(ResourceIds.checkbox_xy_auto);
        checkboxXyAuto.setOnCheckedChangeListener(this.checkedListener);

        layoutSensitivityY = panelView.findViewById(ResourceIds.layout_sensitivity_y);
        titleSensitivityY = panelView.findViewById(ResourceIds.tv_title_sensitivity_y);
        sensitivityYValueView = panelView.findViewById(ResourceIds.tv_value_sensitivity_y);
        btnUpY = panelView.findViewById(ResourceIds.btn_up_y);
        btnDownY = panelView.findViewById(ResourceIds.btn_down_y);
        sensitivityYProgress = panelView.findViewById(ResourceIds.progress_sensitivity_y);
        btnPbSensitivityY = panelView.findViewById(ResourceIds.btn_pb_sensitivity_y);
        btnSensitivityDisableY = panelView.findViewById(ResourceIds.btn_sensitivity_disable_y);

        btnUp.setOnTouchListener(this.buttonTouchListener);
        btnDown.setOnTouchListener(this.buttonTouchListener);
        btnUpY.setOnTouchListener(this.buttonTouchListener);
        btnDownY.setOnTouchListener(this.buttonTouchListener);
        btnPlus.setOnTouchListener(this.buttonTouchListener);
        btnMinus.setOnTouchListener(this.buttonTouchListener);
        btnPbRadius.setOnTouchListener(this.seekTouchListener);
        btnPbSensitivity.setOnTouchListener(this.seekTouchListener);
        btnPbSensitivityY.setOnTouchListener(this.seekTouchListener);

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

        // Uses TYPE_PHONE when the manufacturer string matches the checked name or the API level
        // is below 19 or at least 25; otherwise it uses TYPE_TOAST with full-screen layout flags.
        if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")  || Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 25 ) {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            wmParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            wmParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }

        // The overlay never takes key focus, and touches outside its bounds pass to the windows
        // below.
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.CENTER;
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.format = PixelFormat.TRANSPARENT;

        windowManager.addView(panelView, wmParams);

        btnConfirm.setOnClickListener(new ConfirmClickListener(this));
        btnCancel.setOnClickListener(new PanelCancelClickListener(this));
        layoutDesc.setOnClickListener(new LayoutDescClickListener(this));
        btnDesc2.setOnClickListener(new Desc2ClickListener(this));
        // The item click listener is not set here; refreshList installs it.
        resetControls();
        adapter = new ConfigAdapter(this, this.context);
        listView.setAdapter(adapter);
        panelView.setVisibility(View.INVISIBLE);
    }

    /**
     * Calls zoomIn or zoomOut the given number of times, then refreshes the readout once, so 0
     * steps only refreshes; a host must be bound.
     */
    public void stepRadiusBy(int steps, boolean increase) {
        for (int index = 0; index < steps; index++) {
            if (increase) {
                settingsHost.zoomIn();
            } else {
                settingsHost.zoomOut();
            }
        }
        radiusValueView.setText(String.valueOf((int) (10 * this.settingsHost.getScale())));
        radiusProgress.setProgress((int) (10.0f * this.settingsHost.getScale()));
    }

    /**
     * Binds the panel to a button and selects the slot that matches its config type, adding a new
     * first slot copied from the config when none matches; this updates the adapter and title, so
     * createView must come first.
     */
    public void bind(FloatingImageButton button) {
        this.settingsHost = button;
        if (this.settingsHost.config != null) {

            if (!selectExisting(this.settingsHost.config)) {
                ActionSlot newItem = new ActionSlot();
                newItem.setType(this.settingsHost.config.getType());
                newItem.setValueA(this.settingsHost.config.getValueA());
                newItem.setValueB(this.settingsHost.config.getValueB());
                newItem.setValueC(this.settingsHost.config.getValueC());
                newItem.setFlag(this.settingsHost.config.getFlag());
                newItem.setName(this.context.getString(ResourceIds2.str_lib_text_79));
                this.configs.add(0, newItem);
                this.selectedIndex = 0;
                this.adapter.setItems(this.configs);
            }

            // Config values overwrite the slot only when the types agree and the value lies in
            // 1..255, and for type 4 the border flag is copied too. For example, a type 0 config
            // with valueB 300 leaves the slot's valueB unchanged.
            ActionSlot selectedItem = (ActionSlot) this.configs.get(this.selectedIndex);
            if ((selectedItem.getType() == 0 || selectedItem.getType() == 1)
                    && selectedItem.getType() == this.settingsHost.config.getType()) {
                if (this.settingsHost.config.getValueB() > 0 && this.settingsHost.config.getValueB() < 256) {
                    selectedItem.setValueB(this.settingsHost.config.getValueB());
                }
            } else if (selectedItem.getType() == 4 && selectedItem.getType() == this.settingsHost.config.getType()) {
                if (this.settingsHost.config.getValueA() > 0 && this.settingsHost.config.getValueA() < 256) {
                    selectedItem.setValueA(this.settingsHost.config.getValueA());
                }
                if (this.settingsHost.config.getValueB() > 0 && this.settingsHost.config.getValueB() < 256) {
                    selectedItem.setValueB(this.settingsHost.config.getValueB());
                }
                selectedItem.checked = this.settingsHost.config.borderShown;
            }
            // The rest of the stick's line stays as it was unless the panel changes it.
            if (selectedItem.getType() == this.settingsHost.config.getType()) {
                selectedItem.setValueC(this.settingsHost.config.getValueC());
                selectedItem.setFlag(this.settingsHost.config.getFlag());
            }
            // The radius state follows the config's type, not the selected slot's.
            applyMode(this.settingsHost.config.getType());
        }

        // The title shows the key label for the bound button's own type.
        String desc = String.format(this.context.getResources().getString(ResourceIds2.str_config_key_title),
                FloatingConfig.getKeyLabel(this.settingsHost.type));
        titleView.setText(desc);
    }

    /**
     * Makes one zoom step on the host and refreshes the readout; message codes 2 and 3 land here.
     */
    public void stepRadius(boolean increase) {
        if (increase) {
            settingsHost.zoomIn();
        } else {
            settingsHost.zoomOut();
        }
        radiusValueView.setText(String.valueOf((int) (10 * this.settingsHost.getScale())));
        radiusProgress.setProgress((int) (10.0f * this.settingsHost.getScale()));
    }

    /**
     * Selects the first slot whose type equals the given one and returns true. For type 0 with no
     * match it still returns true and selects index 0; any other unmatched type returns false and
     * leaves selectedIndex unchanged.
     */
    public boolean selectExisting(ActionSlot slot) {
        boolean found = false;
        for (int index = 0; index < this.configs.size(); index++) {
            if (((ActionSlot) this.configs.get(index)).getType() == slot.getType()) {
                this.selectedIndex = index;
                found = true;
                break;
            }
        }
        if (found || slot.getType() != 0) {
            return found;
        }
        this.selectedIndex = 0;
        return true;
    }

    /**
     * Only hides the panel and stops the repeat thread; the window stays attached and the list is
     * kept. It does nothing before createView or after removal.
     */
    public void hide() {
        if (panelView != null) {
            panelView.setVisibility(View.INVISIBLE);
            stopped = true;
        }
    }

    /**
     * Moves the X value by delta and drops the whole change instead of clamping when the result
     * would leave 1..127: 125 plus 3 stays 125, and 4 minus 5 stays 4. Types 0 and 1 use valueB,
     * type 4 uses valueA, and other types change nothing.
     */
    public void adjustSensitivity(int delta, boolean up) {
        if (selectedItem == null) {
            return;
        }
        if (selectedItem.getType() == 0 || selectedItem.getType() == 1) {
            int value = selectedItem.getValueB();
            if (up) {
                if (value + delta <= 127) {
                    selectedItem.setValueB(value + delta);
                }
            } else if (value - delta >= 1) {
                selectedItem.setValueB(value - delta);
            }
            sensitivityValueView.setText(String.valueOf(selectedItem.getValueB()));
            sensitivityProgress.setProgress(selectedItem.getValueB());
        } else if (selectedItem.getType() == 4) {
            int value = selectedItem.getValueA();
            if (up) {
                if (value + delta <= 127) {
                    selectedItem.setValueA(value + delta);
                }
            } else if (value - delta >= 1) {
                selectedItem.setValueA(value - delta);
            }
            sensitivityValueView.setText(String.valueOf(selectedItem.getValueA()));
            sensitivityProgress.setProgress(selectedItem.getValueA());
        }
    }

    /**
     * Loads a slot into the sensitivity controls. Types 0, 1 and 4 become selectedItem and uncover
     * the slider; other types cover it and keep the previous selectedItem.
     */
    public void showItem(ActionSlot slot) {
        if (slot.getType() == 0 || slot.getType() == 1) {
            selectedItem = slot;
            btnSensitivityDisable.setVisibility(View.GONE);
            sensitivityValueView.setText(String.valueOf(slot.getValueB()));
            sensitivityProgress.setProgress(slot.getValueB());
        } else if (slot.getType() == 4) {
            selectedItem = slot;
            btnSensitivityDisable.setVisibility(View.GONE);
            int valueA = slot.getValueA();
            int valueB = slot.getValueB();
            sensitivityValueView.setText(String.valueOf(valueA));
            sensitivityProgress.setProgress(valueA);
            // A Y of zero shows as X. When the values are equal, a tick of XY-auto is posted, and
            // if the box was clear its listener copies X into Y; for example, valueA 30 with
            // valueB 0 displays 30 and stores 30.
            if (valueB == 0) {
                valueB = valueA;
            }
            if (valueB == valueA) {
                handler.post(new CheckRunnable(this));
            }
            sensitivityYValueView.setText(String.valueOf(valueB));
            sensitivityYProgress.setProgress(valueB);
        } else {
            btnSensitivityDisable.setVisibility(View.VISIBLE);
        }
        // Type 4 returns early. A posted runnable shows the Y row and the XY-auto box, the border
        // control is uncovered, and setting checkboxView fires its listener when the state
        // changes, which updates the radius and the slot's checked flag.
        if (slot.getType() == 4) {
            handler.post(new ShowExtrasRunnable(this));
            btnBorderDisable.setVisibility(View.GONE);
            titleSensitivity
                    .setText(this.context.getResources().getString(ResourceIds2.str_lib_text_142));
            if (slot.checked) {
                checkboxView.setChecked(true);
                return;
            } else {
                checkboxView.setChecked(false);
                return;
            }
        }
        // Every type other than 4 ends with the Y controls hidden and the border control covered.
        titleSensitivity
                .setText(this.context.getResources().getString(ResourceIds2.str_lib_text_86));
        layoutSensitivityY.setVisibility(View.GONE);
        checkboxXyAuto.setVisibility(View.GONE);
        btnBorderDisable.setVisibility(View.VISIBLE);
    }

    /**
     * Makes a one-unit X step for message codes 0 and 1 and keeps the value in 1..127, so an
     * increase at 127 stays at 127; the readout refreshes even when nothing changed.
     */
    public void stepSensitivity(boolean increase) {
        if (selectedItem == null) {
            return;
        }
        int value;
        if (selectedItem.getType() == 0 || selectedItem.getType() == 1) {
            value = selectedItem.getValueB();
            if (increase) {
                value++;
                if (value <= 127) {
                    selectedItem.setValueB(value);
                }
            } else {
                value--;
                if (value >= 1) {
                    selectedItem.setValueB(value);
                }
            }
            sensitivityValueView.setText(String.valueOf(selectedItem.getValueB()));
            sensitivityProgress.setProgress(selectedItem.getValueB());
        } else if (selectedItem.getType() == 4) {
            value = selectedItem.getValueA();
            if (increase) {
                value++;
                if (value <= 127) {
                    selectedItem.setValueA(value);
                }
            } else {
                value--;
                if (value >= 1) {
                    selectedItem.setValueA(value);
                }
            }
            sensitivityValueView.setText(String.valueOf(selectedItem.getValueA()));
            sensitivityProgress.setProgress(selectedItem.getValueA());
        }
    }

    /**
     * Y counterpart for codes 4 and 5; only type 4 slots have a Y value.
     */
    public void stepSensitivityY(boolean increase) {
        if (selectedItem == null || selectedItem.getType() != 4) {
            return;
        }
        int value = selectedItem.getValueB();
        if (increase) {
            value++;
            if (value <= 127) {
                selectedItem.setValueB(value);
            }
        } else {
            value--;
            if (value >= 1) {
                selectedItem.setValueB(value);
            }
        }
        sensitivityYValueView.setText(String.valueOf(selectedItem.getValueB()));
        sensitivityYProgress.setProgress(selectedItem.getValueB());
    }

    /**
     * Drag counterpart of stepSensitivityY, with the same rule as adjustSensitivity: a change that
     * would leave 1..127 is dropped, not clamped.
     */
    public void adjustSensitivityY(int delta, boolean up) {
        if (selectedItem == null || selectedItem.getType() != 4) {
            return;
        }
        int value = selectedItem.getValueB();
        if (up) {
            if (value + delta <= 127) {
                selectedItem.setValueB(value + delta);
            }
        } else if (value - delta >= 1) {
            selectedItem.setValueB(value - delta);
        }
        sensitivityYValueView.setText(String.valueOf(selectedItem.getValueB()));
        sensitivityYProgress.setProgress(selectedItem.getValueB());
    }

    /**
     * Reveals the panel and rebuilds the list from storage, which drops any slot that bind()
     * inserted; selectedIndex is not reset.
     */
    public void show() {
        if (this.panelView != null) {
            this.panelView.setVisibility(View.VISIBLE);
            this.configs.clear();
            // Copies, so that what the panel changes and does not confirm stays out of the shared list.
            for (Object slot : FloatingConfig.loadStrategyList(this.context)) {
                this.configs.add(new ActionSlot(((ActionSlot) slot).getCode() + "," + ((ActionSlot) slot).getName()));
            }
            refreshList();
        }
    }

    /**
     * Posts the dismiss after 100 ms through a Handler bound to the calling thread's Looper, so
     * the caller must be on a Looper thread such as the UI thread.
     */
    public void scheduleDismiss() {
        new Handler().postDelayed(new DismissRunnable(this), 100);
    }

    /**
     * Stops the repeat thread, empties the list and detaches the view. It uses panelView without a
     * null check, so the panel must be attached; afterwards show and hide do nothing until
     * createView runs again.
     */
    public void removeOverlay() {
        this.stopped = true;
        this.configs.clear();
        this.panelView.setVisibility(View.INVISIBLE);
        this.windowManager.removeView(this.panelView);
        this.panelView = null;
    }

    /**
     * With showHelp set, this only hides the panel and keeps the window and adapter; otherwise it
     * also releases the adapter and detaches the view as removeOverlay does.
     */
    public void hideOverlay() {
        if (FloatingConfig.showHelp) {
            hide();
        } else {
            if (adapter != null) {
                adapter.release();
                adapter = null;
            }
            this.stopped = true;
            this.configs.clear();
            this.panelView.setVisibility(View.INVISIBLE);
            this.windowManager.removeView(this.panelView);
            this.panelView = null;
        }
    }

    /**
     * Pushes the current list to the adapter and installs a fresh item click listener on each
     * call.
     */
    public void refreshList() {
        adapter.setItems(this.configs);
        this.listView.setOnItemClickListener(new SlotClickListener(this));
    }
}
