/*
 * Checks the settings screen under Robolectric: it holds one suggestions switch and five about
 * items, each about item opens a dialog with a fixed title and message, the switch only flips its
 * stored preference, and the manifest makes the screen reachable both from the launcher and as the
 * input method's settings activity. Each test builds its own activity, and the click helper drives
 * list rows by position.
 */
package com.belvoria.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodInfo;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen and where it is reached from. */
@RunWith(RobolectricTestRunner.class)
public class BelvoRiaIMESettingsTest {
    /**
     * The message shared by the last three about items.
     */
    private static final String BUILDING = "此版块正在建设中，如有问题，请访问闪云官方论坛\nhttp://forum.example";

    private static void click(BelvoRiaIMESettings settings, int position) {
        ListView list = settings.getListView();
        // Gets the row view from the adapter and performs the item click on it as a tap would;
        // position 0 is the suggestions switch and positions 1 to 5 are the about items.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void screenHasTheSuggestionsSwitchAndFiveAboutItems() {
        BelvoRiaIMESettings settings = Robolectric.buildActivity(BelvoRiaIMESettings.class).setup().get();
        // Six entries: the switch plus five about items.
        assertEquals(6, settings.getPreferenceScreen().getPreferenceCount());
        // The switch starts checked, which matches the true default that BelvoRiaIME reads.
        assertTrue(((CheckBoxPreference) settings.findPreference("show_suggestions")).isChecked());
    }

    @Test
    public void eachAboutItemOpensItsDialog() {
        BelvoRiaIMESettings settings = Robolectric.buildActivity(BelvoRiaIMESettings.class).setup().get();
        String[][] dialogs = {
                {"关于 BelvoRia", settings.getString(R.string.setting_about_belvoria_message)},
                {"版本", "1.0"},
                {"意见反馈", BUILDING},
                {"使用指南", BUILDING},
                {"帮助", BUILDING}};
        for (int i = 0; i < dialogs.length; i++) {
            // Offset by one to skip the switch at position 0.
            click(settings, i + 1);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(dialogs[i][0], shadowOf(dialog).getTitle().toString());
            assertEquals(dialogs[i][1], shadowOf(dialog).getMessage().toString());
            // Dismissed so that each round checks the dialog its own click opened.
            dialog.dismiss();
        }
    }

    @Test
    public void showSuggestionsClickTurnsItOffWithoutADialog() {
        BelvoRiaIMESettings settings = Robolectric.buildActivity(BelvoRiaIMESettings.class).setup().get();
        click(settings, 0);
        // No dialog at all has been shown in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The click flips the stored value from its default of true to false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("show_suggestions", true));
    }

    @Test
    public void reachedFromTheLauncherAndTheInputMethodSettings() throws Exception {
        // Only built, not set up, because this test needs nothing but the package manager.
        BelvoRiaIMESettings settings = Robolectric.buildActivity(BelvoRiaIMESettings.class).get();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(settings.getPackageName());
        assertEquals(BelvoRiaIMESettings.class.getName(),
                settings.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        List<ResolveInfo> services = settings.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod").setPackage(settings.getPackageName()), PackageManager.GET_META_DATA);
        InputMethodInfo method = new InputMethodInfo(settings, services.get(0));
        assertEquals(BelvoRiaIMESettings.class.getName(), method.getSettingsActivity());
    }
}
