/*
 * Declares a class with no fields, methods or constructors beyond the default.
 */
package com.norverex.eplatform.english.ui.item;

public class HistoryItem {
}
