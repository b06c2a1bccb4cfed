/*
 * Checks both ways out of the game, the menu's exit item and the back command, by waiting until
 * the current MIDlet becomes the launcher.
 */
package com.tt.j2me.UI;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class ExitTest {

	/** notifyDestroyed hands the phone back to its launcher. */
	private static void awaitTheMidletEnds() {
		Phone.await("the MIDlet ends", () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}

	@Test
	public void exitOnTheMenuEndsTheMidlet() {
		Phone.start();
		// A press at (100, 230) on the menu must end the MIDlet.
		Phone.display().pointerPressed(100, 230);
		awaitTheMidletEnds();
	}

	@Test
	public void backCommandEndsTheMidlet() {
		GameScreen screen = Phone.start();
		Phone.display().commandAction((Command) Phone.field(screen, "backCommand"), screen);
		awaitTheMidletEnds();
	}
}
