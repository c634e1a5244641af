/*
 * Mutable holder whose four nullable fields stay null until assigned.
 */
package com.ixvinex.kerentv.model

class ResepModel {
    var judul : String? = null
    var url : String? = null
    var gambar : String? = null
    var info : String? = null
}
