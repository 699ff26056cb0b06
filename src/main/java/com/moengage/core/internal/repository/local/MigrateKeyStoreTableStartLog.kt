/*
 * Builds the storage holder's tag plus a migrateKeyStoreTable() label saying data will be
 * migrated, computed when invoked.
 */
package com.moengage.core.internal.repository.local

internal class MigrateKeyStoreTableStartLog(private val migrationHelper: LocalStorageHolder) :
    Function0<String> {
    override fun invoke(): String {
        return "${migrationHelper.tag} migrateKeyStoreTable() : will migrate data"
    }
}
