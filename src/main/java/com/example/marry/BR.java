/*
 * Declares one constant, _all, equal to zero, readable without any instance.
 */
package com.example.marry;

public class BR {

    public static final int _all = 0;
}
