/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.example.marry.event;

public class UnLoginDialogEvent {
}
