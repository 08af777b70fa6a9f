/*
 * Robolectric tests of the hall's game downloads, run against the local Server: pause and resume
 * with a byte range, the download list and its keys, data-pack unpacking, channel choice, the
 * game-management popup, stats reporting and failure. showGame posts the same handler message a
 * home item uses to open a game page. download() then clicks a channel and takes the newest task
 * from the DownloadManager singleton. until() polls a condition and asserts it. The singleton's
 * task list survives between tests, so @Before empties it. Each test starts through
 * HallTest.hall().
 */
package com.game.motionelf.activity;

import static com.game.motionelf.activity.HallTest.hall;
import static com.game.motionelf.activity.HallTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.game.motionelf.R;
import com.game.motionelf.adapter.ChannelHolder;
import com.game.motionelf.control.DownloadManager;
import com.game.motionelf.downloader.DownloadTask;
import com.tormeren.gamehelper.AppState;

import host.Device;
import host.Server;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsTest {

    /**
     * The file the local server sends for a game's download path; the first test compares the
     * finished download against it byte for byte.
     */
    private static final File GAME = new File(Server.data, "hall.example/download/game.apk");

    @Before
    public void noTasks() {
        // Without this, tasks from an earlier test would remain. download() would still take the
        // last entry, but get(0) in the channel test could return a stale task.
        DownloadManager.getInstance().getTasks().clear();
    }

    /** Opens a game's page as a home item does, through the main screen's handler. */
    private static void showGame(Device device, int gameId) {
        // what=2, with a bundle holding "gameid", is the message that opens a game page. settle()
        // lets the handler run before the caller clicks.
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameId);
        Message msg = new Message();
        msg.what = 2;
        msg.obj = bundle;
        ActivityMotionelf.getInstance().handler.sendMessage(msg);
        device.settle();
    }

    /** Opens a game's page and downloads it from one of its channels. */
    private static DownloadTask download(Device device, int gameId, String channel) throws Exception {
        showGame(device, gameId);
        device.step("click:" + channel);
        // A new task is added at the end, so the last entry is the one this click created.
        List<?> tasks = DownloadManager.getInstance().getTasks();
        return (DownloadTask) tasks.get(tasks.size() - 1);
    }

    private static void until(Device device, BooleanSupplier condition) {
        // At most 100 waits of 50 ms, about 5 s. The final assert makes a timeout fail the test
        // instead of letting it go on with the condition false.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            device.waitFor(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aGamesDownloadFetchesItsFileAndPausesAndGoesOnFromWhereItStopped() throws Exception {
        Device device = hall();
        DownloadTask task = download(device, 1, "layout_btn1");
        // Starting a download switches to the management page, where the new task's entry takes
        // the keys below.
        assertTrue(device.view("fragment_game_manager").isShown());
        // The test waits until some bytes have arrived, so the pause stops a transfer that is
        // really running.
        until(device, () -> task.downloadedSize > 0);
        assertTrue(task.isRunning());

        device.step("key:KEYCODE_DPAD_CENTER");
        assertEquals("\u6e38\u620f\u5df2\u6682\u505c\u4e0b\u8f7d", ShadowToast.getTextOfLatestToast());
        assertTrue(task.isPaused());
        // The first wait lets any write already in progress finish. An unchanged size over the
        // next 300 ms then shows the transfer has stopped.
        device.waitFor(100);
        long stopped = task.downloadedSize;
        device.waitFor(300);
        assertEquals(stopped, task.downloadedSize);
        // It stopped before the end, so resuming still has bytes to fetch.
        assertTrue(stopped < GAME.length());
        assertEquals("已暂停", text(device, "layout_more1", R.id.tv_label_2));
        assertEquals(View.VISIBLE, device.view("layout_more1").findViewById(R.id.pb_progress_pause).getVisibility());

        // The same key on a paused task resumes it.
        device.step("key:KEYCODE_DPAD_CENTER");
        assertEquals("\u6e38\u620f\u5df2\u5f00\u59cb\u4e0b\u8f7d", ShadowToast.getTextOfLatestToast());
        until(device, task::isDone);
        // Resuming asks only for the rest of the file. If it stopped at 2048 bytes, the server's
        // record holds "bytes=2048-".
        assertTrue(Server.received.stream().anyMatch(r -> r.body.equals("bytes=" + stopped + "-")));
        assertArrayEquals(Files.readAllBytes(GAME.toPath()), Files.readAllBytes(task.file.toPath()));
        // Status code 1 is formatted as the "download complete" label.
        assertEquals("下载完成", DownloadManager.getInstance().formatStatus(1));
    }

    @Test
    public void theListShowsEachTaskKeysMoveAlongItAndOpenWhatIsDoneOrInstalled() throws Exception {
        Device device = hall();
        device.step("click:mode_2");
        // With no tasks, the placeholder is shown in place of the first slot.
        assertTrue(device.view("layout_data_empty").isShown());
        assertFalse(device.view("layout_more1").isShown());

        DownloadTask first = download(device, 1, "layout_btn1");
        DownloadTask second = download(device, 2, "layout_btn1");
        until(device, () -> first.isDone() && second.isDone());
        assertFalse(device.view("layout_data_empty").isShown());
        assertEquals("极速赛车", text(device, "layout_more1", R.id.tv_name));
        assertEquals("街头格斗", text(device, "layout_more2", R.id.tv_name));
        // Downloaded size over total size; a finished 4.0K file shows both as equal.
        assertEquals("4.0K / 4.0K", text(device, "layout_more2", R.id.tv_label_1));
        assertEquals("下载完成", text(device, "layout_more2", R.id.tv_label_2));
        // Two tasks fill two slots, so the third stays hidden.
        assertFalse(device.view("layout_more3").isShown());

        // The first game gets installed; moving along the list shows it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.racing";
        shadowOf(device.app.getPackageManager()).installPackage(installed);
        View slot1 = device.view("layout_more1");
        View slot2 = device.view("layout_more2");
        slot1.requestFocus();
        // Nothing lies to the left of the first slot, so focus stays where it is.
        device.step("key:KEYCODE_DPAD_LEFT");
        assertTrue(slot1.hasFocus());
        device.step("key:KEYCODE_DPAD_DOWN");
        assertTrue(slot2.hasFocus());
        // Centre on a finished task that is not installed sends an install intent with the
        // package-archive MIME type. The harness output shows it.
        device.step("key:KEYCODE_DPAD_CENTER");
        assertTrue(device.printed().contains("typ=application/vnd.android.package-archive"));
        device.step("key:KEYCODE_DPAD_UP");
        assertTrue(slot1.hasFocus());
        assertEquals("已安装", text(device, "layout_more1", R.id.tv_label_2));
        assertEquals(View.VISIBLE, slot1.findViewById(R.id.tv_title2).getVisibility());
        // An installed entry shows tv_title2; clicking it broadcasts the package name under
        // "pkg_name_extra".
        slot1.findViewById(R.id.tv_title2).performClick();
        List<Intent> sent = shadowOf(device.app).getBroadcastIntents();
        assertEquals("com.example.racing", sent.get(sent.size() - 1).getStringExtra("pkg_name_extra"));
    }

    @Test
    public void aDataPacksDataAndObbFoldersGoToAndroidDataAndObb() throws Exception {
        Device device = hall();
        // Reset first, so the assert below shows that this download set the flag.
        AppState.pathTaskDone = false;
        DownloadTask task = download(device, 4, "layout_btn1");
        File data = new File(AppState.storageRoot, "Android/data/com.example.galaxy/files/save.dat");
        File obb = new File(AppState.storageRoot, "Android/obb/com.example.galaxy/main.1.com.example.galaxy.obb");
        // The test waits for the obb file and only then checks the data file, the flag and the
        // obb's size: 17 × 64 = 1088 bytes.
        until(device, () -> obb.isFile());
        assertTrue(AppState.pathTaskDone);
        assertEquals("level=1\n", new String(Files.readAllBytes(data.toPath()), "UTF-8"));
        assertEquals(17 * 64, obb.length());
        // The game's own file is saved under its package name with ".apk".
        assertEquals("com.example.galaxy.apk", task.file.getName());
        assertTrue(task.file.isFile());
    }

    @Test
    public void aGamesChannelsShowOfficialFirstWithItsLogoAndTheChosenOneIsTheSource() throws Exception {
        Device device = hall();
        showGame(device, 1);
        View official = device.view("layout_btn1");
        View market = device.view("layout_btn2");
        // The official channel shows the app logo, 100 pixels wide, in place of a name.
        assertEquals(View.GONE, official.findViewById(R.id.iv_channel_name).getVisibility());
        ImageView logo = (ImageView) official.findViewById(R.id.iv_channel_icon);
        assertEquals(R.drawable.app_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(100, logo.getLayoutParams().width);
        assertEquals("应用市场", text(device, "layout_btn2", R.id.iv_channel_name));
        market.requestFocus();
        // Only the focused channel shows the mark; the other one keeps its space but is invisible.
        assertEquals(View.VISIBLE, market.findViewById(R.id.iv_channel_s).getVisibility());
        assertEquals(View.INVISIBLE, official.findViewById(R.id.iv_channel_s).getVisibility());

        device.step("click:layout_btn2");
        DownloadTask task = (DownloadTask) DownloadManager.getInstance().getTasks().get(0);
        until(device, task::isDone);
        // The chosen channel is sent as a query parameter on the download request.
        assertTrue(Server.received.stream().anyMatch(r -> r.path.equals("/download/game.apk?channel=market")));

        // A channel with no address is not offered.
        showGame(device, 3);
        assertEquals(View.INVISIBLE, market.getVisibility());
        assertTrue(((ChannelHolder) official.getTag()).getItem().isVisible());
    }

    @Test
    public void theGameManagementPopupHighlightsTheShownPageAndOpensTheChosenOne() throws Exception {
        Device device = hall();
        device.step("click:mode_2");
        // The menu key opens the popup list with the entry for the page now shown selected and
        // marked.
        device.step("key:KEYCODE_MENU");
        ListView list = (ListView) device.view("listview");
        View selected = list.getSelectedView();
        assertEquals("游戏管理", HallTest.text(selected, R.id.tv_gm_name));
        assertEquals(View.VISIBLE, selected.findViewById(R.id.iv_gm_icon_s).getVisibility());
        // Whichever of the first two rows is not the selected one.
        View other = list.getChildAt(0) == selected ? list.getChildAt(1) : list.getChildAt(0);
        assertEquals(View.INVISIBLE, other.findViewById(R.id.iv_gm_icon_s).getVisibility());

        // The entry two places below the current one. Choosing it closes the popup (no overlays
        // left) and opens the classification page.
        int position = list.getSelectedItemPosition() + 2;
        device.step("item:listview:" + position);
        assertEquals(0, device.overlays().size());
        assertTrue(device.view("fragment_game_classification").isShown());
        assertEquals(4, HallTest.list(device).size());
    }

    @Test
    public void hallClicksAreReportedToTheStatsServer() throws Exception {
        Device device = hall();
        // Real time, not the looper's clock, passes between clicks. The wait below then polls
        // until at least three stats requests have arrived.
        Thread.sleep(1100);
        device.step("click:item_4");
        device.step("back");
        Thread.sleep(1100);
        device.step("click:mode_1");
        device.step("back");
        Thread.sleep(1100);
        device.step("click:item_3");
        for (int i = 0; i < 100 && stats().size() < 3; i++) {
            device.waitFor(50);
        }
        List<String> stats = stats();
        // The column click is reported with value 101.
        assertTrue(stats.stream().anyMatch(s -> s.contains("type=column") && s.contains("value=101")));
        assertTrue(stats.stream().anyMatch(s -> s.contains("type=mode")));
        assertTrue(stats.stream().anyMatch(s -> s.contains("type=promotion") && s.contains("value=新手指南")));
    }

    private static List<String> stats() {
        // The list's lock is held while streaming, so nothing else holding that lock can add to it
        // mid-stream.
        synchronized (Server.received) {
            // Only requests to the stats host count. Their bodies are URL-decoded twice, so
            // "%253D" becomes "%3D" and then "=".
            return Server.received.stream().filter(r -> r.host.equals("stats.example"))
                    .map(r -> decode(decode(r.body))).collect(Collectors.toList());
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // UTF-8 is always present in Java, so the checked exception is only wrapped.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aDownloadThatCannotBeHadFailsAndCanBeStartedAgain() throws Exception {
        Device device = hall();
        // Game 3's download cannot be fetched, so the task ends in STATE_FAILED.
        DownloadTask task = download(device, 3, "layout_btn1");
        until(device, () -> task.state == DownloadTask.STATE_FAILED);
        assertEquals("下载失败", text(device, "layout_more1", R.id.tv_label_2));
        // Centre on a failed entry starts it again and shows the same toast as resuming.
        device.step("key:KEYCODE_DPAD_CENTER");
        assertEquals("\u6e38\u620f\u5df2\u5f00\u59cb\u4e0b\u8f7d", ShadowToast.getTextOfLatestToast());
    }
}
