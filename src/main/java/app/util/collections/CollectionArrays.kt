/*
 * Copies a collection into an object array, starting from the collection's reported size but
 * letting its iterator decide the real count. Both functions trim the array when iteration ends
 * early and grow it by about half when it runs long. The second one also fills the caller's array
 * when that array is large enough.
 */
package app.util.collections

import java.util.Arrays
import java.lang.reflect.Array as ReflectArray

/**
 * Shared zero-length result, returned whenever size is zero or the iterator yields nothing.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

fun Collection<*>.toArray(): Array<Any?> {
    val collectionSize = size
    if (collectionSize != 0) {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(collectionSize)
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The collection yields more elements than its size reported: grow by about half.
                    var newSize = (next * 3 + 1) ushr 1
                    // For very large next, next * 3 + 1 wraps, so newSize can land at or below
                    // next. In that case the size is capped at 2147483645, or an OutOfMemoryError
                    // is thrown once next already reaches that cap. Normally next 4 gives 13 ushr
                    // 1 = 6.
                    if (newSize <= next) {
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ended before the reported size, so the array is trimmed to the
                    // count written: size 5 with 3 elements returns a length-3 copy.
                    return Arrays.copyOf(result, next)
                }
                i = next
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * Uses the caller's array when its length is at least size, otherwise a new array of the same
 * component type.
 */
@Suppress("UNCHECKED_CAST")
fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val collectionSize = size
    if (collectionSize == 0) {
        // With nothing to copy, null in the first slot marks zero elements.
        if (array.isNotEmpty()) {
            array[0] = null
        }
    } else {
        val iterator = iterator()
        if (iterator.hasNext()) {
            var result: Array<Any?> = if (collectionSize <= array.size) {
                array
            } else {
                // Reflection keeps the runtime component type, so a String[] argument yields a
                // String[].
                ReflectArray.newInstance(array.javaClass.componentType, collectionSize) as Array<Any?>
            }
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The collection yields more elements than its size reported: grow by about half.
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // After growth, result is a copy and no longer the caller's array.
                    if (result === array) {
                        // Marks the end of the elements inside the caller's larger array.
                        array[next] = null
                        return array
                    }
                    return Arrays.copyOf(result, next)
                }
                i = next
            }
        }
        // The reported size was nonzero but the iterator yielded nothing, so this is handled like
        // an empty collection.
        if (array.isNotEmpty()) {
            array[0] = null
        }
    }
    return array
}
