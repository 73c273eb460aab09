/*
 * Drives BelvoRiaIME through ImeHost the way a user would, by pressing keys, sliding across the
 * final panels and lifting, then checks the editor's text and composing span. The tests cover how
 * the dictionary lives and dies with the service, a failed dictionary copy, how gestures and plain
 * taps become syllables, which first finals a key offers, how second-final buttons map to finals,
 * the vowel key, delete, enter, and switching to symbols and settings. Every host starts from a
 * freshly copied dictionary, so no test sees words that another test taught it.
 */
package com.belvoria.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The service as the host starts it: the gesture keyboard and its keys. */
@RunWith(RobolectricTestRunner.class)
public class BelvoRiaIMETest {
    /**
     * Key codes of keys on the pinyin keyboard, found with ImeHost.key.
     */
    private static final int ZH = 301;
    private static final int SH = 300;
    /**
     * Code of the key that starts syllables with no initial.
     */
    private static final int VOWEL = -77;

    @Test
    public void startOpensDictionaryAndShowsPinyinKeyboardAndDestroyClosesIt() {
        ImeHost host = new ImeHost("");
        // After start the dictionary file exists and is not empty, so the copy ran.
        assertTrue(new File(SYDictionary.DB_PATH, SYDictionary.DB_NAME).length() > 0);
        assertSame(host.keyboard, host.shown());
        // key finds a key on the shown keyboard by its first code, so this confirms the pinyin
        // keyboard is loaded.
        assertEquals(ZH, host.key(ZH).codes[0]);
        // Read by reflection because the service exposes no getter for its dictionary.
        SYDictionary dictionary = ReflectionHelpers.getField(host.ime, "mDictionary");
        assertTrue(dictionary.isDBOpen());
        host.controller.destroy();
        assertFalse(dictionary.isDBOpen());
    }

    @Test
    public void aCopyThatFailsLeavesNoDictionaryFile() {
        new File(SYDictionary.DB_PATH).mkdirs();
        File file = new File(SYDictionary.DB_PATH, SYDictionary.DB_NAME);
        file.delete();
        final Context app = RuntimeEnvironment.getApplication();
        final Resources real = app.getResources();
        // An I/O error in the second part, after the first has been written.
        final Resources failing = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // Every other raw part reads normally; only belvoria2 fails, on its first read.
                return id != R.raw.belvoria2 ? real.openRawResource(id) : new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw new IOException("disk full");
                    }
                };
            }
        };
        // The wrapper swaps in the failing resources and keeps the rest of the application
        // context.
        new SYDictionary(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return failing;
            }
        }).openDatabase();
        // openDatabase returns without throwing and leaves no half-written file behind.
        assertFalse(file.exists());
    }

    @Test
    public void gesturesBuildTheComposingPinyin() {
        ImeHost host = new ImeHost("你好");
        // Pressing, sliding to column 0 and second button 3, then lifting gives "zhang'"; the tap
        // that follows, with no slide, adds only the key's own letters.
        host.syllable(ZH, 0, 3);
        assertEquals("zhang'", host.composing());
        host.tap(ZH);
        assertEquals("zhang'zh'", host.composing());
        // Column 3 with no second button stops at the first final, giving "shi'".
        host.syllable(SH, 3, 0);
        assertEquals("你好zhang'zh'shi'", host.text());
        // j, i, "in": that button lies over the delete key, and the lift there still ends the syllable.
        host.syllable('j', 3, 6);
        assertEquals("你好zhang'zh'shi'jin'", host.text());
    }

    @Test
    public void pressShowsFirstFinalsGreyedByTheTableAndTheHint() {
        ImeHost host = new ImeHost("");
        // Holding j without moving shows the first-final panel, where a and e get their null
        // pictures because the table gives j no final starting with them, and the hint shows the
        // letters so far.
        host.press('j');
        PopupWindow first = ReflectionHelpers.getField(host.keyboard, "pwFirstYunmu");
        assertTrue(first.isShowing());
        assertEquals(R.drawable.firstyun_a_null, picture(first, R.id.imageButtonA));
        assertEquals(R.drawable.firstyun_e_null, picture(first, R.id.imageButtonE));
        assertEquals(R.drawable.firstyun_i, picture(first, R.id.imageButtonI));
        assertEquals(R.drawable.firstyun_v, picture(first, R.id.imageButtonV));
        PopupWindow hint = ReflectionHelpers.getField(host.keyboard, "pwHintFrame");
        assertTrue(hint.isShowing());
        assertEquals("j", ((TextView) hint.getContentView().findViewById(R.id.textViewPinYin)).getText().toString());
    }

    private static int picture(PopupWindow popup, int id) {
        ImageButton button = popup.getContentView().findViewById(id);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void secondFinalPanelsMapButtonsToTheTable() {
        ImeHost host = new ImeHost("");
        // j + i: i, ia ... iong; the lone "i" gets no button, so 1-6 are ia-in and 7-9 ing, iu, iong.
        float[] at = host.press('j');
        // The columns are width/6 wide, so the centre of column 3, i, lies at 3.5/6 = 7/12 of the
        // width; one band of height/4 above the key is the first-final row.
        host.touch(android.view.MotionEvent.ACTION_MOVE, host.keyboard.getWidth() * 7 / 12f,
                at[1] - host.keyboard.getHeight() / 4f);
        PopupWindow down = ReflectionHelpers.getField(host.keyboard, "pwSecondYunmuDown");
        PopupWindow up = ReflectionHelpers.getField(host.keyboard, "pwSecondYunmuUp");
        assertTrue(down.isShowing());
        assertTrue(up.isShowing());
        assertEquals("ia", ((Button) down.getContentView().findViewById(R.id.imageButton1)).getText().toString());
        assertEquals("iong", ((Button) up.getContentView().findViewById(R.id.imageButton9)).getText().toString());
        // Lifting back over the first-final row, away from the panel buttons, closes the panels
        // and ends the syllable as "ji'".
        host.touch(android.view.MotionEvent.ACTION_UP, at[0], at[1] - host.keyboard.getHeight() / 4f);
        assertFalse(down.isShowing());
        // Button 8 is iu, giving "jiu'".
        host.syllable('j', 3, 8);
        // A lift on the first final alone gives initial and first final.
        host.syllable('j', 3, 0);
        assertEquals("ji'jiu'ji'", host.composing());
        // d + i and x + u lead with their bare final, as every table with one does.
        assertEquals("i", new AutoMatch().getWhatSecondYunMu("di").get(0));
        assertEquals("u", new AutoMatch().getWhatSecondYunMu("xu").get(0));
        // Timerun leaves the list empty when its rate limit blocks a show: no final, no crash.
        assertNull(host.keyboard.isWhatSecondYunMu(10, -10, new ArrayList<String>(), 2));
    }

    @Test
    public void vowelKeyGivesSyllablesWithoutInitial() {
        ImeHost host = new ImeHost("");
        // Column 0 with button 1 gives "ai'" and column 2 with button 3 gives "er'", with no
        // initial before them.
        host.syllable(VOWEL, 0, 1);
        host.syllable(VOWEL, 2, 3);
        assertEquals("ai'er'", host.composing());
    }

    @Test
    public void deleteDropsSyllablesThenDeletesInTheEditor() {
        ImeHost host = new ImeHost("好");
        host.syllable(ZH, 0, 3);
        host.tap(ZH);
        // The first delete drops only the trailing "zh'" syllable and the second empties the
        // pinyin; only the third, with nothing composing, deletes the character before the cursor.
        host.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("好zhang'", host.text());
        host.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("好", host.text());
        host.tap(Keyboard.KEYCODE_DELETE);
        assertEquals("", host.text());
    }

    @Test
    public void enterCommitsThePinyinLetters() {
        ImeHost host = new ImeHost("");
        host.syllable(ZH, 0, 3);
        host.tap(ZH);
        // Code 10 is the newline character, the enter key's code.
        host.tap(10);
        assertEquals("zhangzh", host.text());
        assertEquals("", host.composing());
    }

    @Test
    public void modeChangeOpensSettingsAndSwitchesToSymbolsWhichCommitTheLetters() {
        ImeHost host = new ImeHost("");
        host.tap(ZH);
        // This tap both starts the settings activity and switches to symbols; the state then reads
        // 2, the symbols state, and later 1 back on pinyin.
        host.tap(Keyboard.KEYCODE_MODE_CHANGE);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BelvoRiaIMESettings.class.getName(), started.getComponent().getClassName());
        assertEquals(2, host.keyboard.getmKeyboardState());
        host.tap('，');
        // The symbol commits the letters of "zh'" ahead of itself.
        assertEquals("zh，", host.text());
        host.tap(Keyboard.KEYCODE_MODE_CHANGE);
        // Switching back opens no second settings screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, host.keyboard.getmKeyboardState());
        host.tap(ZH);
        // Back on pinyin, taps build composing syllables again after the committed text.
        assertEquals("zh，zh'", host.text());
    }
}
