/*
 * When playback on ScannActivity's player completes, rewinds it to position 0 so a later start
 * plays from the beginning.
 */
package com.sysatro;

import android.media.MediaPlayer;

class LoopPlaybackListener
  implements MediaPlayer.OnCompletionListener
{
  final ScannActivity activity;

  LoopPlaybackListener(ScannActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer player)
  {
    player.seekTo(0);
  }
}
