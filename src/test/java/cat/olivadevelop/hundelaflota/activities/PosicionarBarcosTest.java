/*
 * Checks the ship-placement screen. The level label follows the bar while the finger moves, but
 * the board is redrawn only on release. Reset rebuilds the board, and start stores the level and
 * the user's board in SessionGame and opens the game. The board is read as a view group of rows,
 * each row a group of cell views.
 */
package cat.olivadevelop.hundelaflota.activities;

import static cat.olivadevelop.hundelaflota.Screens.cell;
import static cat.olivadevelop.hundelaflota.Screens.click;
import static cat.olivadevelop.hundelaflota.Screens.drawn;
import static cat.olivadevelop.hundelaflota.Screens.open;
import static cat.olivadevelop.hundelaflota.Screens.opened;
import static cat.olivadevelop.hundelaflota.Screens.text;
import static cat.olivadevelop.hundelaflota.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cat.olivadevelop.hundelaflota.R;
import cat.olivadevelop.hundelaflota.configs.SessionGame;

@RunWith(RobolectricTestRunner.class)
public class PosicionarBarcosTest {

    private static ViewGroup board(PosicionarBarcos placing) {
        return (ViewGroup) placing.findViewById(R.id.lyPanel);
    }

    /**
     * Reads the expected label for level 0, 1 or 2 from the app's level array.
     */
    private static String level(PosicionarBarcos placing, int level) {
        return placing.getResources().getStringArray(R.array.level_array)[level];
    }

    @Test
    public void movingTheBarChangesTheLevelAndOnReleaseTheBoard() {
        PosicionarBarcos placing = open(PosicionarBarcos.class);
        assertEquals(level(placing, 1), text(placing, R.id.tvLvlSelected));
        // Level 1, the default, draws a board of 7 rows.
        assertEquals(7, board(placing).getChildCount());
        SeekBar bar = (SeekBar) placing.findViewById(R.id.sbLvl);

        // Pressing far left and dragging far right carries the bar past both ends, so it stops at
        // its top level, 2.
        touch(bar, MotionEvent.ACTION_DOWN, -1000);
        touch(bar, MotionEvent.ACTION_MOVE, 100000);
        assertEquals(level(placing, 2), text(placing, R.id.tvLvlSelected));
        // During the drag the label has already changed, but the board still has its 7 rows.
        assertEquals(7, board(placing).getChildCount());

        touch(bar, MotionEvent.ACTION_UP, 100000);
        // On release the board is redrawn for level 2 as 8 rows of 8 cells.
        assertEquals(8, board(placing).getChildCount());
        assertEquals(8, ((ViewGroup) board(placing).getChildAt(7)).getChildCount());
    }

    @Test
    public void resetDrawsANewBoard() {
        PosicionarBarcos placing = open(PosicionarBarcos.class);
        View firstRow = board(placing).getChildAt(0);
        click(placing, R.id.tvReloadPanel);
        // A different row view shows that the board was rebuilt rather than redrawn in place.
        assertNotSame(firstRow, board(placing).getChildAt(0));
        assertEquals(7, board(placing).getChildCount());
    }

    @Test
    public void startStoresTheLevelAndTheBoardShownAndOpensTheGame() {
        PosicionarBarcos placing = open(PosicionarBarcos.class);
        click(placing, R.id.tvStartGame);
        assertEquals(1, SessionGame.getLevel());
        int[][] panel = SessionGame.getPanelUser();
        for (int row = 0; row < 7; row++) {
            for (int column = 0; column < 7; column++) {
                int value = panel[row][column];
                // Each stored value sets the expected drawable. 0 is open sea, a negative value is
                // part of a vertical ship and a positive one part of a horizontal ship.
                assertEquals(value == 0 ? R.drawable.fondo_tablero
                                : value < 0 ? R.drawable.fondo_barco_vert : R.drawable.fondo_barco_hori,
                        drawn(cell(placing, R.id.lyPanel, row, column)));
            }
        }
        assertTrue(placing.isFinishing());
        opened(placing, PlayGame.class);
    }
}
