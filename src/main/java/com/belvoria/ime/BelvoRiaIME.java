/*
 * Runs an Android input method whose pinyin keyboard turns gestures into syllables, each ending in
 * an apostrophe, held in a composing buffer that the editor shows as composing text. onPress
 * records the key a gesture starts on, and onKey, which the keyboard view calls after it, acts on
 * that key: it adds a syllable, deletes one, switches keyboards, commits letters or, on space,
 * hands dictionary words to the word view. When a word is picked, pickSuggestionManually commits
 * it, teaches it to the dictionary under the syllables it consumed and keeps associate words for a
 * later space. The dictionary is opened in onCreate and closed in onDestroy, so it is open
 * whenever keys arrive.
 */
package com.belvoria.ime;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * The input method: joins the gesture keyboard, the dictionary and the word view. Syllables
 * typed on the pinyin keyboard build the composing pinyin ("ni'hao'"); space opens its words.
 */
public class BelvoRiaIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    private static final int KEYCODE_SPACE = 32;

    private SYDictionary mDictionary;
    private BelvoRiaKeyboardView mInputView;
    private CandidateAllWordsView mCandidateView;
    private Keyboard mQwertyKeyboard;
    private Keyboard mSymbolsKeyboard;

    /**
     * Pinyin syllables not yet turned into words, mirrored in the editor as composing text, for
     * example "zhang'zh'"; the delete and pick code both count on every syllable ending in an
     * apostrophe.
     */
    private StringBuilder mComposing = new StringBuilder();
    /** Words that the last pick suggests; a space with nothing composing opens them. */
    private List<CharSequence> mAssociates;
    /** The key where the press began; on the pinyin keyboard the gesture ends as that key. */
    private int mPressCode;

    @Override
    public void onCreate() {
        super.onCreate();
        mDictionary = new SYDictionary(this);
        // Opened once for the service's life; every search and every learned word goes through
        // this one instance.
        mDictionary.openDatabase();
    }

    @Override
    public void onDestroy() {
        // Closed before the superclass tears the service down, pairing with openDatabase in
        // onCreate.
        mDictionary.closeDatabase();
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        mQwertyKeyboard = new Keyboard(this, R.xml.kbd_qwerty);
        mSymbolsKeyboard = new Keyboard(this, R.xml.kbd_symbols);
        mInputView = (BelvoRiaKeyboardView) getLayoutInflater().inflate(R.layout.input, null);
        mInputView.setKeyboard(mQwertyKeyboard);
        mInputView.setOnKeyboardActionListener(this);
        // Only the keyboard is returned as the input view; the word view is built alongside it and
        // given this service, and showWords fills it later.
        mCandidateView = (CandidateAllWordsView) getLayoutInflater().inflate(
                R.layout.candidate_push_down, null);
        mCandidateView.setService(this);
        mCandidateView.initViews();
        return mInputView;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // A new editor starts with nothing composing, so syllables left from the previous editor
        // are never committed into it.
        mComposing.setLength(0);
    }

    public BelvoRiaKeyboardView getmInputView() {
        return mInputView;
    }

    /** Commits a word of the word view and learns it under its own syllables. */
    public void pickSuggestionManually(int index, CharSequence word) {
        InputConnection ic = getCurrentInputConnection();
        ic.commitText(word, 1);
        if (mComposing.length() != 0) {
            // One syllable a character; the syllables after them stay composing.
            int end = 0;
            // Each character of the word consumes one syllable: with "zhong'guo'" and the word 中,
            // end moves to just after the first apostrophe, 6, leaving "guo'"; with 中国 it reaches
            // 10, the whole buffer. The loop also stops once end covers the buffer, so a longer
            // word never takes more than is composing.
            for (int i = 0; i < word.length() && end < mComposing.length(); i++) {
                end = mComposing.indexOf("'", end) + 1;
            }
            mDictionary.setM_strSelectWord(word.toString());
            // The word is learned under just the syllables it consumed, which later makes it rank
            // first for that pinyin.
            mDictionary.setM_strSelectPinYin(mComposing.substring(0, end));
            mDictionary.InsertNewWord();
            mComposing.delete(0, end);
            // commitText replaced the old composing region, so the remaining syllables are set as
            // composing text again.
            ic.setComposingText(mComposing, 1);
        }
        // Kept after every pick, whether or not syllables were consumed; when the setting, true by
        // default, is off, null makes the next space with nothing composing type a plain space.
        mAssociates = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                BelvoRiaIMESettings.SHOW_SUGGESTIONS_KEY, true)
                ? mDictionary.searchAssociateWords(word.toString()) : null;
    }

    @Override
    public void onPress(int primaryCode) {
        mPressCode = primaryCode;
        mInputView.onPressShengMu(primaryCode);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        // KeyboardView sends the key where the finger lifts, but a gesture from an initial ends
        // its syllable wherever it lifts, over delete too. KEYCODE_OPTIONS comes from onPress.
        if (mInputView.getmKeyboardState() == BelvoRiaKeyboardView.KEYBOARD_QWERTY
                && primaryCode != BelvoRiaKeyboardView.KEYCODE_OPTIONS) {
            // On the symbols keyboard this swap never happens, so symbols act on the key under the
            // lift.
            primaryCode = mPressCode;
        }
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (mComposing.length() == 0) {
                ic.deleteSurroundingText(1, 0);
            } else {
                // Drops the last syllable: "zhang'zh'" becomes "zhang'zh", whose last apostrophe
                // at index 5 gives length 6, "zhang'"; from "zhang'" no apostrophe is left,
                // lastIndexOf gives -1 and the buffer empties.
                String rest = mComposing.substring(0, mComposing.length() - 1);
                mComposing.setLength(rest.lastIndexOf('\'') + 1);
                ic.setComposingText(mComposing, 1);
            }
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            // Toggles between the two keyboards and keeps the view's state in step, because onKey
            // reads that state to decide whether a key is a syllable or a symbol.
            boolean toSymbols = mInputView.getKeyboard() == mQwertyKeyboard;
            mInputView.setKeyboard(toSymbols ? mSymbolsKeyboard : mQwertyKeyboard);
            mInputView.setmKeyboardState(toSymbols ? BelvoRiaKeyboardView.KEYBOARD_SYMBOLS
                    : BelvoRiaKeyboardView.KEYBOARD_QWERTY);
        } else if (primaryCode == BelvoRiaKeyboardView.KEYCODE_OPTIONS) {
            Intent intent = new Intent(this, BelvoRiaIMESettings.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (primaryCode == KEYCODE_SPACE) {
            // Space has three meanings in priority order: open words for the composing pinyin,
            // open the associates pending from the last pick once, or type a space.
            if (mComposing.length() != 0) {
                // Copied into a list of CharSequence, the type showWords takes.
                showWords(new ArrayList<CharSequence>(mDictionary.IMEMainSearch(mComposing.toString())));
            } else if (mAssociates != null && !mAssociates.isEmpty()) {
                showWords(mAssociates);
                // Cleared so the associates open only once; the following space with nothing
                // composing types a space.
                mAssociates = null;
            } else {
                ic.commitText(" ", 1);
            }
        } else if (primaryCode == BelvoRiaKeyboardView.KEYCODE_ENTER) {
            if (mComposing.length() == 0) {
                sendKeyChar('\n');
            } else {
                // Enter commits the pinyin letters themselves with the apostrophes removed, so
                // "zhang'zh'" gives "zhangzh".
                ic.commitText(mComposing.toString().replace("'", ""), 1);
                mComposing.setLength(0);
            }
        } else if (mInputView.getmKeyboardState() == BelvoRiaKeyboardView.KEYBOARD_QWERTY) {
            // The keyboard view supplies the syllable the gesture built, with its apostrophe.
            mComposing.append(mInputView.getStrPinYin());
            ic.setComposingText(mComposing, 1);
        } else {
            // A symbol first commits the letters of any composing pinyin, as enter does.
            ic.commitText(mComposing.toString().replace("'", "") + (char) primaryCode, 1);
            // Composing ends here too, so "zh'" followed by "，" leaves "zh，" in the editor with
            // nothing composing.
            mComposing.setLength(0);
        }
    }

    private void showWords(List<CharSequence> words) {
        mCandidateView.setmSuggestions(words);
        mCandidateView.ReCandidateWord();
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
