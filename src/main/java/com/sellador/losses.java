package com.sellador;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Works out speed, friction factor, Reynolds number and pipe head loss for water from flow,
 * diameter, length, temperature and a spinner choice, in the units picked in preferences.
 */
public class losses extends Activity {

	/**
	 * Spinner row counted from 1; stays 0 until the first selection callback.
	 */
	int posicion;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.losses);

		// Creo los editText donde leeré todos los parámetros introducidos

		final EditText caudalEditText 		= (EditText) findViewById(R.id.EditText01);
		final EditText diametroEditText 	= (EditText) findViewById(R.id.EditText02);
		final EditText longitudEditText 	= (EditText) findViewById(R.id.EditText03);
		final EditText temperaturaEditText 	= (EditText) findViewById(R.id.EditText04);

		// Si sucede algún error con los parámetros introducidos por el usuario mostraré mensajes
		// de error para avisarle. Dejo preparadas las cadenas que van a contener los mensajes de aviso.

		final String mensajeTemperatura = getResources().getString(R.string.fallo_temperatura);
		final String mensajeTemperatura2 = getResources().getString(R.string.fallo_temperatura2);
		final String mensajeFallo		= getResources().getString(R.string.fallo);
		final String mensajeFallo5		= getResources().getString(R.string.fallo5);

		// Los siguientes mensajes de texto se usan para mostrar el resultado del cálculo

		final String tituloResultado 	= getResources().getString(R.string.losses_result);
		final String textoVelocidad 	= getResources().getString(R.string.losses_speed);
		final String textoPerdidas 		= getResources().getString(R.string.losses_losses);
		final String velocidad04		= getResources().getString(R.string.losses_velocidad04);
		final String velocidad03		= getResources().getString(R.string.losses_velocidad03);

		// Utilizo un spinner para obtener la rugosidad relativa del material de la instalación

		final Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this,R.array.losses,android.R.layout.simple_spinner_item);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter1);
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapter, View v, int position, long id)
			{
				// Guardo la fila elegida (empezando en 1) para escoger después la rugosidad.

				posicion = spinner1.getSelectedItemPosition() + 1;
			}

			@Override public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		// Leo de las PreferenceScreen las configuraciones elegidas.
		// Configuro los textos con los valores a introducir dependiendo de lo elegido.
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// An unset preference reads as "", so no branch below matches. The default hints stay and
		// no unit conversion is done.
		final String pref_caudal 		= pref.getString("caudal","");
		final String pref_diametro 		= pref.getString("diametro","");
		final String pref_distancia 	= pref.getString("distancia","");
		final String pref_temperatura 	= pref.getString("temperatura","");
		final String pref_velocidad 	= pref.getString("velocidad","");
		
		caudalEditText.setHint(R.string.losses_hint_default_caudal);
		diametroEditText.setHint(R.string.losses_hint_default_diametro);
		longitudEditText.setHint(R.string.losses_hint_default_longitud);
		temperaturaEditText.setHint(R.string.losses_hint_default_temperatura);

		// Caudal
		if(pref_caudal.equals("1")) caudalEditText.setHint(R.string.losses_hint_flow_uno);
		if(pref_caudal.equals("2")) caudalEditText.setHint(R.string.losses_hint_flow_dos);
		if(pref_caudal.equals("3")) caudalEditText.setHint(R.string.losses_hint_flow_tre);
		if(pref_caudal.equals("4")) caudalEditText.setHint(R.string.losses_hint_flow_cua);
		if(pref_caudal.equals("5")) caudalEditText.setHint(R.string.losses_hint_flow_cin);

		// Diametro
		if(pref_diametro.equals("1")) diametroEditText.setHint(R.string.losses_hint_diameter_uno);
		if(pref_diametro.equals("2")) diametroEditText.setHint(R.string.losses_hint_diameter_dos);

		// Distancia
		if(pref_distancia.equals("1")) longitudEditText.setHint(R.string.losses_hint_distance_uno);
		if(pref_distancia.equals("2")) longitudEditText.setHint(R.string.losses_hint_distance_dos);
		if(pref_distancia.equals("3")) longitudEditText.setHint(R.string.losses_hint_distance_tre);
		if(pref_distancia.equals("4")) longitudEditText.setHint(R.string.losses_hint_distance_cua);

		// Temperatura
		if(pref_temperatura.equals("1")) temperaturaEditText.setHint(R.string.losses_hint_temperature_uno);
		if(pref_temperatura.equals("2")) temperaturaEditText.setHint(R.string.losses_hint_temperature_dos);
		if(pref_temperatura.equals("3")) temperaturaEditText.setHint(R.string.losses_hint_temperature_tre);

		// Evito que cuando se abra esta página me muestre automaticamente el teclado.
		// Sólo lo muestro cuando el usuario elija un campo para editar.

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Al pulsar el botón de "calcular" ejecuto esta función para calcular los resultados.

		Button button01 = (Button)findViewById(R.id.button1);
		button01.setOnClickListener(new View.OnClickListener()
		{
            @Override
			public void onClick(View v)
			{
				try
				{
					// Declaro las variables
					float caudal 	= Float.valueOf(caudalEditText.getText().toString());	// m3/h
					float diametro 	= Float.valueOf(diametroEditText.getText().toString());	// mm
					float Le 		= Float.valueOf(longitudEditText.getText().toString());	// m
					float g 		= 0;
					float densidad 	= 0;
					float visco 	= 0;
					float rug_rel 	= 0;
					float perd_carg;
					float perdidas;
					float Re;
					float efe;
					float velocidad; // m/s
					float D; // m
					float L; // m
					float A; // m2
					float Q; // m3/s
					float temp_minima 	= 0f;
					float temp_maxima 	= 100f;
					// The cast drops decimals, so 25.9 is treated as 25. An empty or non-numeric
					// field throws here or in the three lines above, and goes to the catch.
					int temperatura = (int)Float.valueOf(temperaturaEditText.getText().toString()).floatValue();
					String unidad_temperatura = "\u00baC";
					String unidad_distancia = "mts";
					String unidad_velocidad = "m/s";
					String valor1;
					String valor2;
					String valor3;
					String efe1;
					String Re1;
					String comentario = "";
					
					// Solo para la conversión de unidades.
					
					// Caudal
					if(pref_caudal.equals("2")) {caudal = (caudal/1000)*60;} 			// A m3/h
					// Every branch brings caudal to m3/h. "1" or an unset preference leaves the
					// value as typed.
					if(pref_caudal.equals("3")) {caudal = (float)(caudal*3.6);} 		// A m3/h
					if(pref_caudal.equals("4")) {caudal = (caudal/1000);} 				// A m3/h
					if(pref_caudal.equals("5")) {caudal = (float)(caudal*0.22712472);} 	// A m3/h
										
					// Diametro
					if(pref_diametro.equals("2")) {diametro = (float)(diametro*25.4);} 		// De pulgadas a mm
					
					// Distancia
					if(pref_distancia.equals("2")) {Le = Le/100;} 				// De cm a m
					if(pref_distancia.equals("3")) {Le = Le*1000;} 				// De km a m
					if(pref_distancia.equals("4")) {Le = (float)(Le*0.3048);}	// De ft a m
					
					// Temperatura
					if(pref_temperatura.equals("1"))
					{
						temp_minima = 0f;
						temp_maxima = 100f;
					}
					if(pref_temperatura.equals("2"))
					{
						// These limits only build the error message; the range check itself is
						// always done in °C.
						temp_minima = 273.15f;
						temp_maxima = 373.15f;
						// Kelvin is brought to whole °C, truncated toward zero. Example: 300 K
						// gives (int)26.85 = 26.
						temperatura = (int)(temperatura-273.15);
					}
					if(pref_temperatura.equals("3"))
					{
						temp_minima = 32f;
						temp_maxima = 212f;
						// Integer subtraction first, then division by 1.8 and truncation. Example:
						// 212 °F gives 180/1.8 = 100.
						temperatura = (int)((temperatura-32)/1.8);
					}
										
					// Velocidad
					if(pref_velocidad.equals("1")) unidad_velocidad = "m/s";
					if(pref_velocidad.equals("2")) unidad_velocidad = "km/h";
					if(pref_velocidad.equals("3")) unidad_velocidad = "cm/s";
					if(pref_velocidad.equals("4")) unidad_velocidad = "mph";
					
					// Distancia
					if(pref_distancia.equals("2")) unidad_distancia = "cm";
					if(pref_distancia.equals("3")) unidad_distancia = "km";
					if(pref_distancia.equals("4")) unidad_distancia = "ft";
										
					// The check runs after conversion, so it is always on m3/h, mm and °C,
					// whatever the unit settings. It keeps temperatura inside 0..100, so the table
					// below always sets g and visco. Length takes no part in this check.
					if(caudal>0 && diametro >0 && temperatura>=0 && temperatura<=100)
					{
						// Pongo la rugosidad dependiendo que la instalación se haya elegido
						// con el spinner.
						
						if(posicion==1) rug_rel = 0.0000015f;
						if(posicion==2) rug_rel = 0.0001f;
						if(posicion==3) rug_rel = 0.000002f;
						if(posicion==4) rug_rel = 0.00015f;
						if(posicion==5) rug_rel = 0.00002f;
						
						// Dependiendo de la temperatura especificada se pone automáticamente
						// el valor de la densidad y de la viscosidad dinámica.
						
						if(temperatura==100){g=958.05f; visco=0.000282f;}
						if(temperatura==99){g=958.78f; visco=0.000285f;}
						if(temperatura==98){g=959.49f; visco=0.000288f;}
						if(temperatura==97){g=960.2f; visco=0.000291f;}
						if(temperatura==96){g=960.91f; visco=0.000295f;}
						if(temperatura==95){g=961.62f; visco=0.000298f;}
						if(temperatura==94){g=962.31f; visco=0.000301f;}
						if(temperatura==93){g=963.01f; visco=0.000304f;}
						if(temperatura==92){g=963.7f; visco=0.000308f;}
						if(temperatura==91){g=964.38f; visco=0.000311f;}
						if(temperatura==90){g=965.06f; visco=0.000315f;}
						if(temperatura==89){g=965.74f; visco=0.000319f;}
						if(temperatura==88){g=966.41f; visco=0.000322f;}
						if(temperatura==87){g=967.07f; visco=0.000326f;}
						if(temperatura==86){g=967.73f; visco=0.00033f;}
						if(temperatura==85){g=968.39f; visco=0.000334f;}
						if(temperatura==84){g=969.04f; visco=0.000338f;}
						if(temperatura==83){g=969.69f; visco=0.000342f;}
						if(temperatura==82){g=970.33f; visco=0.000346f;}
						if(temperatura==81){g=970.97f; visco=0.000351f;}
						if(temperatura==80){g=971.6f; visco=0.000355f;}
						if(temperatura==79){g=972.23f; visco=0.000359f;}
						if(temperatura==78){g=972.85f; visco=0.000364f;}
						if(temperatura==77){g=973.46f; visco=0.000369f;}
						if(temperatura==76){g=974.08f; visco=0.000373f;}
						if(temperatura==75){g=974.68f; visco=0.000378f;}
						if(temperatura==74){g=975.28f; visco=0.000383f;}
						if(temperatura==73){g=975.88f; visco=0.000388f;}
						if(temperatura==72){g=976.47f; visco=0.000394f;}
						if(temperatura==71){g=977.05f; visco=0.000399f;}
						if(temperatura==70){g=977.63f; visco=0.000404f;}
						if(temperatura==69){g=978.21f; visco=0.00041f;}
						if(temperatura==68){g=978.78f; visco=0.000416f;}
						if(temperatura==67){g=979.34f; visco=0.000422f;}
						if(temperatura==66){g=979.9f; visco=0.000428f;}
						if(temperatura==65){g=980.45f; visco=0.000434f;}
						if(temperatura==64){g=981.0f; visco=0.00044f;}
						if(temperatura==63){g=981.54f; visco=0.000447f;}
						if(temperatura==62){g=982.07f; visco=0.000453f;}
						if(temperatura==61){g=982.6f; visco=0.00046f;}
						if(temperatura==60){g=983.13f; visco=0.000467f;}
						if(temperatura==59){g=983.64f; visco=0.000474f;}
						if(temperatura==58){g=984.16f; visco=0.000481f;}
						if(temperatura==57){g=984.66f; visco=0.000489f;}
						if(temperatura==56){g=985.16f; visco=0.000496f;}
						if(temperatura==55){g=985.65f; visco=0.000504f;}
						if(temperatura==54){g=986.14f; visco=0.000512f;}
						if(temperatura==53){g=986.62f; visco=0.000521f;}
						if(temperatura==52){g=987.09f; visco=0.000529f;}
						if(temperatura==51){g=987.56f; visco=0.000538f;}
						if(temperatura==50){g=988.02f; visco=0.000547f;}
						if(temperatura==49){g=988.47f; visco=0.000556f;}
						if(temperatura==48){g=988.92f; visco=0.000566f;}
						if(temperatura==47){g=989.36f; visco=0.000576f;}
						if(temperatura==46){g=989.8f; visco=0.000586f;}
						if(temperatura==45){g=990.22f; visco=0.000596f;}
						if(temperatura==44){g=990.64f; visco=0.000607f;}
						if(temperatura==43){g=991.05f; visco=0.000618f;}
						if(temperatura==42){g=991.46f; visco=0.000629f;}
						if(temperatura==41){g=991.86f; visco=0.000641f;}
						if(temperatura==40){g=992.25f; visco=0.000653f;}
						if(temperatura==39){g=992.63f; visco=0.000666f;}
						if(temperatura==38){g=993.0f; visco=0.000678f;}
						if(temperatura==37){g=993.37f; visco=0.000692f;}
						if(temperatura==36){g=993.73f; visco=0.000705f;}
						if(temperatura==35){g=994.08f; visco=0.00072f;}
						if(temperatura==34){g=994.43f; visco=0.000734f;}
						if(temperatura==33){g=994.76f; visco=0.000749f;}
						if(temperatura==32){g=995.09f; visco=0.000765f;}
						if(temperatura==31){g=995.41f; visco=0.000781f;}
						if(temperatura==30){g=995.71f; visco=0.000798f;}
						if(temperatura==29){g=996.02f; visco=0.000815f;}
						if(temperatura==28){g=996.31f; visco=0.000833f;}
						if(temperatura==27){g=996.59f; visco=0.000852f;}
						if(temperatura==26){g=996.86f; visco=0.000871f;}
						if(temperatura==25){g=997.13f; visco=0.000891f;}
						if(temperatura==24){g=997.38f; visco=0.000911f;}
						if(temperatura==23){g=997.62f; visco=0.000933f;}
						if(temperatura==22){g=997.86f; visco=0.000955f;}
						if(temperatura==21){g=998.08f; visco=0.000979f;}
						if(temperatura==20){g=998.29f; visco=0.001003f;}
						if(temperatura==19){g=998.49f; visco=0.001028f;}
						if(temperatura==18){g=998.68f; visco=0.001054f;}
						if(temperatura==17){g=998.86f; visco=0.001081f;}
						if(temperatura==16){g=999.03f; visco=0.001109f;}
						if(temperatura==15){g=999.19f; visco=0.001139f;}
						if(temperatura==14){g=999.33f; visco=0.00117f;}
						if(temperatura==13){g=999.46f; visco=0.001202f;}
						if(temperatura==12){g=999.58f; visco=0.001236f;}
						if(temperatura==11){g=999.68f; visco=0.001271f;}
						if(temperatura==10){g=999.77f; visco=0.001308f;}
						if(temperatura==9){g=999.85f; visco=0.001346f;}
						if(temperatura==8){g=999.91f; visco=0.001386f;}
						if(temperatura==7){g=999.96f; visco=0.001429f;}
						if(temperatura==6){g=999.99f; visco=0.001473f;}
						if(temperatura==5){g=1000f; visco=0.00152f;}
						if(temperatura==4){g=1000f; visco=0.001569f;}
						if(temperatura==3){g=999.98f; visco=0.00162f;}
						if(temperatura==2){g=999.94f; visco=0.001674f;}
						if(temperatura==1){g=999.89f; visco=0.001731f;}
						if(temperatura==0){g=999.82f; visco=0.001792f;}
																				
						// Paso todas las variables con el formato que me conviene (m, m3/s, ...),
						// porque como ya he usado para la conversión de unidades, las variables
						// que introdujo el usuario (caudal,...) las uso en unidades que no me
						// conviene.
																		
						D=diametro/1000;		//	m
						L=Le;				//	m	In S.I. units meter
						// Example: D 0.1 m gives A ≈ 0.00785 m2; with 36 m3/h, Q is 0.01 m3/s and
						// the speed is ≈ 1.27 m/s.
						A=(float)(3.14159*((D/2)*(D/2))); //	m2
						Q=caudal/3600;			//	m3/s
						velocidad=Q/A;			//	m/s
						
						// Obtengo el número de Reynolds y a partir de él calculo el factor de
						// rozamiento con la fórmula:
						// (1 / SQRT(f)) = -1.8 LOG(((Ed/Di)/3.7)^1.11 + 6.9/Re)
						//
						// R = V * D * Densidad / Viscosidad
						
						Re = (g*D*velocidad)/visco; // Número de Reynolds (cantidad sin dimensión).
						
						// Friction factor by the explicit formula above. Math.log(x)/Math.log(10)
						// is log10. rug_rel is divided by D in metres, so it must be in metres
						// too. Example: rug_rel 0.0000015, D 0.1, Re 126700 gives f ≈ 0.0170. If
						// rug_rel is 0, only the 6.9/Re term remains.
						efe = (float)Math.pow((1/(-1.8*(Math.log(Math.pow(rug_rel/D/3.7,1.11)+(6.9/Re))/Math.log(10)))),2);
						
						// Obtengo la perdida de carga por cada 100 m utilizando la fórmula
						// de Darcy-Weisbach (por metro):
						//
						// h = 0.0826 * f * Q² / D^5
						
						perdidas = (float)(100*(0.0826*efe*(float)(Math.pow(Q,2)/Math.pow(D,5))));
						
						// Número de Reynolds.
						
						Re = D*velocidad*g/visco;
						
						// Perdida de carga de Darcy.
						
						perd_carg = perdidas/100*L;
						
						// The warnings compare the speed in m/s, so they must run before the speed
						// conversion below.
						if(velocidad>3.5 && velocidad<=4.5) comentario = "\n--------------------\n"+velocidad03;
						if(velocidad>4.5) comentario = "\n--------------------\n"+velocidad04;
						
						// Conversión de unidades.
						
						// Velocidad
						if(pref_velocidad.equals("2")) {velocidad = (float)(velocidad*3.6);} 	// A m/s= > Km/h
						if(pref_velocidad.equals("3")) {velocidad = velocidad*100;} 	// A m/s= > cm/s
						if(pref_velocidad.equals("4")) {velocidad = (float)(velocidad*2.2369);} // A m/s= > mph
						// Distancia
						if(pref_distancia.equals("2")) {perd_carg = perd_carg*100;}	// De m a cm
						if(pref_distancia.equals("3")) {perd_carg = perd_carg/1000;}	// De m a km
						if(pref_distancia.equals("4")) {perd_carg = (float)(perd_carg*3.28084);}	// De m a ft
											
						// Formateo los resultados con los decimales necesarios.
						
						valor1 = String.format("%.2f", velocidad);
						valor2 = String.format("%.3f", perdidas);
						valor3 = String.format("%.2f", perd_carg);
						efe1 = String.format("%.4f", efe);
						// String.format uses the default locale, so the decimal separator can be a
						// comma. Example: "1.27e+05".
						Re1 = String.format("%5.2e", Re);
						
						valor1 = valor1 + " " + unidad_velocidad;
						// Example: "0.70 mts (1.404 %)".
						valor3 = valor3 + " " + unidad_distancia + " (" + valor2 + " %)";
						
						final InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						// The keyboard is hidden before each dialog or toast so it does not cover
						// them; every branch repeats this.
						inputManager.hideSoftInputFromWindow(caudalEditText.getWindowToken(), 0);
						
						AlertDialog.Builder alerta = new AlertDialog.Builder(new ContextThemeWrapper(losses.this,android.R.style.Theme_Holo));
						// Only the OK button closes the result dialog.
						alerta.setCancelable(false);
						alerta.setTitle(tituloResultado);
						alerta.setMessage(textoVelocidad + " " + valor1 + "\n" + textoPerdidas + " " + valor3 + "\n--------------------\nf = " + efe1 + "\nReynolds = "+Re1+comentario);
						alerta.setPositiveButton("OK", null);
						alerta.create().show();
					}
					else
					{
						final InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(caudalEditText.getWindowToken(), 0);
						// Muestro un mensaje de error si no todos lo valores introducidos son > 0
	 					if (temperatura>=0 && temperatura<=100) Toast.makeText(getApplicationContext(), mensajeFallo5, Toast.LENGTH_SHORT).show();
						else
						{
							// Temperatura
							if(pref_temperatura.equals("1")) unidad_temperatura = "\u00baC";
							// These bumps match the truncation toward zero done earlier, so the
							// range shown is the whole inputs that actually pass. For K, 374
							// becomes (int)100.85 = 100 and is accepted, while 375 gives 101. For
							// F, 213 gives 100, and 31 gives (int)(-0.55) = 0, so both are
							// accepted.
							if(pref_temperatura.equals("2")) {unidad_temperatura = "\u00baK"; temp_maxima++;}
							if(pref_temperatura.equals("3")) {unidad_temperatura = "\u00baF"; temp_maxima++; temp_minima--;}
													
							Toast.makeText(getApplicationContext(), mensajeTemperatura+String.format(" %.0f",temp_minima)+unidad_temperatura+" "+mensajeTemperatura2+String.format(" %.0f",temp_maxima)+unidad_temperatura, Toast.LENGTH_LONG).show();
						}
					}
				}
				catch(Exception e)
				{
					final InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(caudalEditText.getWindowToken(), 0);
					Toast.makeText(getApplicationContext(), mensajeFallo, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/** Called when the activity goes to the background */
	@Override
	public void onPause()
	{
		super.onPause();
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	}

	/** Called when the user touches any menu item */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean resultado = true;
		Intent intent;
		switch (item.getItemId())
		{
			case android.R.id.home:
				intent = new Intent(getApplicationContext(), Main.class);
				// Returns to an existing Main and drops any activities above it, instead of
				// stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			break;
	
			default:
				resultado = super.onOptionsItemSelected(item);
		}
	
		return(resultado);
	}
}
