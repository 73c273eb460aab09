/*
 * Shows the settings screen built from the setting XML resource. Tapping one of the five
 * about-style entries, matched by key, opens an AlertDialog with a title and a message. Every
 * click, matched or not, is then passed to the superclass, so checkboxes and nested screens keep
 * their default behaviour.
 */
package com.belvoria.ime;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.AutoText;
import android.widget.ListView;

public class BelvoRiaIMESettings extends PreferenceActivity {
    private static final String PREDICTION_SETTINGS_KEY = "prediction_settings";
    static final String SHOW_SUGGESTIONS_KEY = "show_suggestions";
    
    private CheckBoxPreference mShowSuggestions;
    
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.setting);
        // Returns null if the XML has no preference with this key, and the cast throws if that key
        // belongs to a non-checkbox preference.
        mShowSuggestions  = (CheckBoxPreference) findPreference(SHOW_SUGGESTIONS_KEY);
 
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        final ListView list = getListView();
        AutoText.getSize(list);
    }
    
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
    	
        String strClickKey = preference.getKey();
        
        // Preferences declared without a key skip all dialogs but still reach the superclass call
        // below.
        if (strClickKey != null) {
        	// Each key is tested separately rather than with else-if, but a key equals at most one
        	// literal, so a single click opens at most one dialog.
        	if (strClickKey.equals("setting_about_belvoria")) {   	 	
        		AlertDialog.Builder dlgBelvoRia = new AlertDialog.Builder(this);   
        	 	// Only this entry sets an icon; the other dialogs show a title and message only.
        	 	dlgBelvoRia.setIcon(R.drawable.sys_icon); 
        		dlgBelvoRia.setTitle(R.string.setting_about_belvoria);   
        		dlgBelvoRia.setMessage(R.string.setting_about_belvoria_message);   
    		    dlgBelvoRia.show();  
        	}
    	
        	if (strClickKey.equals("setting_about_version")) {   	 
        		AlertDialog.Builder dlgBelvoRia = new AlertDialog.Builder(this);  
        		dlgBelvoRia.setTitle(R.string.setting_about_version);   
        		dlgBelvoRia.setMessage(R.string.setting_about_version_num);   
        		dlgBelvoRia.show();
        	}
    	
        	if (strClickKey.equals("setting_about_idea")) {   	 	
        		AlertDialog.Builder dlgBelvoRia = new AlertDialog.Builder(this);   
        		dlgBelvoRia.setTitle(R.string.setting_about_idea);   
        		// This message and the two below are literal strings rather than resources, so
        		// they do not change with the device locale.
        		dlgBelvoRia.setMessage("此版块正在建设中，如有问题，请访问闪云官方论坛\nhttp://forum.example");   
        		dlgBelvoRia.show();
        	}
    	
        	if (strClickKey.equals("setting_about_using_guide")) {   	 	
        		AlertDialog.Builder dlgBelvoRia = new AlertDialog.Builder(this);   
        		dlgBelvoRia.setTitle(R.string.setting_about_using_guide);   
        		dlgBelvoRia.setMessage("此版块正在建设中，如有问题，请访问闪云官方论坛\nhttp://forum.example");   
		        dlgBelvoRia.show();
        	}
    	
        	if (strClickKey.equals("setting_about_help")) {   	 	
        		AlertDialog.Builder dlgBelvoRia = new AlertDialog.Builder(this);   
        		dlgBelvoRia.setTitle(R.string.setting_about_help);   
        		dlgBelvoRia.setMessage("此版块正在建设中，如有问题，请访问闪云官方论坛\nhttp://forum.example");   
        		dlgBelvoRia.show();
        	}
        	
        }
        
        // Delegating here is what lets nested PreferenceScreens open when tapped.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }
}
