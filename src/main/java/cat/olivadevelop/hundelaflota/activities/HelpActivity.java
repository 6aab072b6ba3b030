/*
 * Shows a static, landscape, full-screen help page with a single label that closes it. The page
 * returns to whichever screen started it, such as the game screen's help icon or help dialog.
 */
package cat.olivadevelop.hundelaflota.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cat.olivadevelop.hundelaflota.R;

public class HelpActivity extends ActionBarActivity implements View.OnClickListener
{
    private TextView tvExitHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_help);
		
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        tvExitHelp = (TextView) findViewById(R.id.tvExitHelp);

        tvExitHelp.setOnClickListener(this);
	}

    /**
     * Usar si queremos utilizar teclas del dispositivo
     * 
     */
    public boolean onKeyUp (int keyCode, KeyEvent event)
    {
    	// The menu key is swallowed by an empty case and reported as handled. Other keys go to the
    	// superclass.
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
		getMenuInflater().inflate(R.menu.menu_help, menu);
		return true;
	}

	@Override 
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();

        // The settings action is consumed with no effect.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v)
    {
        // Closing with finish drops back to the caller without starting anything new, so a running
        // game underneath stays as it was.
        if(v == tvExitHelp)
        {
            finish();
        }
    }
}
