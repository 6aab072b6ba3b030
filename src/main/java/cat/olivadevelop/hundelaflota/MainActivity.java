/*
 * Shows the landscape, full-screen main menu, whose three upper-cased labels open ship placement,
 * open settings or close the menu. The device menu key also opens settings. On creation it reads
 * the saved user name and the saved flag from the same preferences file that the settings screen
 * writes. When the menu is destroyed it stops the game sound.
 */
package cat.olivadevelop.hundelaflota;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cat.olivadevelop.hundelaflota.activities.PosicionarBarcos;
import cat.olivadevelop.hundelaflota.activities.Settings;
import cat.olivadevelop.hundelaflota.configs.Sounds;

public class MainActivity extends ActionBarActivity implements View.OnClickListener
{
	private String userName;
    private boolean preferenciasGuardadas;
	private TextView tvExit, tvNewGame, tvSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        tvNewGame = (TextView) findViewById(R.id.tvNewGame);
        tvSettings = (TextView) findViewById(R.id.tvSettings);
        tvExit = (TextView) findViewById(R.id.tvExit);

        // Labels are upper-cased from the localized strings at runtime, so the string resources
        // can stay in normal case.
        tvNewGame.setText(getString(R.string.menu_opt_new_game).toUpperCase());
        tvSettings.setText(getString(R.string.menu_opt_settings).toUpperCase());
        tvExit.setText(getString(R.string.menu_opt_exit).toUpperCase());

        tvNewGame.setOnClickListener(this);
        tvSettings.setOnClickListener(this);
        tvExit.setOnClickListener(this);

		// Runs last, after the views are wired, and only fills the two fields. A name saved later
		// in settings is not re-read until the menu is created again.
		cargarPreferencias();
	}

    /**
     * Usar si queremos utilizar teclas del dispositivo
     * 
     */
    public boolean onKeyUp (int keyCode, KeyEvent event)
    {
    	// Stays true when the menu key is handled here, which tells the system the key was
    	// consumed.
    	boolean result = true;
    	
     	switch (keyCode)
     	{
     		case KeyEvent.KEYCODE_MENU:
     			// The hardware menu key is a second way into settings, alongside the settings
     			// label.
     			Intent intentMenu = new Intent(this, Settings.class);
    			startActivity(intentMenu);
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
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings)
		{
			// The settings action is reported as handled but does nothing here.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	private void salir(View view)
	{
		finish();
	}

    /**
     * Reads from the "user_preferences" file that Settings writes. When nothing has been saved,
     * the name falls back to "Default username" and the flag to false.
     */
    public void cargarPreferencias()
    {
        SharedPreferences preferencias = getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        userName = preferencias.getString("username", "Default username");
        preferenciasGuardadas = preferencias.getBoolean("preferenciasGuardadas", false);
    }

	@Override 
	public void onClick(View v)
	{
		// The clicked view is matched by identity against the three labels registered in onCreate.
		if(v == tvNewGame)
		{
			startActivity(new Intent(MainActivity.this, PosicionarBarcos.class));
		}
		else if(v == tvSettings)
		{
			startActivity(new Intent(this, Settings.class));
		}
		else if(v == tvExit)
		{
			salir(v);
		}
		else Toast.makeText(getBaseContext(), "Exit", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onDestroy()
	{
		// Stops the sound before the superclass teardown, so it does not keep playing after the
		// menu is gone.
		Sounds.stopSound(this);
		super.onDestroy();
	}
}
