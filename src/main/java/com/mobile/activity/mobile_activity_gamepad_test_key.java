package com.mobile.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.motionelf.R;
import com.tormeren.gamehelper.GamepadState;
import com.tormeren.layout.ScreenScale;

/**
 * The newer key-test screen: each key's light is on while the pad holds it down, the stick markers
 * move away from their rest positions as the sticks are pushed, and the pad's name and connection
 * are shown and refreshed every five seconds.
 */
public class mobile_activity_gamepad_test_key extends Activity {
    // Raw report byte, its bit, and the view that lights while that key is down.
    private static final int[][] KEYS = {
            {4, 1, R.id.iv_up}, {4, 2, R.id.iv_right}, {4, 4, R.id.iv_down}, {4, 8, R.id.iv_left},
            {4, 16, R.id.iv_a}, {4, 32, R.id.iv_b}, {4, 64, R.id.iv_select}, {4, 128, R.id.iv_x},
            {5, 1, R.id.iv_y}, {5, 2, R.id.iv_start}, {5, 4, R.id.iv_lb}, {5, 8, R.id.iv_rb},
            {5, 16, R.id.iv_lt}, {5, 32, R.id.iv_rt}, {5, 64, R.id.iv_thumbl}, {5, 128, R.id.iv_thumbr},
            {8, 1, R.id.iv_menu}, {8, 8, R.id.iv_home}, {8, 16, R.id.iv_back},
            {9, 1, R.id.iv_c}, {9, 2, R.id.iv_z}, {9, 4, R.id.iv_m1}, {9, 8, R.id.iv_m2},
            {9, 16, R.id.iv_m3}, {9, 32, R.id.iv_m4}};

    private BroadcastReceiver receiver = new GamepadReceiver(this);
    private Handler textHandler = new TextUpdateHandler(this);
    private Handler messageHandler = new StringMessageHandler(this);
    /**
     * Index-aligned with KEYS and filled in onCreate.
     */
    private ImageView[] keyViews = new ImageView[KEYS.length];
    private String lastState;
    /**
     * The largest stick offset either way is this value times ScreenScale.widthScale.
     */
    public float joystickScale = 30.0f;

    TextView infoText;
    View leftStick;
    View rightStick;
    float leftOriginX;
    float leftOriginY;
    float rightOriginX;
    float rightOriginY;
    float leftCurrentX;
    float leftCurrentY;
    float rightCurrentX;
    float rightCurrentY;
    volatile boolean positionsReady = false;
    volatile byte[] rawData;
    volatile boolean hasNewData = false;
    volatile boolean stopped = false;
    volatile int tickCount = 0;

    // A stick's offset from its rest position; raw axis bytes run 0..255 around a centre of 127.5.
    private float stickOffset(byte raw) {
        // "& 255" reads the signed byte as 0..255. Raw 255 gives (255-127.5)/127.5 = 1.0, or +30 *
        // widthScale. Raw 0 gives -1.0. Raw 127 or 128 gives about ±0.004, which is practically
        // the rest position.
        return (float) (((raw & 255) - 127.5d) / 127.5d) * this.joystickScale * ScreenScale.widthScale;
    }

    final void onRawData(byte[] data) {
        // Reports of ten bytes or fewer are dropped, because bytes up to index 9 are read.
        if (data.length <= 9) {
            return;
        }
        for (int i = 0; i < KEYS.length; i++) {
            this.keyViews[i].setBackgroundResource((data[KEYS[i][0]] & KEYS[i][1]) != 0
                    ? R.drawable.gamepad_test_color_active : R.drawable.gamepad_test_color_reset);
        }
        // Bytes 0..3 are the left X/Y and right X/Y axes, each added to its stick's rest position.
        this.leftCurrentX = this.leftOriginX + stickOffset(data[0]);
        this.leftCurrentY = this.leftOriginY + stickOffset(data[1]);
        this.rightCurrentX = this.rightOriginX + stickOffset(data[2]);
        this.rightCurrentY = this.rightOriginY + stickOffset(data[3]);
        this.leftStick.setX(this.leftCurrentX);
        this.leftStick.setY(this.leftCurrentY);
        this.rightStick.setX(this.rightCurrentX);
        this.rightStick.setY(this.rightCurrentY);
    }

    private String connectionState() {
        return getString(GamepadState.connected == 1 ? R.string.m_title_connected : R.string.m_title_unconnect);
    }

    private String padInfo() {
        // An empty device name is shown as the "unknown pad" title.
        String name = GamepadState.deviceName.equals("") ? getString(R.string.m_title_handle_unknown) : GamepadState.deviceName;
        return name + "  " + connectionState();
    }

    /** The service's state changed: a pad that connects or goes away is told in a message. */
    final void onConfigUpdated() {
        // A toast appears only when the connection state differs from the last one, so repeated
        // broadcasts with the same state stay quiet.
        String state = connectionState();
        if (!state.equals(this.lastState)) {
            this.lastState = state;
            this.messageHandler.obtainMessage(0, state).sendToTarget();
        }
    }

    /** Called by PeriodicTask off the UI thread every fifth second. */
    final void onPeriodicTick() {
        // This runs off the UI thread, so the text goes to the view through textHandler.
        this.textHandler.obtainMessage(0, padInfo()).sendToTarget();
    }

    final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
        // Set here as well as in onDestroy, so the flag is raised as soon as the screen starts
        // closing.
        this.stopped = true;
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        this.stopped = true;
        // Matches the registerReceiver in onCreate.
        unregisterReceiver(this.receiver);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status bar is available only from KitKat on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.mobile_layout_activity_gamepad_test_new);
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        for (int i = 0; i < KEYS.length; i++) {
            this.keyViews[i] = (ImageView) findViewById(KEYS[i][2]);
        }
        this.leftStick = findViewById(R.id.iv_lj);
        this.rightStick = findViewById(R.id.iv_rj);
        this.infoText = (TextView) findViewById(R.id.txt_name);
        // Seeded here so the first broadcast does not toast the state that is already on screen.
        this.lastState = connectionState();
        this.infoText.setText(padInfo());
        // The rest positions are known once the sticks are laid out.
        this.leftStick.post(new PositionSnapshotTask(this));
        registerReceiver(this.receiver, new IntentFilter("tormeren_gamepad_service_event"));
        new Thread(new PeriodicTask(this)).start();
    }
}
