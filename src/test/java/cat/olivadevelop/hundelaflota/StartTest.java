package cat.olivadevelop.hundelaflota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cat.olivadevelop.hundelaflota.activities.Splash;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeftToRunOpensTheMainMenu() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int id : new int[]{R.id.tvNewGame, R.id.tvSettings, R.id.tvExit}) {
            System.out.println(((TextView) menu.findViewById(id)).getText());
        }
    }
}
