// Stand-in for the obfuscated Gson-internal object that app.imaging.CommonHelper.d() constructs.
package com.google.gson.internal;

public class m_2 {
}
