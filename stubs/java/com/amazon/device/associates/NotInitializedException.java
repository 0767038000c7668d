/*
 * Stand-in for the Amazon Associates affiliate link service: thrown before initialize.
 */
package com.amazon.device.associates;

public class NotInitializedException extends Exception {
    public NotInitializedException() {
        super("AssociatesAPI.initialize has not been called");
    }
}
