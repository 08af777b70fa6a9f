/*
 * Shows a gamepad test screen that lights on-screen buttons and moves two stick markers from raw
 * controller packets. onCreate binds the buttons into buttonsById under numeric keys, then
 * registers GamepadDataReceiver for the gamepad service broadcast. The receiver hands byte arrays
 * to onRawData, which decodes button bit flags from bytes 4, 5, 8 and 9 and stick axes from bytes
 * 0 to 3. onResume broadcasts a start-training action, finish broadcasts an end-training action,
 * and onDestroy unregisters the receiver. bindButtons must run before any packet is handled,
 * because the update methods look buttons up by key and cast them.
 */
package com.mobile.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.tormeren.layout.ScreenScale;
import com.game.motionelf.R;

import java.util.HashMap;
import java.util.Map;

public class Activity_Gamepad_Test_Key extends Activity implements View.OnClickListener {
    private ImageView backButton;
    /**
     * Built around this activity so received packets reach onRawData; it is registered in onCreate
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new GamepadDataReceiver(this);
    /**
     * Maps numeric keys to on-screen Buttons. 101 and 102 are the left and right stick markers,
     * and every other key equals the view id assigned in bindButtons. It is a raw Map, so each
     * lookup is cast to Button.
     */
    private Map buttonsById = new HashMap();
    /**
     * Half the marker travel in unscaled units: a normalised axis of -1..1 maps to 0..190 before
     * it is multiplied by ScreenScale.widthScale.
     */
    public float joystickScale = 95.0f;

    // Moves the stick markers; raw axis bytes run 0..255 around a centre of 127.5,
    // and a marker turns green while its stick rests in the centre zone.
    private void updateJoysticks(int leftRawX, int leftRawY, int rightRawX, int rightRawY) {
        // A packet whose left axes are both 0 is skipped, so the marker keeps its last position
        // and colour.
        if (leftRawX != 0 || leftRawY != 0) {
            // Masking with 255 maps the signed byte, widened to int, into 0..255; byte -1 becomes
            // 255.
            float leftX = leftRawX & 255;
            float leftY = leftRawY & 255;
            Log.e("mydatatest", "L X" + leftX);
            Log.e("mydatatest", "L Y" + leftY);
            // Worked values: raw 255 gives (255 - 127.5) / 127.5 = 1, so 1 * 95 + 95 = 190 before
            // scaling, and raw 0 gives 0. The Y position is scaled by widthScale as well.
            float posX = ((float) ((leftX - 127.5d) / 127.5d) * this.joystickScale + this.joystickScale) * ScreenScale.widthScale;
            float posY = ((float) ((leftY - 127.5d) / 127.5d) * this.joystickScale + this.joystickScale) * ScreenScale.widthScale;
            // The centre zone is 127.5 plus or minus 12.75 on both axes, with exclusive bounds.
            // Axes of 120 and 135 turn the marker green, and 141 on either axis turns it blue.
            if (114.75d < leftX && leftX < 140.25d && 114.75d < leftY && leftY < 140.25d) {
                ((Button) this.buttonsById.get(101)).setBackgroundResource(R.drawable.bg_point_green);
            } else {
                ((Button) this.buttonsById.get(101)).setBackgroundResource(R.drawable.bg_point_blue);
            }
            ((Button) this.buttonsById.get(101)).setX(posX);
            ((Button) this.buttonsById.get(101)).setY(posY);
        }
        // The right stick uses the same skip rule, mapping and centre zone, with the masked axes
        // held as ints.
        if (rightRawX != 0 || rightRawY != 0) {
            int rightX = rightRawX & 255;
            int rightY = rightRawY & 255;
            float normX = (float) ((rightX - 127.5d) / 127.5d);
            float normY = (float) ((rightY - 127.5d) / 127.5d);
            float posX = (normX * this.joystickScale + this.joystickScale) * ScreenScale.widthScale;
            float posY = (normY * this.joystickScale + this.joystickScale) * ScreenScale.widthScale;
            // The int axes are compared against the same exclusive bounds, so 115 through 140
            // count as centred.
            if (114.75d < rightX && rightX < 140.25d && 114.75d < rightY && rightY < 140.25d) {
                ((Button) this.buttonsById.get(102)).setBackgroundResource(R.drawable.bg_point_green);
            } else {
                ((Button) this.buttonsById.get(102)).setBackgroundResource(R.drawable.bg_point_blue);
            }
            ((Button) this.buttonsById.get(102)).setX(posX);
            ((Button) this.buttonsById.get(102)).setY(posY);
        }
    }

    /**
     * Packets of 9 bytes or fewer are dropped, because index 9 is read. Buttons are updated before
     * the sticks.
     */
    final void onRawData(byte[] data) {
        if (data.length <= 9) {
            return;
        }
        updateButtonStates(data[4], data[5], data[8], data[9]);
        updateJoysticks(data[0], data[1], data[2], data[3]);
    }

    /**
     * Looks up each button, overwrites its view id with a numeric key and stores it under that
     * same key. The stick markers keep their layout ids and are stored under 101 and 102. The back
     * ImageView keeps R.id.back and gets this activity as its click listener.
     */
    private void bindButtons() {
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        Button buttonLJ = (Button) findViewById(R.id.button_lj);
        this.buttonsById.put(101, buttonLJ);
        Button buttonRJ = (Button) findViewById(R.id.button_rj);
        this.buttonsById.put(102, buttonRJ);
        Button buttonUp = (Button) findViewById(R.id.button_up);
        // From here on the view id equals the map key, so R.id lookups no longer match these
        // buttons.
        buttonUp.setId(0);
        this.buttonsById.put(0, buttonUp);
        Button buttonRight = (Button) findViewById(R.id.button_right);
        buttonRight.setId(1);
        this.buttonsById.put(1, buttonRight);
        Button buttonDown = (Button) findViewById(R.id.button_down);
        buttonDown.setId(2);
        this.buttonsById.put(2, buttonDown);
        Button buttonLeft = (Button) findViewById(R.id.button_left);
        buttonLeft.setId(3);
        this.buttonsById.put(3, buttonLeft);
        Button buttonA = (Button) findViewById(R.id.button_a);
        buttonA.setId(4);
        this.buttonsById.put(4, buttonA);
        Button buttonB = (Button) findViewById(R.id.button_b);
        buttonB.setId(5);
        this.buttonsById.put(5, buttonB);
        Button buttonX = (Button) findViewById(R.id.button_x);
        buttonX.setId(7);
        this.buttonsById.put(7, buttonX);
        Button buttonY = (Button) findViewById(R.id.button_y);
        buttonY.setId(8);
        this.buttonsById.put(8, buttonY);
        Button buttonLB = (Button) findViewById(R.id.button_lb);
        buttonLB.setId(10);
        this.buttonsById.put(10, buttonLB);
        Button buttonRB = (Button) findViewById(R.id.button_rb);
        buttonRB.setId(11);
        this.buttonsById.put(11, buttonRB);
        Button buttonLT = (Button) findViewById(R.id.button_lt);
        buttonLT.setId(12);
        this.buttonsById.put(12, buttonLT);
        Button buttonRT = (Button) findViewById(R.id.button_rt);
        buttonRT.setId(13);
        this.buttonsById.put(13, buttonRT);
        Button buttonC = (Button) findViewById(R.id.button_c);
        buttonC.setId(37);
        this.buttonsById.put(37, buttonC);
        Button buttonZ = (Button) findViewById(R.id.button_z);
        buttonZ.setId(38);
        this.buttonsById.put(38, buttonZ);
        Button buttonM1 = (Button) findViewById(R.id.button_m1);
        buttonM1.setId(39);
        this.buttonsById.put(39, buttonM1);
        Button buttonM2 = (Button) findViewById(R.id.button_m2);
        buttonM2.setId(40);
        this.buttonsById.put(40, buttonM2);
        Button buttonM3 = (Button) findViewById(R.id.button_m3);
        buttonM3.setId(41);
        this.buttonsById.put(41, buttonM3);
        Button buttonM4 = (Button) findViewById(R.id.button_m4);
        buttonM4.setId(42);
        this.buttonsById.put(42, buttonM4);
        Button buttonSelect = (Button) findViewById(R.id.button_select);
        buttonSelect.setId(6);
        this.buttonsById.put(6, buttonSelect);
        Button buttonStart = (Button) findViewById(R.id.button_start);
        buttonStart.setId(9);
        this.buttonsById.put(9, buttonStart);
        Button buttonBack = (Button) findViewById(R.id.button_back);
        buttonBack.setId(18);
        this.buttonsById.put(18, buttonBack);
        Button buttonHome = (Button) findViewById(R.id.button_home);
        buttonHome.setId(19);
        this.buttonsById.put(19, buttonHome);
        Button buttonMenu = (Button) findViewById(R.id.button_menu);
        buttonMenu.setId(20);
        this.buttonsById.put(20, buttonMenu);
        Button buttonThumbL = (Button) findViewById(R.id.button_thumbl);
        buttonThumbL.setId(14);
        this.buttonsById.put(14, buttonThumbL);
        Button buttonThumbR = (Button) findViewById(R.id.button_thumbr);
        buttonThumbR.setId(15);
        this.buttonsById.put(15, buttonThumbR);
    }

    /**
     * Every packet repaints every button: active when its bit is set, reset otherwise. byte4 bits
     * 1, 2, 4, 8 are up, right, down, left, and 16, 32, 64, 128 are A, B, select, X. byte5 bits 1
     * to 128 are Y, start, LB, RB, LT, RT, thumb L, thumb R. In byte8, bits 1, 8 and 16 are menu,
     * home and back. byte9 bits 1 to 32 are C, Z, M1 to M4.
     */
    private void updateButtonStates(int b4, int b5, int b8, int b9) {
        int byte5 = b5 & 255;
        int byte4 = b4 & 255;
        int byte8 = b8 & 255;
        int byte9 = b9 & 255;
        ((Button) this.buttonsById.get(12)).setBackgroundResource((byte5 & 16) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(10)).setBackgroundResource((byte5 & 4) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(13)).setBackgroundResource((byte5 & 32) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(11)).setBackgroundResource((byte5 & 8) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(0)).setBackgroundResource((byte4 & 1) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(3)).setBackgroundResource((byte4 & 8) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(1)).setBackgroundResource((byte4 & 2) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(2)).setBackgroundResource((byte4 & 4) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(8)).setBackgroundResource((byte5 & 1) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(7)).setBackgroundResource((byte4 & 128) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(4)).setBackgroundResource((byte4 & 16) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(5)).setBackgroundResource((byte4 & 32) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(6)).setBackgroundResource((byte4 & 64) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(9)).setBackgroundResource((byte5 & 2) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(18)).setBackgroundResource((byte8 & 16) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(19)).setBackgroundResource((byte8 & 8) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(20)).setBackgroundResource((byte8 & 1) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(15)).setBackgroundResource((byte5 & 128) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(14)).setBackgroundResource((byte5 & 64) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(37)).setBackgroundResource((byte9 & 1) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(38)).setBackgroundResource((byte9 & 2) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(39)).setBackgroundResource((byte9 & 4) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(40)).setBackgroundResource((byte9 & 8) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(41)).setBackgroundResource((byte9 & 16) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        ((Button) this.buttonsById.get(42)).setBackgroundResource((byte9 & 32) != 0 ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
    }

    /**
     * Pairs with registerDataReceiver in onCreate. Android throws IllegalArgumentException when a
     * receiver that is not registered is unregistered.
     */
    private void unregisterDataReceiver() {
        unregisterReceiver(this.receiver);
    }

    /**
     * Sent on every onResume, so coming back to this screen broadcasts start-training again.
     */
    private void sendStartTraining() {
        Intent startTrainingIntent = new Intent("tormeren_floating_service_event");
        startTrainingIntent.putExtra("action", "start_sgame_training");
        sendBroadcast(startTrainingIntent);
    }

    /**
     * The matching end-training broadcast on the same channel, sent from finish.
     */
    private void sendEndTraining() {
        Intent endTrainingIntent = new Intent("tormeren_floating_service_event");
        endTrainingIntent.putExtra("action", "end_sgame_training");
        sendBroadcast(endTrainingIntent);
    }

    /**
     * Receives every gamepad service broadcast; GamepadDataReceiver picks out the actions it
     * handles.
     */
    public void registerDataReceiver() {
        registerReceiver(this.receiver, new IntentFilter("tormeren_gamepad_service_event"));
    }

    @Override // android.app.Activity
    public void finish() {
        // The end-training broadcast follows the base finish on every call, including from the
        // back icon.
        super.finish();
        sendEndTraining();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        // This is the only place the receiver is unregistered, so packets keep arriving while the
        // activity is paused.
        super.onDestroy();
        unregisterDataReceiver();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Only the back icon is handled. bindButtons gives no other view this listener, so
        // everything else falls through.
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            default:
                return;
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is added only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.layout_all_key);
        // Views are bound before the receiver is registered, so a packet can only arrive once
        // buttonsById is filled.
        bindButtons();
        registerDataReceiver();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        // Start-training is broadcast on each resume, while end-training is broadcast only from
        // finish.
        sendStartTraining();
    }
}
