/*
 * Declares one method, b, that takes a coil.k and may return null.
 */
package coil.size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface h {

  @Nullable
  Object b(@NonNull coil.k continuation);
}
