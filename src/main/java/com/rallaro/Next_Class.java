package com.rallaro;

/**
 * The category grid, opened from a category grid's "Class".
 */
public class Next_Class extends vClass_2 {
}
