package com.ixvinex.kerentv

import com.ixvinex.kerentv.db.NoteRepository
import com.ixvinex.kerentv.model.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoteRepositoryTest {
    @Before
    fun setUp() = freshDatabase()

    private val repository = NoteRepository(RuntimeEnvironment.getApplication())

    @Test
    fun createRefusesAStoredUrlAndCekFindcekAndDeletebyurlGoByUrl() {
        assertTrue(repository.create(Note(0L, "A", "urlA", "-", "News")) > 0)
        assertEquals(-1L, repository.create(Note(0L, "A again", "urlA", "x", "y")))
        repository.create(Note(0L, "B", "urlB", "-", "Sport"))

        assertEquals(listOf("urlA"), repository.cek("urlA").map { it.url })
        assertTrue(repository.cek("urlC").isEmpty())
        assertEquals(listOf("urlA", "urlB"), repository.findcek().map { it.url })
        assertEquals(1, repository.deletebyurl("urlA"))
        assertEquals(listOf("B"), repository.findAll().map { it.judul })
    }

    @Test
    fun updateKeepsInfoAndDeleteGoesById() {
        val id = repository.create(Note(0L, "A", "urlA", "-", "News"))
        repository.update(Note(id, "A2", "urlA2", "img", "other"))
        val note = repository.findAll().single()
        assertEquals(listOf<Any>(id, "A2", "urlA2", "img", "News"), listOf(note.id, note.judul, note.url, note.gambar, note.info))

        assertEquals(0, repository.delete(Note(id + 1, "A2", "urlA2", "img", "News")))
        assertEquals(1, repository.delete(note))
        assertTrue(repository.findAll().isEmpty())
    }
}
