// Stand-in for the IM SDK's ServerAddresses (an SDKOptions setting; the local stand-in keeps it only).
package com.netease.nimlib.sdk;

public class ServerAddresses {
    public String lbs;
    public String defaultLink;
    public String nosUploadLbs;
    public String nosUploadDefaultLink;
    public String nosUpload;
    public boolean nosSupportHttps = true;
    public String nosDownloadUrlFormat;
    public String nosDownload;
    public String nosAccess;
    public String ntServerAddress;
    public String publicKey;
    public int publicKeyVersion;
}
