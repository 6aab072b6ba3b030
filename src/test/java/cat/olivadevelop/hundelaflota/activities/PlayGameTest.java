/*
 * Plays the game screen under Robolectric, entered through the placement screen by startGame, so
 * the boards come from a real setup. Tests tap cells of the enemy board and read the outcome from
 * the shared SessionGame boards and from the drawn cell images. Scores and the CPU's reply arrive
 * later, so they are polled with waitFor. Every test ends with endGame so that no game thread
 * outlives it.
 */
package cat.olivadevelop.hundelaflota.activities;

import static cat.olivadevelop.hundelaflota.Screens.cell;
import static cat.olivadevelop.hundelaflota.Screens.click;
import static cat.olivadevelop.hundelaflota.Screens.drawn;
import static cat.olivadevelop.hundelaflota.Screens.endGame;
import static cat.olivadevelop.hundelaflota.Screens.find;
import static cat.olivadevelop.hundelaflota.Screens.idle;
import static cat.olivadevelop.hundelaflota.Screens.key;
import static cat.olivadevelop.hundelaflota.Screens.next;
import static cat.olivadevelop.hundelaflota.Screens.startGame;
import static cat.olivadevelop.hundelaflota.Screens.text;
import static cat.olivadevelop.hundelaflota.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cat.olivadevelop.hundelaflota.R;
import cat.olivadevelop.hundelaflota.configs.GenerarID;
import cat.olivadevelop.hundelaflota.configs.SessionGame;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

    /**
     * These are the values a shot cell takes: 7 for a hit, 8 for a miss. Cells below 7 are still
     * unshot, and on a fresh enemy board 0 is water and any other value part of a ship.
     */
    private static final int FIRE = 7, WATER = 8;

    /**
     * This runs after every test, even a failed one, so a game still running cannot change the
     * next test's shared state.
     */
    @After
    public void stopTheGame() throws InterruptedException {
        endGame();
    }

    /** Taps the enemy cell, found anew as each shot redraws the enemy board. */
    private static int[] shoot(PlayGame game, int[] at) {
        cell(game, R.id.lyPanelEnemy, at[0], at[1]).performClick();
        idle();
        return at;
    }

    private static int points(PlayGame game) {
        return Integer.parseInt(text(game, R.id.tvPoints));
    }

    /**
     * Presses a button of the most recently created alert dialog after asserting it is shown, and
     * returns the dialog so the caller can check whether it closed.
     */
    private static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void aHitIsMarkedKeepsTheTurnAndAddsPoints() throws InterruptedException {
        PlayGame game = startGame(1);
        // The first nonzero cell in row order is part of a ship, so this shot hits.
        int[] at = shoot(game, find(SessionGame.getPanelEnemy(), value -> value != 0));
        assertEquals(FIRE, SessionGame.getPanelEnemy()[at[0]][at[1]]);
        assertEquals(R.drawable.fondo_tablero_fuego, drawn(cell(game, R.id.lyPanelEnemy, at[0], at[1])));
        // The status line names the cell by the id GenerarID builds, with columns counted from 1,
        // hence the +1.
        assertEquals(game.getString(R.string.toast_onclic_panel_enemy, GenerarID.setID(at[0], at[1] + 1)),
                text(game, R.id.tvUserBombarder));
        assertTrue(SessionGame.isTurnoUser());
        waitFor(() -> points(game) > 0);
    }

    @Test
    public void aMissIsMarkedTakesPointsAndTheCpuShootsAtTheUserBoard() throws InterruptedException {
        PlayGame game = startGame(1);
        // A zero cell is water, so this shot misses and passes the turn to the CPU.
        int[] at = shoot(game, find(SessionGame.getPanelEnemy(), value -> value == 0));
        assertEquals(WATER, SessionGame.getPanelEnemy()[at[0]][at[1]]);
        assertEquals(R.drawable.fondo_tablero_agua, drawn(cell(game, R.id.lyPanelEnemy, at[0], at[1])));
        assertFalse(SessionGame.isTurnoUser());
        // A tap on the CPU's turn fires no shot.
        int[] early = find(SessionGame.getPanelEnemy(), value -> value < FIRE);
        // The unshot cell's value is kept to show that the tap below leaves it unchanged.
        int before = SessionGame.getPanelEnemy()[early[0]][early[1]];
        shoot(game, early);
        assertEquals(before, SessionGame.getPanelEnemy()[early[0]][early[1]]);
        waitFor(() -> points(game) < 0);
        // The CPU's shot shows up later as a value above 6 somewhere on the user's board.
        waitFor(() -> Arrays.stream(SessionGame.getPanelUser()).flatMapToInt(Arrays::stream).anyMatch(v -> v > 6));
        int[] shot = find(SessionGame.getPanelUser(), value -> value > 6);
        int expected = SessionGame.getPanelUser()[shot[0]][shot[1]] == FIRE
                ? R.drawable.fondo_tablero_fuego : R.drawable.fondo_tablero_agua;
        assertEquals(expected, drawn(cell(game, R.id.lyPanel, shot[0], shot[1])));
    }

    @Test
    public void pointsPerHitAndMissFollowTheBoardSizeAndEachSoundReleasesTheOneItReplaces() throws InterruptedException {
        // Collects every media player the game creates, so the final check can count the ones
        // never released.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Each row gives the level, the points for a hit and the penalty for a miss. A side-6
        // board (level 0) gives 130 and 6, and a side-8 board (level 2) gives 140 and 8, so one
        // hit and one miss leave 124 or 132.
        int[][] levelHitMiss = {{0, 130, 6}, {2, 140, 8}};
        for (int[] level : levelHitMiss) {
            PlayGame game = startGame(level[0]);
            shoot(game, find(SessionGame.getPanelEnemy(), value -> value != 0));
            waitFor(() -> points(game) == level[1]);
            shoot(game, find(SessionGame.getPanelEnemy(), value -> value == 0));
            waitFor(() -> points(game) == level[1] - level[2]);
            // Each game is ended before the next starts, so the threads of the two games never
            // overlap.
            endGame();
        }
        // Only the newest music and the newest effect are left.
        assertEquals(2, players.stream().filter(p -> shadowOf(p).getState() != ShadowMediaPlayer.State.END).count());
    }

    @Test
    public void retiringAsksNoKeepsTheGameYesLosesByRetirement() {
        PlayGame game = startGame(1);
        // Back asks for confirmation first, and the negative button only closes the dialog.
        game.onBackPressed();
        assertFalse(answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(game.isFinishing());
        click(game, R.id.ivExit);
        // Confirming through the exit icon finishes the game and opens the result screen marked as
        // lost by retiring.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        FinalGame result = next(game, FinalGame.class);
        assertEquals(game.getString(R.string.game_lose_retired), text(result, R.id.tvSubTitle));
        assertEquals(game.getString(R.string.game_lose), text(result, R.id.tvResult));
    }

    @Test
    public void theHelpIconOpensHelpAndTheMenuKeyAsksFirst() {
        PlayGame game = startGame(1);
        click(game, R.id.ivHelp);
        HelpActivity help = next(game, HelpActivity.class);
        click(help, R.id.tvExitHelp);
        assertTrue(help.isFinishing());
        // The menu key queues no start of its own, and help opens only once the dialog is
        // confirmed.
        key(game, KeyEvent.KEYCODE_MENU);
        assertNull(shadowOf(game).getNextStartedActivity());
        answer(DialogInterface.BUTTON_POSITIVE);
        next(game, HelpActivity.class);
    }

    @Test
    public void sinkingTheCpuFleetEndsTheGameAndTheResultShowsItsTimeAndShots() throws Exception {
        // The shots of an earlier game.
        SessionGame.setTotal_good_shoots(9);
        // These counts are left over from an earlier game, and the result below must show only
        // this game's 15 shots.
        SessionGame.setTotal_bad_shoots(4);
        PlayGame game = startGame(1);
        // A device tells the views that the window shows, which sets the chronometer ticking;
        // Robolectric's window manager does not.
        game.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Moves the clock 65 s on, so the chronometer shows one minute and a few seconds when the
        // game ends.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        for (int hit = 0; hit < 15; hit++) {
            // Picking a ship cell not yet hit (nonzero, below 7) makes each shot a hit, so the
            // turn stays with the user through all fifteen.
            shoot(game, find(SessionGame.getPanelEnemy(), value -> value != 0 && value < FIRE));
        }
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        // The end stopped the chronometer a little past the 65 s, as the host's clock moves on.
        String played = text(game, R.id.cronTime_GamePlay);
        assertTrue(played, played.startsWith("01:"));
        FinalGame result = next(game, FinalGame.class);
        assertEquals(game.getString(R.string.game_win), text(result, R.id.tvResult));
        // The result repeats the chronometer text exactly as the game screen last showed it.
        assertEquals(game.getString(R.string.time_game, played), text(result, R.id.tvTimeFinalGame));
        assertEquals(game.getString(R.string.shoots_user, 15), text(result, R.id.tvShootsFinalGame));
    }
}
