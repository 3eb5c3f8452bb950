// Stand-in for an obfuscated Gson-internal interface (an object constructor: d() builds a new instance) that R8
// merged into app.imaging.CommonHelper.
package com.google.gson.internal;

public interface n_2 {
    Object d();
}
