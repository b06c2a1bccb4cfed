package com.tt.j2me.UI;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdOverlay;

/**
 * A single shared instance holds the current ad. The refresh task writes the image, URL and size,
 * while paint and taps read them.
 */
public final class AdManager implements AdOverlay{
    // the only instance of this class
    private static AdManager instance=null;
    // the current ad image
    public Image adImage;
    // the url associated with the current image
    private String adUrl;
    // timer for periodically running the AdRefreshTask
    private Timer timer;
    // the TimerTask which is run when the timer fires
    private TimerTask refreshTask;
    // switch to enable or disable the ads
    public boolean enabled = true;
    // the loaded ad: its image and its url
    private Vector adData;
    // the GameScreen of the application
    private GameScreen gameCanvas;
    // the relevant advertising parameters (age, sex, keywords, etc..)
    private Hashtable adParams;
    // the height and width
    public int adHeight;
    private int adWidth;
    // the position at which the ad was last drawn
    private int adX;
    private int adY;

    // this method returns the instance of AdManager that should be used
    public static AdManager getInstance(){
        if(null == instance){
            instance = new AdManager();
        }
        return instance;
    }

    // initialize the ad library with the relevant GameScreen and start refreshing the ads
    public final void startAds(GameScreen gameCanvas){
        adParams = new Hashtable();
        this.gameCanvas=gameCanvas;
        timer = new Timer();
        // add advertising parameters/targeting data
         adParams.put("Key_Age", "30");
         adParams.put("Key_Gender", "F");
         adParams.put("Key_Gps_Location", "53.542132,-2.239856");
         adParams.put("Key_Keywords", "Games");
         adParams.put("Key_Location", "US");
        // create a new AdRefreshTask
        refreshTask = new AdRefreshTask(this);
        
        // enabled is checked only here. When set, the first refresh runs at once and then every
        // 3000 ms.
        if(enabled){
            // schedule the ad refresh to begin immediately and occur every 3 seconds
           timer.schedule(refreshTask, 0, 3000);
            }
    }

    // this method is called in the games paint method so that the ads can be displayed
    public final void drawAd(Graphics g, int screenHeight) {
    	if( adImage != null ) {
    		// The position is stored so that handleTap tests the same spot that was drawn. Until
    		// the first draw, adX and adY are 0.
    		this.adX = 120;
    		this.adY = screenHeight;
    		g.drawImage(adImage, adX, adY, Graphics.HCENTER | Graphics.VCENTER );
    	}
	}

    // this method is called by the games pointerPressed method and should be passed the xy values
    // pressed when it is called
	public final void handleTap(int x, int y){
		// check if the ad is currently being displayed and if a user is trying
		// to tap it and if so open the MIDP browser
		if(null != adImage && x > adX-(adWidth/2) && x < adX+(adWidth/2) && y > adY-(adHeight/2) && y < adY+(adHeight/2)) {
			System.out.println("tapped");
			// The hit box is the ad rectangle centred on the last drawn position. The stored URL
			// goes to the platform, and any failure is only printed.
			try {
				gameCanvas.midlet.platformRequest(adUrl);
			} 
			catch (ConnectionNotFoundException ex) {
				System.out.println("connection not found......");
			}
		}
	}

	void setAdData(Vector adData){
		this.adData = adData;
	}

	GameScreen getGameCanvas(){
		return gameCanvas;
	}

	Hashtable getAdParams(){
		return adParams;
	}

	Vector getAdData(){
		return adData;
	}

	void setAdUrl(String adUrl){
		this.adUrl = adUrl;
	}

	void setAdWidth(int adWidth){
		this.adWidth = adWidth;
	}

}
