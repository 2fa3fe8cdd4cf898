package com.sellador;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: the units chosen here go to the default shared preferences, where losses,
 * rendimiento and cable read them.
 */
public class ajustes extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
