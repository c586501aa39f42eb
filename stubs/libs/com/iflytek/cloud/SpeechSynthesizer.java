// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.SpeechSynthesizer): no voice is made here.
// It tells its InitListener it is ready (0); each startSpeaking logs the text it was asked to speak
// (tag "SpeechSynthesizer", "speak: TEXT") and then, on the main thread, tells its listener the
// speaking began and completed without error. stopSpeaking drops what was not told yet.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean destroyed;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        final SpeechSynthesizer tts = new SpeechSynthesizer();
        if (listener != null) {
            tts.main.post(new Runnable() {
                @Override
                public void run() {
                    if (!tts.destroyed) {
                        listener.onInit(0);
                    }
                }
            });
        }
        return tts;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        Log.i(TAG, "speak: " + text);
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakBegin();
                    listener.onSpeakProgress(100, 0, 0);
                    listener.onCompleted(null);
                }
            });
        }
        return 0;
    }

    public void stopSpeaking() {
        main.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        return true;
    }
}
