/*
 * Holds the pointer until a coin is taken, checks the score, then releases and waits for the bird
 * to fall and the game to end.
 */
package com.tt.j2me.UI;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class PlayTest {

	@Test
	public void holdingTakesACoinAndReleasingFallsToGameOver() {
		GameScreen screen = Phone.start();
		Phone.press(100, 120);
		Phone.await("a coin is taken", () -> Phone.score(screen) > 0);
		int taken = 0;
		// Coin n scores n, so the number of the last hidden coin must match the score.
		for (int value = 1; value <= 4; value++) {
			if (!((Sprite) Phone.field(screen, "coin" + value + "Sprite")).isVisible()) {
				taken = value;
			}
		}
		assertEquals(taken, Phone.score(screen));

		Sprite bird = (Sprite) Phone.field(screen, "birdSprite");
		int top = bird.getY();
		Phone.release(100, 120);
		Phone.await("the bird falls", () -> bird.getY() > top);
		Phone.await("the game ends", () -> Phone.gameOver(screen));
	}
}
