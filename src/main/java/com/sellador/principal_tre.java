/*
 * Inflates a fragment screen whose first button opens the rendimiento activity and whose second
 * and third buttons show the same confirmation dialog offering another app's store page. The
 * dialog strings are loaded once in onCreateView and captured by the listeners as finals.
 * Confirming a dialog fires an ACTION_VIEW intent on a market: URI, and if no app handles it, the
 * failure is ignored.
 */
package com.sellador;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class principal_tre extends Fragment{
		/**
		 * Factory for this screen; it returns a new instance with no arguments bundle, because
		 * onCreateView reads everything from resources.
		 */
		public static principal_tre newInstance (String text) {
			return new principal_tre();
		}
		@Override
		    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				// Only buttons 2 and 3 use these strings; button 1 starts an activity and needs no
				// text.
				final String titulo_play = getResources().getString(R.string.titulo_play);
				final String mensaje_play = getResources().getString(R.string.mensaje_play);
				final String ir_play = getResources().getString(R.string.ir_play);
				final String no_ir_play = getResources().getString(R.string.no_ir_play);
		        // v is our inflated view
		        View v = inflater.inflate(R.layout.principal_tre, container, false);
		        
		        
		        /*OnClick para el botón 1 (el de rendimiento) */
		        Button boton1 = (Button)v.findViewById(R.id.button1);
		    	// Button 1 starts rendimiento with an explicit intent; getActivity is read when
		    	// the button is tapped, not when the listener is set.
		    	boton1.setOnClickListener(new View.OnClickListener() {
		    		public void onClick (View v) {
	    			    // Crea un Intent de forma instantánea.
			            Intent intent = new Intent(getActivity(), rendimiento.class);
			            // Lanza el intent especificado.
				        startActivity(intent);
		    		}
		    	});
		        
		    	
		    	/*OnClick para el botón 2 */
		        Button boton2 = (Button)v.findViewById(R.id.button2);
		    	// Button 2 builds a new Holo-themed dialog on each tap; its negative button has no
		    	// listener, so it only dismisses the dialog.
		    	boton2.setOnClickListener(new View.OnClickListener() {
		    		public void onClick (View v) {
		    			// Crea un Constructor de Diálogos.
		    			final AlertDialog.Builder builder2 =  new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo));
		    			builder2.setTitle(titulo_play)
		    			.setMessage(mensaje_play)   
		    			.setIcon(android.R.drawable.ic_dialog_alert)
		    	       .setPositiveButton(ir_play, new DialogInterface.OnClickListener() {
		    	           public void onClick(DialogInterface dialog, int which) { 
		    	               Intent market2 = new Intent(Intent.ACTION_VIEW, 
		    	            		 Uri.parse("market://details?id=com.hydraulicpumps"));
		    	           	// When no app claims market: URIs, the ActivityNotFoundException is
		    	           	// dropped and the tap has no further effect.
		    	           	try {
		    	           		startActivity(market2);
		    	           	} catch (ActivityNotFoundException e) {
		    	           		// No app handles market: links here; the prompt just closes.
		    	           	}
		    	           }
		    	       })
		    	      .setNegativeButton(no_ir_play, null)
		    	      .show();
		    		}
		    	});
		    	
		    	/*OnClick para el botón 3 */
		        Button boton3 = (Button)v.findViewById(R.id.button3);
		    	// Button 3 is an exact copy of button 2, including the builder2 name, so edits to
		    	// the dialog must be made in both.
		    	boton3.setOnClickListener(new View.OnClickListener() {
		    		public void onClick (View v) {
		    			// Crea un Constructor de Diálogos.
		    			final AlertDialog.Builder builder2 =  new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo));
		    			builder2.setTitle(titulo_play)
		    			.setMessage(mensaje_play)   
		    			.setIcon(android.R.drawable.ic_dialog_alert)
		    	       .setPositiveButton(ir_play, new DialogInterface.OnClickListener() {
		    	           public void onClick(DialogInterface dialog, int which) { 
		    	               Intent market2 = new Intent(Intent.ACTION_VIEW, 
		    	            		 Uri.parse("market://details?id=com.hydraulicpumps"));
		    	           	try {
		    	           		startActivity(market2);
		    	           	} catch (ActivityNotFoundException e) {
		    	           		// No app handles market: links here; the prompt just closes.
		    	           	}
		    	           }
		    	       })
		    	      .setNegativeButton(no_ir_play, null)
		    	      .show();
		    		}
		    	});
				// The view was inflated with attachToRoot false, so it is not yet in the
				// container; the fragment framework adds it after this returns.
				return v;
		    }
}
