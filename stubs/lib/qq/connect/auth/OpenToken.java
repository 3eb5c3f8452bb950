// Stand-in for the QQ connect SDK's token holder (not served): the app id and the user's access
// token and open id after a QQ login.
package lib.qq.connect.auth;

public class OpenToken {
    public final String appId;
    public String accessToken;
    public String openId;

    public OpenToken(String appId) {
        this.appId = appId;
    }
}
