/*
 * Inflates a fragment screen with four buttons. The first opens the losses activity, and the other
 * three each show the same confirmation dialog offering another app's store page. The four dialog
 * strings are read once in onCreateView and captured as finals, so every listener shares them.
 * Choosing the positive button fires an ACTION_VIEW intent on a market: URI and ignores a missing
 * handler; the negative button has no listener and only closes the dialog.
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

public class principal_uno extends Fragment{
		/**
		 * Factory for this screen; it returns a new instance with no arguments bundle, because
		 * onCreateView reads everything from resources.
		 */
		public static principal_uno newInstance (String text) {
			return new principal_uno();
		}
		@Override
		    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				// These are read while the fragment is attached and building its view; button 1
				// does not use them, but buttons 2 to 4 do.
				final String titulo_play = getResources().getString(R.string.titulo_play);
				final String mensaje_play = getResources().getString(R.string.mensaje_play);
				final String ir_play = getResources().getString(R.string.ir_play);
				final String no_ir_play = getResources().getString(R.string.no_ir_play);
		        // v is our inflated view
		        View v = inflater.inflate(R.layout.principal_uno, container, false);
		        
		        
		        /*OnClick para el botón 1 (el de Losses) */
		        Button boton1 = (Button)v.findViewById(R.id.button1);
		    	// Button 1 opens losses through an explicit intent built from the host activity,
		    	// which is looked up when the button is tapped.
		    	boton1.setOnClickListener(new View.OnClickListener() {
		    		public void onClick (View v) {
	    			    // Crea un Intent de forma instantánea.
			            Intent intent = new Intent(getActivity(), losses.class);
			            // Lanza el intent especificado.
				        startActivity(intent);
		    		}
		    	});
		        
		    	
		    	/*OnClick para el botón 2 */
		        Button boton2 = (Button)v.findViewById(R.id.button2);
		    	// Button 2 creates a new dialog per tap, wrapped in the Holo theme so its look
		    	// does not depend on the activity theme.
		    	boton2.setOnClickListener(new View.OnClickListener() {
		    		public void onClick (View v) {
		    			// Crea un Constructor de Diálogos.
		    			final AlertDialog.Builder builder1 =  new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo));
		    			// The builder's show() both creates and displays the dialog, so each tap
		    			// yields a separate dialog instance.
		    			builder1.setTitle(titulo_play)
		    			.setMessage(mensaje_play)   
		    			.setIcon(android.R.drawable.ic_dialog_alert)
		    	       .setPositiveButton(ir_play, new DialogInterface.OnClickListener() {
		    	           public void onClick(DialogInterface dialog, int which) { 
		    	               // An ACTION_VIEW intent on a market: URI opens whichever installed
		    	               // app handles that scheme.
		    	               Intent market1 = new Intent(Intent.ACTION_VIEW, 
		    	            		Uri.parse("market://details?id=com.hydraulicpumps"));
		    	           	// If no app handles the intent, the ActivityNotFoundException is
		    	           	// swallowed, so the tap simply ends with the dialog closed.
		    	           	try {
		    	           		startActivity(market1);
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
		    	// Button 3 repeats button 2 exactly, apart from the variable names builder2 and
		    	// market2.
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
		        
		    	/*OnClick para el botón 4 */
		        Button boton4 = (Button)v.findViewById(R.id.button4);
		    	// Button 4 is the third identical dialog listener, so a change to the dialog text
		    	// or store target must be repeated in all three copies.
		    	boton4.setOnClickListener(new View.OnClickListener() {
		    		public void onClick (View v) {
		    			// Crea un Constructor de Diálogos.
		    			final AlertDialog.Builder builder3 =  new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo));
		    			builder3.setTitle(titulo_play)
		    			.setMessage(mensaje_play)   
		    			.setIcon(android.R.drawable.ic_dialog_alert)
		    	       .setPositiveButton(ir_play, new DialogInterface.OnClickListener() {
		    	           public void onClick(DialogInterface dialog, int which) { 
		    	               Intent market3 = new Intent(Intent.ACTION_VIEW, 
		    	            		 Uri.parse("market://details?id=com.hydraulicpumps"));
		    	           	try {
		    	           		startActivity(market3);
		    	           	} catch (ActivityNotFoundException e) {
		    	           		// No app handles market: links here; the prompt just closes.
		    	           	}
		    	           }
		    	       })
		    	      .setNegativeButton(no_ir_play, null)
		    	      .show();
		    		}
		    	});		    	

				// The view was inflated with attachToRoot false, so the fragment framework, not
				// this method, adds it to the container.
				return v;
		    }
}
