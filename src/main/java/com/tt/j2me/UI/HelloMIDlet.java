package com.tt.j2me.UI;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * startApp can run again after each resume from pause. The canvas keeps the game state, so only
 * the first call builds it.
 */
public class HelloMIDlet extends MIDlet { 
    /** the canvas we have constructed */
    private GameScreen gameScreen;

    /**
     * No-body constructor - do nothing
     */
    public HelloMIDlet() { 
    	
    }
    
    /** 
     * Shutdown the MIDlet if exitApp has been called
     * @param unconditional should the destruction be unconditional
     */
    public void destroyApp( boolean unconditional) {
    	
    }
    
    /** Shutdown the MIDlet completely */
    public void exitApp() {
        // notifyDestroyed does not make the platform call destroyApp, so it is called here first.
        destroyApp( false);
        notifyDestroyed();
    }
    
    /** Notify that we have been paused  */
    public void pauseApp() {
    }
    
    
    public boolean mNeedAdd;
    
    /** 
     * Start the MIDlet by creating the canvas if it has not already 
     * been created and displaying the canvas.
     */
    public void startApp() {
       mNeedAdd = true;
       System.out.println(" HHHHHHHHHHHHHHHHHHHHHHHHHHHH");
    	
        // Only the first start creates the screen, shows it and starts its loop thread. Later
        // starts leave everything as it is.
        if( gameScreen == null) {
        	System.out.println(" ggggggggggggggggggg");
            gameScreen = new GameScreen( this);
            System.out.println(" 11111111111111111");
            Display.getDisplay( this).setCurrent( gameScreen);
            System.out.println(" 22222222222222222222222222");
            System.out.println(" hhssssssssssssssssss");
        }
    }     
}
