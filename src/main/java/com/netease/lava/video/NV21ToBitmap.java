/*
 * Converts NV21 camera frames into ARGB_8888 Bitmaps with the RenderScript YUV-to-RGB intrinsic,
 * through one shared instance. init must run with a Context before nv21ToBitmap, because it
 * creates the RenderScript context and intrinsic that every conversion reuses. release shuts that
 * context down afterwards. Each conversion creates and destroys its own input and output
 * allocations.
 */
package com.netease.lava.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.netease.lava.api.Trace;

public class NV21ToBitmap {
    private RenderScript rs;
    private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;

    // Singleton pattern: the JVM acquires the lock on class initialization,
    // so the implementation guarantees atomic initialization.
    public static class SingletonHolder {
        public static NV21ToBitmap instance = new NV21ToBitmap();

        private SingletonHolder() {}
    }

    public static NV21ToBitmap getInstance() {
        return SingletonHolder.instance;
    }

    private NV21ToBitmap() {}

    public void init(Context context) {
        // The RenderScript context lives as long as the instance and serves every nv21ToBitmap
        // call until release.
        rs = RenderScript.create(context);

        // U8_4 gives four bytes per output pixel, which matches the RGBA_8888 output allocation
        // built in nv21ToBitmap.
        yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
    }

    public Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        Bitmap bmp = null;
        Allocation in = null;
        Allocation out = null;
        try {
            // The input is a flat one-dimensional byte allocation the size of the whole NV21
            // buffer; the intrinsic takes the frame size from the output allocation. Under NV21 a
            // 640x480 frame is 460800 bytes, that is 640*480*3/2.
            Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
            in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
            Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
            out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);

            in.copyFrom(nv21);

            yuvToRgbIntrinsic.setInput(in);
            yuvToRgbIntrinsic.forEach(out);

            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            out.copyTo(bmp);
        } catch (Exception e) {
            Trace.e("NV21ToBitmap", "nv21ToBitmap failed: " + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                in.destroy();
            }
            if (out != null) {
                out.destroy();
            }
        }
        return bmp;
    }

    public void release() {
        try {
            if (rs != null) {
                // finish waits for queued work before the context is destroyed.
                rs.finish();
                rs.destroy();
            }
        } catch (Throwable t) {
            Trace.e("NV21ToBitmap", "release : " + t.getMessage());
        }
    }
}
