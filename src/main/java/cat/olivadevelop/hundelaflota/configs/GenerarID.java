/*
 * Converts between board positions and cell codes made of a row letter from a to i and a 1-based
 * column, and draws random codes sized to the user board.
 */
package cat.olivadevelop.hundelaflota.configs;

/**
 * Clase que genera las coordenadas utilizadas en las ID de las imagenes de
 * los paneles.
 */
public abstract class GenerarID {
    private static String[] row = {"a", "b", "c", "d", "e", "f", "g", "h", "i"};

    public static String setID(int x, int y) {
        return row[x] + y;
    }

    public static String randomY() {
        return row[(int) (Math.random() * SessionGame.getPanelUser().length)];
    }

    public static String randomX() {
        return Integer.toString((int) (Math.random() * SessionGame.getPanelUser().length) + 1);
    }

    /**
     * Unknown letters give row 0; getCoordinateFromID("c", "4") returns {2, 4}.
     */
    public static int[] getCoordinateFromID(String strY, String x) {
        int y = 0;
        for (int z = 0; z < row.length; z++) {
            if (strY.equals(row[z])) {
                y = z;
            }
        }

        return new int[]{y, Integer.parseInt(x)};
    }
}
