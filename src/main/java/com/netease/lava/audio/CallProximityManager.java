/*
 * Keeps a call's screen handling in step with how close the device is to the user's face. The
 * constructor probes by reflection for a proximity screen-off wake lock. When one exists,
 * accelerometer orientation callbacks drive updateProximitySensorMode, which acquires or releases
 * that lock. When none exists, it falls back to the raw proximity sensor and reports near or far
 * to the director from onSensorChanged. startTracking and stopTracking must bracket use: they
 * register and unregister the sensor, accelerometer and display listener, and stopTracking also
 * releases the lock.
 */
package com.netease.lava.audio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.support.v4.media.d_2;
import android.util.Log;
import android.view.Display;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.Compatibility;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Serves as the sensor listener only on the fallback path, and as the orientation listener on both
 * paths.
 */
class CallProximityManager implements SensorEventListener,
        AccelerometerListener.OrientationListener {

    private static final String TAG = "CallProximityManager";

    /** Values used to map events for proximity sensor. */
    private static final float PROXIMITY_THRESHOLD = 5.0f;

    /**
     * Set a object to give data on proximity tracking for call events.
     */
    public interface ProximityDirector {
        /**
         * Ask if the manager should consider the proximity sensor.
         *
         * @return true if it needed, false otherwise.
         */
        boolean shouldActivateProximity();

        /**
         * Called when proximity tracking turns on or off.
         * @param onOff if proximity tracking is active
         */
        void onProximityTrackingChanged(boolean onOff);
    }

    /** System sensor and power services. */
    private SensorManager mSensorManager;
    private PowerManager mPowerManager;

    /**
     * Accelerometer events give a hint for proximity sensor management.
     */
    private AccelerometerListener mAccelerometerManager;

    /** Handle the hardware proximity wake lock is supported. */
    private static Method mPowerLockReleaseIntMethod;
    /**
     * Stays null when the screen-off level is unsupported or any reflective step throws, and the
     * proximity sensor is then used instead.
     */
    private PowerManager.WakeLock mProximityWakeLock;

    /** Receive display on/off event for Android 5.x. */
    private ProximityDisplayListener mProximityDisplayListener;

    /** Proximity sensor used when no proximity wake lock is available. */
    private Sensor mProximitySensor;
    /**
     * Only becomes true in startTracking when a proximity sensor exists; onSensorChanged ignores
     * events while it is false.
     */
    private boolean mProximitySensorTracked = false;

    /** The first sensor event after registering is skipped. */
    private boolean mIsFirstRun = true;
    private ProximityDirector mDirector = null;

    /** Check if we planed on using the accelerometer. */
    private boolean mAccelerometerEnabled = false;

    /** This is the orientation of the device. */
    private int mOrientation;

    /**
     * Flag passed to the reflected WakeLock.release(int) when the device is not in landscape;
     * otherwise 0 is passed.
     */
    private int WAIT_FOR_PROXIMITY_NEGATIVE = 1;

    /**
     * Decides once, at construction, between the wake-lock path and the sensor path; no later call
     * switches between them.
     */
    @SuppressLint("InvalidWakeLockTag")
    public CallProximityManager(Context context, ProximityDirector director) {
        Trace.d(TAG, "CallProximityManager ctor");
        mDirector = director;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mAccelerometerManager = new AccelerometerListener(context, this);
        if (Compatibility.runningOnLollipopOrHigher()) {
            mProximityDisplayListener = new ProximityDisplayListener(
                    (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE));
        }

        if(mPowerManager != null) {
            try {
                int proximityScreenOffWakeLockField;
                // Reads the hidden level constant by reflection; any exception in this block
                // leaves mProximityWakeLock null.
                Field f = PowerManager.class.getDeclaredField("PROXIMITY_SCREEN_OFF_WAKE_LOCK");
                proximityScreenOffWakeLockField = (Integer) f.get(null);

                boolean isSupported = false;
                // From API 17 the level is queried directly; older releases instead test the
                // constant's bits against the supported-flags mask, and any shared bit counts as
                // support.
                if (Compatibility.runningOnJellyBeanMR1OrHigher()) {
                    Method isWakeLockLevelSupportedMethod = mPowerManager.getClass().getDeclaredMethod("isWakeLockLevelSupported",int.class);
                    isSupported = (boolean) isWakeLockLevelSupportedMethod.invoke(mPowerManager, proximityScreenOffWakeLockField);
                    Trace.d(TAG, "Use 4.2 detection way for proximity sensor detection. Result is " + isSupported);
                }else {
                    Method method = mPowerManager.getClass().getDeclaredMethod("getSupportedWakeLockFlags");
                    int flags = (Integer) method.invoke(mPowerManager);
                    Trace.d(TAG,"Proximity flags supported : " + flags);

                    isSupported = (flags & proximityScreenOffWakeLockField) != 0x0;
                }

                if (isSupported) {
                    Trace.d(TAG,"We can use native screen locker !!");
                    mProximityWakeLock = mPowerManager.newWakeLock(proximityScreenOffWakeLockField, "com.netease.nrtc.CallProximity");
                    // Not reference counted, so one release undoes any number of acquires; acquire
                    // also skips the call when the lock is already held.
                    mProximityWakeLock.setReferenceCounted(false);
                }
            } catch (Exception e) {
                Trace.i(TAG,"Impossible to get power manager supported wake lock flags ");
            }

            // If no wake lock was created, calling getClass on null throws and is caught here, so
            // the cache stays null and a later instance tries again.
            if (mPowerLockReleaseIntMethod == null) {
                try {
                    mPowerLockReleaseIntMethod = mProximityWakeLock.getClass().getDeclaredMethod("release",int.class);
                } catch (Exception e) {
                    Trace.i(TAG, "Impossible to get power manager release with it");
                }
            }
        }

        // Fallback path; with no wake lock the raw sensor is read through startTracking and
        // onSensorChanged.
        if(mProximityWakeLock == null) {
            mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }

    /**
     * The director hears true on every call, even when the lock was already held.
     */
    private void acquire() {
        if (mProximityWakeLock != null && !mProximityWakeLock.isHeld()) {
            mProximityWakeLock.acquire();
        }
        if (mDirector != null) {
            mDirector.onProximityTrackingChanged(true);
        }
    }

    private void onDisplayStateChanged(boolean isDisplayOn) {
        d_2.c("isDisplayOn: ", isDisplayOn, TAG);
        mAccelerometerManager.enable(isDisplayOn);
    }

    /**
     * The flag goes to the reflected release(int); plain release() is used when that method is
     * missing or its invocation throws. The director hears false even when no lock was held.
     */
    private void release(int flag) {
        boolean done = false;
        if (mProximityWakeLock != null && mProximityWakeLock.isHeld()) {
            done = true;
            if (mPowerLockReleaseIntMethod != null) {
                try {
                    mPowerLockReleaseIntMethod.invoke(mProximityWakeLock, flag);
                } catch (Exception e) {
                    Trace.i(TAG, "Error calling new release method " + e);
                    done = false;
                }
            } else {
                done = false;
            }
            if(!done){
                mProximityWakeLock.release();
            }
        }
        if (mDirector != null) {
            mDirector.onProximityTrackingChanged(false);
        }
    }

    /**
     * Acquires or releases the proximity lock depending on the orientation and on
     * whether the director wants proximity to be active.
     */
    private void updateProximitySensorMode() {
        // mOrientation is 0 until the first orientation callback, which is not landscape. Portrait
        // with the director active acquires; landscape releases with 0; portrait with the director
        // inactive releases with 1.
        boolean isOnHorizontal = mOrientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean active = false;

        if (mDirector != null) {
            active = mDirector.shouldActivateProximity() ;
        }
        Trace.d(TAG ,"Horizontal : " + isOnHorizontal + " and activate for calls " + active);
        if (active && !isOnHorizontal) {
            acquire();
        } else {
            release(isOnHorizontal ? 0 : WAIT_FOR_PROXIMITY_NEGATIVE);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are dropped while tracking is off and for the first event after each
        // registration.
        if (!mProximitySensorTracked || mIsFirstRun) {
            // DO Nothing
        } else {
            final float distance = event.values[0];
            // Example: a reading of 3.0 on a sensor with maximum range 5.0 gives near (3 < 5 and 3
            // < 5); 5.0 gives far because it is not below the threshold; 0.0 on a range-1.0 sensor
            // gives near.
            final boolean reallyNear = distance >= 0.0f
                    && distance  < PROXIMITY_THRESHOLD
                    && distance < event.sensor.getMaximumRange();

            Trace.d(TAG, "Distance is now " + distance);
            boolean active = false;
            if (mDirector != null) {
                active = mDirector.shouldActivateProximity();
            }

            // The director is notified on every accepted event, not only when the near/far state
            // changes.
            if (active) {
                if (reallyNear) {
                    if (mDirector != null) {
                        mDirector.onProximityTrackingChanged(true);
                    }
                } else {
                    if (mDirector != null) {
                        mDirector.onProximityTrackingChanged(false);
                    }
                }

            } else {
                if (mDirector != null) {
                    mDirector.onProximityTrackingChanged(false);
                }
            }
        }

        // Cleared after the first event whether or not it was processed, so only one event is
        // skipped per registration.
        if(mIsFirstRun) {
            mIsFirstRun = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //Do nothing
    }

    @Override
    public void orientationChanged(int orientation) {
        // Each orientation change re-evaluates the lock against the director's current answer.
        mOrientation = orientation;
        updateProximitySensorMode();
    }

    /**
     * Starts tracking for mProximity check.
     */
    public void startTracking() {
        Trace.i(TAG, "start tracking");
        // Guards against double registration; resetting mIsFirstRun makes the next event be
        // skipped again.
        if(mProximitySensor != null && !mProximitySensorTracked){
            mIsFirstRun = true;
            Log.d(TAG, "Register sensor");
            mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            mProximitySensorTracked = true;
        }

        // The flag keeps repeated startTracking calls from enabling the accelerometer twice.
        if(!mAccelerometerEnabled) {
            mAccelerometerManager.enable(true);
            mAccelerometerEnabled = true;
        }
        // Null below Lollipop, so display on/off events only toggle the accelerometer on newer
        // systems.
        if (mProximityDisplayListener != null) {
            mProximityDisplayListener.register();
        }
    }

    /**
     * Stops tracking for mProximity check.
     */
    public void stopTracking() {
        Trace.i(TAG, "stop tracking");
        if(mProximitySensor != null && mProximitySensorTracked){
            mProximitySensorTracked = false;
            mSensorManager.unregisterListener(this);
            Trace.d(TAG,"Unregister to sensor is done !!!");
        }

        if(mAccelerometerEnabled){
            mAccelerometerManager.enable(false);
            mAccelerometerEnabled = false;
        }
        if (mProximityDisplayListener != null) {
            mProximityDisplayListener.unregister();
        }
        // Called unconditionally, so the director is told tracking is off even when no lock was
        // held.
        release(0);
    }

    /**
     * Notifies the Proximity Manager about display off/on events
     */
    @TargetApi(21)
    public class ProximityDisplayListener implements DisplayManager.DisplayListener {

        /**
         * Starts as on, so the first change worth reporting is the display turning off.
         */
        private boolean mIsDisplayOn = true;
        private DisplayManager mDisplayManager;

        public ProximityDisplayListener(DisplayManager dm) {
            Trace.d(TAG, "ProximityDisplayListener ctor");
            mDisplayManager = dm;
        }

        @Override
        public void onDisplayAdded(int displayId) {
            // no-op
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            // no-op
        }

        @Override
        public void onDisplayChanged(int displayId) {
            // Only the default display matters; any state other than STATE_OFF, such as dozing,
            // counts as on.
            if (displayId == Display.DEFAULT_DISPLAY) {
                boolean nextState = mDisplayManager.getDisplay(displayId).getState()
                        != Display.STATE_OFF;
                // Reports only transitions, so repeated change callbacks in the same state are
                // ignored.
                if (nextState != mIsDisplayOn) {
                    mIsDisplayOn = nextState;
                    // Disables the accelerometer while the display is off and re-enables it when
                    // it comes back on, which stops or resumes orientation updates.
                    onDisplayStateChanged(mIsDisplayOn);
                }
            }
        }

        public void register() {
            mDisplayManager.registerDisplayListener(this, null);
        }

        public void unregister() {
            mDisplayManager.unregisterDisplayListener(this);
        }

    }
}
