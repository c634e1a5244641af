/*
 * Holds one note: a fixed id and editable judul, url, gambar and info.
 */
package com.ixvinex.kerentv.model

class Note(val id : Long, var judul : String, var url : String, var gambar : String, var info : String) {

}
