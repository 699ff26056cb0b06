/*
 * Returns the storage holder's tag with a migrateAttributeCacheTable() label stating the migration
 * completed, built only on invocation.
 */
package com.moengage.core.internal.repository.local

internal class MigrateAttributeCacheTableLog(private val migrationHelper: LocalStorageHolder) :
    Function0<String> {
    override fun invoke(): String {
        return "${migrationHelper.tag} migrateAttributeCacheTable() : migration completed"
    }
}
