/*
 * Defines a fixed set of boost error codes as shared static instances, each pairing a code string
 * with a log title and a string resource for the user-facing description. The code string is built
 * from platform, type and detail parts. The static block gathers most instances into ERROR_LIST,
 * and a position in that list is the index used by getErrorTitles, getErrorForceState and
 * setErrorForceState, so a title array lines up with its force flags. Equality and hashing use
 * only the code string, and instances pass between components as Parcelables.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.sj.R;

import app.common.base.json.Strings;
import app.image.AppContextKt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class ErrorCode implements Parcelable {

    // 1-2位表示平台 01: android 03: server
    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
        /**
         * Members of an annotation type are implicitly public static final, so these act as plain
         * string constants; SOURCE retention means the annotation itself is not kept in the
         * compiled class.
         */
        String ANDROID = "01";
        String SERVER = "03";
    }

    // 3-4位表示错误类型 01: 加速
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
        String BOOST = "01";
    }

    // 5-7位错误明细
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorDetailCode {
        /**
         * Each detail value must differ from every other one used below, because equals and
         * hashCode compare only the joined code, and two constants sharing a detail would count as
         * the same error.
         */
        String SERVER_OVERLOAD = "001"; // 加速节点人数已满
        String MAINLINK_RECONNECT_FAILED = "002"; // mainlink第二次重连失败
        String RUN_DIVIDER_FAILED = "003"; // tun fd为null
        String VPN_ESTABLISH_FAILED = "004"; // 创建tun失败
        String MIUI9_TEST_VERSION = "005"; // miui9开发版兼容问题

        String SCREEN_OBSCURED = "007"; // 屏幕浮层

        String START_VPN_FAILED = "009"; // 本地启动VPN发生异常

        String ACCLIMIT_NETWORK_DISABLE = "012"; // /acc/limit接口网络未开启
        String ACCREQUEST_FAILED = "013"; // /acc接口未知response
        String ACCREQUEST_ERROR = "014"; // /acc接口网络错误
        String ACC_SPEED_TEST_FAILED = "015"; // 测速失败
        String ACC_SPEED_TEST_RESULT_EMPTY = "016"; // 测速结果或加速配置为空
        String START_VPNSERVICE_FAILED = "017"; // 添加路由时Listener为空
        String VPN_ALWAYS_ON_OTHERS = "018"; // VPN Always on
        String VPN_PERMISSION_CANCEL = "019"; // 没有VPN权限
        String GAME_NOT_INSTALLED = "023"; // 游戏未安装
        String BOOST_RULE_IS_NULL = "021"; // 找不到对应游戏加速规则
        String CONFIG_ERROR = "022"; // 启动加速参数异常
        String VPN_INCOMPLETE_FUNCTION = "024"; // 系统VPN不全
        String ACCLIMIT_NETWORK_ERROR = "025"; // /acc/limit接口网络错误
        String ACCLIMIT_REQUEST_FAILED = "026"; // /acc/limit接口未知response
        String PAY_TRIAL_REQUEST_FAILED = "027"; // /vip/trial接口未知response
        String PAY_TRIAL_REQUEST_ERROR = "028"; // /vip/trial接口网络错误
        String ACC_RESPONSE_NULL = "029"; // /acc数据丢失
        String MAIN_LINK_LOGIN_SESSION_ERROR = "031"; // sproxy返回40000， session校验未通过
        String MAIN_LINK_LOGIN_NEED_ACCOUNT = "032"; // sproxy返回40001， 未登录或已过期
        String MAIN_LINK_LOGIN_NEED_VIP = "033"; // sproxy返回40002， 付费验证未通过
        String ACCLIMIT_GENERAL_DIALOG_FAILED = "034";
    }

    /**
     * Some constants pass the detail as a literal such as "001" instead of the ErrorDetailCode
     * member; the literal equals ErrorDetailCode.SERVER_OVERLOAD, so changing one without the
     * other would split one case into two codes.
     */
    public static final ErrorCode SERVER_OVERLOAD =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, "001", "加速节点人数已满", R.string.server_overload_try_again);

    public static final ErrorCode MAINLINK_RECONNECT_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, "002", "mainlink第二次重连失败", R.string.boost_error_network);

    public static final ErrorCode ACCLIMIT_REQUEST_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.ACCLIMIT_REQUEST_FAILED, "/acc/limit接口未知response", R.string.server_error_retry_later);

    public static final ErrorCode RUN_DIVIDER_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, "003", "tun fd为null", R.string.boost_error_network);

    public static final ErrorCode VPN_ESTABLISH_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, "004", "创建tun失败", R.string.boost_error_tun_null);

    public static final ErrorCode MIUI9_TEST_VERSION =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, "005", "miui9开发版兼容问题", R.string.miui9_vpn_failure_title);

    public static final ErrorCode ACCLIMIT_NETWORK_DISABLE =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, "012", "/acc/limit接口网络未开启", R.string.boost_error_network);

    public static final ErrorCode ACCREQUEST_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, "013", "/acc接口未知response", R.string.boost_error_server_fault);

    public static final ErrorCode ACCREQUEST_ERROR =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, "014", "/acc接口网络错误", R.string.boost_error_network);

    public static final ErrorCode ACC_SPEED_TEST_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.ACC_SPEED_TEST_FAILED, "测速失败", R.string.boost_error_network);

    public static final ErrorCode ACC_SPEED_TEST_RESULT_EMPTY =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.ACC_SPEED_TEST_RESULT_EMPTY, "测速结果或加速配置为空", R.string.boost_error_system_error);

    public static final ErrorCode START_VPNSERVICE_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.START_VPNSERVICE_FAILED, "添加路由时Listener为空", R.string.boost_error_system_error);

    public static final ErrorCode VPN_ALWAYS_ON_OTHERS =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.VPN_ALWAYS_ON_OTHERS, "VPN ALWAYS ON", R.string.boost_error_always_on_placeholder);

    public static final ErrorCode VPN_PERMISSION_CANCEL =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.VPN_PERMISSION_CANCEL, "没有VPN权限", R.string.boost_error_no_vpn_permission);

    public static final ErrorCode BOOST_RULE_IS_NULL =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.BOOST_RULE_IS_NULL, "找不到对应游戏加速规则", R.string.boost_error_reboot);

    public static final ErrorCode ACCLIMIT_NETWORK_ERROR =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.ACCLIMIT_NETWORK_ERROR, "/acc/limit接口网络错误", R.string.network_error_retry);

    public static final ErrorCode PAY_TRIAL_REQUEST_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.PAY_TRIAL_REQUEST_FAILED, "/vip/trial接口未知response", R.string.server_error_retry_later);

    public static final ErrorCode PAY_TRIAL_REQUEST_ERROR =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.PAY_TRIAL_REQUEST_ERROR, "/vip/trial接口网络错误", R.string.network_error_retry);

    public final static ErrorCode ACC_RESPONSE_NULL =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.ACC_RESPONSE_NULL, "/acc数据丢失", R.string.boost_error_acc_null);

    public final static ErrorCode MAINLINK_LOGIN_SESSION_ERROR =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.MAIN_LINK_LOGIN_SESSION_ERROR,
                    "sproxy返回错误码40000，表示session校验未通过", R.string.boost_error_reboot);

    public final static ErrorCode MAINLINK_LOGIN_NEED_ACCOUNT =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.MAIN_LINK_LOGIN_NEED_ACCOUNT,
                    "sproxy返回错误码40001，表示未登录或已过期", R.string.login_required_message);

    public final static ErrorCode MAINLINK_LOGIN_NEED_VIP =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.MAIN_LINK_LOGIN_NEED_VIP,
                    "sproxy返回错误码40002，表示付费验证未通过", R.string.join_member_hint);

    public final static ErrorCode ACCLIMIT_GENERAL_DIALOG_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.ACCLIMIT_GENERAL_DIALOG_FAILED, "加速前的通用弹窗获取失败", R.string.boost_error_network);

    /**
     * Static fields initialize in textual order, so this list and every constant the static block
     * adds already exist when that block runs; moving the block above any of them would make it
     * add null.
     */
    private final static ArrayList<ErrorCode> ERROR_LIST = new ArrayList<>();

    public final static ErrorCode CONFIG_ERROR =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.CONFIG_ERROR, "启动加速参数异常", R.string.boost_error_launch);

    public final static ErrorCode GAME_NOT_INSTALLED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.GAME_NOT_INSTALLED, "游戏未安装", R.string.install_game_before_boost);

    public final static ErrorCode SCREEN_OBSCURED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.SCREEN_OBSCURED, "屏幕浮层", R.string.boost_error_screen_obscured);

    public final static ErrorCode VPN_INCOMPLETE_FUNCTION =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.VPN_INCOMPLETE_FUNCTION, "系统VPN模块不正常", R.string.boost_error_not_support);

    public final static ErrorCode START_VPN_FAILED =
            new ErrorCode(Platform.ANDROID, ErrorType.BOOST, ErrorDetailCode.START_VPN_FAILED, "启动VpnService失败", R.string.boost_error_start_vpn_failed);

    static {
        // Insertion order fixes each index: CONFIG_ERROR is 0 and MAINLINK_LOGIN_NEED_VIP is 23,
        // giving 24 entries; reordering or inserting shifts the indexes callers pass to
        // setErrorForceState. VPN_ALWAYS_ON_OTHERS, VPN_PERMISSION_CANCEL,
        // ACCLIMIT_GENERAL_DIALOG_FAILED and SCREEN_OBSCURED are not added, so they never appear
        // in the title or force-state arrays.
        ERROR_LIST.add(CONFIG_ERROR);
        ERROR_LIST.add(GAME_NOT_INSTALLED);
        ERROR_LIST.add(VPN_INCOMPLETE_FUNCTION);
        ERROR_LIST.add(START_VPN_FAILED);

        ERROR_LIST.add(SERVER_OVERLOAD);
        ERROR_LIST.add(MAINLINK_RECONNECT_FAILED);
        ERROR_LIST.add(ACCLIMIT_REQUEST_FAILED);
        ERROR_LIST.add(RUN_DIVIDER_FAILED);

        ERROR_LIST.add(VPN_ESTABLISH_FAILED);
        ERROR_LIST.add(MIUI9_TEST_VERSION);

        ERROR_LIST.add(ACCLIMIT_NETWORK_DISABLE);
        ERROR_LIST.add(ACCREQUEST_FAILED);
        ERROR_LIST.add(ACCREQUEST_ERROR);
        ERROR_LIST.add(ACC_SPEED_TEST_FAILED);
        ERROR_LIST.add(ACC_SPEED_TEST_RESULT_EMPTY);
        ERROR_LIST.add(START_VPNSERVICE_FAILED);
        ERROR_LIST.add(BOOST_RULE_IS_NULL);
        ERROR_LIST.add(ACCLIMIT_NETWORK_ERROR);
        ERROR_LIST.add(PAY_TRIAL_REQUEST_FAILED);
        ERROR_LIST.add(PAY_TRIAL_REQUEST_ERROR);
        ERROR_LIST.add(ACC_RESPONSE_NULL);
        ERROR_LIST.add(MAINLINK_LOGIN_SESSION_ERROR);
        ERROR_LIST.add(MAINLINK_LOGIN_NEED_ACCOUNT);
        ERROR_LIST.add(MAINLINK_LOGIN_NEED_VIP);
    }

	/**
	 * Joined once in the constructor from the three parts; it is the only field that equals and
	 * hashCode look at.
	 */
	public final String errorCode;
    /**
     * Resource id rather than text; it is turned into a string only when getDesc is called.
     */
    private final int mDescRes;
    private final String mTitle;
    /**
     * Mutable flag on shared static instances, so a change made through setErrorForceState is seen
     * by every piece of code holding that constant; equals and hashCode ignore it.
     */
    public boolean forceEnabled = false;

    /**
     * Private, so the only instances built from parts are the constants above; the Parcel
     * constructor is the other way to create one.
     */
    private ErrorCode(String platform, String errorType, String errorDetail, String title, int descRes) {
        errorCode = Strings.join(platform, errorType, errorDetail);
        mDescRes = descRes;
        mTitle = title;
    }

    /**
     * Copies each listed entry's flag into a new array in ERROR_LIST order, so index i matches
     * getErrorTitles()[i]; writing into the returned array does not change any flag.
     */
    public static boolean[] getErrorForceState() {
        boolean[] result = new boolean[ERROR_LIST.size()];
        for (int i = 0; i < ERROR_LIST.size(); i++) {
            result[i] = ERROR_LIST.get(i).forceEnabled;
        }
        return result;
    }

    /**
     * Each entry becomes "[" + errorCode + "]" + mTitle, in the same order as getErrorForceState.
     */
    public static String[] getErrorTitles() {
        String[] strings = new String[ERROR_LIST.size()];
        for (int i = 0; i < ERROR_LIST.size(); i++) {
            strings[i] = Strings.builder("[").append(ERROR_LIST.get(i).errorCode).append("]")
                    .append(ERROR_LIST.get(i).mTitle).toString();
        }
        return strings;
    }

    /**
     * index is a position in ERROR_LIST as seen in the two array methods; a value outside 0 to
     * size-1 makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public static void setErrorForceState(int index, boolean forceEnabled) {
        ERROR_LIST.get(index).forceEnabled = forceEnabled;
    }

    /**
     * Equal when the joined codes match, so an ErrorCode read back from a Parcel equals the static
     * constant it was written from, even though it is a different object with its own flag.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ErrorCode errorCode1 = (ErrorCode) obj;
        return errorCode.equals(errorCode1.errorCode);
    }

    /**
     * Resolves mDescRes through the application context from AppContextKt on each call.
     */
    public String getDesc() {
        return AppContextKt.getAppContext().getString(mDescRes);
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Hashes the same single field that equals compares, which keeps the two consistent for use in
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return errorCode.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is code, description id, force flag as one byte, then title; the Parcel
     * constructor reads in exactly this order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorCode);
        dest.writeInt(this.mDescRes);
        dest.writeByte(this.forceEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTitle);
    }

    /**
     * Builds a new object instead of returning the matching constant; its force flag is the value
     * taken at write time, and later changes to the constant do not reach it.
     */
    public ErrorCode(Parcel in) {
        this.errorCode = in.readString();
        this.mDescRes = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written in writeToParcel.
        this.forceEnabled = in.readByte() != 0;
        this.mTitle = in.readString();
    }

    public static final Creator<ErrorCode> CREATOR = new Creator<ErrorCode>() {
        @Override
        public ErrorCode createFromParcel(Parcel source) {
            return new ErrorCode(source);
        }

        @Override
        public ErrorCode[] newArray(int size) {
            return new ErrorCode[size];
        }
    };
}
