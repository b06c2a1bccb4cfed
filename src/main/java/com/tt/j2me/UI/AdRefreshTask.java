package com.tt.j2me.UI;

import java.util.TimerTask;

import javax.microedition.lcdui.Image;

import unnamed.AdLoader;

/**
 * This is the TimerTask responsible for loading ads from the ad library
 * and handing the loaded image and url to the AdManager.
 */
final class AdRefreshTask extends TimerTask{

	private final AdManager manager;

	AdRefreshTask(AdManager manager){
		this.manager=manager;
	}

	public final void run() {
		// load an ad if the ads are enabled; the timer runs this again every 3 seconds
		if(manager.enabled){
			manager.setAdData(AdLoader.loadAd(manager.getGameCanvas().midlet,"YOUR_AD_APP_ID",manager.getAdParams()));
			if(null != manager.getAdData() && manager.getAdData().size() == 2){
				manager.adImage = (Image)manager.getAdData().elementAt(0);
				manager.setAdUrl((String)manager.getAdData().elementAt(1));
				manager.adHeight = manager.adImage.getHeight();
				manager.setAdWidth(manager.adImage.getWidth());
				manager.getGameCanvas().repaint();
			}
		}
	}
}
