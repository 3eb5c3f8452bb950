package imageshare;

/**
 * The parts of a plain share picture: the image, the icon, the QR code and the slogan shown with
 * them (see ShareImageResponse.toNormalImageContent).
 */
public class ShareImageSource {
    public String imageUrl;
    public String iconUrl;
    public String qrCode;
    public String slogan;
}
