/*
 * Collects the parameters for joining a room: room and user IDs and names, a user role, a media
 * priority, and flags for p2p mode, 1v1 mode, preemptive mode and the asl stream. Values go in
 * through plain setters and come out through getters marked @Keep and @CalledByNative. Nothing is
 * validated, so whatever a caller sets, including null names, is exactly what readers get.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCLoginParam {
    private long roomID;
    private String roomName;
    private long userID;
    private String userName;
    /**
     * Defaults: p2pMode, enable1V1Mode and isPreemptiveMode start false, userRole 0, mediaPriority
     * 100 and aslStreamEnable true; the IDs start at 0 and the names at null.
     */
    private boolean p2pMode = false;
    private int userRole = 0;
    private boolean enable1V1Mode = false;
    private int mediaPriority = 100;
    private boolean isPreemptiveMode = false;
    private boolean aslStreamEnable = true;

    /**
     * Lists every field except aslStreamEnable and quotes the two names, so a roomName of r1
     * prints as roomName='r1' and a null one as roomName='null'.
     */
    @Override
    public String toString() {
        return "RTCLoginParam{" +
                "roomID=" + roomID +
                ", roomName='" + roomName + '\'' +
                ", userID=" + userID +
                ", userName='" + userName + '\'' +
                ", p2pMode=" + p2pMode +
                ", userRole=" + userRole +
                ", enable1V1Mode=" + enable1V1Mode +
                ", mediaPriority=" + mediaPriority +
                ", isPreemptiveMode=" + isPreemptiveMode +
                '}';
    }

    @Keep
    @CalledByNative
    public int getMediaPriority() {
        return mediaPriority;
    }

    @Keep
    @CalledByNative
    public long getRoomID() {
        return roomID;
    }

    @Keep
    @CalledByNative
    public String getRoomName() {
        return roomName;
    }

    @Keep
    @CalledByNative
    public long getUserID() {
        return userID;
    }

    @Keep
    @CalledByNative
    public String getUserName() {
        return userName;
    }

    @Keep
    @CalledByNative
    public int getUserRole() {
        return userRole;
    }

    @Keep
    @CalledByNative
    public boolean isAslStreamEnable() {
        return aslStreamEnable;
    }

    @Keep
    @CalledByNative
    public boolean isEnable1V1Mode() {
        return enable1V1Mode;
    }

    @Keep
    @CalledByNative
    public boolean isP2pMode() {
        return p2pMode;
    }

    @Keep
    @CalledByNative
    public boolean isPreemptiveMode() {
        return isPreemptiveMode;
    }

    public void setAslStreamEnable(boolean aslStreamEnable) {
        this.aslStreamEnable = aslStreamEnable;
    }

    public void setEnable1V1Mode(boolean enable1V1Mode) {
        this.enable1V1Mode = enable1V1Mode;
    }

    public void setMediaPriority(int mediaPriority) {
        this.mediaPriority = mediaPriority;
    }

    public void setP2pMode(boolean p2pMode) {
        this.p2pMode = p2pMode;
    }

    /**
     * The boolean field itself is named isPreemptiveMode, so this setter and the isPreemptiveMode
     * getter both map to it.
     */
    public void setPreemptiveMode(boolean preemptiveMode) {
        isPreemptiveMode = preemptiveMode;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
