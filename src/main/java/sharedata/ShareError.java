package sharedata;

/**
 * What a share reported: the content's id, category, label and extra with the platform used.
 * The share sheet fills one for each result and hands it to the caller's listeners.
 */
public class ShareError {
    public String id;
    public String platform;
    public String category;
    public String label;
    public String extra;
    public String type;
    public String name;
    public String source;
    public String sourceId;

    public ShareError() {
    }

    public ShareError(String id, String platform, String category, String label, String extra) {
        this.id = id;
        this.platform = platform;
        this.category = category;
        this.label = label;
        this.extra = extra;
    }

    /** An empty record, filled by the share sheet when it has content. */
    public static ShareError obtain() {
        return new ShareError();
    }

    /** An empty record for failures that happen before any content exists. */
    public static ShareError create() {
        return new ShareError();
    }
}
