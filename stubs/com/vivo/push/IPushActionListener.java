// Stand-in for the Vivo push SDK's action listener (the SDK is not served). 0 means success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
