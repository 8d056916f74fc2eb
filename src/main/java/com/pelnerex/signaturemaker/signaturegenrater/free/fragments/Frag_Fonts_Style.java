/*
 * Toggles bold, italic and underline on the activity's static textView through three pairs of
 * image buttons backed by the static flags in Value_Saver. A tap swaps which button of the pair is
 * visible and updates its flag. It then rebuilds the text by wrapping the current string in HTML
 * tags for every flag now set and parsing it with Html.fromHtml. Because the flags are static, the
 * buttons reflect the last choice when the fragment is created again.
 */
package com.pelnerex.signaturemaker.signaturegenrater.free.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnerex.signaturemaker.signaturegenrater.free.Activity_Auto_Signature;
import com.pelnerex.signaturemaker.signaturegenrater.free.R;
import com.pelnerex.signaturemaker.signaturegenrater.free.Value_Saver;

public class Frag_Fonts_Style extends Fragment{
    /**
     * The plain views turn a style on and are visible while its flag is false. The un-prefixed
     * views turn it off and are visible while it is true. Every path sets one of each pair VISIBLE
     * and the other GONE.
     */
    ImageView BoldF,ItalicF,UnderLineF,unBoldF,unItalicF,un_UnderLineF;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=getLayoutInflater().inflate(R.layout.frag_fonts_style,container,false);
        BoldF=view.findViewById(R.id.bold);
        ItalicF=view.findViewById(R.id.italic);
        UnderLineF=view.findViewById(R.id.underline);
        unBoldF=view.findViewById(R.id.unbold);
        unItalicF=view.findViewById(R.id.unitalic);
        un_UnderLineF=view.findViewById(R.id.un_underline);
        // The visibility is taken from the saved flags rather than the layout defaults, so a
        // recreated fragment matches the current styling.
        if(Value_Saver.Bold){
            unBoldF.setVisibility(View.VISIBLE);
            BoldF.setVisibility(View.GONE);
        }else{
            BoldF.setVisibility(View.VISIBLE);
            unBoldF.setVisibility(View.GONE);
        }
        if(Value_Saver.Italic){
            unItalicF.setVisibility(View.VISIBLE);
            ItalicF.setVisibility(View.GONE);
        }
        else{
            ItalicF.setVisibility(View.VISIBLE);
            unItalicF.setVisibility(View.GONE);
        }
        if(Value_Saver.Underline){
            un_UnderLineF.setVisibility(View.VISIBLE);
            UnderLineF.setVisibility(View.GONE);
        }else{
            UnderLineF.setVisibility(View.VISIBLE);
            un_UnderLineF.setVisibility(View.GONE);
        }
        BoldF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unBoldF.setVisibility(View.VISIBLE);
                BoldF.setVisibility(View.GONE);
                Value_Saver.Bold=true;

                // Concatenating getText() calls toString(), which drops the spans already on the
                // text, so each tap restyles from the flags alone instead of stacking tags. For
                // example, with italic already set and underline not, tapping bold produces
                // "<b><i>text</i></b>". Characters such as < or & in the text are read as markup
                // by fromHtml.
                if (Value_Saver.Italic&&Value_Saver.Underline){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b><i><u>"+Activity_Auto_Signature.textView.getText()+"</u></i></b>"));

                }else if (Value_Saver.Italic){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b><i>"+Activity_Auto_Signature.textView.getText()+"</i></b>"));
                }else if(Value_Saver.Underline){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b><u>"+Activity_Auto_Signature.textView.getText()+"</u></b>"));
                }else
                {
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b>"+Activity_Auto_Signature.textView.getText()+"</b>"));
                }
            }
        });
        ItalicF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unItalicF.setVisibility(View.VISIBLE);
                ItalicF.setVisibility(View.GONE);
                Value_Saver.Italic=true;
                // The combined case is checked before the single ones, and the tags always nest in
                // b, i, u order whichever button was tapped.
                if (Value_Saver.Bold&&Value_Saver.Underline){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b><i><u>"+Activity_Auto_Signature.textView.getText()+"</u></i></b>"));

                }else if (Value_Saver.Bold){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b><i>"+Activity_Auto_Signature.textView.getText()+"</i></b>"));
                }else if(Value_Saver.Underline){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<i><u>"+Activity_Auto_Signature.textView.getText()+"</u></i>"));
                }else {

                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<i>"+Activity_Auto_Signature.textView.getText()+"</i>"));
                }
            }
        });
        UnderLineF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                un_UnderLineF.setVisibility(View.VISIBLE);
                UnderLineF.setVisibility(View.GONE);
                Value_Saver.Underline=true;
                // With italic and bold both set, this produces the same markup as the bold and
                // italic handlers do for the same final flags.
                if (Value_Saver.Italic&&Value_Saver.Bold){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b><i><u>"+Activity_Auto_Signature.textView.getText()+"</u></i></b>"));

                }else if (Value_Saver.Italic){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<i><u>"+Activity_Auto_Signature.textView.getText()+"</u></i>"));
                }else if(Value_Saver.Bold){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b><u>"+Activity_Auto_Signature.textView.getText()+"</u></b>"));
                }else
                {
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<u>"+Activity_Auto_Signature.textView.getText()+"</u>"));
                }
            }
        });
        unBoldF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BoldF.setVisibility(View.VISIBLE);
                unBoldF.setVisibility(View.GONE);
                Value_Saver.Bold=false;
                // Turning a style off rebuilds the text from the plain string with only the
                // remaining flags. For example, with italic and underline still set, the result is
                // "<i><u>text</u></i>".
                if (Value_Saver.Italic&&Value_Saver.Underline){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<i><u>"+Activity_Auto_Signature.textView.getText()+"</u></i>"));

                }else if (Value_Saver.Italic){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<i>"+Activity_Auto_Signature.textView.getText()+"</i>"));
                }else if(Value_Saver.Underline){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<u>"+Activity_Auto_Signature.textView.getText()+"</u>"));
                }else
                {
                    // With no flags left, the plain string still goes through fromHtml without
                    // tags, so the result is unstyled text.
                    Activity_Auto_Signature.textView.setText(Html.fromHtml(Activity_Auto_Signature.textView.getText()+""));
                }
            }
        });
        unItalicF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItalicF.setVisibility(View.VISIBLE);
                unItalicF.setVisibility(View.GONE);
                Value_Saver.Italic=false;
                // This mirrors the bold-off handler: the plain string is wrapped only in the tags
                // for bold and underline, whichever are still set.
                if (Value_Saver.Bold&&Value_Saver.Underline){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b><u>"+Activity_Auto_Signature.textView.getText()+"</u></b>"));

                }else if (Value_Saver.Bold){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b>"+Activity_Auto_Signature.textView.getText()+"</b>"));
                }else if(Value_Saver.Underline){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<u>"+Activity_Auto_Signature.textView.getText()+"</u>"));
                }else
                {
                    // No flags remain here, so the text is set back to the plain string parsed
                    // with no wrapping tags.
                    Activity_Auto_Signature.textView.setText(Html.fromHtml(Activity_Auto_Signature.textView.getText()+""));
                }
            }
        });
        un_UnderLineF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnderLineF.setVisibility(View.VISIBLE);
                un_UnderLineF.setVisibility(View.GONE);
                Value_Saver.Underline=false;
                // If both other flags remain set, the result is "<b><i>text</i></b>". The
                // single-flag cases below wrap only the one tag still set.
                if (Value_Saver.Italic&&Value_Saver.Bold){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b><i>"+Activity_Auto_Signature.textView.getText()+"</i></b>"));

                }else if (Value_Saver.Italic){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<i>"+Activity_Auto_Signature.textView.getText()+"</i>"));
                }else if(Value_Saver.Bold){
                    Activity_Auto_Signature.textView.setText(Html.fromHtml("<b>"+Activity_Auto_Signature.textView.getText()+"</b>"));
                }else
                {
                    // With all three flags now false, the text is set to the plain string parsed
                    // with no tags.
                    Activity_Auto_Signature.textView.setText(Html.fromHtml(Activity_Auto_Signature.textView.getText()+""));
                }
            }
        });
        return view;
    }
}
