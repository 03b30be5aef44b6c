// Stand-in for the JieLi OTA SDK (not served): the hook through which the SDK loads its native library.
package com.jieli.jl_bt_ota.interfaces;

public interface JieLiLibLoader {
    void loadLibrary(String name);
}
