// Stand-in for the QQ connect SDK's StorageInfo (not served): a storage directory with its total
// and available size in bytes.
package lib.qq.open.log;

import java.io.File;

public class StorageInfo {
    public File directory;
    public long totalSize;
    public long availableSize;
}
