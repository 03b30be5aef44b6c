/*
 * Sends a single key mapping, made of side, action and function, to the device that the model's
 * RCSP controller is using. The mapping goes through RCSPController.configKeySettings, which is
 * given an ActionCallback built with code 16 and the model.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.LogUtil;

import app.device.callback.ActionCallback;
import app.model.KeySettingModel;
import app.key.KeyAction;
import app.key.KeyFunction;
import app.key.KeySide;

import java.util.ArrayList;

public final class KeySettingViewModel extends ViewModel {

    public final KeySettingModel model = new KeySettingModel();
    public MutableLiveData resultLiveData;

    @Override
    public final void onCleared() {
    }

    /**
     * Each enum contributes only its code. The list always holds exactly one KeySettings, so each
     * call sends just this one mapping and not a whole key table.
     */
    public final void setKeyFunction(KeySide keyNum, KeyAction action, KeyFunction function) {
        ArrayList<ADVInfoResponse.KeySettings> list = new ArrayList<>();
        ADVInfoResponse.KeySettings settings = new ADVInfoResponse.KeySettings();
        settings.setKeyNum(keyNum.code);
        settings.setAction(action.code);
        settings.setFunction(function.code);
        list.add(settings);
        LogUtil.info("KeySettingModelImpl", "setUI = " + list);
        // The target is whatever model.rcsp reports as the device in use at the moment of the
        // call.
        RCSPController.getInstance().configKeySettings(model.rcsp.getUsingDevice(), list,
                new ActionCallback(16, model));
    }
}
