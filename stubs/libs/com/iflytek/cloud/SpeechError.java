// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.SpeechError): the error a synthesis ends
// with (the stand-in's syntheses end without one).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(String description) {
        super(description);
    }
}
