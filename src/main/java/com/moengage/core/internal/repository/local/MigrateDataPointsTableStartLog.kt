/*
 * Builds the storage holder's tag plus a migrateDataPointsTable() label saying data will be
 * migrated, computed on invocation.
 */
package com.moengage.core.internal.repository.local

internal class MigrateDataPointsTableStartLog(private val migrationHelper: LocalStorageHolder) :
    Function0<String> {
    override fun invoke(): String {
        return "${migrationHelper.tag} migrateDataPointsTable() : will migrate data"
    }
}
