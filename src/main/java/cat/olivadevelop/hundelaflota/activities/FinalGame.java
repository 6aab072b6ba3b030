/*
 * Shows the end-of-game summary from the values left in SessionGame by the game screen: the
 * outcome, level, both scores, elapsed time and total shots. A retired player always sees a loss.
 * Otherwise the outcome comes from comparing the two scores. Back and the menu key do nothing
 * here. The only ways out are the two labels, which close this screen and open either a new ship
 * placement or the main menu.
 */
package cat.olivadevelop.hundelaflota.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cat.olivadevelop.hundelaflota.MainActivity;
import cat.olivadevelop.hundelaflota.R;
import cat.olivadevelop.hundelaflota.configs.SessionGame;

public class FinalGame extends ActionBarActivity implements View.OnClickListener
{

    private TextView tvResult, tvLevelFinalGame, tvPointsFinalGame, tvTimeFinalGame, tvNewGame, tvReturnMenu, tvSubTitle, tvPointsEnemy, tvShootsFinalGame;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_final_game);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		tvResult = (TextView) findViewById(R.id.tvResult);
		tvLevelFinalGame = (TextView) findViewById(R.id.tvLevelFinalGame);
		tvPointsFinalGame = (TextView) findViewById(R.id.tvPointsFinalGame);
		tvTimeFinalGame = (TextView) findViewById(R.id.tvTimeFinalGame);
        tvShootsFinalGame = (TextView) findViewById(R.id.tvShootsFinalGame);
		tvPointsEnemy = (TextView) findViewById(R.id.tvPointsEnemy);
		tvNewGame = (TextView) findViewById(R.id.tvNewGame);
		tvReturnMenu = (TextView) findViewById(R.id.tvReturnMenu);
        tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);

		tvNewGame.setOnClickListener(this);
		tvReturnMenu.setOnClickListener(this);

		// Must run after every TextView above is looked up, because it writes into all of them.
		rellenarCampos();
	}

	public void rellenarCampos()
	{
	    // Retiring takes precedence over the scores, so a player who was ahead still sees a loss.
	    // The subtitle is only changed in this branch.
	    if(SessionGame.isUserRetired())
        {
            tvSubTitle.setText(getString(R.string.game_lose_retired));

            tvResult.setText(getString(R.string.game_lose));
        }
        else
        {
            tvResult.setText("");

            // A higher enemy score means a loss and an equal score a draw. For example, user 5
            // against enemy 3 falls through to the win text.
            if (SessionGame.getPointsGameEnemy() > SessionGame.getPointsGame())
            {
                tvResult.setText(getString(R.string.game_lose));
            }
            else if (SessionGame.getPointsGameEnemy() == SessionGame.getPointsGame())
            {
                tvResult.setText(getString(R.string.game_dead_heat));
            }
            else
            {
                tvResult.setText(getString(R.string.game_win));
            }
        }

		CharSequence[] lvl = getResources().getTextArray(R.array.level_array);

		// The saved level is used as an index into level_array, so it must lie within that array's
		// bounds.
		tvLevelFinalGame.setText(getString(R.string.text_lvl_game) + " " + lvl[SessionGame.getLevel()]);
		tvPointsFinalGame.setText(getString(R.string.points_game, SessionGame.getPointsGame()));
		tvTimeFinalGame.setText(getString(R.string.time_game, SessionGame.getTimeGame()));
        // Shows the sum of hits and misses. For example, 7 good and 12 bad shots display as 19.
        tvShootsFinalGame.setText(getString(R.string.shoots_user, SessionGame.getTotal_good_shoots() + SessionGame.getTotal_bad_shoots()));
		// The enemy score reuses the same points_game format string as the player's score.
		tvPointsEnemy.setText(getString(R.string.points_game, SessionGame.getPointsGameEnemy()));
	}

    /**
     * Left empty so the system back action cannot leave the summary. The player has to pick one of
     * the two labels.
     */
    @Override
    public void onBackPressed()
    {
        // El botón atrás no hace nada en esta pantalla
    }

    /**
     * Usar si queremos utilizar teclas del dispositivo
     * 
     */
    public boolean onKeyUp (int keyCode, KeyEvent event) 
    {
    	// The menu key falls into an empty case and is reported as consumed, so nothing happens.
    	boolean result = true;
    	
     	switch (keyCode) 
     	{
     		case KeyEvent.KEYCODE_MENU:
			
     		break; 	    
		
		 default:
        	 result = super.onKeyUp(keyCode, event);
         	break; 
     	}

		return result;
     }

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_final_game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

        // The settings action is consumed without doing anything. Every other item goes to the
        // superclass.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick( View v )
    {
        if(v == tvNewGame)
        {
            FinalGame.this.finish();
            // Finishes this screen first, then opens placement with CLEAR_TOP and SINGLE_TOP so an
            // existing placement instance further down the stack is reused rather than stacked
            // again.
            startActivity(new Intent(FinalGame.this, PosicionarBarcos.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        else if(v == tvReturnMenu)
        {
            FinalGame.this.finish();
            // Returns to the menu the same way, clearing any activities above an existing
            // MainActivity.
            startActivity(new Intent(FinalGame.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
