/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.example.marry.entity;

public class WxPayEntity {
}
