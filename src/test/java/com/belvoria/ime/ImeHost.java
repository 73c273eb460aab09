/*
 * Stands in for the Android system so tests can run BelvoRiaIME end to end: the constructor
 * creates the service, binds it to an EditText and shows its window, and the other methods read
 * the editor back or send timed touch events to the keyboard view. press, tap and syllable turn a
 * key code and panel positions into screen coordinates. Every touch lets the main looper run, so
 * popups and key callbacks settle before the next step.
 */
package com.belvoria.ime;

import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.File;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Plays Android's part for the tests: starts BelvoRiaIME for an editor and touches its views. */
class ImeHost {
    final ServiceController<BelvoRiaIME> controller;
    final BelvoRiaIME ime;
    final EditText editor;
    final BelvoRiaKeyboardView keyboard;
    /**
     * The keyboard's parent, whose first child is whichever of the keyboard and the word view is
     * showing.
     */
    final ViewGroup inputFrame;

    ImeHost(String text) {
        // Android makes the app's folder at install; a dictionary left by an earlier run goes.
        new File(SYDictionary.DB_PATH).mkdirs();
        // Deleting the file makes openDatabase copy a fresh dictionary, so words learned in one
        // host never carry into the next.
        new File(SYDictionary.DB_PATH, SYDictionary.DB_NAME).delete();
        // create() runs onCreate, which opens the dictionary.
        controller = Robolectric.buildService(BelvoRiaIME.class).create();
        ime = controller.get();
        editor = new EditText(RuntimeEnvironment.getApplication());
        editor.setText(text);
        // The cursor goes at the end, so typed text and composing spans follow the initial text.
        editor.setSelection(text.length());
        EditorInfo info = new EditorInfo();
        // The service's window needs a token before it can be shown.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        // Starting input through the method interface delivers the editor's connection to the
        // service, as the system would.
        ime.onCreateInputMethodInterface().startInput(editor.onCreateInputConnection(info), info);
        ime.showWindow(true);
        // One idle second lets the shown window lay out before the keyboard view is read.
        idle(Duration.ofSeconds(1));
        keyboard = ime.getmInputView();
        inputFrame = (ViewGroup) keyboard.getParent();
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    String text() {
        return editor.getText().toString();
    }

    String composing() {
        CharSequence t = editor.getText();
        int start = BaseInputConnection.getComposingSpanStart(editor.getText());
        // A start below 0 means there is no composing span, which is reported as empty.
        return start < 0 ? "" : t.subSequence(start, BaseInputConnection.getComposingSpanEnd(editor.getText())).toString();
    }

    View shown() {
        return inputFrame.getChildAt(0);
    }

    /** One touch event, 200 ms after the last: a slide, not a fling or a swipe. */
    void touch(int action, float x, float y) {
        // Idling first spaces events 200 ms apart; after dispatch, a zero idle runs whatever the
        // event posted.
        idle(Duration.ofMillis(200));
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        keyboard.dispatchTouchEvent(e);
        e.recycle();
        idle(Duration.ZERO);
    }

    Keyboard.Key key(int code) {
        for (Keyboard.Key k : keyboard.getKeyboard().getKeys()) {
            if (k.codes[0] == code) {
                return k;
            }
        }
        // Fails the test when the shown keyboard has no such key.
        throw new AssertionError("no key " + code);
    }

    /** Presses the key of code and holds it. */
    float[] press(int code) {
        Keyboard.Key k = key(code);
        float[] at = {k.x + k.width / 2f, k.y + k.height / 2f};
        // A 400 ms pause before every press keeps each gesture well apart from the one before.
        idle(Duration.ofMillis(400));
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        return at;
    }

    /**
     * One gesture: press the key of code, slide onto the first final in column firstColumn (0-5,
     * a o e i u v; -1 for none), then onto second-final button (1-12; 0 for none), and lift.
     */
    void syllable(int code, int firstColumn, int secondButton) {
        float[] at = press(code);
        float band = keyboard.getHeight() / 4f;
        float column = keyboard.getWidth() / 6f;
        // A band is a quarter of the view's height: first finals lie one band above the press
        // point, and second-final rows lie two and three bands above it.
        float firstRow = at[1] - band;
        if (firstColumn >= 0) {
            at = new float[] {column * (firstColumn + 0.5f), firstRow};
            touch(MotionEvent.ACTION_MOVE, at[0], at[1]);
        }
        if (secondButton > 0) {
            int line = (secondButton - 1) / 6;
            at = new float[] {column * ((secondButton - 1) % 6 + 0.5f), firstRow - band * (line + 1)};
            touch(MotionEvent.ACTION_MOVE, at[0], at[1]);
        }
        // The lift happens at the last point reached, so with neither slide it is a tap on the
        // key.
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }

    void tap(int code) {
        float[] at = press(code);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }
}
