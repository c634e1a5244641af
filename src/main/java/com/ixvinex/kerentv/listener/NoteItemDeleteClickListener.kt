/*
 * Asks the user to confirm before deleting a note. On confirmation it removes the note through
 * NoteRepository, shows a short toast and recreates the activity.
 */
package com.ixvinex.kerentv.listener

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.ixvinex.kerentv.db.NoteRepository
import com.ixvinex.kerentv.model.Note
import timber.log.Timber

class NoteItemDeleteClickListener : View.OnClickListener {

    val note : Note
    val activity : Activity

    /**
     * The note and activity are fixed at construction, so each listener instance serves exactly
     * one note.
     */
    constructor(note : Note, activity: Activity){
        this.note = note
        this.activity = activity
    }
    override fun onClick(v: View?) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("delete")
        builder.setMessage("tenan hapus")
        builder.setPositiveButton(android.R.string.yes
        )
        { dialog, whichButton ->
            Timber.d("Request to delete note ${note.id} - ${note.judul}")
            // A fresh repository is built from the activity on each confirmation.
            val noteRepository = NoteRepository(activity)
            noteRepository.delete(note)
            Toast.makeText(activity, "sukses", Toast.LENGTH_SHORT).show()
            // Recreating rebuilds the whole screen after the delete.
            activity.recreate()
        }
        // No listener is set, so choosing no only dismisses the dialog and the note stays.
        builder.setNegativeButton(android.R.string.no, null)
        builder.show()

    }
}
