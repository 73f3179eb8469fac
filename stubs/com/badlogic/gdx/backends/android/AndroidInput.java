// Stand-in for libGDX's AndroidInput: turns the game view's MotionEvents into touch state (pixels, y down from the view's top)
// and its back key into a key press for the next frame.
package com.badlogic.gdx.backends.android;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;

public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	static final int NUM_TOUCHES = 20;

	private final int[] touchX = new int[NUM_TOUCHES];
	private final int[] touchY = new int[NUM_TOUCHES];
	private final boolean[] touched = new boolean[NUM_TOUCHES];
	private boolean backPressed;

	AndroidInput (View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
	}

	@Override
	public boolean onTouch (View view, MotionEvent event) {
		synchronized (this) {
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int pointer = event.getPointerId(pointerIndex);
			switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				if (pointer >= NUM_TOUCHES) break;
				touchX[pointer] = (int)event.getX(pointerIndex);
				touchY[pointer] = (int)event.getY(pointerIndex);
				touched[pointer] = true;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_OUTSIDE:
				if (pointer >= NUM_TOUCHES) break;
				touchX[pointer] = (int)event.getX(pointerIndex);
				touchY[pointer] = (int)event.getY(pointerIndex);
				touched[pointer] = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int i = 0; i < NUM_TOUCHES; i++)
					touched[i] = false;
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					int id = event.getPointerId(i);
					if (id >= NUM_TOUCHES) continue;
					touchX[id] = (int)event.getX(i);
					touchY[id] = (int)event.getY(i);
				}
				break;
			}
		}
		return true;
	}

	@Override
	public synchronized int getX () {
		return touchX[0];
	}

	@Override
	public synchronized int getY () {
		return touchY[0];
	}

	@Override
	public synchronized boolean isTouched () {
		for (int pointer = 0; pointer < NUM_TOUCHES; pointer++)
			if (touched[pointer]) return true;
		return false;
	}

	/** The back key is caught for the game; other keys are left to the view. */
	@Override
	public boolean onKey (View view, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) return false;
		if (event.getAction() == KeyEvent.ACTION_UP) {
			synchronized (this) {
				backPressed = true;
			}
		}
		return true;
	}

	/** Reports a back press once; the game asks once a frame. */
	@Override
	public synchronized boolean isKeyJustPressed (int key) {
		boolean pressed = key == Keys.BACK && backPressed;
		if (pressed) backPressed = false;
		return pressed;
	}
}
