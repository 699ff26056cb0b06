/*
 * Returns the storage holder's tag followed by the migrateDeviceAttributesTable() label, built
 * only when the function is invoked.
 */
package com.moengage.core.internal.repository.local

internal class MigrateDeviceAttributesTableLog(private val migrationHelper: LocalStorageHolder) :
    Function0<String> {
    override fun invoke(): String {
        return "${migrationHelper.tag} migrateDeviceAttributesTable() : "
    }
}
