// Stand-in for a file helper of the carrier login SDK (not served): b(path) tells whether path
// names an existing file, as the share screen's image-path checks use it.
package cn.com.chinatelecom.account.api.e;

import java.io.File;

public final class m_2 {
    private m_2() {
    }

    public static boolean b(String path) {
        return path != null && new File(path).isFile();
    }
}
