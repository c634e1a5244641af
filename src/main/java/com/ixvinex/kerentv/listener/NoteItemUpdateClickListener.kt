/*
 * Opens the Detail screen for a clicked note, starting an intent from the stored context.
 */
package com.ixvinex.kerentv.listener

import android.content.Context
import android.content.Intent
import android.view.View
import com.ixvinex.kerentv.Detail
import com.ixvinex.kerentv.EXTRA_FIELD_NOTE
import com.ixvinex.kerentv.model.Note

class NoteItemUpdateClickListener : View.OnClickListener{

    val note : Note
    val context : Context

    constructor(note : Note, context: Context){
        this.note = note
        this.context = context
    }
    /**
     * The clicked view is ignored. The note comes from the constructor, so one listener belongs to
     * one note.
     */
    override fun onClick(v: View?) {
        val intent = Intent(context, Detail::class.java)
        intent.putExtra(EXTRA_FIELD_NOTE, note)
        context.startActivity(intent)
    }

}

// Does nothing: the note is not stored in the intent.
fun Intent.putExtra(extraNote: String, note: Note) {

}
