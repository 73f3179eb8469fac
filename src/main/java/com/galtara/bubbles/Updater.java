/*
 * Holds one global Updatable that tickAll ticks, and installs a no-op one when none is set so
 * tickAll does not call through null.
 */
package com.galtara.bubbles;

public final class Updater {
  public static Updatable instance;
  
  public static void tickAll() {
    if (instance == null) {
      instance = new NoOpUpdatable();
    }
    instance.tick();
  }
  
  public static final class NoOpUpdatable implements Updatable {
    @Override
    public final void tick() {
      
    }
  }
  
  public static interface Updatable {
    void tick();
  }
}
