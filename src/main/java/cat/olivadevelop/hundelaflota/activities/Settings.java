/*
 * Edits and saves the player's name in the "user_preferences" file that the main menu also reads.
 * Each time the screen becomes visible it reloads the file and fills the field with the saved
 * name, or shows a notice if nothing has been saved yet. Saving rejects a blank name, capitalizes
 * it and stores it along with the saved flag, then closes. The other label closes without writing.
 */
package cat.olivadevelop.hundelaflota.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cat.olivadevelop.hundelaflota.R;

public class Settings extends ActionBarActivity implements View.OnClickListener
{
    String userName;
    boolean preferenciasGuardadas;
    private EditText etUserName;
    protected TextView tvSaveExit, tvExitNoSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.activity_settings);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        tvSaveExit = (TextView) findViewById(R.id.tvSaveExit);
        tvExitNoSave = (TextView) findViewById(R.id.tvExitNoSave);

        tvSaveExit.setOnClickListener(this);
        tvExitNoSave.setOnClickListener(this);

        etUserName = (EditText) findViewById(R.id.etUserName);
    }

    @Override 
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override 
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        int id = item.getItemId();

        return id == R.id.action_settings || super.onOptionsItemSelected(item);

    }

    /**
     * The first character is upper-cased and the rest lower-cased, so "sAILOR" becomes "Sailor".
     * The word must hold at least one character, or substring(0, 1) throws. Both callers only pass
     * a trimmed name that has been saved or checked as non-empty.
     */
    private String capitalize(String word)
    {
    	String firstChar = word.substring(0, 1);
    	String second = word.substring(1);
        return firstChar.toUpperCase() + second.toLowerCase();
    }

    /**
     * Usar si queremos utilizar teclas del dispositivo
     * 
     */
    public boolean onKeyUp (int keyCode, KeyEvent event)
    {
    	// The menu key is consumed with no action. Other keys go to the superclass.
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
    protected void onStart() 
    {
        super.onStart();
        // Reloading in onStart rather than onCreate means the field reflects the file every time
        // the screen comes back into view.
        cargarPreferencias();

        // The saved name is only shown when the flag says a save happened. The default name is
        // never put into the field.
        if(preferenciasGuardadas)
        {
            etUserName.setText(capitalize(userName.trim()));
        }
        else
        {
            Toast.makeText(getBaseContext(), getString(R.string.pref_not_found), Toast.LENGTH_LONG).show();
        }
    }

    //Guardar datos
    public void guardarPreferencias()
    {
        // A name that is only whitespace is rejected. Nothing is written and the screen stays open
        // for correction.
        if (etUserName.getText().toString().trim().equals(""))
        {
            Toast.makeText(this, getString(R.string.fail_tosave_user), Toast.LENGTH_LONG).show();
        }
        else
        {
            String user = capitalize(etUserName.getText().toString().trim());

            SharedPreferences preferencias = getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferencias.edit();

            // The flag is written with the name, so the main menu and onStart can tell a real
            // saved name from the default.
            editor.putBoolean("preferenciasGuardadas", true);
            editor.putString("username", user);
            editor.putString("LOG:username", "10:12:13 5-2-1");

            // apply writes the changes asynchronously. The in-memory preferences are already
            // updated, so a read right after the screen closes sees the new name.
            editor.apply();

            Toast.makeText(this, getString(R.string.save_preferences), Toast.LENGTH_LONG).show();

            // The screen closes only after a successful save. A rejected name leaves it open.
            finish();
        }
    }

    //Cargar datos
    public void cargarPreferencias()
    {
        SharedPreferences preferencias = getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
        userName = preferencias.getString("username", "Default username");
        preferenciasGuardadas = preferencias.getBoolean("preferenciasGuardadas", false);
    }

    @Override
    public void onClick(View v)
    {
        if(v == tvSaveExit)
        {
            guardarPreferencias();
        }
        else if(v == tvExitNoSave)
        {
            finish();
        }
        else
        {
            // Any other clicked view also just closes the screen without saving.
            finish();
        }
    }
}
