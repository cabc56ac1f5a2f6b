/*
 * Throws a RuntimeException carrying the message whenever the condition is false.
 */
package com.brarevio.internal.util;

public class Assert {

    public static void test(boolean expression, String msg){
        if(!expression){
            throw new RuntimeException("Assertion Failed: " + msg);
        }
    }

}
