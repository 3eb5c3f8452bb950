// Stand-in for the RTC engine SDK's video sink (cannot be had): a view that draws a user's video.
package com.netease.lava.api;

public interface IVideoRender {

    void setMirror(boolean mirror);
}
