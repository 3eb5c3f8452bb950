package j.app.main.widget.floating;

import com.netease.uu.widget.floating.FloatingMagnetView;

/**
 * Runs when a released floating ball has rested for the magnet delay: the ball slides to the
 * nearer screen edge, then its onMagnet hook runs (the subclasses save the position there).
 */
public final class MagnetRunnable implements Runnable {
    private final FloatingMagnetView view;

    public MagnetRunnable(FloatingMagnetView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.moveToEdge();
        view.onMagnet();
    }
}
