/*
 * A draggable floating image that carries an ActionSlot config, whose position and scale the
 * overlay reads back. show places it from screen-relative coordinates and sizes it by a radius
 * ratio. Touches drag it, and each gesture step sends fixed codes to the shared handler: 0 and 100
 * on down; 100 and 401, or 101 and 402, on move; 1, 102 and 400 on up, plus 300 for a tap.
 * Dropping it over the anchor button resets it to its origin with no config, so setAnchorButton
 * has to be called before the first touch.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tormeren.floating.FloatingConfig;
import com.tormeren.gamehelper.AppConfig;

public class FloatingImageButton
{
  public Context context;
  public ImageView view;
  public Button anchorButton;
  /**
   * An origin of (0, 0) means none has been taken yet. show or the first touch takes it from the
   * view, and reset moves the view back to it.
   */
  public float originX = 0.0F;
  public float originY = 0.0F;
  /**
   * Unscaled view size, taken in show or on the first touch. The centre, half width and tap
   * tolerance are computed from it.
   */
  public float width;
  public float height;
  /**
   * Raw screen position at the last ACTION_DOWN, kept for the tap test on ACTION_UP.
   */
  public float downX;
  public float downY;
  /**
   * The last raw pointer position while dragging, or the clamped target centre after show.
   */
  public float touchX;
  public float touchY;
  public boolean shown = false;
  /**
   * Stays true until the first down after a reset, so the one-time origin capture and config setup
   * run once per placement.
   */
  public boolean ready = true;
  private long touchTime = 0L;
  /**
   * applyScale sets this to twice the pixel radius, and getRadius sets it to half the scaled
   * width.
   */
  public float radius;
  public ActionSlot config = null;
  public int type = 0;
  Handler handler;
  private float baseX = 0.0F;
  private float baseY = 0.0F;
  private boolean active = false;

  public FloatingImageButton(Context context, ImageView imageView, int type, Handler handler)
  {
    this.context = context;
    this.view = imageView;
    this.handler = handler;
    this.type = type;
    // Opacity 1 marks an idle image; show and touches lower it to 0.5.
    this.view.setOnTouchListener(new FloatingImageTouchListener(this));
    this.view.setAlpha(1.0F);
  }

  public float getCenterX()
  {
    return this.view.getX() + this.width / 2.0F;
  }

  public float getCenterY()
  {
    return this.view.getY() + this.height / 2.0F;
  }

  /**
   * Example: a ratio of 0.05 on a screen 1080 high gives radiusPx 54. A view 36 wide then gets
   * scale 108 / 36 = 3.0 and radius 108.
   */
  public void applyScale(float radiusRatio)
  {
    float radiusPx = radiusRatio * AppConfig.screenHeight;
    float scale = 2.0F * radiusPx / this.width;
    this.radius = (2.0F * radiusPx);
    this.view.setScaleX(scale);
    this.view.setScaleY(scale);
  }

  public void show(float relX, float relY, float radiusRatio, String name, float extraX, float extraY)
  {
    // The origin is taken only once, so later calls to show do not overwrite the home position
    // that reset returns to.
    if ((this.originX == 0.0F) && (this.originY == 0.0F))
    {
      this.originX = this.view.getX();
      this.originY = this.view.getY();
    }
    this.width = this.view.getWidth();
    this.height = this.view.getHeight();
    this.touchX = (relX * AppConfig.screenWidth);
    this.touchY = (relY * AppConfig.screenHeight);
    // Fractions past either edge are clamped. For example, relX 1.2 on a 1920-wide screen gives
    // 2304, which becomes 1920 minus the width; a negative value becomes 0.
    if (this.touchX >= AppConfig.screenWidth)
    	this.touchX = (AppConfig.screenWidth - this.width);
    if (this.touchX <= 0.0F)
    	this.touchX = 0.0F;
    if (this.touchY >= AppConfig.screenHeight)
    	this.touchY = (AppConfig.screenHeight - this.height);
    if (this.touchY <= 0.0F)
    	this.touchY = 0.0F;
    this.view.setX(this.touchX - getHalfWidth());
    this.view.setY(this.touchY - getHalfWidth());
    this.view.setVisibility(View.VISIBLE);
    this.shown = true;
    // The slot is recreated on every show, so the type test below reads the new slot's type.
    initConfig(name);
    // Types 0, 1, 3, 5 and 6 always scale. Type 4 scales only with a positive ratio and otherwise
    // keeps scale 1 with offset 0. The borderShown flag records which of the two applies.
    if ((this.config != null) && ((this.config.getType() == 0) || (this.config.getType() == 3) || (this.config.getType() == 1) || (this.config.getType() == 5) || (this.config.getType() == 6) || ((this.config.getType() == 4) && (radiusRatio > 0.0F))))
      this.applyScale(radiusRatio);
    else
    {
        this.view.setScaleX(1.0F); this.view.setScaleY(1.0F);
      if (this.config != null)
        this.config.setOffset(0.0F);
    }
    if ((this.config != null) && (this.config.getType() == 4))
    {
      if (radiusRatio > 0.0F)
        this.config.borderShown = true;
      else
    	  this.config.borderShown = false;
    }
    // Half opacity marks the image as placed.
    this.view.setAlpha(0.5F);
  }

  public float getHalfWidth()
  {
    return this.width / 2.0F;
  }

  public float getRadius()
  {
    // For the scaling types the radius is half the scaled width. For example, scale 3 on width 36
    // gives 54, which matches the radiusPx that applyScale used. Otherwise the slot's offset is
    // returned.
    if ((this.config != null) && ((this.config.getType() == 0) || (this.config.getType() == 3) || (this.config.getType() == 1) || (this.config.getType() == 5) || (this.config.getType() == 6) || ((this.config.getType() == 4) && (this.config.borderShown))))
    {
      this.radius = (this.view.getScaleX() * this.width / 2.0F);
      return this.radius;
    }
    return this.config.getOffset();
  }

  public void handleTouch(MotionEvent event, View touchedView)
  {
    switch (event.getAction())
    {

      default:
        break;
      case MotionEvent.ACTION_DOWN:
        {
            // The first down after a reset takes the origin and size from the touched view, if
            // none were taken before, and assigns a default slot when there is none.
            if (this.ready)
            {
              this.ready = false;
              if (!this.shown)
              {
                if ((this.originX == 0.0F) && (this.originY == 0.0F))
                {
                  this.originX = touchedView.getX();
                  this.originY = touchedView.getY();
                  this.width = touchedView.getWidth();
                  this.height = touchedView.getHeight();
                }
                ensureConfig();
                this.shown = true;
              }
            }
        	// Raw screen coordinates are used so the drag deltas stay in screen space while the
        	// view itself moves.
        	this.touchX = (event.getRawX());
        	this.touchY = (event.getRawY());
            this.downX = this.touchX;
            this.downY = this.touchY;
            this.touchTime = System.currentTimeMillis();
            this.view.setAlpha(0.5F);
            this.handler.sendEmptyMessage(0);
            this.handler.sendEmptyMessage(100);
            break;
          }
        
      case MotionEvent.ACTION_UP:
        {
            // A tap is an up within 200 ms whose last pointer position stays within a quarter of
            // the size from the down point. For example, a width of 40 allows less than 10 px.
            if ((System.currentTimeMillis() - this.touchTime <= 200L) && (Math.abs(this.touchX - this.downX) < this.width / 4.0F) && (Math.abs(this.touchY - this.downY) < this.height / 4.0F))
            {
              Message message = new Message();
              message.what = 300;
              // Message 300 carries this button as its obj.
              message.obj = this;
              this.handler.sendMessage(message);
            }
            this.handler.sendEmptyMessage(1);
            // An image dropped over the anchor button is sent back to its origin and loses its
            // slot.
            if (overlapsAnchor())
            {
              reset();
            }
            this.handler.sendEmptyMessage(102);
            this.handler.sendEmptyMessage(400);
            break;
          }
        
      case MotionEvent.ACTION_MOVE:
        {
        	// The change since the previous event is added to the view's position, and the
        	// reference point is then updated, so the view follows the finger without jumping.
        	float left = event.getRawX() - this.touchX;
        	float top = event.getRawY() - this.touchY;
        	this.view.setX(left + this.view.getX());
        	this.view.setY(top + this.view.getY());
        	this.touchX = (event.getRawX());
        	this.touchY = (event.getRawY());
            if (overlapsAnchor())
            {
            	this.handler.sendEmptyMessage(101);
            	this.handler.sendEmptyMessage(402);
              break;
            }
            this.handler.sendEmptyMessage(100);
            this.handler.sendEmptyMessage(401);
            break;
          }
        
    }
  }

  public void setAnchorButton(Button button)
  {
    this.anchorButton = button;
  }

  public void initConfig(String name)
  {
	  this.config = new ActionSlot(name);
  }

  public void setVisibleFlag(boolean visible)
  {
	  this.view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  public void ensureConfig()
  {
    if (this.config == null)
    {
      // The default slot name is the first entry of strategyTitleIds.
      this.config = new ActionSlot(this.context.getString(FloatingConfig.strategyTitleIds[0]));
    }
  }

  public void resetConfigOffset()
  {
      if (this.config != null)
    	  this.config.setOffset(0.0F);
  }

  public void reset()
  {
    this.view.setScaleX(1.0F);
    this.view.setScaleY(1.0F);
    this.view.setAlpha(1.0F);
    // (0, 0) means no origin was taken, as in FloatingTouchButton.
    if ((this.originX != 0.0F) || (this.originY != 0.0F))
    {
        this.view.setX(this.originX);
        this.view.setY(this.originY);
    }
    this.touchX = 0.0F;
    this.touchY = 0.0F;
    this.shown = false;
    // ready is re-armed so the next down repeats the first-touch setup.
    this.ready = true;
    this.config = null;
  }

  public float getScale()
  {
    return this.view.getScaleX();
  }

  public void zoomIn()
  {
    // Scale rises in steps of 0.1 up to a cap of 8, so 7.95 becomes 8.05 and is capped to 8.
    // zoomOut mirrors this with a floor of 0.1.
    float f = this.view.getScaleX() + 0.1F;
    if (f > 8.0F)
      f = 8.0F;
    this.view.setScaleX(f);
    this.view.setScaleY(f);
  }

  public void zoomOut()
  {
    float f = this.view.getScaleX() - 0.1F;
    if (f < 0.1F)
      f = 0.1F;
    this.view.setScaleX(f);
    this.view.setScaleY(f);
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
    int viewWidth = this.view.getWidth();
    int viewHeight = this.view.getHeight();
    float viewLeft = this.view.getX();
    float viewTop = this.view.getY();
    float viewRight = viewLeft + viewWidth;
    float viewBottom = viewTop + viewHeight;
    // Example: an anchor spanning x 0 to 100 and a view spanning 80 to 130 give |100 − 210| = 110,
    // which is below 100 + 50, so they overlap. A view spanning 150 to 200 gives 250, which is not
    // below 150, so they do not.
    if ((Math.abs(anchorLeft + anchorRight - (viewLeft + viewRight)) <  anchorRight -  anchorLeft + viewRight -  viewLeft) && (Math.abs(anchorTop + anchorBottom - (viewTop + viewBottom)) < anchorBottom - anchorTop + viewBottom - viewTop))
      return true;
    return false;
  }
}
