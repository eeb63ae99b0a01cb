/*
 * Stand-in for dou361 ijkplayer's OnPlayerBackListener (com.dou361.ijkplayer, not served): the
 * player's back button.
 */
package com.dou361.ijkplayer.listener;

public interface OnPlayerBackListener {

    void onPlayerBack();
}
