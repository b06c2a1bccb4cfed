/*
 * Checks the game's ad banner while the game runs: a tap on it must raise a message ending with
 * its click URL, and its refresh task must be rescheduled at least 3000 ms later.
 */
package com.tt.j2me.UI;

import java.util.List;
import java.util.TimerTask;
import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;

public class AdTest {

	@Test
	public void tappingTheBannerAsksThePhoneToOpenItsLink() {
		List<String> requests = new Vector<>();
		Message.addListener((level, title, text, throwable) -> requests.add(text));
		Phone.start();
		AdManager ads = AdManager.getInstance();
		Phone.await("the banner is drawn", () -> ((Integer) Phone.field(ads, "adY")).intValue() == 300);
		String link = (String) Phone.field(ads, "adUrl");
		// The tap lands on the banner, whose top is at y = 300.
		Phone.tap(120, 300);
		Phone.await("the link is opened", () -> requests.stream().anyMatch(text -> text.endsWith(link)));
	}

	@Test
	public void theTimerLoadsTheNextAdAfterThreeSeconds() {
		Phone.start();
		AdManager ads = AdManager.getInstance();
		Phone.await("the first ad is loaded", () -> ads.adImage != null);
		TimerTask refresh = (TimerTask) Phone.field(ads, "refreshTask");
		long first = refresh.scheduledExecutionTime();
		Phone.await("the next refresh runs", () -> refresh.scheduledExecutionTime() >= first + 3000);
	}
}
