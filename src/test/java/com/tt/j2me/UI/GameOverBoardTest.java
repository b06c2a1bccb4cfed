/*
 * Plays games to their end and then uses the game-over board: retry must restart from zero with
 * the bird back at the top, home must return to the menu, and holding on the board must not
 * collect coins. Game state is read from the screen's private fields.
 */
package com.tt.j2me.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class GameOverBoardTest {

	private static boolean started(GameScreen screen) {
		return ((Boolean) Phone.field(screen, "started")).booleanValue();
	}

	@Test
	public void retryPlaysAgainFromZeroAndHomeGoesBackToTheMenu() {
		GameScreen screen = Phone.start();
		Sprite bird = (Sprite) Phone.field(screen, "birdSprite");
		Phone.press(100, 120);
		Phone.await("a coin is taken", () -> Phone.score(screen) > 0);
		Phone.release(100, 120);
		Phone.await("the game ends", () -> Phone.gameOver(screen));

		Phone.press(120, 240);
		// Read on the event thread right after the press is handled, while the bird still sits at
		// its start height of 15.
		assertTrue("retry plays again from zero", Phone.afterEvents(() -> !Phone.gameOver(screen)
				&& started(screen) && bird.isVisible() && bird.getY() == 15 && Phone.score(screen) == 0));
		Phone.release(120, 240);
		Phone.await("the retried game ends", () -> Phone.gameOver(screen));

		Phone.tap(120, 80);
		assertTrue("home shows the menu", Phone.afterEvents(() -> !Phone.gameOver(screen)
				&& !started(screen) && Phone.score(screen) == 0));
		Phone.tap(100, 120);
		// No wait is needed, because tap has already waited for the release to be handled.
		assertTrue("the menu starts a game", started(screen));
	}

	@Test
	public void holdingOnTheBoardTakesNoCoin() {
		GameScreen screen = Phone.start();
		Sprite bird = (Sprite) Phone.field(screen, "birdSprite");
		Sprite coin = (Sprite) Phone.field(screen, "coin1Sprite");
		// Without the tree in the way the bird falls to the bottom and stays visible.
		((Sprite) Phone.field(screen, "treeSprite")).setPosition(2000, 0);
		Phone.tap(100, 120);
		Phone.await("the game ends", () -> Phone.gameOver(screen));
		Phone.press(20, 150);
		Phone.await("the bird is back at the top", () -> bird.getY() <= 35);
		int score = Phone.score(screen);
		coin.setPosition(bird.getX(), bird.getY());
		// Once the coin is more than 5 pixels left of the bird, it has passed through the bird's
		// position.
		Phone.await("the coin passes the bird", () -> coin.getX() < bird.getX() - 5);
		assertEquals(score, Phone.score(screen));
	}
}
