/*
 * Plays one audio file at a time through a single MediaPlayer held by a lazily created singleton.
 * Each play call tears down any earlier player, records the path and a completion callback, then
 * prepares and starts a new player. The callback runs when playback ends, when stop is called,
 * when a later play interrupts the clip, or when the source cannot be loaded. runCompletion clears
 * the callback after running it, so each callback runs at most once.
 */
package me.garsavio.drdiabetes.chat;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioHelper {

    private static AudioHelper instance;
    private MediaPlayer player;
    private Runnable completionCallback;

    private String currentPath;

    private AudioHelper() {
    }

    public static synchronized AudioHelper getInstance() {
        if (instance == null) {
            instance = new AudioHelper();
        }

        return instance;
    }

    public synchronized void play(String path, Runnable completion) {
        // stop previous play
        if (this.player != null) {
            // The previous callback runs here only if that clip is still playing; a clip that
            // finished has already had its callback run and cleared by the completion listener.
            if (this.player.isPlaying()) {
                runCompletion();
            }

            this.player.stop();
            this.player.release();
            this.player = null;
        }

        this.currentPath = path;
        this.completionCallback = completion;
        this.player = new MediaPlayer();

        // prepare for new source
        try {
            this.player.setDataSource(path);
            // prepare is synchronous, so play blocks the calling thread until the file is ready.
            this.player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // A clip the player can't read is not played; its callback still runs.
            this.player.release();
            this.player = null;
            runCompletion();
            return;
        }

        // The listener is attached only after a successful prepare, so a source that failed to
        // load never reaches it.
        this.player.setOnCompletionListener(new CompletionListener(this));
        player.start();
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void runCompletion() {
        if (completionCallback != null) {
            completionCallback.run();
            completionCallback = null;
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            // reset returns the player to its idle state before release; the callback runs only if
            // a player existed.
            player.reset();
            player.release();
            player = null;

            runCompletion();
        }
    }

    static class CompletionListener implements MediaPlayer.OnCompletionListener {
        final AudioHelper helper;

        CompletionListener(AudioHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            helper.runCompletion();
        }
    }

}
