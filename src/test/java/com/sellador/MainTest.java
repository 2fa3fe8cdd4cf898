/*
 * Checks Main as the launcher starts it: its pages and titles, the what's-new and rate dialogs,
 * the options menu, the back confirmation, the store prompts behind page buttons, the calculators
 * the pages open, and the settings screen. launch, idle and clickPageButton are static so
 * CalculatorsTest can reuse them. ShadowDialog keeps every shown dialog until it is reset, so
 * dialogTitles resets it after reading. Which dialogs a launch shows depends on what earlier
 * launches in the same test stored, so the order of launch calls matters.
 */
package com.sellador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Main as the launcher starts it: its pages, dialogs, menu and the screens its pages open. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Launches Main through the manifest's launcher intent, as the home screen does. */
	static Main launch() {
		// getLaunchIntentForPackage resolves the activity registered for MAIN and LAUNCHER in the
		// manifest, so the test follows the manifest entry instead of naming Main directly.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sellador");
		Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
		// setup runs create, start and resume, and idling then lets dialogs posted during start
		// appear.
		idle();
		return main;
	}

	static void idle() {
		// In paused looper mode, posted tasks run only when the main looper is idled, so every
		// helper that causes UI work calls this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title(Dialog dialog) {
		// String.valueOf yields "null" for a missing title, so a dialog without a title fails the
		// comparisons instead of throwing.
		return String.valueOf(((ShadowAlertDialog) shadowOf(dialog)).getTitle());
	}

	/** Titles of the dialogs shown since the last reset, in order. */
	static List<String> dialogTitles() {
		List<String> titles = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			titles.add(title(d));
		}
		// Resetting after reading means the next call lists only dialogs shown afterwards.
		ShadowDialog.reset();
		return titles;
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	/** Clicks a button of one of Main's pages (0-based page). */
	static void clickPageButton(Main main, int page, int buttonId) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_layout);
		// Passing false switches pages without scrolling, and idling lets the adapter attach that
		// page's fragment.
		pager.setCurrentItem(page, false);
		idle();
		// FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so the
		// page's fragment is found without access to the adapter.
		main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager_layout + ":" + page)
				.getView().findViewById(buttonId).performClick();
		idle();
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	private String str(int id) {
		return app.getString(id);
	}

	@Test
	public void startShowsFourTitledPagesUnderTheActionBar() {
		Main main = launch();
		assertTrue(main.getActionBar().isShowing());
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_layout);
		assertEquals(4, pager.getAdapter().getCount());
		int[] titles = {R.string.pestanya_uno, R.string.pestanya_dos, R.string.pestanya_tre, R.string.pestanya_cua};
		for (int i = 0; i < 4; i++) {
			assertEquals(str(titles[i]), pager.getAdapter().getPageTitle(i));
		}
		// Opening units through button2 of page 3 also shows that page 3's view exists for the
		// label check below.
		clickPageButton(main, 3, R.id.button2);
		assertEquals(str(R.string.units), ((Button) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager_layout + ":3")
				.getView().findViewById(R.id.button2)).getText().toString());
	}

	@Test
	public void whatsNewShowsOnTheFirstLaunchOnly() {
		launch();
		// The first launch shows exactly one dialog, the what's-new one, and no rate prompt.
		assertEquals(List.of(str(R.string.novedades_version)), dialogTitles());
		launch();
		assertFalse(dialogTitles().contains(str(R.string.novedades_version)));
	}

	@Test
	public void ratePromptFromTheSecondLaunchAndItsThreeButtons() {
		launch();
		assertFalse(dialogTitles().contains(str(R.string.votar_titulo)));

		// Later only closes: the prompt comes back on the next launch.
		launch();
		// The dialog is captured before dialogTitles resets the record.
		AlertDialog rate = latestDialog();
		assertEquals(List.of(str(R.string.votar_titulo)), dialogTitles());
		// The neutral button, Later, closes the prompt without starting anything, so the next
		// launch shows it again.
		click(rate, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(rate.isShowing());
		assertNull(nextStarted());

		// Now opens this app's listing and stops the prompt.
		launch();
		rate = latestDialog();
		assertEquals(List.of(str(R.string.votar_titulo)), dialogTitles());
		// The positive button opens this app's listing, and after that a launch shows no dialog at
		// all.
		click(rate, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.sellador", nextStarted().getDataString());
		launch();
		assertTrue(dialogTitles().isEmpty());
	}

	@Test
	public void withoutAStoreAppNowAndTheStoreLinksDoNotCrash() {
		// With checkActivities on, starting an intent that no installed activity handles throws,
		// as it does on a device without a store app, so this test passes only if Main handles
		// that failure.
		shadowOf(app).checkActivities(true);
		launch();
		launch();
		AlertDialog rate = latestDialog();
		click(rate, DialogInterface.BUTTON_POSITIVE);
		assertFalse(rate.isShowing());
		Main main = launch();
		// Menu item 2 and page 0's button2 prompt both start store intents, which must also fail
		// without finishing Main.
		assertTrue(shadowOf(main).clickMenuItem(2));
		clickPageButton(main, 0, R.id.button2);
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(main.isFinishing());
	}

	@Test
	public void neverStopsTheRatePrompt() {
		launch();
		launch();
		AlertDialog rate = latestDialog();
		// Resetting first leaves only the dialogs of the following launch in the record.
		ShadowDialog.reset();
		// The negative button, Never, starts nothing and stops the prompt on later launches.
		click(rate, DialogInterface.BUTTON_NEGATIVE);
		assertNull(nextStarted());
		launch();
		assertTrue(dialogTitles().isEmpty());
	}

	@Test
	public void menuOpensSettingsAndTheFullVersion() {
		Main main = launch();
		// Menu item 1 opens the settings activity, and item 2 sends ACTION_VIEW to the full
		// version's store listing.
		assertTrue(shadowOf(main).clickMenuItem(1));
		assertEquals(ajustes.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(shadowOf(main).clickMenuItem(2));
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.hydraulicpumps", store.getDataString());
	}

	@Test
	public void homeIconShowsWhatsNew() {
		Main main = launch();
		// Clears the launch dialogs, so only the one opened by the home icon is counted.
		ShadowDialog.reset();
		// The action bar's up area holds the home icon and takes the click, when enabled.
		View up = (View) main.getWindow().getDecorView().findViewById(android.R.id.home).getParent().getParent();
		shadowOf(up).checkedPerformClick();
		idle();
		assertEquals(List.of(str(R.string.novedades_version)), dialogTitles());
	}

	@Test
	public void backAsksBeforeLeaving() {
		Main main = launch();
		main.onBackPressed();
		// The negative button keeps Main open, and only the positive one finishes it.
		click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		AlertDialog exit = latestDialog();
		assertEquals(str(R.string.exit_titulo), title(exit));
		click(exit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void storePromptButtonsOpenTheFullVersionListing() {
		Main main = launch();
		// Each pair is a page and a button, and every such button shows the titulo_play prompt,
		// whose positive button opens the full version's listing.
		int[][] prompts = {{0, R.id.button2}, {0, R.id.button4}, {1, R.id.button1}, {2, R.id.button3}};
		for (int[] p : prompts) {
			ShadowDialog.reset();
			clickPageButton(main, p[0], p[1]);
			AlertDialog prompt = latestDialog();
			assertEquals(str(R.string.titulo_play), title(prompt));
			click(prompt, DialogInterface.BUTTON_POSITIVE);
			assertEquals("market://details?id=com.hydraulicpumps", nextStarted().getDataString());
		}
	}

	@Test
	public void pageButtonsOpenTheCalculators() {
		Main main = launch();
		// Each row is a page, a button and the calculator class that button must start.
		Object[][] screens = {{0, R.id.button1, losses.class}, {2, R.id.button1, rendimiento.class},
				{3, R.id.button1, cable.class}, {3, R.id.button2, units.class}};
		for (Object[] s : screens) {
			clickPageButton(main, (Integer) s[0], (Integer) s[1]);
			assertEquals(((Class<?>) s[2]).getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void unitChosenInSettingsLandsInTheDefaultPreferences() {
		ajustes settings = Robolectric.buildActivity(ajustes.class).setup().get();
		ListView list = settings.getListView();
		idle();
		// The second preference is pressure; its dialog lists the units in the order of "1".."4".
		shadowOf(list).performItemClick(1);
		idle();
		AlertDialog units = latestDialog();
		assertEquals(str(R.string.sett_titulo_dialogo_presion), title(units));
		shadowOf(units.getListView()).performItemClick(1);
		idle();
		assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("presion", ""));
	}
}
