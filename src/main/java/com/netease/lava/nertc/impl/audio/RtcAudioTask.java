package com.netease.lava.nertc.impl.audio;

/**
 * 音频任务
 */
public class RtcAudioTask {
    /**
     * 使用lava内核默认音量
     */
    public static final int LAVA_VOLUME = 255;

    /**
     * 任务id
     */
    public long taskId = Long.MAX_VALUE;

    /**
     * 循环次数
     */
    public int loopCount = 1;

    /**
     * 音频设置：循环次数
     */
    public int settingLoopCount = 1;

    /**
     * 音频任务循环完毕
     */
    public boolean looped = false;

    /**
     * 外部传入的任务id
     */
    public int externalId;

    /**
     * 发送端是否开启
     */
    public boolean sendEnabled = true;

    /**
     * 接收端是否开启
     */
    public boolean playbackEnabled = true;

    /**
     * 任务是否被暂停
     */
    public boolean paused = false;

    /**
     * 发送音量
     */
    public int sendVolume = 100;

    /**
     * 接收音量
     */
    public int playbackVolume = 100;

    /**
     * 音频文件路径
     */
    public String path;

    /**
     * 任务类型
     */
    public int type;

    /**
     * 当前播放位置
     */
    public long currentTimestampMs;
}
