/*
 * Declares an empty class with no fields or methods.
 */
package com.SeldaDor;

public class OptionMenu {
}
