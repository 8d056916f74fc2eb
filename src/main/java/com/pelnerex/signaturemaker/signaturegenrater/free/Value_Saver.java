/*
 * Process-wide bold, italic and underline flags that Frag_Fonts_Style reads and toggles.
 */
package com.pelnerex.signaturemaker.signaturegenrater.free;

public class Value_Saver {

    public static boolean Italic=false;
    public static boolean Bold=false;
    public static boolean Underline=false;

}
