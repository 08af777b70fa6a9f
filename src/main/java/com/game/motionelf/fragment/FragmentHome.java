/*
 * Builds the lobby's two vertical pages and fills them from the activity's hall JSON. onCreateView
 * inflates both pages into a VerticalViewPager, collects the six promotion slots, two mode slots
 * and two game columns, and attaches click listeners. bind then copies "promotions", "modes" and
 * "columns" into those slots by index and tags each slot with the data its click listener reads.
 * selectItem and focusSelected remember the last chosen slot so focus can return to it, and
 * onPageSelected keeps the two arrows in step with the page.
 */
package com.game.motionelf.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.GameListAdapter;
import com.game.motionelf.adapter.ModeTag;
import com.game.motionelf.adapter.PromotionTag;
import com.game.motionelf.adapter.ViewPagesAdapter;
import com.game.motionelf.model.GameListItem;
import com.game.motionelf.model.ModeItem;
import com.game.motionelf.model.PromotionItem;
import com.game.motionelf.view.OnPageScrollListener;
import com.game.motionelf.view.VerticalViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tormeren.gamehelper.FloatingUtils;
import com.tormeren.layout.TVItemContainer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 大厅首页：竖直翻页的两页，上页是促销和模块，下页是两个游戏栏目和另两个促销
 */
public class FragmentHome extends Fragment implements OnPageScrollListener {
    /**
     * Slot i shows element i of "promotions", in this array order, so the JSON order decides which
     * slot each promotion lands in.
     */
    private static final int[] PROMOTION_IDS = {R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_10, R.id.item_11};
    private static final int[] MODE_IDS = {R.id.mode_1, R.id.mode_2};
    /**
     * Column 0 has four slots and column 1 has two; a column with more items than slots only shows
     * and tags as many as there are slots.
     */
    private static final int[][] COLUMN_IDS = {{R.id.item_4, R.id.item_5, R.id.item_6, R.id.item_7}, {R.id.item_8, R.id.item_9}};
    private static final int[] COLUMN_TITLE_IDS = {R.id.title_1, R.id.title_2};

    public Context context;
    private VerticalViewPager pager;
    private View upArrow;
    private View downArrow;
    //最后选中的条目，回到首页时重新获得焦点
    private View selected = null;
    private ArrayList promotionItems = new ArrayList();
    private ArrayList modeItems = new ArrayList();
    private ArrayList[] columnItems = {new ArrayList(), new ArrayList()};
    private GameListAdapter[] columnAdapters = new GameListAdapter[COLUMN_IDS.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_main_page, container, false);
        pager = (VerticalViewPager) view.findViewById(R.id.vp_main_page);
        ArrayList pages = new ArrayList();
        pages.add(inflater.inflate(R.layout.viewpager_vertical_main_promotion_up, pager, false));
        pages.add(inflater.inflate(R.layout.viewpager_vertical_main_promotion_down, pager, false));
        pager.setOnPageScrollListener(this);
        pager.setAdapter(new ViewPagesAdapter(pages));
        upArrow = view.findViewById(R.id.tv_main_up_arrow);
        downArrow = view.findViewById(R.id.iv_main_bottom_arrow);
        for (int i = 0; i < PROMOTION_IDS.length; i++) {
            // These lookups need setAdapter to have run first, since it instantiates page 0 and
            // its neighbour page 1.
            View item = pager.findViewById(PROMOTION_IDS[i]);
            item.setOnClickListener(new PromotionClickListener(this));
            promotionItems.add(item);
        }
        for (int i = 0; i < MODE_IDS.length; i++) {
            View item = pager.findViewById(MODE_IDS[i]);
            item.setOnClickListener(new ModeClickListener(this));
            modeItems.add(item);
        }
        for (int c = 0; c < COLUMN_IDS.length; c++) {
            for (int i = 0; i < COLUMN_IDS[c].length; i++) {
                View item = pager.findViewById(COLUMN_IDS[c][i]);
                item.setOnClickListener(new GameItemClickListener(this));
                columnItems[c].add(item);
            }
            columnAdapters[c] = new GameListAdapter(context);
            columnAdapters[c].setContainers(columnItems[c]);
        }
        // setCurrentItem only notifies on a page change, and the pager starts on page 0 without
        // one, so the arrows are set here by hand.
        onPageSelected(pager.getCurrentItem());
        // bind returns early while the activity's hall is still null, so it can be called again
        // once the data arrives.
        bind();
        return view;
    }

    //显示大厅目录里的促销、模块和栏目
    public void bind() {
        JSONObject hall = ((ActivityMotionelf) getActivity()).hall;
        // pager is null until onCreateView runs, so an early bind from the activity does nothing.
        if (hall == null || pager == null) {
            return;
        }
        JSONArray promotions = hall.optJSONArray("promotions");
        for (int i = 0; i < promotionItems.size(); i++) {
            TVItemContainer item = (TVItemContainer) promotionItems.get(i);
            // optJSONObject returns null for an index past the end or a non-object entry; e.g.
            // with four promotions, slots 4 and 5 get null and are hidden.
            JSONObject o = promotions == null ? null : promotions.optJSONObject(i);
            // INVISIBLE rather than GONE keeps the empty slot's space, so the grid layout does not
            // shift.
            item.setVisibility(o == null ? View.INVISIBLE : View.VISIBLE);
            if (o != null) {
                PromotionItem promotion = new PromotionItem(o);
                // The PromotionTag is what the slot's PromotionClickListener reads on click.
                item.setTag(new PromotionTag(promotion));
                ((TextView) item.findViewById(R.id.tv_name)).setText(promotion.getTitle());
                ImageLoader.getInstance().displayImage(promotion.getImageUrl(), (ImageView) item.findViewById(R.id.iv_promotion_bg));
            }
        }
        JSONArray modes = hall.optJSONArray("modes");
        for (int i = 0; i < modeItems.size(); i++) {
            TVItemContainer item = (TVItemContainer) modeItems.get(i);
            JSONObject o = modes == null ? null : modes.optJSONObject(i);
            item.setVisibility(o == null ? View.INVISIBLE : View.VISIBLE);
            if (o != null) {
                ModeItem mode = new ModeItem(o);
                item.setTag(new ModeTag(mode));
                ((TextView) item.findViewById(R.id.tv_name)).setText(mode.getName());
            }
        }
        JSONArray columns = hall.optJSONArray("columns");
        for (int c = 0; c < columnAdapters.length; c++) {
            // A missing column gives an empty title and an empty item list, which clears that
            // column's slots.
            JSONObject column = columns == null ? null : columns.optJSONObject(c);
            JSONArray list = column == null ? null : column.optJSONArray("items");
            ArrayList items = new ArrayList();
            for (int i = 0; list != null && i < list.length(); i++) {
                items.add(new GameListItem(list.optJSONObject(i)));
            }
            ((TextView) pager.findViewById(COLUMN_TITLE_IDS[c])).setText(column == null ? "" : column.optString("title"));
            // 适配器把容器的标记换成了GameHolder，绑定后再标记为条目，点击时按条目跳转
            columnAdapters[c].setItems(items);
            // Bounded by both sizes; e.g. five items in column 1 tag only its two slots.
            for (int i = 0; i < items.size() && i < columnItems[c].size(); i++) {
                ((View) columnItems[c].get(i)).setTag(items.get(i));
            }
        }
        // Refocusing after every bind keeps focus on a slot while the contents change.
        focusSelected();
    }

    //选中条目
    public void selectItem(View v) {
        // Only one slot carries the selected state at a time; the previous one is cleared first.
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = v;
        v.setSelected(true);
    }

    public void focusSelected() {
        if (pager != null) {
            // With nothing selected yet, focus goes to the first promotion slot.
            FloatingUtils.focusView(selected != null ? selected : (View) promotionItems.get(0));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    //上页显示向下的箭头，下页显示向上的箭头
    @Override
    public void onPageSelected(int position) {
        upArrow.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        // With two pages: page 0 shows only the down arrow, page 1 only the up arrow.
        downArrow.setVisibility(position < pager.getAdapter().getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
