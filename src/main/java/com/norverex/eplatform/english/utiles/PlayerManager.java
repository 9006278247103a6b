/*
 * Plays one audio source at a time through a lazily created MediaPlayer. playUrl resets the player
 * and prepares it asynchronously, then onPrepared sizes the SeekBar and starts playback. Normal
 * completion, a playback error and a setup failure all end in the listener's onCompletion. release
 * drops the player, so the next playUrl builds a new one.
 */
package com.norverex.eplatform.english.utiles;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.SeekBar;

/**
 * 音频播放：异步播放网络地址或本地文件，播放完成时回调
 */
public class PlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private MediaPlayer mMediaPlayer;
    private SeekBar mSeekBar;
    private OnPlayMessageListener mListener;

    public PlayerManager(SeekBar seekBar) {
        mSeekBar = seekBar;
    }

    public void playUrl(String url, OnPlayMessageListener listener) {
        // The listener is replaced on every call, so callbacks still pending from an earlier
        // source reach the newest listener.
        mListener = listener;
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setOnErrorListener(this);
            }
            // reset returns a reused player to the idle state, where setDataSource is accepted
            // again.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("play " + url, e);
            // A setup failure is reported through onCompletion, the same path a playback error
            // takes.
            onCompletion(mMediaPlayer);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // getDuration is in milliseconds, so the bar's range is the track length in ms.
        mSeekBar.setMax(mp.getDuration());
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mListener != null) {
            mListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.e("MediaPlayer error " + what + " " + extra);
        onCompletion(mp);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and the listener hears only once.
        return true;
    }

    public void stop() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public interface OnPlayMessageListener {
        void onCompletion(MediaPlayer mp);
    }
}
