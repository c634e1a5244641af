/*
 * Opens the notes SQLite database at version 1 and defines its one table, handing out a cached
 * helper through getInstance.
 */
package com.ixvinex.kerentv.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.ixvinex.kerentv.NOTES_DB_NAME
import com.ixvinex.kerentv.NOTES_TABLE_NAME
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.NOT_NULL
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.UNIQUE
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.dropTable

class NotesDatabaseOpenHelper(context: Context) : ManagedSQLiteOpenHelper(context, NOTES_DB_NAME, null, 1) {
    companion object {
        private var instance: NotesDatabaseOpenHelper? = null

        /**
         * Synchronized so two threads cannot both see null and build two helpers;
         * applicationContext keeps the cached instance from holding an Activity.
         */
        @Synchronized
        fun getInstance(context: Context): NotesDatabaseOpenHelper {
            if (instance == null) {
                instance = NotesDatabaseOpenHelper(context.applicationContext)
            }
            return instance!!
        }
    }

    override fun onCreate(database: SQLiteDatabase) {
        // Passing true adds IF NOT EXISTS. INTEGER PRIMARY KEY lets SQLite fill id when
        // NoteRepository.create omits it, and UNIQUE on url makes a second insert of the same url
        // fail.
        database.createTable(NOTES_TABLE_NAME, true,
                "id" to INTEGER + PRIMARY_KEY + UNIQUE,
                "judul" to TEXT + NOT_NULL,
                "url" to TEXT + UNIQUE + NOT_NULL,
                "gambar" to TEXT+ NOT_NULL,
                "info" to TEXT+ NOT_NULL)
    }

    /**
     * Raising the version deletes every saved favorite and starts an empty table.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Passing true adds IF EXISTS, so an upgrade still succeeds when the table is missing.
        database.dropTable(NOTES_TABLE_NAME, true)
        onCreate(database)
    }
}
