/*
 * Mutable pair of nullable String key and value, without serialized names.
 */
package models

class KeyValue {
    var key: String? = null
    var value: String? = null
}
