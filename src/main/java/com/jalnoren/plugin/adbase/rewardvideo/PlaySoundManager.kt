/*
 * Plays short feedback sounds from raw resources through one lazily created, shared MediaPlayer,
 * and shows the reward-failure toast. Each play resets the player, loads the raw file's descriptor
 * and prepares asynchronously; the prepared listener set at creation starts playback. A request
 * made while a sound is playing is dropped, not queued. Nothing plays when the UI language is
 * "ms".
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.media.AudioManager
import android.media.MediaPlayer
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil

/**
 * 播放音效类
 */
object PlaySoundManager {
    private var mediaPlayer: MediaPlayer? = null

    private fun isSupportLang(): Boolean {
        // 语言环境：目前马来语不播放
        return UIUtil.getLanguage() != "ms"
    }

    private fun playSound(id: Int) {
        if (!isSupportLang()) {
            return
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // The listener is attached once, at creation, and starts every later async
                // prepare.
                mediaPlayer!!.setOnPreparedListener { mediaPlayer -> mediaPlayer.start() }
            }
            // The sound already playing wins, so a new request is ignored.
            if (mediaPlayer!!.isPlaying) {
                return
            }
            mediaPlayer!!.reset()
            // A null descriptor ends the call silently. use closes the descriptor once
            // setDataSource has read it.
            val afd = App.get().resources.openRawResourceFd(id) ?: return
            afd.use { mediaPlayer!!.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            // Errors are printed and swallowed, so callers carry on without sound.
            e.printStackTrace()
        }

    }

    /**
     * 广告领取奖励失败，播放音效
     */
    fun playADAwardFailedSound() {
        playSound(R.raw.ad_award_failed)
    }

    /**
     * 播放无网提示音
     */
    fun playNoNetSound() {
        playSound(R.raw.nonet)
    }

    /**
     * 播放无wifi提示音
     */
    fun playNoWifiSound() {
        playSound(R.raw.not_wifi)
    }

    /**
     * 广告领取奖励失败toast
     */
    fun showADAwardFailedToast() {
        ToastUtil.showToastShort(App.get().getString(R.string.reward_failure))
    }

    fun stopSound() {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            // This only pauses; the next playSound resets the player anyway.
            mediaPlayer!!.pause()
        }
    }

}
