/*
 * Shows a landscape, full-screen splash with a spinning logo, then opens MainActivity after about
 * five seconds. onCreate builds the view, starts the rotation and launches a background thread
 * that waits while active is true. onDestroy clears active to stop that wait. The thread finishes
 * this activity before starting the main one, so the splash does not stay behind it.
 */
package cat.olivadevelop.hundelaflota.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cat.olivadevelop.hundelaflota.MainActivity;
import cat.olivadevelop.hundelaflota.R;

public class Splash extends ActionBarActivity {

    private ImageView logo;
    /**
     * Shared with the waiting thread: once false, the loop ends and openApp is skipped.
     */
    protected boolean active = true;
    protected int segundos = 5;
    /**
     * Computed once when the object is built, so 5 seconds gives 5000 ms, or 50 polls of 100 ms;
     * changing segundos later has no effect.
     */
    protected int splashTime = segundos * 1000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        logo = (ImageView) findViewById(R.id.loader);
        logo.setBackgroundResource(R.drawable.loader);
        accionAnimar();

        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    try {
                        // Polls in short steps rather than sleeping once, so a cleared active flag
                        // stops the wait within 100 ms.
                        while (active && waited < splashTime) {
                            sleep(100);
                            if (active) {
                                waited += 100;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } finally {
                    // In finally so MainActivity still opens if the wait is interrupted, but not
                    // once the splash has been left or destroyed.
                    if (active && !isFinishing()) {
                        openApp();
                    }
                }
            }
        };
        splashThread.start();
    }

    @Override
    protected void onDestroy() {
        // Ends the wait, so a splash destroyed by leaving it or by a recreation opens nothing.
        active = false;
        super.onDestroy();
    }

    private void openApp() {
        finish();
        Intent open = new Intent(this, MainActivity.class);
        startActivity(open);

    }

    public void accionAnimar() {
        Animation rotar = AnimationUtils.loadAnimation(this, R.anim.loader);
        logo.startAnimation(rotar);
    }

    /**
     * Reports the menu key as handled so it is not passed on; every other key goes to the default
     * handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
