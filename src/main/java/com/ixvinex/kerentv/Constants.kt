/*
 * Holds shared database, table and extra-key names plus a timestamp format.
 */
package com.ixvinex.kerentv

import java.text.SimpleDateFormat

const val NOTES_DB_NAME = "FavoriteDB"

const val NOTES_TABLE_NAME = "Favorite"

const val EXTRA_FIELD_NOTE = "EXTRA_NOTE"

val dateFormatter = SimpleDateFormat("yyyyMMddHHmmss")
