package com.ixvinex.kerentv.model

/**
 * The url of one stored favorite, as NoteRepository.cek and findcek return it.
 */
class Notecek(var url : String) {

}
