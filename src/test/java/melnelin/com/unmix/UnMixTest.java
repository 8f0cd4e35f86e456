package melnelin.com.unmix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnMixTest {

	private static String opened(UnMix menu, int buttonId) {
		menu.findViewById(buttonId).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		return started.getComponent().getClassName();
	}

	@Test
	public void menuOpensEachScreenAndExitFinishes() {
		UnMix menu = Robolectric.setupActivity(UnMix.class);

		assertEquals(NewUnMix.class.getName(), opened(menu, R.id.newunmix));
		assertEquals(SolveRiddle.class.getName(), opened(menu, R.id.solveriddle));
		assertEquals(About.class.getName(), opened(menu, R.id.about));

		menu.findViewById(R.id.exit).performClick();
		assertTrue(menu.isFinishing());
	}
}
