/*
 * Holds one game's state in static fields shared by Game and the activities: both boards, ship
 * counters per side, scores, shot totals, the turn flag, the chronometer, the level, the time and
 * the retirement flag. Values persist while the class is loaded, and only setShips and the setters
 * change them.
 */
package cat.olivadevelop.hundelaflota.configs;

import android.widget.Chronometer;

public abstract class SessionGame {
    /**
     * Per-side counters that shipHitUser and shipHitEnemy decrement by cell value; isFinGame ends
     * the game when a side's five counters sum to 0.
     */
    public static int US_ship_xx_large;
    public static int US_ship_x_large;
    public static int US_ship_large;
    public static int US_ship_short;
    public static int US_ship_x_short;
    public static int CP_ship_xx_large;
    public static int CP_ship_x_large;
    public static int CP_ship_large;
    public static int CP_ship_short;
    public static int CP_ship_x_short;
    private static int level = 0;
    /**
     * The arrays Game reads and marks in place; GenerarID sizes its random picks from panelUser,
     * so it must be set before the CPU shoots.
     */
    private static int[][] panelUser = null;
    private static int[][] panelEnemy = null;
    private static int pointsGame = 0;
    private static int pointsGameEnemy = 0;
    private static String timeGame = null;
    /**
     * Starts true, so the user shoots first; Game's updatePanel thread polls it from the
     * background while shots on the UI thread change it.
     */
    private static boolean turnoUser = true;
    private static Chronometer chronometer = null;
    private static int total_good_shoots = 0;
    private static int total_bad_shoots = 0;
    private static boolean userRetired = false;

    /**
     * Resets the counters to 5, 4, 3, 2 and 1 for both sides, 15 in all per side, which isFinGame
     * counts down.
     */
    public static void setShips() {
        US_ship_xx_large = Game.SHIP_XX_LARGE;
        US_ship_x_large = Game.SHIP_X_LARGE;
        US_ship_large = Game.SHIP_LARGE;
        US_ship_short = Game.SHIP_SHORT;
        US_ship_x_short = Game.SHIP_X_SHORT;
        CP_ship_xx_large = Game.SHIP_XX_LARGE;
        CP_ship_x_large = Game.SHIP_X_LARGE;
        CP_ship_large = Game.SHIP_LARGE;
        CP_ship_short = Game.SHIP_SHORT;
        CP_ship_x_short = Game.SHIP_X_SHORT;
    }

    public static boolean isUserRetired() {
        return userRetired;
    }

    public static void setUserRetired(boolean userRetired) {
        SessionGame.userRetired = userRetired;
    }


    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        SessionGame.level = level;
    }

    public static int[][] getPanelUser() {
        return panelUser;
    }

    public static void setPanelUser(int[][] panelUser) {
        SessionGame.panelUser = panelUser;
    }

    public static int[][] getPanelEnemy() {
        return panelEnemy;
    }

    public static void setPanelEnemy(int[][] panelEnemy) {
        SessionGame.panelEnemy = panelEnemy;
    }

    public static int getPointsGame() {
        return pointsGame;
    }

    public static void setPointsGame(int pointsGame) {
        SessionGame.pointsGame = pointsGame;
    }

    /**
     * Adds a signed amount; Game's score animation calls it with +1 or -1 per step from a
     * background thread.
     */
    public static void incrementPointsGame(int pointsGame) {
        SessionGame.setPointsGame(SessionGame.getPointsGame() + pointsGame);
    }

    public static int getPointsGameEnemy() {
        return pointsGameEnemy;
    }

    public static void setPointsGameEnemy(int pointsGameEnemy) {
        SessionGame.pointsGameEnemy = pointsGameEnemy;
    }

    public static void incrementPointsGameEnemy(int pointsGame) {
        SessionGame.setPointsGameEnemy(SessionGame.getPointsGameEnemy() + pointsGame);
    }

    public static void setTimeGame(String time) {
        SessionGame.timeGame = time;
    }

    public static String getTimeGame() {
        return timeGame;
    }

    public static boolean isTurnoUser() {
        return turnoUser;
    }

    public static void setTurnoUser(boolean turno) {
        SessionGame.turnoUser = turno;
    }

    public static int getTotal_good_shoots() {
        return total_good_shoots;
    }

    public static void setTotal_good_shoots(int total_good_shoots) {
        SessionGame.total_good_shoots = total_good_shoots;
    }

    public static int getTotal_bad_shoots() {
        return total_bad_shoots;
    }

    public static void setTotal_bad_shoots(int total_bad_shoots) {
        SessionGame.total_bad_shoots = total_bad_shoots;
    }

    public static Chronometer getChronometer() {
        return chronometer;
    }

    public static void setChronometer(Chronometer chronometer) {
        SessionGame.chronometer = chronometer;
    }

}
