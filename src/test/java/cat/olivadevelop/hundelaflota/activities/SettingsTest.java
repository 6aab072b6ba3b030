/*
 * Checks the settings screen, which keeps the user name in the "user_preferences" shared
 * preferences. Saving trims and recapitalises the name, marks the preferences as saved and
 * finishes the screen. A blank name is refused with a toast and the screen stays open, and leaving
 * without saving writes nothing.
 */
package cat.olivadevelop.hundelaflota.activities;

import static cat.olivadevelop.hundelaflota.Screens.click;
import static cat.olivadevelop.hundelaflota.Screens.open;
import static cat.olivadevelop.hundelaflota.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cat.olivadevelop.hundelaflota.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Opens a new settings screen and types the name into its field without saving it.
     */
    private Settings typed(String name) {
        Settings settings = open(Settings.class);
        ((EditText) settings.findViewById(R.id.etUserName)).setText(name);
        return settings;
    }

    private SharedPreferences saved(Settings settings) {
        return settings.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void aNameIsSavedTrimmedAndCapitalisedAndShownOnReturn() {
        Settings settings = typed("  sAILOR jack  ");
        click(settings, R.id.tvSaveExit);
        assertTrue(settings.isFinishing());
        // The spaces at both ends are removed, the first letter is made upper case and the rest
        // lower case, so "  sAILOR jack  " becomes "Sailor jack".
        assertEquals("Sailor jack", saved(settings).getString("username", null));
        assertTrue(saved(settings).getBoolean("preferenciasGuardadas", false));
        // A newly opened screen fills the field with the saved name.
        assertEquals("Sailor jack", text(open(Settings.class), R.id.etUserName));
    }

    @Test
    public void aBlankNameIsRefusedAndTheScreenStays() {
        Settings settings = typed("   ");
        click(settings, R.id.tvSaveExit);
        assertFalse(settings.isFinishing());
        assertEquals(settings.getString(R.string.fail_tosave_user), ShadowToast.getTextOfLatestToast());
        // No username key shows that nothing was written, not even an empty name.
        assertFalse(saved(settings).contains("username"));
    }

    @Test
    public void leavingWithoutSavingSavesNothing() {
        Settings settings = typed("Sailor");
        click(settings, R.id.tvExitNoSave);
        assertTrue(settings.isFinishing());
        assertFalse(saved(settings).contains("username"));
    }
}
