/*
 * Holds the current Screen and two integer arguments in a lazily built singleton. It starts at
 * MAIN_MENU with both arguments 0, and setScreen replaces all three together.
 */
package com.galtara.bubbles;

public final class ScreenRouter {

    public Screen screen;
    private static ScreenRouter instance;

    private int screenArg1;
    private int screenArg2;

    private ScreenRouter(Screen screen) {
        this.screen = screen;
        screenArg1 = 0;
        screenArg2 = 0;
    }

    public enum Screen {
        // string is a key that identifies the screen
        MAIN_MENU("main menu"), OTHER("other"), PUZZLE("puzzle"),
        ARCADE("arcade"), CLASSIC("classic"), BLASTER("blaster"), POPPER("popper");

        public String label;

        Screen(String label) {
            this.label = label;
        }
    }

    /**
     * The first call creates the router on MAIN_MENU; later calls return that same router.
     */
    public static ScreenRouter getInstance() {
        if (instance == null)
            instance = new ScreenRouter(Screen.MAIN_MENU);
        return instance;
    }

    public void setScreen(Screen screen, int arg1, int arg2) {
        this.screen = screen;
        this.screenArg1 = arg1;
        this.screenArg2 = arg2;
    }
}
