/*
 * Adds a database property to any Context, built from its applicationContext.
 */
package com.ixvinex.kerentv

import android.content.Context

import com.ixvinex.kerentv.db.NotesDatabaseOpenHelper

val Context.database: NotesDatabaseOpenHelper
    get() = NotesDatabaseOpenHelper.getInstance(applicationContext)
