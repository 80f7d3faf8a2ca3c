/*
 * Tests the preference-backed helpers directly, without playing. Each test reads values back
 * through a new helper built on the same activity, which shows that the values survive a reload
 * from storage.
 */
package com.norrerel.ninjareflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrerel.ninjareflex.utils.GestionAchatPlayer;
import com.norrerel.ninjareflex.utils.GestionLevelFinish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedValuesTest {
	/**
	 * Built but not created, so no lifecycle method runs and the game does not start.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

	@Test
	public void aFinishedLevelCountsOnceAndStaysFinished() {
		GestionLevelFinish levels = new GestionLevelFinish(activity);
		levels.loadLevelFinish();
		assertEquals(0, levels.nombreLevelFinishTotal);
		levels.marqueLevelFinish(1);
		// Marking level 1 twice counts once, so marking 1, 1 and 3 gives a total of 2.
		levels.marqueLevelFinish(1);
		levels.marqueLevelFinish(3);
		assertEquals(2, levels.nombreLevelFinishTotal);
		// testLevelFinish takes an index from 0, while marqueLevelFinish takes a level number.
		// Levels 1 and 3 set indices 0 and 2, so index 1 stays false.
		assertTrue(levels.testLevelFinish(0));
		assertFalse(levels.testLevelFinish(1));
		assertTrue(levels.testLevelFinish(2));

		// A fresh helper reloads the stored total of 2.
		GestionLevelFinish relaunched = new GestionLevelFinish(activity);
		relaunched.loadLevelFinish();
		assertEquals(2, relaunched.nombreLevelFinishTotal);
	}

	@Test
	public void theRatePopupWaitsForTheFourthLaunchAndIsOfferedOnce() {
		// The first three helpers built on this activity answer false. The fourth is the first to
		// answer true.
		for (int launch = 1; launch <= 3; launch++) {
			assertFalse(new GestionLevelFinish(activity).rateSceneDisplay());
		}
		GestionLevelFinish fourth = new GestionLevelFinish(activity);
		assertTrue(fourth.rateSceneDisplay());
		fourth.sceneRateDisplayOk();
		// After sceneRateDisplayOk, this helper and any later one answer false.
		assertFalse(fourth.rateSceneDisplay());
		assertFalse(new GestionLevelFinish(activity).rateSceneDisplay());
	}

	@Test
	public void purchasesAndTheCurrentCharacterAreSavedApartFromTheLevels() {
		GestionAchatPlayer achats = new GestionAchatPlayer(activity);
		// A fresh store gives character 1 as the current one.
		assertEquals(1, achats.recupPersoCourant());
		achats.loadPlayerBuy();
		achats.enregistreAchat(2);
		achats.enregistreAchat(11);
		boolean[] bought = new GestionAchatPlayer(activity).loadPlayerBuy();
		// Character numbers map to array indices shifted by 2: buying 2 and 11 sets indices 0 and
		// 9, while index 1 (character 3) stays false.
		assertTrue(bought[0]);
		assertFalse(bought[1]);
		assertTrue(bought[9]);
		// Purchases are stored apart from levels, so no level counts as finished.
		GestionLevelFinish levels = new GestionLevelFinish(activity);
		levels.loadLevelFinish();
		assertEquals(0, levels.nombreLevelFinishTotal);

		achats.enregistrePersoCourant(5);
		assertEquals(5, new GestionAchatPlayer(activity).recupPersoCourant());
		achats.envoieMoney(70);
		assertEquals(70, new GestionAchatPlayer(activity).recupereMoney());
	}
}
