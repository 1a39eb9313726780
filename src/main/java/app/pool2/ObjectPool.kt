/*
 * Stores up to a fixed number of reusable instances as a stack in an array, 256 by default. size
 * counts the filled slots from index 0, so acquire pops the top and returns null when the pool is
 * empty, and release pushes onto the top.
 */
package app.pool2

class ObjectPool<T : Any> {
    private val pool: Array<Any?>
    private var size = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        } else {
            pool = arrayOfNulls(maxSize)
        }
    }

    constructor() {
        pool = arrayOfNulls(256)
    }

    fun acquire(): T? {
        return if (size > 0) {
            var size = size
            val instance = pool[--size] as T
            pool[size] = null
            this.size--
            instance
        } else {
            null
        }
    }

    fun release(instance: T) {
        val size = size
        // When the pool is full, the instance is silently dropped.
        if (size < pool.size) {
            pool[size] = instance as Any
            this.size++
        }
    }

    fun releaseSafely(instance: T): Boolean {
        // Rejects a duplicate by identity after scanning every filled slot, and returns false when
        // the pool is full.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        if (size < pool.size) {
            pool[size] = instance as Any
            this.size++
            return true
        }
        return false
    }
}
