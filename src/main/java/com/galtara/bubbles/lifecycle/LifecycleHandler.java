package com.galtara.bubbles.lifecycle;

/**
 * A game-side part told of the app's lifecycle; BubbleGame.addLifecycleHandler registers it.
 */
public abstract class LifecycleHandler {
    public abstract void onResume();

    public abstract void onDispose();
}
