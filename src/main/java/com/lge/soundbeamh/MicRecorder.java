/*
 * Wraps a 16000 Hz mono 16-bit AudioRecord that Decoder reads directly. Frames passed back to it
 * are turned into a loudness value, broadcast for display, and into little-endian bytes for
 * saving.
 */
package com.lge.soundbeamh;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.lge.buzzer.activity.BuzzerMain;

public class MicRecorder {

    public AudioRecord recorder;

    private int count = 0;
    private int last_block;
    public double level;
    private double leveltemp;

    public boolean recording;

    private int sampleRate = 16000;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

    private Intent levelIntent;
    private Context context;

    public MicRecorder(Context ctx) {

        // init
        recorder = null;
        last_block = 2;
        level = 0f;
        leveltemp = 0f;
        recording = false;

        levelIntent = new Intent("MicLevelSend");
        context = ctx;
    }

    /**
     * Stops after the first successful start or after ten failures; after ten failures, recording
     * stays false and recorder refers to a released instance.
     */
    public void startRecording() {
        int tries = 0;
        boolean started = false;
        // retry up to 10 times until recording starts
        while(!started && tries<10) {
            // The buffer is sampleRate*3 = 48000 bytes, which is 24000 samples or 1.5 s of audio;
            // a fresh recorder is built on each attempt.
            recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 
                    sampleRate, 
                    AudioFormat.CHANNEL_IN_MONO, 
                    audioFormat, sampleRate*3);
            try { 
                recorder.startRecording();
                started = true;
                recording = true;
                tries++;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("decoder","AudioRecorder excetion"); 
                recorder.release();
                tries++;
            }
        }
    }
    /**
     * Sums squares over the first last_block (2) calls; the third call only publishes the level
     * and does not add its own samples. For 1344-sample frames the result is sqrt(sum / 1344 / 2),
     * the RMS over 2688 samples, and an RMS of 1500 becomes micLevel 150.
     */
    public void processLevel(short[] signal, int size) {
        if(count < last_block) {
            for(int i=0;i<size; i++)
                leveltemp += signal[i] * signal[i];
            count++;
            return;    
        }
        // update current signal level
        level =  Math.sqrt(leveltemp/size/last_block);
        BuzzerMain.micLevel = (int)(level/10);
        context.sendBroadcast(levelIntent);

        // init
        count = 0;
        leveltemp = 0f;
    }
    /**
     * Writes each sample low byte first, so 0x1234 becomes 0x34, 0x12, and zeroes the source array
     * as it goes, which clears the caller's frame.
     */
    public byte[] convertToBytes(short[] signal) {
        int shortbuffer = signal.length;
        byte[] bytebuffer = new byte[shortbuffer*2];
        for(int i=0;i<shortbuffer;i++) {
            bytebuffer[i*2] = (byte)signal[i];
            bytebuffer[i*2+1] = (byte)(signal[i] >> 8);
            signal[i] = 0;
        }
        return bytebuffer;
    }

    public void stopRecording() {
        if (recorder != null) {
            recording = false;
            // A recorder whose start failed has been released and cannot be stopped.
            if (recorder.getState() == AudioRecord.STATE_INITIALIZED)
                recorder.stop();
            recorder.release();
            recorder = null;
        }
    }
}
