/*
 * Checks the main menu in one Robolectric run. Each menu entry tapped must leave its screen as the
 * next started activity, and the hardware menu key must open settings just as the settings entry
 * does. Only the exit entry finishes the menu.
 */
package cat.olivadevelop.hundelaflota;

import static cat.olivadevelop.hundelaflota.Screens.click;
import static cat.olivadevelop.hundelaflota.Screens.key;
import static cat.olivadevelop.hundelaflota.Screens.open;
import static cat.olivadevelop.hundelaflota.Screens.opened;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cat.olivadevelop.hundelaflota.activities.PosicionarBarcos;
import cat.olivadevelop.hundelaflota.activities.Settings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void entriesOpenTheirScreensAndExitClosesTheMenu() {
        MainActivity menu = open(MainActivity.class);
        click(menu, R.id.tvNewGame);
        opened(menu, PosicionarBarcos.class);
        click(menu, R.id.tvSettings);
        opened(menu, Settings.class);
        // The key helper sends a down event and then an up event, so the menu sees a whole key
        // press.
        key(menu, KeyEvent.KEYCODE_MENU);
        opened(menu, Settings.class);
        assertFalse(menu.isFinishing());
        click(menu, R.id.tvExit);
        assertTrue(menu.isFinishing());
    }
}
