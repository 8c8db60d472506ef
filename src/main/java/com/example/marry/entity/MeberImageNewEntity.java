/*
 * Declares an empty package-private class with no members.
 */
package com.example.marry.entity;

class MeberImageNewEntity {
}
