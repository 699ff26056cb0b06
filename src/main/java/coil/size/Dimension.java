package coil.size;

import kotlin.jvm.JvmField;

/** Represents an int pixel size or {@link Undefined}. */
public abstract class Dimension {

  /** An int pixel size. Must be greater than 0. */
  public static final class Px extends Dimension {
    @JvmField public final int px;

    /** Create a new {@link Px} from {@code px}. */
    public Px(int px) {
      this.px = px;
      // Zero and negative sizes throw. The field is assigned first, but the object never escapes
      // on failure.
      if (px <= 0) {
        throw new IllegalArgumentException("px must be > 0.".toString());
      }
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) return true;
      return (o instanceof Dimension.Px) && px == ((Dimension.Px) o).px;
    }

    @Override
    public final int hashCode() {
      // Returning px keeps hashCode consistent with equals, which compares px alone.
      return px;
    }

    @Override
    public final String toString() {
      return String.valueOf(px);
    }
  }

  /** An undefined dimension. */
  public static final class Undefined extends Dimension {
    /**
     * Undefined keeps Object equality, so only this shared instance compares equal to itself.
     */
    public static final Dimension.Undefined a = new Dimension.Undefined();

    @Override
    public final String toString() {
      return "Dimension.Undefined";
    }
  }
}
