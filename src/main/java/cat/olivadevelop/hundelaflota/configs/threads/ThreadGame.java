/*
 * Coordinates game end between threads on one ThreadGame monitor: espera polls Game.isFinGame and
 * notifies, lanzar waits, then saves the session time and opens FinalGame.
 */
package cat.olivadevelop.hundelaflota.configs.threads;

import android.content.Context;
import android.content.Intent;

import cat.olivadevelop.hundelaflota.activities.FinalGame;
import cat.olivadevelop.hundelaflota.activities.PlayGame;
import cat.olivadevelop.hundelaflota.configs.Game;
import cat.olivadevelop.hundelaflota.configs.SessionGame;

public class ThreadGame extends PlayGame {

    public synchronized void espera() throws InterruptedException {
        while (!Game.isFinGame()) {
            Thread.sleep(1000);
        }
        notifyAll();
    }

    public synchronized void lanzar(Context ctx) throws InterruptedException {
        while (!Game.isFinGame()) {
            // wait releases the monitor so espera can enter; the loop re-checks the flag after
            // each wakeup.
            wait();
        }
        SessionGame.setUserRetired(false);
        SessionGame.setTimeGame(SessionGame.getChronometer().getText().toString());
        // If FinalGame is already in the task, the activities above it are cleared and it is
        // reused.
        ctx.startActivity(new Intent(ctx, FinalGame.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
