/*
 * Hosts the main screen: a four-page swipeable pager whose fragments and tab titles come from the
 * inner adapter, an action bar whose menu opens the settings screen or a store page, and a
 * confirmation dialog on back. onCreate must run first, since it assigns the pager and calls the
 * two launch hooks.
 */
package com.sellador;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;

public class Main extends FragmentActivity {

	String pagina1, pagina2, pagina3, pagina4;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Ids 1 and 2 are matched by the switch in onOptionsItemSelected. Items inflated from
		// R.menu.main come after them and reach the default case.
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.settings);
		menu.add(Menu.NONE, 2, Menu.NONE, R.string.fullversion);
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Tapping the app icon shows an informational dialog built from two string resources. The
		// Holo wrapper themes the dialog whatever the activity's own theme is.
		case android.R.id.home:

			String titulo_novedades = getResources().getString(
					R.string.novedades_version);
			String explicacion_novedades = getResources().getString(
					R.string.novedades_explanation);

			// Dialog de aviso
			AlertDialog.Builder builder = new AlertDialog.Builder(
					new ContextThemeWrapper(this,
							android.R.style.Theme_Holo));
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(titulo_novedades);
			builder.setMessage(explicacion_novedades);
			builder.setCancelable(true);
			builder.setPositiveButton("OK", null);
			builder.create().show();

			return true;

		case 1:

			Intent intent = new Intent(this, ajustes.class);
			startActivity(intent);
			return true;

		case 2:

			// Opens a store details page through a market: URI.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.hydraulicpumps"));
			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				// No app handles market: links here; the menu stays as it is.
			}
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ActionBar actionbar = getActionBar();
		actionbar.show();

		pager = (ViewPager) findViewById(R.id.viewpager_layout);
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);

		// Voto
		votar.app_launched(this);

		// Novedades
		novedades.app_launched(this);

	}

	ViewPager pager;

	/**
	 * Supplies the four page fragments and their titles. FragmentPagerAdapter keeps the fragments
	 * it has created, so getItem runs only for a page that has no fragment yet.
	 */
	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {

			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				return principal_uno.newInstance("");

			case 1:
				return principal_dos.newInstance("");

			case 2:
				return principal_tre.newInstance("");

			case 3:
				return principal_cua.newInstance("");

			// Any position outside 0–3 falls back to the first page.
			default:
				return principal_uno.newInstance("");
			}

		}

		@Override
		public int getCount() {
			// Must match the number of cases handled in getItem and getPageTitle.
			return 4;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// All four titles are reloaded into the outer fields on every call, whichever position
			// is asked for.
			pagina1 = getResources().getString(R.string.pestanya_uno);
			pagina2 = getResources().getString(R.string.pestanya_dos);
			pagina3 = getResources().getString(R.string.pestanya_tre);
			pagina4 = getResources().getString(R.string.pestanya_cua);
			
			switch (position) {
			case 0:
				return pagina1;
			case 1:
				return pagina2;
			case 2:
				return pagina3;
			case 3:
				return pagina4;
			}
			return pagina1;

		}
	}

	@Override
	public void onBackPressed() {

		String exit_titulo = getResources().getString(R.string.exit_titulo);
		String exit_pregunta = getResources().getString(R.string.exit_pregunta);
		String exit_si = getResources().getString(R.string.exit_si);
		String exit_no = getResources().getString(R.string.exit_no);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this,
						android.R.style.Theme_Holo));
		builder.setTitle(exit_titulo);
		builder.setMessage(exit_pregunta);
		builder.setIcon(R.drawable.exit_lite);
		builder.setCancelable(false);
		builder.setPositiveButton(exit_si,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}

				});
		builder.setNegativeButton(exit_no, null);
		builder.create().show();
	}

}
