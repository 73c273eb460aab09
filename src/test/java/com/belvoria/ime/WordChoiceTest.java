/*
 * Exercises what happens after space: the word view paged nine words at a time, its arrows and
 * return button, committing a picked word, the dictionary learning it, a word that consumes only
 * some of the syllables, and associate words controlled by the show_suggestions setting. page
 * reads the nine slot buttons of whatever view is shown, and pick clicks one of them by its
 * 1-based slot. The last test calls the dictionary directly to check its ordering.
 */
package com.belvoria.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageButton;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Space, the word view, picking, learning and associate words. */
@RunWith(RobolectricTestRunner.class)
public class WordChoiceTest {
    private static final int ZH = 301;
    /**
     * Slot buttons in page order; page joins their texts, so empty slots add nothing.
     */
    private static final int[] SLOTS = {R.id.CandidateWords1, R.id.CandidateWords2, R.id.CandidateWords3,
            R.id.CandidateWords4, R.id.CandidateWords5, R.id.CandidateWords6, R.id.CandidateWords7,
            R.id.CandidateWords8, R.id.CandidateWords9};

    private static String page(ImeHost host) {
        StringBuilder words = new StringBuilder();
        for (int id : SLOTS) {
            words.append(((Button) host.shown().findViewById(id)).getText());
        }
        return words.toString();
    }

    private static void pick(ImeHost host, int slot) {
        // Slots count from 1.
        host.shown().findViewById(SLOTS[slot - 1]).performClick();
    }

    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void spaceOpensTheWordsNineAPage() {
        ImeHost host = new ImeHost("");
        host.syllable(ZH, 0, 3);
        host.tap(' ');
        assertTrue(host.shown() instanceof CandidateAllWordsView);
        // "zhang'" has twelve words: nine on the first page and three on the second.
        assertEquals("张长章掌涨帐障账丈", page(host));
        ImageButton up = host.shown().findViewById(R.id.CandidateUp);
        ImageButton down = host.shown().findViewById(R.id.CandidateDown);
        // On the first page, up is disabled with its greyed picture, while down stays enabled
        // because more words follow.
        assertFalse(up.isEnabled());
        assertEquals(R.drawable.candidate_un_up, icon(up));
        assertTrue(down.isEnabled());
        down.performClick();
        assertEquals("仗彰杖", page(host));
        assertFalse(down.isEnabled());
        assertEquals(R.drawable.candidate_un_down, icon(down));
        assertEquals(R.drawable.candidate_up, icon(up));
        up.performClick();
        assertEquals("张长章掌涨帐障账丈", page(host));
        // Return goes back to the keyboard and keeps the pinyin composing.
        host.shown().findViewById(R.id.CandidateReturn).performClick();
        assertSame(host.keyboard, host.shown());
        assertEquals("zhang'", host.composing());
    }

    @Test
    public void pinyinWithoutWordsOpensAnEmptyWordView() {
        ImeHost host = new ImeHost("");
        host.tap(ZH);
        host.tap(' ');
        // A pinyin with no words still opens the view, with every slot empty and down disabled.
        assertEquals("", page(host));
        assertFalse(host.shown().findViewById(R.id.CandidateDown).isEnabled());
    }

    @Test
    public void pickedWordIsCommittedAndComesFirstNextTime() {
        ImeHost host = new ImeHost("");
        host.syllable(ZH, 0, 3);
        host.tap(' ');
        host.shown().findViewById(R.id.CandidateDown).performClick();
        // Slot 3 of the second page is 杖, the eleventh word.
        pick(host, 3);
        assertEquals("杖", host.text());
        assertEquals("", host.composing());
        assertSame(host.keyboard, host.shown());
        host.syllable(ZH, 0, 3);
        host.tap(' ');
        // The learned word now leads, which pushes 丈 onto the second page.
        assertEquals("杖张长章掌涨帐障账", page(host));
    }

    @Test
    public void wholePinyinFirstAndAOneCharacterWordLeavesTheNextSyllable() {
        ImeHost host = new ImeHost("");
        host.syllable(ZH, 1, 2);
        host.syllable('g', 4, 7);
        assertEquals("zhong'guo'", host.composing());
        host.tap(' ');
        // The whole two-syllable word comes first, then the words of the first syllable.
        assertEquals("中国中种重众钟终忠", page(host));
        // 中 has one character, so it takes "zhong'" and "guo'" stays composing.
        pick(host, 2);
        assertEquals("中guo'", host.text());
        assertEquals("guo'", host.composing());
        host.tap(' ');
        pick(host, 1);
        assertEquals("中国", host.text());
        assertEquals("", host.composing());
    }

    @Test
    public void aPickPendsItsAssociatesWhileShowSuggestionsIsOn() {
        ImeHost host = new ImeHost("");
        host.syllable(ZH, 0, 3);
        host.tap(' ');
        pick(host, 1);
        // Nothing is composing, so space opens the associates of 张.
        host.tap(' ');
        assertEquals("开三", page(host));
        pick(host, 1);
        assertEquals("张开", host.text());
        // Picking 开 learned nothing, since no pinyin was composing, and left no associates, so
        // this space is typed.
        host.tap(' ');
        assertEquals("张开 ", host.text());

        // The setting stays in shared preferences, so the next host reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_suggestions", false).commit();
        host = new ImeHost("");
        host.syllable(ZH, 0, 3);
        host.tap(' ');
        pick(host, 1);
        host.tap(' ');
        // With the setting off, the pick keeps no associates and space types a space.
        assertEquals("张 ", host.text());
    }

    @Test
    public void dictionaryPutsUserWordsFirstByCountAndSplitsAssociates() {
        new File(SYDictionary.DB_PATH).mkdirs();
        new File(SYDictionary.DB_PATH, SYDictionary.DB_NAME).delete();
        SYDictionary dictionary = new SYDictionary(RuntimeEnvironment.getApplication());
        dictionary.openDatabase();
        dictionary.setM_strSelectPinYin("zhong'");
        dictionary.setM_strSelectWord("忠");
        // Each insert counts once more, so 钟 inserted twice outranks 忠 inserted once.
        assertTrue(dictionary.InsertNewWord());
        dictionary.setM_strSelectWord("钟");
        dictionary.InsertNewWord();
        dictionary.InsertNewWord();
        // Learned words lead by count and are not repeated among the built-in words that follow
        // them.
        assertEquals(Arrays.asList("钟", "忠", "中", "种", "重", "众", "终"), dictionary.IMEMainSearch("zhong'"));
        // The associates of 中 come back as single characters.
        assertEquals(Arrays.asList("国", "间", "心", "文"), dictionary.searchAssociateWords("中"));
        assertTrue(dictionary.searchAssociateWords("杖").isEmpty());
    }
}
