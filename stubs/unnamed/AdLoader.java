/*
 * Stand-in for the ad library's AdLoader (package unnamed), which is not to be had here. It asks no
 * ad server: each load gives a blank banner image and a click URL made from the app id and the
 * targeting parameters it is given.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdLoader {

	private AdLoader() {
	}

	/** Returns the banner Image, then its click URL String. */
	public static Vector loadAd(MIDlet midlet, String appId, Hashtable params) {
		StringBuffer url = new StringBuffer("http://localhost/ad?app=").append(appId);
		for (Enumeration keys = params.keys(); keys.hasMoreElements();) {
			Object key = keys.nextElement();
			url.append('&').append(key).append('=').append(params.get(key));
		}
		Vector ad = new Vector(2);
		ad.addElement(Image.createImage(216, 36));
		ad.addElement(url.toString());
		return ad;
	}
}
