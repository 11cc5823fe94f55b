// Outside library stand-in.
package com.atlassian.cache;

/**
 * Only remove is declared here, while the Atlassian Cache API also has get, put and removeAll.
 */
public interface Cache<K, V> {
    void remove(K key);
}
