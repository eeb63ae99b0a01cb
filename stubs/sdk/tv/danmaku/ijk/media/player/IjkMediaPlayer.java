/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk, not served): there is no native player
 * here, so the library calls the video screen makes have nothing to load or profile.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }
}
