/*
 * Records microphone audio to timestamped files and plays a file or URL, using one MediaRecorder
 * and one MediaPlayer on a shared instance. path holds the last recorded file or the last played
 * source, and getDuration and deleteFile act on it. Each start stores a Callback that is called
 * once with true or false and then cleared. A Handler stops recording on its own after 60 seconds,
 * and stopRecord's isRecording guard keeps the timer and a manual stop from reporting twice.
 */
package os.imlive.miyin.util

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.text.TextUtils

import java.io.File

import os.imlive.miyin.R
import os.imlive.miyin.kt.getString
import os.imlive.miyin.kt.toast
import os.imlive.miyin.loader.ResourceLoader

class AudioPlayer {

    /**
     * Carries only the 60‑second auto‑stop, and stopInternalRecord clears every message on it.
     */
    private val mHandler = Handler()


    private var mRecorder: MediaRecorder? = null

    private var mPlayer: MediaPlayer? = null
    private var mRecordCallback: Callback? = null
    private var mPlayCallback: Callback? = null

    /**
     * Becomes true only after the recorder has started.
     */
    var isRecording: Boolean = false

    var path: String? = null
        private set


    fun startRecord(callback: Callback?) {
        // A second start while recording is ignored and keeps the first callback.
        if (isRecording) {
            return
        }
        mRecordCallback = callback
        try {
            // The file name is the audio folder plus auto_ plus the current milliseconds and .mp3.
            path = ResourceLoader.getAudioPath() + "auto_" + System.currentTimeMillis() + ".mp3"
            mRecorder = MediaRecorder()
            // MediaRecorder needs this order: source, output format, output file, encoder and its
            // settings, then prepare and start.
            mRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
            mRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mRecorder?.setOutputFile(path!!)
            mRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mRecorder?.setAudioSamplingRate(44100)
            mRecorder?.setAudioEncodingBitRate(128000)
            mRecorder?.setAudioChannels(2)
            mRecorder?.prepare()
            mRecorder?.start()
            isRecording = true
            // Clears any earlier timer before setting the 60,000 ms auto‑stop.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed({ stopRecord() }, recordMaxTime)
        } catch (e: Exception) {
            // On failure the recorder is released, isRecording stays false and the callback gets
            // false.
            stopInternalRecord()
            onRecordCompleted(false)
            LogUtil.e("AudioPlayer",e.message)
        }
    }

    /**
     * JvmOverloads gives Java callers a stopRecord() with no arguments.
     */
    @JvmOverloads
    fun stopRecord(callback: Boolean = true) {
        // Makes repeated stops do nothing, so the record callback fires only once.
        if (isRecording) {
            isRecording = false
            stopInternalRecord()
            onRecordCompleted(callback)
        }
    }


    fun startPlay(url: String?, callback: Callback?) {
        // Releases any current player and reports false to the previous play callback before the
        // new one replaces it.
        stopPlay()
        path=url
        mPlayCallback = callback

        try {
            mPlayer = MediaPlayer()
            mPlayer?.setDataSource(url)
            // Only natural completion reports true to the play callback.
            mPlayer?.setOnCompletionListener {
                stopPlay(true)
            }
            mPlayer?.prepare()
            mPlayer?.start()
        } catch (e: Exception) {
            toast(getString(R.string.audio_not_exists))
            // A missing or unreadable source shows a toast and reports false.
            stopPlay()
        }
    }


    @JvmOverloads
    fun stopPlay(callback: Boolean = false) {
        stopInternalPlay()
        onPlayCompleted(callback)
    }


    fun isPlaying(): Boolean {
        return mPlayer != null && mPlayer!!.isPlaying
    }

    /**
     * Measures path with a separate, temporary MediaPlayer. A 800 ms clip gives 0, and a 2300 ms
     * clip gives 2800 after MAGIC_NUMBER is added.
     */
    fun getDuration(): Int {
        if (TextUtils.isEmpty(path)) {
            return 0
        }
        var temp = 0
        val mp = MediaPlayer()
        try {
            mp.setDataSource(path!!)
            mp.prepare()
            temp = mp.duration
            temp = if (temp < MIN_RECORD_DURATION) {
                0
            } else {
                temp + MAGIC_NUMBER
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, e.toString())
        } finally {
            mp.release()
        }

        if (temp < 0) {
            temp = 0
        }
        return temp
    }

    /**
     * Clearing the callback after the call makes it fire only once.
     */
    private fun onPlayCompleted(completed: Boolean) {
        mPlayCallback?.onCompletion(completed)
        mPlayCallback = null
    }

    private fun onRecordCompleted(completed: Boolean) {
        mRecordCallback?.onCompletion(completed)
        mRecordCallback = null
    }

    private fun stopInternalPlay() {
        mPlayer?.release()
        mPlayer = null
    }

    private fun stopInternalRecord() {
        mHandler.removeCallbacksAndMessages(null)
        mRecorder?.release()
        mRecorder = null

    }

    interface Callback {
        fun onCompletion(completed: Boolean)
    }


    /**
     * A recording in progress reports true to its callback, and playback reports false.
     */
    fun destroy() {
        stopRecord()
        stopPlay()
    }


    /**
     * A null path throws inside the try and is only logged.
     */
    fun deleteFile() {
        try {
            val file = File(path!!)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            LogUtil.e(e.message)
        }
    }

    /**
     * Drops both callbacks without stopping the recorder or player.
     */
    fun setCallbackNULL() {
        mRecordCallback = null
        mPlayCallback = null
    }

    companion object {

        private val TAG = AudioPlayer::class.java.simpleName

        val instance = AudioPlayer()

        private val CURRENT_RECORD_FILE =
            ResourceLoader.getAudioPath() + "auto_"

        // 音频文件最长1分钟
        private const val recordMaxTime = 60000L

        // 时长小于这个值按0处理
        private const val MIN_RECORD_DURATION = 1000

        // 补加到时长上的毫秒数
        private const val MAGIC_NUMBER = 500
    }

}
