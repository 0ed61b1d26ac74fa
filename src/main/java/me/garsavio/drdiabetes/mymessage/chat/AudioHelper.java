/*
 * Plays one local audio clip at a time through a single shared MediaPlayer, with a one-shot
 * callback that fires when the clip finishes, fails to load, is stopped, or is cut off by a newer
 * play call while still playing. The play method releases any earlier player before it prepares
 * the new path. The getPath and isPlaying methods let callers check which clip is current.
 */
package me.garsavio.drdiabetes.mymessage.chat;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioHelper {

    private static AudioHelper instance;

    private MediaPlayer player;

    private String path;

    private Runnable completionCallback;

    private AudioHelper() {
    }

    public synchronized static AudioHelper getInstance() {
        if (instance == null) {
            instance = new AudioHelper();
        }
        return instance;
    }

    public synchronized void play(String path, Runnable completionCallback) {
        if (player != null) {
            if (player.isPlaying()) {
                runCompletionCallback();
            }
            player.stop();
            player.release();
            player = null;
        }
        this.path = path;
        this.completionCallback = completionCallback;
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // This is the blocking prepare, so the calling thread waits until the source is ready.
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // A clip the player can't read is not played; its callback still runs.
            player.release();
            player = null;
            runCompletionCallback();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                runCompletionCallback();
            }
        });
        player.start();
    }

    /**
     * The path stays set after stop or a failed load.
     */
    public String getPath() {
        return path;
    }

    public boolean isPlaying() {
        return (player != null) && player.isPlaying();
    }

    /**
     * Clearing the callback after it runs means each play call's callback fires at most once, even
     * if completion and stop both occur.
     */
    public void runCompletionCallback() {
        if (completionCallback != null) {
            completionCallback.run();
            completionCallback = null;
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
            runCompletionCallback();
        }
    }

}
