/*
 * Immutable record of a string id with judul, url and gambar.
 */
package com.ixvinex.kerentv.model

class UserModel(val id : String, val judul : String, val url : String, val gambar : String) {

}
