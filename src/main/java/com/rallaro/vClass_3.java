package com.rallaro;

/**
 * The category grid, opened from the home grid's "Khmer Song".
 */
public class vClass_3 extends vClass_2 {
}
