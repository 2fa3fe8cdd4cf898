package com.sellador;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ContextThemeWrapper;

public class votar {
	/**
	 * Launches, counting the current one, before the prompt can appear. With 2, it first shows on
	 * the second launch.
	 */
	private static final int ARRANQUES = 2;
	
	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("votar", Context.MODE_PRIVATE);
		
		// La primera vez se creará el boolean nunca_mas a false, luego estará a true o 
		// no en función de que se quiera que no vuelva a mandar votar
		boolean nunca_mas = prefs.getBoolean("nunca_mas", false);
		
		// Si no se quiere volver a votar se cierra el código sino se continua
		if (nunca_mas == false) {
			// Se crea un editor y se actualiza modificando el numero de arranques
			// cada vez que se abre la aplicación.
			SharedPreferences.Editor editor = prefs.edit();
			// Counting stops once nunca_mas is true. "Later" resets nothing, so the prompt
			// reappears on every launch after that.
			long launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);
			// Registra la primera vez que se instala la aplicación. Si es la primera vez
			// se establece la fecha del día en que se hace.
			long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			// 0 means not yet recorded, so the timestamp is set on the first counted launch and
			// never overwritten. The later check against it holds unless the clock is set back.
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}
			// Muestra el diálogo de votar si se ha usado la app al menos ARRANQUES veces.
			if (launch_count >= ARRANQUES && System.currentTimeMillis() >= date_firstLaunch) {
				// Shown before the commit below, but both calls use the same editor. The buttons'
				// commits therefore also save the count and date.
				showRateDialog(mContext, editor);
			}
			editor.commit();
		}

    }
	
	/**
	 * Not cancelable, so the user must choose one of the three buttons.
	 */
	public static void showRateDialog(Context mContext, final SharedPreferences.Editor editor) {
		// Se define el título, el mensaje y los botones de la ventana, así como otros parámetros de la misma.
		String votar_titulo = mContext.getString(R.string.votar_titulo);
		String votar_mensaje = mContext.getString(R.string.votar_mensaje);
		String votar_nunca = mContext.getString(R.string.votar_nunca);
		String votar_despues = mContext.getString(R.string.votar_despues);
		String votar_ahora = mContext.getString(R.string.votar_ahora);
		

		// Se crera un Constructor de Diálogos.
		AlertDialog.Builder builder =  new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_Holo));
		// Establece si se puede cancelar el mensaje al pulsar fuera del cuadro.
		builder.setCancelable(false);
		// Se establece el icono para el diálogo.
		builder.setIcon(android.R.drawable.btn_star_big_on);
		// Se establece el título de la ventana.
		builder.setTitle(votar_titulo);
		// Se establece el mensaje de la ventana.
		builder.setMessage(votar_mensaje);
		// Se establecen los botones de la ventana.
		// Ir a Google Play
		builder.setPositiveButton(votar_ahora, new Dialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Setting nunca_mas stops both the prompt and the launch counting. This listing is
				// the lite package, unlike the one the fragments open.
				editor.putBoolean("nunca_mas", true);
				editor.commit();
				//Inicia la actividad
				try {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sellador")));
				} catch (ActivityNotFoundException e) {
					// No app handles market: links here; the prompt just closes.
				}
				//Se descarta el diálogo.
				dialog.dismiss();
			}
		});
		// Más tarde
		builder.setNeutralButton(votar_despues, new Dialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Nothing is saved, so the prompt shows again on the next launch.
				dialog.dismiss();
			}
		});
		// Nunca más
		builder.setNegativeButton(votar_nunca, new Dialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (editor != null) {
					// Same effect as "now", but without opening the store.
					editor.putBoolean("nunca_mas", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		// Creación y muestra el diálogo.
		builder.create().show();		
	} 
}
