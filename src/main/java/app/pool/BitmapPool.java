package app.pool;

import android.graphics.Bitmap;

/**
 * Contract for pooling bitmaps: store them, fetch by size and config, trim, or clear all.
 */
public interface BitmapPool {
  void clearAll();

  void put(Bitmap bitmap);

  void trimToSize(int minSize);

  Bitmap getBitmap(int width, int height, Bitmap.Config config);

  Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

}
