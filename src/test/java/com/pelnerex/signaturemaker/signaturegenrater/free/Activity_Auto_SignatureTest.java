/*
 * Drives the signature screen under Robolectric: each test builds a fresh activity, clicks views,
 * then runs the main looper so fragment commits and posted work finish before asserting. The
 * helpers at the end read state back from the activity's static editText and textView, the font
 * strip's cards, the style icons and files under external storage. Value_Saver's static style
 * flags outlive a single activity, so they are cleared both before setup and after each test.
 */
package com.pelnerex.signaturemaker.signaturegenrater.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnerex.signaturemaker.signaturegenrater.free.fragments.Frag_Fonts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class Activity_Auto_SignatureTest {

    private Activity_Auto_Signature activity;

    @Before
    public void start() {
        // Cleared before the activity is built, so a style panel created during setup never sees
        // flags left by an earlier test in the same process.
        resetStyles();
        activity = Robolectric.setupActivity(Activity_Auto_Signature.class);
        idle();
    }

    @After
    public void resetStyles() {
        Value_Saver.Bold = Value_Saver.Italic = Value_Saver.Underline = false;
    }

    @Test
    public void startsWithEditFieldSignatureAndFontsPanel() {
        assertTrue(Activity_Auto_Signature.editText.isShown());
        assertTrue(Activity_Auto_Signature.textView.isShown());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.panel) instanceof Frag_Fonts);
        assertTrue(activity.findViewById(R.id.recyclerview).isShown());
    }

    @Test
    public void typingSetsSignatureAndEveryCardAndEmptyingKeepsCards() {
        Activity_Auto_Signature.editText.setText("Ada");
        idle();
        assertEquals("Ada", Activity_Auto_Signature.textView.getText().toString());
        RecyclerView strip = activity.findViewById(R.id.recyclerview);
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            assertEquals("Ada", preview(strip, i).getText().toString());
        }
        // The test expects emptying the field to clear the signature while the cards keep the last
        // text.
        Activity_Auto_Signature.editText.setText("");
        idle();
        assertEquals("", Activity_Auto_Signature.textView.getText().toString());
        assertEquals("Ada", preview(strip, 0).getText().toString());
        // Showing the Fonts panel twice more must not pile up listeners: the expected count is the
        // activity's own watcher plus one per font name, so ten names give 1 + 10 = 11.
        click(R.id.fonts);
        click(R.id.fonts);
        assertEquals(1 + activity.getResources().getStringArray(R.array.fontName).length, shadowOf(Activity_Auto_Signature.editText).getWatchers().size());
    }

    @Test
    public void tappingFontCardsSetsTheirFontsOnSignature() {
        RecyclerView strip = activity.findViewById(R.id.recyclerview);
        assertEquals(activity.getResources().getStringArray(R.array.fontName).length, strip.getAdapter().getItemCount());
        // The first two cards must differ in typeface, otherwise the later not-equal check on the
        // signature would prove nothing.
        assertNotEquals(preview(strip, 0).getTypeface(), preview(strip, 1).getTypeface());
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        Typeface first = Activity_Auto_Signature.textView.getTypeface();
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Typeface second = Activity_Auto_Signature.textView.getTypeface();
        assertNotNull(first);
        assertNotEquals(first, second);
    }

    @Test
    public void seekBarSetsSignatureSizeInSp() {
        click(R.id.size);
        SeekBar seekBar = activity.findViewById(R.id.textSizes);
        seekBar.setProgress(40);
        // Progress 40 is expected to mean 40sp, converted to pixels with the device metrics; the
        // 0.01 tolerance allows float rounding.
        float sp40 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, activity.getResources().getDisplayMetrics());
        assertEquals(sp40, Activity_Auto_Signature.textView.getTextSize(), 0.01f);
    }

    @Test
    public void styleIconsToggleFlagsSpansAndIconsAfterReopening() {
        Activity_Auto_Signature.editText.setText("Ada");
        click(R.id.style);
        click(R.id.bold);
        click(R.id.italic);
        click(R.id.underline);
        assertTrue(Value_Saver.Bold && Value_Saver.Italic && Value_Saver.Underline);
        assertStyles(true, true, true);
        // unbold is the icon shown while bold is on; clicking it must turn off only bold and keep
        // the text.
        click(R.id.unbold);
        assertFalse(Value_Saver.Bold);
        assertTrue(Value_Saver.Italic && Value_Saver.Underline);
        assertStyles(false, true, true);
        assertEquals("Ada", Activity_Auto_Signature.textView.getText().toString());
        // Leaving for Fonts and coming back rebuilds the style panel, so the icons must be
        // restored from the saved flags rather than kept in the old views.
        click(R.id.fonts);
        click(R.id.style);
        assertIcons(false, R.id.bold, R.id.unbold);
        assertIcons(true, R.id.italic, R.id.unitalic);
        assertIcons(true, R.id.underline, R.id.un_underline);
    }

    @Test
    public void savesSignatureAsJpgAndPng() throws IOException {
        Activity_Auto_Signature.editText.setText("Ada");
        idle();
        assertSaved(R.id.saveJpg, "jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        // The PNG check runs after the JPG one in the same folder; the extension in the name
        // filter keeps the earlier file from being counted.
        assertSaved(R.id.savePng, "png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
    }

    @Test
    public void saveFailsWhereFolderCannotBeMade() throws IOException {
        // A plain file named Signature takes the folder's path, so the folder cannot be created;
        // the save must leave that file alone, scan nothing and report failure.
        File blocker = new File(Environment.getExternalStorageDirectory(), "Signature");
        assertTrue(blocker.createNewFile());
        click(R.id.saveJpg);
        assertTrue(blocker.isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertEquals("Picture cannot be saved to gallery", ShadowToast.getTextOfLatestToast());
    }

    private void assertSaved(int control, String format, byte[] magic) throws IOException {
        click(control);
        File dir = new File(Environment.getExternalStorageDirectory(), "Signature");
        // Exactly one file named Signature_ followed by eight digits, an underscore, six digits
        // and the extension must exist.
        File[] saved = dir.listFiles((d, name) -> name.matches("Signature_\\d{8}_\\d{6}\\." + format));
        assertEquals(1, saved.length);
        // Compares the leading bytes with the given header, so the encoding itself must match the
        // extension and not just the name.
        byte[] head = new byte[magic.length];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(head.length, in.read(head));
        }
        assertArrayEquals(magic, head);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The decoded picture must have the signature view's own width and height, in pixels.
        assertEquals(Activity_Auto_Signature.textView.getWidth(), picture.getWidth());
        assertEquals(Activity_Auto_Signature.textView.getHeight(), picture.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].toString()));
        assertEquals("Picture saved to gallery", ShadowToast.getTextOfLatestToast());
    }

    private void assertStyles(boolean bold, boolean italic, boolean underline) {
        Spanned text = (Spanned) Activity_Auto_Signature.textView.getText();
        boolean hasBold = false, hasItalic = false;
        // Style values are compared exactly, so a single BOLD_ITALIC span would count as neither
        // bold nor italic.
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            hasBold |= span.getStyle() == Typeface.BOLD;
            hasItalic |= span.getStyle() == Typeface.ITALIC;
        }
        assertEquals(bold, hasBold);
        assertEquals(italic, hasItalic);
        assertEquals(underline, text.getSpans(0, text.length(), UnderlineSpan.class).length > 0);
        assertIcons(bold, R.id.bold, R.id.unbold);
        assertIcons(italic, R.id.italic, R.id.unitalic);
        assertIcons(underline, R.id.underline, R.id.un_underline);
    }

    private void assertIcons(boolean on, int plain, int un) {
        // On means the plain icon is GONE and its un icon VISIBLE; off is the reverse.
        assertEquals(on ? View.GONE : View.VISIBLE, activity.findViewById(plain).getVisibility());
        assertEquals(on ? View.VISIBLE : View.GONE, activity.findViewById(un).getVisibility());
    }

    private static TextView preview(RecyclerView strip, int position) {
        // findViewHolderForAdapterPosition returns null for a card that is not laid out, so only
        // cards already on screen can be read.
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.preview);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as the fragment transactions a click
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
