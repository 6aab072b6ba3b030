/*
 * Checks the end-of-game screen, which takes its scores from the shared SessionGame state and not
 * from an intent. The verdict and both point lines must follow the stored user and CPU scores.
 * Back must not leave the screen, and each of its two buttons must finish it and open placement or
 * the main menu.
 */
package cat.olivadevelop.hundelaflota.activities;

import static cat.olivadevelop.hundelaflota.Screens.click;
import static cat.olivadevelop.hundelaflota.Screens.open;
import static cat.olivadevelop.hundelaflota.Screens.opened;
import static cat.olivadevelop.hundelaflota.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cat.olivadevelop.hundelaflota.MainActivity;
import cat.olivadevelop.hundelaflota.R;
import cat.olivadevelop.hundelaflota.configs.SessionGame;

@RunWith(RobolectricTestRunner.class)
public class FinalGameTest {

    /**
     * Each test starts from a game that ended without the user retiring, at level 2, so the screen
     * shows a plain verdict.
     */
    @Before
    public void aGamePlayedToItsEnd() {
        SessionGame.setUserRetired(false);
        SessionGame.setLevel(2);
    }

    @Test
    public void theResultFollowsTheStoredScores() {
        // Each row holds the user's points, the CPU's points and the expected verdict: 300 to 120
        // wins, 120 to 300 loses, 200 to 200 is a draw.
        int[][] userCpuResult = {{300, 120, R.string.game_win}, {120, 300, R.string.game_lose},
                {200, 200, R.string.game_dead_heat}};
        for (int[] game : userCpuResult) {
            SessionGame.setPointsGame(game[0]);
            SessionGame.setPointsGameEnemy(game[1]);
            // A new screen is built for each row, after that row's scores are stored.
            FinalGame result = open(FinalGame.class);
            assertEquals(result.getString(game[2]), text(result, R.id.tvResult));
            assertEquals(result.getString(R.string.points_game, game[0]), text(result, R.id.tvPointsFinalGame));
            assertEquals(result.getString(R.string.points_game, game[1]), text(result, R.id.tvPointsEnemy));
        }
    }

    @Test
    public void newGameOpensPlacementTheMenuButtonTheMainMenuAndBackStays() {
        FinalGame result = open(FinalGame.class);
        result.onBackPressed();
        assertFalse(result.isFinishing());
        click(result, R.id.tvNewGame);
        assertTrue(result.isFinishing());
        opened(result, PosicionarBarcos.class);

        result = open(FinalGame.class);
        click(result, R.id.tvReturnMenu);
        assertTrue(result.isFinishing());
        opened(result, MainActivity.class);
    }
}
