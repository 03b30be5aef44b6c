/*
 * Immutable pair of RingState values, one per earbud, fixed when it is constructed. toString()
 * prints each of them through RingState's own toString().
 */
package com.selviro.seke.data;

import app.state.RingState;

/** Find-device sound state of the left and right earbud. */
public class DeviceFindInfo {
    private final RingState leftState;
    private final RingState rightState;

    public DeviceFindInfo(RingState leftState, RingState rightState) {
        this.leftState = leftState;
        this.rightState = rightState;
    }

    public RingState getLeftState() {
        return leftState;
    }

    public RingState getRightState() {
        return rightState;
    }

    @Override
    public String toString() {
        return "DeviceFindInfo{left=" + leftState + ", right=" + rightState + "}";
    }
}
