/*
 * Shows a ten-band equalizer as ten vertical range sliders, each paired with a label giving its
 * gain in dB. A slider's progress is its gain plus 10, so progress 10 is 0 dB; setValues adds the
 * offset, while getValues and the labels round progress and subtract it. Moving a slider updates
 * only that slider's label. sendValues reads all ten gains, pushes them with the default
 * frequencies to the device through the listener's dialog, and records the chosen EQ slot for the
 * connected address. setEnabled cascades to every slider.
 */
package com.selviro.seke.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.seke.audio.R;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.SpUtil;

import app.device.callback.ActionCallback;

import app.config.EqDefaults;

import dialogs.EqDialogFragment;

import listener.EqCallback;

import app.manager.DeviceManager;

import app.eq.EqPreset;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EqSeekBarView extends FrameLayout implements OnRangeChangedListener{

    /**
     * Sliders in band order; getValues and setValues map bandSeekBar1 to bandSeekBar10 onto list
     * positions 0 to 9.
     */
    public VerticalRangeSeekBar bandSeekBar1, bandSeekBar2, bandSeekBar3, bandSeekBar4;
    public VerticalRangeSeekBar bandSeekBar5, bandSeekBar6,bandSeekBar7, bandSeekBar8;
    public VerticalRangeSeekBar bandSeekBar9, bandSeekBar10;
    /**
     * dbLabelN shows the gain of bandSeekBarN and is updated in onRangeChanged when that slider
     * moves.
     */
    public TextView dbLabel1, dbLabel2,dbLabel3, dbLabel4, dbLabel5,dbLabel6, dbLabel7;
    public TextView dbLabel8, dbLabel9,dbLabel10;


    /**
     * Null until setOnListener is called; sendValues does nothing while it is null and casts it to
     * ActionCallback otherwise.
     */
    public EqCallback listener;

    public EqSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated without a parent, then attached as the single child by addView at the end of
        // the constructor, after all lookups and listeners are set.
        View rootView = View.inflate(context, R.layout.view_eq_seekbar, null);
        bandSeekBar1 = rootView.findViewById(R.id.seekbar_1);
        bandSeekBar2 = rootView.findViewById(R.id.seekbar_2);
        bandSeekBar3 = rootView.findViewById(R.id.seekbar_3);
        bandSeekBar4 = rootView.findViewById(R.id.seekbar_4);
        bandSeekBar5 = rootView.findViewById(R.id.seekbar_5);
        bandSeekBar6 = rootView.findViewById(R.id.seekbar_6);
        bandSeekBar7 = rootView.findViewById(R.id.seekbar_7);
        bandSeekBar8 = rootView.findViewById(R.id.seekbar_8);
        bandSeekBar9 = rootView.findViewById(R.id.seekbar_9);
        bandSeekBar10 = rootView.findViewById(R.id.seekbar_10);

        dbLabel1 = rootView.findViewById(R.id.textView11);
        dbLabel2 = rootView.findViewById(R.id.textView10);
        dbLabel3 = rootView.findViewById(R.id.textView12);
        dbLabel4 = rootView.findViewById(R.id.textView13);
        dbLabel5 = rootView.findViewById(R.id.textView14);
        dbLabel6 = rootView.findViewById(R.id.textView15);
        dbLabel7 = rootView.findViewById(R.id.textView16);
        dbLabel8 = rootView.findViewById(R.id.textView17);
        dbLabel9 = rootView.findViewById(R.id.textView18);
        dbLabel10 = rootView.findViewById(R.id.textView19);

        // Each tag holds the zero-based band index of its slider.
        bandSeekBar1.setTag(0);
        bandSeekBar2.setTag(1);
        bandSeekBar3.setTag(2);
        bandSeekBar4.setTag(3);
        bandSeekBar5.setTag(4);
        bandSeekBar6.setTag(5);
        bandSeekBar7.setTag(6);
        bandSeekBar8.setTag(7);
        bandSeekBar9.setTag(8);
        bandSeekBar10.setTag(9);

        // Progress 10 is the 0 dB point, so every band starts flat.
        bandSeekBar1.setProgress(10);
        bandSeekBar2.setProgress(10);
        bandSeekBar3.setProgress(10);
        bandSeekBar4.setProgress(10);
        bandSeekBar5.setProgress(10);
        bandSeekBar6.setProgress(10);
        bandSeekBar7.setProgress(10);
        bandSeekBar8.setProgress(10);
        bandSeekBar9.setProgress(10);
        bandSeekBar10.setProgress(10);


        // Every slider reports to this view, and onRangeChanged tells them apart by object
        // identity.
        bandSeekBar1.setOnRangeChangedListener(this);
        bandSeekBar2.setOnRangeChangedListener(this);
        bandSeekBar3.setOnRangeChangedListener(this);
        bandSeekBar4.setOnRangeChangedListener(this);
        bandSeekBar5.setOnRangeChangedListener(this);
        bandSeekBar6.setOnRangeChangedListener(this);
        bandSeekBar7.setOnRangeChangedListener(this);
        bandSeekBar8.setOnRangeChangedListener(this);
        bandSeekBar9.setOnRangeChangedListener(this);
        bandSeekBar10.setOnRangeChangedListener(this);
        addView(rootView);

    }
    @Override
    public final void onRangeChanged(RangeSeekBar view, float value) {
        Log.i("滑块滚动","onRangeChanged: "+ value+"  " + view.getLeftSeekBar().getProgress());
        if (listener != null){
            getValues();
        }
        // The label shows rounded progress minus 10, e.g. progress 13.6 rounds to 14 and shows "4
        // db"; only the label of the slider that moved changes.
        if(view == bandSeekBar1) dbLabel1.setText( Math.round(bandSeekBar1.getLeftSeekBar().getProgress()) -10 + " db");
        if(view == bandSeekBar2) dbLabel2.setText( Math.round(bandSeekBar2.getLeftSeekBar().getProgress()) -10 + " db");
        if(view == bandSeekBar3) dbLabel3.setText( Math.round(bandSeekBar3.getLeftSeekBar().getProgress()) -10 + " db");
        if(view == bandSeekBar4) dbLabel4.setText( Math.round(bandSeekBar4.getLeftSeekBar().getProgress()) -10 + " db");
        if(view == bandSeekBar5) dbLabel5.setText( Math.round(bandSeekBar5.getLeftSeekBar().getProgress()) -10 + " db");
        if(view == bandSeekBar6) dbLabel6.setText( Math.round(bandSeekBar6.getLeftSeekBar().getProgress()) -10 + " db");
        if(view == bandSeekBar7) dbLabel7.setText( Math.round(bandSeekBar7.getLeftSeekBar().getProgress()) -10 + " db");
        if(view == bandSeekBar8) dbLabel8.setText( Math.round(bandSeekBar8.getLeftSeekBar().getProgress()) -10 + " db");
        if(view == bandSeekBar9) dbLabel9.setText( Math.round(bandSeekBar9.getLeftSeekBar().getProgress()) -10 + " db");
        if(view == bandSeekBar10) dbLabel10.setText( Math.round(bandSeekBar10.getLeftSeekBar().getProgress()) -10 + " db");



    }

    /**
     * Does nothing without a listener or while the view is disabled. The listener must be an
     * ActionCallback whose target is an EqDialogFragment, or the casts throw ClassCastException.
     */
    public final void sendValues() {
        if(listener != null && this.isEnabled()) {
            List<Float> values = getValues();
            ActionCallback callback = (ActionCallback) listener;
            ((EqDialogFragment) callback.target).changed = true;
            // The gains are copied into a ten-slot array in band order, then paired by position
            // with EqDefaults.freqs when sent to the device.
            float[] eqParams = new float[10];
            for(int i = 0; i < values.size(); i ++) {
                eqParams[i] = values.get(i);
            }

            ((EqDialogFragment) callback.target).viewModel.model.setEqDataToDevice(EqDefaults.freqs, eqParams);
            EqPreset preset = EqPreset.NATURE;
            HashMap devices = DeviceManager.devices;
            // Address of the connected device; the slot below is stored only when this passes the
            // Bluetooth address check.
            String address = DeviceManager.INSTANCE.connectedMac;
            // Save the selected EQ slot for the connected device
            if (BluetoothUtil.isBluetoothAddress(address)) {
                // The key is eq_checked plus the address's hash code, so each device keeps its own
                // slot, and value 6 is written on every send.
                SpUtil.getInstance().putInt("eq_checked" + address.hashCode(), 6);
            }
        }
    }


    public void setOnListener(EqCallback listener) {
        this.listener = listener;
    }



    /**
     * Lists shorter than ten are ignored and entries past the tenth are skipped. Each gain gets
     * +10, so -3 dB sets progress 7.
     */
    public final void setValues(ArrayList<Float> values) {
        if(!values.isEmpty() && values.size() >= 10) {
            bandSeekBar1.setProgress(values.get(0)+10);
            bandSeekBar2.setProgress(values.get(1)+10);
            bandSeekBar3.setProgress(values.get(2)+10);
            bandSeekBar4.setProgress(values.get(3)+10);
            bandSeekBar5.setProgress(values.get(4)+10);
            bandSeekBar6.setProgress(values.get(5)+10);
            bandSeekBar7.setProgress(values.get(6)+10);
            bandSeekBar8.setProgress(values.get(7)+10);
            bandSeekBar9.setProgress(values.get(8)+10);
            bandSeekBar10.setProgress(values.get(9)+10);
        }
    }

    /**
     * Returns a fixed-size list of ten gains in band order, each rounded progress minus 10, built
     * fresh on each call, so writing to it does not move the sliders.
     */
    public List<Float> getValues() {
        return Arrays.asList(
                Float.valueOf(Math.round(bandSeekBar1.getLeftSeekBar().getProgress())-10),
                Float.valueOf(Math.round(bandSeekBar2.getLeftSeekBar().getProgress())-10),
                Float.valueOf(Math.round(bandSeekBar3.getLeftSeekBar().getProgress())-10),
                Float.valueOf(Math.round(bandSeekBar4.getLeftSeekBar().getProgress())-10),
                Float.valueOf(Math.round(bandSeekBar5.getLeftSeekBar().getProgress())-10),
                Float.valueOf(Math.round(bandSeekBar6.getLeftSeekBar().getProgress())-10),
                Float.valueOf(Math.round(bandSeekBar7.getLeftSeekBar().getProgress())-10),
                Float.valueOf(Math.round(bandSeekBar8.getLeftSeekBar().getProgress())-10),
                Float.valueOf(Math.round(bandSeekBar9.getLeftSeekBar().getProgress())-10),
                Float.valueOf(Math.round(bandSeekBar10.getLeftSeekBar().getProgress())-10)
        );
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        bandSeekBar1.setEnabled(enabled);
        bandSeekBar2.setEnabled(enabled);
        bandSeekBar3.setEnabled(enabled);
        bandSeekBar4.setEnabled(enabled);
        bandSeekBar5.setEnabled(enabled);
        bandSeekBar6.setEnabled(enabled);
        bandSeekBar7.setEnabled(enabled);
        bandSeekBar8.setEnabled(enabled);
        bandSeekBar9.setEnabled(enabled);
        bandSeekBar10.setEnabled(enabled);
        Log.i("998998998", String.valueOf(enabled));
    }



}
