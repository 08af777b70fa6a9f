/*
 * Tests and the run profile go through launch or step, and each step ends in settle. settle turns
 * the intents the app recorded into created, started, stopped and finished components. The
 * activities list is the back stack, and top is its last entry unless home is set. startedBy and
 * parents let a finished activity hand its result back to the activity that started it.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stand-in for the phone (the host program): under Robolectric it starts the app from its launcher
 * intent, creates the activities and services the app starts (Robolectric only records those
 * intents), delivers broadcasts and results, finds the overlay windows added through WindowManager,
 * runs the steps of the system property "steps" and, after each "shot", prints every visible
 * window's texts and writes it to target/screens/NN-name.png. Tests drive it the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<Activity, Intent> startedBy = new HashMap<>();
    private final Map<Activity, Activity> parents = new HashMap<>();
    private final StringBuilder printed = new StringBuilder();
    private int shots = 0;
    /** True while the phone's home screen (or another app) is in front of the app's activities. */
    private boolean home = false;

    /**
     * The start profile: the phone's external storage holds what stubs/host/sdcard holds (the key
     * configs made earlier), then the app is launched and runs the steps given on the command line.
     */
    @Test
    public void run() throws Exception {
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        Server.start();
        copy(new File("stubs/host/sdcard"), Environment.getExternalStorageDirectory());
        launch();
        steps(System.getProperty("steps", "shot"));
        System.out.flush();
    }

    /** Starts the app the way the phone's launcher does. */
    public Device launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(app, found.get(0).activityInfo.name);
        startActivity(main, null);
        settle();
        return this;
    }

    public Device steps(String steps) throws Exception {
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
            }
        }
        return this;
    }

    public Device step(String step) throws Exception {
        String[] p = step.split(":", 3);
        String arg = p.length > 1 ? p[1] : "";
        String rest = p.length > 2 ? p[2] : null;
        switch (p[0]) {
            case "start":
                startActivity(extras(new Intent().setClassName(app, arg), rest), null);
                break;
            case "service":
                app.startService(extras(new Intent().setClassName(app, arg), rest));
                break;
            case "broadcast":
                app.sendBroadcast(extras(new Intent(arg), rest));
                break;
            case "click":
                view(arg).performClick();
                break;
            case "text":
                ((TextView) view(arg)).setText(rest);
                break;
            case "item": {
                AdapterView<?> list = (AdapterView<?>) view(arg);
                int position = Integer.parseInt(rest);
                View row = list.getChildAt(position - list.getFirstVisiblePosition());
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                break;
            }
            case "drag":
                drag(view(arg), rest);
                break;
            case "key": {
                int code = KeyEvent.keyCodeFromString(arg);
                if (code == KeyEvent.KEYCODE_HOME) {
                    // The phone takes Home itself: the app's activity goes to the background.
                    if (top() != null) {
                        activities.get(activities.size() - 1).pause().stop();
                    }
                    home = true;
                    break;
                }
                // Keys go straight to the top activity, not to a focused overlay window as on a
                // phone.
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "back":
                // Back calls onBackPressed directly, where a phone sends KEYCODE_BACK through key
                // dispatch, so key handlers for it are skipped.
                top().onBackPressed();
                break;
            case "js":
                js(arg, rest);
                break;
            case "wait":
                waitFor(Long.parseLong(arg));
                break;
            case "ls":
                ls(arg);
                break;
            case "cat":
                print("cat " + arg + ":\n" + new String(Files.readAllBytes(external(arg).toPath()), "GB2312"));
                break;
            case "shot":
                shot();
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
        return this;
    }

    /** Fills an intent's extras from "k=i:1,k=s:text,k=b:true,k=x:0a1b". */
    public static Intent extras(Intent intent, String spec) {
        if (spec == null || spec.isEmpty()) {
            return intent;
        }
        for (String pair : spec.split(",")) {
            String[] kv = pair.split("=", 2);
            String type = kv[1].substring(0, 1);
            String value = kv[1].substring(2);
            if (type.equals("i")) {
                intent.putExtra(kv[0], Integer.parseInt(value));
            } else if (type.equals("b")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(value));
            } else if (type.equals("x")) {
                byte[] bytes = new byte[value.length() / 2];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
                }
                intent.putExtra(kv[0], bytes);
            } else {
                intent.putExtra(kv[0], value);
            }
        }
        return intent;
    }

    /** The activity in front, or null when none of the app's is. */
    public Activity top() {
        return home || activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Windows added through WindowManager that are not an activity's own window, oldest first. */
    public List<View> overlays() {
        List<View> views = new ArrayList<>();
        List<View> decors = new ArrayList<>();
        for (ActivityController<? extends Activity> c : activities) {
            decors.add(c.get().getWindow().getDecorView());
        }
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            if (!decors.contains(v)) {
                views.add(v);
            }
        }
        return views;
    }

    /** Looks a view up by its id name in the top activity, then in the overlays, newest first. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        View found = top() == null ? null : top().findViewById(id);
        List<View> overlays = overlays();
        for (int i = overlays.size() - 1; found == null && i >= 0; i--) {
            found = overlays.get(i).findViewById(id);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        return found;
    }

    /** Runs the main looper and background threads for that long. */
    public void waitFor(long ms) {
        // Waits in 50 ms slices, so 1000 takes 20 slices and 120 rounds up to 150.
        for (long done = 0; done < ms; done += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
        }
    }

    /** Lets the main looper run what is due, then starts, stops and finishes what the app asked for. */
    public void settle() {
        // At most 20 rounds; anything the app still asks for after that waits for the next settle.
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper();
            boolean changed = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                startActivity(intent, top());
                changed = true;
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
                changed = true;
            }
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                // An intent without a component stops every service this device runs, where
                // Android stops at most the one the intent names.
                stopService(intent.getComponent() == null ? null : intent.getComponent().getClassName());
                changed = true;
            }
            for (ServiceController<? extends Service> s : new ArrayList<>(services.values())) {
                if (shadowOf(s.get()).isStoppedBySelf()) {
                    stopService(s.get().getClass().getName());
                    changed = true;
                }
            }
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i).get().isFinishing()) {
                    finishActivity(i);
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    private void startActivity(Intent intent, Activity parent) {
        Class<?> cls = appClass(intent);
        if (cls == null) {
            return;
        }
        Activity previous = top();
        if (previous != null) {
            activities.get(activities.size() - 1).pause();
        }
        home = false;
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
        activities.add(c);
        startedBy.put(c.get(), intent);
        if (parent != null) {
            parents.put(c.get(), parent);
        }
        c.setup();
        if (previous != null && !previous.isFinishing()) {
            for (ActivityController<? extends Activity> p : activities) {
                if (p.get() == previous) {
                    p.stop();
                }
            }
        }
    }

    private void finishActivity(int index) {
        ActivityController<? extends Activity> c = activities.remove(index);
        Activity finished = c.get();
        boolean wasTop = index == activities.size();
        Activity parent = parents.remove(finished);
        if (parent != null && !parent.isFinishing()) {
            shadowOf(parent).receiveResult(startedBy.get(finished), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        startedBy.remove(finished);
        if (!home && wasTop && !activities.isEmpty() && !top().isFinishing()) {
            // The activity below resumes before the finished one is paused, the reverse of
            // Android's order.
            activities.get(activities.size() - 1).restart().start().resume().visible();
        }
        c.pause().stop().destroy();
    }

    private void startService(Intent intent) {
        Class<?> cls = appClass(intent);
        if (cls == null) {
            return;
        }
        ServiceController<? extends Service> s = services.get(cls);
        if (s == null) {
            @SuppressWarnings("unchecked")
            ServiceController<? extends Service> created = Robolectric.buildService((Class<? extends Service>) cls, intent);
            s = created;
            services.put(cls, s);
            s.create();
        }
        // startId is always 1 here, where Android gives each start of a running service a new
        // number.
        s.withIntent(intent).startCommand(0, 1);
    }

    private void stopService(String name) {
        for (Class<?> cls : new ArrayList<>(services.keySet())) {
            if (name == null || cls.getName().equals(name)) {
                services.remove(cls).destroy();
            }
        }
    }

    /** The app's class an intent names, or null (said on the output) when the app has none. */
    private Class<?> appClass(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        try {
            return Class.forName(name);
        } catch (Exception e) {
            // A class outside the app is only printed, where Android would open the other app or
            // throw ActivityNotFoundException.
            print("(not in the app: " + (name == null ? intent : name) + ")");
            return null;
        }
    }

    private void drag(View v, String to) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x0 = at[0] + v.getWidth() / 2f;
        float y0 = at[1] + v.getHeight() / 2f;
        String[] xy = to.split(",");
        float x1 = Float.parseFloat(xy[0]);
        float y1 = Float.parseFloat(xy[1]);
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, x0, y0, at);
        touch(v, t, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, at);
        touch(v, t, MotionEvent.ACTION_MOVE, x1, y1, at);
        touch(v, t, MotionEvent.ACTION_UP, x1, y1, at);
    }

    private void touch(View v, long downTime, int action, float rawX, float rawY, int[] at) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, rawX, rawY, 0);
        e.offsetLocation(-at[0], -at[1]);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Calls a method of the JavaScript interface a web view registered, as the page would. */
    private void js(String method, String argument) throws Exception {
        for (WebView web : webViews()) {
            Field f = org.robolectric.shadows.ShadowWebView.class.getDeclaredField("javascriptInterfaces");
            f.setAccessible(true);
            for (Object bridge : ((Map<?, ?>) f.get(shadowOf(web))).values()) {
                for (Method m : bridge.getClass().getMethods()) {
                    if (m.getName().equals(method)) {
                        Object result = argument == null ? m.invoke(bridge) : m.invoke(bridge, argument);
                        print("js " + method + " -> " + result);
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no JavaScript method " + method);
    }

    private List<WebView> webViews() {
        List<WebView> found = new ArrayList<>();
        List<View> roots = new ArrayList<>(overlays());
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        for (View root : roots) {
            collect(root, WebView.class, found);
        }
        return found;
    }

    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        for (File f : files == null ? new File[0] : files) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                target.mkdirs();
                copy(f, target);
            } else {
                Files.copy(f.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    public static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    private void ls(String dir) {
        String[] names = external(dir).list();
        StringBuilder out = new StringBuilder("ls " + dir + ":");
        if (names != null) {
            java.util.Arrays.sort(names);
            for (String n : names) {
                out.append("\n  ").append(n);
            }
        }
        print(out.toString());
    }

    /** Prints every visible window's texts and writes its picture. */
    public String shot() throws Exception {
        shots++;
        StringBuilder out = new StringBuilder("== shot " + shots);
        List<View> windows = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (top() != null) {
            windows.add(top().getWindow().getDecorView());
            names.add(top().getClass().getSimpleName());
        }
        for (View v : overlays()) {
            windows.add(v);
            String name = "overlay-" + name(v);
            names.add(names.contains(name) ? name + "-" + windows.size() : name);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int i = 0; i < windows.size(); i++) {
            View w = windows.get(i);
            if (w.getVisibility() != View.VISIBLE) {
                continue;
            }
            File png = new File(dir, String.format("%02d-%s.png", shots, names.get(i)));
            out.append("\n[").append(names.get(i)).append("] ").append(png.getPath());
            texts(w, out);
            draw(w, png);
        }
        print(out.toString());
        return out.toString();
    }

    private void texts(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("\n  ").append(name(v)).append(": ").append(((TextView) v).getText());
        }
        if (v instanceof WebView) {
            out.append("\n  ").append(name(v)).append(" url: ").append(shadowOf((WebView) v).getLastLoadedUrl());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private String name(View v) {
        return (v.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
    }

    private void draw(View w, File png) throws Exception {
        if (w.getWidth() == 0 || w.getHeight() == 0) {
            int width = app.getResources().getDisplayMetrics().widthPixels;
            int height = app.getResources().getDisplayMetrics().heightPixels;
            w.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w.getWidth()), Math.max(1, w.getHeight()), Bitmap.Config.ARGB_8888);
        w.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** What the device printed so far (tests read it). */
    public String printed() {
        return printed.toString();
    }

    private void print(String s) {
        printed.append(s).append('\n');
        System.out.println(s);
    }
}
