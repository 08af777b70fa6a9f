/*
 * Draws a full-screen, translucent window of markers showing where each gamepad key is bound on
 * screen. create() inflates the layout, looks up two marker views per key, attaches the window and
 * leaves it hidden. activate() then marks the overlay initialized and refreshes the markers.
 * refreshKeys() hides every marker, walks the items of FloatingWindow.instance.profileStore, and
 * calls showKey() with each eligible item's position scaled to screen pixels. Whole-window
 * visibility needs initialized and fromGame plus the FloatingConfig showButtons or debugMode flag;
 * enable, disable and toggle switch it on request.
 */
package com.tormeren.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tormeren.gamehelper.GamepadState;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;

public class GamepadKeyOverlay {
	/**
	 * Every marker field stays null until create() runs, so showKey, hideAllKeys and refreshKeys
	 * must not be called before it. A field ending in 2 is the second marker for the same key,
	 * used when that key is bound twice.
	 */
	public View leftStickX;
	public View leftStickY;
	public View leftStickRb;
	public View leftStickRt;
	public View buttonA2;
	public View buttonB2;
	public View buttonX2;
	public View buttonY2;
	public View buttonL12;
	public View buttonR12;
	public View buttonR22;
	public View triggerLeft2;
	public View thumbRight2;
	public View buttonStart2;
	public View dpadUp2;
	public View dpadLeft2;
	public View dpadDown2;
	public View dpadRight2;
	public View buttonBack2;
	public View buttonHome2;
	public View buttonMenu2;
	public View leftStickA2;
	public View leftStickB2;
	public View leftStickX2;
	public View leftStickY2;
	public View leftStickRb2;
	public View leftStickRt2;
	public View thumbLeft;
	public View thumbLeft2;
	public View buttonSelect;
	public View buttonSelect2;
	public View buttonC;
	public View buttonC2;
	public View buttonZ;
	public View buttonZ2;
	public View buttonM1;
	public View buttonM12;
	public View buttonM2;
	public View buttonM22;
	public View buttonM3;
	public View buttonM32;
	public View buttonM4;
	public View buttonM42;
	public View buttonA;
	public View buttonB;
	public View buttonBack;
	public View buttonHome;
	public View buttonMenu;
	public View buttonL1;
	public View buttonR1;
	public View buttonR2;
	public View buttonStart;
	public View buttonX;
	public View buttonY;
	public View dpadUp;
	public View dpadLeft;
	public View dpadDown;
	public View dpadRight;
	/**
	 * Used by create() both to inflate the layout and to get the window manager.
	 */
	public Context context;
	/**
	 * Set by activate and cleared by reset, which create also calls; while it is false,
	 * showOverlay, enable, disable and toggle do nothing.
	 */
	boolean initialized = false;
	/**
	 * Starts true and is flipped by disable and enable; toggle reads it to pick which of the two
	 * to call.
	 */
	boolean enabled = true;

	/**
	 * Copy of the argument to activate; showOverlay never shows the window while it is false.
	 */
	boolean fromGame = false;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object, so
	 * the delayed refresh in activate runs on that thread.
	 */
	public Handler handler = new Handler();
	public View leftStickA;
	public View leftStickB;
	boolean locked = false;
	boolean pendingRefresh = false;
	/**
	 * Inflated layout that holds every marker; it is added to the window manager once, and its
	 * visibility is the whole overlay's.
	 */
	View rootView;
	public View thumbRight;
	public View triggerLeft;
	/**
	 * Assigned in create; remove uses it to detach rootView.
	 */
	private WindowManager windowManager;

	/**
	 * Only stores the context; no view exists until create is called.
	 */
	public GamepadKeyOverlay(final Context context) {
		this.context = context;
	}

	/**
	 * Changes only the root's visibility, never single markers. For example, after activate(false)
	 * the window stays hidden even with showButtons set.
	 */
	public void showOverlay() {
		if (this.initialized && this.fromGame && (FloatingConfig.showButtons || FloatingConfig.debugMode)) {
			this.rootView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called by refreshKeys for every key code below 43, including items that get no marker; the
	 * body is empty.
	 */
	public void setKeyLabel(final int keyCode, final String keyName) {
	}

	/**
	 * keyCode is the masked item code, from 0 to 63; x and y are pixel positions inside rootView.
	 * Codes without a case are ignored.
	 */
	public void showKey(final int keyCode, final int x, final int y) {
		// This block runs only when GamepadState.mode is exactly 1 and FloatingConfig reports the
		// key as hidden for the current device name.
		if ((GamepadState.mode != 0)
				&& (GamepadState.mode == 1)
				&& (!FloatingConfig
						.isButtonVisible(GamepadState.deviceName, keyCode))) {
			// Only the codes listed here can be hidden, and for them both markers are hidden and
			// nothing is placed. Any other code, such as 4, falls through and is placed even when
			// it is reported hidden.
			switch (keyCode) {
			case 14:
				this.thumbLeft.setVisibility(View.INVISIBLE);
				this.thumbLeft2.setVisibility(View.INVISIBLE);
				return;
			case 15:
				this.thumbRight.setVisibility(View.INVISIBLE);
				this.thumbRight2.setVisibility(View.INVISIBLE);
				return;
			case 18:
				this.buttonBack.setVisibility(View.INVISIBLE);
				this.buttonBack2.setVisibility(View.INVISIBLE);
				return;
			case 19:
				this.buttonHome.setVisibility(View.INVISIBLE);
				this.buttonHome2.setVisibility(View.INVISIBLE);
				return;
			case 20:
				this.buttonMenu.setVisibility(View.INVISIBLE);
				this.buttonMenu2.setVisibility(View.INVISIBLE);
				return;
			case 37:
				this.buttonC.setVisibility(View.INVISIBLE);
				this.buttonC2.setVisibility(View.INVISIBLE);
				return;
			case 38:
				this.buttonZ.setVisibility(View.INVISIBLE);
				this.buttonZ2.setVisibility(View.INVISIBLE);
				return;
			case 39:
				this.buttonM1.setVisibility(View.INVISIBLE);
				this.buttonM12.setVisibility(View.INVISIBLE);
				return;
			case 40:
				this.buttonM2.setVisibility(View.INVISIBLE);
				this.buttonM22.setVisibility(View.INVISIBLE);
				return;
			case 41:
				this.buttonM3.setVisibility(View.INVISIBLE);
				this.buttonM32.setVisibility(View.INVISIBLE);
				return;
			case 42:
				this.buttonM4.setVisibility(View.INVISIBLE);
				this.buttonM42.setVisibility(View.INVISIBLE);
				return;
			}
		}
		// A key bound twice uses the second marker when the first is already shown
		switch (keyCode) {
		// Codes with no case, such as 16, 17 and 27 to 36, return without touching any marker.
		default:
			return;
		case 0:
			// The second marker is simply moved if both are already shown, so a third mapping
			// overwrites it.
			if (this.dpadUp.getVisibility() != View.VISIBLE) {
				// setX and setY set the marker's top-left corner, so the item's point is the
				// corner of the marker, not its centre.
				this.dpadUp.setX(x);
				this.dpadUp.setY(y);
				this.dpadUp.setVisibility(View.VISIBLE);
			} else {
				this.dpadUp2.setX(x);
				this.dpadUp2.setY(y);
				this.dpadUp2.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			if (this.dpadRight.getVisibility() != View.VISIBLE) {
				this.dpadRight.setX(x);
				this.dpadRight.setY(y);
				this.dpadRight.setVisibility(View.VISIBLE);
			} else {
				this.dpadRight2.setX(x);
				this.dpadRight2.setY(y);
				this.dpadRight2.setVisibility(View.VISIBLE);
			}
			break;
		// Codes 0 to 3 drive the d-pad markers in the order up, right, down, left, which differs
		// from the field order.
		case 2:
			if (this.dpadDown.getVisibility() != View.VISIBLE) {
				this.dpadDown.setX(x);
				this.dpadDown.setY(y);
				this.dpadDown.setVisibility(View.VISIBLE);
			} else {
				this.dpadDown2.setX(x);
				this.dpadDown2.setY(y);
				this.dpadDown2.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			if (this.dpadLeft.getVisibility() != View.VISIBLE) {
				this.dpadLeft.setX(x);
				this.dpadLeft.setY(y);
				this.dpadLeft.setVisibility(View.VISIBLE);
			} else {
				this.dpadLeft2.setX(x);
				this.dpadLeft2.setY(y);
				this.dpadLeft2.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			if (this.buttonA.getVisibility() != View.VISIBLE) {
				this.buttonA.setX(x);
				this.buttonA.setY(y);
				this.buttonA.setVisibility(View.VISIBLE);
			} else {
				this.buttonA2.setX(x);
				this.buttonA2.setY(y);
				this.buttonA2.setVisibility(View.VISIBLE);
			}
			break;
		case 5:
			if (this.buttonB.getVisibility() != View.VISIBLE) {
				this.buttonB.setX(x);
				this.buttonB.setY(y);
				this.buttonB.setVisibility(View.VISIBLE);
			} else {
				this.buttonB2.setX(x);
				this.buttonB2.setY(y);
				this.buttonB2.setVisibility(View.VISIBLE);
			}
			break;
		case 6:
			if (this.buttonSelect.getVisibility() != View.VISIBLE) {
				this.buttonSelect.setX(x);
				this.buttonSelect.setY(y);
				this.buttonSelect.setVisibility(View.VISIBLE);
			} else {
				this.buttonSelect2.setX(x);
				this.buttonSelect2.setY(y);
				this.buttonSelect2.setVisibility(View.VISIBLE);
			}
			break;
		case 7:
			if (this.buttonX.getVisibility() != View.VISIBLE) {
				this.buttonX.setX(x);
				this.buttonX.setY(y);
				this.buttonX.setVisibility(View.VISIBLE);
			} else {
				this.buttonX2.setX(x);
				this.buttonX2.setY(y);
				this.buttonX2.setVisibility(View.VISIBLE);
			}
			break;
		case 8:
			if (this.buttonY.getVisibility() != View.VISIBLE) {
				this.buttonY.setX(x);
				this.buttonY.setY(y);
				this.buttonY.setVisibility(View.VISIBLE);
			} else {
				this.buttonY2.setX(x);
				this.buttonY2.setY(y);
				this.buttonY2.setVisibility(View.VISIBLE);
			}
			break;
		case 9:
			if (this.buttonStart.getVisibility() != View.VISIBLE) {
				this.buttonStart.setX(x);
				this.buttonStart.setY(y);
				this.buttonStart.setVisibility(View.VISIBLE);
			} else {
				this.buttonStart2.setX(x);
				this.buttonStart2.setY(y);
				this.buttonStart2.setVisibility(View.VISIBLE);
			}
			break;
		case 10:
			if (this.buttonL1.getVisibility() != View.VISIBLE) {
				this.buttonL1.setX(x);
				this.buttonL1.setY(y);
				this.buttonL1.setVisibility(View.VISIBLE);
			} else {
				this.buttonL12.setX(x);
				this.buttonL12.setY(y);
				this.buttonL12.setVisibility(View.VISIBLE);
			}
			break;
		case 11:
			if (this.buttonR1.getVisibility() != View.VISIBLE) {
				this.buttonR1.setX(x);
				this.buttonR1.setY(y);
				this.buttonR1.setVisibility(View.VISIBLE);
			} else {
				this.buttonR12.setX(x);
				this.buttonR12.setY(y);
				this.buttonR12.setVisibility(View.VISIBLE);
			}
			break;
		case 12:
			if (this.triggerLeft.getVisibility() != View.VISIBLE) {
				this.triggerLeft.setX(x);
				this.triggerLeft.setY(y);
				this.triggerLeft.setVisibility(View.VISIBLE);
			} else {
				this.triggerLeft2.setX(x);
				this.triggerLeft2.setY(y);
				this.triggerLeft2.setVisibility(View.VISIBLE);
			}
			break;
		case 13:
			if (this.buttonR2.getVisibility() != View.VISIBLE) {
				this.buttonR2.setX(x);
				this.buttonR2.setY(y);
				this.buttonR2.setVisibility(View.VISIBLE);
			} else {
				this.buttonR22.setX(x);
				this.buttonR22.setY(y);
				this.buttonR22.setVisibility(View.VISIBLE);
			}
			break;
		// Codes 14 and 15 are also in the mode-1 hide list, so in mode 1 they reach this point
		// only when the key is reported visible.
		case 14:
			if (this.thumbLeft.getVisibility() != View.VISIBLE) {
				this.thumbLeft.setX(x);
				this.thumbLeft.setY(y);
				this.thumbLeft.setVisibility(View.VISIBLE);
			} else {
				this.thumbLeft2.setX(x);
				this.thumbLeft2.setY(y);
				this.thumbLeft2.setVisibility(View.VISIBLE);
			}
			break;
		case 15:
			if (this.thumbRight.getVisibility() != View.VISIBLE) {
				this.thumbRight.setX(x);
				this.thumbRight.setY(y);
				this.thumbRight.setVisibility(View.VISIBLE);
			} else {
				this.thumbRight2.setX(x);
				this.thumbRight2.setY(y);
				this.thumbRight2.setVisibility(View.VISIBLE);
			}
			break;
		// Codes 16 and 17 have no marker, and refreshKeys also filters them out before calling.
		case 18:
			if (this.buttonBack.getVisibility() != View.VISIBLE) {
				this.buttonBack.setX(x);
				this.buttonBack.setY(y);
				this.buttonBack.setVisibility(View.VISIBLE);
			} else {
				this.buttonBack2.setX(x);
				this.buttonBack2.setY(y);
				this.buttonBack2.setVisibility(View.VISIBLE);
			}
			break;
		case 19:
			if (this.buttonHome.getVisibility() != View.VISIBLE) {
				this.buttonHome.setX(x);
				this.buttonHome.setY(y);
				this.buttonHome.setVisibility(View.VISIBLE);
			} else {
				this.buttonHome2.setX(x);
				this.buttonHome2.setY(y);
				this.buttonHome2.setVisibility(View.VISIBLE);
			}
			break;
		case 20:
			if (this.buttonMenu.getVisibility() != View.VISIBLE) {
				this.buttonMenu.setX(x);
				this.buttonMenu.setY(y);
				this.buttonMenu.setVisibility(View.VISIBLE);
			} else {
				this.buttonMenu2.setX(x);
				this.buttonMenu2.setY(y);
				this.buttonMenu2.setVisibility(View.VISIBLE);
			}
			break;
		// Codes 21 to 26 use the leftStick marker pairs, each with the same first-then-second
		// placement.
		case 21:
			if (this.leftStickA.getVisibility() != View.VISIBLE) {
				this.leftStickA.setX(x);
				this.leftStickA.setY(y);
				this.leftStickA.setVisibility(View.VISIBLE);
			} else {
				this.leftStickA2.setX(x);
				this.leftStickA2.setY(y);
				this.leftStickA2.setVisibility(View.VISIBLE);
			}
			break;
		case 22:
			if (this.leftStickB.getVisibility() != View.VISIBLE) {
				this.leftStickB.setX(x);
				this.leftStickB.setY(y);
				this.leftStickB.setVisibility(View.VISIBLE);
			} else {
				this.leftStickB2.setX(x);
				this.leftStickB2.setY(y);
				this.leftStickB2.setVisibility(View.VISIBLE);
			}
			break;
		case 23:
			if (this.leftStickX.getVisibility() != View.VISIBLE) {
				this.leftStickX.setX(x);
				this.leftStickX.setY(y);
				this.leftStickX.setVisibility(View.VISIBLE);
			} else {
				this.leftStickX2.setX(x);
				this.leftStickX2.setY(y);
				this.leftStickX2.setVisibility(View.VISIBLE);
			}
			break;
		case 24:
			if (this.leftStickY.getVisibility() != View.VISIBLE) {
				this.leftStickY.setX(x);
				this.leftStickY.setY(y);
				this.leftStickY.setVisibility(View.VISIBLE);
			} else {
				this.leftStickY2.setX(x);
				this.leftStickY2.setY(y);
				this.leftStickY2.setVisibility(View.VISIBLE);
			}
			break;
		case 25:
			if (this.leftStickRb.getVisibility() != View.VISIBLE) {
				this.leftStickRb.setX(x);
				this.leftStickRb.setY(y);
				this.leftStickRb.setVisibility(View.VISIBLE);
			} else {
				this.leftStickRb2.setX(x);
				this.leftStickRb2.setY(y);
				this.leftStickRb2.setVisibility(View.VISIBLE);
			}
			break;
		case 26:
			if (this.leftStickRt.getVisibility() != View.VISIBLE) {
				this.leftStickRt.setX(x);
				this.leftStickRt.setY(y);
				this.leftStickRt.setVisibility(View.VISIBLE);
			} else {
				this.leftStickRt2.setX(x);
				this.leftStickRt2.setY(y);
				this.leftStickRt2.setVisibility(View.VISIBLE);
			}
			break;
		// Codes 37 to 42 are the highest supported; refreshKeys never passes a code above 42.
		case 37:
			if (this.buttonC.getVisibility() != View.VISIBLE) {
				this.buttonC.setX(x);
				this.buttonC.setY(y);
				this.buttonC.setVisibility(View.VISIBLE);
			} else {
				this.buttonC2.setX(x);
				this.buttonC2.setY(y);
				this.buttonC2.setVisibility(View.VISIBLE);
			}
			break;
		case 38:
			if (this.buttonZ.getVisibility() != View.VISIBLE) {
				this.buttonZ.setX(x);
				this.buttonZ.setY(y);
				this.buttonZ.setVisibility(View.VISIBLE);
			} else {
				this.buttonZ2.setX(x);
				this.buttonZ2.setY(y);
				this.buttonZ2.setVisibility(View.VISIBLE);
			}
			break;
		case 39:
			if (this.buttonM1.getVisibility() != View.VISIBLE) {
				this.buttonM1.setX(x);
				this.buttonM1.setY(y);
				this.buttonM1.setVisibility(View.VISIBLE);
			} else {
				this.buttonM12.setX(x);
				this.buttonM12.setY(y);
				this.buttonM12.setVisibility(View.VISIBLE);
			}
			break;
		case 40:
			if (this.buttonM2.getVisibility() != View.VISIBLE) {
				this.buttonM2.setX(x);
				this.buttonM2.setY(y);
				this.buttonM2.setVisibility(View.VISIBLE);
			} else {
				this.buttonM22.setX(x);
				this.buttonM22.setY(y);
				this.buttonM22.setVisibility(View.VISIBLE);
			}
			break;
		case 41:
			if (this.buttonM3.getVisibility() != View.VISIBLE) {
				this.buttonM3.setX(x);
				this.buttonM3.setY(y);
				this.buttonM3.setVisibility(View.VISIBLE);
			} else {
				this.buttonM32.setX(x);
				this.buttonM32.setY(y);
				this.buttonM32.setVisibility(View.VISIBLE);
			}
			break;
		case 42:
			if (this.buttonM4.getVisibility() != View.VISIBLE) {
				this.buttonM4.setX(x);
				this.buttonM4.setY(y);
				this.buttonM4.setVisibility(View.VISIBLE);
			} else {
				this.buttonM42.setX(x);
				this.buttonM42.setY(y);
				this.buttonM42.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Called at the end of refreshKeys with OverlayState.title; the body is empty.
	 */
	public void updateTitle(final String str) {
	}

	/**
	 * create must have run first, because refreshKeys touches the marker views. Calling this again
	 * repeats the refresh, which starts from hideAllKeys, so markers never pile up.
	 */
	public void activate(final boolean fromGame) {
		this.initialized = true;
		this.fromGame = fromGame;
		// showOverlay checks fromGame itself, so this test only skips a call that would do
		// nothing.
		if (this.fromGame) {
			showOverlay();
		}
		// In test mode the refresh runs one second later through RefreshKeysTask on the handler;
		// otherwise it runs at once on the calling thread.
		if (FloatingConfig.isTestMode()) {
			this.handler.postDelayed(new RefreshKeysTask(this), 1000L);
		} else {
			refreshKeys();
		}
	}

	/**
	 * Reports only the root's visibility, so it is true even when no marker is shown.
	 */
	public boolean isShowing() {
		return this.rootView.getVisibility() == View.VISIBLE;
	}

	/**
	 * GONE hides the window while it stays attached to the window manager, so showOverlay can
	 * bring it back without adding it again.
	 */
	public void hide() {
		this.rootView.setVisibility(View.GONE);
	}

	/**
	 * Called by remove just before the view is detached; the body is empty.
	 */
	public void beforeRemove() {
	}

	/**
	 * rootView is detached but the marker fields still point at its children, so a fresh create is
	 * needed to show the overlay again.
	 */
	public void remove() {
		beforeRemove();
		this.rootView.setVisibility(View.GONE);
		this.windowManager.removeView(this.rootView);
	}

	public void create() {
		// Inflated with no parent, so the root gets its size only from the window layout params
		// set below.
		rootView = View.inflate(context,
				LayoutIds.service_key_ind_x9_new, null);

		// findViewById returns null for an id that is absent from the layout, and the first call
		// on such a marker would then throw.
		buttonA = rootView.findViewById(ResourceIds.x9_a);
		buttonB = rootView.findViewById(ResourceIds.x9_b);
		buttonX = rootView.findViewById(ResourceIds.x9_x);
		buttonY = rootView.findViewById(ResourceIds.x9_y);
		buttonL1 = rootView.findViewById(ResourceIds.x9_l1);
		buttonR1 = rootView.findViewById(ResourceIds.x9_r1);
		buttonR2 = rootView.findViewById(ResourceIds.x9_r2);
		buttonStart = rootView.findViewById(ResourceIds.x9_start);
		dpadUp = rootView.findViewById(ResourceIds.x9_up);
		dpadLeft = rootView.findViewById(ResourceIds.x9_left);
		dpadDown = rootView.findViewById(ResourceIds.x9_down);
		dpadRight = rootView.findViewById(ResourceIds.x9_right);
		triggerLeft = rootView.findViewById(ResourceIds.x9_lt);
		thumbRight = rootView.findViewById(ResourceIds.x9_thr);
		buttonBack = rootView.findViewById(ResourceIds.x9_back);
		buttonHome = rootView.findViewById(ResourceIds.x9_home);
		buttonMenu = rootView.findViewById(ResourceIds.x9_menu);
		leftStickA = rootView.findViewById(ResourceIds.x9_lta);
		leftStickB = rootView.findViewById(ResourceIds.x9_ltb);
		leftStickX = rootView.findViewById(ResourceIds.x9_ltx);
		leftStickY = rootView.findViewById(ResourceIds.x9_lty);
		leftStickRb = rootView.findViewById(ResourceIds.x9_ltrb);
		leftStickRt = rootView.findViewById(ResourceIds.x9_ltrt);
		buttonA2 = rootView.findViewById(ResourceIds.x9_a2);
		buttonB2 = rootView.findViewById(ResourceIds.x9_b2);
		buttonX2 = rootView.findViewById(ResourceIds.x9_x2);
		buttonY2 = rootView.findViewById(ResourceIds.x9_y2);
		buttonL12 = rootView.findViewById(ResourceIds.x9_l12);
		buttonR12 = rootView.findViewById(ResourceIds.x9_r12);
		buttonR22 = rootView.findViewById(ResourceIds.x9_r22);
		buttonStart2 = rootView.findViewById(ResourceIds.x9_start2);
		dpadUp2 = rootView.findViewById(ResourceIds.x9_up2);
		dpadLeft2 = rootView.findViewById(ResourceIds.x9_left2);
		dpadDown2 = rootView.findViewById(ResourceIds.x9_down2);
		dpadRight2 = rootView.findViewById(ResourceIds.x9_right2);
		triggerLeft2 = rootView.findViewById(ResourceIds.x9_lt2);
		thumbRight2 = rootView.findViewById(ResourceIds.x9_thr2);
		buttonBack2 = rootView.findViewById(ResourceIds.x9_back2);
		buttonHome2 = rootView.findViewById(ResourceIds.x9_home2);
		buttonMenu2 = rootView.findViewById(ResourceIds.x9_menu2);
		leftStickA2 = rootView.findViewById(ResourceIds.x9_lta2);
		leftStickB2 = rootView.findViewById(ResourceIds.x9_ltb2);
		leftStickX2 = rootView.findViewById(ResourceIds.x9_ltx2);
		leftStickY2 = rootView.findViewById(ResourceIds.x9_lty2);
		leftStickRb2 = rootView.findViewById(ResourceIds.x9_ltrb2);
		leftStickRt2 = rootView.findViewById(ResourceIds.x9_ltrt2);
		thumbLeft = rootView.findViewById(ResourceIds.x9_thl);
		thumbLeft2 = rootView.findViewById(ResourceIds.x9_thl2);
		buttonSelect = rootView.findViewById(ResourceIds.x9_select);
		buttonSelect2 = rootView.findViewById(ResourceIds.x9_select2);
		buttonC = rootView.findViewById(ResourceIds.x9_c);
		buttonC2 = rootView.findViewById(ResourceIds.x9_c2);
		buttonZ = rootView.findViewById(ResourceIds.x9_z);
		buttonZ2 = rootView.findViewById(ResourceIds.x9_z2);
		buttonM1 = rootView.findViewById(ResourceIds.x9_m1);
		buttonM12 = rootView.findViewById(ResourceIds.x9_m12);
		buttonM2 = rootView.findViewById(ResourceIds.x9_m2);
		buttonM22 = rootView.findViewById(ResourceIds.x9_m22);
		buttonM3 = rootView.findViewById(ResourceIds.x9_m3);
		buttonM32 = rootView.findViewById(ResourceIds.x9_m32);
		buttonM4 = rootView.findViewById(ResourceIds.x9_m4);
		buttonM42 = rootView.findViewById(ResourceIds.x9_m42);

		// Clears initialized and fromGame, so an overlay created again stays inert until activate
		// is called.
		reset();

		this.windowManager = ((WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE));
		final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		// Toast windows need no overlay permission on these versions; Xiaomi gets a system overlay
		if (!Build.MANUFACTURER.toLowerCase().contains("xiaomi")
				&& (Build.VERSION.SDK_INT >= 19)
				&& (Build.VERSION.SDK_INT < 25)) {
			// The toast branch adds FLAG_NOT_TOUCHABLE, so touches pass through the window to
			// whatever lies beneath it.
			layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		} else {
			// The other branch uses a system overlay window that is not focusable and not
			// touch-modal.
			layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		}

		// A centred full-screen window.
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		// A transparent format lets unpainted areas show the screen below, and alpha 0.7 makes the
		// painted markers partly see-through too.
		layoutParams.format = PixelFormat.TRANSPARENT;
		layoutParams.alpha = 0.7F;
		// Added and then hidden at once, so nothing appears until showOverlay sets the root
		// visible.
		this.windowManager.addView(this.rootView, layoutParams);
		hide();
	}

	/**
	 * INVISIBLE, not GONE, is used; showKey treats any state other than VISIBLE as free, so after
	 * this call every key places its first marker first. The root's own visibility is not changed.
	 */
	public void hideAllKeys() {
		this.buttonA.setVisibility(View.INVISIBLE);
		this.buttonB.setVisibility(View.INVISIBLE);
		this.buttonX.setVisibility(View.INVISIBLE);
		this.buttonY.setVisibility(View.INVISIBLE);
		this.dpadUp.setVisibility(View.INVISIBLE);
		this.dpadLeft.setVisibility(View.INVISIBLE);
		this.dpadRight.setVisibility(View.INVISIBLE);
		this.dpadDown.setVisibility(View.INVISIBLE);
		this.buttonL1.setVisibility(View.INVISIBLE);
		this.buttonR1.setVisibility(View.INVISIBLE);
		this.buttonR2.setVisibility(View.INVISIBLE);
		this.buttonStart.setVisibility(View.INVISIBLE);
		this.triggerLeft.setVisibility(View.INVISIBLE);
		this.thumbRight.setVisibility(View.INVISIBLE);
		this.buttonBack.setVisibility(View.INVISIBLE);
		this.buttonHome.setVisibility(View.INVISIBLE);
		this.buttonMenu.setVisibility(View.INVISIBLE);
		this.leftStickA.setVisibility(View.INVISIBLE);
		this.leftStickB.setVisibility(View.INVISIBLE);
		this.leftStickX.setVisibility(View.INVISIBLE);
		this.leftStickY.setVisibility(View.INVISIBLE);
		this.leftStickRb.setVisibility(View.INVISIBLE);
		this.leftStickRt.setVisibility(View.INVISIBLE);
		this.buttonA2.setVisibility(View.INVISIBLE);
		this.buttonB2.setVisibility(View.INVISIBLE);
		this.buttonX2.setVisibility(View.INVISIBLE);
		this.buttonY2.setVisibility(View.INVISIBLE);
		this.dpadUp2.setVisibility(View.INVISIBLE);
		this.dpadLeft2.setVisibility(View.INVISIBLE);
		this.dpadRight2.setVisibility(View.INVISIBLE);
		this.dpadDown2.setVisibility(View.INVISIBLE);
		this.buttonL12.setVisibility(View.INVISIBLE);
		this.buttonR12.setVisibility(View.INVISIBLE);
		this.buttonR22.setVisibility(View.INVISIBLE);
		this.buttonStart2.setVisibility(View.INVISIBLE);
		this.triggerLeft2.setVisibility(View.INVISIBLE);
		this.thumbRight2.setVisibility(View.INVISIBLE);
		this.buttonBack2.setVisibility(View.INVISIBLE);
		this.buttonHome2.setVisibility(View.INVISIBLE);
		this.buttonMenu2.setVisibility(View.INVISIBLE);
		this.leftStickA2.setVisibility(View.INVISIBLE);
		this.leftStickB2.setVisibility(View.INVISIBLE);
		this.leftStickX2.setVisibility(View.INVISIBLE);
		this.leftStickY2.setVisibility(View.INVISIBLE);
		this.leftStickRb2.setVisibility(View.INVISIBLE);
		this.leftStickRt2.setVisibility(View.INVISIBLE);
		this.thumbLeft.setVisibility(View.INVISIBLE);
		this.thumbLeft2.setVisibility(View.INVISIBLE);
		this.buttonSelect.setVisibility(View.INVISIBLE);
		this.buttonSelect2.setVisibility(View.INVISIBLE);
		this.buttonC.setVisibility(View.INVISIBLE);
		this.buttonC2.setVisibility(View.INVISIBLE);
		this.buttonZ.setVisibility(View.INVISIBLE);
		this.buttonZ2.setVisibility(View.INVISIBLE);
		this.buttonM1.setVisibility(View.INVISIBLE);
		this.buttonM12.setVisibility(View.INVISIBLE);
		this.buttonM2.setVisibility(View.INVISIBLE);
		this.buttonM22.setVisibility(View.INVISIBLE);
		this.buttonM3.setVisibility(View.INVISIBLE);
		this.buttonM32.setVisibility(View.INVISIBLE);
		this.buttonM4.setVisibility(View.INVISIBLE);
		this.buttonM42.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides the window and records the state, but only after activate has run.
	 */
	public void disable() {
		if (this.initialized) {
			this.enabled = false;
			hide();
		}
	}

	/**
	 * showOverlay still requires fromGame and one of the config flags, so enabling does not always
	 * make the window visible.
	 */
	public void enable() {
		if (this.initialized) {
			this.enabled = true;
			showOverlay();
		}
	}

	/**
	 * The order matters when switching on: showButtons is set before enable, because showOverlay
	 * checks it. When switching off, hide ignores the flag, so its order there has no effect.
	 */
	public void toggle() {
		if (this.initialized) {
			if (this.enabled) {
				disable();
				FloatingConfig.showButtons = false;
			} else {
				FloatingConfig.showButtons = true;
				enable();
			}
		}
	}

	/**
	 * Returns the overlay to its pre-activate state; it leaves marker and window visibility
	 * untouched.
	 */
	public void reset() {
		this.initialized = false;
		this.pendingRefresh = false;
		this.fromGame = false;
	}

	/**
	 * Must run after create. The markers then match the current profile items, and at most two per
	 * key can be shown.
	 */
	public void refreshKeys() {
		// Hiding first frees every first marker; without it, each key that was shown before would
		// take its second marker on every refresh.
		hideAllKeys();
		// With no FloatingWindow instance, the call ends with all markers hidden and the title not
		// updated.
		if (FloatingWindow.instance != null) {
			for (int i = 0; i < FloatingWindow.instance.profileStore.items.size(); i++) {
				final ItemConfig item = FloatingWindow.instance.profileStore.items.get(i);
				// Only the low six bits select the key; for example a code of 69 (0x45) gives 69 &
				// 63 = 5, the B marker.
				final int key = item.code & 0x3F;
				// Keys from 43 to 63 are skipped entirely, with no marker and no label call.
				if (key < 43) {
					// Only enabled items in one of the listed modes get a marker, and keys 16 and
					// 17 never do; items that fail this test still reach setKeyLabel.
					if ((key != 16)
							&& (key != 17)
							&& (item.enabled)
							&& ((item.mode == 1) || (item.mode == 2)
									|| (item.mode == 4)
									|| (item.mode == 21)
									|| (item.mode == 20)
									|| (item.mode == 27)
									|| (item.mode == 26)
									|| (item.mode == 22) || (item.mode == 23))) {
						// x and y are fractions of the screen; for example 0.5 on
						// a 1920-pixel width gives x = 960.
						showKey(key, (int) (item.x * FloatingConfig.screenWidth),
								(int) (item.y * FloatingConfig.screenHeight));
					}
					setKeyLabel(key, item.label);
				}
			}
			// Runs once after the loop, even when the profile holds no items.
			updateTitle(OverlayState.title);
			return;
		}
	}
}
