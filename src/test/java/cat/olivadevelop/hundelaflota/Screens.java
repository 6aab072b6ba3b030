package cat.olivadevelop.hundelaflota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import cat.olivadevelop.hundelaflota.activities.PlayGame;
import cat.olivadevelop.hundelaflota.activities.PosicionarBarcos;
import cat.olivadevelop.hundelaflota.configs.SessionGame;

/** Drives the app's screens as a user and Android would, for the tests. */
public final class Screens {

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The intent of the screen that {@code from} started last, which must be {@code screen}. */
    public static Intent opened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the screen that {@code from} started last from its intent, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, opened(from, screen)).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    public static void key(Activity screen, int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void touch(SeekBar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 1, 0));
        idle();
    }

    /** Places the ships at the level (0 to 2) and starts the game from the placement screen. */
    public static PlayGame startGame(int level) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        PosicionarBarcos placing = open(PosicionarBarcos.class);
        if (level != 1) {
            SeekBar bar = (SeekBar) placing.findViewById(R.id.sbLvl);
            touch(bar, MotionEvent.ACTION_DOWN, level == 0 ? -1000 : 100000);
            touch(bar, MotionEvent.ACTION_UP, level == 0 ? -1000 : 100000);
        }
        click(placing, R.id.tvStartGame);
        return next(placing, PlayGame.class);
    }

    public static ImageView cell(Activity screen, int board, int row, int column) {
        ViewGroup rows = screen.findViewById(board);
        return (ImageView) ((ViewGroup) rows.getChildAt(row)).getChildAt(column);
    }

    public static int drawn(ImageView cell) {
        return shadowOf(cell.getDrawable()).getCreatedFromResId();
    }

    /** The first {row, column} whose value matches. */
    public static int[] find(int[][] board, IntPredicate value) {
        for (int row = 0; row < board.length; row++) {
            for (int column = 0; column < board[row].length; column++) {
                if (value.test(board[row][column])) {
                    return new int[]{row, column};
                }
            }
        }
        throw new AssertionError("no such cell in " + Arrays.deepToString(board));
    }

    /** Idles the main thread until done holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Ends a game left running and waits for its threads, so that none reaches the next test. */
    public static void endGame() throws InterruptedException {
        SessionGame.setTurnoUser(true);
        SessionGame.US_ship_xx_large = SessionGame.US_ship_x_large = SessionGame.US_ship_large = 0;
        SessionGame.US_ship_short = SessionGame.US_ship_x_short = 0;
        Thread self = Thread.currentThread();
        while (Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey() != self
                && Arrays.stream(thread.getValue()).anyMatch(f -> f.getClassName().startsWith("cat.olivadevelop")))) {
            Thread.sleep(100);
        }
    }
}
