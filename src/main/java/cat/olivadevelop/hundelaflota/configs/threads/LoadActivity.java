/*
 * Background thread that blocks in ThreadGame.lanzar until the game ends, then opens the final
 * screen.
 */
package cat.olivadevelop.hundelaflota.configs.threads;

import android.content.Context;

public class LoadActivity extends Thread {

    ThreadGame threadGame;
    Context ct;

    public LoadActivity(ThreadGame threadGame, Context ct) {
        this.threadGame = threadGame;
        this.ct = ct;
    }

    public void run() {
        try {
            threadGame.lanzar(ct);
        } catch (InterruptedException e) {
            // An interrupt ends the thread without opening the final screen.
            e.printStackTrace();
        }
    }

}
