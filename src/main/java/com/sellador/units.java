/*
 * Converts a typed number between units of one chosen magnitude and shows the result in a dialog.
 * A top spinner picks the magnitude, and its listener fills two lower spinners with that
 * magnitude's unit list. It also installs listeners on them that record the source and target
 * units as display names and 1-based indices in fields. The button handler parses the text, picks
 * a fixed formula by the three indices, trims the formatted number and the unit names, and shows
 * them. The fields are the only link between the spinner listeners and the button, so each
 * conversion uses whatever the spinners last reported.
 */
package com.sellador;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * Activity whose instance fields are written by the spinner listeners and read by the button
 * listener, all created inside onCreate; the options menu's home item goes back to Main.
 */
public class units extends Activity {
	
	/**
	 * Text of the converted number after trimming; rebuilt on every successful click and placed in
	 * the dialog message.
	 */
	String formato;
	/**
	 * Display text of the source unit as the middle spinner last reported it; the click handler
	 * cuts an abbreviation out of it, so it must be set before the button is pressed.
	 */
	String main;
	/**
	 * Display text of the target unit from the lower spinner, handled the same way as main.
	 */
	String second;
	/**
	 * 1-based position in the top spinner, so 1 is the first entry of R.array.convert; it selects
	 * both which unit array the lower spinners load and which formula block the click handler
	 * runs.
	 */
	int posicion;

	/**
	 * 1-based index of the source unit in the current magnitude's array; it picks the row of
	 * formulas inside a magnitude block.
	 */
	int principal;
	/**
	 * 1-based index of the target unit; it picks the formula within the row chosen by principal.
	 */
	int secundario;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade animations for the transition into this screen; onPause applies the same pair when
        // leaving.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);        
        setContentView(R.layout.units);      
        
        // Declared final so the anonymous click listener can capture it; its text is read only
        // when the button is pressed.
        final EditText valueField = (EditText)findViewById(R.id.EditText01);
        // The three messages are loaded once here and captured by the click listener instead of
        // being looked up on each click.
        final String errorText = getResources().getString(R.string.fallo);
        final String resultTitle = getResources().getString(R.string.units_result);
        final String validValueMessage = getResources().getString(R.string.units_valor_valido);
             
		// Keeps the soft keyboard closed when the window gains focus, so it appears only when the
		// user taps the field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		final Spinner unitSpinner = (Spinner)findViewById(R.id.spinner1);
		 
		// The entry order of R.array.convert must match the posicion branches below: entry 1 gives
		// the unit-less list and entries 2 to 10 map to the flow to density arrays in that order.
		// Reordering the array changes which formulas run.
		ArrayAdapter<?> unitAdapter = ArrayAdapter.createFromResource (this, R.array.convert, R.layout.zzformato_spinner);
		unitAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
		unitSpinner.setAdapter(unitAdapter);
			   
		// The chosen magnitude decides which unit lists the two lower spinners show
		unitSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// Adds 1 to the 0-based position so the branches below and the click handler can
				// compare against 1 to 10.
				posicion = unitSpinner.getSelectedItemPosition() + 1;
				
				// The first magnitude entry loads convert_nothing into both lower spinners and
				// leaves their selection at the first item; the click handler treats posicion 1 as
				// nothing to convert and only shows a toast.
				if (posicion == 1) { 				
					final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	
					
					// Both lower spinners get a new adapter on every magnitude change, so their
					// indices always refer to the currently loaded array.
					ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_nothing, R.layout.zzformato_spinner);
					mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					mainSpinner.setAdapter(mainAdapter);
					
					// This listener replaces the one installed for the previous magnitude, so main
					// and principal are only ever written for the active unit list.
					mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {      
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
							// The item's display text is kept for the result message, and the
							// 1-based index on the next line selects the formula; both come from
							// the same selection.
							main = parent.getItemAtPosition(pos).toString();
							// The +1 keeps principal on the same 1-based numbering as the formula
							// rows; position 0 becomes row 1.
							principal = mainSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 
					
					final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

					ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_nothing, R.layout.zzformato_spinner);
					secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					secondSpinner.setAdapter(secondAdapter);

					secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  second =  parent.getItemAtPosition(pos).toString();
						  secundario = secondSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 	
			     }		
				 // Flow: six units in convert_flow; the same array backs both lower spinners, so
				 // principal and secundario share one numbering.
				 if (posicion == 2) {  					
					 	final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	

						ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
								getApplicationContext(), R.array.convert_flow, R.layout.zzformato_spinner);
						mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
						mainSpinner.setAdapter(mainAdapter);

						mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
							  main =  parent.getItemAtPosition(pos).toString();
							  principal = mainSpinner.getSelectedItemPosition() + 1;
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {}              
						}); 	
						
						final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

						ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
								getApplicationContext(), R.array.convert_flow, R.layout.zzformato_spinner);
						secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
						secondSpinner.setAdapter(secondAdapter);
						// Preselects the second entry as the target so source and target differ by
						// default (principal 1, secundario 2); the array needs at least two
						// entries. The unit-less branch above omits this call.
						secondSpinner.setSelection(1);

						secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
							@Override
							public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
							  second =  parent.getItemAtPosition(pos).toString();
							  secundario = secondSpinner.getSelectedItemPosition() + 1;
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {}              
						}); 
				}	
				// Pressure: convert_pressure, with four units handled by the click handler.
				if (posicion == 3) { 				
					final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	

					ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_pressure, R.layout.zzformato_spinner);
					mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					mainSpinner.setAdapter(mainAdapter);

					mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  main =  parent.getItemAtPosition(pos).toString();
						  principal = mainSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 	
					
					final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

					ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_pressure, R.layout.zzformato_spinner);
					secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					secondSpinner.setAdapter(secondAdapter);
					secondSpinner.setSelection(1);

					secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  second =  parent.getItemAtPosition(pos).toString();
						  secundario = secondSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 
				}	
				// Speed: convert_speed, with four units handled by the click handler.
				if (posicion == 4) { 				
					final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	

					ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_speed, R.layout.zzformato_spinner);
					mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					mainSpinner.setAdapter(mainAdapter);

					mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  main =  parent.getItemAtPosition(pos).toString();
						  principal = mainSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 	
					
					final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

					ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_speed, R.layout.zzformato_spinner);
					secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					secondSpinner.setAdapter(secondAdapter);
					secondSpinner.setSelection(1);

					secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  second =  parent.getItemAtPosition(pos).toString();
						  secundario = secondSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 
				}	
				// Power: convert_power, with two units handled by the click handler, so
				// setSelection(1) targets the only other entry.
				if (posicion == 5) { 				
					final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	

					ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_power, R.layout.zzformato_spinner);
					mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					mainSpinner.setAdapter(mainAdapter);

					mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  main =  parent.getItemAtPosition(pos).toString();
						  principal = mainSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 	
					
					final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

					ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_power, R.layout.zzformato_spinner);
					secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					secondSpinner.setAdapter(secondAdapter);
					secondSpinner.setSelection(1);

					secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  second =  parent.getItemAtPosition(pos).toString();
						  secundario = secondSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 
				}	
				// Temperature: convert_temperature, with three units handled by the click handler.
				if (posicion == 6) { 				
					final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	

					ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_temperature, R.layout.zzformato_spinner);
					mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					mainSpinner.setAdapter(mainAdapter);

					mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  main =  parent.getItemAtPosition(pos).toString();
						  principal = mainSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 	
					
					final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

					ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_temperature, R.layout.zzformato_spinner);
					secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					secondSpinner.setAdapter(secondAdapter);
					secondSpinner.setSelection(1);

					secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  second =  parent.getItemAtPosition(pos).toString();
						  secundario = secondSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 
				}	
				// Volume: convert_volume, with five units handled by the click handler.
				if (posicion == 7) { 				
					final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	

					ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_volume, R.layout.zzformato_spinner);
					mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					mainSpinner.setAdapter(mainAdapter);

					mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  main =  parent.getItemAtPosition(pos).toString();
						  principal = mainSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 	
					
					final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

					ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_volume, R.layout.zzformato_spinner);
					secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					secondSpinner.setAdapter(secondAdapter);
					secondSpinner.setSelection(1);

					secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  second =  parent.getItemAtPosition(pos).toString();
						  secundario = secondSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 
				}	
				// Distance: convert_distance, with six units handled by the click handler.
				if (posicion == 8) { 				
					final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	
					
					ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_distance, R.layout.zzformato_spinner);
					mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					mainSpinner.setAdapter(mainAdapter);

					mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  main =  parent.getItemAtPosition(pos).toString();
						  principal = mainSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 	
					
					final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

					ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_distance, R.layout.zzformato_spinner);
					secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					secondSpinner.setAdapter(secondAdapter);
					secondSpinner.setSelection(1);

					secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  second =  parent.getItemAtPosition(pos).toString();
						  secundario = secondSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 
				}
				// Acceleration: convert_acceleration, with four units handled by the click
				// handler.
				if (posicion == 9) { 				
					final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	

					ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_acceleration, R.layout.zzformato_spinner);
					mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					mainSpinner.setAdapter(mainAdapter);

					mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  main =  parent.getItemAtPosition(pos).toString();
						  principal = mainSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 	
					
					final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

					ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_acceleration, R.layout.zzformato_spinner);
					secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					secondSpinner.setAdapter(secondAdapter);
					secondSpinner.setSelection(1);

					secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  second =  parent.getItemAtPosition(pos).toString();
						  secundario = secondSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 
				}
				// Density: convert_density, with four units handled by the click handler.
				if (posicion == 10) { 				
					final Spinner mainSpinner = (Spinner)findViewById(R.id.spinner2);	

					ArrayAdapter<?> mainAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_density, R.layout.zzformato_spinner);
					mainAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					mainSpinner.setAdapter(mainAdapter);

					mainSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  main =  parent.getItemAtPosition(pos).toString();
						  principal = mainSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 	
					
					final Spinner secondSpinner = (Spinner)findViewById(R.id.spinner3);	

					ArrayAdapter<?> secondAdapter = ArrayAdapter.createFromResource(
							getApplicationContext(), R.array.convert_density, R.layout.zzformato_spinner);
					secondAdapter.setDropDownViewResource(R.layout.zzformato_spinner);
					secondSpinner.setAdapter(secondAdapter);
					secondSpinner.setSelection(1);

					secondSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {          
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						  second =  parent.getItemAtPosition(pos).toString();
						  secundario = secondSpinner.getSelectedItemPosition() + 1;
						}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {}              
					}); 
				}	
			}
			// With no magnitude selected, posicion keeps its last value.
			public void onNothingSelected(AdapterView<?> adapterView) {} });

		// The button performs the conversion with whatever posicion, principal, secundario, main
		// and second hold at that moment.
		final Button changeButton = (Button)findViewById(R.id.button1);
		changeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {		
				try {
					// Stays 0 when no branch matches the three indices, for example a principal
					// beyond a block's rows; that 0 is then shown as "0".
					float result = 0;		
					
					// The raw text is kept because the dialog shows it exactly as typed, not the
					// parsed float.
					String nuevo = valueField.getText().toString();
					// Float.valueOf ignores surrounding whitespace and accepts exponent forms, so
					// "1e3" parses to 1000 while the dialog still shows "1e3". Empty or
					// non-numeric text such as "" or "abc" throws NumberFormatException, which the
					// catch at the end turns into the error toast.
					float original = Float.valueOf(nuevo);
						
						// Each magnitude block is a table: principal picks the row, secundario the
						// column, and the diagonal returns the input unchanged. Indices follow the
						// order of the matching string array. For example, principal 1, secundario
						// 3 with 36 gives 36 / 3.6 = 10.
						if (posicion == 2) {
							if (principal == 1) {
						    	if (secundario == 1) result = original;
						    	// original is a float, so an integer literal divisor still gives
						    	// float division: 7200 / 3600 = 2.0, not an integer quotient.
						    	if (secundario == 2) result = original / 3600;
						    	// 3.6 is a double literal, so the expression is a double, and Java
						    	// needs the explicit (float) cast to assign it to result; every
						    	// formula with a decimal constant follows this pattern.
						    	if (secundario == 3) result = (float) (original / 3.6);
						    	if (secundario == 4) result = 1000 * original / 60;
						    	if (secundario == 5) result = original * 1000;
						    	if (secundario == 6) result = (float) (264.1720526 * original / 60);
							}
						    if (principal == 2) {
						    	if (secundario == 1) result = original * 3600;
						    	if (secundario == 2) result = original;
						    	if (secundario == 3) result = original * 1000;
						    	if (secundario == 4) result = 60 * original * 1000;
						    	// All factors multiply the float original, so no int arithmetic is
						    	// involved and no int overflow can occur here.
						    	if (secundario == 5) result = 1000 * original * 3600;
						    	if (secundario == 6) result = (float) (60 * (264.1720526 * original));
						    }
						    if (principal == 3) {
						    	if (secundario == 1) result = (float) (3.6 * original);
						    	if (secundario == 2) result = original / 1000;
						    	if (secundario == 3) result = original;
						    	if (secundario == 4) result = original * 60;
						    	if (secundario == 5) result = original * 3600;
						    	if (secundario == 6) result = (float) (60 * (0.2641720526 * original));
						    } 
						    if (principal == 4) {
						    	if (secundario == 1) result = 60 * (original / 1000);
						    	if (secundario == 2) result = original / 1000 / 60;
						    	if (secundario == 3) result = original / 60;
						    	if (secundario == 4) result = original;
						    	if (secundario == 5) result = original * 60;
						    	if (secundario == 6) result = (float) (0.2641720526 * original);
						    }
						    if (principal == 5) {
						    	if (secundario == 1) result = original / 1000;
						    	if (secundario == 2) result = original / 1000 / 3600;
						    	if (secundario == 3) result = original / 3600;
						    	if (secundario == 4) result = original / 60;
						    	if (secundario == 5) result = original;
						    	if (secundario == 6) result = (float) (0.2641720526 * original / 60);
						    }
						    if (principal == 6) {
						    	if (secundario == 1) result = (float) (0.22712472 * original);
						    	if (secundario == 2) result = (float) (0.003785412 * original / 60);
						    	if (secundario == 3) result = (float) (3.785412 * original / 60);
						    	if (secundario == 4) result = (float) (3.785412 * original);
						    	if (secundario == 5) result = (float) (original * 227.125);
						    	if (secundario == 6) result = original;
						    }
						} 						
						// Pressure, four by four. For example, principal 2, secundario 1 with 10
						// gives 9.8 × 10 = 98, and principal 1, secundario 2 with 98 gives 98 /
						// 9.8 = 10.
						if (posicion == 3) { 
							if (principal == 1) {
							    	if (secundario == 1) result = original;
							    	if (secundario == 2) result = (float) (original / 9.8);
							    	if (secundario == 3) result = (float) (1.42136982 * original);
							    	if (secundario == 4) result = (float) (9.8 * original);
							}
							    if (principal == 2) {
							    	if (secundario == 1) result = (float) (9.8 * original);
							    	if (secundario == 2) result = original;
							    	if (secundario == 3) result = (float) (14.5038 * original);
							    	if (secundario == 4) result = original * 98;
							    }
							    if (principal == 3) {
							    	if (secundario == 1) result = (float) (original / 1.42136982);
							    	if (secundario == 2) result = (float) (original / 14.5038);
							    	if (secundario == 3) result = original;
							    	if (secundario == 4) result = (float) (6.89475729317 * original);
							    } 
							    if (principal == 4) {
							    	if (secundario == 1) result = (float) (0.102040816 * original);
							    	if (secundario == 2) result = (float) (0.0102040816 * original);
							    	if (secundario == 3) result = (float) (0.14503774 * original);
							    	if (secundario == 4) result = original;
							    }
						} 										
						// Speed, four by four. For example, principal 2, secundario 3 with 36
						// gives 100000 × 36 / 3600 = 1000, and principal 2, secundario 1 with 36
						// gives 10.
						if (posicion == 4) { 
							if (principal == 1) {
							    	if (secundario == 1) result = original;
							    	if (secundario == 2) result = (float) (original * 3.6);
							    	if (secundario == 3) result = original * 100;
							    	if (secundario == 4) result = (float) (original * 2.2369);
							}
							    if (principal == 2) {
							    	if (secundario == 1) result = (float) (original / 3.6);
							    	if (secundario == 2) result = original;
							    	if (secundario == 3) result = 100000 * original / 3600;
							    	if (secundario == 4) result = (float) (original * 0.62137);
							    }
							    if (principal == 3) {
							    	if (secundario == 1) result = original / 100;
							    	if (secundario == 2) result = 3600 * (original / 100000);
							    	if (secundario == 3) result = original;
							    	if (secundario == 4) result = (float) (original * 0.022369);
							    } 
							    if (principal == 4) {
							    	if (secundario == 1) result = (float) (original * 0.44704);
							    	if (secundario == 2) result = (float) (original * 1.6093);
							    	if (secundario == 3) result = (float) (original * 44.704);
							    	if (secundario == 4) result = original;
							    }
						} 	
						// Power has only two units. Principal 1, secundario 2 with 136 gives 136 /
						// 1.36 = 100, and the reverse multiplies by 1.36.
						if (posicion == 5) { 
							if (principal == 1) {
							    	if (secundario == 1) result = original;
							    	if (secundario == 2) result = (float) (original / 1.36);
							}
							    if (principal == 2) {
							    	if (secundario == 1) result = (float) (1.36 * original);
							    	if (secundario == 2) result = original;
							    }
						} 	
						// Temperature formulas add offsets as well as scale, so they cannot be a
						// single factor like the other tables. For example, principal 1,
						// secundario 3 with 100 gives 32 + 1.8 × 100 = 212, and principal 3,
						// secundario 1 with 212 gives (212 − 32) / 1.8 = 100.
						if (posicion == 6) { 							
							if (principal == 1) {
							    	if (secundario == 1) result = original;
							    	// For example, 25 gives 298.15; float precision can add
							    	// trailing digits such as 298.15002.
							    	if (secundario == 2) result = (float) (273.15 + original);
							    	if (secundario == 3) result = (float) (32 + 1.8 * original);
							}
							    if (principal == 2) {
							    	if (secundario == 1) result = (float) (original - 273.15);
							    	if (secundario == 2) result = original;
							    	// Combines scaling and offset in one step: 300 gives 1.8 × 300
							    	// − 459.67 = 80.33.
							    	if (secundario == 3) result = (float) (1.8 * original - 459.67);
							    }
							    if (principal == 3) {
							    	if (secundario == 1) result = (float) ((original - 32) / 1.8);
							    	if (secundario == 2) result = (float) ((459.67 + original) / 1.8);
							    	if (secundario == 3) result = original;
							    }									
						} 
						// Volume, five by five. For example, principal 2, secundario 4 with 3
						// gives 3 × 1000 = 3000, and principal 4, secundario 2 with 3000 gives
						// 3000 × 0.001 = 3.
						if (posicion == 7) { 
							if (principal == 1) {
							    	if (secundario == 1) result = original;
							    	if (secundario == 2) result = (float) (original * 0.000001);
							    	if (secundario == 3) result = (float) (original * 0.00022);
							    	if (secundario == 4) result = (float) (original * 0.001);
							    	if (secundario == 5) result = (float) (original * 0.033814);
							}
							    if (principal == 2) {
							    	if (secundario == 1) result = original * 1000000;
							    	if (secundario == 2) result = original;
							    	if (secundario == 3) result = (float) (original * 219.97);
							    	if (secundario == 4) result = original * 1000;
							    	if (secundario == 5) result = original * 33814;
							    }
							    if (principal == 3) {
							    	if (secundario == 1) result = (float)( original * 4546.1);
							    	if (secundario == 2) result = (float) (original * 0.00455);
							    	if (secundario == 3) result = original;
							    	if (secundario == 4) result = (float) (original * 4.55);
							    	if (secundario == 5) result = (float) (original * 153.72);
							    } 
							    if (principal == 4) {
							    	if (secundario == 1) result = original * 1000;
							    	if (secundario == 2) result = (float) (original * 0.001);
							    	if (secundario == 3) result = (float) (original * 0.22);
							    	if (secundario == 4) result = original;
							    	if (secundario == 5) result = (float) (original * 33.814);
							    }
							    if (principal == 5) {
							    	if (secundario == 1) result = (float) (original * 29.574);
							    	if (secundario == 2) result = (float) (original * 0.000029574);
							    	if (secundario == 3) result = (float) (original * 0.0065053);
							    	if (secundario == 4) result = (float) (original * 0.029574);
							    	if (secundario == 5) result = original;
							    }
						} 
						// Distance, six by six. For example, principal 4, secundario 5 with 2
						// gives 2 × 12 = 24, and principal 5, secundario 4 with 24 gives 24 / 12 =
						// 2.
						if (posicion == 8) { 							
							if (principal == 1) {
							    	if (secundario == 1) result = original;
							    	if (secundario == 2) result = original * 100;
							    	if (secundario == 3) result = original * 1000;
							    	if (secundario == 4) result = (float) (original * 3.28083);
							    	if (secundario == 5) result = (float) (original * 39.36996);
							    	if (secundario == 6) result = (float) (original * 1.09361);
							}
							    if (principal == 2) {
							    	if (secundario == 1) result = original / 100;
							    	if (secundario == 2) result = original;
							    	if (secundario == 3) result = original * 10;
							    	if (secundario == 4) result = (float) (original * 0.0328083);
							    	if (secundario == 5) result = (float) (original * 0.3936996);
							    	if (secundario == 6) result = (float) (original * 0.0109361);
							    }
							    if (principal == 3) {
							    	if (secundario == 1) result = original / 1000;
							    	if (secundario == 2) result = original / 10;
							    	if (secundario == 3) result = original;
							    	if (secundario == 4) result = (float) (original * 0.00328083);
							    	if (secundario == 5) result = (float) (original * 0.03936996);
							    	if (secundario == 6) result = (float) (original * 0.00109361);
							    } 
							    if (principal == 4) {
							    	if (secundario == 1) result = (float) (original * 0.3048);
							    	if (secundario == 2) result = (float) (original * 30.48);
							    	if (secundario == 3) result = (float) (original * 304.8);
							    	if (secundario == 4) result = original;
							    	if (secundario == 5) result = original * 12;
							    	// Float division gives fractional results: 7 / 3 is about
							    	// 2.3333333.
							    	if (secundario == 6) result = original / 3;
							    }
							    if (principal == 5) {
							    	if (secundario == 1) result = (float) (original * 0.0254);
							    	if (secundario == 2) result = (float) (original * 2.54);
							    	if (secundario == 3) result = (float) (original * 25.4);
							    	if (secundario == 4) result = original / 12;
							    	if (secundario == 5) result = original;
							    	if (secundario == 6) result = original / 36;
							    }
							    if (principal == 6) {
							    	if (secundario == 1) result = (float) (original * 0.9144);
							    	if (secundario == 2) result = (float) (original * 91.44);
							    	if (secundario == 3) result = (float) (original * 914.4);
							    	if (secundario == 4) result = original * 3;
							    	if (secundario == 5) result = original * 36;
							    	if (secundario == 6) result = original;
							    }
						} 
						// Acceleration, four by four. For example, principal 2, secundario 1 with
						// 5 gives 5 × 100 = 500, and principal 1, secundario 2 with 500 gives 500
						// / 100 = 5.
						if (posicion == 9) { 
							if (principal == 1) {
							    	if (secundario == 1) result = original;
							    	if (secundario == 2) result = original / 100;
							    	if (secundario == 3) result = (float) (original * 0.0328083);
							    	if (secundario == 4) result = (float) (original * 0.0010197);
							}
							    if (principal == 2) {
							    	if (secundario == 1) result = original * 100;
							    	if (secundario == 2) result = original;
							    	if (secundario == 3) result = (float) (original * 3.280853);
							    	if (secundario == 4) result = (float) (original * 0.1019716);
							    }
							    if (principal == 3) {
							    	if (secundario == 1) result = (float) (original * 30.48);
							    	if (secundario == 2) result = (float) (original * 0.3048);
							    	if (secundario == 3) result = original;
							    	if (secundario == 4) result = (float) (original * 0.0310808);
							    } 
							    if (principal == 4) {
							    	if (secundario == 1) result = (float) (original * 980.6608);
							    	if (secundario == 2) result = (float) (original * 9.80665);
							    	if (secundario == 3) result = (float) (original * 32.17417);
							    	if (secundario == 4) result = original;
							    }
						} 
						// Density, four by four. Large factors quickly reach exponent form:
						// principal 2, secundario 1 with 20 gives 2.0E7, which the trimming loop
						// then leaves untouched.
						if (posicion == 10) { 
							if (principal == 1) {
							    	if (secundario == 1) result = original;
							    	if (secundario == 2) result = (float) (original * 0.000001);
							    	if (secundario == 3) result = (float) (original * 0.0001335265);
							    	if (secundario == 4) result = (float) (original * 0.000001441769);
							}
							    if (principal == 2) {
							    	if (secundario == 1) result = original * 1000000;
							    	if (secundario == 2) result = original;
							    	if (secundario == 3) result = (float) (original * 133.5265);
							    	if (secundario == 4) result = (float) (original * 1.441769);
							    }
							    if (principal == 3) {
							    	if (secundario == 1) result = (float) (original * 7489.152);
							    	if (secundario == 2) result = (float) (original * 0.007489152);
							    	if (secundario == 3) result = original;
							    	if (secundario == 4) result = (float) (original * 0.01079762);
							    } 
							    if (principal == 4) {
							    	if (secundario == 1) result = (float) (original * 693592.5);
							    	if (secundario == 2) result = (float) (original * 0.6935925);
							    	if (secundario == 3) result = (float) (original * 92.61296);
							    	if (secundario == 4) result = original;
							    }
						}
						// Posicion 1 loads no real units, so it skips the conversion and dialog
						// and shows the validValueMessage toast instead.
						if (posicion != 1) {
							// "%s" formats the boxed float with Float.toString, so 10 becomes
							// "10.0". Magnitudes of at least 10^7 or below 10^-3 come out in
							// exponent form, such as "1.0E7" or "1.0E-4".
							formato = String.format("%s",result);
							int lon = formato.length();
						boolean ultima_coma = false;
						// Strip trailing zeros and a trailing decimal point; an exponent such as
						// "E10" is no fraction and is left whole
						for (int j = 1; j<lon && !formato.contains("E");j++) {
							// Trace for "10.0": the last character is "0", so the string becomes
							// "10."; the last character is then ".", so it becomes "10". A
							// non-exponent Float.toString output always contains a dot, so
							// stripping stops there.
							if (formato.substring(lon-1,lon).equals("0") || formato.substring(lon-1,lon).equals(".")) {
								// Flags that the dot itself was just removed, which ends trimming
								// on this pass.
								if (formato.substring(lon-1,lon).equals(".")) ultima_coma = true;
								formato = formato.substring(0, lon-1);
								lon--;
								
								// Breaking right after the dot keeps the integer part's zeros:
								// "100.0" becomes "100", not "1".
								if (ultima_coma == true) break;
								// Undoes the loop's increment so j stays at 1 while characters are
								// removed. When the last character is a nonzero digit, j climbs to
								// lon and the loop ends: "2.5" is left as is.
								j--; }}		
					
					// Unit names of the form "Name (abbr)" are shown by their abbreviation only
					int n = main.length();
					boolean espacio_encontrado = false;
					int cont = 0;
					String unidad_principal;
					// Only names ending in ")" are shortened; names whose first letter is "G" or
					// "g" are always shown in full.
					if (main.substring(n-1).equals(")") && !main.substring(0,1).equals("G") && !main.substring(0,1).equals("g")) {
			    	// cont ends as the number of characters before the first space, that is, the
			    	// index of that space.
			    	for(int j = 1; j<n; j++) {
			    		if (espacio_encontrado == false) {
			    			if (!main.substring(j-1,j).equals(" ")) {cont++;}	
			    			else espacio_encontrado = true;}
				    }
			    		// Skips the space and "(" and drops the closing ")": for "Abc (x)", cont
			    		// is 3, so substring(5, 6) gives "x". This yields just the abbreviation
			    		// only when the text before the parenthesis has no space.
			    		unidad_principal = main.substring(cont+2,n-1); }
					else { unidad_principal = main;}
					
				    // Applies the same shortening to the target name with its own length and
				    // counter; the flag and count are reset first because the source pass left
				    // them set.
				    int n2 = second.length();
				    espacio_encontrado = false;
				    cont = 0;
				    String unidad_convertida;
				    // Same rule as for the source: names ending in ")" and not starting with "G"
				    // or "g" are cut down to the text inside the parentheses.
				    if (second.substring(n2-1).equals(")") && !second.substring(0,1).equals("G") && !second.substring(0,1).equals("g")) {
				    for(int k = 1; k<n2; k++) {
				    	if (espacio_encontrado == false) {
				    		if (!second.substring(k-1,k).equals(" ")) {cont++;}	
				    		else espacio_encontrado = true;}
					    }
				    	unidad_convertida = second.substring(cont+2,n2-1); }
					else { unidad_convertida = second;}
						((InputMethodManager) units.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(valueField.getWindowToken(), 0);
						
						// The Holo theme is applied through a ContextThemeWrapper around this
						// activity, so only the dialog uses it.
						AlertDialog.Builder builderCambiar = new AlertDialog.Builder(new ContextThemeWrapper(units.this,android.R.style.Theme_Holo));
						// Not cancelable, so back presses and outside touches do not dismiss it;
						// only the OK button closes it.
						builderCambiar.setCancelable(false);
						builderCambiar.setTitle(resultTitle);	 
						// Builds text such as "36 x = 10 y": the raw input, the source
						// abbreviation, the trimmed result and the target abbreviation.
						builderCambiar.setMessage(nuevo+" "+unidad_principal+" = "+formato+" "+unidad_convertida);
						// A null listener means OK only dismisses the dialog.
						builderCambiar.setPositiveButton("OK", null );
						builderCambiar.create().show();
							}					 						
					else {		
							((InputMethodManager) units.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(valueField.getWindowToken(), 0);
							// Reached only for posicion 1; the keyboard is hidden first, as it is
							// before the dialog and the error toast.
							Toast.makeText(getApplicationContext(), validValueMessage, Toast.LENGTH_SHORT).show();}}
					catch (NumberFormatException e) {
								((InputMethodManager) units.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(valueField.getWindowToken(), 0);										
								// Only a parse failure from Float.valueOf is caught here; it hides
								// the keyboard and shows errorText.
								Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_SHORT).show();}
	}});
}

	@Override
    public void onPause(){
        super.onPause(); // Always call the superclass method first
        // Applies the fade pair again so leaving the screen uses the same animation as entering
        // it.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
	
	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {	    
		// Stays true for the home item, telling the framework the event was handled here.
		boolean consume = true;	  
	    switch (item.getItemId()) {
	      case android.R.id.home: {
	    	  Intent intent = new Intent(getApplicationContext(), Main.class);
	    	  // If Main is already in the task, the activities above it are finished rather than
	    	  // stacked, so going home does not grow the back stack.
	    	  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	  startActivity(intent);
	    	  break;	      
	      }
	     
	      default:{
	        // Every other item falls back to the Activity default, whose return value is passed on
	        // unchanged.
	        consume = super.onOptionsItemSelected(item);
	        break;
	      }
	    }
	    return consume;
	  }	
}
