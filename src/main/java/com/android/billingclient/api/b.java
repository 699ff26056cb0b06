/*
 * A callback whose one method receives a non-null g.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface b {
  void a(@NonNull g billingResult);
}
