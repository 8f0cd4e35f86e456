/*
 * Drives each screen the way a user would, starting from a real main menu and following the intent
 * each button sends. Riddle solves go to a paused executor, so a test can check the screen while a
 * solve is still pending and then run it with solved(). Dialog checks read the most recent alert
 * dialog, so every assertion depends on which dialogs have appeared up to that point.
 */
package melnelin.com.unmix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The main menu, the launcher, and each screen's job, reached from it the way a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Riddle solves wait here, off the main thread, until solved() runs them. */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void holdSolvesInTheBackground() {
		// Without the override, solves would run on the normal AsyncTask executor and not wait for
		// solved().
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	private void solved() {
		background.runAll();
		// Idling the main looper runs the work posted back from the background task, which is what
		// shows the result dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a button of the given screen and starts the screen that it asks for. */
	private static <T extends Activity> T open(Activity from, int buttonId, Class<T> screen) {
		from.findViewById(buttonId).performClick();
		Intent started = shadowOf(from).getNextStartedActivity();
		// Fails early if the button started some other screen than the one expected.
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// Building from the captured intent hands the new screen whatever that intent carries.
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	private static <T extends Activity> T fromMenu(int buttonId, Class<T> screen) {
		return open(Robolectric.buildActivity(UnMix.class).setup().get(), buttonId, screen);
	}

	private static void type(Activity screen, int fieldId, String text) {
		((EditText) screen.findViewById(fieldId)).setText(text);
	}

	private static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	private static String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Solves one scrambled word on New UnMix and then follows its solveNext button, so PickLetters
	 * starts with that solved word.
	 */
	private static PickLetters pickLettersFor(String scramble) {
		NewUnMix newUnMix = fromMenu(R.id.newunmix, NewUnMix.class);
		type(newUnMix, R.id.word1, scramble);
		newUnMix.findViewById(R.id.solve).performClick();
		return open(newUnMix, R.id.solveNext, PickLetters.class);
	}

	/** The letter buttons of the first row: letters > scroll view > table > row. */
	private static ViewGroup letterRow(PickLetters screen) {
		ViewGroup letters = (ViewGroup) screen.findViewById(R.id.letters);
		ViewGroup table = (ViewGroup) ((ViewGroup) letters.getChildAt(0)).getChildAt(0);
		return (ViewGroup) table.getChildAt(0);
	}

	@Test
	public void mainMenuOpensEachScreenAndExitFinishes() {
		UnMix menu = Robolectric.buildActivity(UnMix.class).setup().get();

		open(menu, R.id.newunmix, NewUnMix.class);
		open(menu, R.id.solveriddle, SolveRiddle.class);
		open(menu, R.id.about, About.class);

		menu.findViewById(R.id.exit).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void newUnMixSolvesEachFilledFieldAndOffersTheSolvedWords() {
		NewUnMix screen = fromMenu(R.id.newunmix, NewUnMix.class);
		// The button to move on stays hidden until a solve has run.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.solveNext).getVisibility());

		type(screen, R.id.word1, "tpos");
		type(screen, R.id.word2, "zqiu");
		type(screen, R.id.word4, "xqzj");
		screen.findViewById(R.id.solve).performClick();

		assertEquals("OPTS (6)", text(screen, R.id.word1result).trim());
		assertEquals("QUIZ", text(screen, R.id.word2result).trim());
		// A field left blank gets no result text at all.
		assertEquals("", text(screen, R.id.word3result));
		assertEquals("No Solution Found", text(screen, R.id.word4result));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.solveNext).getVisibility());

		open(screen, R.id.solveNext, PickLetters.class);
		// Only the solved words are passed on, in field order; blank and unsolved fields are left
		// out.
		assertEquals(Arrays.asList("OPTS", "QUIZ"), ((UnMixApp) screen.getApplication()).getWords());

		screen.findViewById(R.id.newreturn).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void pickLettersSolvesTheSelectedLetters() {
		PickLetters screen = pickLettersFor("tpos");
		ViewGroup row = letterRow(screen);
		// One button for each letter of OPTS.
		assertEquals(4, row.getChildCount());

		// O, P and T selected; S selected and freed again.
		for (int i = 0; i < 4; i++) row.getChildAt(i).performClick();
		// A second click on S frees it, so only O, P and T remain selected.
		row.getChildAt(3).performClick();
		type(screen, R.id.pickword1edit, "3");
		screen.findViewById(R.id.pickSolve).performClick();
		solved();

		assertEquals("3 Solutions Found", dialogTitle());
		// The message puts each answer, upper-cased, on its own line, with a newline before the
		// first answer as well.
		assertEquals("\nOPT\nPOT\nTOP\n", dialogMessage());
	}

	@Test
	public void pickLettersChecksTheWordSizesBeforeSolving() {
		PickLetters screen = pickLettersFor("tpos");
		ViewGroup row = letterRow(screen);
		for (int i = 0; i < 4; i++) row.getChildAt(i).performClick();

		type(screen, R.id.pickword1edit, "3");
		screen.findViewById(R.id.pickSolve).performClick();
		// A size of 3 does not account for all four selected letters, so the solve is refused.
		assertEquals("Input Error", dialogTitle());

		type(screen, R.id.pickword1edit, "1");
		type(screen, R.id.pickword2edit, "1");
		type(screen, R.id.pickword3edit, "1");
		type(screen, R.id.pickword4edit, "1");
		screen.findViewById(R.id.pickSolve).performClick();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		// Four one-letter sizes make the screen ask for confirmation before it solves.
		assertEquals("Processing Warning", dialogTitle());

		warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(warning.isShowing());
		// Cancelling only closes the warning; no new dialog appears and no solve starts.
		assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());

		screen.findViewById(R.id.pickSolve).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Processing Warning", dialogTitle());
		// The solve button stays disabled while the confirmed solve waits in the background.
		assertFalse(screen.findViewById(R.id.pickSolve).isEnabled());
		solved();
		// 24 is 4×3×2×1, one answer for each order of the four single letters.
		assertEquals("24 Solutions Found", dialogTitle());
		assertTrue(screen.findViewById(R.id.pickSolve).isEnabled());
	}

	@Test
	public void solveRiddleSolvesTheTypedLetters() {
		SolveRiddle screen = fromMenu(R.id.solveriddle, SolveRiddle.class);

		screen.findViewById(R.id.riddlesolve).performClick();
		// With no letters typed, the click shows no dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		type(screen, R.id.riddleletters, "opts");
		type(screen, R.id.riddleword1edit, "2");
		screen.findViewById(R.id.riddlesolve).performClick();
		// A single size of 2 covers only two of the four letters.
		assertEquals("Input Error", dialogTitle());

		type(screen, R.id.riddleword2edit, "2");
		screen.findViewById(R.id.riddlesolve).performClick();
		// Still the old dialog: a valid request shows nothing new until the background solve has
		// run.
		assertEquals("Input Error", dialogTitle());
		solved();
		assertTrue(dialogTitle().endsWith(" Solutions Found"));
		// Riddle answers keep the words of a split on one line, separated by a space.
		assertTrue(dialogMessage().contains("\nOP ST\n"));

		type(screen, R.id.riddleletters, "zqiu");
		type(screen, R.id.riddleword1edit, "4");
		// Clearing the second size leaves one word that must use all four letters.
		type(screen, R.id.riddleword2edit, "");
		screen.findViewById(R.id.riddlesolve).performClick();
		solved();
		assertEquals("1 Solution Found", dialogTitle());
		assertEquals("\nQUIZ\n", dialogMessage());

		type(screen, R.id.riddleletters, "xqzj");
		screen.findViewById(R.id.riddlesolve).performClick();
		solved();
		// With no answer the title uses the plural wording, while one answer uses the singular.
		assertEquals("No Solutions Found", dialogTitle());
	}

	@Test
	public void aboutShowsVersionAndInstalledWords() {
		About screen = fromMenu(R.id.about, About.class);

		String about = text(screen, R.id.abouttext);
		assertTrue(about, about.contains("Version 1.0.9 Released 04/13/2014"));
		// These are the same database version and word count that DataHelperTest checks.
		assertTrue(about, about.contains("DB Ver. 2 Contains 87703 Words"));

		// The return button closes the About screen by finishing it.
		screen.findViewById(R.id.aboutreturn).performClick();
		assertTrue(screen.isFinishing());
	}
}
