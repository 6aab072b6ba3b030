package cat.olivadevelop.hundelaflota;

import static cat.olivadevelop.hundelaflota.Screens.next;
import static cat.olivadevelop.hundelaflota.Screens.open;
import static cat.olivadevelop.hundelaflota.Screens.text;
import static cat.olivadevelop.hundelaflota.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cat.olivadevelop.hundelaflota.activities.Splash;

/** Starts the app as Android does and prints what the main menu shows (the README's start). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeftToRunOpensTheMainMenu() throws Exception {
        Splash splash = open(Splash.class);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        MainActivity menu = next(splash, MainActivity.class);
        for (int entry : new int[]{R.id.tvNewGame, R.id.tvSettings, R.id.tvExit}) {
            System.out.println(text(menu, entry));
        }
    }
}
