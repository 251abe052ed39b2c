/*
 * Callback through which an address result of type T is delivered.
 */
package com.jalsatix.mypspl.address;

public interface IAddressResponse<T> {
    void setAddress(T data);
}
