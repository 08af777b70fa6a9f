/*
 * Button subclass that only stores a page number, a starting x and y and a joystick flag in plain
 * fields with getters and setters; it adds no drawing or touch behavior. FloatingMenu keeps each
 * button's page in the view tag rather than in this field.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 记录所属页、初始坐标和摇杆模式的按钮
 *
 */
public class ShortcutButton extends Button{
	/**
	 * Starting coordinates exactly as passed to the setters; nothing here reads them from the
	 * layout.
	 */
	private int x0;
	private int y0;
	private int page;
	private boolean joystick;
	/**是否为摇杆模式*/
	public boolean getJoystick() {
		return joystick;
	}
	/**获取所属页*/
	public int getPage() {
		return page;
	}
	public int getX0() {
		return x0;
	}
	public int getY0() {
		return y0;
	}
	/**设置是否为摇杆模式*/
	public void setJoystick(boolean joystick) {
		this.joystick = joystick;
	}
	/**设置所属页*/
	public void setPage(int page) {
		this.page = page;
	}
	/**设置按键未移动前x坐标*/
	public void setX0(int x0) {
		this.x0 = x0;
	}
	/**设置按键未移动前y坐标*/
	public void setY0(int y0) {
		this.y0 = y0;
	}
	protected ShortcutButton() {
		super(null);
	}
	/**菜单布局中的按键*/
	public ShortcutButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
