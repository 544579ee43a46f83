package app.resources;

import settings.AppSettings;

/**
 * Holds a display state together with a count and an index.
 */
public final class DisplayMode {

    public int state;
    public int count;
    public int index;

    public DisplayMode() {
        this.state = 0;
        this.count = 0;
        this.index = 0;
    }

    public static DisplayMode fromSettings(AppSettings settings) {
        // Loading wins over passwordPrompt, which wins over contentShown; only the last case
        // copies index and count. Flag 2 keeps argument order, so each lands in its own field.
        return settings.loading
                ? new DisplayMode(3, 0, 0, 2)
                : settings.passwordPrompt
                    ? new DisplayMode(2, 0, 0, 2)
                    : settings.contentShown
                        ? new DisplayMode(0, 0, 0, 2)
                        : new DisplayMode(1, settings.index, settings.count, 2);
    }

    /**
     * All fields stay at Java's default 0, as with the no-argument constructor.
     */
    public DisplayMode(int ignored) {
    }

    /**
     * Argument order here is count then index, unlike the four-argument form.
     */
    public DisplayMode(int state, int count, int index) {
        this.state = state;
        this.count = count;
        this.index = index;
    }

    // A flag of 3 takes the second and third arguments as count and index instead of index and count.
    public DisplayMode(int state, int index, int count, int flag) {
        if (flag != 3) {
            this.state = state;
            this.index = index;
            this.count = count;
        } else {
            this.state = state;
            this.count = index;
            this.index = count;
        }
    }

    // True when the state is 3.
    public final boolean isDone() {
        return this.state == 3;
    }

}
