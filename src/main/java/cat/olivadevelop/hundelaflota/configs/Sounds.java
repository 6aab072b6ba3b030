/*
 * Plays looping background music and short effects from raw resources through two static
 * MediaPlayer fields. stopSound, pauseSound and playSound act on both players at once. Only the
 * methods that create a player use their Context.
 */
package cat.olivadevelop.hundelaflota.configs;

import android.content.Context;
import android.media.MediaPlayer;

import cat.olivadevelop.hundelaflota.R;

/**
 * mp holds the looping background music and mediaPlayer the latest effect. Each create releases
 * and replaces the previous player, so stop, pause and play reach only the newest one.
 */
public abstract class Sounds {
    private static MediaPlayer mediaPlayer = null;
    private static MediaPlayer mp = null;

    /*
     * Music
     */
    public static void soundBackground(Context context) {
        if (mp != null) {
            mp.release();
        }
        // Looping makes the music restart by itself until it is stopped or paused.
        mp = MediaPlayer.create(context, R.raw.ambient);
        mp.setLooping(true);
        mp.start();
    }

    /*
     * Buttons
     */
    public static void soundButton(Context context) {
        // Stopping the previous effect first cuts it short, so quick repeated taps restart the
        // click instead of layering it.
        stopSoundCommon(context);
        mediaPlayer = MediaPlayer.create(context, R.raw.button);
        mediaPlayer.start();
    }

    /*
     * Events
     */
    public static void soundExplosion(Context context) {
        stopSoundCommon(context);
        mediaPlayer = MediaPlayer.create(context, R.raw.bomb);
        mediaPlayer.start();
    }

    public static void soundWater(Context context) {
        stopSoundCommon(context);
        mediaPlayer = MediaPlayer.create(context, R.raw.water);
        mediaPlayer.start();
    }

    /**
     * Game over and win play the same button clip as soundButton.
     */
    public static void soundGameOver(Context context) {
        stopSoundCommon(context);
        mediaPlayer = MediaPlayer.create(context, R.raw.button);
        mediaPlayer.start();
    }

    public static void soundWin(Context context) {
        stopSoundCommon(context);
        mediaPlayer = MediaPlayer.create(context, R.raw.button);
        mediaPlayer.start();
    }

    /**
     * Stops both players without releasing them, unlike stopSoundCommon, so the music stops too.
     */
    public static void stopSound(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (mp != null) {
            mp.stop();
        }
    }

    /**
     * Stops and frees the current effect; every effect method calls this before creating the next
     * one.
     */
    public static void stopSoundCommon(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    public static void pauseSound(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (mp != null) {
            mp.pause();
        }
    }

    public static void playSound(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (mp != null) {
            mp.start();
        }
    }
}
