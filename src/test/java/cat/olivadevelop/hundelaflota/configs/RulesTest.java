/*
 * Checks, without any screen, the rules the game screens build on. These are cell ids that lead
 * back to their coordinates, how a ship is written into a board, the board size and ship cells for
 * each level, and when a game counts as over.
 */
package cat.olivadevelop.hundelaflota.configs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The rules that the game's screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyEnemyCellHasAnIdThatLeadsBackToItsCoordinates() {
        // Rows 0 to 8 and columns 1 to 9 cover the largest board, 9 by 9.
        for (int row = 0; row < 9; row++) {
            for (int column = 1; column <= 9; column++) {
                String id = GenerarID.setID(row, column);
                // A nonzero identifier means the app's resources declare a view id with that name.
                assertNotEquals(id, 0, context.getResources().getIdentifier(id, "id", context.getPackageName()));
                // The id's first character and the rest, passed apart, must give back the row and
                // the column.
                assertArrayEquals(id, new int[]{row, column},
                        GenerarID.getCoordinateFromID(id.substring(0, 1), id.substring(1)));
            }
        }
    }

    @Test
    public void aShipTakesItsOwnCellsOnlyAndStopsAtTheEdge() {
        Game game = new Game(0);
        int[][] board = new int[6][6];
        board[0][3] = -4;
        // A horizontal ship of size 3 at (0,0) counts down from its size along the row as 3, 2, 1,
        // and the -4 already at column 3 is left alone.
        game.addShip(board, 3, true, 0, 0);
        assertArrayEquals(new int[]{3, 2, 1, -4, 0, 0}, board[0]);
        // A vertical ship of size 5 from row 3 writes -5, -4, -3 down column 5 and stops at the
        // bottom edge after three cells.
        game.addShip(board, 5, false, 3, 5);
        assertEquals(Arrays.asList(-5, -4, -3), Arrays.asList(board[3][5], board[4][5], board[5][5]));
        // A horizontal ship of size 2 at column 5 has room for one cell only, which gets 2.
        game.addShip(board, 2, true, 1, 5);
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 2}, board[1]);
    }

    @Test
    public void everyBoardOfALevelHasItsSideAndShipsForAllHits() {
        for (int level = 0; level <= 3; level++) {
            Game game = new Game(level);
            game.tablero = new LinearLayout(context);
            // Level n gives a board of side n+6, returning that many rows and adding as many row
            // views to tablero.
            assertEquals(level + 6, game.userPanel(context).length);
            assertEquals(level + 6, game.tablero.getChildCount());
            for (int draw = 0; draw < 300; draw++) {
                int[][] board = Panels.selectPanel(level + 6, new int[level + 6][level + 6]);
                SessionGame.setShips();
                // The counters set by setShips add up to the cells a fleet must lose, which the
                // next lines compare with the ship cells drawn.
                int hits = SessionGame.US_ship_xx_large + SessionGame.US_ship_x_large + SessionGame.US_ship_large
                        + SessionGame.US_ship_short + SessionGame.US_ship_x_short;
                long shipCells = Arrays.stream(board).flatMapToInt(Arrays::stream).filter(v -> v != 0).count();
                // No two ships share a cell: five ships hold 15 cells, the nine of a level-4 layout 22.
                assertTrue(Arrays.deepToString(board), shipCells == hits || level == 3 && shipCells == 22);
            }
        }
    }

    @Test
    public void theGameEndsWhenEitherFleetHasTakenAllItsHits() {
        boolean[] stopped = {false};
        // A chronometer whose stop only sets a flag shows whether the end of the game stopped the
        // clock.
        SessionGame.setChronometer(new Chronometer(context) {
            @Override
            public void stop() {
                stopped[0] = true;
            }
        });
        SessionGame.setShips();
        assertFalse(Game.isFinGame());
        // Each ship cell counts against the size it holds, so the counters pass zero on the way.
        SessionGame.US_ship_xx_large = 4;
        SessionGame.US_ship_x_large = 2;
        SessionGame.US_ship_large = 0;
        SessionGame.US_ship_short = -2;
        SessionGame.US_ship_x_short = -3;
        // Here the five user counters sum to 1 and the game goes on. With -4 below they sum to 0
        // and it ends.
        assertFalse(Game.isFinGame());
        assertFalse(stopped[0]);
        SessionGame.US_ship_x_short = -4;
        assertTrue(Game.isFinGame());
        assertTrue(stopped[0]);

        SessionGame.setShips();
        // With all the CPU's counters at zero, the game also ends, this time through the other
        // fleet.
        SessionGame.CP_ship_xx_large = SessionGame.CP_ship_x_large = SessionGame.CP_ship_large = 0;
        SessionGame.CP_ship_short = SessionGame.CP_ship_x_short = 0;
        assertTrue(Game.isFinGame());
    }
}
