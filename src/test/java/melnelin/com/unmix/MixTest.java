/*
 * Exercises the solver's letter helpers through the application's own Mix instance, so the
 * installed words back every lookup. The tests cover sorting letters, taking one word's letters
 * out of a pool, listing words of one length, and splitting a pool into words of given sizes.
 */
package melnelin.com.unmix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MixTest {

	/**
	 * Only alphaWord is static; the other methods run on the instance the application holds.
	 */
	private static Mix mix() {
		return ((UnMixApp) RuntimeEnvironment.getApplication()).mix;
	}

	@Test
	public void alphaWordSortsLettersKeepingRepeats() {
		assertEquals("aet", Mix.alphaWord("tea"));
		assertEquals("aaabnn", Mix.alphaWord("banana"));
		assertEquals("", Mix.alphaWord(""));
	}

	@Test
	public void removeLettersKeepsWhatIsLeftAndWhatWasMissing() {
		// Upper-case POST minus lower-case top leaves s, so letter case does not matter here.
		assertEquals("s", mix().removeLetters("POST", "top"));
		// o and p come out of post, leaving s and t; x was never there, and it is kept ahead of
		// them.
		assertEquals("xst", mix().removeLetters("post", "pox"));
	}

	@Test
	public void subWordsListsEachWordOfTheSizeOnce() {
		assertEquals(Arrays.asList("too", "opt", "pot", "top", "poo"), mix().subWords("toop", 3));
	}

	@Test
	public void solveRiddleNeedsSizesThatUseEveryLetter() {
		// One size of 3 uses only three of the four letters, so no split qualifies; the zero
		// entries add no words.
		assertTrue(mix().solveRiddle("opts", new int[] { 3, 0, 0, 0, 0 }).isEmpty());
		// Sizes 3 and 1 pair each three-letter word with the single letter left over.
		assertEquals(Arrays.asList("opt s", "pot s", "top s", "sot p", "pts o", "tsp o", "ops t", "pos t",
				"sop t"), mix().solveRiddle("tops", new int[] { 3, 1, 0, 0, 0 }));
	}
}
