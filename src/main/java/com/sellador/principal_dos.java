/*
 * Inflates a fragment screen with three buttons, and each one opens the same Holo-themed
 * confirmation dialog that offers to open another app's store page. The four dialog strings are
 * read once per onCreateView and captured as finals by the click listeners, so every tap reuses
 * them. Confirming fires an ACTION_VIEW intent on a market: URI, while the negative button has no
 * listener and only closes the dialog.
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

public class principal_dos extends Fragment{
		/**
		 * Factory for this screen; it returns a new instance with no arguments bundle, because
		 * onCreateView builds everything from resources.
		 */
		public static principal_dos newInstance (String text) {
			return new principal_dos();
		}
		@Override
		    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
				// Resolved here because the fragment is attached during onCreateView; being final
				// is what lets the anonymous listeners below read these values later.
				final String titulo_play = getResources().getString(R.string.titulo_play);
				final String mensaje_play = getResources().getString(R.string.mensaje_play);
				final String ir_play = getResources().getString(R.string.ir_play);
				final String no_ir_play = getResources().getString(R.string.no_ir_play);
		        // v is our inflated view
		        View v = inflater.inflate(R.layout.principal_dos, container, false);
		        
		        /*OnClick para el botón 1 */
		        Button boton1 = (Button)v.findViewById(R.id.button1);
		    	// Button 1 builds a new dialog on each tap, wrapped in the Holo theme so it keeps
		    	// that look whatever theme the host activity uses.
		    	boton1.setOnClickListener(new View.OnClickListener() {
		    		public void onClick (View v) {
		    			// Crea un Constructor de Diálogos.
		    			final  AlertDialog.Builder builder1 =  new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo));
		    			// The title, message and alert icon come from the strings captured above;
		    			// the builder's show() both creates and displays the dialog.
		    			builder1.setTitle(titulo_play)
		    			.setMessage(mensaje_play)   
		    			.setIcon(android.R.drawable.ic_dialog_alert)
		    	       .setPositiveButton(ir_play, new DialogInterface.OnClickListener() {
		    	           public void onClick(DialogInterface dialog, int which) { 
		    	               // An ACTION_VIEW intent on a market: URI is resolved by whichever
		    	               // installed app claims that scheme.
		    	               Intent market1 = new Intent(Intent.ACTION_VIEW, 
		    	            		Uri.parse("market://details?id=com.hydraulicpumps"));
		    	           	// If no app handles market: URIs, the ActivityNotFoundException is
		    	           	// swallowed and nothing else happens; no web page is tried instead.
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
		    	
		    	/*OnClick para el botón 2 */
		        Button boton2 = (Button)v.findViewById(R.id.button2);
		    	// Button 2 repeats button 1's dialog and target exactly; only the builder and
		    	// intent variable names differ.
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
		    	// Button 3 is the third identical copy, so any change to the dialog text or store
		    	// target has to be made in all three listeners.
		    	boton3.setOnClickListener(new View.OnClickListener() {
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
		        
		        // Inflating with attachToRoot false leaves the view out of the container; the
		        // fragment framework adds the returned view itself.
		        return v;
		    }
}
