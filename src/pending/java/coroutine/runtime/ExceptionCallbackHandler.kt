/*
 * Job node that passes the cause to handler on both invoke and complete, so each call reaches the
 * handler.
 */
package coroutine.runtime

class ExceptionCallbackHandler(
    val handler: (Throwable?) -> Unit
) : JobNode(){

    override fun invoke(cause: Throwable?) {
        handler(cause)
    }

    override fun complete(cause: Throwable?) {
        handler(cause)
    }
}
