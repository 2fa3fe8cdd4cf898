package com.sellador;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.ContextThemeWrapper;

/**
 * Shows a notice once each time the device's API level rises above the level stored at the
 * previous launch.
 */
public class novedades {
	
	public static void app_launched(Context mContext) {
		// The stored "version_actual" holds the Android API level, not an app version. On first
		// run the default 0 is below any real level, so the notice appears then.
		SharedPreferences prefs = mContext.getSharedPreferences("novedades", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
		// Recupera la versión guardada en el arranque anterior.
		int version_anterior = prefs.getInt("version_actual",0);
		// Recupera la versión del sistema Android (nivel de API).
		int version_actual = Build.VERSION.SDK_INT;
		// Si la versión actual es superior a la versión anterior, muestra ventana emergente.
		if (version_actual > version_anterior) {
			editor.putInt("version_actual", version_actual);
			MostrarNovedades(mContext, editor);
		 }
		// The new level is written before the dialog is answered, so leaving without pressing OK
		// still counts as seen.
		editor.commit();
	}
	/**
	 * Not cancelable, so touching outside or pressing Back does nothing. OK has no listener and
	 * only closes the dialog.
	 */
	public static void MostrarNovedades(Context mContext, final SharedPreferences.Editor editor) {
		// Se define el título, el mensaje y los botones de la ventana, así como otros parámetros de la misma.
		String votar_titulo = mContext.getString(R.string.novedades_version);
		String votar_mensaje = mContext.getString(R.string.novedades_explanation);		

        // Se crera un Constructor de Diálogos.
		AlertDialog.Builder builder =  new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_Holo));
		// Establece si se puede cancelar el mensaje al pulsar fuera del cuadro.
		builder.setCancelable(false);
		// Se establece el icono para el diálogo.
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// Se establece el título de la ventana.
		builder.setTitle(votar_titulo);
		// Se establece el mensaje de la ventana.
		builder.setMessage(votar_mensaje);
		// Se establecen los botones de la ventana.
		builder.setPositiveButton("OK", null);
        // Creación y muestra el diálogo.
		builder.create().show();		
	} 
}
