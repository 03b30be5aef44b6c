// Stand-in for StarrySky's playback service (com.lzx.starrysky.service.MusicService; StarrySky is not
// on Maven Central): a bound service that hands its clients its binder (media.playback.PlaybackBinder,
// the app's copy of the library's binder).
package com.lzx.starrysky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import media.playback.PlaybackBinder;

public class MusicService extends Service {
    public PlaybackBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PlaybackBinder(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
