/*
 * Joins the storage holder's tag with the migrateBatchDataTable() label into a string, evaluated
 * only when invoked.
 */
package com.moengage.core.internal.repository.local

internal class MigrateBatchDataTableLog(private val migrationHelper: LocalStorageHolder) :
    Function0<String> {
    override fun invoke(): String {
        return "${migrationHelper.tag} migrateBatchDataTable() : "
    }
}
