@file:JvmName("NoteItemUpdateClickListenerKt")

package com.ixvinex.kerentv.listener

import android.content.Intent
import com.ixvinex.kerentv.model.Note

// Does nothing: the note is not stored in the intent.
fun Intent.putExtra(extraNote: String, note: Note) {

}
