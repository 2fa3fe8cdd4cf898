/*
 * Opens each calculator the way a user reaches it: Main is launched, a page button is clicked, and
 * the intent Main sent is used to start the screen. The helpers then move spinners, type inputs,
 * press button1, and read either the message of the latest alert dialog or the latest toast. After
 * every UI step the main looper is idled, so posted work such as spinner callbacks and dialogs has
 * run before the next assertion. Unit preferences are written before the screen is opened.
 */
package com.sellador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The four calculators, each opened from its page button in Main. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	/**
	 * Robolectric's application records the activities that are started and resolves the string
	 * resources used to build the expected texts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Clicks the page button in Main and starts the screen with the intent it sent. */
	private <T extends Activity> T open(int page, Class<T> screen) {
		Main main = MainTest.launch();
		// units is the only calculator behind button2, and every other one sits behind button1 of
		// its page, so the button id follows from the class alone.
		MainTest.clickPageButton(main, page, screen == units.class ? R.id.button2 : R.id.button1);
		// getNextStartedActivity consumes the recorded intent, so each call returns the next one
		// in order.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Starting the screen with the intent Main actually sent, rather than a fresh one, checks
		// that Main targets the right class and carries whatever it puts in that intent.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		MainTest.idle();
		return activity;
	}

	private static void select(Activity a, int spinnerId, int position) {
		((Spinner) a.findViewById(spinnerId)).setSelection(position);
		// setSelection alone does not guarantee the spinner's selection callback has run; idling
		// delivers any posted callback before inputs are typed.
		MainTest.idle();
	}

	private static EditText field(Activity a, int id) {
		return (EditText) a.findViewById(id);
	}

	/** Types the values into EditText01.. in order and presses button1. */
	private static void compute(Activity a, String... values) {
		// Values fill the fields in this order, and passing fewer leaves the later fields
		// untouched.
		int[] ids = {R.id.EditText01, R.id.EditText02, R.id.EditText03, R.id.EditText04};
		for (int i = 0; i < values.length; i++) {
			field(a, ids[i]).setText(values[i]);
		}
		// Clears the recorded dialogs, so result() cannot pick up a dialog left over from an
		// earlier compute.
		ShadowDialog.reset();
		a.findViewById(R.id.button1).performClick();
		MainTest.idle();
	}

	private static String result() {
		// String.valueOf turns the dialog's CharSequence message into a String so it compares with
		// assertEquals.
		return String.valueOf(((ShadowAlertDialog) shadowOf(ShadowDialog.getLatestDialog())).getMessage());
	}

	private String str(int id) {
		return app.getString(id);
	}

	private void assertToast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lossesGivesSpeedLossFrictionAndReynolds() {
		losses screen = open(0, losses.class);
		select(screen, R.id.spinner1, 0);
		compute(screen, "36", "100", "100", "20");
		assertEquals(str(R.string.losses_speed) + " 1.27 m/s\n" + str(R.string.losses_losses)
				+ " 1.41 mts (1.408 %)\n--------------------\nf = 0.0170\nReynolds = 1.27e+05", result());

		// Galvanized iron is rougher than drawn copper.
		select(screen, R.id.spinner1, 3);
		compute(screen, "36", "100", "100", "20");
		// The first result() call only supplies the failure message.
		assertTrue(result(), result().contains("f = 0.02"));

		// A fast flow adds the speed warning.
		compute(screen, "72", "50", "100", "20");
		// Doubling the first input to 72 and halving the second to 50 gives a flow fast enough for
		// the message to end with the speed warning.
		assertTrue(result().endsWith(str(R.string.losses_velocidad04)));
	}

	@Test
	public void lossesReadsTheUnitsChosenInSettings() {
		// commit() writes synchronously, so the chosen units are stored before open starts the
		// screen.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("caudal", "2").putString("velocidad", "2").putString("distancia", "4").commit();
		losses screen = open(0, losses.class);
		assertEquals(str(R.string.losses_hint_flow_dos), field(screen, R.id.EditText01).getHint().toString());
		assertEquals(str(R.string.losses_hint_distance_cua), field(screen, R.id.EditText03).getHint().toString());
		// The result labels follow the stored units, km/h for speed and ft for losses, instead of
		// m/s and mts.
		compute(screen, "600", "100", "328.084", "20");
		assertTrue(result(), result().startsWith(str(R.string.losses_speed) + " 4.58 km/h\n"
				+ str(R.string.losses_losses) + " 4.62 ft"));
	}

	@Test
	public void lossesErrorPaths() {
		losses screen = open(0, losses.class);
		// An empty second field gives the generic fallo toast, a zero first value gives fallo5,
		// and a fourth value of 101 falls outside the 0 to 100 ºC range quoted in the toast.
		compute(screen, "36", "", "100", "20");
		assertToast(str(R.string.fallo));
		compute(screen, "0", "100", "100", "20");
		assertToast(str(R.string.fallo5));
		compute(screen, "36", "100", "100", "101");
		assertToast(str(R.string.fallo_temperatura) + " 0ºC " + str(R.string.fallo_temperatura2) + " 100ºC");
	}

	@Test
	public void rendimientoComputesPowerFlowPressureAndEfficiency() {
		rendimiento screen = open(2, rendimiento.class);
		// Row i is checked against headers[i], so both arrays must keep the same length and order.
		String[][] cases = {
				// spinner index, inputs, start of the result value
				{"1", "36", "30", "1", "75", "5.333"},
				{"2", "36", "30", "1", "75", "3.925"},
				{"3", "27", "1", "10", "81", "81.0"},
				{"4", "81", "1", "10", "81", "27.0"},
				{"5", "36", "30", "1", "8", "50.00 %"}};
		int[] headers = {R.string.param_hint_cabecera_power, R.string.param_hint_cabecera_power,
				R.string.param_hint_cabecera_flow, R.string.param_hint_cabecera_pressure,
				R.string.param_hint_cabecera_performance};
		for (int i = 0; i < cases.length; i++) {
			// Index 0 is not among the cases, because with nothing chosen the screen only asks to
			// complete everything.
			select(screen, R.id.spinner1, Integer.parseInt(cases[i][0]));
			compute(screen, cases[i][1], cases[i][2], cases[i][3], cases[i][4]);
			assertTrue(result(), result().startsWith(str(headers[i]) + " " + cases[i][5]));
		}
	}

	@Test
	public void rendimientoErrorPaths() {
		rendimiento screen = open(2, rendimiento.class);
		// Nothing chosen yet.
		compute(screen);
		assertToast(str(R.string.fallo_completar_todo));
		select(screen, R.id.spinner1, 1);
		// 150 in the fourth field is rejected with the percentage error, while the same field
		// takes 75 without complaint.
		compute(screen, "36", "30", "1", "150");
		assertToast(str(R.string.fallo_percentil));
		compute(screen, "36", "", "1", "75");
		assertToast(str(R.string.fallo_completar_todo));
		// A lone "." is not empty, so it passes the completeness check and fails later as a
		// number, giving fallo instead of fallo_completar_todo.
		compute(screen, "36", ".", "1", "75");
		assertToast(str(R.string.fallo));
	}

	@Test
	public void cableGivesTheSectionForEachLineType() {
		cable screen = open(3, cable.class);
		select(screen, R.id.spinner1, 2);
		compute(screen, "10", "100");
		// The result is a conductor count times a section: line type 2 gives 3, types 5 and 0 give
		// 2, and type 3 gives 6.
		assertEquals(str(R.string.cable_result) + " 3 x 2.06 mm2", result());
		select(screen, R.id.spinner1, 5);
		compute(screen, "10", "10");
		assertEquals(str(R.string.cable_result) + " 2 x 9.92 mm2", result());
		// High current on a short run: the minimum for the current sets the section, not the drop.
		select(screen, R.id.spinner1, 0);
		compute(screen, "100", "1");
		assertEquals(str(R.string.cable_result) + " 2 x 22.53 mm2", result());
		select(screen, R.id.spinner1, 3);
		compute(screen, "100", "1");
		assertEquals(str(R.string.cable_result) + " 6 x 22.53 mm2", result());
		compute(screen, "", "10");
		assertToast(str(R.string.fallo));
	}

	@Test
	public void unitsConvertsWithinAMagnitude() {
		units screen = open(3, units.class);
		// Before spinner1 is moved, even a numeric value only gets the units_valor_valido toast.
		compute(screen, "5");
		assertToast(str(R.string.units_valor_valido));

		select(screen, R.id.spinner1, 1);
		compute(screen, "7200");
		// 7200 m3/h divided by 3600 seconds per hour gives 2 m3/s.
		assertEquals("7200 m3/h = 2 m3/s", result());

		select(screen, R.id.spinner1, 2);
		select(screen, R.id.spinner2, 1);
		select(screen, R.id.spinner3, 3);
		compute(screen, "3");
		assertEquals("3 bar = 294 kPa", result());
		select(screen, R.id.spinner2, 2);
		select(screen, R.id.spinner3, 0);
		compute(screen, "1.4213698");
		assertEquals("1.4213698 psi = 1 mH2O", result());
		// A result in exponent notation keeps its exponent whole.
		select(screen, R.id.spinner2, 0);
		compute(screen, "1e10");
		// The input is echoed exactly as typed, while the converted value is printed in Java's
		// Double.toString form, 1.0E10.
		assertEquals("1e10 mH2O = 1.0E10 mH2O", result());

		compute(screen, "x");
		assertToast(str(R.string.fallo));
	}

	@Test
	public void upReturnsToMain() {
		// Each open launches a new Main, so four Main instances exist by the time the loop runs.
		Activity[] screens = {open(0, losses.class), open(2, rendimiento.class), open(3, cable.class),
				open(3, units.class)};
		for (Activity screen : screens) {
			// The clickable up area is two parents above the home view, and checkedPerformClick
			// fails if that view is not enabled and clickable.
			View up = (View) screen.getWindow().getDecorView().findViewById(android.R.id.home).getParent().getParent();
			shadowOf(up).checkedPerformClick();
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(Main.class.getName(), intent.getComponent().getClassName());
			// FLAG_ACTIVITY_CLEAR_TOP makes the return reuse a Main already in the back stack and
			// close the screens above it.
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}
}
