/*
 * Checks which DisplayMode fromSettings picks as flags are set one by one, each taking precedence
 * over the last. No flags give state 1 and keep index and count; contentShown gives 0;
 * passwordPrompt gives 2; loading gives a done mode with index 0.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import settings.AppSettings;

public class DisplayModeTest {
    @Test
    public void fromSettingsFollowsFlagPrecedence() {
        AppSettings settings = new AppSettings();
        settings.index = 4;
        settings.count = 9;
        DisplayMode listed = DisplayMode.fromSettings(settings);
        assertEquals(1, listed.state);
        assertEquals(4, listed.index);
        assertEquals(9, listed.count);

        settings.contentShown = true;
        assertEquals(0, DisplayMode.fromSettings(settings).state);
        settings.passwordPrompt = true;
        assertEquals(2, DisplayMode.fromSettings(settings).state);
        settings.loading = true;
        DisplayMode loading = DisplayMode.fromSettings(settings);
        assertTrue(loading.isDone());
        assertEquals(0, loading.index);
    }
}
