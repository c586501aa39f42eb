// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.InitListener): told once the synthesizer
// is ready; 0 means it started.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
