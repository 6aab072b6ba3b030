/*
 * Fills a board grid with one of several fixed ship layouts, picked at random for a level.
 * selectPanel stores the caller's grid in the static panel field and builds a new Game for the
 * level offset. It then calls one randGroupLvl method, which rolls a number and either runs one
 * layout method or falls back to a lower level's group. Every layout method calls game.addShip on
 * the shared panel field, so selectPanel must set both static fields before any layout runs. The
 * random helpers are public and can be used on their own.
 */
package cat.olivadevelop.hundelaflota.configs;

import android.util.Log;

import java.util.Random;

public abstract class Panels {

    /**
     * Replaced on every selectPanel call. The layout methods read it, so they depend on
     * selectPanel having assigned it first.
     */
    private static Game game;
    /**
     * Holds the grid most recently passed to selectPanel, and the layout methods hand this same
     * reference to addShip.
     */
    public static int[][] panel;
    public static int[][] panelEnemy;
    /**
     * Only generateBoolean draws from this generator. Both generateRandom overloads use
     * Math.random instead.
     */
    private static Random rand = new Random();

    /**
     * Shifts the level by Game.RANGE_LVL_PLUS to a 0-based offset. Offsets 0 to 3 choose a layout
     * group, and any other offset places nothing here and returns the grid as given. For example,
     * lvl equal to RANGE_LVL_PLUS + 2 gives offset 2 and runs randGroupLvl3.
     */
    public static int[][] selectPanel(int lvl, int[][] panelBasic) {

        // The Game has to exist before the switch, because every layout method calls addShip on
        // it.
        game = new Game(lvl - Game.RANGE_LVL_PLUS);
        panel = panelBasic;
        Log.e("LVL ACTUAL", " -------> " + lvl);
        switch (lvl - Game.RANGE_LVL_PLUS) {
            case 0:
                randGroupLvl1();
                break;
            case 1:
                randGroupLvl2();
                break;
            case 2:
                randGroupLvl3();
                break;
            case 3:
                randGroupLvl4();
                break;
            default:
                break;
        }
        // Hands back the panel field, which was set from panelBasic above and passed to addShip by
        // the chosen layout.
        return panel;
    }

    /**
     * Math.random() is in [0, 1), so the truncated result runs from 0 to mx - 1. With mx 8 that is
     * 0..7, which matches the eight cases in randGroupLvl1.
     */
    public static int generateRandom(int mx) {
        return (int) (Math.random() * mx);
    }

    /**
     * Scales from max down toward min, so the double lies in (min, max] before the int cast
     * truncates it. For example, Math.random() of 0.5 with min 0 and max 9 gives 0.5 * -9 + 9 =
     * 4.5, which becomes 4.
     */
    public static int generateRandom(int min, int max) {
        return (int) (Math.random() * (min - max) + max);
    }

    public static boolean generateBoolean() {
        return rand.nextBoolean();
    }

    /**
     * y is 0..8. When y is below minX, x is drawn from minX upward, so a pair never has
     * both values under minX.
     */
    private static int[] generateYX(int minX) {

        int y = generateRandom(9);
        int x;
        if (y > minX - 1) {
            x = generateRandom(0, 9);
        } else {
            x = generateRandom(minX, 9);
        }
        Log.e("RANDOMS:", y + " - " + x);
        return new int[]{y, x};
    }


    /**
     * Each level 1 layout places five ships of sizes 5, 4, 3, 2 and 1, and its last two addShip
     * arguments never exceed 5. The boolean and both numbers go unchanged to Game.addShip, which
     * decides how they are applied.
     */
    private static void lvl1_panel1(){
        game.addShip(panel, 5, true,0, 0);
        game.addShip(panel, 4, false,1, 5);
        game.addShip(panel, 3, false,2, 1);
        game.addShip(panel, 2, true,3, 3);
        game.addShip(panel, 1, false,2, 2);
    }

    private static void lvl1_panel2(){
        game.addShip(panel, 5, false,1, 3);
        game.addShip(panel, 4, false,2, 0);
        game.addShip(panel, 3, true,0, 0);
        game.addShip(panel, 2, false, 2, 5);
        game.addShip(panel, 1, false,0, 5);
    }

    private static void lvl1_panel3(){
        game.addShip(panel, 5, true, 0,1);
        game.addShip(panel, 4, true, 5,0);
        game.addShip(panel, 3, false,2, 5);
        game.addShip(panel, 2, true,3, 0);
        game.addShip(panel, 1, true,2, 3);
    }

    private static void lvl1_panel4(){
        game.addShip(panel, 5, false,1, 0);
        game.addShip(panel, 4, true,5, 2);
        game.addShip(panel, 3, true,0, 2);
        game.addShip(panel, 2, true,2, 2);
        game.addShip(panel, 1, false,3, 4);
    }

    private static void lvl1_panel5(){
        game.addShip(panel, 5, false,0, 5);
        game.addShip(panel, 4, true,1, 0);
        game.addShip(panel, 3, false,3, 0);
        game.addShip(panel, 2, true,3, 2);
        game.addShip(panel, 1, false,5, 3);
    }

    private static void lvl1_panel6(){
        game.addShip(panel, 5, true,2, 1);
        game.addShip(panel, 4, true,5, 2);
        game.addShip(panel, 3, false,3, 0);
        game.addShip(panel, 2, true,0, 3);
        game.addShip(panel, 1, true,1, 5);
    }

    private static void lvl1_panel7(){
        game.addShip(panel, 5, true,3, 0);
        game.addShip(panel, 4, true,1, 2);
        game.addShip(panel, 3, false,3, 5);
        game.addShip(panel, 2, false,0, 0);
        game.addShip(panel, 1, false,5, 1);
    }

    private static void lvl1_panel8(){
        game.addShip(panel, 5, true,1, 1);
        game.addShip(panel, 4, true,5, 2);
        game.addShip(panel, 3, false,3, 0);
        game.addShip(panel, 2, true,3, 2);
        game.addShip(panel, 1, false,3, 5);
    }

    /**
     * Level 2 layouts keep the same five ship sizes as level 1, but the last two arguments reach
     * up to 6.
     */
    private static void lvl2_panel1(){
        game.addShip(panel, 5, false,0, 6);
        game.addShip(panel, 4, true,5, 0);
        game.addShip(panel, 3, false,1, 1);
        game.addShip(panel, 2, true,3, 2);
        game.addShip(panel, 1, false,6, 6);
    }

    private static void lvl2_panel2(){
        game.addShip(panel, 5, false,0, 0);
        game.addShip(panel, 4, false,3, 5);
        game.addShip(panel, 3, true,1, 2);
        game.addShip(panel, 2, false,4, 2);
        game.addShip(panel, 1, true,0, 6);
    }

    private static void lvl2_panel3(){
        game.addShip(panel, 5, false,0, 2);
        game.addShip(panel, 4, true,5, 3);
        game.addShip(panel, 3, true,2, 4);
        game.addShip(panel, 2, false,4, 0);
        game.addShip(panel, 1, false,0, 5);
    }

    private static void lvl2_panel4(){
        game.addShip(panel, 5, true,4, 2);
        game.addShip(panel, 4, false,3, 1);
        game.addShip(panel, 3, true,1, 1);
        game.addShip(panel, 2, false,0, 6);
        game.addShip(panel, 1, false,6, 6);
    }

    private static void lvl2_panel5(){
        game.addShip(panel, 5, false,0, 1);
        game.addShip(panel, 4, true,3, 3);
        game.addShip(panel, 3, true,0, 4);
        game.addShip(panel, 2, true,6, 4);
        game.addShip(panel, 1, true,6, 0);
    }

    private static void lvl2_panel6(){
        game.addShip(panel, 5, false,0, 0);
        game.addShip(panel, 4, false,2, 6);
        game.addShip(panel, 3, false,3, 3);
        game.addShip(panel, 2, true,1, 4);
        game.addShip(panel, 1, false,1, 2);
    }

    /**
     * Level 3 layouts again use five ships of sizes 5 down to 1, with the last two arguments
     * reaching up to 7.
     */
    private static void lvl3_panel1(){
        game.addShip(panel, 5, true,0, 0);
        game.addShip(panel, 4, false,2, 3);
        game.addShip(panel, 3, true,2, 5);
        game.addShip(panel, 2, false,4, 1);
        game.addShip(panel, 1, true,7, 5);
    }

    private static void lvl3_panel2(){
        game.addShip(panel, 5, true,1, 1);
        game.addShip(panel, 4, false,1, 7);
        game.addShip(panel, 3, true,6, 5);
        game.addShip(panel, 2, false,5, 0);
        game.addShip(panel, 1, false,4, 1);

    }

    private static void lvl3_panel3(){
        game.addShip(panel, 5, true,1, 2);
        game.addShip(panel, 4, true,3, 3);
        game.addShip(panel, 3, false,5, 5);
        game.addShip(panel, 2, false,0, 0);
        game.addShip(panel, 1, true,7, 0);
    }

    private static void lvl3_panel4(){
        game.addShip(panel, 5, false,3, 1);
        game.addShip(panel, 4, true,7, 3);
        game.addShip(panel, 3, false,4, 4);
        game.addShip(panel, 2, false,0, 1);
        game.addShip(panel, 1, false,0, 7);

    }

    /**
     * Level 4 layouts place nine ships: sizes 5 and 4 once, 3 and 2 twice each, and 1 three times.
     * Their last two arguments reach up to 8.
     */
    private static void lvl4_panel1(){
        game.addShip(panel, 5, false,4, 7);
        game.addShip(panel, 4, true,4, 1);
        game.addShip(panel, 3, true,2, 2);
        game.addShip(panel, 3, true,8, 2);
        game.addShip(panel, 2, false,1, 7);
        game.addShip(panel, 2, false,6, 2);
        game.addShip(panel, 1, false,6, 0);
        game.addShip(panel, 1, true,0, 3);
        game.addShip(panel, 1, true,6, 4);
    }

    private static void lvl4_panel2(){
        game.addShip(panel, 5, true,8, 2);
        game.addShip(panel, 4, false,1, 5);
        game.addShip(panel, 3, false,4, 3);
        game.addShip(panel, 3, true,7, 1);
        game.addShip(panel, 2, false,5, 0);
        game.addShip(panel, 2, true,0, 2);
        game.addShip(panel, 1, false,4, 1);
        game.addShip(panel, 1, true,8, 8);
        game.addShip(panel, 1, false,6, 7);
    }

    private static void lvl4_panel3(){
        game.addShip(panel, 5, true,0, 0);
        game.addShip(panel, 4, true,5, 2);
        game.addShip(panel, 3, false,6, 5);
        game.addShip(panel, 3, true,1, 5);
        game.addShip(panel, 2, false,6, 0);
        game.addShip(panel, 2, false,5, 7);
        game.addShip(panel, 1, true,2, 1);
        game.addShip(panel, 1, true,8, 4);
        game.addShip(panel, 1, false,8, 7);
    }

    private static void lvl4_panel4(){
        game.addShip(panel, 5, true,2, 4);
        game.addShip(panel, 4, true,7, 1);
        game.addShip(panel, 3, false,0, 1);
        game.addShip(panel, 3, true,4, 1);
        game.addShip(panel, 2, false,5, 6);
        game.addShip(panel, 2, false,7, 8);
        game.addShip(panel, 1, true,0, 5);
        game.addShip(panel, 1, false,4, 7);
        game.addShip(panel, 1, true,8, 4);
    }

    private static void lvl4_panel5(){
        game.addShip(panel, 5, true,1, 0);
        game.addShip(panel, 4, true,5, 2);
        game.addShip(panel, 3, false,0, 8);
        game.addShip(panel, 3, true,8, 0);
        game.addShip(panel, 2, false,2, 0);
        game.addShip(panel, 2, false,5, 8);
        game.addShip(panel, 1, true,8, 5);
        game.addShip(panel, 1, false,2, 5);
        game.addShip(panel, 1, true,8, 8);
    }

    /**
     * Picks one of eight equally likely layouts. randGroupLvl2 and randGroupLvl3 also land here as
     * a fallback.
     */
    private static void randGroupLvl1(){
//return: [0, 8)
        switch (generateRandom(8)){
            case 0: lvl1_panel1(); break;
            case 1: lvl1_panel2(); break;
            case 2: lvl1_panel3(); break;
            case 3: lvl1_panel4(); break;
            case 4: lvl1_panel5(); break;
            case 5: lvl1_panel6(); break;
            case 6: lvl1_panel7(); break;
            case 7: lvl1_panel8(); break;
        }


    }

    /**
     * Has seven outcomes, so each of the six level 2 layouts has chance 1/7. The remaining 1/7
     * goes to randGroupLvl1, which gives each level 1 layout 1/56 overall.
     */
    private static void randGroupLvl2(){
// return: [0, 7)
        switch (generateRandom(7)){
            case 0: lvl2_panel1(); break;
            case 1: lvl2_panel2(); break;
            case 2: lvl2_panel3(); break;
            case 3: lvl2_panel4(); break;
            case 4: lvl2_panel5(); break;
            case 5: lvl2_panel6(); break;
            case 6: randGroupLvl1(); break;
        }

    }

    /**
     * Has six outcomes, so each of the four level 3 layouts gets 1/6. The level 1 and level 2
     * groups get 1/6 each, so a level 3 board can repeat an easier layout.
     */
    private static void randGroupLvl3(){
// return: [0, 6)
        switch (generateRandom(6)){
            case 0: lvl3_panel1(); break;
            case 1: lvl3_panel2(); break;
            case 2: lvl3_panel3(); break;
            case 3: lvl3_panel4(); break;
            case 4: randGroupLvl1(); break;
            case 5: randGroupLvl2(); break;
        }

    }

    /**
     * Gives each of the five level 4 layouts a chance of 1/6. The sixth outcome defers to
     * randGroupLvl3, so a level 4 board can still come from any lower group.
     */
    private static void randGroupLvl4(){
// return: [0, 6)
        switch (generateRandom(6)){
            case 0: lvl4_panel1(); break;
            case 1: lvl4_panel2(); break;
            case 2: lvl4_panel3(); break;
            case 3: lvl4_panel4(); break;
            case 4: lvl4_panel5(); break;
            // Every fallback points to a lower group, so the chain of calls ends after at most
            // three hops: level 4 to 3 to 2 to 1.
            case 5: randGroupLvl3(); break;
        }

    }

}
