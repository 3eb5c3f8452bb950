// Stand-in for an obfuscated Sentry-Android interface (no members called) that R8 merged into
// app.imaging.CommonHelper.
package io.sentry.android.core;

public interface z_2 {
}
