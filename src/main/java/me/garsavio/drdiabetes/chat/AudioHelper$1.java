package me.garsavio.drdiabetes.chat;

import android.media.MediaPlayer;

class AudioHelper$1 implements MediaPlayer.OnCompletionListener {
    final AudioHelper helper;

    AudioHelper$1(AudioHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        helper.runCompletion();
    }
}
