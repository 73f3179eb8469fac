/*
 * Watches the touch stream of the libgdx graphics view, keeping a pointer count and the most
 * recent coordinates in instance fields. Each event then goes to AndroidInput unchanged, whatever
 * its action. GameActivity installs one instance on the graphics view in onCreate.
 */
package com.selvanor.main;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidInput;

// Counts pointers, remembers the last position and forwards every touch event to the libgdx input.
public final class TouchForwarder implements View.OnTouchListener {

    private AndroidInput input;

    private int pointerCount = 0;
    private float lastX = 0f;
    private float lastY = 0f;

    public TouchForwarder(AndroidInput input) {
        this.input = input;
    }

    @Override
    public boolean onTouch (View v, MotionEvent e) {
        // Masked action and pointer index of the event.
        final int action = e.getAction() & MotionEvent.ACTION_MASK;
        // Example: an action of 0x0105 masks to 5 (ACTION_POINTER_DOWN), and the bits masked by
        // 0xff00 shifted right by 8 give pointer index 1.
        int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The pointer id stays the same for the whole gesture, while the index can change when
        // other pointers lift.
        int pointerId = e.getPointerId(pointerIndex);

        switch(action) {
            case MotionEvent.ACTION_DOWN:
                pointerCount++;
                break;
            case MotionEvent.ACTION_UP:
                pointerCount--;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerCount++;
                // getX() and getY() without an index read pointer 0, not the pointer that just
                // went down.
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends every pointer at once, so the count is reset to zero
                // instead of decremented.
                pointerCount = 0;
                break;
        }

        // All events are forwarded to the libgdx input.
        input.onTouch(v, e);

        // Returning true marks the event as handled, so the view's own onTouchEvent is not called
        // for it.
        return true;
    }
}
