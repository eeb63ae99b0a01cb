/*
 * Stand-in for dou361 ijkplayer's OnShowThumbnailListener (com.dou361.ijkplayer, not served):
 * fills the player's thumbnail ImageView.
 */
package com.dou361.ijkplayer.listener;

import android.widget.ImageView;

public interface OnShowThumbnailListener {

    void onShowThumbnail(ImageView ivThumbnail);
}
