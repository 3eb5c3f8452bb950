/*
 * Collects integer result codes as constants: room-server responses, general codes, runtime device
 * errors and their bases, capability-reserve errors and live-stream task results. Values repeat
 * across groups. 500 is both a room-server TURN error and a reserve server fault, and 600 is both
 * a room-server error and the reserve two-user limit. So a code can only be read together with the
 * group, or the call, that produced it.
 */
package com.netease.lava.nertc.impl;

public interface RtcCode {
    public interface RoomServerCode {
        /**
         * 请求房间服务器成功
         */
        public static final int ROOM_SERVER_REQUEST_OK = 200;

        /**
         * 请求失败
         */
        public static final int ROOM_SERVER_REQUEST_FAILED = 400;

        /**
         * 请求非法
         */
        public static final int ROOM_SERVER_REQUEST_INVALID = 401;

        /**
         * 频道不存在
         */
        public static final int ROOM_SERVER_REQUEST_CHANNEL_NOT_EXIST = 404;

        /**
         * 用户不存在
         */
        public static final int ROOM_SERVER_REQUEST_USER_NOT_EXIST = 405;

        /**
         * 非直播模式
         */
        public static final int ROOM_SERVER_NOT_LIVE_MODE = 300;

        /**
         * 非主播
         */
        public static final int ROOM_SERVER_NOT_ANCHOR = 301;

        /**
         * 请求数据出错
         */
        public static final int ROOM_SERVER_REQUEST_DATA_ERROR = 417;

        /**
         * 获取 TURN 服务器出错
         */
        public static final int ROOM_SERVER_REQUEST_TURN_SERVER_ERROR = 500;

        /**
         * 服务器错误
         */
        public static final int ROOM_SERVER_REQUEST_SERVER_ERROR = 600;
    }

    /**
     * Negative, unlike the positive server and runtime codes in this interface, so it never
     * collides with any of them.
     */
    public static final int ILLEGAL_ARGUMENT = -400;

    public static final int OK = 0;

    /**
     * Written without public, but as an interface field it is still public, static and final, like
     * every other constant here, including the LiveCode ones.
     */
    static final int ENGINE_BASE_CODE = 30000;

    /**
     * Runtime device errors sit in the 50000 range, clear of ENGINE_BASE_CODE at 30000 and of the
     * three-digit server codes.
     */
    public static final int RUNTIME_ERROR_ADM_NO_AUTHORIZE  = 50000;
    public static final int RUNTIME_ERROR_VDM_NO_AUTHORIZE  = 50001;

    public static final int RUNTIME_ERROR_AUDIO_RECORD_BASE = 50100;
    public static final int RUNTIME_ERROR_AUDIO_PLAY_BASE   = 50200;
    public static final int RUNTIME_ERROR_VIDEO_CAMERA_BASE = 50300;



    /* Reserve error code */
    /**
     * 参数错误
     */
    static final int RESERVE_ERROR_INVALID_PARAMETER = 414;

    /**
     * 服务器内部错误
     */
    static final int RESERVE_ERROR_RESERVE_SERVER_FAIL = 500;

    /**
     * 服务器执行超时
     */
    static final int RESERVE_ERROR_TIME_OUT = 408;

    /**
     * 用户没有使用能力储备的权限
     */
    static final int RESERVE_ERROR_NO_PERMISSION = 403;

    /**
     * 同一用户已经申请或占用了2路能力储备
     */
    static final int RESERVE_ERROR_MORE_THAN_TWO_USER = 600;

    /* Live stream code */
    public interface LiveCode {
        /**
         * Live-stream task codes use 1301 to 1512 and so do not overlap the room-server or reserve
         * codes; OK here equals RtcCode.OK.
         */
        static final int OK = 0;                                               //0:成功
        static final int TASK_REQUEST_INVALID = 1301;                          //请求非法
        static final int TASK_IS_INVALID = 1400;                               //任务不存在或失效
        static final int TASK_ROOM_EXITED = 1401;                              //任务对应的房间已退出
        static final int TASK_NUM_LIMIT = 1402;					        		//任务数量超出限制
        static final int TASK_DUPLICATE_ID = 1403;     			        		//重复的taskID
        static final int TASK_NOT_FOUND = 1404; 					       		//任务不存在
        static final int TASK_REQUEST_ERR = 1417;                              //请求错误

        static final int TASK_INTERNAL_SERVER_ERR = 1500;                      // 服务器内部错误
        static final int TASK_INVALID_LAYOUT = 1501;                           // 非法布局
        static final int TASK_USER_PIC_ERR = 1512;                             // 用户贴图错误
    }
}
