/*
 * Runs a pump calculator screen: a spinner picks which quantity to solve for, four numeric fields
 * take the other inputs, and a button shows the result in a dialog. The spinner listener stores
 * the choice in posicion and relabels the fields, their hints and the button. The click listener
 * reads posicion, checks and parses the fields, converts each input to the unit of option 1 of its
 * preference, and applies one formula built on the constant 270. The unit preferences "caudal",
 * "presion" and "potencia" are read once in onCreate and are shared by both listeners, for the
 * hints and for the conversions.
 */
package com.sellador;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Two fields hold the state shared by the listeners: posicion is the spinner index plus one,
 * written on each selection and read on each click, and veces turns to 1 once any item other than
 * the first has been chosen.
 */
public class rendimiento extends Activity {

	// Variable de posicion del spinner (1 a 6)
	int posicion;

	// Indica si ya se ha seleccionado algún parámetro
	float veces = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		// Every view lookup below depends on this layout being set first, or findViewById returns
		// null.
		setContentView(R.layout.rendimiento);

		// Caja de textos de usuario
		final EditText editText1 = (EditText) findViewById(R.id.EditText01);
		// The four fields are reused for different quantities depending on posicion, so their
		// meaning comes from the labels and hints set in the spinner listener, not from their ids.
		final EditText editText2 = (EditText) findViewById(R.id.EditText02);
		final EditText editText3 = (EditText) findViewById(R.id.EditText03);
		final EditText editText4 = (EditText) findViewById(R.id.EditText04);

		// Textview, textos sobre la caja de textos del usuario
		final TextView textView1 = (TextView) findViewById(R.id.textView3);
		final TextView textView2 = (TextView) findViewById(R.id.textView4);
		final TextView textView3 = (TextView) findViewById(R.id.textView5);
		final TextView textView4 = (TextView) findViewById(R.id.textView6);

		// Botón de calculo
		final Button boton = (Button) findViewById(R.id.button1);

		// Mensajes en Toast para usuario, cuando se produce algún error
		// Mensaje producido cuando al calcular hay algún fallo
		final String fallo = getResources().getString(R.string.fallo);

		// Leemos valores de las preferencias para los hint
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Bombas
		final String caudal = prefs.getString("caudal", "");
		// A missing key yields the empty string, which the hint and conversion code treats like
		// option 1. These values are final locals captured by the listeners, so a preference
		// changed elsewhere only applies once this activity is created again.
		final String presion = prefs.getString("presion", "");
		final String potencia = prefs.getString("potencia", "");

		// Spinner de parametros deseados
		final Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		// Creamos un ArrayAdapter usando un string array y un spinner layout
		// predeterminado
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.parametros,
				android.R.layout.simple_spinner_item);
		// Especificamos el layout a usar cuando la lista de opciones aparezcan
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Aplicamos el adaptador al spinner
		spinner.setAdapter(adapter);
		// Selecting an item clears all four fields, so values typed for one calculation never
		// carry over into another.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Ocultar el teclado cundo se selecciona el tipo de calculo
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				// Any view's window token identifies the whole window, so using editText1 hides
				// the keyboard whatever field has focus.
				imm.hideSoftInputFromWindow(editText1.getWindowToken(), 0);

				// Spinner indexes start at 0 and posicion starts at 1: index 0 gives 1 (the first
				// entry, a prompt), index 1 gives 2 (power), and so on up to 6 (efficiency).
				posicion = spinner.getSelectedItemPosition() + 1;

				// For position 1 both branches reset the form to its prompt state and set
				// TYPE_NULL, so the fields accept no typing until a real calculation is chosen.
				if (posicion == 1 && veces != 0) {
					boton.setText(R.string.param_hint_boton);
					textView1.setText(R.string.param_hint_textview);
					textView2.setText(R.string.param_hint_textview);
					textView3.setText(R.string.param_hint_textview);
					textView4.setText(R.string.param_hint_textview);
					editText1.setText("");
					editText2.setText("");
					editText3.setText("");
					editText4.setText("");
					editText1.setHint("");
					editText2.setHint("");
					editText3.setHint("");
					editText4.setHint("");
					editText1.setInputType(InputType.TYPE_NULL);
					editText2.setInputType(InputType.TYPE_NULL);
					editText3.setInputType(InputType.TYPE_NULL);
					editText4.setInputType(InputType.TYPE_NULL);
				} else if (posicion == 1) {
					boton.setText(R.string.param_hint_boton);
					textView1.setText(R.string.param_hint_textview);
					textView2.setText(R.string.param_hint_textview);
					textView3.setText(R.string.param_hint_textview);
					textView4.setText(R.string.param_hint_textview);
					editText1.setText("");
					editText2.setText("");
					editText3.setText("");
					editText4.setText("");
					editText1.setHint("");
					editText2.setHint("");
					editText3.setHint("");
					editText4.setHint("");
					editText1.setInputType(InputType.TYPE_NULL);
					editText2.setInputType(InputType.TYPE_NULL);
					editText3.setInputType(InputType.TYPE_NULL);
					editText4.setInputType(InputType.TYPE_NULL);
				} else {
					// Marcar que ya se ha seleccionado un parametro
					veces = 1;

					// Clearing here, before the hints are set, leaves each field empty so that its
					// new hint shows.
					editText1.setText("");
					editText2.setText("");
					editText3.setText("");
					editText4.setText("");

					// Positions 2 and 3 share inputs and the power formula. Position 3 only
					// changes the output unit, to CV.
					if (posicion == 2 || posicion == 3) {
						// Positions 2 and 3 solve for power: field 1 is flow, 2 pressure, 3
						// density, 4 efficiency in percent.
						boton.setText(R.string.param_hint_textview_potencia);
						textView1.setText(R.string.param_hint_textview_flow);
						textView2.setText(R.string.param_hint_textview_pressure);
						textView3.setText(R.string.param_hint_textview_density);
						textView4
								.setText(R.string.param_hint_textview_performance);

						// The chains after this test give each known preference value its own
						// hint, and any other value, including the empty string of an unset
						// preference, gets the option 1 hint.
						if (caudal.equals("1") == false
								&& caudal.equals("2") == false
								&& caudal.equals("3") == false
								&& caudal.equals("4") == false
								&& caudal.equals("5") == false)
							editText1.setHint(R.string.param_hint_flow_uno);
						if (caudal.equals("1"))
							editText1.setHint(R.string.param_hint_flow_uno);
						if (caudal.equals("2"))
							editText1.setHint(R.string.param_hint_flow_dos);
						if (caudal.equals("3"))
							editText1.setHint(R.string.param_hint_flow_tre);
						if (caudal.equals("4"))
							editText1.setHint(R.string.param_hint_flow_cua);
						if (caudal.equals("5"))
							editText1.setHint(R.string.param_hint_flow_cin);

						if (presion.equals("1") == false
								&& presion.equals("2") == false
								&& presion.equals("3") == false
								&& presion.equals("4") == false)
							editText2.setHint(R.string.param_hint_pressure_uno);
						if (presion.equals("1"))
							editText2.setHint(R.string.param_hint_pressure_uno);
						if (presion.equals("2"))
							editText2.setHint(R.string.param_hint_pressure_dos);
						if (presion.equals("3"))
							editText2.setHint(R.string.param_hint_pressure_tre);
						if (presion.equals("4"))
							editText2.setHint(R.string.param_hint_pressure_cua);

						// Density always gets the same hint, since no preference selects a density
						// unit.
						editText3.setHint(R.string.param_hint_density_uno);

						editText4.setHint("(%)");
					}
					// Position 4 solves for flow, so the fields shift: 1 is pressure, 2 density, 3
					// power, 4 efficiency.
					if (posicion == 4) {
						boton.setText(R.string.param_hint_textview_caudal);
						textView1
								.setText(R.string.param_hint_textview_pressure);
						textView2.setText(R.string.param_hint_textview_density);
						textView3.setText(R.string.param_hint_textview_power);
						textView4
								.setText(R.string.param_hint_textview_performance);

						if (presion.equals("1") == false
								&& presion.equals("2") == false
								&& presion.equals("3") == false
								&& presion.equals("4") == false)
							editText1.setHint(R.string.param_hint_pressure_uno);
						if (presion.equals("1"))
							editText1.setHint(R.string.param_hint_pressure_uno);
						if (presion.equals("2"))
							editText1.setHint(R.string.param_hint_pressure_dos);
						if (presion.equals("3"))
							editText1.setHint(R.string.param_hint_pressure_tre);
						if (presion.equals("4"))
							editText1.setHint(R.string.param_hint_pressure_cua);

						editText2.setHint(R.string.param_hint_density_uno);

						// Power has only options "1" and "2"; anything else falls back to the
						// first hint.
						if (potencia.equals("1") == false
								&& potencia.equals("2") == false)
							editText3.setHint(R.string.param_hint_power_uno);
						if (potencia.equals("1"))
							editText3.setHint(R.string.param_hint_power_uno);
						if (potencia.equals("2"))
							editText3.setHint(R.string.param_hint_power_dos);

						editText4.setHint("(%)");
					}
					// Position 5 solves for pressure: 1 is flow, 2 density, 3 power, 4 efficiency.
					if (posicion == 5) {
						boton.setText(R.string.param_hint_textview_presion);
						textView1.setText(R.string.param_hint_textview_flow);
						textView2.setText(R.string.param_hint_textview_density);
						textView3.setText(R.string.param_hint_textview_power);
						textView4
								.setText(R.string.param_hint_textview_performance);

						if (caudal.equals("1") == false
								&& caudal.equals("2") == false
								&& caudal.equals("3") == false
								&& caudal.equals("4") == false
								&& caudal.equals("5") == false)
							editText1.setHint(R.string.param_hint_flow_uno);
						if (caudal.equals("1"))
							editText1.setHint(R.string.param_hint_flow_uno);
						if (caudal.equals("2"))
							editText1.setHint(R.string.param_hint_flow_dos);
						if (caudal.equals("3"))
							editText1.setHint(R.string.param_hint_flow_tre);
						if (caudal.equals("4"))
							editText1.setHint(R.string.param_hint_flow_cua);
						if (caudal.equals("5"))
							editText1.setHint(R.string.param_hint_flow_cin);

						editText2.setHint(R.string.param_hint_density_uno);

						if (potencia.equals("1") == false
								&& potencia.equals("2") == false)
							editText3.setHint(R.string.param_hint_power_uno);
						if (potencia.equals("1"))
							editText3.setHint(R.string.param_hint_power_uno);
						if (potencia.equals("2"))
							editText3.setHint(R.string.param_hint_power_dos);

						editText4.setHint("(%)");
					}
					// Position 6 solves for efficiency, so field 4 holds power instead of a
					// percentage, and no field has the "(%)" hint.
					if (posicion == 6) {
						boton.setText(R.string.param_hint_textview_rendimiento);
						textView1.setText(R.string.param_hint_textview_flow);
						textView2.setText(R.string.param_hint_textview_pressure);
						textView3.setText(R.string.param_hint_textview_density);
						textView4.setText(R.string.param_hint_textview_power);

						if (caudal.equals("1") == false
								&& caudal.equals("2") == false
								&& caudal.equals("3") == false
								&& caudal.equals("4") == false
								&& caudal.equals("5") == false)
							editText1.setHint(R.string.param_hint_flow_uno);
						if (caudal.equals("1"))
							editText1.setHint(R.string.param_hint_flow_uno);
						if (caudal.equals("2"))
							editText1.setHint(R.string.param_hint_flow_dos);
						if (caudal.equals("3"))
							editText1.setHint(R.string.param_hint_flow_tre);
						if (caudal.equals("4"))
							editText1.setHint(R.string.param_hint_flow_cua);
						if (caudal.equals("5"))
							editText1.setHint(R.string.param_hint_flow_cin);

						if (presion.equals("1") == false
								&& presion.equals("2") == false
								&& presion.equals("3") == false
								&& presion.equals("4") == false)
							editText2.setHint(R.string.param_hint_pressure_uno);
						if (presion.equals("1"))
							editText2.setHint(R.string.param_hint_pressure_uno);
						if (presion.equals("2"))
							editText2.setHint(R.string.param_hint_pressure_dos);
						if (presion.equals("3"))
							editText2.setHint(R.string.param_hint_pressure_tre);
						if (presion.equals("4"))
							editText2.setHint(R.string.param_hint_pressure_cua);

						editText3.setHint(R.string.param_hint_density_uno);

						if (potencia.equals("1") == false
								&& potencia.equals("2") == false)
							editText4.setHint(R.string.param_hint_power_uno);
						if (potencia.equals("1"))
							editText4.setHint(R.string.param_hint_power_uno);
						if (potencia.equals("2"))
							editText4.setHint(R.string.param_hint_power_dos);
					}

					// Habilitar numeros y punto decimal
					editText1.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					// All five calculation positions allow digits and a decimal point only, which
					// keeps most non-numeric input out before Float.valueOf runs on the click.
					editText2.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					editText3.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					editText4.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				}
			}

			// Nothing is reset when the selection is cleared; posicion keeps its last value.
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Acción boton Calcular
		boton.setOnClickListener(new View.OnClickListener() {
			// valido walks through states: "valido" at the start, "0" for a missing or non-numeric
			// field, "1" once the inputs may be calculated, "2" for an efficiency outside (0,
			// 100]. Only "1" reaches the calculation; "2" and everything else end in a different
			// toast.
			public void onClick(View v) {
				String valido = "valido";
				String coletilla = ""; // coletilla final a cada mensaje una vez
										// calculado
				final String percentil = getResources().getString(
						R.string.fallo_percentil); // Mensaje producido cuando
													// la potencia es un % no
													// válido
				final String todo_numeros = getResources().getString(
						R.string.fallo_completar_todo); // Mensaje producido
														// cuando el caudal o el
														// rendimiento no son
														// números

				if (posicion == 1) {
					// Ocultar el teclado cundo se le da al boton de calcular
					InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					// Position 1 has no calculation, so a click only shows the message asking for
					// all fields.
					imm.hideSoftInputFromWindow(editText1.getWindowToken(), 0);

					Toast.makeText(getApplicationContext(), todo_numeros,
							Toast.LENGTH_SHORT).show();
				} else {
					// An empty density is written back as "1", so the user sees the value used.
					// This has to come before the empty checks below, or a blank density would
					// count as missing.
					// Si el por ejemplo no se define la densidad es 1
					if (posicion == 2 || posicion == 3 || posicion == 6) {
						// In positions 2, 3 and 6 density is field 3; in 4 and 5 it is field 2,
						// which is why there are two branches.
						String var_editext = editText3.getText().toString();
						if (var_editext.equals(""))
							editText3.setText("1");
					}
					// Si el por ejemplo no se define la densidad es 1
					if (posicion == 4 || posicion == 5) {
						String var_editext = editText2.getText().toString();
						if (var_editext.equals(""))
							editText2.setText("1");
					}

					// Comprobar que los campos requeridos no están vacíos y
					// que el % está entre 0 y 100
					String var_editext1 = editText1.getText().toString();
					// Field 1 and field 4 are required in every calculation position; for position
					// 6 field 4 is power, not efficiency.
					String var_editext4 = editText4.getText().toString();
					if (var_editext1.equals("") || var_editext4.equals("")) {
						valido = "0";
					} else {
						// La presión es obligatoria
						if (posicion == 2 || posicion == 3 || posicion == 6) {
							// Pressure is a second input only in 2, 3 and 6; in 4 and 5 field 2 is
							// density, which was already filled with "1" above.
							String var_editext2 = editText2.getText()
									.toString();
							if (var_editext2.equals(""))
								valido = "0";
						}
						// La potencia es obligatoria
						if (posicion == 4 || posicion == 5) {
							// For 4 and 5 field 3 is power, the one input that the earlier checks
							// have not yet covered.
							String var_editext3_1 = editText3.getText()
									.toString();
							if (var_editext3_1.equals(""))
								valido = "0";
						}
					}
					if (valido.equals("valido")) {
						// Only positions 2 to 5 have a percentage in field 4. Example: 0 gives
						// "2", 50 gives "1", 100 gives "1", 150 gives "2", and text that does not
						// parse gives "0".
						if (posicion != 6) {
							try {
								float var_float4 = Float.valueOf(var_editext4);
								if (var_float4 > 0 && var_float4 <= 100)
									valido = "1";
								else
									valido = "2";
							} catch (NumberFormatException e) {
								// El rendimiento no es un número
								valido = "0";
							}
						} else {
							// In position 6 field 4 is power, so it gets no range check and any
							// number passes here.
							valido = "1";
						}
					}
					if (valido.equals("1")) {
						// A density of 0 is replaced by "0.1": for positions 2, 3 and 6 only the
						// exact text "0", for 4 and 5, where it divides, also "00" or "0.0". The
						// new value is written into the field, so it must happen before the field
						// is read below.
						// Evitar densidad 0
						if (posicion == 2 || posicion == 3 || posicion == 6) {
							// Only the exact text "0" is replaced here, so a density typed as
							// "0.0" in positions 2, 3 or 6 stays zero and yields a result of 0.
							String var_editext3_01 = editText3.getText()
									.toString();
							if (var_editext3_01.equals("0"))
								editText3.setText("0.1");
						}
						// Solucionar bug al dividir por 0 la densidad
						if (posicion == 4 || posicion == 5) {
							String var_editext2_01 = editText2.getText()
									.toString();
							// The pattern matches "0", "00", "0.", "0.0" and ".0", but not "0.5"
							// or "10".
							if (var_editext2_01.matches("0+\\.?0*|\\.0+"))
								editText2.setText("0.1");
						}

						try {
							// Fields 1 and 4 use the strings read before the density rewrite,
							// which is correct since neither is a density field; fields 2 and 3
							// are read again so they pick up "1" or "0.1". Any text that still
							// fails to parse lands in the catch below.
							float var_float1 = Float.valueOf(var_editext1);
							float var_float2 = Float.valueOf(editText2
									.getText().toString());
							float var_float3 = Float.valueOf(editText3
									.getText().toString());
							float var_float4 = Float.valueOf(var_editext4);

							float valor_final = 0;
							// Each position branch sets mensaje, cabecera and coletilla before the
							// dialog is built; unidad_mensaje is only used by positions 2 to 5.
							String unidad_mensaje = null;

							// Mensaje de resultados del cálculo
							final String titulo_mensaje = getResources()
									.getString(R.string.param_titulo);

							String mensaje = null, cabecera = null;

							// Ocultar el teclado cuando se le da al boton de
							// calcular
							InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(editText1.getWindowToken(), 0);

							// Inputs are first brought to the option 1 units: flow "2" is divided
							// by 1000 then times 60, "3" times 3.6, "4" divided by 1000, "5" times
							// 0.22712472; pressure "2" times 9.8, "3" times 0.7035467, "4" times
							// 0.102040816. Then power = flow * pressure * density / (270 *
							// efficiency / 100). Example with option 1 units: flow 100, pressure
							// 10, density 1, efficiency 50 gives 1000 / 135, about 7.407.
							if (posicion == 2 || posicion == 3) {
								if (caudal.equals("2"))
									var_float1 = ((var_float1 / 1000) * 60);
								if (caudal.equals("3"))
									var_float1 = (float) (var_float1 * 3.6);
								if (caudal.equals("4"))
									var_float1 = (var_float1 / 1000);
								if (caudal.equals("5"))
									var_float1 = (float) (var_float1 * 0.22712472);

								if (presion.equals("2"))
									var_float2 = (float) (var_float2 * 9.8);
								if (presion.equals("3"))
									var_float2 = (float) (var_float2 * 0.7035467);
								if (presion.equals("4"))
									var_float2 = (float) (var_float2 * 0.102040816);

								// Rendimiento tratado como porcentaje
								float var_float4_1 = var_float4 / 100;

								// Potencia requerida
								valor_final = ((var_float1 * var_float2 * var_float3) / (270 * var_float4_1));

								unidad_mensaje = getResources().getString(
										R.string.param_hint_power_uno);

								// Preparar mensaje como potencia en CV
								if (posicion == 3) {
									// Position 3 scales the same result by 0.736 and switches the
									// unit label: 7.407 from the example above becomes about
									// 5.452.
									valor_final = (float) (valor_final * 0.736);
									unidad_mensaje = getResources().getString(
											R.string.param_hint_power_dos);
								}

								// The float is joined as Float.toString prints it, unrounded, for
								// example "7.4074073" followed by the unit.
								mensaje = valor_final + " " + unidad_mensaje;
								cabecera = getResources()
										.getString(
												R.string.param_hint_cabecera_power);
								coletilla = getResources().getString(
										R.string.param_hint_texto_power);
							}
							// Position 4 reverses the power formula: flow = power * 270 *
							// efficiency / 100 / (pressure * density). Example: power 10,
							// efficiency 50, pressure 10, density 1 gives 1350 / 10 = 135 in
							// option 1 units. Power "2" is first multiplied by 1.36.
							if (posicion == 4) {
								// Presion a bar
								if (presion.equals("2"))
									var_float1 = (float) (var_float1 * 9.8);
								if (presion.equals("3"))
									var_float1 = (float) (var_float1 * 0.7035467);
								if (presion.equals("4"))
									var_float1 = (float) (var_float1 * 0.102040816);

								if (potencia.equals("2"))
									var_float3 = (float) (var_float3 * 1.36);

								// Rendimiento tratado como porcentaje
								float var_float4_1 = var_float4 / 100;

								// Caudal
								valor_final = ((var_float3 * 270 * var_float4_1) / (var_float1 * var_float2));

								// Preparar mensaje como caudal
								if (caudal.equals("1") == false
										&& caudal.equals("2") == false
										&& caudal.equals("3") == false
										&& caudal.equals("4") == false
										&& caudal.equals("5") == false)
									unidad_mensaje = getResources().getString(
											R.string.param_hint_flow_uno);
								// Unlike the inputs, the result is converted out of the option 1
								// unit into the unit chosen in the preferences, and the label is
								// set to match.
								if (caudal.equals("1"))
									unidad_mensaje = getResources().getString(
											R.string.param_hint_flow_uno);
								// Output conversions are the inverse of the input ones of positions
								// 2 and 3. Flow "2" is * 1000 / 60, "3" is / 3.6, "4" is * 1000, "5"
								// is * 264.1720526 / 60, about 4.4029, which is 1 / 0.22712472.
								if (caudal.equals("2")) {
									valor_final = ((valor_final * 1000) / 60);
									unidad_mensaje = getResources().getString(
											R.string.param_hint_flow_dos);
								}
								if (caudal.equals("3")) {
									valor_final = (float) (valor_final / 3.6);
									unidad_mensaje = getResources().getString(
											R.string.param_hint_flow_tre);
								}
								if (caudal.equals("4")) {
									valor_final = valor_final * 1000;
									unidad_mensaje = getResources().getString(
											R.string.param_hint_flow_cua);
								}
								if (caudal.equals("5")) {
									valor_final = (float) ((valor_final * 264.1720526) / 60);
									unidad_mensaje = getResources().getString(
											R.string.param_hint_flow_cin);
								}

								mensaje = valor_final + " " + unidad_mensaje;
								cabecera = getResources()
										.getString(
												R.string.param_hint_cabecera_flow);
								coletilla = getResources().getString(
										R.string.param_hint_texto_flow);
							}
							// Position 5 uses the same rearranged formula with flow in place of
							// pressure: pressure = power * 270 * efficiency / 100 / (flow *
							// density). Example: power 10, efficiency 50, flow 100, density 1
							// gives 1350 / 100 = 13.5.
							if (posicion == 5) {
								// Caudal a L/min
								if (caudal.equals("2"))
									var_float1 = ((var_float1 / 1000) * 60);
								if (caudal.equals("3"))
									var_float1 = (float) (var_float1 * 3.6);
								if (caudal.equals("4"))
									var_float1 = (var_float1 / 1000);
								if (caudal.equals("5"))
									var_float1 = (float) (var_float1 * 0.22712472);

								if (potencia.equals("2"))
									var_float3 = (float) (var_float3 * 1.36);

								// Rendimiento tratado como porcentaje
								float var_float4_1 = var_float4 / 100;

								// Presion
								valor_final = ((var_float3 * 270 * var_float4_1) / (var_float1 * var_float2));

								// Preparar mensaje como presion
								if (presion.equals("1") == false
										&& presion.equals("2") == false
										&& presion.equals("3") == false
										&& presion.equals("4") == false)
									unidad_mensaje = getResources().getString(
											R.string.param_hint_pressure_uno);
								if (presion.equals("1"))
									unidad_mensaje = getResources().getString(
											R.string.param_hint_pressure_uno);
								// The pressure factors here undo the input ones: "2" divides by
								// 9.8, "3" times 1.4213698 (the inverse of 0.7035467), "4" times
								// 9.8 (the inverse of 0.102040816).
								if (presion.equals("2")) {
									valor_final = (float) (valor_final / 9.8);
									unidad_mensaje = getResources().getString(
											R.string.param_hint_pressure_dos);
								}
								if (presion.equals("3")) {
									valor_final = (float) (valor_final * 1.4213698);
									unidad_mensaje = getResources().getString(
											R.string.param_hint_pressure_tre);
								}
								if (presion.equals("4")) {
									valor_final = (float) (valor_final * 9.8);
									unidad_mensaje = getResources().getString(
											R.string.param_hint_pressure_cua);
								}

								mensaje = valor_final + " " + unidad_mensaje;
								cabecera = getResources()
										.getString(
												R.string.param_hint_cabecera_pressure);
								coletilla = getResources().getString(
										R.string.param_hint_texto_pressure);
							}
							// Position 6 converts flow and pressure as in 2 and 3, multiplies
							// power (field 4) by 1.36 for option "2", then efficiency = flow *
							// pressure * density * 100 / (270 * power). Example: flow 100,
							// pressure 10, density 1, power 7.407 gives 100000 / 1999.9, about
							// 50.00, the inverse of the power example.
							if (posicion == 6) {
								// Caudal a L/min
								if (caudal.equals("2"))
									var_float1 = ((var_float1 / 1000) * 60);
								if (caudal.equals("3"))
									var_float1 = (float) (var_float1 * 3.6);
								if (caudal.equals("4"))
									var_float1 = (var_float1 / 1000);
								if (caudal.equals("5"))
									var_float1 = (float) (var_float1 * 0.22712472);

								// Presion a bar
								if (presion.equals("2"))
									var_float2 = (float) (var_float2 * 9.8);
								if (presion.equals("3"))
									var_float2 = (float) (var_float2 * 0.7035467);
								if (presion.equals("4"))
									var_float2 = (float) (var_float2 * 0.102040816);

								// Unidad potencia
								if (potencia.equals("2"))
									var_float4 = (float) (var_float4 * 1.36);

								// Rendimiento tratado como porcentaje
								float var_float5 = (var_float1 * var_float2 * var_float3 * 100) / (270 * var_float4);

								// Only this branch rounds, to two decimals; String.format uses the
								// default locale, so the decimal separator may be a comma.
								final String mensaje_final = String.format(
										"%.2f", var_float5);
								mensaje = mensaje_final + " %";
								cabecera = getResources()
										.getString(
												R.string.param_hint_cabecera_performance);

								// A result above 100 percent picks a different closing text from
								// one at or below 100.
								if (var_float5 > 100)
									coletilla = getResources()
											.getString(
													R.string.param_hint_texto_performance1);
								else
									coletilla = getResources()
											.getString(
													R.string.param_hint_texto_performance2);

							}

							// The Holo theme wrapper styles only this dialog, not the activity.
							AlertDialog.Builder alertar = new AlertDialog.Builder(
									new ContextThemeWrapper(rendimiento.this,
											android.R.style.Theme_Holo));

							// With cancelling disabled, the back key and touches outside do not
							// close the dialog; only the OK button does.
							alertar.setCancelable(false);
							alertar.setTitle(titulo_mensaje);
							// No space is put between mensaje and coletilla, so any gap has to be
							// in the coletilla resource.
							alertar.setMessage(cabecera + " " + mensaje
									+ coletilla);
							// A null listener is enough here because the button closes the dialog
							// by default.
							alertar.setPositiveButton("OK", null);
							alertar.create().show();
						} catch (NumberFormatException e) {
							// Ocultar el teclado cuando se le da al botón de
							// calcular
							InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
							// Text that got past the numeric input type but still fails
							// Float.valueOf ends here with the general error toast instead of a
							// dialog.
							imm.hideSoftInputFromWindow(editText1.getWindowToken(), 0);

							// Mensaje de fallo al haber errores en el cálculo
							// Toast para los fallos
							Toast.makeText(getApplicationContext(), fallo,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// Ocultar el teclado cundo se le da al boton de
						// calcular
						InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(editText1.getWindowToken(), 0);
						// Only an out-of-range efficiency gets its own longer message; missing or
						// non-numeric fields share the "fill in everything" text.
						if (valido.equals("2"))
							// Mensaje en caso de usar % no válido
							Toast.makeText(getApplicationContext(), percentil,
									Toast.LENGTH_LONG).show();
						else
							Toast.makeText(getApplicationContext(),
									todo_numeros, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Calling this after super.onPause applies the fade animations to the transition away from
		// this screen.
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The home button in the action bar opens Main; FLAG_ACTIVITY_CLEAR_TOP finishes any
		// activities above an existing Main in the task instead of stacking a new one on top.
		case android.R.id.home:
			// app icon in action bar clicked; go home
			Intent intent = new Intent(getApplicationContext(), Main.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		default:
			// Other menu items are left to the default Activity handling.
			return super.onOptionsItemSelected(item);
		}
	}
}
