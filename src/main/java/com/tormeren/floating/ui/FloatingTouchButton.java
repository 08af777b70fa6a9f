/*
 * A draggable key button with a KeyEntry config. show places it from screen-relative coordinates,
 * and touches drag it. Touches are handled unless GamepadState.mode is 1 and FloatingConfig hides
 * this type for the current device. A down enlarges the view threefold and sends message 0
 * (carrying this button) and 100. A move sends 100 or 101, depending on anchor overlap, plus 401
 * or 402 except for types 6 and 14, which send type+1000 instead. An up sends 200 for a permitted
 * tap, then 2, 102 and 400, and resets the button if it lands on the anchor. Types 18 to 20 are
 * checked against gamepad state before a first touch and before a tap.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.tormeren.floating.FloatingConfig;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.GamepadState;

public class FloatingTouchButton
{
    /**
     * An origin of (0, 0) means none has been taken. show or the first down takes it, and reset
     * restores it.
     */
    public float originX;
    public float originY;
    /**
     * After show, this is the view's top-left corner. During a touch, it is the last raw pointer
     * position.
     */
    public float posX;
    public float posY;
    /**
     * Raw pointer position at ACTION_DOWN, used by the tap test.
     */
    public float downX;
    public float downY;
    public float width;
    public float height;
    public float offsetX;
    public float offsetY;
    public Context context;
    public View view;
    public Button anchorButton;
    public boolean shown;
    /**
     * Stays true until the first down after a reset. That down runs the permission check and the
     * origin capture.
     */
    public boolean firstTouch;
    Handler handler;
    private long touchTime;
    public KeyEntry config;
    public int type;
    /**
     * Set to 1 while pressed, 2 while dragging and 0 after a valid up. moved becomes 1 on the
     * first move.
     */
    public int state;
    public int moved;
    /**
     * Read from the view's visibility at construction and set to true by show and reset.
     * setVisibleFlag acts only while it is true.
     */
    public boolean visible;
    /**
     * Set to false when checkPermission refuses a down, so the rest of that gesture is ignored.
     */
    private boolean touchValid;

    public FloatingTouchButton(Context context, View view, int type, Handler handler)
    {
        this.originX = 0.0F;
        this.originY = 0.0F;
        this.width = 0.0F;
        this.height = 0.0F;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.shown = false;
        this.firstTouch = true;
        this.touchTime = 0L;
        this.config = null;
        this.state = 0;
        this.moved = 0;
        this.visible = true;
        this.touchValid = true;
        this.context = context;
        this.view = view;
        this.type = type;
        this.handler = handler;
        this.view.setOnTouchListener(new FloatingTouchListener(this));
        this.view.setAlpha(1.0F);
        this.visible = view.getVisibility() == View.VISIBLE;
    }

    private void enlarge()
    {
        // The threefold scale stays after the up until resetScale or reset returns it to 1.
        this.view.setScaleX(3.0F);
        this.view.setScaleY(3.0F);
    }

    public float getCenterX()
    {
        return this.view.getX() + this.width / 2.0F;
    }

    public float getCenterY()
    {
        return this.view.getY() + this.height / 2.0F;
    }

    public void show(final float relX, final float relY, String name, float extraX, float extraY)
    {
        if ((this.originX ==0.0F) && (this.originY  == 0.0F))
        {
        	this.originX  = this.view.getX();
        	this.originY = this.view.getY();
        }
        // The view is centred on the requested point. Example: relX 1.1 on a 1920-wide screen with
        // width 60 gives 2112 − 30 = 2082, which is at least 1920 and so becomes 1890; relX 0
        // gives −30, which becomes 0.
        posX = relX * AppConfig.screenWidth;
        posY = relY * AppConfig.screenHeight;
        width = view.getWidth();
        height = view.getHeight();
    	posX -= width / 2.0F;
    	posY -= height / 2.0F;
        if (posX >= AppConfig.screenWidth)
        {
        	posX = AppConfig.screenWidth - width / 2.0F;
        }
        if (posX <= 0.0F)
        {
        	posX = 0.0F;
        }
        if (posY >= AppConfig.screenHeight)
        {
        	posY = AppConfig.screenHeight - height / 2.0F;
        }
        if (posY <= 0.0F)
        {
        	posY = 0.0F;
        }
        view.setX(posX);
        view.setY(posY);
        view.setVisibility(View.VISIBLE);
        shown = true;
        visible = true;
        // A fresh KeyEntry replaces any previous config on every show.
        initConfig(name);
        view.setAlpha(0.5F);
    }
    
    public void setBackgroundRes(int resId)
    {
        // Ids of zero or below are ignored, and the current background stays.
        if (resId > 0)
        {
        	view.setBackgroundResource(resId);
        }
    }

    public void handleTouch(MotionEvent event, View button)
    {
        // The first two tests together reduce to mode != 1, so touches are ignored only when mode
        // is 1 and the type is hidden for the device.
        if ((GamepadState.mode == 0) || (GamepadState.mode != 1) || (FloatingConfig.isButtonVisible(GamepadState.deviceName, type)))
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                {
                    touchValid = true;
                    if (this.firstTouch)
                    {
                        if (!this.shown)
                        {
                            // When refused, nothing else happens on this down: no enlarge and no
                            // messages. firstTouch stays true, so the next down checks again.
                            if (!checkPermission())
                            {
                            	touchValid = false;
                                break;
                            }
                            
                            if ((this.originX ==0.0F) && (this.originY  == 0.0F))
                            {
                            	this.originX  = button.getX();
                            	this.originY = button.getY();
                                this.width = this.view.getWidth();
                                this.height = this.view.getHeight();
                            }
                            ensureConfig();
                            this.shown = true;
                        }
                        this.firstTouch = false;
                    }
                    state = 1;
                    posX = event.getRawX();
                    posY = event.getRawY();
                    downX = posX;
                    downY = posY;
                    touchTime = System.currentTimeMillis();
                    enlarge();
                    Message message = new Message();
                    message.what = 0;
                    message.obj = this;
                    // Message 0 carries this button, so the handler can tell which key was
                    // pressed.
                    handler.sendMessage(message);
                    handler.sendEmptyMessage(100);
                    break;
                }
                case MotionEvent.ACTION_UP:
                {
                	if(touchValid)
                	{
	                    // A tap lasts at most 200 ms and moves less than a quarter of the size.
	                    // For example, width 60 allows less than 15 px. canTriggerClick may also
	                    // clear FloatingConfig.enabled as a side effect.
	                    if (System.currentTimeMillis() - this.touchTime <= 200L)
	                    {
	                        if ((Math.abs(posX - downX) < width / 4.0F) && (Math.abs(posY - downY) < height / 4.0F))
	                        {
	                            if(canTriggerClick())
	                            {
		                            Message message = new Message();
		                            message.what = 200;
		                            message.obj = this;
		                            handler.sendMessage(message);
	                            }
	                        }
	                    }
	                    this.state = 0;
	                    this.view.setAlpha(0.5F);
	                    if (overlapsAnchor())
	                    {
	                        reset();
	                    }
	                    // These three messages follow every valid up, whether or not it was a tap.
	                    handler.sendEmptyMessage(2);
	                    handler.sendEmptyMessage(102);
	                    handler.sendEmptyMessage(400);
                	}
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                {
                	if(touchValid)
                	{
	                    state = 2;
	                    moved = 1;
	                    // The delta since the previous event moves the view, and the reference
	                    // point is then updated, so the key tracks the finger.
	                    float deltaX = event.getRawX() - posX;
	                    float deltaY = event.getRawY() - posY;
	                    view.setX(deltaX + view.getX());
	                    view.setY(deltaY + view.getY());
	                    posX = event.getRawX();
	                    posY = event.getRawY();
	                    boolean isStealth = false;
	                    // Types 6 and 14 send their type plus 1000 on every move, for example
	                    // 1006, and skip 401 and 402. They still send 100 or 101.
	                    if ((type == 6) || (type == 14))
	                    {
	                        isStealth = true;
	                    }
	                    else
	                    {
	                    	isStealth = false;
	                    }
	                    if (isStealth)
	                    {
	                    	handler.sendEmptyMessage(type + 1000);
	                    }
	                    if (overlapsAnchor())
	                    {
	                    	handler.sendEmptyMessage(101);
	                        if (!isStealth)
	                        {
	                        	handler.sendEmptyMessage(402);
	                        }
	                    }
	                    else
	                    {
	                    	handler.sendEmptyMessage(100);
	                        if (!isStealth)
	                        {
	                        	handler.sendEmptyMessage(401);
	                        }
	                    }
                	}
                }
            }
        }
    }

    public void setAnchorButton(Button button)
    {
        this.anchorButton = button;
    }

    public void initConfig(String name)
    {
        this.config = new KeyEntry(name);
    }

    public void setVisibility(int visibility)
    {
        view.setVisibility(visibility);
    }
    
    public void setVisibleFlag(boolean visibility)
    {
    	// The view changes only while the visible flag is true; otherwise the call has no effect.
    	if(visible)
    	{
    		view.setVisibility(visibility?View.VISIBLE:View.INVISIBLE);
    	}
    }

    /**
     * Left and top of the radius ring, whose picture is 45 * AppConfig.scale wide before it is
     * scaled about its centre, so that it is centred on the key.
     */
    public float getRadiusX()
    {
        // Example: with AppConfig.scale 2, the ring's left edge sits 45 px left of the key's
        // centre.
        return getCenterX() - 22.5f * AppConfig.scale;
    }

    public float getRadiusY()
    {
        return getCenterY() - 22.5f * AppConfig.scale;
    }

    public float getPosX()
    {
    	return view.getX();
    }

    public float getPosY()
    {
        return view.getY();
    }

    public void ensureConfig()
    {
        if (this.config == null)
        {
            // The default name is the first entry of categoryIds.
            this.config = new KeyEntry(this.context.getString(FloatingConfig.categoryIds[0]));
        }
    }

    /**
     * The origin is restored unless it is (0, 0), which means none was taken.
     */
    public void reset()
    {
        this.view.setAlpha(1.0F);
        if ((this.originX != 0.0F) || (this.originY != 0.0F))
        {
        	view.setX(originX);
            view.setY(originY);
        }
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        posX = 0.0F;
        posY = 0.0F;
        this.shown = false;
        this.visible = true;
        // Re-arming firstTouch makes the next down repeat the permission check and the origin
        // capture.
        this.firstTouch = true;
        // Undoes the threefold enlargement applied on down.
        resetScale();
        this.config = null;
    }

    public void resetScale()
    {
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }

    /** Dotted versions compare part by part, as numbers where both parts are numbers. */
    private static int compareVersion(String a, String b)
    {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.min(x.length, y.length); i++)
        {
            // Parts of up to nine digits compare as ints. For example, "4.10" is above "4.5"
            // because 10 > 5, whereas a string comparison would put "10" first.
            int d = x[i].matches("\\d{1,9}") && y[i].matches("\\d{1,9}")
                    ? Integer.valueOf(x[i]).compareTo(Integer.valueOf(y[i])) : x[i].compareTo(y[i]);
            if (d != 0)
                return d;
        }
        // When all shared parts are equal, the version with more parts is greater, so "4.5" is
        // below "4.5.1".
        return x.length - y.length;
    }

    public boolean checkPermission()
    {
        // Types 18, 19 and 20 are gated only while connectionState is 1. A nonempty version string
        // below "4.5.1" sends message 10000 and refuses the touch.
        if (((type == 18) || (type == 19) || (type == 20)) && (GamepadState.connectionState == 1))
        {
            if ((!GamepadState.version.equals("")) && (compareVersion(GamepadState.version, "4.5.1") < 0))
            {
                this.handler.sendEmptyMessage(10000);
                return false;
            }
            // With mode 1 and FloatingConfig.enabled true, the first attempt clears the flag,
            // sends 10001 and is refused; the next attempt passes.
            if (GamepadState.mode == 1)
            {
                if (FloatingConfig.enabled)
                {
                    FloatingConfig.enabled = false;
                    this.handler.sendEmptyMessage(10001);
                    return false;
                }
                return true;
            }
        }
        return true;
    }
    
    public boolean canTriggerClick()
    {
        // Applies the same tests as checkPermission but sends no message. It can still clear
        // FloatingConfig.enabled, so after one refusal the next check passes.
        if (((type == 18) || (type == 19) || (type == 20)) && (GamepadState.connectionState == 1))
        {
            if ((!GamepadState.version.equals("")) && (compareVersion(GamepadState.version, "4.5.1") < 0))
            {
                return false;
            }
            if (GamepadState.mode == 1)
            {
                if (FloatingConfig.enabled)
                {
                    FloatingConfig.enabled = false;
                    return false;
                }
                return true;
            }
        }
        return true;
    }

    // Two rectangles overlap when the distance between their doubled centers is below the sum of their sizes
    public boolean overlapsAnchor()
    {
        int anchorWidth = this.anchorButton.getWidth();
        int anchorHeight = this.anchorButton.getHeight();
        
        float anchorLeft = this.anchorButton.getX();
        float anchorTop = this.anchorButton.getY();
        
        float anchorRight = anchorLeft + anchorWidth;
        float anchorBottom = anchorTop + anchorHeight;
        
        int viewWidth =  this.view.getWidth();
        int viewHeight =  this.view.getHeight();
        
        float viewLeft = view.getX() ;
        float viewTop = view.getY();
        
        float viewRight = viewLeft + viewWidth;
        float viewBottom = viewTop + viewHeight;
        
        // Example: an anchor spanning y 0 to 80 and a view spanning 70 to 130 give |80 − 200| =
        // 120, which is below 80 + 60, so they overlap vertically.
        if (Math.abs(anchorLeft + anchorRight - (viewLeft + viewRight)) < anchorRight - anchorLeft + viewRight - viewLeft && Math.abs(anchorTop + anchorBottom - (viewTop + viewBottom)) < anchorBottom - anchorTop + viewBottom - viewTop)
            return true;
        return false;
    }
}
