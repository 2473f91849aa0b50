/*
 * Stand-in for the Aliyun player SDK: creates the players. Both kinds are the same simulated
 * player (StandInPlayer), which keeps the playback state and reports through the app's listeners.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new StandInPlayer();
    }
}
