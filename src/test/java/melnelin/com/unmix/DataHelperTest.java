/*
 * Checks the word database that the application sets up. On first start the bundled words must be
 * installed at database version 2 and already answer a solve. A second DataHelper built on the
 * same application must reuse that copy, which the test judges by the absence of its copy log
 * message.
 */
package melnelin.com.unmix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

	@Test
	public void firstStartInstallsTheBundledWords() {
		UnMixApp app = (UnMixApp) RuntimeEnvironment.getApplication();

		assertEquals(87703, app.wordsDAO.wordcount());
		assertEquals(2, app.getDBVer());
		assertEquals("OPTS (6)", app.mix.solve("tpos"));
	}

	@Test
	public void secondStartReusesTheInstalledCopy() {
		UnMixApp app = (UnMixApp) RuntimeEnvironment.getApplication();
		// Clearing the log drops the first start's copy message, so the check below sees only what
		// the new helper logs.
		ShadowLog.clear();

		DataHelper again = new DataHelper(app);

		// The same word count through the new helper shows that it opened the installed database.
		assertEquals(87703, new WordsDAO(again.getDb()).wordcount());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnMix")) {
			assertFalse(item.msg, item.msg.startsWith("Copy New Database"));
		}
	}
}
