/*
 * Declares a class in the puzzle package with no members.
 */
package com.lorvaza.puzzle;

public class BlockFactory {}
