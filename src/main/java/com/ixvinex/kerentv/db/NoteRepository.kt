/*
 * Reads and writes rows of the notes table, with each method running its query inside
 * context.database.use. Rows map either to Note, with all five columns, or to Notecek, which holds
 * only url. The read methods fill a local list from inside the row parser and return that list
 * rather than the parser's result. Writes match rows on id or url, and because url is UNIQUE in
 * the schema, a url matches at most one row.
 */
package com.ixvinex.kerentv.db

import android.content.Context
import android.util.Log
import com.ixvinex.kerentv.NOTES_TABLE_NAME
import com.ixvinex.kerentv.database
import com.ixvinex.kerentv.model.Note
import com.ixvinex.kerentv.model.Notecek
import org.jetbrains.anko.db.MapRowParser
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.parseList
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update
import timber.log.Timber

class NoteRepository(val context: Context) {

    fun findAll(): ArrayList<Note> {
        return context.database.use {
            val session = ArrayList<Note>()
            select(NOTES_TABLE_NAME, "id", "judul", "url", "gambar","info")
                    .parseList(object : MapRowParser<List<Note>> {
                        override fun parseRow(columns: Map<String, Any>): List<Note> {
                            // The id goes through toString and toLong, so a value that is not an
                            // integer string throws NumberFormatException, and getValue throws if
                            // a column is absent from the map.
                            val id = columns.getValue("id").toString().toLong()
                            val judul = columns.getValue("judul").toString()
                            val url = columns.getValue("url").toString()
                            val gambar = columns.getValue("gambar").toString()
                            val info = columns.getValue("info").toString()
                            val que = Note(id, judul, url, gambar,info)
                            session.add(que)
                            return session
                        }
                    })
            session
        }
    }

    /**
     * The id is left out so SQLite assigns it as the INTEGER PRIMARY KEY; the returned Long is
     * that new row id, or -1 when the insert fails, for example when the url is already stored.
     */
    fun create(note: Note): Long {
        return context.database.use {
            insert(NOTES_TABLE_NAME,
                    "judul" to note.judul,
                    "url" to note.url,
                    "gambar" to note.gambar,
                    "info" to note.info)
        }
    }

    fun update(note: Note) {
        return context.database.use {
            // The log shows the affected row count from exec(), which is 0 when no row has
            // note.id; the method itself returns Unit.
            Timber.d("Update result code is ${update(NOTES_TABLE_NAME,
                    "judul" to note.judul,
                    "url" to note.url,
                    "gambar" to note.gambar)
                    .whereArgs("id = {noteId}",
                            "noteId" to note.id)
                    .exec()}")
        }
    }

    /**
     * Returns the number of rows removed, 0 when no row has that id.
     */
    fun delete(note: Note): Int {
        return context.database.use {
            delete(NOTES_TABLE_NAME, "id = {noteId}",
                    "noteId" to note.id)
        }
    }

    /**
     * Returns the number of rows removed, at most 1 since url is UNIQUE.
     */
    fun deletebyurl(note: String): Int {
        return context.database.use {
            delete(NOTES_TABLE_NAME, "url = {noteurl}",
                    "noteurl" to note)
        }
    }
    /**
     * The result holds one Notecek when the url is stored and is empty when it is not, so a caller
     * can test isEmpty to check membership.
     */
    fun cek(note: String): ArrayList<Notecek> {
        return context.database.use {
            val session = ArrayList<Notecek>()
            select(NOTES_TABLE_NAME, "url")
                    .whereArgs("(url = {userName})",
                            "userName" to note)
                    .parseList(object : MapRowParser<List<Notecek>> {
                        override fun parseRow(columns: Map<String, Any>): List<Notecek> {
                            val url = columns.getValue("url").toString()
                            val que = Notecek(url)
                            session.add(que)
                            Log.e("Your result", columns.toString())
                            return session

                        }
                    })
            session
        }
    }
    /**
     * Parses the same way as cek but with no filter, giving one Notecek for every stored url.
     */
    fun findcek(): ArrayList<Notecek> {
        return context.database.use {
            val session = ArrayList<Notecek>()
            select(NOTES_TABLE_NAME, "url")

                    .parseList(object : MapRowParser<List<Notecek>> {
                        override fun parseRow(columns: Map<String, Any>): List<Notecek> {
                            val url = columns.getValue("url").toString()
                            val que = Notecek(url)
                            session.add(que)
                            Log.e("Your result", columns.toString())
                            return session

                        }
                    })
            session
        }
    }
}
