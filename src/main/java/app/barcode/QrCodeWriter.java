/*
 * Encodes text as a QR code through a fresh encoder per call, passing QR_CODE whatever format the
 * caller gives.
 */
package app.barcode;

import qrcode.QrEncoder;

import common.BitMatrix;

import java.util.Map;

public final class QrCodeWriter implements BarcodeWriter {

  @Override
  public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) throws WriterException {
    return new QrEncoder().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
  }
}
