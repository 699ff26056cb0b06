// Stand-in for MoEngage's DbAdapter (core storage): the database handle passed to repositories.
package com.moengage.core.internal.storage.database;

public class DbAdapter {
}
