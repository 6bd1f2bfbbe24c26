package com.lib.request

/**
 * One entry of a remote list: its name, preview image URL and its payload, parsed into the type
 * the caller asked for.
 */
class NodeBean {
    var name: String = ""
    var preview: String = ""
    var resources: Any? = null
}
