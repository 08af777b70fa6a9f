package com.tormeren.floating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tormeren.gamehelper.FloatingUtils;
import com.game.motionelf.ColorRes;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StrategyWindow {

    public Context context = null;

    Handler handler = null;

    private View rootView;

    ImageView closeButton;

    private TextView titleText;

    Button moreButton;

    View noAgainLayout;

    ImageView categoryImage;

    Button categoryButton;

    ListView strategyList;

    TextView selectedText;

    private ArrayAdapter adapter;

    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = null;

    ImageLoader imageLoader = null;

    ArrayList items = new ArrayList();

    private List titles = new ArrayList();

    private WindowManager windowManager;

    private int showFlag;

    private String title;

    String moreUrl;

    private String descText;

    int selectedIndex = 0;

    boolean loaded = false;

    /**
     * initViews must run before parseJson, because parseJson writes to the adapter and the views
     * it creates.
     */
    public StrategyWindow(Context context, String jsonString, Handler handler) {
        this.context = context;
        this.handler = handler;
        initImageOptions();
        initViews();
        parseJson(jsonString);
    }

    /**
     * A JSON error stops parsing partway through. Categories parsed before the error stay in the
     * list, and fields not yet read stay null, so the title and button text may be set to null.
     */
    private void parseJson(String jsonString) {
        JSONObject parentObj = null;
        try {
            parentObj = new JSONObject(jsonString);
            title = parentObj.getString("title");
            showFlag = parentObj.getInt("show");
            JSONObject moreObj = new JSONObject(parentObj.getString("more"));
            moreUrl = moreObj.getString("url");
            descText = moreObj.getString("text");
            JSONArray catArray = new JSONArray(parentObj.getString("category"));
            for (int i = 0; i < catArray.length(); ++i) {
                JSONObject catObj = catArray.getJSONObject(i);
                StrategyItem item = new StrategyItem();
                item.setTitle(catObj.getString("title"));
                item.setImage(catObj.getString("image"));
                JSONObject btnObj = new JSONObject(catObj.getString("btn"));
                item.setButtonType(btnObj.getString("type"));
                item.setButtonValue(btnObj.getString("value"));
                item.setButtonText(btnObj.getString("text"));
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < items.size(); ++i) {
            StrategyItem item = (StrategyItem) items.get(i);
            titles.add(item.getTitle());
        }

        adapter.notifyDataSetChanged();

        moreButton.setText(descText);    // 更多按钮

        titleText.setText(title);

        // The "don't show again" option is offered only while the stored count for this launch
        // package is below 4.
        int currentCount = FloatingUtils.getStrategyCount(FloatingConfig.launchPackage);
        if ((currentCount < 4)) {
            noAgainLayout.setVisibility(View.VISIBLE);
        } else {
            noAgainLayout.setVisibility(View.GONE);
        }

        // Posted to the list so the first item is selected after layout, once the adapter has
        // rows.
        strategyList.post(new FirstItemAutoSelect(this));
    }

    private void initImageOptions() {
        imageLoader = ImageLoader.getInstance();

        int colorRes = ColorRes.white;
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(colorRes)
                .showImageForEmptyUri(colorRes)
                .showImageOnFail(colorRes)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public void initViews() {
        rootView = View.inflate(context, LayoutIds.service_floating_game_strategy, null);
        closeButton = (ImageView) rootView.findViewById(ResourceIds.close);
        closeButton.setOnClickListener(clickListener);
        titleText = (TextView) rootView.findViewById(ResourceIds.title);
        moreButton = (Button) rootView.findViewById(ResourceIds.btn_more);
        moreButton.setOnClickListener(clickListener);
        // 不再提示
        noAgainLayout = rootView.findViewById(ResourceIds.layout_no_again);
        noAgainLayout.setOnClickListener(clickListener);
        categoryImage = (ImageView) rootView.findViewById(ResourceIds.category_image);
        categoryButton = (Button) rootView.findViewById(ResourceIds.category_btn);
        categoryButton.setOnClickListener(clickListener);
        strategyList = (ListView) rootView.findViewById(ResourceIds.listview);
        adapter = new ArrayAdapter(context, LayoutIds.lib_item_gamepad_strategy, ResourceIds.name, titles);
        strategyList.setAdapter(adapter);
        strategyList.setOnItemClickListener(new ListItemClickListener(this));

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutParams param = new LayoutParams();
        // Same window-type choice as ConnectionToast, with TYPE_TOAST only on KitKat up to but not
        // including N_MR1 on devices not made by xiaomi. Unlike ConnectionToast, the view is added
        // visible.
        if (!Build.MANUFACTURER.toLowerCase().contains("xiaomi")
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)) {
            param.type = LayoutParams.TYPE_TOAST;
            param.flags |= LayoutParams.FLAG_FULLSCREEN;
            param.flags |= LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            param.type = LayoutParams.TYPE_PHONE;
        }
        param.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
        param.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL;
        param.gravity = Gravity.CENTER;
        param.width = LayoutParams.MATCH_PARENT;
        param.height = LayoutParams.MATCH_PARENT;
        param.format = PixelFormat.TRANSLUCENT;
        windowManager.addView(rootView, param);
    }

    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the window and then sends message 14 once. A second call does nothing, and show
     * after hide has no effect.
     */
    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            windowManager.removeView(rootView);
            windowManager = null;
            rootView = null;
            handler.sendEmptyMessage(14);
        }
    }

    /** 按钮点击 */
    public View.OnClickListener clickListener = new StrategyButtonListener(this);

    /** 图片加载监听 */
    public com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new StrategyImageListener(this);
}
