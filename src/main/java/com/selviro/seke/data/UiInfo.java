/*
 * Holds what was read back from the headset's key setup. There are two untyped lists of the
 * gestures and functions on offer, and one KeyFunction for each earbud and gesture. Every
 * KeyFunction field has a matching getter and setter, so the left and right sides are read and
 * written through the same pattern. The two lists can only be set; nothing here reads them back.
 */
package com.selviro.seke.data;

import java.util.List;

import app.key.KeyFunction;

/** The key map of both earbuds as read back from the headset, with the gestures and functions on offer. */
public class UiInfo {
    /**
     * These are raw Lists, so the compiler does not check their element types, and any code that
     * reads them has to cast.
     */
    private List uiActionList;
    private List uiFunctionList;
    /**
     * The left earbud gets one function per gesture: single, double, triple and long press.
     */
    private KeyFunction leftOneClickFunction;
    private KeyFunction leftTwoClickFunction;
    private KeyFunction leftThreeClickFunction;
    private KeyFunction leftLongClickFunction;
    /**
     * The right earbud mirrors the left one, with the same four gestures.
     */
    private KeyFunction rightOneClickFunction;
    private KeyFunction rightTwoClickFunction;
    private KeyFunction rightThreeClickFunction;
    private KeyFunction rightLongClickFunction;

    public void setUiActionList(List uiActionList) {
        this.uiActionList = uiActionList;
    }

    public void setUiFunctionList(List uiFunctionList) {
        this.uiFunctionList = uiFunctionList;
    }

    public KeyFunction getLeftOneClickFunction() {
        return leftOneClickFunction;
    }

    public void setLeftOneClickFunction(KeyFunction leftOneClickFunction) {
        this.leftOneClickFunction = leftOneClickFunction;
    }

    public KeyFunction getLeftTwoClickFunction() {
        return leftTwoClickFunction;
    }

    public void setLeftTwoClickFunction(KeyFunction leftTwoClickFunction) {
        this.leftTwoClickFunction = leftTwoClickFunction;
    }

    public KeyFunction getLeftThreeClickFunction() {
        return leftThreeClickFunction;
    }

    public void setLeftThreeClickFunction(KeyFunction leftThreeClickFunction) {
        this.leftThreeClickFunction = leftThreeClickFunction;
    }

    public KeyFunction getLeftLongClickFunction() {
        return leftLongClickFunction;
    }

    public void setLeftLongClickFunction(KeyFunction leftLongClickFunction) {
        this.leftLongClickFunction = leftLongClickFunction;
    }

    public KeyFunction getRightOneClickFunction() {
        return rightOneClickFunction;
    }

    public void setRightOneClickFunction(KeyFunction rightOneClickFunction) {
        this.rightOneClickFunction = rightOneClickFunction;
    }

    public KeyFunction getRightTwoClickFunction() {
        return rightTwoClickFunction;
    }

    public void setRightTwoClickFunction(KeyFunction rightTwoClickFunction) {
        this.rightTwoClickFunction = rightTwoClickFunction;
    }

    public KeyFunction getRightThreeClickFunction() {
        return rightThreeClickFunction;
    }

    public void setRightThreeClickFunction(KeyFunction rightThreeClickFunction) {
        this.rightThreeClickFunction = rightThreeClickFunction;
    }

    public KeyFunction getRightLongClickFunction() {
        return rightLongClickFunction;
    }

    public void setRightLongClickFunction(KeyFunction rightLongClickFunction) {
        this.rightLongClickFunction = rightLongClickFunction;
    }
}
