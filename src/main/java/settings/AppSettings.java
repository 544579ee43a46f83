/*
 * Plain mutable fields that default to false and 0. Tests set them directly before calling
 * fromSettings.
 */
package settings;

/**
 * Display flags and position read by DisplayMode.fromSettings.
 */
public class AppSettings {
    public boolean loading;
    public boolean passwordPrompt;
    public boolean contentShown;
    public int index;
    public int count;
}
