/*
 * Single-method callback interface; implementers react inside TimeOut.
 */
package com.selleren.interfaces;

public interface TimeoutListener {
    public void TimeOut();
}
