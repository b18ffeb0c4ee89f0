/*
 * Generic callback that receives a parsed entity together with a flag saying whether the request
 * succeeded.
 */
package com.alnevia.base.http;

public interface HttpCallback<T> {
    void call(T entity, boolean success);
}
