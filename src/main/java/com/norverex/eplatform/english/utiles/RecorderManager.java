/*
 * Records 16 kHz mono 16-bit PCM from the microphone into memory and saves it as a WAV file,
 * overwriting the last one. Calls go in the order prepare, start, stop. prepare builds the
 * AudioRecord once and a new buffer each time, start spawns a reader thread that fills that
 * buffer, and stop ends the thread, halts capture and writes the file. getInstanse hands out one
 * shared instance.
 */
package com.norverex.eplatform.english.utiles;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 录音：16kHz 单声道 16位 PCM，停止时写成 FileUtils.getRECORDDir() + "record.wav"
 */
public class RecorderManager {
    private static final int SAMPLE_RATE = 16000;
    private static RecorderManager mInstance;
    private AudioRecord mAudioRecord;
    private Thread mThread;
    /**
     * Volatile, so the reader thread sees stop() clear it and leaves its loop.
     */
    private volatile boolean mRecording;
    private ByteArrayOutputStream mPcm;

    public static synchronized RecorderManager getInstanse() {
        if (mInstance == null) {
            mInstance = new RecorderManager();
        }
        return mInstance;
    }

    public void prepare() {
        if (mAudioRecord == null) {
            // Uses the platform minimum buffer, but never less than 2048 bytes, the size of each
            // read.
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 2048);
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        }
        mPcm = new ByteArrayOutputStream();
    }

    public void start() {
        // Without prepare() there is no AudioRecord and start does nothing; a second start during
        // recording is ignored.
        if (mAudioRecord == null || mRecording) {
            return;
        }
        mRecording = true;
        mAudioRecord.startRecording();
        final ByteArrayOutputStream pcm = mPcm;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[2048];
                while (mRecording) {
                    int read = mAudioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        pcm.write(buffer, 0, read);
                    }
                }
            }
        });
        mThread.start();
    }

    public void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        try {
            // Joining first means the reader thread's last write is already in the buffer when
            // toByteArray copies it.
            mThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mAudioRecord.stop();
        writeWav(mPcm.toByteArray());
    }

    public void release() {
        // A recording still in progress is written to the file before the recorder is released.
        stop();
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    private void writeWav(byte[] pcm) {
        // Builds the 44-byte little-endian header. One second of audio is 32,000 bytes, so the
        // RIFF size is 36 + 32,000 = 32,036 and the file is 32,044 bytes. The byte rate is 16,000
        // samples × 2 bytes, block align is 2, and format code 1 marks PCM.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(FileUtils.getRECORDDir() + "record.wav")) {
            out.write(header.array());
            out.write(pcm);
        } catch (IOException e) {
            LogUtil.e("record", e);
        }
    }
}
