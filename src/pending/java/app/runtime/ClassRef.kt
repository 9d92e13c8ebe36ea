/*
 * Extends KClassBase with access to the underlying Java Class.
 */
package app.runtime

import app.reflect.KClassBase

interface ClassRef : KClassBase {
    val javaClass: Class<*>
}
