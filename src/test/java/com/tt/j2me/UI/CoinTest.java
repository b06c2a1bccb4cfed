/*
 * Checks that taking coin n adds exactly n to the score, by placing one coin at a time on the bird
 * while the other coins sit off screen.
 */
package com.tt.j2me.UI;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class CoinTest {

	@Test
	public void eachCoinScoresItsNumber() {
		GameScreen screen = Phone.start();
		Sprite bird = (Sprite) Phone.field(screen, "birdSprite");
		Sprite[] coins = new Sprite[4];
		for (int i = 0; i < 4; i++) {
			coins[i] = (Sprite) Phone.field(screen, "coin" + (i + 1) + "Sprite");
			// Moving every coin to x = 2000 keeps it away from the bird until its turn.
			coins[i].setPosition(2000, 0);
		}
		// Holding keeps the bird at the top, clear of the tree.
		Phone.press(100, 120);
		for (int i = 0; i < 4; i++) {
			int before = Phone.score(screen);
			coins[i].setPosition(bird.getX(), bird.getY());
			Phone.await("coin" + (i + 1) + " is taken", () -> Phone.score(screen) != before);
			assertEquals(i + 1, Phone.score(screen) - before);
			coins[i].setPosition(2000, 0);
		}
	}
}
