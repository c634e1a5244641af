// Stand-in for Anko SQLite (no registry here serves it) on android.database.sqlite, with only the
// members this app calls. "{name}" placeholders in a where clause become bound parameters.
package org.jetbrains.anko.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

abstract class ManagedSQLiteOpenHelper(context: Context, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    @Synchronized
    fun <T> use(f: SQLiteDatabase.() -> T): T = writableDatabase.f()
}

class SqlType(val definition: String) {
    operator fun plus(modifier: SqlType) = SqlType("$definition ${modifier.definition}")
}

val INTEGER = SqlType("INTEGER")
val TEXT = SqlType("TEXT")
val PRIMARY_KEY = SqlType("PRIMARY KEY")
val UNIQUE = SqlType("UNIQUE")
val NOT_NULL = SqlType("NOT NULL")

interface MapRowParser<out T> {
    fun parseRow(columns: Map<String, Any>): T
}

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean, vararg columns: Pair<String, SqlType>) {
    val ifNot = if (ifNotExists) "IF NOT EXISTS " else ""
    execSQL("CREATE TABLE $ifNot`$tableName` (${columns.joinToString { "`${it.first}` ${it.second.definition}" }})")
}

fun SQLiteDatabase.dropTable(tableName: String, ifExists: Boolean) {
    execSQL("DROP TABLE ${if (ifExists) "IF EXISTS " else ""}`$tableName`")
}

/** Returns the new row id, or -1 when the row breaks a constraint. */
fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long =
    insert(tableName, null, contentValues(values))

fun SQLiteDatabase.delete(tableName: String, whereClause: String, vararg args: Pair<String, Any>): Int {
    val (where, whereArgs) = bindArgs(whereClause, args)
    return delete(tableName, where, whereArgs)
}

fun SQLiteDatabase.update(tableName: String, vararg values: Pair<String, Any?>) = UpdateQueryBuilder(this, tableName, values)

fun SQLiteDatabase.select(tableName: String, vararg columns: String) = SelectQueryBuilder(this, tableName, columns)

class UpdateQueryBuilder(private val db: SQLiteDatabase, private val tableName: String, private val values: Array<out Pair<String, Any?>>) {
    private var where: String? = null
    private var whereArgs: Array<String>? = null

    fun whereArgs(select: String, vararg args: Pair<String, Any>): UpdateQueryBuilder {
        bindArgs(select, args).let { where = it.first; whereArgs = it.second }
        return this
    }

    /** Returns the number of rows changed. */
    fun exec(): Int = db.update(tableName, contentValues(values), where, whereArgs)
}

class SelectQueryBuilder(private val db: SQLiteDatabase, private val tableName: String, private val columns: Array<out String>) {
    private var where: String? = null
    private var whereArgs: Array<String>? = null

    fun whereArgs(select: String, vararg args: Pair<String, Any>): SelectQueryBuilder {
        bindArgs(select, args).let { where = it.first; whereArgs = it.second }
        return this
    }

    fun <T> exec(f: Cursor.() -> T): T = db.query(tableName, columns, where, whereArgs, null, null, null).use(f)
}

/** One parsed value a row; a NULL column is left out of the row's map. */
fun <T> SelectQueryBuilder.parseList(parser: MapRowParser<T>): List<T> = exec {
    val rows = ArrayList<T>()
    while (moveToNext()) {
        val row = HashMap<String, Any>()
        for (i in 0 until columnCount) {
            when (getType(i)) {
                Cursor.FIELD_TYPE_NULL -> {}
                Cursor.FIELD_TYPE_INTEGER -> row[getColumnName(i)] = getLong(i)
                else -> row[getColumnName(i)] = getString(i)
            }
        }
        rows.add(parser.parseRow(row))
    }
    rows
}

private fun contentValues(values: Array<out Pair<String, Any?>>) = ContentValues().apply {
    for ((column, value) in values) put(column, value?.toString())
}

/** "id = {noteId}" with noteId to 5 becomes "id = ?" with the argument "5". */
private fun bindArgs(clause: String, args: Array<out Pair<String, Any>>): Pair<String, Array<String>> {
    val named = args.toMap()
    val bound = ArrayList<String>()
    val sql = Regex("\\{(\\w+)\\}").replace(clause) {
        bound.add(named[it.groupValues[1]]?.toString() ?: throw IllegalArgumentException("No value for ${it.value}"))
        "?"
    }
    return sql to bound.toTypedArray()
}
