/*
 * Mirrors each edit in editText into textView, swaps the Fonts, Size and Style panels into
 * R.id.panel from their buttons, and on either save control draws textView into a bitmap that
 * Image_Saving_Class stores as JPG or PNG. editText and textView are static and reassigned on
 * every onCreate, so code outside the activity reaches the views of the instance created last.
 */
package com.pelnerex.signaturemaker.signaturegenrater.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnerex.signaturemaker.signaturegenrater.free.fragments.Frag_Fonts;
import com.pelnerex.signaturemaker.signaturegenrater.free.fragments.Frag_Fonts_Size;
import com.pelnerex.signaturemaker.signaturegenrater.free.fragments.Frag_Fonts_Style;

/**
 * Launcher: the name typed in editText becomes the signature in textView. The Fonts, Size and
 * Style panels drive both through these static fields; the save controls write textView as a
 * JPG or PNG picture.
 */
public class Activity_Auto_Signature extends FragmentActivity implements View.OnClickListener {

    public static EditText editText;
    public static TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_signature);
        editText = findViewById(R.id.editText);
        textView = findViewById(R.id.textView);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies only the characters, so textView always gets plain text, and an empty
                // field empties the signature too.
                textView.setText(s.toString());
            }
        });
        // Only these five ids are wired here, which is what lets onClick treat every unmatched id
        // as a save control.
        for (int id : new int[]{R.id.fonts, R.id.size, R.id.style, R.id.saveJpg, R.id.savePng}) {
            findViewById(id).setOnClickListener(this);
        }
        // On recreation the fragment manager restores the shown panel itself, so the default Fonts
        // panel is added only on a first start.
        if (savedInstanceState == null) {
            showPanel(new Frag_Fonts());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fonts:
                showPanel(new Frag_Fonts());
                break;
            case R.id.size:
                showPanel(new Frag_Fonts_Size());
                break;
            case R.id.style:
                showPanel(new Frag_Fonts_Style());
                break;
            default:
                // saveJpg gives true and savePng false, so the choice is between JPG and PNG.
                saveSignature(view.getId() == R.id.saveJpg);
        }
    }

    private void showPanel(Fragment fragment) {
        // commit is asynchronous: the new panel appears only after the main looper runs the
        // transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.panel, fragment).commit();
    }

    // Draws the signature view at its laid-out size and saves it.
    private void saveSignature(boolean jpg) {
        // Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height; the
        // picture is the view's exact pixel size.
        Bitmap bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        new Image_Saving_Class().SaveImage(this, bitmap, jpg);
    }
}
