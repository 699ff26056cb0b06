// Stand-in for MoEngage's UserDetails (core storage model): the stored user details. Only named by the storage interface.
package com.moengage.core.internal.model;

public class UserDetails {
}
