/*
 * The constructor starts the engine asynchronously. onInit sets Chinese, marks the engine ready
 * and speaks the queued texts in arrival order. speak() keeps texts back until then, and
 * afterwards appends them to the engine's queue. The application creates one instance at start-up.
 */
package com.lansavio.tiesimerchant.control;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.lansavio.tiesimerchant.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks push texts aloud through the platform's text-to-speech. Texts asked for before the
 * engine is ready are spoken once it is.
 */
public class MySyntherizer implements TextToSpeech.OnInitListener {

    private static final String TAG = "MySyntherizer";
    private TextToSpeech tts;
    private boolean isInitied;
    private List<String> pending = new ArrayList<>();

    public MySyntherizer(Context context) {
        // The application context keeps the engine from holding on to an activity.
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            LogUtils.w(TAG, "tts init failed: " + status);
            return;
        }
        tts.setLanguage(Locale.CHINA);
        // The flag is set before the flush, so those speak calls reach the engine instead of
        // landing back in the list.
        isInitied = true;
        for (String text : pending) {
            speak(text);
        }
        pending.clear();
    }

    public int speak(String text) {
        if (text == null || text.length() == 0) {
            return TextToSpeech.ERROR;
        }
        if (!isInitied) {
            pending.add(text);
            // SUCCESS is returned for a queued text although nothing has been spoken yet.
            return TextToSpeech.SUCCESS;
        }
        // QUEUE_ADD plays after whatever is already speaking; the utterance id is the current time
        // in milliseconds.
        return tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
    }
}
