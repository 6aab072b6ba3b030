/*
 * Lets the player pick a level and a random-looking ship layout before a match. A SeekBar chooses
 * the level and redraws the board when it is released, and a label redraws it on demand. Each
 * redraw replaces panelFinal with the grid that userPanel returns. Starting stores the chosen
 * level and that grid in SessionGame, then replaces this screen with PlayGame, which reads both.
 */
package cat.olivadevelop.hundelaflota.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cat.olivadevelop.hundelaflota.R;
import cat.olivadevelop.hundelaflota.configs.Game;
import cat.olivadevelop.hundelaflota.configs.SessionGame;

public class PosicionarBarcos extends ActionBarActivity implements View.OnClickListener
{

    private Game juego;
    private TextView tvLvlSelected, tvReloadPanel, tvStartGame, tvSubTitlePosShip2;
    private SeekBar sbLvl;
    private CharSequence[] lvl;
    /**
     * DEFAULT_LVL is both the initial SeekBar position and the level of the first board.
     * QUANT_LVLS is subtracted from the level array length to give the SeekBar maximum.
     */
    private int DEFAULT_LVL = 1, QUANT_LVLS = 2;
    private int[][] panelFinal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_posicionar_barcos);
		
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        tvSubTitlePosShip2 = (TextView) findViewById(R.id.tvSubTitlePosShip2);

        // Appends the quoted reset-label text to the subtitle that comes from the layout.
        tvSubTitlePosShip2.setText(tvSubTitlePosShip2.getText()+" '"+getString(R.string.text_image_reset)+"'");

        tvLvlSelected = (TextView) findViewById(R.id.tvLvlSelected);

        lvl = getResources().getTextArray(R.array.level_array);

        tvLvlSelected.setText(lvl[DEFAULT_LVL]);

        // The first board is built at the default level before the SeekBar exists, so the screen
        // opens with a board already drawn.
        juego = new Game(DEFAULT_LVL);

        // tablero must be set before userPanel draws into it.
        juego.tablero = (LinearLayout) findViewById(R.id.lyPanel);

        panelFinal = juego.userPanel(this);
        sbLvl = (SeekBar) findViewById(R.id.sbLvl);

        // Progress runs from 0 to length minus QUANT_LVLS. For example, a four-entry level_array
        // gives a maximum of 2, so only lvl[0] to lvl[2] can be picked.
        sbLvl.setMax( (lvl.length - QUANT_LVLS) );
        sbLvl.setProgress(DEFAULT_LVL);

        sbLvl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the label follows the thumb. The board is not rebuilt on
                // every step.
                tvLvlSelected.setText(lvl[progress]);
            }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // The board is rebuilt once, on release, for the final progress value, and panelFinal
            // is updated to match.
            juego.setRangePanel(seekBar.getProgress());
            panelFinal = juego.userPanel(PosicionarBarcos.this);

        }
        });

        tvReloadPanel = (TextView) findViewById(R.id.tvReloadPanel);
        tvReloadPanel.setOnClickListener(this);

        tvStartGame = (TextView) findViewById(R.id.tvStartGame);
        tvStartGame.setOnClickListener(this);
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Usar si queremos utilizar teclas del dispositivo
     * 
     */
    public boolean onKeyUp (int keyCode, KeyEvent event) 
    {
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
		getMenuInflater().inflate(R.menu.menu_posicionar_barcos, menu);
		return true;
	}

	@Override 
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int id = item.getItemId();

        return id == R.id.action_settings || super.onOptionsItemSelected(item);

    }

    @Override
    public void onClick(View v)
    {
        if(v == tvReloadPanel)
        {
            // Rebuilds at the current SeekBar level, so a reset keeps the level the player chose.
            juego.setRangePanel(sbLvl.getProgress());
            panelFinal = juego.userPanel(this);
        }
        else if(v == tvStartGame)
        {
            // Level and layout are saved to the session before PlayGame starts, because its
            // onCreate reads them straight away.
            SessionGame.setLevel(sbLvl.getProgress());
            SessionGame.setPanelUser(panelFinal);

            Intent intent = new Intent(this, PlayGame.class);
            // Finishing here keeps placement off the back stack, so going back from the game does
            // not return to it.
            finish();
            startActivity(intent);
        }
    }
}
