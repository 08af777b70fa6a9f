/*
 * Robolectric tests of the hall's main screen, run against the local Server: the start path, the
 * home page's columns, modes and promotions, where each entry leads, focus framing and scaling,
 * the vertical pager, and a catalogue that cannot be fetched. hall() brings the app to the main
 * screen with a pad known and waits for the catalogue; DownloadsTest uses it too. hall(String)
 * swaps the static catalogue address only for the duration of that start. The text and list
 * helpers read labels from views found by name.
 */
package com.game.motionelf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivitySmobaEvaluation;
import com.game.motionelf.adapter.PromotionTag;
import com.game.motionelf.cloudvideo.Video_DouYu_Activity;
import com.game.motionelf.view.VerticalViewPager;
import com.tormeren.gamehelper.ApiUrls;

import host.Device;
import host.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallTest {

    /** Starts the app as the phone does once the pad service has reported a pad, and waits for the catalogue. */
    static Device hall() throws Exception {
        // The broadcast makes pad 1 known, so the start screen leads to the main screen rather
        // than the tutorial.
        Server.start();
        Device device = new Device().launch();
        device.step("broadcast:tormeren_gamepad_service_event:action=s:all,deviceId=i:1");
        device.step("start:com.game.motionelf.activity.ActivityStart");
        // Polls up to 5 s for the catalogue. It returns even if none arrived, which the
        // failed-catalogue test relies on.
        for (int i = 0; i < 100 && ActivityMotionelf.getInstance().hall == null; i++) {
            device.waitFor(50);
        }
        return device;
    }

    /** Starts the hall with another of hall.example's catalogues. */
    private static Device hall(String catalogue) throws Exception {
        String url = ApiUrls.hallUrl;
        ApiUrls.hallUrl = "http://hall.example/api/" + catalogue;
        // The address is restored in finally, so later tests get the default catalogue even if the
        // start throws.
        try {
            return hall();
        } finally {
            ApiUrls.hallUrl = url;
        }
    }

    static String text(Device device, String item, int id) {
        return text(device.view(item), id);
    }

    static String text(View item, int id) {
        // The id must name a TextView; any other view type throws ClassCastException.
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** The names the game list page shows. */
    static List<String> list(Device device) {
        List<String> names = new ArrayList<>();
        // The list page has four slots. Hidden ones are skipped, so the size is the number of
        // games shown.
        for (String item : new String[] {"item_12", "item_13", "item_14", "item_15"}) {
            if (device.view(item).isShown()) {
                names.add(text(device, item, R.id.tv_name));
            }
        }
        return names;
    }

    @Test
    public void mainScreenShowsHomeGoesBackToThePageBeforeAndOpensTheGameItIsStartedFor() throws Exception {
        Device device = hall();
        assertSame(device.top(), ActivityMotionelf.getInstance());
        assertTrue(device.view("fragment_main_page").isShown());

        device.step("click:mode_2");
        assertTrue(device.view("fragment_game_manager").isShown());
        assertFalse(device.view("fragment_main_page").isShown());
        device.step("back");
        // Back from the management page returns to home.
        assertTrue(device.view("fragment_main_page").isShown());

        // The tutorials' help flow opens the main screen for a game.
        device.step("start:com.game.motionelf.activity.ActivityMotionelf:gameid=i:4,pkgname=s:,action=s:");
        for (int i = 0; i < 100 && ActivityMotionelf.getInstance().hall == null; i++) {
            device.waitFor(50);
        }
        assertEquals("星际远征", text(device, "item", R.id.tv_name));
    }

    @Test
    public void homeShowsColumnsModesAndPromotionsAndAGameItemOpensItsGame() throws Exception {
        Device device = hall();
        assertEquals("热门推荐", ((TextView) device.view("title_1")).getText().toString());
        assertEquals("极速赛车", text(device, "item_4", R.id.tv_name));
        assertEquals("35.2M", text(device, "item_4", R.id.tv_label_1));
        assertEquals("8.7", text(device, "item_4", R.id.tv_label_2));
        assertEquals("游戏分类", ((TextView) device.view("title_2")).getText().toString());
        assertEquals("手柄必玩", text(device, "item_9", R.id.tv_name));
        assertEquals("全部游戏", text(device, "mode_1", R.id.tv_name));
        assertEquals("斗鱼直播", text(device, "item_11", R.id.tv_name));
        assertTrue(device.view("item_11").getTag() instanceof PromotionTag);
        ImageView icon = (ImageView) device.view("item_4").findViewById(R.id.iv_icon);
        // Icons load asynchronously. The loop polls up to 60 × 50 ms (3 s) until a bitmap replaces
        // the placeholder.
        for (int i = 0; i < 60 && !(icon.getDrawable() instanceof BitmapDrawable); i++) {
            device.waitFor(50);
        }
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);

        // A game item opens its detail page.
        device.step("click:item_5");
        assertTrue(device.view("fragment_game_detail").isShown());
        assertEquals("街头格斗", text(device, "item", R.id.tv_name));
        assertEquals("48.6M", text(device, "item", R.id.tv_label_1));
    }

    @Test
    public void promotionsModesAndColumnEntriesGoWhereTheirTypeSays() throws Exception {
        Device device = hall();
        device.step("click:item_0");
        assertEquals("极速赛车", text(device, "item", R.id.tv_name));
        device.step("back");
        device.step("click:item_1");
        // A link promotion starts a view intent for its address, which shows up in the harness
        // output.
        assertTrue(device.printed().contains("dat=http://shop.hall.example/"));
        device.step("click:item_2");
        // This entry opens the game list, which shows four games.
        assertEquals(4, list(device).size());
        device.step("back");
        device.step("click:item_3");
        assertTrue(device.printed().contains("dat=http://hall.example/"));
        device.step("click:item_10");
        assertTrue(device.top() instanceof ActivitySmobaEvaluation);
        device.step("back");
        device.step("click:item_11");
        assertTrue(device.top() instanceof Video_DouYu_Activity);
        assertEquals("http://live.hall.example/room/1", device.top().getIntent().getStringExtra("url"));
        device.step("back");
        device.step("click:mode_1");
        // A mode shows the whole list in catalogue order; columns (item_8, item_9) show only their
        // games.
        assertEquals(List.of("极速赛车", "街头格斗", "足球联赛", "星际远征"), list(device));
        device.step("back");
        device.step("click:item_8");
        assertEquals(List.of("极速赛车", "星际远征"), list(device));
        device.step("back");
        device.step("click:item_9");
        assertEquals(List.of("极速赛车", "街头格斗", "星际远征"), list(device));
    }

    @Test
    public void anOutsideLinkThatThePromotionSaysToOpenOtherwiseStartsNothingHere() throws Exception {
        // In this catalogue the first promotion is an outside link marked to open elsewhere. No
        // new output and the same top activity show that nothing started.
        Device device = hall("outside.json");
        int printed = device.printed().length();
        device.step("click:item_0");
        assertEquals(printed, device.printed().length());
        assertTrue(device.top() instanceof ActivityMotionelf);
    }

    @Test
    public void aFocusedItemIsFramedAndScaledByItsTagAndTheSelectedGameIsMarked() throws Exception {
        Device device = hall();
        View promotion = device.view("item_0");
        // The first promotion takes focus when the hall opens.
        assertTrue(promotion.hasFocus());
        // type2 grows about its centre, type1 from its bottom edge.
        assertEquals(-0.05f * promotion.getHeight(), grown(promotion)[Matrix.MTRANS_Y], 0.5f);
        View parent = (View) promotion.getParent();
        // The parent is drawn into a bitmap. A pixel 2 px left of the item differs from the corner
        // pixel, so a frame is drawn outside the item's bounds.
        Bitmap picture = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(picture));
        assertTrue(picture.getPixel(promotion.getLeft() - 2, promotion.getTop() + 20) != picture.getPixel(2, 2));

        device.step("click:mode_1");
        View first = device.view("item_12");
        View second = device.view("item_13");
        second.requestFocus();
        // settle() lets the focus change start the scale animation that grown() reads.
        device.settle();
        assertEquals(-0.1f * second.getHeight(), grown(second)[Matrix.MTRANS_Y], 0.5f);
        // Only the focused game shows the selected marker.
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_info_selected).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.layout_info_selected).getVisibility());
        device.step("click:item_13");
        device.step("back");
        // Opening a game and going back returns focus to the same item.
        assertTrue(second.hasFocus());
    }

    /** The matrix a view's animation ends with. */
    private static float[] grown(View v) {
        Animation animation = v.getAnimation();
        View parent = (View) v.getParent();
        // Sizes must be given so the animation can work out its pivots.
        animation.initialize(v.getWidth(), v.getHeight(), parent.getWidth(), parent.getHeight());
        Transformation t = new Transformation();
        // The first call starts the animation at time 0. The second, far later, gives the matrix
        // at its end.
        animation.getTransformation(0, t);
        animation.getTransformation(10000, t);
        float[] values = new float[9];
        // Nine values, row-major, so MTRANS_Y indexes the vertical translation.
        t.getMatrix().getValues(values);
        return values;
    }

    @Test
    public void verticalPagerPagesByKeysAndDragAndKeepsItsPageWhenRecreated() throws Exception {
        Device device = hall();
        VerticalViewPager pager = (VerticalViewPager) device.view("vp_main_page");
        assertEquals(View.VISIBLE, device.view("iv_main_bottom_arrow").getVisibility());
        // On the first page only the down arrow shows.
        assertEquals(View.INVISIBLE, device.view("tv_main_up_arrow").getVisibility());

        // The first DOWN only moves focus within page 0. The second crosses to page 1, which
        // scrolls by one full pager height.
        device.step("key:KEYCODE_DPAD_DOWN");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(device.view("item_2").hasFocus());
        device.step("key:KEYCODE_DPAD_DOWN");
        device.waitFor(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(pager.getHeight(), pager.getScrollY());
        assertTrue(device.view("item_4").hasFocus());
        assertEquals(View.VISIBLE, device.view("tv_main_up_arrow").getVisibility());
        assertEquals(View.INVISIBLE, device.view("iv_main_bottom_arrow").getVisibility());
        device.step("key:KEYCODE_DPAD_UP");
        device.waitFor(500);
        assertEquals(0, pager.getScrollY());

        // A drag to y = 100 goes far enough to turn the page; the next test shows that one to y =
        // 250 snaps back.
        device.step("drag:vp_main_page:640,100");
        device.waitFor(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(pager.getHeight(), pager.getScrollY());

        // A fresh pager is built for the recreated activity, and it restores page 1 and its scroll
        // offset.
        device.activities.get(device.activities.size() - 1).recreate();
        device.settle();
        VerticalViewPager restored = (VerticalViewPager) device.view("vp_main_page");
        assertTrue(restored != pager);
        assertEquals(1, restored.getCurrentItem());
        assertEquals(restored.getHeight(), restored.getScrollY());
    }

    @Test
    public void aShortDragSnapsBackAndTheLastPageStaysTheLast() throws Exception {
        Device device = hall();
        VerticalViewPager pager = (VerticalViewPager) device.view("vp_main_page");
        device.step("drag:vp_main_page:640,250");
        device.waitFor(500);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, pager.getScrollY());
        // Two drags only reach page 1 and further DOWN keys stay there, so the home has two pages.
        device.step("drag:vp_main_page:640,0");
        device.step("drag:vp_main_page:640,0");
        device.waitFor(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(pager.getHeight(), pager.getScrollY());
        device.step("key:KEYCODE_DPAD_DOWN");
        device.step("key:KEYCODE_DPAD_DOWN");
        device.step("key:KEYCODE_DPAD_DOWN");
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aCatalogueThatCannotBeHadIsToldAndTheHomeStaysEmpty() throws Exception {
        Device device = hall("none.json");
        // With no catalogue the hall stays null, a network-error toast is shown, and the home
        // labels stay empty.
        assertNull(ActivityMotionelf.getInstance().hall);
        assertEquals(device.app.getString(R.string.str_msg_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(device, "item_4", R.id.tv_name));
    }
}
