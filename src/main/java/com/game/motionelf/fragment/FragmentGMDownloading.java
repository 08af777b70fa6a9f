/*
 * Shows the download tasks held by DownloadManager in four fixed slots on the game-management
 * screen. onCreateView wires each slot's listeners, hands the slots to a DownloadListAdapter and
 * registers this fragment's handler with DownloadManager. update recounts the tasks and posts
 * message 100 to that handler. refreshItems rebinds the adapter to the current task list. A slot
 * gaining focus becomes the adapter's selected index, then the list is rebound.
 */
package com.game.motionelf.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.game.motionelf.R;
import com.game.motionelf.adapter.DownloadHolder;
import com.game.motionelf.adapter.DownloadListAdapter;
import com.game.motionelf.control.DownloadManager;

import java.util.ArrayList;

/**
 * 游戏管理：正在下载的游戏，每个任务一格，任务变化时由DownloadHandler刷新
 */
public class FragmentGMDownloading extends Fragment implements View.OnFocusChangeListener {
    /**
     * Four slots, so at most four tasks are on screen at once; each gets the same four listeners
     * in onCreateView.
     */
    private static final int[] ITEM_IDS = {R.id.layout_more1, R.id.layout_more2, R.id.layout_more3, R.id.layout_more4};

    public Context context;
    public Handler handler = new DownloadHandler(this);
    public int itemCount = 0;
    public int currentPage = 0;
    public View emptyView;
    private DownloadListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_gm_downloading, container, false);
        emptyView = view.findViewById(R.id.layout_data_empty);
        ArrayList items = new ArrayList();
        for (int i = 0; i < ITEM_IDS.length; i++) {
            View item = view.findViewById(ITEM_IDS[i]);
            item.setOnKeyListener(new DownloadKeyListener(this));
            item.setOnClickListener(new DownloadToggleClickListener(this));
            item.setOnTouchListener(new DownloadTouchListener(this));
            item.setOnFocusChangeListener(this);
            items.add(item);
        }
        adapter = new DownloadListAdapter(context);
        adapter.setContainers(items);
        // This replaces whatever handler DownloadManager held, so its messages now reach this
        // fragment's handler.
        DownloadManager.getInstance().handler = handler;
        // Run once the adapter and emptyView exist, since the handler path may reach refreshItems,
        // which uses both.
        update();
        return view;
    }

    //重新计数并刷新
    public void update() {
        itemCount = DownloadManager.getInstance().getTasks().size();
        handler.sendEmptyMessage(100);
    }

    public void refreshItems() {
        emptyView.setVisibility(View.GONE);
        adapter.setItems(DownloadManager.getInstance().getTasks());
        // getView is null before onCreateView returns or after the view is destroyed, and isShown
        // is false while hidden, so focus is only requested when the list is really on screen.
        if (getView() != null && getView().isShown()) {
            adapter.requestSelectedFocus();
        }
    }

    //焦点所在的条目是选中项
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // instanceof is false for a null tag, so slots the adapter has not yet tagged with a
        // DownloadHolder are ignored.
        if (hasFocus && v.getTag() instanceof DownloadHolder) {
            adapter.setSelectedIndex(((DownloadHolder) v.getTag()).getIndex());
            refreshItems();
        }
    }
}
