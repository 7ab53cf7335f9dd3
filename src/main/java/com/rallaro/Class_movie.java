package com.rallaro;

/**
 * The movie player, opened from the home grid's "Move".
 */
public class Class_movie extends Movie {
}
