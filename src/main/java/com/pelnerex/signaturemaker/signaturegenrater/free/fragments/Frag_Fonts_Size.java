/*
 * Resizes the activity's static textView live as a seek bar moves.
 */
package com.pelnerex.signaturemaker.signaturegenrater.free.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.pelnerex.signaturemaker.signaturegenrater.free.Activity_Auto_Signature;
import com.pelnerex.signaturemaker.signaturegenrater.free.R;

public class Frag_Fonts_Size extends Fragment {
    SeekBar seekBar;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=getLayoutInflater().inflate(R.layout.frag_fonts_size,container,false);
        seekBar=view.findViewById(R.id.textSizes);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress value is used directly as the size in scaled pixels, since
                // setTextSize(float) defaults to SP. A progress of 0 therefore gives size 0 and
                // hides the text, and the largest size is whatever maximum the layout gives the
                // seek bar.
                Activity_Auto_Signature.textView.setTextSize(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return view;
    }
}
