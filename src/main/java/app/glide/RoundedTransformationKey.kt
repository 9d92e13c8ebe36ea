/*
 * Holds the fixed UTF-8 bytes that the default rounded-corner variant feeds to the cache digest.
 */
package app.glide

object RoundedTransformationKey
{
    val ID_BYTES: ByteArray = "com.beltarex.ducklib.base.glide.RoundedTransformation".toByteArray(Charsets.UTF_8)
}
