/*
 * Runs a foreground service that shows a draggable floating ball over other apps. When the ball is
 * tapped, the service grabs one frame of the screen through MediaProjection and passes it to an
 * OCR engine. onCreate adds three overlay windows (the ball, a zero-sized anchor view and a
 * full-screen menu container) and posts the ongoing notification. onStartCommand keeps the
 * launching intent, and startProjection later reads its projection extras to build, in order, the
 * projection, a half-resolution ImageReader and a mirroring virtual display. captureScreenOneshot
 * polls that reader, blacks out the ball and hands the bitmap to recognition. onTouch drives
 * dragging, long-press and edge snapping, and the edge it records in edgeSide decides where the
 * long-press exit button appears.
 */
package com.netease.uu.utils;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.c.d.a.a;
import c.c.i.i_2;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.sj.R;
import com.netease.uu.activity.OCRProjectionPermissionActivity;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.Game;
import com.netease.uu.virtual.VirtualApiUtilsKt;
import com.netease.uu.widget.UUToast;

import app.core.base.common.utils.DensityUtils;
import app.core.base.common.utils.LogUtils;
import com.netease.ps.framework.view.OnViewClickListener;
import app.core.feature.helper.AppState;
import app.core.feature.helper.AutoHideRunnable;
import app.core.feature.helper.BallLongClickListener;
import app.core.feature.helper.CrashUtils;
import app.core.feature.helper.ExitButtonClickListener;
import app.core.feature.helper.ExitGuideClickListener;
import com.netease.uu.utils.LocaleUtils;
import app.core.feature.helper.MenuContainerClickListener;
import app.core.feature.helper.OcrClickEvent;
import app.core.feature.helper.OcrEngine;
import app.core.feature.helper.OcrGameManager;
import app.core.feature.helper.OcrLongPressEvent;
import app.core.feature.helper.OcrResultCallback;
import app.core.feature.helper.OcrStateEvent;
import app.core.feature.helper.PackageDataSizes;
import app.core.feature.helper.ProjectionCallback;
import app.core.feature.helper.SnapBottomUpdateListener;
import app.core.feature.helper.SnapLeftUpdateListener;
import app.core.feature.helper.SnapRightUpdateListener;
import app.core.feature.helper.SnapTopUpdateListener;
import app.core.feature.helper.UiThreadUtils;
import app.core.feature.helper.VirtualDisplayCallback;
import app.core.feature.log.BoostLogger;
import app.core.feature.log.DebugLogger2;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import o.d.a.c_2;

/**
 * Acts as its own touch listener for the ball, so onTouch below sees every event on the ball
 * before the view's own click handling runs.
 */
public class OCRService extends Service implements View.OnTouchListener {

    /**
     * Used as the notification id passed to startForeground in onCreate.
     */
    public static final int projectionId = 123;

    /**
     * Request code of the PendingIntent behind the notification's stop action, which restarts this
     * service with extra_stop_self set.
     */
    public static final int stopId = 8;
    /**
     * Sized at half the real screen size by recreateImageReaderIfNeeded. handleVirtualDisplayError
     * closes it and sets it to null before building a replacement, and captureScreenOneshot does
     * nothing while it is null.
     */
    public ImageReader imageReader = null;

    /**
     * Shared buffer refreshed by getRealMetrics in several methods before use. Its densityDpi is
     * also what the virtual display is created and resized with.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Created once by createVirtualDisplayIfNeed to mirror the screen into the reader's surface.
     * handleVirtualDisplayError releases it and sets it to null so that the next startProjection
     * builds a new one.
     */
    public VirtualDisplay virtualDisplay = null;
    /**
     * Non-null once a permission result has been turned into a projection. onDestroy and
     * onTaskRemoved stop it and set it to null.
     */
    public MediaProjection mediaProjection = null;

    /**
     * Fetched lazily by startProjection the first time a valid permission result is present.
     */
    public MediaProjectionManager projectionManager = null;

    /**
     * Added as an overlay window in onCreate and set to null in onDestroy, which is why several
     * methods check it for null first.
     */
    public i_2 ballButton;
    /**
     * Zero-sized window pinned at the overlay origin. Its on-screen location converts raw touch
     * coordinates into window layout coordinates during a drag.
     */
    public View overlayView;

    public WindowManager windowManager;
    /**
     * Last known configuration orientation. onConfigurationChanged compares against it to decide
     * whether to re-home the ball.
     */
    public int orientation;

    /**
     * Screen position of the ball's top-left corner at ACTION_DOWN. It is the reference for the 8
     * px drag threshold in ACTION_MOVE.
     */
    public int downX;
    public int downY;

    /**
     * Latest intent given to onStartCommand. It can be null after a system restart or hold a stop
     * request. Only its projection extras are read later.
     */
    public Intent serviceIntent = null;
    public static final int defaultIndex = 0;
    /**
     * Edge the ball last snapped to: 0 left, 1 right, 2 top, 3 bottom. It is set on ACTION_UP and
     * read by longPressRunnable to place the exit button.
     */
    public int edgeSide = defaultIndex;

    /**
     * Main-looper handler that carries only the long-press runnable. onTouch clears it with
     * removeCallbacksAndMessages(null), which would also drop anything else posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted at ACTION_DOWN after the system long-press timeout and cancelled by any real move or
     * by release. When it runs, it marks the press as long and shows an exit button beside the
     * ball inside menuContainer, starting under the ball and sliding outward.
     */
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            ballButton.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            longPressed = true;

            i_2 exitButton = new i_2(OCRService.this, null);
            exitButton.setOnClickListener(new ExitButtonClickListener(OCRService.this));
            // Default builds use a single image. Other builds use a pressed/normal state list
            // whose art follows the locale, with English as the fallback.
            if (DensityUtils.isDefaultFlavor()) {
                exitButton.setImageResource(R.drawable.ic_translate_ball_menu_exit);
            } else {
                StateListDrawable sld = new StateListDrawable();
                int normalId = R.drawable.ic_translate_ball_menu_exit_en_normal;
                int pressedId = R.drawable.ic_translate_ball_menu_exit_en_pressed;
                if (LocaleUtils.isSimplifiedChinese()) {
                    normalId = R.drawable.ic_translate_ball_menu_exit_sc_normal;
                    pressedId = R.drawable.ic_translate_ball_menu_exit_sc_pressed;
                } else if (LocaleUtils.isTraditionalChinese()) {
                    normalId = R.drawable.ic_translate_ball_menu_exit_tc_normal;
                    pressedId = R.drawable.ic_translate_ball_menu_exit_tc_pressed;
                }
                sld.addState(new int[]{android.R.attr.state_pressed}, a.b(OCRService.this, pressedId));
                // A StateListDrawable picks the first matching entry, and the empty state set
                // matches everything, so it must be added after the pressed state.
                sld.addState(new int[]{}, a.b(OCRService.this, normalId));
                exitButton.setImageDrawable(sld);
            }

            if (menuContainer != null && ballButton != null) {
                if (windowManager != null) {
                    // The ball's window position, which the margins below are measured from.
                    WindowManager.LayoutParams lp = ((WindowManager.LayoutParams) ballButton.getLayoutParams());
                    if (lp != null) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

                        FrameLayout.LayoutParams viewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int padding = DensityUtils.dpToPx(OCRService.this, 16);
                        // Left edge example: with a 120 px ball and 48 px padding, leftMargin is
                        // lp.x + 168. A translationX of -168 puts the button under the ball, and
                        // it then animates to 0 so it slides out to the right.
                        if (edgeSide == 0) {
                            viewLp.topMargin = lp.y;
                            viewLp.leftMargin = lp.x + ballButton.getWidth() + padding;
                            viewLp.gravity = Gravity.START;

                            exitButton.setTranslationX(-ballButton.getWidth() - padding);
                        } else if (edgeSide == 1) {
                            viewLp.topMargin = lp.y;
                            viewLp.rightMargin = ballButton.getWidth() + padding;
                            viewLp.gravity = Gravity.END;

                            exitButton.setTranslationX(ballButton.getWidth() + padding);
                        } else if (edgeSide == 2) {
                            viewLp.leftMargin = lp.x;
                            viewLp.topMargin = ballButton.getWidth() + padding;
                            viewLp.gravity = Gravity.TOP;

                            exitButton.setTranslationY(-ballButton.getWidth() - padding);
                        } else if (edgeSide == 3) {
                            viewLp.leftMargin = lp.x;
                            viewLp.bottomMargin = ballButton.getWidth() + padding;
                            viewLp.gravity = Gravity.BOTTOM;

                            exitButton.setTranslationY(ballButton.getWidth() + padding);
                        }
                        // Clears any earlier exit button or exit guide, so the container only ever
                        // holds the view added next.
                        menuContainer.removeAllViews();
                        menuContainer.addView(exitButton, viewLp);
                        menuContainer.setVisibility(View.VISIBLE);

                        // Animates back along the same axis the offset was applied on, over 300
                        // ms.
                        if (edgeSide == 0 || edgeSide == 1) {
                            exitButton.animate().translationX(0.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
                        } else {
                            exitButton.animate().translationY(0.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
                        }
                    }
                }
            }
            // Logged even when the button could not be shown because a view or layout parameter
            // was missing.
            BoostLogger.Holder.INSTANCE.logEvent(new OcrLongPressEvent());
        }
    };
    /**
     * Set by longPressRunnable. It is cleared by a real move and reset on the next ACTION_DOWN.
     * While it is true, ACTION_UP consumes the release instead of clicking.
     */
    public boolean longPressed = false;


    /**
     * Full-screen overlay that stays GONE until a long press or the exit guide fills it.
     */
    public FrameLayout menuContainer;

    /**
     * Posted 4 s after each release and cancelled on the next ACTION_DOWN, which also restores
     * full opacity.
     */
    public final Runnable autoHideRunnable = new AutoHideRunnable(this);

    /**
     * Ball top-left minus the raw touch point, so adding it to a later raw point gives the ball's
     * new top-left. Example: ball at (0,500) touched at (30,540) gives (-30,-40), and a finger at
     * (230,740) then puts the ball at (200,700).
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Becomes true once a drag passes the 8 px threshold. After that the threshold is no longer
     * applied for the rest of the gesture.
     */
    public boolean moved;

    /**
     * Does nothing without a stored intent. If the intent lacks an accepted permission result, it
     * opens the permission activity for the current game (or nothing if there is none) and
     * returns. Otherwise it builds the manager, reader, projection and display in that order,
     * because the display needs both the reader and the projection.
     */
    public static void startProjection(OCRService service) {
        if (service.serviceIntent != null) {
            Intent projectionIntent = service.serviceIntent.getParcelableExtra("com.netease.uu.extra.PROJECTION_INTENT");
            int projectionResultCode = service.serviceIntent.getIntExtra("com.netease.uu.PROJECTION_RESULT_CODE", 0);
            if (projectionIntent == null || projectionResultCode != Activity.RESULT_OK) {
                Game game = OcrGameManager.INSTANCE.getCurrentGame();
                if (game != null) {
                    int orientation = service.getResources().getConfiguration().orientation;
                    Intent intent = new Intent(service, OCRProjectionPermissionActivity.class);
                    intent.putExtra("extra_game", game);
                    intent.putExtra("extra_orientation", orientation);
                    // Required when starting an activity from a Service context, which has no task
                    // of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(intent);
                }
                return;
            }

            if (service.projectionManager == null) {
                service.projectionManager = (MediaProjectionManager) service.getSystemService(MEDIA_PROJECTION_SERVICE);
            }

            // Format 0 selects RGBA_8888. If a reader of the right size already exists, it is kept
            // along with whatever format it has.
            service.recreateImageReaderIfNeeded(0);
            if (!service.createMediaProjectionIfNeed(projectionIntent, projectionResultCode)) {
                return;
            }
            service.createVirtualDisplayIfNeed();
        }
    }

    /**
     * Creates a projection only when none exists yet, reporting any exception. It returns false
     * only when that creation leaves the projection null, which makes startProjection skip the
     * virtual display. The callback is registered once for each new projection.
     */
    private boolean createMediaProjectionIfNeed(Intent projectionIntent, int projectionResultCode) {
        if (projectionResultCode == Activity.RESULT_OK && mediaProjection == null) {
            try {
                mediaProjection = projectionManager.getMediaProjection(projectionResultCode, projectionIntent);
            } catch (Throwable t) {
                CrashUtils.report(t);
            }
            if (mediaProjection == null) return false;

            mediaProjection.registerCallback(new ProjectionCallback(this), null);
        }
        return true;
    }

    /**
     * Requires a live projection and reader. The display is created once with AUTO_MIRROR at the
     * reader's size. On later calls, a size mismatch (for example, a new reader after rotation)
     * triggers a resize, and the reader's current surface is bound again because a recreated
     * reader has a new surface.
     */
    private void createVirtualDisplayIfNeed() {
        if (virtualDisplay == null) {
            virtualDisplay = mediaProjection.createVirtualDisplay("Translation",
                imageReader.getWidth(), imageReader.getHeight(), displayMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), new VirtualDisplayCallback(this), null);
        }
        if (virtualDisplay != null) {
            Display display = virtualDisplay.getDisplay();
            if (display != null) {
                DisplayMetrics newDisplayMetrics = new DisplayMetrics();
                display.getRealMetrics(newDisplayMetrics);
                if (newDisplayMetrics.widthPixels != imageReader.getWidth() || newDisplayMetrics.heightPixels != imageReader.getHeight()) {
                    virtualDisplay.resize(imageReader.getWidth(), imageReader.getHeight(), displayMetrics.densityDpi);
                    virtualDisplay.setSurface(imageReader.getSurface());
                    LogUtils.log("OCRService createVirtualDisplayIfNeed: resizing");
                }
            }
        }
    }

    /**
     * Runs synchronously on the calling thread, which is the click handler here. It polls for a
     * frame, computes the ball's area in capture coordinates, converts plane 0 into a bitmap,
     * masks the ball and passes the result to OcrEngine. The bitmap is recycled in finally as soon
     * as recognize returns.
     */
    public static void captureScreenOneshot(OCRService service) {
        if (service.imageReader != null) {
            long start = SystemClock.elapsedRealtime();
            Image image = null;
            int tryCount = 0;
            // The 10 ms sleep happens only when no frame is ready. After 200 empty polls, about
            // 2 s (well short of an ANR on the main thread), the loop gives up with image null.
            int tryCountMax = 200;
            // Stays empty when the ball or window manager is missing, which skips the masking step
            // later.
            Rect translationRect = new Rect();
            while (true) {
                // An exception ends the loop at once without counting as a poll. After a handled
                // format error the reader has been replaced, so image stays null and this tap
                // recognizes nothing.
                boolean failed = false;
                try {
                    image = service.imageReader.acquireLatestImage();
                    if (image == null) {
                        Thread.sleep(10);
                    }
                } catch (Throwable t) {
                    if (!service.handleVirtualDisplayError(t)) {
                        CrashUtils.report(t);
                    }
                    failed = true;
                }

                // Only an empty poll below the cap loops again. A frame, an exception or the 200th
                // empty poll all fall through to the break.
                if (!failed && image == null) {
                    tryCount++;
                    if (tryCount < tryCountMax) {
                        continue;
                    }
                }
                // The capture is at half resolution, so the ball's area is halved too
                if (service.ballButton != null && service.windowManager != null) {
                    // Example: a 120 px ball at screen (0,1000) maps to the rect (0,500) to
                    // (60,560) in the half-size capture.
                    int[] translationLocation = new int[2];
                    service.ballButton.getLocationOnScreen(translationLocation);
                    translationRect.left = (int) (translationLocation[0] / 2.0f);
                    translationRect.top = (int) (translationLocation[1] / 2.0f);
                    translationRect.right = translationRect.left + (int) (service.ballButton.getWidth() / 2.0f);
                    translationRect.bottom = translationRect.top + (int) (service.ballButton.getHeight() / 2.0f);
                }

                break;
            }

            if (image != null) {
                Image.Plane[] planes = image.getPlanes();
                if (planes != null && planes.length > 0) {
                    Image.Plane plane = planes[0];
                    // Rewinds so the pixel data is read from the start of the buffer.
                    plane.getBuffer().rewind();
                    // Row stride divided by pixel stride counts the row padding, so the bitmap can
                    // be wider than the image and each bitmap row lines up with one buffer row.
                    // Example: a 540 px wide image with pixelStride 4 and rowStride 2176 gives a
                    // 544 px bitmap.
                    int imageWidth = (plane.getRowStride()) / (plane.getPixelStride());
                    Bitmap bitmap = Bitmap.createBitmap(imageWidth, image.getHeight(), Bitmap.Config.ARGB_8888);
                    try {
                        // For RGB_888, three bytes are read per pixel in order. The 0xff mask
                        // turns Java's signed bytes into 0 to 255.
                        if (image.getFormat() == PixelFormat.RGB_888) {
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();

                            ByteBuffer buffer = plane.getBuffer();
                            for (int y = 0; y < h; y++) {
                                for (int x = 0; x < w; x++) {
                                    byte r = buffer.get();
                                    byte g = buffer.get();
                                    byte b = buffer.get();
                                    bitmap.setPixel(x, y, Color.rgb(r & 0xff, g & 0xff, b & 0xff));
                                }
                            }
                        } else {
                            // Every other format is copied byte for byte into the ARGB_8888
                            // bitmap.
                            bitmap.copyPixelsFromBuffer(plane.getBuffer());
                        }
                        // Black out the floating ball so it is not recognized
                        if (translationRect.width() > 0 && translationRect.height() > 0) {
                            for (int y = translationRect.top; y < translationRect.bottom; y++) {
                                for (int x = translationRect.left; x < translationRect.right; x++) {
                                    // Clips the mask rect to the bitmap, for example when the ball
                                    // has snapped partly past the screen edge.
                                    if (x >= 0 && x < bitmap.getWidth() && y >= 0 && y < bitmap.getHeight()) {
                                        bitmap.setPixel(x, y, Color.BLACK);
                                    }
                                }
                            }
                        }
                        OcrEngine.INSTANCE.recognize(bitmap, service.menuContainer, new OcrResultCallback(service));
                    } catch (Throwable t) {
                        CrashUtils.report(t);
                    } finally {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }

                }
                // Closing returns the buffer to the reader, which holds at most 8 images.
                image.close();
            }
            LogUtils.log("OCRService captureScreenOneshot: took " + (SystemClock.elapsedRealtime() - start));
        }
    }

    /**
     * Returns true only for an UnsupportedOperationException whose message ends with two different
     * hex numbers, the first between 1 and 256. In that case it tears down the display and reader,
     * rebuilds the reader in that format and shows the no-result toast, and the caller then skips
     * the crash report. The next startProjection rebuilds the virtual display on the new reader.
     */
    public final boolean handleVirtualDisplayError(Throwable t) {
        if (t instanceof UnsupportedOperationException) {
            // matches() needs the whole message to match, and the greedy leading .* makes the
            // groups capture the last two 0x-prefixed numbers. Since . does not cross line breaks,
            // a multi-line message never matches.
            Pattern pattern = Pattern.compile(".*0x([0-9a-fA-F]+).*0x([0-9a-fA-F]+).*");
            String errorMessage = t.getMessage();
            if (errorMessage != null) {
                Matcher matcher = pattern.matcher(errorMessage);
                // This pattern always has two groups, so the outcome here depends on matches().
                if (matcher.matches() && matcher.groupCount() >= 2) {
                    String firstFormat = matcher.group(1);
                    String secondFormat = matcher.group(2);
                    if (firstFormat == null || secondFormat == null || firstFormat.equals(secondFormat)) {
                        return false;
                    }

                    int formatFromException = 0;
                    try {
                        // A hex run too long for an int throws NumberFormatException and leaves 0,
                        // which the range check below rejects.
                        formatFromException = Integer.parseInt(firstFormat, 16);
                    } catch (Throwable ignore) {
                    }
                    // Only the first number is used as the new format. Example: a message ending
                    // in 0x1 and then 0x2 yields format 1.
                    if (formatFromException < 1 || formatFromException > 256) {
                        return false;
                    }
                    if (virtualDisplay != null) {
                        virtualDisplay.release();
                        virtualDisplay = null;
                    }
                    if (imageReader != null) {
                        imageReader.close();
                        imageReader = null;
                    }
                    // The reader is rebuilt at the same half size in the new format. The virtual
                    // display stays null until the next startProjection.
                    recreateImageReaderIfNeeded(formatFromException);
                    UUToast.display(R.string.ocr_no_result);
                    return true;
                }
            }
        }
        return false;
    }

    public final int minOfFour(int a, int b, int c, int d) {
        return Math.min(a, Math.min(b, Math.min(c, d)));
    }

    /**
     * Refreshes displayMetrics, then sizes the reader at half the real screen, truncated. Example:
     * 1080x2400 gives 540x1200. A reader is rebuilt only when the size differs, so the format
     * argument is ignored while a same-size reader exists. The lint suppression allows passing a
     * format taken from an exception message.
     */
    @SuppressLint("WrongConstant")
    public final void recreateImageReaderIfNeeded(int format) {
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int widthPx = displayMetrics.widthPixels;
        int heightPx = displayMetrics.heightPixels;
        // Capture at half the screen resolution
        int width = (int) (widthPx / 2.0f);
        int height = (int) (heightPx / 2.0f);

        if (imageReader == null || imageReader.getWidth() != width || imageReader.getHeight() != height) {
            if (imageReader != null) {
                LogUtils.log("OCRService reCreateImageReaderIfNeeded: release previous image reader");
                imageReader.close();
                imageReader = null;
            }
            // acquireLatestImage drops older frames, so 8 slots only bound how many images can be
            // held before close.
            imageReader = ImageReader.newInstance(width, height, format == 0 ? PixelFormat.RGBA_8888 : format, 8);
        }
    }

    /**
     * True selects the default icon and false the stop icon. The other builds use locale-specific
     * pressed/normal art, as in the exit button.
     */
    public final void updateBallIcon(boolean start) {
        if (ballButton == null) return;
        if (DensityUtils.isDefaultFlavor()) {
            if (start) {
                ballButton.setImageResource(R.drawable.ic_translate_ball_default);
            } else {
                ballButton.setImageResource(R.drawable.ic_translate_ball_stop);
            }
        } else {
            StateListDrawable sld = new StateListDrawable();
            int normalId;
            int pressedId;
            if (LocaleUtils.isSimplifiedChinese()) {
                if (start) {
                    normalId = R.drawable.ic_translate_ball_default_sc_normal;
                    pressedId = R.drawable.ic_translate_ball_default_sc_pressed;
                } else {
                    normalId = R.drawable.ic_translate_ball_stop_sc_normal;
                    pressedId = R.drawable.ic_translate_ball_stop_sc_pressed;
                }
            } else if (LocaleUtils.isTraditionalChinese()) {
                if (start) {
                    normalId = R.drawable.ic_translate_ball_default_tc_normal;
                    pressedId = R.drawable.ic_translate_ball_default_tc_pressed;
                } else {
                    normalId = R.drawable.ic_translate_ball_stop_tc_normal;
                    pressedId = R.drawable.ic_translate_ball_stop_tc_pressed;
                }
            } else {
                if (start) {
                    normalId = R.drawable.ic_translate_ball_default_en_normal;
                    pressedId = R.drawable.ic_translate_ball_default_en_pressed;
                } else {
                    normalId = R.drawable.ic_translate_ball_stop_en_normal;
                    pressedId = R.drawable.ic_translate_ball_stop_en_pressed;
                }
            }
            sld.addState(new int[]{android.R.attr.state_pressed}, a.b(this, pressedId));
            sld.addState(new int[]{}, a.b(this, normalId));
            ballButton.setImageDrawable(sld);
        }
    }

    /**
     * On an orientation change, the ball returns to the left edge, vertically centered in the new
     * real height. Example: height 1080 and a 120 px ball give y = 480. The orientation is
     * recorded even when the views are missing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation != orientation) {
            if (windowManager != null && ballButton != null) {
                windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

                WindowManager.LayoutParams lp = ((WindowManager.LayoutParams) ballButton.getLayoutParams());
                lp.x = 0;
                lp.y = displayMetrics.heightPixels / 2 - ballButton.getHeight() / 2;
                windowManager.updateViewLayout(ballButton, lp);
            }
        }
        orientation = newConfig.orientation;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set first, because everything below that measures the screen or adds windows
        // goes through it.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        orientation = getResources().getConfiguration().orientation;

        ballButton = new i_2(this, null);
        ballButton.setBackground(null);
        updateBallIcon(true);
        ballButton.setOnTouchListener(this);
        // The first tap may only show the exit guide. Otherwise, projection and capture each run
        // in their own try, so a capture is still attempted when projection setup fails, and the
        // click is logged with whether the intent carried a projection.
        ballButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // A tap that shows the guide captures nothing and logs no click event.
                boolean handled = showOverlayButtonExitGuideIfNeeded();
                if (handled) return;

                if (canUseOCR()) {
                    try {
                        // Without a permission result, this opens the permission activity. The
                        // capture below then does nothing if no reader exists yet.
                        startProjection(OCRService.this);
                    } catch (Throwable t) {
                        CrashUtils.report(t);
                        DebugLogger2.Holder.INSTANCE.log("BOOST", "OCR 创建投屏错误");
                    }

                    try {
                        captureScreenOneshot(OCRService.this);
                    } catch (Throwable t) {
                        CrashUtils.report(t);
                        DebugLogger2.Holder.INSTANCE.log("BOOST", "OCR 尝试截图错误");
                    }
                } else {
                    UUToast.display(R.string.ocr_unavailable);
                }

                boolean hasProjectionIntent = false;
                if (serviceIntent != null && serviceIntent.getParcelableExtra("com.netease.uu.extra.PROJECTION_INTENT") != null) {
                    hasProjectionIntent = true;
                }
                BoostLogger.Holder.INSTANCE.logEvent(new OcrClickEvent(OcrGameManager.INSTANCE.getCurrentGame(), hasProjectionIntent));
            }

            // The preference defaults to true and is only read here, so the guide keeps appearing
            // on each tap until that key holds false. The guide fills menuContainer and replaces
            // its click listener.
            private boolean showOverlayButtonExitGuideIfNeeded() {
                SharedPreferences sharedPreferences = AppState.getPreferences();
                boolean shouldShowOverlayButtonExitGuide = sharedPreferences.getBoolean("pref_key_ocr_overlay_button_exit_guide", true);
                boolean handled = false;
                if (shouldShowOverlayButtonExitGuide) {
                    LinearLayout exitGuideWrapper = new LinearLayout(OCRService.this);
                    exitGuideWrapper.setBackgroundColor(Color.parseColor("#E6000000"));
                    LottieAnimationView exitGuide = new LottieAnimationView(OCRService.this);
                    exitGuide.setRepeatCount(ValueAnimator.INFINITE);
                    exitGuide.setRepeatMode(ValueAnimator.RESTART);

                    // English is the fallback animation, and Chinese locales replace it with their
                    // own file.
                    exitGuide.setAnimation("lottie-ocr-overlay-button-exit-guide-en.json");
                    exitGuide.i();
                    if (LocaleUtils.isSimplifiedChinese()) {
                        exitGuide.setAnimation("lottie-ocr-overlay-button-exit-guide-sc.json");
                    } else if (LocaleUtils.isTraditionalChinese()) {
                        exitGuide.setAnimation("lottie-ocr-overlay-button-exit-guide-tc.json");
                    }

                    TextView instruction = new TextView(OCRService.this);
                    instruction.setTextColor(getResources().getColor(R.color.white));
                    instruction.setTextSize(16.0f);
                    instruction.setText(R.string.ocr_overlay_button_exit_guide);
                    instruction.setGravity(Gravity.CENTER);
                    int padding = DensityUtils.dpToPx(OCRService.this, 16);
                    instruction.setPadding(padding, 0, padding, 0);

                    LinearLayout.LayoutParams exitGuideParam = new LinearLayout.LayoutParams(DensityUtils.dpToPx(OCRService.this, 320), DensityUtils.dpToPx(OCRService.this, 240));
                    LinearLayout.LayoutParams instructionParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // In landscape the animation and text sit side by side. In portrait they are
                    // stacked, with the animation 200 dp from the top.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        exitGuideWrapper.setOrientation(LinearLayout.HORIZONTAL);

                        instructionParam.gravity = Gravity.CENTER_VERTICAL;
                        exitGuideParam.gravity = Gravity.CENTER_VERTICAL;
                        exitGuideParam.leftMargin = DensityUtils.dpToPx(OCRService.this, 40);
                        instructionParam.leftMargin = DensityUtils.dpToPx(OCRService.this, 32);
                    } else {
                        exitGuideWrapper.setOrientation(LinearLayout.VERTICAL);

                        instructionParam.gravity = Gravity.CENTER_HORIZONTAL;
                        exitGuideParam.gravity = Gravity.CENTER_HORIZONTAL;
                        exitGuideParam.topMargin = DensityUtils.dpToPx(OCRService.this, 200);
                        instructionParam.topMargin = DensityUtils.dpToPx(OCRService.this, 32);
                        instructionParam.leftMargin = instructionParam.rightMargin = DensityUtils.dpToPx(OCRService.this, 40);
                    }

                    exitGuideWrapper.addView(exitGuide, exitGuideParam);
                    exitGuideWrapper.addView(instruction, instructionParam);

                    menuContainer.removeAllViews();
                    FrameLayout.LayoutParams viewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    menuContainer.addView(exitGuideWrapper, viewLp);
                    // Replaces the MenuContainerClickListener installed in onCreate for as long as
                    // the guide is shown.
                    menuContainer.setOnClickListener(new ExitGuideClickListener(OCRService.this, exitGuideWrapper));
                    menuContainer.setVisibility(View.VISIBLE);

                    handled = true;
                }
                return handled;
            }

            // False when package data is unavailable. Otherwise it is true if any boosted game has
            // a package that OcrGameManager targets and allows OCR, and failing that, if any
            // virtual boosted game has a package known to the virtual manager and allows OCR.
            // Empty game lists give false. Both lookups run on the clicking thread.
            private boolean canUseOCR() {
                if (!PackageDataSizes.isAvailable(getBaseContext())) {
                    return false;
                }
                boolean isOCRGame = false;
                for (Game game : AppDatabase.getInstance().gameDao().getBoostedGamesList()) {
                    boolean hasOCRPackage = false;
                    for (String s : game.packages) {
                        if (OcrGameManager.INSTANCE.isTargetPackage(s)) {
                            hasOCRPackage = true;
                            break;
                        }
                    }
                    if (hasOCRPackage && game.canUseOCR()) {
                        isOCRGame = true;
                        break;
                    }
                }
                if (!isOCRGame) {
                    for (Game game : AppDatabase.getInstance().gameDao().getVirtualBoostedGames()) {
                        boolean hasOCRPackage = false;
                        for (String s : game.packages) {
                            if (VirtualApiUtilsKt.getVirtualManager().hasPackage(s)) {
                                hasOCRPackage = true;
                                break;
                            }
                        }
                        if (hasOCRPackage && game.canUseOCR()) {
                            isOCRGame = true;
                            break;
                        }
                    }
                }
                return isOCRGame;
            }
        });
        // setOnLongClickListener makes the view long-clickable, so it is switched off again here.
        // Long presses are instead detected by longPressRunnable through onTouch.
        ballButton.setOnLongClickListener(BallLongClickListener.INSTANCE);
        ballButton.setLongClickable(false);
        // Uses the overlay window type on Oreo and later, and the phone type before that.
        // NOT_FOCUSABLE keeps key input with the app below, and NOT_TOUCH_MODAL passes touches
        // outside the ball to the windows behind.
        WindowManager.LayoutParams ballLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, DensityUtils.isAtLeastOreo()
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);
        ballLp.gravity = Gravity.START | Gravity.TOP;
        ballLp.x = 0;
        // The view is not laid out yet, so its height is 0 and y is simply half the screen height.
        ballLp.y = displayMetrics.heightPixels / 2 - ballButton.getHeight() / 2;
        // A failure to add the window is ignored, which leaves the ball detached.
        // removeViewQuietly tolerates this later.
        try {
            windowManager.addView(ballButton, ballLp);
        } catch (Throwable t) {
        }

        // Zero-sized window at (0,0). Its screen location gives the origin that ACTION_MOVE
        // subtracts. Example: if overlay windows start 80 px down, a ball dragged to screen y 700
        // gets layout y 620.
        overlayView = new View(this);
        WindowManager.LayoutParams overlayLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, DensityUtils.isAtLeastOreo()
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);
        overlayLp.gravity = Gravity.START | Gravity.TOP;
        overlayLp.x = 0;
        overlayLp.y = 0;
        overlayLp.width = 0;
        overlayLp.height = 0;
        try {
            windowManager.addView(overlayView, overlayLp);
        } catch (Throwable t) {
        }

        // Full-screen and hidden at first. Long press and the exit guide fill it and make it
        // visible.
        WindowManager.LayoutParams menuLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.isAtLeastOreo()
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);
        menuLp.x = 0;
        menuLp.y = 0;
        menuContainer = new FrameLayout(this);
        menuContainer.setVisibility(View.GONE);
        menuContainer.setOnClickListener(MenuContainerClickListener.INSTANCE);
        try {
            windowManager.addView(menuContainer, menuLp);
        } catch (Throwable t) {
        }

        // Start a foreground service
        c.j.b.j_2 builder;
        // From Oreo on, the notification is tied to the uu_ocr channel.
        if (DensityUtils.isAtLeastOreo()) {
            builder = new c.j.b.j_2(this, "uu_ocr");
        } else {
            builder = new c.j.b.j_2(this, null);
        }

        Intent stopIntent = new Intent(this, OCRService.class);
        stopIntent.putExtra("extra_stop_self", true);
        builder.u.icon = R.mipmap.ic_launcher_round;
        // The stop action starts this service again with extra_stop_self, and onStartCommand turns
        // that into stopSelf.
        builder.b.add(new c.j.b.h_2(0, getString(R.string.ocr_stop), PendingIntent.getService(this, stopId, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT)));
        builder.e(2, true);
        builder.o = "service";
        builder.c(getString(R.string.ocr_service_on_going));
        builder.d(getString(R.string.app_name));
        // The manifest-declared service type is passed only where DensityUtils reports support.
        // Older systems use the two-argument form.
        if (DensityUtils.supportsServiceType()) {
            startForeground(projectionId, builder.a(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(projectionId, builder.a());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The three overlay windows are removed only when the ball exists, because onDestroy sets
        // all three to null together.
        stopForeground(true);
        if (ballButton != null) {
            removeViewQuietly(ballButton);
            removeViewQuietly(overlayView);
            removeViewQuietly(menuContainer);
            ballButton = null;
            overlayView = null;
            menuContainer = null;
        }

        LogUtils.log("OCRService onDestroy() called");

        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * WindowManager throws IllegalArgumentException for a view that is not attached, for example
     * when addView failed in onCreate. That case is ignored here.
     */
    private void removeViewQuietly(View view) {
        try {
            windowManager.removeView(view);
        } catch (IllegalArgumentException ignore) {
        }
    }

    /**
     * Stores every intent, including null and stop intents, so later clicks read the latest one. A
     * stop request posts OcrStateEvent(false) and then stops the service. The superclass result is
     * returned unchanged.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serviceIntent = intent;
        if (intent != null && intent.getBooleanExtra("extra_stop_self", false)) {
            c_2.b().f(new OcrStateEvent(false));
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Stops only the projection. The overlay windows and the service itself stay in place.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogUtils.log("OCRService onTaskRemoved() called with: rootIntent = [" + rootIntent + "]");

        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * DOWN records the start, MOVE drags the window, and UP snaps the ball to an edge and then
     * clicks. Returning false on DOWN lets the view keep its own press handling. Only a release
     * after a drag or a long press returns true.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float rx = event.getRawX();
            float ry = event.getRawY();

            moved = false;

            // Current position of the view on screen
            int[] buttonLocation = new int[2];
            ballButton.getLocationOnScreen(buttonLocation);

            // Save the current position
            downX = buttonLocation[0];
            downY = buttonLocation[1];

            // Offset between the touch point and the view's top-left corner
            touchOffsetX = downX - rx;
            touchOffsetY = downY - ry;

            // Drives the pressed state of the ball's state-list art.
            ballButton.setPressed(true);

            UiThreadUtils.cancel(autoHideRunnable);
            if (ballButton != null) ballButton.setAlpha(1.0f);

            // longPressed is reset after posting. This is safe because the runnable cannot run
            // before this handler returns on the main thread.
            handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
            longPressed = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int[] overlayLocation = new int[2];
            overlayView.getLocationOnScreen(overlayLocation);

            float rx = event.getRawX();
            float ry = event.getRawY();

            WindowManager.LayoutParams ballLp = ((WindowManager.LayoutParams) ballButton.getLayoutParams());

            int newWindowX = (int) (rx + touchOffsetX);
            int newWindowY = (int) (ry + touchOffsetY);

            // Movement under 8 px on both axes before the drag starts is ignored, and the long
            // press stays pending. Example: 5 px right and 3 px down is ignored, while 9 px right
            // starts the drag.
            if (Math.abs(newWindowX - downX) < 8 && Math.abs(newWindowY - downY) < 8 && !moved) {
                return false;
            }

            // Now the x and y positions are relative to the topleft corner of overlayView
            ballLp.x = newWindowX - overlayLocation[0];
            ballLp.y = newWindowY - overlayLocation[1];

            windowManager.updateViewLayout(ballButton, ballLp);
            moved = true;

            // A real move cancels the pending long press and hides an exit button that is already
            // showing.
            handler.removeCallbacksAndMessages(null);
            if (longPressed && menuContainer != null) {
                menuContainer.setVisibility(View.GONE);
                longPressed = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ballButton.setPressed(false);

            // A release before the timeout cancels the long press.
            handler.removeCallbacksAndMessages(null);

            if (ballButton != null && windowManager != null) {
                int[] buttonLocation = new int[2];
                ballButton.getLocationOnScreen(buttonLocation);

                // Distances to the edges are measured from the ball's center.
                buttonLocation[0] += ballButton.getWidth() / 2;
                buttonLocation[1] += ballButton.getHeight() / 2;

                windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

                // Example: on a 1080x2400 screen with the center at (700,300), the distances are
                // left 700, right 380, top 300 and bottom 2100, so the ball snaps up and edgeSide
                // becomes 2. Ties go to the first branch in the order left, right, top, bottom.
                int distanceToLeftEdge = buttonLocation[0];
                int distanceToRightEdge = displayMetrics.widthPixels - buttonLocation[0];
                int distanceToTopEdge = buttonLocation[1];
                int distanceToBottomEdge = displayMetrics.heightPixels - buttonLocation[1];

                AtomicBoolean underOtherWindow = new AtomicBoolean(false);
                AtomicBoolean tryContinueDragging = new AtomicBoolean(false);

                // Snap the ball to the nearest screen edge
                if (minOfFour(distanceToLeftEdge, distanceToRightEdge, distanceToTopEdge, distanceToBottomEdge) == distanceToLeftEdge) {
                    WindowManager.LayoutParams ballLp = ((WindowManager.LayoutParams) ballButton.getLayoutParams());
                    ValueAnimator anim = ValueAnimator.ofInt(ballLp.x, 0);
                    anim.setDuration(300);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.addUpdateListener(new SnapLeftUpdateListener(this, ballLp));
                    anim.start();

                    underOtherWindow.set(true);
                    edgeSide = 0;
                } else if (minOfFour(distanceToLeftEdge, distanceToRightEdge, distanceToTopEdge, distanceToBottomEdge) == distanceToRightEdge) {
                    WindowManager.LayoutParams ballLp = ((WindowManager.LayoutParams) ballButton.getLayoutParams());
                    // Animates x toward the full screen width. The ball's placement at that edge
                    // is left to the update listener.
                    ValueAnimator anim = ValueAnimator.ofInt(ballLp.x, displayMetrics.widthPixels);
                    anim.setDuration(300);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.addUpdateListener(new SnapRightUpdateListener(this, ballLp));
                    anim.start();

                    underOtherWindow.set(true);
                    edgeSide = 1;
                } else if (minOfFour(distanceToLeftEdge, distanceToRightEdge, distanceToTopEdge, distanceToBottomEdge) == distanceToTopEdge) {
                    WindowManager.LayoutParams ballLp = ((WindowManager.LayoutParams) ballButton.getLayoutParams());
                    ValueAnimator anim = ValueAnimator.ofInt(ballLp.y, 0);
                    anim.setDuration(300);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.addUpdateListener(new SnapTopUpdateListener(this, ballLp));
                    anim.start();

                    tryContinueDragging.set(true);
                    edgeSide = 2;
                } else if (minOfFour(distanceToLeftEdge, distanceToRightEdge, distanceToTopEdge, distanceToBottomEdge) == distanceToBottomEdge) {
                    WindowManager.LayoutParams ballLp = ((WindowManager.LayoutParams) ballButton.getLayoutParams());
                    ValueAnimator anim = ValueAnimator.ofInt(ballLp.y, displayMetrics.heightPixels);
                    anim.setDuration(300);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.addUpdateListener(new SnapBottomUpdateListener(this, ballLp));
                    anim.start();

                    tryContinueDragging.set(true);
                    edgeSide = 3;
                }
                // Posted through UiThreadUtils rather than the handler, so
                // removeCallbacksAndMessages does not cancel it. Only the next ACTION_DOWN does.
                UiThreadUtils.postDelayed(autoHideRunnable, 4000);
            }

            // A drag or long press consumes the release, so no click fires.
            if (moved || longPressed) {
                return true;
            }
            // Triggers the OnViewClickListener set in onCreate. A disabled ball ignores the tap.
            if (ballButton.isEnabled()) ballButton.performClick();
        }
        return false;
    }

    /**
     * Returning null means the service cannot be bound and only runs through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
