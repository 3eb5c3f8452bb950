/*
 * Empty subclass of the AndroidX FileProvider, giving the share module its own provider class.
 */
package com.ps.share;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {
}
