// Stand-in for Fast Android Networking (no registry here serves it): the GET request this app
// makes, done for real by OkHttp.
package com.androidnetworking

import com.androidnetworking.common.ANRequest

object AndroidNetworking {
    fun get(url: String): ANRequest.GetRequestBuilder = ANRequest.GetRequestBuilder(url)
}
