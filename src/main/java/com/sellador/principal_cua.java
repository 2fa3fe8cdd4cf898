package com.sellador;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Button 1 opens cable and button 2 opens units, both inside this app.
 */
public class principal_cua extends Fragment{
		/**
		 * The text argument is ignored, and no arguments are stored on the fragment.
		 */
		public static principal_cua newInstance (String text) {
			return new principal_cua();
		}
		@Override
		    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		        // v is our inflated view
		        View v = inflater.inflate(R.layout.principal_cua, container, false);

		        /*OnClick para el botón 1 (el de cable) */
		        Button boton1 = (Button)v.findViewById(R.id.button1);
		    	boton1.setOnClickListener(new View.OnClickListener() {
		    		public void onClick (View v) {
			            Intent intent = new Intent(getActivity(), cable.class);
				        startActivity(intent);
		    		}
		    	});

		        /*OnClick para el botón 2 (el de units) */
		        Button boton2 = (Button)v.findViewById(R.id.button2);
		    	boton2.setOnClickListener(new View.OnClickListener() {
		    		public void onClick (View v) {
			            Intent intent = new Intent(getActivity(), units.class);
				        startActivity(intent);
		    		}
		    	});
				return v;
		    }
}
