/*
 * Builds android.graphics.Matrix scale transforms that place content of contentSize within a frame
 * of frameSize. Each getter derives per-axis factors by dividing a chosen uniform scale by that
 * axis's own frame-to-content ratio, and buildPivotMatrix anchors the scale at one of nine frame
 * points picked by a 1-based pivot.
 */
package videoplayer;

import android.graphics.Matrix;

public final class ZoomMatrixHelper {
    public Size2 contentSize;
    public Size2 frameSize;

    public ZoomMatrixHelper(Size2 frameSize, Size2 contentSize) {
        this.frameSize = frameSize;
        this.contentSize = contentSize;
    }

    public final Matrix createScaleMatrix(float scaleX, float scaleY, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        return matrix;
    }

    public final Matrix buildPivotMatrix(float scalePlayerX, float scalePlayerY, int pivot) {
        if (pivot == 0) {
            // Pivot 0 throws a NullPointerException here; other values outside 1 to 9 reach the
            // default branch.
            throw null;
        }
        // Pivots 1 to 3 anchor on the left edge at top, middle and bottom; 4 to 6 on the
        // horizontal center; 7 to 9 on the right edge, in the same top-to-bottom order.
        switch (pivot - 1) {
            case 0:
                return createScaleMatrix(scalePlayerX, scalePlayerY, 0.0f, 0.0f);
            case 1:
                return createScaleMatrix(scalePlayerX, scalePlayerY, 0.0f, this.frameSize.height / 2.0f);
            case 2:
                return createScaleMatrix(scalePlayerX, scalePlayerY, 0.0f, this.frameSize.height);
            case 3:
                return createScaleMatrix(scalePlayerX, scalePlayerY, this.frameSize.width / 2.0f, 0.0f);
            case 4: {
                Size2 frame = this.frameSize;
                return createScaleMatrix(scalePlayerX, scalePlayerY, frame.width / 2.0f, frame.height / 2.0f);
            }
            case 5: {
                Size2 frame = this.frameSize;
                return createScaleMatrix(scalePlayerX, scalePlayerY, frame.width / 2.0f, frame.height);
            }
            case 6:
                return createScaleMatrix(scalePlayerX, scalePlayerY, this.frameSize.width, 0.0f);
            case 7: {
                Size2 frame = this.frameSize;
                return createScaleMatrix(scalePlayerX, scalePlayerY, frame.width, frame.height / 2.0f);
            }
            case 8: {
                Size2 frame = this.frameSize;
                return createScaleMatrix(scalePlayerX, scalePlayerY, frame.width, frame.height);
            }
            default:
                throw new IllegalArgumentException("Illegal PivotPoint");
        }
    }

    public final Matrix getFillMatrix(int pivot) {
        Size2 content = this.contentSize;
        float contentWidth = content.width;
        Size2 frame = this.frameSize;
        // Example: frame 200x100 and content 100x100 give scaleX 2 and scaleY 1; max 2 yields
        // factors 1 and 2, so the content covers the frame and overflows vertically. A zero
        // content dimension gives infinite or NaN factors, not an exception.
        float scaleX = frame.width / contentWidth;
        float scaleY = (float) frame.height / content.height;
        float max = Math.max(scaleX, scaleY);
        return buildPivotMatrix(max / scaleX, max / scaleY, pivot);
    }

    public final Matrix getFitMatrix(int pivot) {
        Size2 content = this.contentSize;
        float contentWidth = content.width;
        Size2 frame = this.frameSize;
        float scaleX = frame.width / contentWidth;
        float scaleY = (float) frame.height / content.height;
        float min = Math.min(scaleX, scaleY);
        // With the same sizes, min 1 yields factors 0.5 and 1, so the whole content fits and
        // leaves side margins.
        return buildPivotMatrix(min / scaleX, min / scaleY, pivot);
    }

    public final Matrix getInverseFitMatrix(int pivot) {
        Size2 content = this.contentSize;
        float contentWidth = content.width;
        Size2 frame = this.frameSize;
        // Factors are content over frame size per axis; for 100x100 content in a 200x100 frame
        // they are 0.5 and 1, and a zero frame dimension gives infinite or NaN factors.
        return buildPivotMatrix(contentWidth / frame.width, (float) content.height / frame.height, pivot);
    }
}
