/*
 * Holds per-level arcade settings kept as JSON in Prefs under LevelParams. data parses that JSON
 * on first use and caches the result in sData, so later changes to Prefs are not reread.
 * getArcadeParams looks up a level by its decimal string key. The class also has a sleep helper, a
 * form-post helper and a fixed table of ratios per level.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.utils.Json;
import com.galtara.ui.ResultCallback;

import java.util.HashMap;

public final class LevelParamManager {
  private static String LOGTAG = "LevelParamManager";
  private static String DATA_PREFS_KEY = "LevelParams";
  private static String LAST_ARCADE_BATCH_START_KEY = "LastArcadeBatchStart";
  private static int BATCH_SIZE = 10;

  private static Data sData;

  public static void maybeUpdate() {
    
  }

  public static void update() {

  }

  /**
   * Sleeps millis milliseconds. An interrupt is printed and swallowed.
   */
  public static void wait(int millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  private static void dumbPost(String url, String... params) {
    NetUtils.postForm(new ResultCallback<String>() {
      @Override
      public final void onResult(String result, boolean statusOK) {
        // A failed request makes the callback throw.
        if (!statusOK)
          throw new RuntimeException("BAD!");
      }
    }, url, params);
    // Each post is followed by a 30 ms pause.
    wait(30);
  }

  public static Data data() {
    if (sData == null) {
      String key = DATA_PREFS_KEY;
      com.badlogic.gdx.Preferences prefs = Prefs.getPrefs();
      sData = prefs.contains(key) ? new Json().fromJson(Data.class, prefs.getString(key)) : null;
      // JSON that parses to null also falls back to an empty map.
      if (sData == null) {
        sData = new Data();
        sData.map = new HashMap<String, ArcadeLevelParams>();
      }
    }
    return sData;
  }

  public static ArcadeLevelParams getArcadeParams(int level) {
    ArcadeLevelParams params = data().map.get(String.valueOf(level));
    // A missing level yields a new default object with slowdownVel 0, which is not stored in the
    // map.
    return params == null ? new ArcadeLevelParams() : params;
  }
  
  public static void test() {
    
  }

  private static float targetLoseWinRatio(int level) {
    // level must be at least 1: levels 1 and 49 both use index 0, while level 0 gives offset -1
    // and the array access throws.
    int offset = (level - 1) % 48;
    return new float[] {
        0.5f, 1.5f, 1f, 2f, 0.5f,1f, 
        0.5f, 2f, 2f, 1f, 3f, 8f,
        1f, 1.5f, 1f, 2f, 5f, 1f,
        0.5f, 2f, 1f, 4f, 3f, 10f,
        0.5f, 1f, 1.5f, 1f, 2f, 5f,
        1f, 0.5f, 2f, 2f, 4f, 3f,
        15f, 1f, 1.5f, 1f, 2f, 5f,
        1f, 0.5f, 2f, 1f, 4f, 2f}[offset];
  }

  static class Data {
    public HashMap<String, ArcadeLevelParams> map;

    public Data() {}
  }

  public static class ArcadeLevelParams {
    public float slowdownVel;
  }
}
