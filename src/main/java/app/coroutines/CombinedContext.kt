/*
 * Keeps coroutine context elements as a linked chain. Each node holds one element and a left
 * context, and the leftmost end of the chain is a single Element. get and equals walk leftward
 * node by node. fold recurses into left first, so it visits elements from left to right. minusKey
 * rebuilds only the nodes to the right of the removed element and reuses the rest.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    /**
     * The contexts must have the same element count, and each element here must be found by its
     * key in other. Comparing counts first means a one-way lookup is enough.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        if (other.getSize() != getSize()) {
            return false
        }
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) {
                return false
            }
            val cur1 = cur.left
            if (cur1 is CombinedContext) {
                cur = cur1
            } else {
                val last = cur1 as CoroutineContext.Element
                return other[last.key] == last
            }
        }
    }

    /**
     * Starts at 2, which covers this node's element and the leftmost element, then adds one for
     * each nested CombinedContext on the left. For example, left = CombinedContext(A, B) gives 3.
     */
    fun getSize(): Int {
        var size = 2

        var cur = left
        while (true) {
            if (cur is CombinedContext) {
                size++
                cur = (cur as? CombinedContext)?.left ?: break
            } else {
                break
            }
        }

        return size
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }

    /**
     * The right-hand element is checked first, so a newer element shadows an older one with the
     * same key.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    /**
     * If this element has the key, the result is just left. Otherwise the key is removed from
     * left, and the result is this node if left is unchanged, the bare element if left became
     * empty, or a new node around the new left.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        element[key]?.let { left } ?: left.minusKey(key)
            .let {
                when {
                    it === left -> this
                    it === EmptyCoroutineContext -> element
                    else -> CombinedContext(it, element)
                }
            }
    /**
     * fold runs from left to right and adds a comma only after the first element, giving text such
     * as "[A, B]".
     */
    override fun toString(): String =
        "[" + fold("") { acc, element -> acc + ", ".takeIf { acc.isNotEmpty() }.orEmpty() + element} + "]"
}
