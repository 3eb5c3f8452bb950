/*
 * Checked exception thrown by encode, built empty, with a message or with a cause.
 */
package app.barcode;

public final class WriterException extends Exception {

  public WriterException() {}

  public WriterException(String s) {
    super(s);
  }

  public WriterException(Throwable throwable) {
    super(throwable);
  }

}
