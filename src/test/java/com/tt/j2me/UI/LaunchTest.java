/*
 * Checks that the game fills the large device's 240 by 320 screen and that pausing, then
 * restarting the MIDlet leaves the same screen shown.
 */
package com.tt.j2me.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletAccess;

public class LaunchTest {

	@Test
	public void startShowsTheFullScreenGameAndResumeKeepsIt() throws Exception {
		GameScreen screen = Phone.start();
		assertEquals(240, screen.getWidth());
		assertEquals(320, screen.getHeight());

		MIDletAccess midlet = MIDletBridge.getMIDletAccess();
		midlet.pauseApp();
		midlet.startApp();
		assertSame(screen, Phone.display().getCurrent());
	}
}
