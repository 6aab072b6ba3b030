/*
 * Runs the splash screen under Robolectric and checks what it starts. The first test lets the
 * splash run to the end, builds the main menu from the intent it queued and prints the texts of
 * the menu's three entries. The second test uses a splash that is backed out of and destroyed,
 * plus one recreated as on a rotation, and checks that between them they queue a single start of
 * the main menu.
 */
package cat.olivadevelop.hundelaflota;

import static cat.olivadevelop.hundelaflota.Screens.idle;
import static cat.olivadevelop.hundelaflota.Screens.next;
import static cat.olivadevelop.hundelaflota.Screens.open;
import static cat.olivadevelop.hundelaflota.Screens.opened;
import static cat.olivadevelop.hundelaflota.Screens.text;
import static cat.olivadevelop.hundelaflota.Screens.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cat.olivadevelop.hundelaflota.activities.Splash;

/** Starts the app as Android does and prints what the main menu shows (the README's start). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeftToRunOpensTheMainMenu() throws Exception {
        Splash splash = open(Splash.class);
        // The start is queued some time after setup, not during it, so the test polls for up to
        // ten seconds.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        MainActivity menu = next(splash, MainActivity.class);
        for (int entry : new int[]{R.id.tvNewGame, R.id.tvSettings, R.id.tvExit}) {
            System.out.println(text(menu, entry));
        }
    }

    @Test
    public void aSplashLeftOrTurnedOpensNoMenuOfItsOwn() throws Exception {
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // recreate() tears the first instance down and builds a new one from it, as Android does
        // on a configuration change.
        Splash turned = Robolectric.buildActivity(Splash.class).setup().recreate().get();
        waitFor(() -> shadowOf(turned).peekNextStartedActivity() != null);
        // The extra second gives a late second start the time to be queued before the check below
        // finds the queue empty.
        Thread.sleep(1000);
        idle();
        opened(turned, MainActivity.class);
        assertNull(shadowOf(turned).getNextStartedActivity());
    }
}
