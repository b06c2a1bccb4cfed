/*
 * Stand-in for the ad library's AdOverlay (package unnamed), which is not to be had here. The ad
 * manager of the game implements it; nothing is called through it.
 */
package unnamed;

public interface AdOverlay {
}
