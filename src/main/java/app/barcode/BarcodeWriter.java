/*
 * Encodes text into a sized bit matrix for a format, with hints.
 */
package app.barcode;

import common.BitMatrix;

import java.util.Map;

public interface BarcodeWriter {
  BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
        Map<EncodeHintType,?> hints) throws WriterException;
}
