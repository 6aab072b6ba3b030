/*
 * Runs a naval battle on square int boards kept in SessionGame: 0 is empty, ±1 to ±5 are ship
 * parts (negative when vertical), 7 is a hit and 8 a miss. userPanel and enemyPanel build or
 * redraw the two boards as rows of ImageViews, and the enemy cells carry IDs such as "c4" that
 * onClick turns back into coordinates. A user shot goes through bombard; a miss hands the turn to
 * the CPU, and updatePanel then fires bombardCPU on the UI thread about every three seconds until
 * a CPU miss gives the turn back. Scores, ship counters and the turn flag are static state in
 * SessionGame.
 */
package cat.olivadevelop.hundelaflota.configs;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cat.olivadevelop.hundelaflota.R;
import cat.olivadevelop.hundelaflota.activities.PlayGame;

public class Game extends PlayGame implements View.OnClickListener {

    /**
     * Ship sizes, also the cell values addShip writes and the start counts setShips gives each
     * side.
     */
    public static final int SHIP_X_SHORT = 1;
    public static final int SHIP_SHORT = 2;
    public static final int SHIP_LARGE = 3;
    public static final int SHIP_X_LARGE = 4;
    public static final int SHIP_XX_LARGE = 5;
    /**
     * Added to the level to get the board side, and the bound that separates ship cells (below 6)
     * from the FIRE and WATER marks (above 6).
     */
    public static final int RANGE_LVL_PLUS = 6;
    /**
     * Whichever board was last built or drawn; userPanel, enemyPanel and addShip all reassign it,
     * so what it holds depends on the last call.
     */
    public int[][] panel;
    public LinearLayout tablero;
    public LinearLayout tablero2;
    public ImageView ivUserTurn;
    public ImageView ivCpuTurn;
    /**
     * Row and 1-based column of the last shot, set by bombard or bombardToUser and read by the hit
     * and miss markers that follow them; the column is reduced by one before indexing.
     */
    public int[] finalCoords;
    public TextView tvUserBombarder;
    /**
     * Both marks sit above RANGE_LVL_PLUS, which is how the drawing and CPU targeting code tell
     * shot cells from ship cells.
     */
    private final int WATER = 8;
    private final int FIRE = 7;
    static PlayGame PG;
    private int id;
    private String idHit;
    private static int userShipswrecks;
    private static int enemyShipswrecks;
    private String coords;
    private boolean hit, result = false;
    private Context context = null;
    private int rangePanel;
    private int z = 0;
    private int GOOD_HIT;
    private int BAD_HIT;

    /**
     * Level 1 gives a side of 7, GOOD_HIT (int)(7 * 0.1 * 50) + 100 = 135 and BAD_HIT (int)(7 *
     * 1.1) = 7.
     */
    public Game(int lvl) {
        setRangePanel(lvl);
        PG = new PlayGame();
        GOOD_HIT = (int) (((getRangePanel() * 0.1) * 50)) + 100;
        BAD_HIT = (int) (getRangePanel() * 1.1);

    }

    @Override
    public void onClick(View v) {
        // Taps on the CPU's turn are ignored, so they neither fire nor start another CPU loop.
        if (!SessionGame.isTurnoUser()) {
            return;
        }
        if (v instanceof ImageView) {
            // Only image cells count as shots, but updatePanel runs after every click on the
            // user's turn so the CPU can play if the turn has passed.
            bombardUser(v);
        }
        updatePanel();
    }

    private void addPanel() {
        panel = Panels.selectPanel(getRangePanel(), panel);
    }

    public void setRangePanel(int rangePanel) {
        // Level 0 gives a 6 by 6 board, level 1 a 7 by 7 board.
        this.rangePanel = rangePanel + RANGE_LVL_PLUS;
    }

    public int getRangePanel() {
        return this.rangePanel;
    }

    public void setTime(Chronometer chronometer) {
        chronometer.start();
    }

    private void fillArrayEmpty() {
        for (int z = 0; z < panel.length; z++) {
            for (int c = 0; c < panel[z].length; c++) {
                panel[z][c] = 0;
            }
        }
    }

    /**
     * Moves the user's score one point at a time on a background thread, refreshing the display on
     * the UI thread after each step: 10 ms per step when adding, 50 ms when removing, so +135
     * takes about 1.35 s and -7 about 0.35 s.
     */
    private void incrementPoints(final int points, final boolean increment) {
        new Thread(new Runnable() {
            public void run() {
                for (int z = 1; z <= Math.abs(points); z++) {
                    try {
                        if (increment) {
                            SessionGame.incrementPointsGame(1);
                        } else {
                            SessionGame.incrementPointsGame(-1);
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showPoints();
                            }
                        });
                        Thread.sleep((increment ? 10 : 50));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Does work only once the turn is already the CPU's; the loop re-reads the flag after each
     * shot, so a CPU hit shoots again and a CPU miss, which gives the user the turn in
     * bombardToUser, ends it.
     */
    private void updatePanel() {
        new Thread(new Runnable() {
            public void run() {
                while (!SessionGame.isTurnoUser()) {
                    try {
                        // The 1.5 s pauses before and after each posted shot pace the CPU at about
                        // one shot every 3 s.
                        Thread.sleep(1500);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                bombardCPU();

                            }
                        });
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Writes barco, barco-1 and so on down to 1 in consecutive cells, negated when vertical. For
     * example, a horizontal 3 at row 0, column 0 gives 3, 2, 1 in columns 0 to 2. Cells past the
     * right or bottom edge are skipped, and the board is taken as square.
     */
    public void addShip(int[][] tablePanel, int barco, boolean orient, int positionY, int positionX) {
        // Each recursive call passes panel back in, so this.panel ends up referring to the
        // caller's table.
        panel = tablePanel;
        if (positionX < panel.length && positionY < panel.length) {
            if (orient) {
                panel[positionY][positionX] = barco;
                if (barco > 1) {
                    addShip(panel, barco - 1, true, positionY, positionX + 1);
                }
            } else {
                panel[positionY][positionX] = -barco;
                if (barco > 1) {
                    addShip(panel, barco - 1, false, positionY + 1, positionX);
                }
            }
        }
    }

    /**
     * Sums each side's five counters, which setShips starts at 5 + 4 + 3 + 2 + 1 = 15; when either
     * sum is 0 the game is over and the shared chronometer is stopped, so setChronometer must have
     * run first.
     */
    public static boolean isFinGame() {
        boolean result_check = false;

        userShipswrecks =
                SessionGame.US_ship_xx_large + SessionGame.US_ship_x_large
                        + SessionGame.US_ship_large + SessionGame.US_ship_short
                        + SessionGame.US_ship_x_short;
        enemyShipswrecks =
                SessionGame.CP_ship_xx_large + SessionGame.CP_ship_x_large
                        + SessionGame.CP_ship_large + SessionGame.CP_ship_short
                        + SessionGame.CP_ship_x_short;
        if (userShipswrecks == 0 || enemyShipswrecks == 0) {
            result_check = true;
            SessionGame.getChronometer().stop();
        }
        return result_check;
    }

    private void shipHitUser(int valueShip) {
        // Math.abs maps vertical (negative) cells onto the same counter; values outside 1 to 5,
        // such as FIRE or WATER, match no case and change nothing. bombard, the user's shot path,
        // is the caller, so the US_ counters are lowered.
        switch (Math.abs(valueShip)) {
            case SHIP_X_SHORT:
                SessionGame.US_ship_x_short--;
                break;
            case SHIP_SHORT:
                SessionGame.US_ship_short--;
                break;
            case SHIP_LARGE:
                SessionGame.US_ship_large--;
                break;
            case SHIP_X_LARGE:
                SessionGame.US_ship_x_large--;
                break;
            case SHIP_XX_LARGE:
                SessionGame.US_ship_xx_large--;
                break;
        }
    }

    private void shipHitEnemy(int valueShip) {
        // Same mapping as shipHitUser, applied to the CP_ counters; bombardToUser, the CPU's shot
        // path, is the caller.
        switch (Math.abs(valueShip)) {
            case SHIP_X_SHORT:
                SessionGame.CP_ship_x_short--;
                break;
            case SHIP_SHORT:
                SessionGame.CP_ship_short--;
                break;
            case SHIP_LARGE:
                SessionGame.CP_ship_large--;
                break;
            case SHIP_X_LARGE:
                SessionGame.CP_ship_x_large--;
                break;
            case SHIP_XX_LARGE:
                SessionGame.CP_ship_xx_large--;
                break;
        }
    }

    ////////////////////////////////// PANEL USUARIO //////////////////////////////////
    public int[][] userPanel(Context context) {
        // Clears the old rows first so a rebuild does not stack a second grid under the first.
        tablero.removeAllViewsInLayout();
        this.context = context;
        int x = getRangePanel();
        int y = getRangePanel();
        // A fresh array of side by side, zeroed and then passed to Panels.selectPanel, whose
        // result becomes the board that is drawn and returned.
        panel = new int[y][x];

        fillArrayEmpty();

        addPanel();

        createPanel(x, y);

        return panel;
    }

    /**
     * Redraws the user's own board from an existing array without placing ships; bombardCPU calls
     * this after every CPU shot.
     */
    public void userPanel(Context context, int[][] panel) {
        tablero.removeAllViewsInLayout();
        this.context = context;
        int x = getRangePanel();
        int y = getRangePanel();

        this.panel = panel;

        createPanel(x, y);
    }

    private void createPanel(int x, int y) {
        for (int z = 0; z < y; z++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));

            for (int c = 0; c < x; c++) {
                ImageView imagen = new ImageView(context);
                // The user's own board shows ships: 0 is empty, 1 to 5 horizontal, negatives
                // vertical, 8 water, 7 fire; a 6 matches no branch and its ImageView gets no
                // image.
                if (panel[z][c] == 0) {
                    imagen.setImageResource(R.drawable.fondo_tablero);
                } else if (panel[z][c] < RANGE_LVL_PLUS) {
                    if (panel[z][c] < 0) {
                        imagen.setImageResource(R.drawable.fondo_barco_vert);
                    } else {
                        imagen.setImageResource(R.drawable.fondo_barco_hori);
                    }
                } else if (panel[z][c] == WATER) {
                    imagen.setImageResource(R.drawable.fondo_tablero_agua);
                } else if (panel[z][c] == FIRE) {
                    imagen.setImageResource(R.drawable.fondo_tablero_fuego);
                }
                row.addView(imagen);
            }
            tablero.addView(row);
        }
    }

    ////////////////////////////////// PANEL CPU //////////////////////////////////
    public int[][] enemyPanel(Context context) {
        tablero2.removeAllViewsInLayout();
        this.context = context;
        int x = getRangePanel();
        int y = getRangePanel();
        panel = new int[y][x];

        fillArrayEmpty();

        addPanel();

        // Ships stay hidden, since every cell starts with the empty image. Each cell takes the
        // resource ID named by setID, so row 2, column index 3 is looked up as "c4", which
        // bombardUser reads back.
        for (int z = 0; z < y; z++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));

            for (int c = 0; c < x; c++) {
                ImageView imagen = new ImageView(context);
                imagen.setImageResource(R.drawable.fondo_tablero);
                imagen.setId(context.getResources().getIdentifier(
                        GenerarID.setID(z, c + 1), "id", context.getPackageName()));
                imagen.setOnClickListener(this);
                row.addView(imagen);
            }
            tablero2.addView(row);
        }

        return panel;
    }

    /**
     * Redraws the enemy board after a user shot: unshot cells, ships included, look empty and stay
     * clickable, while FIRE and WATER cells show their mark and lose their listener so they cannot
     * be shot twice.
     */
    public int[][] enemyPanel(Context context, int[][] panel) {
        tablero2.removeAllViewsInLayout();
        this.context = context;
        int x = getRangePanel();
        int y = getRangePanel();
        this.panel = panel;

        for (int z = 0; z < y; z++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT));

            for (int c = 0; c < x; c++) {
                ImageView imagen = new ImageView(context);
                imagen.setId(context.getResources().getIdentifier(
                        GenerarID.setID(z, c + 1), "id", context.getPackageName()));
                imagen.setOnClickListener(this);

                if (this.panel[z][c] < RANGE_LVL_PLUS) {
                    imagen.setImageResource(R.drawable.fondo_tablero);
                } else {
                    imagen.setOnClickListener(null);
                    if (this.panel[z][c] == WATER) {
                        imagen.setImageResource(R.drawable.fondo_tablero_agua);
                    } else if (this.panel[z][c] == FIRE) {
                        imagen.setImageResource(R.drawable.fondo_tablero_fuego);
                    }
                }
                row.addView(imagen);

            }
            tablero2.addView(row);
        }

        return this.panel;
    }

    /**
     * Used when the user shoots next: the enemy board tablero2 and the CPU arrow go fully opaque,
     * while the user's own board drops to 0.4 and its arrow to 0.3.
     */
    public void alphaImgArrowUser() {
        runOnUiThread(new Runnable() {
            public void run() {
                ivCpuTurn.setAlpha(1.0f);
                ivUserTurn.setAlpha(0.3f);
                tablero.setAlpha(0.4f);
                tablero2.setAlpha(1.0f);
            }
        });
    }

    /**
     * The reverse, for the CPU's turn: the user's board is highlighted and the enemy board dimmed.
     */
    public void alphaImgArrowCpu() {
        runOnUiThread(new Runnable() {
            public void run() {
                ivCpuTurn.setAlpha(0.3f);
                ivUserTurn.setAlpha(1.0f);
                tablero.setAlpha(1.0f);
                tablero2.setAlpha(0.4f);
            }
        });
    }

    /*
     * USER
     */
    public void bombardUser(View v) {
        id = v.getId();
        // The resource name ends with the cell code, as in "id/c4", and its last two characters
        // split into row "c" and column "4"; this relies on codes of one letter and one digit.
        coords = v.getResources().getResourceName(id);
        coords = coords.substring(coords.length() - 2).toLowerCase();
        final String[] coordinates = {coords.substring(0, 1), coords.substring(1)};
        int[][] panelEnemy = SessionGame.getPanelEnemy();
        runOnUiThread(new Runnable() {
            public void run() {
                tvUserBombarder.setText(context.getString(R.string.toast_onclic_panel_enemy, coordinates[0] + coordinates[1]));

            }
        });


        // No shot is taken once either side has no counters left; the coordinates are passed
        // column first, matching bombard's parameter order.
        if (!isFinGame()) {
            bombard(coordinates[1], coordinates[0], panelEnemy);
            enemyPanel(context, SessionGame.getPanelEnemy());
        }


        Log.e("Ship 5 -------------------->", "" + SessionGame.US_ship_xx_large);
        Log.e("Ship 4 -------------------->", "" + SessionGame.US_ship_x_large);
        Log.e("Ship 3 -------------------->", "" + SessionGame.US_ship_large);
        Log.e("Ship 2 -------------------->", "" + SessionGame.US_ship_short);
        Log.e("Ship 1 -------------------->", "" + SessionGame.US_ship_x_short);
        Log.e("", "-----------------------------------");

    }

    /*
     * CPU
     */
    public void bombardCPU() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // The CPU picks a random row letter and column number within the user board's size;
        // bombardToUser re-rolls if that cell was already shot.
        int[][] panelUser = SessionGame.getPanelUser();
        String x = GenerarID.randomX();
        String y = GenerarID.randomY();

        bombardToUser(x, y, panelUser);

        // Redraws the user's board from SessionGame so the new FIRE or WATER mark shows.
        userPanel(context, SessionGame.getPanelUser());
    }

    private void bombard(String axisX, String axisY, int[][] panelBombard) {
        // For "c" and "4", getCoordinateFromID gives {2, 4} and the scan matches row 2, column
        // index 3. Any non-zero cell counts as a hit; taps cannot reach FIRE or WATER cells
        // because enemyPanel removes their listeners.
        finalCoords = GenerarID.getCoordinateFromID(axisY, axisX);
        idHit = null;
        hit = false;

        for (int z = 0; z < panelBombard.length; z++) {
            for (int x = 0; x < panelBombard[z].length; x++) {
                if (z == finalCoords[0] && x == (finalCoords[1] - 1)) {
                    if (panelBombard[z][x] != 0) {
                        hit = true;
                        shipHitUser(panelBombard[z][x]);
                    }
                    idHit = GenerarID.setID(z, x + 1);

                }
            }
        }
        // A hit keeps the user's turn; a miss passes it to the CPU before onClick calls
        // updatePanel, which is what starts the CPU loop.
        if (hit) {
            goodHit();
            alphaImgArrowUser();
        } else {
            badHit();
            SessionGame.setTurnoUser(false);
            alphaImgArrowCpu();
        }

    }

    private void bombardToUser(String axisX, String axisY, int[][] panelBombard) {
        finalCoords = GenerarID.getCoordinateFromID(axisY, axisX);

        // Re-rolls while the cell is FIRE or WATER (above 6), so the CPU never shoots a cell
        // twice; at least one cell of 6 or less must remain or this loop does not end.
        while (panelBombard[finalCoords[0]][finalCoords[1] - 1] > RANGE_LVL_PLUS) {
            finalCoords = GenerarID.getCoordinateFromID(GenerarID.randomY(), GenerarID.randomX());
        }

        idHit = null;
        hit = false;
        for (int z = 0; z < panelBombard.length; z++) {
            for (int x = 0; x < panelBombard[z].length; x++) {
                if (z == finalCoords[0] && x == (finalCoords[1] - 1)) {
                    // Only ship cells count, positive or negative; the check below FIRE also keeps
                    // a marked cell from scoring.
                    if (panelBombard[z][x] != 0 && panelBombard[z][x] < FIRE) {
                        hit = true;
                        shipHitEnemy(panelBombard[z][x]);
                    }
                    idHit = GenerarID.setID(z, x + 1);

                }
            }
        }
        // A CPU hit keeps its turn, so the updatePanel loop fires again; a miss returns the turn
        // to the user and ends that loop.
        if (hit) {
            goodHitEnemy();
            alphaImgArrowCpu();
        } else {
            badHitEnemy();
            SessionGame.setTurnoUser(true);
            alphaImgArrowUser();
        }

    }

    /**
     * Counts the shot, starts the score animation and marks the enemy cell at finalCoords as FIRE,
     * so bombard must have set finalCoords first.
     */
    private void goodHit() {
        SessionGame.setTotal_good_shoots(SessionGame.getTotal_good_shoots() + 1);
        incrementPoints(GOOD_HIT, true);

        int[][] panelAttach = SessionGame.getPanelEnemy();

        for (int z = 0; z < panelAttach.length; z++) {
            for (int x = 0; x < panelAttach[z].length; x++) {
                if (z == finalCoords[0] && x == (finalCoords[1] - 1)) {
                    panelAttach[z][x] = FIRE;
                }
            }
        }

        Sounds.soundExplosion(context);
    }

    /**
     * Mirror of goodHit for a miss: the user's score is lowered step by step by BAD_HIT and the
     * cell becomes WATER.
     */
    private void badHit() {
        SessionGame.setTotal_bad_shoots(SessionGame.getTotal_bad_shoots() + 1);
        incrementPoints(BAD_HIT, false);

        int[][] panelAttach = SessionGame.getPanelEnemy();

        for (int z = 0; z < panelAttach.length; z++) {
            for (int x = 0; x < panelAttach[z].length; x++) {
                if (z == finalCoords[0] && x == (finalCoords[1] - 1)) {
                    panelAttach[z][x] = WATER;
                }
            }
        }
        Sounds.soundWater(context);
    }

    /**
     * The CPU's score rises at once, without the stepwise animation the user's score gets, and the
     * user's cell becomes FIRE.
     */
    private void goodHitEnemy() {
        SessionGame.incrementPointsGameEnemy(GOOD_HIT);

        int[][] panelAttach = SessionGame.getPanelUser();

        for (int z = 0; z < panelAttach.length; z++) {
            for (int x = 0; x < panelAttach[z].length; x++) {
                if (z == finalCoords[0] && x == (finalCoords[1] - 1)) {
                    panelAttach[z][x] = FIRE;
                }
            }
        }
        Sounds.soundExplosion(context);
    }

    /**
     * The CPU's score also rises on a miss, by BAD_HIT, and the user's cell becomes WATER.
     */
    private void badHitEnemy() {
        SessionGame.incrementPointsGameEnemy(BAD_HIT);

        int[][] panelAttach = SessionGame.getPanelUser();

        for (int z = 0; z < panelAttach.length; z++) {
            for (int x = 0; x < panelAttach[z].length; x++) {
                if (z == finalCoords[0] && x == (finalCoords[1] - 1)) {
                    panelAttach[z][x] = WATER;
                }
            }
        }
        Sounds.soundWater(context);
    }
}
