// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the hook through which the SDK loads its native library.
package com.jieli.bluetooth.interfaces;

public interface JieLiLibLoader {
    void loadLibrary(String name);
}
