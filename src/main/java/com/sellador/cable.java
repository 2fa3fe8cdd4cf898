/*
 * Computes a cable cross-section in mm² from a current and a length typed by the user and a supply
 * type picked in a spinner, then shows the section with a conductor count in a dialog. The spinner
 * listener stores the choice in posicion. The saved distance-unit preference picks both the length
 * hint and the unit conversion. The button handler combines all three, and bad input ends in a
 * toast instead of a dialog. The home button returns to the main screen.
 */
package com.sellador;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class cable extends Activity {
	/**
	 * Conductor count text, set by whichever supply branch runs and appended to the result message
	 * after a leading space.
	 */
	String numero_hilos;
	/**
	 * One-based supply type: spinner position plus one, so cases 1–8 match rows 0–7 of
	 * R.array.cable.
	 */
	int posicion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.cable);

		final EditText currentField = (EditText) findViewById(R.id.EditText01);
		final EditText lengthField = (EditText) findViewById(R.id.EditText02);

		final String fallo = getResources().getString(R.string.fallo);
		final String titulo = getResources().getString(R.string.cable_section);
		final String resultado = getResources().getString(
				R.string.cable_result);

		final Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.cable,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				posicion = spinner.getSelectedItemPosition() + 1;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// "distancia" is compared against "1"–"4". The default hint stays for any other value,
		// including the empty default when the preference is unset.
		final SharedPreferences setting_distance = PreferenceManager.getDefaultSharedPreferences(this);
		final String pref_distancia = setting_distance.getString("distancia","");
		lengthField.setHint(R.string.cable_hint_default);
		if (pref_distancia.equals("1"))
			lengthField.setHint(R.string.cable_hint_metros);
		if (pref_distancia.equals("2"))
			lengthField.setHint(R.string.cable_hint_centimetros);
		if (pref_distancia.equals("3"))
			lengthField.setHint(R.string.cable_hint_kilometros);
		if (pref_distancia.equals("4"))
			lengthField.setHint(R.string.cable_hint_pies);
		
		// Keeps the keyboard closed when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Button btnconvert = (Button) findViewById(R.id.button1);
		btnconvert.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				try {
					// Float.valueOf throws on empty or non-numeric text. Control then jumps to the
					// catch, which hides the keyboard and shows the fallo toast.
					float current = Float.valueOf(
							currentField.getText().toString()).floatValue();
					float length = Float.valueOf(
							lengthField.getText().toString()).floatValue();

					float voltage = 0f;
					// Lower bound that depends on current alone. For 10 A it is 0.07 + 2 − 4.466 =
					// −2.396, so at low currents the length-based value decides wherever the two
					// are compared.
					float seccion_minima = (float) (0.0007 * current * current
							+ 0.2 * current - 4.466);
					float seccion_final = 0f;
					
					// Converts length to metres: centimetres are divided by 100, kilometres
					// multiplied by 1000 and feet multiplied by 0.3048. "1" and unknown values
					// leave the length as entered.
					if (pref_distancia.equals("2"))
						length = length / 100F;
					if (pref_distancia.equals("3"))
						length = length * 1000f;
					if (pref_distancia.equals("4"))
						length = (float) (length * 0.3048);
					
					float seccion_voltage;

					// The section grows with current times length. For 10 A over 20 m:
					// 0.0172·20/(3.45/10) ≈ 0.997 mm², which is above the negative minimum, so the
					// dialog shows about 1.00 mm² with 2 conductors.
					if (posicion == 1) {
						voltage = (float) (3.45 / current);
						seccion_voltage = (float) (0.0172 * length / voltage);
						if (seccion_voltage > seccion_minima)
							seccion_minima = seccion_voltage;
						seccion_final = seccion_minima;
						numero_hilos = " " + String.valueOf(2);
					}

					// Uses 230 V or 400 V and takes the length-based value alone, with no
					// comparison against seccion_minima. For 10 A, 100 m and 400 V:
					// 0.8·1.732·1000/(0.03·56·400) = 1385.6/672 ≈ 2.06 mm².
					if ((posicion == 2) || (posicion == 3)) {
						if (posicion == 2)
							voltage = 230F;
						if (posicion == 3)
							voltage = 400F;
						seccion_voltage = (float) (0.8 * (1.732 * current * length)) / (float) (0.03 * (56F * voltage));
						seccion_final = seccion_voltage;
						numero_hilos = " " + String.valueOf(3);
					}

					// Uses the same two voltages as above, but the result is the larger of the
					// length-based value and seccion_minima.
					if ((posicion == 4) || (posicion == 5)) {
						if (posicion == 4)
							voltage = 230F;
						if (posicion == 5)
							voltage = 400F;
						seccion_voltage = (float) (0.8 * (2F * current * length)) / (float) (0.03 * (96.88 * voltage));
						if (seccion_voltage > seccion_minima)
							seccion_minima = seccion_voltage;
						seccion_final = seccion_minima;
						numero_hilos = " " + String.valueOf(6);
					}

					// Uses 12, 24 or 48 V. For 10 A over 20 m at 12 V: 400/(0.03·56·12) =
					// 400/20.16 ≈ 19.84 mm², shown as "2 x 19.84 mm2".
					if ((posicion == 6) || (posicion == 7) || (posicion == 8)) {
						if (posicion == 6)
							voltage = 12F;
						if (posicion == 7)
							voltage = 24F;
						if (posicion == 8)
							voltage = 48F;
						seccion_voltage = (2F * current * length)
								/ (float) (0.03 * (56F * voltage));
						seccion_final = seccion_voltage;
						numero_hilos = " " + String.valueOf(2);
					}

					// Apaga el teclado
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(currentField.getWindowToken(),
							0);

					AlertDialog.Builder builder = new AlertDialog.Builder(
							new ContextThemeWrapper(cable.this,
									android.R.style.Theme_Holo));
					builder.setCancelable(false);

					builder.setTitle(titulo);
					// String.format uses the default locale, so the decimal separator may be a
					// comma.
					builder.setMessage(resultado + numero_hilos + " x " + String.format("%.2f mm2", seccion_final));
					builder.setPositiveButton("OK", null);
					builder.create().show();
				} catch (Exception e) {
					// Apaga el teclado
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(currentField.getWindowToken(),
							0);
					Toast.makeText(getApplicationContext(), fallo,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		// Plays the same fade animation when leaving the screen.
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(this.getApplicationContext(),
					Main.class);
			// CLEAR_TOP brings back an existing Main from the back stack and closes the activities
			// above it, this one included, instead of stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
