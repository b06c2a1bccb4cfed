package com.tt.j2me.UI;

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
		assertTrue("retry plays again from zero", Phone.afterEvents(() -> !Phone.gameOver(screen)
				&& started(screen) && bird.isVisible() && bird.getY() == 15 && Phone.score(screen) == 0));
		Phone.release(120, 240);
		Phone.await("the retried game ends", () -> Phone.gameOver(screen));

		Phone.tap(120, 80);
		assertTrue("home shows the menu", Phone.afterEvents(() -> !Phone.gameOver(screen)
				&& !started(screen) && Phone.score(screen) == 0));
		Phone.tap(100, 120);
		assertTrue("the menu starts a game", started(screen));
	}
}
