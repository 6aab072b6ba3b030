/*
 * Background thread that runs ThreadGame.espera, polling until the game ends and then waking the
 * thread blocked in lanzar.
 */
package cat.olivadevelop.hundelaflota.configs.threads;

public class WaitActivity extends Thread {
    ThreadGame threadGame;

    public WaitActivity(ThreadGame threadGame) {
        this.threadGame = threadGame;
    }

    public void run() {

        try {
            threadGame.espera();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
