package com.tormeren.floating;

import android.content.Context;
import android.os.Environment;

import com.tormeren.floating.ui.ActionSlot;
import com.tormeren.floating.ui.KeyEntry;
import com.tormeren.gamehelper.GamepadState;
import com.tormeren.gamehelper.FloatingUtils;
import com.game.motionelf.DrawableResources;
import com.game.motionelf.ResourceIds2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 悬浮窗口全局配置
 *
 */
public class FloatingConfig {

    public static boolean showHelp = false;

    public static boolean showTips = false;

    public static boolean showButtons = true;

    public static boolean debugMode = false;

    public static String gamepadName = "";

    public static String launchPackage = "";

    public static String bleName = "";

    public static boolean hasPendingNotice = false;

    public static int connectionType = 0;

    public static boolean ready = false;

    public static boolean windowShown = false;

    public static boolean reconnecting = false;

    public static int signalLevel = 0;

    public static boolean enabled = true;

    public static String lastDeviceName = "";

    public static String lastGameName = "";

    /** 是否已经提醒连接成功 */
    public static boolean connectNotified = false;

    public static boolean inited = false;

    /**
     * Defaults of 1280x720 hold until some other code overwrites them with the real screen size.
     */
    public static int screenWidth = 1280;
    public static int screenHeight = 720;

    public static float scaleFactor = 1.0f;

    public static float screenDpi = 160.0f;

    public static float xScale = 1.0f;
    public static float yScale = 1.0f;

    /**
     * Filled once by loadStrategyList and then reused; it is never cleared here, so a change of
     * locale keeps the titles first loaded.
     */
    public static ArrayList<ActionSlot> strategyItems = new ArrayList<ActionSlot>();

    /**
     * String resource ids for the category list; buildCategoryList makes one entry per id, in this
     * order.
     */
    public static final int[] categoryIds = {
            ResourceIds2.str_lib_text_48, ResourceIds2.str_lib_text_49,
            ResourceIds2.str_lib_text_50, ResourceIds2.str_lib_text_51,
            ResourceIds2.str_lib_text_511, ResourceIds2.str_lib_text_52,
            ResourceIds2.str_lib_text_53, ResourceIds2.str_lib_text_54,
            ResourceIds2.str_lib_text_55, ResourceIds2.str_lib_text_56,
            ResourceIds2.str_lib_text_57, ResourceIds2.str_lib_text_58,
            ResourceIds2.str_lib_text_59, ResourceIds2.str_lib_text_60,
            ResourceIds2.str_lib_text_61, ResourceIds2.str_lib_text_62,
            ResourceIds2.str_lib_text_63,
    };

    /**
     * Each pair holds the same number with a 0 and a 1 after the comma; the arrays are used
     * elsewhere, not in this class.
     */
    public static final String[] keyCommands230 = {
            "230,0",
            "230,1",
    };

    public static final String[] keyCommands232 = {
            "232,0",
            "232,1",
    };

    public static final String[] keyCommands231 = {
            "231,0",
            "231,1",
    };

    public static final String[] keyCommands234 = {
            "234,0",
            "234,1",
    };

    /** 获取按键对应的图标资源ID */
    public static int getButtonIconRes(String deviceName, int keyCode, boolean usingMapping) {
    	
        if ((deviceName == null) || deviceName.equals("")) {
            switch (keyCode) {
                case 15:
                    return DrawableResources.btn_r3;
                case 20:
                    return DrawableResources.btn_menu;
                case 19:
                    return DrawableResources.btn_home;
                case 18:
                    return DrawableResources.btn_back;
                case 38:
                    return DrawableResources.btn_z;
                case 37:
                    return DrawableResources.btn_c;
                case 39:
                    return DrawableResources.btn_m1;
                case 40:
                    return DrawableResources.btn_m2;
                case 41:
                    return DrawableResources.btn_m3;
                case 42:
                    return DrawableResources.btn_m4;
            }
        } else {
            // Device names containing "apex" keep keys 37-42, so this branch is left empty on
            // purpose; any other named device gets the disabled icons below.
            if (deviceName.toLowerCase().contains("apex")) {
            } else {
                switch (keyCode) {
                    case 38:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_z_disable;
                    case 37:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_c_disable;
                    case 39:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_m1_disable;
                    case 40:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_m2_disable;
                    case 41:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_m3_disable;
                    case 42:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_m4_disable;
                }
            }

            // A name may match both checks, for example one containing "wee" but not "apex". The
            // first switch then handles 37-42 and this one handles 15 and 18-20.
            if (deviceName.toLowerCase().contains("wee")) {
                switch (keyCode) {
                    case 15:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_r3_disable;
                    case 20:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_menu_disable;
                    case 19:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_home_disable;
                    case 18:
                        return usingMapping ? DrawableResources.all_disable : DrawableResources.btn_back_disable;
                }
            }
        }

        return 0;
    }

    /**
     * The suffix ".x9.cfg" is added only when it is missing, so both "name" and "name.x9.cfg" give
     * the same file, for example <external>/Android/data/com.android.motionelf/cfg/pkg.name.x9.cfg.
     * The check ignores case, but the name is kept as passed. Throws if cfgName is null.
     */
    public static File getConfigFile(String packageName, String cfgName) {
        final String cfgFolder = "/Android/data/com.android.motionelf/cfg/";
        String fileName = cfgName;
        if (!cfgName.toLowerCase().endsWith(".x9.cfg")) {
            fileName += ".x9.cfg";
        }
        return new File(Environment.getExternalStorageDirectory() + cfgFolder + packageName + "." + fileName);
    }

    /**
     * The binding of a placed key as the game's config holds it (cfgName "" for the active config,
     * else the named one), or the first entry of the type list for a key the config does not hold.
     */
    public static String getKeyBinding(String cfgName, int keyType, boolean placed) {
        String binding = FloatingWindow.instance.getString(categoryIds[0]);
        File file = cfgName.equals("") ? ProfileStore.getConfigFile(launchPackage) : getConfigFile(launchPackage, cfgName);
        if (placed && file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "GB2312"));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] fields = line.split(",", 4);
                    if (fields.length == 4 && fields[0].equals(String.valueOf(keyType))) {
                        binding = fields[3];
                        break;
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return binding;
    }

    /** 获取按键文字标签 */
    public static String getKeyLabel(int keyCode) {
        Context context = FloatingWindow.instance;
        switch (keyCode) {
            case 0:
                return context.getString(ResourceIds2.str_lib_text_8);
            case 1:
                return context.getString(ResourceIds2.str_lib_text_9);
            case 2:
                return context.getString(ResourceIds2.str_lib_text_10);
            case 3:
                return context.getString(ResourceIds2.str_lib_text_11);
            case 4:
                return context.getString(ResourceIds2.str_lib_text_12);
            case 5:
                return context.getString(ResourceIds2.str_lib_text_13);
            case 6:
                return context.getString(ResourceIds2.str_lib_text_14);
            case 7:
                return context.getString(ResourceIds2.str_lib_text_15);
            case 8:
                return context.getString(ResourceIds2.str_lib_text_16);
            case 9:
                return context.getString(ResourceIds2.str_lib_text_17);
            case 10:
                return context.getString(ResourceIds2.str_lib_text_18);
            case 11:
                return context.getString(ResourceIds2.str_lib_text_19);
            case 12:
                return context.getString(ResourceIds2.str_lib_text_20);
            case 13:
                return context.getString(ResourceIds2.str_lib_text_21);
            case 14:
                return context.getString(ResourceIds2.str_lib_text_22);
            case 15:
                return context.getString(ResourceIds2.str_lib_text_23);
            case 16:
                return context.getString(ResourceIds2.str_lib_text_24);
            case 17:
                return context.getString(ResourceIds2.str_lib_text_25);
            case 18:
                return context.getString(ResourceIds2.str_lib_text_26);
            case 19:
                return context.getString(ResourceIds2.str_lib_text_27);
            case 20:
                return context.getString(ResourceIds2.str_lib_text_28);
            case 21:
                return context.getString(ResourceIds2.str_lib_text_29);
            case 22:
                return context.getString(ResourceIds2.str_lib_text_30);
            case 23:
                return context.getString(ResourceIds2.str_lib_text_31);
            case 24:
                return context.getString(ResourceIds2.str_lib_text_32);
            case 25:
                return context.getString(ResourceIds2.str_lib_text_33);
            case 26:
                return context.getString(ResourceIds2.str_lib_text_34);
            case 27:
                return context.getString(ResourceIds2.str_lib_text_35);
            case 28:
                return context.getString(ResourceIds2.str_lib_text_36);
            case 29:
                return context.getString(ResourceIds2.str_lib_text_37);
            case 30:
                return context.getString(ResourceIds2.str_lib_text_38);
            case 37:
                return context.getString(ResourceIds2.str_lib_text_39);
            case 38:
                return context.getString(ResourceIds2.str_lib_text_40);
            case 39:
                return context.getString(ResourceIds2.str_lib_text_41);
            case 40:
                return context.getString(ResourceIds2.str_lib_text_42);
            case 41:
                return context.getString(ResourceIds2.str_lib_text_43);
            case 42:
                return context.getString(ResourceIds2.str_lib_text_44);
            case 242:
                return context.getString(ResourceIds2.str_lib_text_45);
            case 243:
                return context.getString(ResourceIds2.str_lib_text_46);
        }
        return context.getString(ResourceIds2.str_lib_text_47);
    }

    /** 获取键值文字标签 */
    public static String getConfigKeyName(Context context, int keyCode) {
        switch (keyCode) {
            case 1:
                return context.getResources().getString(ResourceIds2.str_config_key_41);
            case 2:
                return context.getResources().getString(ResourceIds2.str_config_key_42);
            case 3:
                return context.getResources().getString(ResourceIds2.str_config_key_43);
        }
        return "";
    }

    /** 获取按配置文件对应的文字标签 */
    public static String getRotationConfigKey(Context context, int keyCode, int angle) {
        switch (keyCode) {
            case 1:
                return context.getResources().getString(ResourceIds2.str_config_key_1);
            case 22:
                return context.getResources().getString(ResourceIds2.str_config_key_3);
            case 23:
                return context.getResources().getString(ResourceIds2.str_config_key_4);
            case 21:
                return context.getResources().getString(ResourceIds2.str_config_key_2);
            case 20:
                return context.getResources().getString(ResourceIds2.str_config_key_20);
            case 27:
                switch (angle) {
                    case 0:
                        return context.getResources().getString(ResourceIds2.str_config_key_5);
                    case 45:
                        return context.getResources().getString(ResourceIds2.str_config_key_6);
                    case 90:
                        return context.getResources().getString(ResourceIds2.str_config_key_7);
                    case 135:
                        return context.getResources().getString(ResourceIds2.str_config_key_8);
                    case 180:
                        return context.getResources().getString(ResourceIds2.str_config_key_9);
                    case 225:
                        return context.getResources().getString(ResourceIds2.str_config_key_10);
                    case 270:
                        return context.getResources().getString(ResourceIds2.str_config_key_11);
                    case 315:
                        return context.getResources().getString(ResourceIds2.str_config_key_12);
                }
                break;
            case 2:
                return context.getResources().getString(ResourceIds2.str_config_key_13);
            case 4:
                return context.getResources().getString(ResourceIds2.str_config_key_14);
            case 26:
                return context.getResources().getString(ResourceIds2.str_config_key_15);
            case 122:
                return context.getResources().getString(ResourceIds2.str_config_key_122);
        }
        return context.getResources().getString(ResourceIds2.str_lib_text_7);
    }

    /** 手柄连接通知 */
    public static void notifyConnected(Context context) {
        if (!connectNotified) {
            if (FloatingWindow.instance != null) {
                String msg = "";
                if (GamepadState.bleConnected && GamepadState.connectMode == 1) {
                    if (!GamepadState.bleDeviceName.equals("")) {
                        msg = context.getResources().getString(ResourceIds2.str_ble_connected);
                        FloatingWindow.instance.sendMessageToHandler(String.format(msg, GamepadState.bleDeviceName));
                        connectNotified = true;
                    }
                } else if (GamepadState.connectState == 1 && GamepadState.connectMode == 0 && GamepadState.deviceCount > 0) {
                    msg = context.getResources().getString(ResourceIds2.str_24g_connected);
                    FloatingWindow.instance.sendMessageToHandler(msg);
                    connectNotified = true;
                }

                // Device info is reported only in the same call that set the flag, so it goes out
                // once per connection.
                if (connectNotified) {
                    boolean is24G = false;
                    boolean isPHPU = false;
                    boolean isBluetooth = false;
                    // Bluetooth is flagged here only when connectState is also 1, even though the
                    // message above did not require that.
                    if (GamepadState.connectState == 1) {
                        is24G = GamepadState.connectMode == 0;
                        isBluetooth = GamepadState.connectMode == 1;
                    }

                    FloatingUtils.reportDeviceInfo(FloatingWindow.instance.getVolleyQueue(), false, 2, is24G, isPHPU, false, isBluetooth, context, true);
                }
            }
        }
    }

    /** 检测是否处于测试模式 */
    public static boolean isTestMode() {
        // Throws if launchPackage is null; the field starts out empty, so this does not happen unless
        // it is changed.
        return debugMode || launchPackage.equals("test_keymapping");
    }

    /** 判断字符串是否全是数字 */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /** 微动手柄不能显示特定按键 */
    public static boolean isButtonVisible(String gamepadName, int keyCode) {
        if ((gamepadName == null) || gamepadName.equals("")) {
            return true;
        }
        
        if (gamepadName.toLowerCase().contains("apex")) {
        	
        } else {
            switch (keyCode) {
                case 38:
                case 37:
                case 39:
                case 40:
                case 41:
                case 42:
                    return false;
            }
        }
        
        if (gamepadName.toLowerCase().contains("wee")) {
            switch (keyCode) {
                case 18:
                case 19:
                case 20:
                case 15:
                    return false;
            }
        }
        
        return true;
    }

    /** 获取配置文字标签 */
    public static String getJsConfigKeyName(Context context, int keyCode) {
        switch (keyCode) {
            case 1:
                return context.getResources().getString(ResourceIds2.str_config_js_1);
            case 3:
                return context.getResources().getString(ResourceIds2.str_config_js_2);
            case 4:
                return context.getResources().getString(ResourceIds2.str_config_js_3);
            case 9:
                return context.getResources().getString(ResourceIds2.str_config_js_4);
            case 2:
                return context.getResources().getString(ResourceIds2.str_config_js_5);
            case 5:
                return context.getResources().getString(ResourceIds2.str_config_js_6);
            case 6:
                return context.getResources().getString(ResourceIds2.str_config_js_7);
        }
        return context.getResources().getString(ResourceIds2.str_lib_text_7);
    }

    /** 手柄断开连接通知 */
    public static void notifyDisconnected(Context context) {
        if (connectNotified && (FloatingWindow.instance != null)) {
            String msg = context.getResources().getString(ResourceIds2.str_gamepad_disconnected);
            FloatingWindow.instance.sendMessageToHandler(msg);
            connectNotified = false;
        }
    }

    public static boolean isWeeDevice(String deviceName) {
        if ((deviceName == null) || deviceName.equals("")) {
            return false;
        }
        return deviceName.toLowerCase().contains("wee");
    }

    public static void prepare(Context context) {

    }

    /** 生成分类列表 */
    public static ArrayList buildCategoryList(Context context) {
        ArrayList categories = new ArrayList();
        for (int i = 0; i < categoryIds.length; ++i) {
            String text = context.getString(categoryIds[i]);
            KeyEntry slot = new KeyEntry(text);
            categories.add(slot);
        }
        return categories;
    }
    
    //加载弹窗本地列表
    public static ArrayList loadStrategyList(Context context){
    	if(strategyItems.size() >0){
    		return strategyItems;
    	}
    	for (int i = 0; i < strategyTitleIds.length; ++i) {
            String text = context.getString(strategyTitleIds[i]);
            ActionSlot slot = new ActionSlot(text);
            strategyItems.add(slot);
    	}
    	return strategyItems;
    	
    }

    public static final int[] strategyTitleIds = {
        ResourceIds2.str_lib_text_64,
        ResourceIds2.str_lib_text_65,
        ResourceIds2.str_lib_text_66,
        ResourceIds2.str_lib_text_67,
        ResourceIds2.str_lib_text_68,
        ResourceIds2.str_lib_text_69
    };
    
    /** 把assets里的禁用配置文件复制到存储卡的配置目录 */
    public static File copyForbiddenConfig(Context context) {
        File dstFile = null;

        String path = Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/";
        File dstFolder = new File(path);
        if (!dstFolder.exists()) {
            dstFolder.mkdirs();
        }

        dstFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/forbidden.x9.cfg");
        if (!dstFile.exists()) {
            InputStream inStream = null;
            FileOutputStream fos = null;
            try {
                inStream = context.getAssets().open("cfg/forbidden.cfg");
                fos = new FileOutputStream(dstFile);
                byte buf[] = new byte[1024];
                int len;
                while ((len = inStream.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                inStream.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (inStream != null) inStream.close();
                    if (fos != null) fos.close();
                } catch (IOException e2) {
                }
                // A part-written copy would count as the config on the next call.
                dstFile.delete();
                dstFile = null;
            }
        }
        return dstFile;
    }
}
