package com.torroro.ishop.m_commerce;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * The device's media player as far as its source goes. On a device, setDataSource on a player that
 * already has a source throws IllegalStateException and the player keeps what it has; Robolectric's
 * own shadow, by default, takes the new source silently and goes back to unprepared (and its
 * stricter mode also refuses calls that a device allows). This one refuses a second source as a
 * device does and is otherwise Robolectric's.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {

    @Override
    public void setDataSource(DataSource dataSource) throws IOException {
        if (getState() != State.IDLE)
            throw new IllegalStateException("setDataSource() in state " + getState());
        super.setDataSource(dataSource);
    }
}
