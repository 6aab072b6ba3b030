/*
 * Runs one match. On creation it resets the session's scores and shot counts and builds both
 * boards from the session level and the placement the player chose. It then wires the turn, timer
 * and score views and starts two game threads that share one ThreadGame. The score label and timer
 * sit in static fields so showPoints can be called without an instance. Leaving, either by
 * retiring through a non-cancelable dialog or by the game calling resultGame, saves the timer text
 * and hands over to the final summary screen. Lifecycle callbacks pause, resume and stop the
 * sound.
 */
package cat.olivadevelop.hundelaflota.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cat.olivadevelop.hundelaflota.R;
import cat.olivadevelop.hundelaflota.configs.Game;
import cat.olivadevelop.hundelaflota.configs.SessionGame;
import cat.olivadevelop.hundelaflota.configs.Sounds;
import cat.olivadevelop.hundelaflota.configs.threads.LoadActivity;
import cat.olivadevelop.hundelaflota.configs.threads.ThreadGame;
import cat.olivadevelop.hundelaflota.configs.threads.WaitActivity;

public class PlayGame extends ActionBarActivity implements View.OnClickListener
{

    private Game juego;
    private LoadActivity loadActivity;
    private WaitActivity waitActivity;
    private ThreadGame threadGame;
    /**
     * Static, so they point at the views of the most recently created PlayGame and stay reachable
     * from code that has no reference to the activity.
     */
    private static TextView tvLvl, tvPoints;
    private static Chronometer cronTime_GamePlay;
    private static ImageView ivExit, ivHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_play_game);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Ships, both scores and the shot counts are reset before anything reads them, so the score
        // label starts at 0.
        SessionGame.setShips();
        SessionGame.setPointsGame(0);
        SessionGame.setPointsGameEnemy(0);
        SessionGame.setTotal_good_shoots(0);
        SessionGame.setTotal_bad_shoots(0);

        Sounds.soundBackground(this);

        // The board logic gets the level chosen on the placement screen, which is stored in
        // SessionGame before this activity starts.
        juego = new Game(SessionGame.getLevel());

        // Both helper threads get the same ThreadGame instance, which is how they share game
        // state.
        threadGame = new ThreadGame();
		loadActivity = new LoadActivity(threadGame, this);
        waitActivity = new WaitActivity(threadGame);

        // The user board container must be assigned before userPanel is called, and it is drawn
        // from the layout stored by the placement screen.
        juego.tablero = (LinearLayout) findViewById(R.id.lyPanel);
        juego.userPanel(this, SessionGame.getPanelUser());

        // Same ordering for the enemy board: tablero2 is set first, and the panel that enemyPanel
        // returns is kept in the session.
        juego.tablero2 = (LinearLayout) findViewById(R.id.lyPanelEnemy);
        SessionGame.setPanelEnemy(juego.enemyPanel(this));

        juego.setTime((Chronometer) findViewById(R.id.cronTime_GamePlay));

        juego.tvUserBombarder = (TextView) findViewById(R.id.tvUserBombarder);
        juego.ivCpuTurn = (ImageView) findViewById(R.id.ivCpuTurn);
        juego.ivUserTurn = (ImageView) findViewById(R.id.ivUserTurn);

        juego.alphaImgArrowUser();

        PlayGame.tvLvl = (TextView) findViewById(R.id.tvLvl);

        CharSequence[] lvl = getResources().getTextArray(R.array.level_array);

        // Uses the session level as an index into level_array, the same lookup the placement and
        // final screens use.
        PlayGame.tvLvl.setText(lvl[SessionGame.getLevel()]);

        PlayGame.tvPoints = (TextView) findViewById(R.id.tvPoints);
        PlayGame.ivExit = (ImageView) findViewById(R.id.ivExit);
        PlayGame.ivExit.setOnClickListener(this);
        PlayGame.ivHelp = (ImageView) findViewById(R.id.ivHelp);
        PlayGame.ivHelp.setOnClickListener(this);

        // Only safe after tvPoints is assigned just above. With the reset scores it shows 0.
        PlayGame.showPoints();

        // The same view id given to juego.setTime, so the game and the session share one
        // Chronometer.
        PlayGame.cronTime_GamePlay = (Chronometer) findViewById(R.id.cronTime_GamePlay);
        SessionGame.setChronometer(PlayGame.cronTime_GamePlay);
        
        // Threads start last, once every view and session value they may read is in place.
        waitActivity.start();
        loadActivity.start();
	}

	public void openHelp()
    {
        startActivity(new Intent(PlayGame.this, HelpActivity.class));
    }

    public static void showPoints()
    {
        // Concatenating with "" turns the int score into text. The call fails if no PlayGame has
        // created the views yet.
        PlayGame.tvPoints.setText("" + SessionGame.getPointsGame());
    }

    public void resultGame()
    {
        // Stores the chronometer's current text as the elapsed time before this screen goes away.
        // FinalGame reads it for its time line.
        SessionGame.setTimeGame(PlayGame.cronTime_GamePlay.getText().toString());

        finish();
        // This screen finishes, then the summary opens with CLEAR_TOP and SINGLE_TOP, so this
        // finished game is not left to return to.
        startActivity(new Intent(this, FinalGame.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    //Pregunta al usuario si quiere abandonar la partida
    private void alertDialog()
    {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getString(R.string.title_dialog_play_game)); //Título
        alert.setMessage(getString(R.string.ask_dialog_play_game)); //Mensaje de la alerta
        // Not cancelable, so the dialog can only be dismissed through one of its two buttons.
        alert.setCancelable(false);

        alert.setPositiveButton(getString(R.string.true_dialog_play_game), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                    {
                        aceptar();
                    }
            });

        alert.setNegativeButton(getString(R.string.false_dialog_play_game), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                    {
                        cancelar();
                    }
            });

        alert.show();
    }

    private void alertHelpDialog()
    {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getString(R.string.title_dialog_help)); //Título
        alert.setMessage(getString(R.string.ask_dialog_help)); //Mensaje de la alerta
        // Not cancelable either. Yes opens the help screen and no simply closes the dialog.
        alert.setCancelable(false);

        alert.setPositiveButton(getString(R.string.true_dialog_play_game), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                openHelp();
            }
        });

        alert.setNegativeButton(getString(R.string.false_dialog_play_game), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                cancelar();
            }
        });

        alert.show();
    }

    /**
     * El usuario continua jugando
     */

    private void cancelar()
    {
        //Este método no hace nada, pero debe existir
    }

    /**
     * El usuario se rinde
     */

    private void aceptar()
    {
        // Setting the retired flag before resultGame makes FinalGame show a loss whatever the
        // scores are.
        SessionGame.setUserRetired(true);

        resultGame();
    }

    @Override
    public void onBackPressed()
    {
        // Back does not leave directly. It asks for confirmation first, and only confirming ends
        // the match.
        alertDialog();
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
                // The menu key asks before opening help, while the on-screen help icon opens it
                // straight away.
                alertHelpDialog();
     		break; 
		 default:
        	 result = super.onKeyUp(keyCode, event);
         	break; 
     	}

		return result;
     }
    
    @Override
    public void onPause() 
	{
		// Sound pauses whenever the screen loses focus, including while the help screen is on top.
		Sounds.pauseSound(this);
		super.onPause();
	}
	
	@Override
	public void onStart()
	{
		// playSound is called from both onStart and onResume, so it runs twice on a normal start.
		Sounds.playSound(this);
		super.onStart();
	}
	
	@Override
	public void onResume() 
	{
		Sounds.playSound(this);
		super.onResume();
	}
	
	@Override
	public void onDestroy() 
	{
		Sounds.stopSound(this);
		super.onDestroy();
	}
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_play_game, menu);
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
        if(v == ivExit)
        {
            // The exit icon goes through the same confirmation as the back action.
            alertDialog();
        }
        else if(v == ivHelp)
        {
            openHelp();
        }
    }

}
