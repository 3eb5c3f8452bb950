package vendor.share.image.content;

/**
 * What every generated share picture carries besides its own card: the QR code to print and the
 * slogan shown beside it.
 */
public class BaseImageContent {
    public String qrCode;
    public String slogan;
}
