// Stand-in for Fast Android Networking's Priority: the one level this app asks for.
package com.androidnetworking.common

enum class Priority {
    HIGH
}
