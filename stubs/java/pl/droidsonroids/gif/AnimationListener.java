/* Stand-in for android-gif-drawable (pl.droidsonroids.gif, not available to this build): end of a loop. */
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
