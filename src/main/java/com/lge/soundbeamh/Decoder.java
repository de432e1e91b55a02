/*
 * Listens to microphone audio and decodes a framed acoustic data signal using native routines.
 * decode() runs on the calling thread and reads three 1344-sample frames at a time from the shared
 * MicRecorder. It feeds each frame to native sync detection until a start position is found, then
 * feeds a mode-dependent number of further frames to native data detection. Native demodulation
 * and candidate selection then produce the data words, which are copied into result and summarized
 * in statusText. The public running flag is checked between frames, so clearing it from another
 * thread ends the loops early.
 */
package com.lge.soundbeamh;

import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Decoder
{
    private final static String storageRoot = Environment.getExternalStorageDirectory().getPath();
    private final static String decoderDir = storageRoot + "/SoundBeamH/decoder";
    private String datePath;
    private File dateDir;
    
    private int year;
    private int month;
    private int day;
    
    // FIFO buffer
    private short[] rawBuffer;
    private short[] frameBuffer;
    /**
     * At MicRecorder's 16000 Hz, 1344 samples last 84 ms, so the 4032-sample raw buffer holds 252
     * ms, which matches the sleeps used between reads.
     */
    private int frameSize = 1344;
    private int rawBufferSize = 3 * frameSize;
    private int bufferIndex = 0;

    // data buffer
    private int[][] demodBuffer;
    /**
     * Column counts 88, 264 and 16 equal the long mode's frameLimit, blockLength and dataWords, so
     * these native work buffers fit either mode.
     */
    private int[][] softBuffer;
    private int[][] candidateBuffer;

    // result data
    private int[] shortResult;
    private int[] longResult;
    /**
     * result points at shortResult or longResult, chosen by the detected mode, so its length is 12
     * or 16 and later decodes overwrite the same array.
     */
    public int[] result;

    // decoding parameter
    private int startPos;
    private int syncType[]; 
    private int extraFrames;
    private int frameLimit;
    private int blockLength;
    private int candidate;
    private int dataWords;
    /**
     * Volatile because other threads clear it to stop decode; decode also clears it itself when it
     * finishes.
     */
    public volatile boolean running = false;

    public boolean decoded;
    public StringBuffer statusText;
    public int count;

    private Context context;
    private Intent syncIntent;
    private MicRecorder micSource;

    /**
     * When true, the constructor creates the dated folder and decode writes every processed frame
     * to a pcm file; when false, all those branches are skipped.
     */
    private boolean saveEnabled = false;

    private FileOutputStream pcmStream; 

    public Decoder(MicRecorder ms,Context ctx) 
    {

        context = ctx;
        syncIntent = new Intent("SyncIsDetected");
        micSource = ms;
        extraFrames = 2;
        startPos = -2;
        candidate= -2;
        statusText = new StringBuffer();

        syncType = new int[1];
        frameBuffer = new short[frameSize];
        rawBuffer = new short[rawBufferSize];

        demodBuffer = new int[48*2][88];
        softBuffer = new int[48*2][264];
        candidateBuffer = new int[48*2][16];

        
        shortResult = new int[12];
        longResult = new int[16];
        
        if(saveEnabled) {
            // file saver
            GregorianCalendar today = new GregorianCalendar();
            year = today.get(Calendar.YEAR) % 100;
            month = today.get(Calendar.MONTH) + 1;
            day = today.get(Calendar.DAY_OF_MONTH);

            dateDir = new File(decoderDir);
            if(!dateDir.exists())
                dateDir.mkdirs();
            datePath = decoderDir + "/" + String.format("%02d", year) + 
                       String.format("%02d", month) + String.format("%02d", day);
            dateDir = new File(datePath);
            if(!dateDir.exists())
                dateDir.mkdirs();
        }
    }
    
    /**
     * Rebuilds statusText from the last run. The candidate row holds dataWords values: all but the
     * last two are shown as data and the final two as CRC, so in mode 0 words 0 to 9 are data and
     * words 10 and 11 are the CRC. It must run after dataWords and candidate are set for this
     * call.
     */
    private void updateStatus() 
    {
        if(running == false) {
            statusText.delete(0,statusText.length());
            statusText.append("Decoder is stopped");
            count = 0;
        } else {
            if(candidate != -2) {
                statusText.delete(0,statusText.length());
                if(syncType[0] == 0) {
                    statusText.append("Mode: User\n");
                } else if(syncType[0] == 1) {
                    statusText.append("Mode: Service\n");
                } 
                statusText.append("Selected Candidate idx: "+candidate+"\n");
                statusText.append("Data: ");
                for(int i=0;i<dataWords-2;i++) {
                    statusText.append(candidateBuffer[candidate][i]);
                    statusText.append("  ");
                }
                statusText.append("\nCRC: "+candidateBuffer[candidate][dataWords-2]+
                        " "+candidateBuffer[candidate][dataWords-1]);
            } else {
                statusText.delete(0,statusText.length());
                statusText.append("Data detection fail");
            }
            if(saveEnabled)
                count++;
        }
    }

    /**
     * Blocking. The caller must set running to true and have micSource.recorder started first, or
     * both loops are skipped, or the read is made on a null recorder. Because the method ends by
     * clearing running, each call needs running set again.
     */
    public void decode() 
    {
        if(saveEnabled) {
           
            // file writer creation
            try { 
                pcmStream = new FileOutputStream(datePath + "/"+String.format("%02d", year) + 
                        String.format("%02d", month) + String.format("%02d", day)+"_"+count+".pcm");
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            }    
        }
        
        Log.d("decoder","initialize()");
        initMemory();
        startPos = -2;
        candidate= -2;
        decoded = false;
        boolean syncFound = false;
        boolean refillBuffer = true;
        bufferIndex = 0;

        // sync detection
        Log.d("decoder","syncDetection()");
        // pre-sleep before reading the signal
        try {
            Thread.sleep(252);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        while(!syncFound && running) 
        {    
            if(refillBuffer) {
                // buffer refill
                int check = micSource.recorder.read(rawBuffer, 0, rawBufferSize);    
                // system check
                if(check==AudioRecord.ERROR) {
                    // Only AudioRecord.ERROR causes a 252 ms wait and a retry; refillBuffer stays
                    // true, so the next pass reads again.
                    try {
                        Thread.sleep(252);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                refillBuffer = false;
                continue;
            }
            // copy 1 frame size from raw buffer
            System.arraycopy(rawBuffer, bufferIndex*frameSize, frameBuffer, 0, frameSize);
            // Frames are taken in order from offsets 0, 1344 and 2688; after the third, the flag
            // forces a fresh read.
            bufferIndex++;
            if(bufferIndex == 3) {
                refillBuffer = true; 
                bufferIndex = 0;
            }
            // update current signal level
            micSource.processLevel(frameBuffer, frameBuffer.length);
            // sync detection with frame
            startPos = syncDetection(frameBuffer, syncType);
            // -2 is the native no-sync result. Any other value ends the search, but only a
            // nonnegative one leads to data detection below.
            if(startPos != -2)  
                syncFound = true;
            else
                syncFound = false; 
            if(saveEnabled)
            // pcm file write
            try {
                pcmStream.write(micSource.convertToBytes(frameBuffer));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Log.d("decoder", "syncType:" + syncType[0] + "     startPos:" + startPos);
        // Short mode processes 67 + 2 = 69 frames into 12 words, and long mode processes 88 + 2 =
        // 90 frames into 16 words. If the loop was cancelled before sync, syncType[0] keeps its
        // last value and these parameters are set from it anyway.
        if (syncType[0] == 0) {
            frameLimit = 67;
            blockLength = 200;
            dataWords = 12;
            result = shortResult;
        } else if (syncType[0] == 1) {
            frameLimit = 88;
            blockLength = 264;
            dataWords = 16;
            result = longResult;
        }

        // data detection
        if (startPos >= 0) 
        {   
            // sync lock indicator
            context.sendBroadcast(syncIntent);

            Log.d("decoder", "dataDetection()");
            dataDetectInit();
            // only processed frames are counted, buffer refills are not
            for(int iter = 0;iter<(frameLimit+extraFrames) && running;)
            {
                if(refillBuffer) {
                    // buffer refill
                    int check = micSource.recorder.read(rawBuffer, 0, rawBufferSize);    
                    // system check
                    if(check==AudioRecord.ERROR) {
                        try {
                            Thread.sleep(252);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    refillBuffer = false;
                    continue;
                }
                // copy 1 frame size from raw buffer
                System.arraycopy(rawBuffer, bufferIndex*frameSize, frameBuffer, 0, frameSize);
                bufferIndex++;
                

                if(bufferIndex == 3) {
                    refillBuffer = true; 
                    bufferIndex = 0;
                }
                
                // update current signal level
                micSource.processLevel(frameBuffer, frameBuffer.length);

                // iter is the frame's position after the sync frame. It advances only here, so
                // ERROR retries and refills do not use up the frame budget.
                dataDetection(startPos, iter, frameBuffer, demodBuffer);
                iter++;
                if(saveEnabled)
                // pcm file write
                try {
                    pcmStream.write(micSource.convertToBytes(frameBuffer));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Skipped when cancelled or when no data was detected, so decoded stays false and result
        // keeps its earlier contents.
        if(running && startPos >= 0) {
            // demodulation turns the collected frames into softBuffer rows for the mode, and
            // selectOutput returns the chosen candidateBuffer row or -2.
            demodulation(demodBuffer, syncType[0], softBuffer);
            // select output candidate
            candidate = selectOutput(softBuffer, syncType[0], candidateBuffer);
            
            // Only the first dataWords entries, including the two CRC words, are copied, which
            // fills result exactly in either mode.
            if (candidate != -2) {
                // data has successfully decoded
                System.arraycopy(candidateBuffer[candidate], 0, result, 0, dataWords);
                decoded = true;
            }
        }
        // Called while running is still set, so a completed run reports its data or its failure; a
        // cancelled run already has running false and reports stopped.
        updateStatus();  // update message 
        Log.d("decoder","finalize()");
        freeMemory();
        running = false;
    
        // Writes up to five more iterations of audio to the pcm file; refills count as iterations
        // here, so fewer than five frames may be written.
        if(saveEnabled){
            // write a few more frames to the pcm file
            for(int iter=0;iter<5;iter++)
            {
                if(refillBuffer) {
                    // buffer refill
                    int check = micSource.recorder.read(rawBuffer, 0, rawBufferSize);    
                    // system check
                    if(check==AudioRecord.ERROR) {
                        try {
                            Thread.sleep(252);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    refillBuffer = false;
                    continue;
                }
                // copy 1 frame size from raw buffer
                System.arraycopy(rawBuffer, bufferIndex*frameSize, frameBuffer, 0, frameSize);
                bufferIndex++;

                if(bufferIndex == 3) {
                    refillBuffer = true; 
                    bufferIndex = 0;
                }

                // update current signal level
                micSource.processLevel(frameBuffer, frameBuffer.length);
                if(saveEnabled)
                // pcm file write
                try {
                    pcmStream.write(micSource.convertToBytes(frameBuffer));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // pcm file close
            try {
                pcmStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }  
    }

    /**
     * decode calls the native routines in this order: initMemory, syncDetection for each frame,
     * dataDetectInit, dataDetection for each frame, demodulation, selectOutput, then freeMemory.
     */
    private native void initMemory();
    /**
     * Returns the data start position or -2, and writes the mode into element 0 of the array.
     */
    private native int syncDetection(short[] signal, int[] syncType_returns);
    private native void dataDetectInit();
    private native void dataDetection(int startPos, int blocks, short[] signal, int[][] fft);
    private native void demodulation(int[][] fft, int syncType, int[][] softmaxes);
    private native int selectOutput(int[][] input,int syncType, int[][] output);
    public native void freeMemory();

    // Output function for others
    public int getSyncType() {
        // 0: short length, 1: long length
        return syncType[0];
    }

    // When return -2 that means sync detect fail
    // It doesn't detect data anymore 
    public int getStartPos() {
        // start position of data in FFT window
        return startPos;
    }
}
