// Stand-in for MoEngage's core LocalRepositoryImpl: only its log tag is read (by its log lambdas).
package com.moengage.core.internal.repository.local;

public class LocalRepositoryImpl {
    public final String tag = "Core_LocalRepositoryImpl";
}
