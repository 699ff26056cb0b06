/*
 * Computes a width and height for a view from its layout params or its measured size, taking off
 * padding when a() returns true. If either axis gives no positive size, the whole result is null.
 */
package coil.size;

import android.view.View;

import androidx.annotation.Nullable;

/** Resolves a size from a {@link View}. */
public interface i<T extends View> extends h {

  T getView();

  /** Whether the view's padding is subtracted from its size. */
  boolean a();

  final class a_2 {
    /**
     * Uses the layout size first, then the measured size, each less padding. For example, layout
     * 100 and padding 20 give Px(80); layout -1, measured 300 and padding 20 give -21 and then
     * Px(280); if both results are 0 or less, the method returns null.
     */
    public static Dimension a(int pxOrLayoutSize, int pxOrInvalid, int padding) {
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
      if (pxOrLayoutSize == -2) return Dimension.Undefined.a;
      int px = pxOrLayoutSize - padding;
      if (px > 0) return new Dimension.Px(px);
      int px2 = pxOrInvalid - padding;
      if (px2 > 0) {
        return new Dimension.Px(px2);
      } else {
        return null;
      }
    }

    /** Returns the size of the resolver's view, or null if it has not been measured yet. */
    @Nullable
    public static <T extends View> g b(i<T> resolver) {
      // With no layout params the width counts as -1, so only the measured width can decide it.
      int width =
          resolver.getView().getLayoutParams() != null
              ? resolver.getView().getLayoutParams().width
              : -1;
      int widthPx = resolver.getView().getWidth();
      int widthPadding =
          resolver.a()
              ? resolver.getView().getPaddingLeft() + resolver.getView().getPaddingRight()
              : 0;
      Dimension widthDimen = a(width, widthPx, widthPadding);
      // Returns before reading any height when the width is unresolved.
      if (widthDimen == null) return null;

      int height =
          resolver.getView().getLayoutParams() != null
              ? resolver.getView().getLayoutParams().height
              : -1;
      int heightPx = resolver.getView().getHeight();
      int heightPadding =
          resolver.a()
              ? resolver.getView().getPaddingTop() + resolver.getView().getPaddingBottom()
              : 0;
      Dimension heightDimen = a(height, heightPx, heightPadding);
      if (heightDimen == null) return null;

      // Reached only when both axes resolved, each to Px or Undefined.
      return new g(widthDimen, heightDimen);
    }
  }
}
