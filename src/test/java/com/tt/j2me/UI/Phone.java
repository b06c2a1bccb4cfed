package com.tt.j2me.UI;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The phone as the tests hold it: MicroEmulator's headless host on the large device. */
final class Phone {

	private Phone() {
	}

	/** Starts the MIDlet by its class name, as the phone does, and returns the screen it shows. */
	static GameScreen start() {
		Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml",
				"--appclassloader", "system", HelloMIDlet.class.getName() });
		await("the game screen is shown", () -> display().getCurrent() instanceof GameScreen);
		return (GameScreen) display().getCurrent();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Reads on the event thread, once the events already queued have been handled. */
	static boolean afterEvents(BooleanSupplier read) {
		boolean[] result = new boolean[1];
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
			result[0] = read.getAsBoolean();
			done.countDown();
		});
		try {
			assertTrue("the events are handled", done.await(20, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return result[0];
	}

	static void press(int x, int y) {
		display().pointerPressed(x, y);
		afterEvents(() -> true);
	}

	static void release(int x, int y) {
		display().pointerReleased(x, y);
		afterEvents(() -> true);
	}

	static void tap(int x, int y) {
		press(x, y);
		release(x, y);
	}

	/** A field of the live game, read as the loop left it. */
	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static int score(GameScreen screen) {
		return ((Integer) field(screen, "score")).intValue();
	}

	static boolean gameOver(GameScreen screen) {
		return ((Boolean) field(screen, "gameOver")).booleanValue();
	}

	/** Waits up to 20 s for the game loop to bring the condition about. */
	static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
