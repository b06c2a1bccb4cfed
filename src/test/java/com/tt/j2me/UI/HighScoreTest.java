/*
 * Checks that a finished game stores its score in the SCOREScore record store and that a later
 * game over loads the best score into the screen. It also tests RecordStoreHelper's reads on their
 * own. One game is started for the whole class.
 */
package com.tt.j2me.UI;

import static org.junit.Assert.assertArrayEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class HighScoreTest {

	private static GameScreen screen;

	@BeforeClass
	public static void startTheGame() {
		screen = Phone.start();
	}

	private static String[] saved() {
		RecordStoreHelper store = new RecordStoreHelper();
		store.openStore("SCOREScore");
		return store.readRecords();
	}

	private static int highScore() {
		return ((Integer) Phone.field(screen, "highScore")).intValue();
	}

	@Test
	public void gameOverSavesTheScoreAndTheNextGameOverReadsItBack() {
		Phone.press(100, 120);
		Phone.await("a coin is taken", () -> Phone.score(screen) > 0);
		Phone.release(100, 120);
		Phone.await("the game ends", () -> Phone.gameOver(screen));
		int first = Phone.score(screen);
		// Exactly one record is expected, so the store must hold nothing before this first game
		// ends.
		Phone.await("the score is saved", () -> saved().length == 1);
		assertArrayEquals(new String[] { "" + first }, saved());

		Phone.tap(120, 240);
		Phone.await("the retried game ends", () -> Phone.gameOver(screen));
		// Whichever of the two scores is larger is what highScore must end up holding.
		int best = Math.max(first, Phone.score(screen));
		Phone.await("the high score is read back", () -> highScore() == best);
	}

	@Test
	public void helperReadsNothingBeforeTheStoreIsOpened() {
		assertArrayEquals(new String[0], new RecordStoreHelper().readRecords());
	}

	@Test
	public void helperReadsBackWhatWasWrittenInOrder() {
		RecordStoreHelper helper = new RecordStoreHelper();
		helper.openStore("HighScoreTest");
		helper.writeRecord("7");
		helper.writeRecord("123456");
		helper.writeRecord("42");
		assertArrayEquals(new String[] { "7", "123456", "42" }, helper.readRecords());
	}
}
