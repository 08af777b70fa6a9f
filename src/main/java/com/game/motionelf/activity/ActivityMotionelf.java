/*
 * Main hall screen: it keeps four page containers (home, list, detail, manager), shows one at a
 * time and keeps a back stack of earlier pages. onCreate builds the fragments and adapters, shows
 * the home page and requests the hall catalog; HallListener hands the reply to onHallLoaded, which
 * fills games and binds the home fragment. Navigation comes from clicks, focus changes, the
 * menu-key popup and MotionelfHandler messages. All of it ends in showPage, which records history,
 * and setPage, which moves focus and hides the other containers. A channel click queues a download
 * through DownloadManager and switches to the manager page.
 */
package com.game.motionelf.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.toolbox.JsonObjectRequest;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.R;
import com.game.motionelf.adapter.ChannelAdapter;
import com.game.motionelf.adapter.ChannelHolder;
import com.game.motionelf.adapter.GameHolder;
import com.game.motionelf.adapter.GameListAdapter;
import com.game.motionelf.adapter.GmHolder;
import com.game.motionelf.adapter.GmPopupAdapter;
import com.game.motionelf.control.DownloadManager;
import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.fragment.FragmentGMDownloading;
import com.game.motionelf.fragment.FragmentHome;
import com.game.motionelf.model.GameInfo;
import com.game.motionelf.model.GmInfo;
import com.tormeren.gamehelper.ApiUrls;
import com.tormeren.gamehelper.FloatingUtils;
import com.tormeren.layout.ScreenScale;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 大厅主界面：首页、游戏列表、游戏详情和游戏管理几页，用showPage和handler的消息切换
 */
public class ActivityMotionelf extends Activity implements View.OnClickListener, View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    //页面
    public static final int PAGE_HOME = 0;
    public static final int PAGE_LIST = 1;
    public static final int PAGE_DETAIL = 2;
    public static final int PAGE_MANAGER = 4;
    /**
     * Page value for the full game list; it uses the same container as PAGE_LIST.
     */
    public static final int PAGE_ALL_GAMES = 11;
    private static final int[] LIST_IDS = {R.id.item_12, R.id.item_13, R.id.item_14, R.id.item_15};
    private static final int[] CHANNEL_IDS = {R.id.layout_btn1, R.id.layout_btn2};
    /**
     * Array order is not page-value order; setPage hides every entry except the one it shows.
     */
    private static final int[] PAGE_IDS = {R.id.fragment_main_page, R.id.fragment_game_classification, R.id.fragment_game_detail,
            R.id.fragment_game_manager};

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer screen created first is not lost.
     */
    private static ActivityMotionelf instance = null;

    /**
     * Delivers messages 2, 5 and 7 to showGame, showCategory and showColumn.
     */
    public Handler handler = new MotionelfHandler(this);
    //大厅目录：promotions、modes、columns、games
    public JSONObject hall = null;
    /**
     * GameInfo objects built from the catalog's games array; empty until onHallLoaded runs.
     */
    private ArrayList games = new ArrayList();
    private FragmentHome home;
    private FragmentGMDownloading downloading;
    /**
     * -1 before the first setPage; after that one of the PAGE_ constants.
     */
    private int page = -1;
    //返回键回到的页面
    private ArrayList history = new ArrayList();
    private GameListAdapter listAdapter;
    /**
     * Items the list adapter currently shows; a focus change rebinds these to redraw the
     * selection.
     */
    private ArrayList listItems = new ArrayList();
    private GameListAdapter detailAdapter;
    private ChannelAdapter channelAdapter;
    //详情页的游戏
    private GameInfo game = null;
    /**
     * Entries of the menu-key popup, each tying a label and icons to a page value.
     */
    private ArrayList gmPages = new ArrayList();
    private PopupWindow gmPopup = null;

    public static ActivityMotionelf getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ((ApplicationApp) getApplication()).initModules();
        DownloadManager.getInstance().init(this);
        setContentView(R.layout.activity_motionelf);
        FragmentManager fm = getFragmentManager();
        // On a fresh start the two fragments are added; after recreation the framework has
        // restored them, so they are only looked up.
        if (savedInstanceState == null) {
            home = new FragmentHome();
            downloading = new FragmentGMDownloading();
            fm.beginTransaction().add(R.id.fragment_main_page, home).add(R.id.fragment_game_manager, downloading).commit();
            // Runs the add now so that home is attached before setPage(PAGE_HOME) below calls
            // focusSelected on it.
            fm.executePendingTransactions();
        } else {
            home = (FragmentHome) fm.findFragmentById(R.id.fragment_main_page);
            downloading = (FragmentGMDownloading) fm.findFragmentById(R.id.fragment_game_manager);
        }
        listAdapter = new GameListAdapter(this);
        // The list and channel containers get this activity as click and focus listener; the
        // single detail container does not.
        listAdapter.setContainers(containers(LIST_IDS, true));
        detailAdapter = new GameListAdapter(this);
        detailAdapter.setContainers(containers(new int[] {R.id.item}, false));
        channelAdapter = new ChannelAdapter(this);
        channelAdapter.setContainers(containers(CHANNEL_IDS, true));
        gmPages.add(new GmInfo("首页", R.drawable.main_btn_promotion_normal, R.drawable.main_btn_promotion_selected, PAGE_HOME));
        gmPages.add(new GmInfo("全部游戏", R.drawable.pop_collection_n, R.drawable.pop_collection_s, PAGE_ALL_GAMES));
        gmPages.add(new GmInfo("游戏管理", R.drawable.pop_download_n, R.drawable.pop_download_s, PAGE_MANAGER));
        // Uses setPage, not showPage, so the first page leaves history empty and back from home
        // closes the screen.
        setPage(PAGE_HOME);
        HallListener listener = new HallListener(this);
        // The catalog loads asynchronously; until it arrives games is empty and showGame finds
        // nothing.
        ApplicationApp.getRequestQueue().add(new JsonObjectRequest(ApiUrls.hallUrl, null, listener, listener));
    }

    /**
     * Looks up each id in the content view in array order, optionally registering this activity as
     * its click and focus listener.
     */
    private ArrayList containers(int[] ids, boolean listen) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < ids.length; i++) {
            View item = findViewById(ids[i]);
            if (listen) {
                item.setOnClickListener(this);
                item.setOnFocusChangeListener(this);
            }
            list.add(item);
        }
        return list;
    }

    //目录到了：显示首页，再打开启动时指定的游戏(gameid或pkgname)
    void onHallLoaded(JSONObject response) {
        hall = response;
        // A repeated reply replaces the previous games rather than adding to them.
        games.clear();
        JSONArray list = hall.optJSONArray("games");
        for (int i = 0; list != null && i < list.length(); i++) {
            games.add(new GameInfo(list.optJSONObject(i)));
        }
        home.bind();
        String pkgName = getIntent().getStringExtra("pkgname");
        for (int i = 0; i < games.size(); i++) {
            GameInfo info = (GameInfo) games.get(i);
            // A game matches when its id equals the gameid extra (0 when absent) or its package
            // equals the pkgname extra; only the first match in catalog order is opened.
            if (info.getId() == getIntent().getIntExtra("gameid", 0) || info.getPackageName().equals(pkgName)) {
                showGame(info.getId());
                break;
            }
        }
    }

    /**
     * Linear search by id; returns null when the catalog has no such game, which showGame and
     * showColumn both check.
     */
    private GameInfo findGame(int id) {
        for (int i = 0; i < games.size(); i++) {
            if (((GameInfo) games.get(i)).getId() == id) {
                return (GameInfo) games.get(i);
            }
        }
        return null;
    }

    void showGame(int id) {
        // An unknown id clears game and leaves the current page shown.
        game = findGame(id);
        if (game != null) {
            ArrayList items = new ArrayList();
            items.add(game);
            detailAdapter.setItems(items);
            // Channel buttons come from this game, and a later channel click downloads this same
            // game.
            channelAdapter.setData(game.getChannels());
            showPage(PAGE_DETAIL);
        }
    }

    //maintype 0: type是分类；1: type是大类
    void showCategory(int type, int mainType) {
        ArrayList items = new ArrayList();
        for (int i = 0; i < games.size(); i++) {
            GameInfo info = (GameInfo) games.get(i);
            // Example: showCategory(3, 1) keeps games whose getMainType() is 3; with mainType 0
            // the same call compares getType() instead.
            if ((mainType == 0 ? info.getType() : info.getMainType()) == type) {
                items.add(info);
            }
        }
        showList(items);
    }

    //栏目里的游戏
    void showColumn(int columnId) {
        ArrayList items = new ArrayList();
        // Before the catalog arrives hall is null and the list page opens empty.
        JSONArray columns = hall == null ? null : hall.optJSONArray("columns");
        for (int c = 0; columns != null && c < columns.length(); c++) {
            JSONObject column = columns.optJSONObject(c);
            JSONArray list = column.optJSONArray("items");
            // The column id test sits in the loop condition, so columns with another id add
            // nothing, and several columns sharing the id all contribute.
            for (int i = 0; column.optInt("id") == columnId && list != null && i < list.length(); i++) {
                GameInfo info = findGame(list.optJSONObject(i).optInt("targetId"));
                // Only entries with itemType 2 whose targetId names a known game are listed; other
                // entry types are skipped.
                if (list.optJSONObject(i).optInt("itemType") == 2 && info != null) {
                    items.add(info);
                }
            }
        }
        showList(items);
    }

    private void showList(ArrayList items) {
        listItems = items;
        // A new list starts from a reset selection before its items are bound.
        listAdapter.resetSelection();
        listAdapter.setItems(items);
        showPage(PAGE_LIST);
    }

    public void showPage(int page) {
        // Reopening the current page adds no history entry, so a back press is not spent returning
        // to the same page.
        if (this.page != page) {
            history.add(this.page);
        }
        setPage(page);
    }

    private void setPage(int page) {
        this.page = page;
        if (page == PAGE_ALL_GAMES) {
            // listItems and the adapter then share the games list itself.
            listItems = games;
            listAdapter.setItems(games);
        }
        // PAGE_LIST, PAGE_ALL_GAMES and any other value fall through to the classification
        // container.
        int shown = page == PAGE_HOME ? R.id.fragment_main_page : page == PAGE_DETAIL ? R.id.fragment_game_detail
                : page == PAGE_MANAGER ? R.id.fragment_game_manager : R.id.fragment_game_classification;
        findViewById(shown).setVisibility(View.VISIBLE);
        if (page == PAGE_HOME) {
            home.focusSelected();
        } else if (page == PAGE_LIST || page == PAGE_ALL_GAMES) {
            listAdapter.requestSelectedFocus();
        } else if (page == PAGE_DETAIL) {
            // On the detail page focus goes to the first channel button.
            FloatingUtils.focusView(findViewById(CHANNEL_IDS[0]));
        } else if (page == PAGE_MANAGER) {
            // The manager page refreshes its download list each time it is shown.
            downloading.update();
        }
        //焦点已到新页后再隐藏其他页，焦点不会落到别处
        for (int i = 0; i < PAGE_IDS.length; i++) {
            if (PAGE_IDS[i] != shown) {
                findViewById(PAGE_IDS[i]).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!history.isEmpty()) {
            // Pops the latest page and shows it through setPage, so going back records no new
            // history.
            setPage((Integer) history.remove(history.size() - 1));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // The view's tag decides the action: a game item opens its detail page, and a channel
        // button downloads the shown game.
        if (tag instanceof GameHolder) {
            showGame(((GameHolder) tag).getItem().getId());
        } else if (tag instanceof ChannelHolder && game != null) {
            //从所选渠道下载
            DownloadManager.getInstance().addTask(game, ((ChannelHolder) tag).getItem());
            // After queuing, the manager page shows the task; showPage records the detail page in
            // history.
            showPage(PAGE_MANAGER);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Object tag = v.getTag();
        if (tag instanceof ChannelHolder) {
            ((ChannelHolder) tag).setSelected(hasFocus);
        } else if (hasFocus && tag instanceof GameHolder) {
            // Focusing a list item makes it the selected index and rebinds listItems so the
            // selected-info views move to it.
            listAdapter.setSelectedIndex(((GameHolder) tag).position);
            listAdapter.setItems(listItems);
        }
    }

    //菜单键打开游戏管理弹出菜单
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showGmPopup();
            // The menu key is consumed here; every other key keeps the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showGmPopup() {
        View content = getLayoutInflater().inflate(R.layout.popup_gm_cycle, null);
        final ListView list = (ListView) content.findViewById(R.id.listview);
        GmPopupAdapter adapter = new GmPopupAdapter(this);
        adapter.setList(gmPages);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnItemSelectedListener(this);
        // Stays 0 when the current page has no popup entry, for example PAGE_LIST or PAGE_DETAIL.
        int current = 0;
        for (int i = 0; i < gmPages.size(); i++) {
            if (((GmInfo) gmPages.get(i)).getPage() == page) {
                current = i;
            }
        }
        // The popup is focusable, so key presses go to its list while it is shown.
        gmPopup = new PopupWindow(content, ScreenScale.scaleValue(300), ScreenScale.scaleValue(480), true);
        gmPopup.showAtLocation((View) findViewById(R.id.rootView), Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        //列表循环，从中间开始，选中当前页(列表显示出来以后才能选中，触摸模式下没有选中项)
        final int selection = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % gmPages.size() + current;
        // The start is a multiple of the entry count plus current: with 3 entries,
        // Integer.MAX_VALUE / 2 = 1073741823 is itself a multiple of 3, so current 2 gives
        // 1073741825, and 1073741825 % 3 gives 2 back.
        list.post(new Runnable() {
            @Override
            public void run() {
                list.requestFocusFromTouch();
                list.setSelection(selection);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gmPopup.dismiss();
        // The position is taken modulo the entry count to map the cyclic list back onto gmPages.
        showPage(((GmInfo) gmPages.get(position % gmPages.size())).getPage());
    }

    //选中的一项高亮
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only children currently laid out are updated; the one matching the selected view is
        // highlighted and the rest are reset.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ((GmHolder) child.getTag()).setSelected(child == view);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //打开下载好的游戏：交给安装程序
    public void openDownloadedGame(int id) {
        DownloadTask task = DownloadManager.getInstance().getTask(id);
        // Only finished downloads are handed over; unknown ids and unfinished tasks are ignored.
        if (task != null && task.isDone()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The task's file, which DownloadManager has already pointed at the extracted .apk for
            // a data pack, is offered to the package installer by its MIME type.
            intent.setDataAndType(Uri.fromFile(task.file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    //打开已安装的游戏
    public void onDownloadItemClick(String packageName) {
        FloatingUtils.launchGame(this, packageName);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
