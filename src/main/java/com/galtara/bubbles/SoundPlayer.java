/*
 * Plays sound assets that the asset manager already holds, and only while Prefs reports sound on.
 * The pop and bonus variants are numbered files whose names are built once in the static block.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.audio.Sound;
import com.galtara.ui.MathUtils;

public final class SoundPlayer {
  public static final String[] popSounds;

  public static float volume = 0.1f;
  private static boolean muted = false;
  
  public static final String[] bonusSounds;

  static {
    popSounds = new String[17];
    for (int i = 0; i < popSounds.length; i++) {
      // Index 0 gives "sounds/bub_pop (1).wav" and index 16 gives "(17)".
      popSounds[i] = "sounds/bub_pop (" + (i + 1) + ").wav";
    }
    bonusSounds = new String[13];
    for (int i = 0; i < bonusSounds.length; i++) {
      bonusSounds[i] = "sounds/bonus (" + (i + 1) + ").ogg";
    }
  }

  public static long playSound(String name) {
    // Returns the play id, or -1 when sound is off.
    return Prefs.isSoundOn() ? getSound(name).play() : -1;
  }

  public static void playButtonPress() {
    playSound("sounds/button_press.wav");
  }
  
  public static void playButtonBack() {
    playSound("sounds/button_back.wav");
  }

  public static void playRandomPop(float pitch) {
    if (Prefs.isSoundOn()) {
      int number = MathUtils.randomInt(popSounds.length - 1);
      Sound popper = getSound(popSounds[number]);
      // The id that play returns picks that one instance for the pitch change.
      popper.setPitch(popper.play(), pitch);
    }
  }

  public static void playBonus(int bonus) {
    // Values above the last index clamp to it, so bonus 20 plays "bonus (13).ogg"; bonus must not
    // be negative.
    bonus = (bonus > bonusSounds.length - 1) ? bonusSounds.length - 1 : bonus;
    playSound(bonusSounds[bonus]);
  }
  
  /**
   * The volume parameter hides the static field and applies only to this one instance.
   */
  public static void playSoundWithVolume(String name, float volume) {
    if (Prefs.isSoundOn()) {
      Sound sound = getSound(name);
      sound.setVolume(sound.play(), volume);
    }
  }

  private static Sound getSound(String name) {
    // Throws ClassCastException if the asset stored under name is not a Sound.
    return Assets.assetManager.get(name);
  }
}
