// Stand-in for libGDX's scene2d InputListener: sends touch events to touchDown/touchUp.
package com.badlogic.gdx.scenes.scene2d;

public class InputListener implements EventListener {
	/** The events carry no position (no Stage hit-tests them): x, y, pointer and button are 0. */
	@Override
	public boolean handle (Event e) {
		if (!(e instanceof InputEvent)) return false;
		InputEvent event = (InputEvent)e;
		switch (event.getType()) {
		case touchDown:
			return touchDown(event, 0, 0, 0, 0);
		case touchUp:
			touchUp(event, 0, 0, 0, 0);
			return true;
		}
		return false;
	}

	/** Returns true if the touch was handled. */
	public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
	}
}
