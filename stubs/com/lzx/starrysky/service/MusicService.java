// Stand-in for StarrySky's playback service (com.lzx.starrysky.service.MusicService; StarrySky is not
// on Maven Central): a bound service that hands clients its binder (media.playback.PlaybackBinder,
// the app's copy of the library's binder) and, while it runs, pauses playback through its
// AudioStateReceiver when the audio route is lost.
package com.lzx.starrysky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import media.playback.AudioStateReceiver;
import media.playback.PlaybackBinder;

public class MusicService extends Service {
    public PlaybackBinder binder;
    private AudioStateReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PlaybackBinder(this);
        receiver = new AudioStateReceiver(this, this);
        registerReceiver(receiver, receiver.filter);
        receiver.registered = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (receiver.registered) {
            unregisterReceiver(receiver);
            receiver.registered = false;
        }
        super.onDestroy();
    }
}
