// Stand-in for zqvideolibrary (com.zhangqie.zqvideolibrary, an unpublished JiaoZi player fork, not served): only the members the app calls; plays nothing.
package com.zhangqie.zqvideolibrary;

public class ZQVideoPlayer {

    public static void releaseAllVideos() {
    }
}
